/*
 * Lists selectable tags held as maps, each with a "name" to show and a "select" flag. A selected
 * row gets red text, a visible icon and a red-bordered background; an unselected row gets black
 * text, a hidden icon and a gray border. In mode 0, tapping a row flips its flag in the shared
 * list, reports that row's map to the registered listener and redraws the list. Any other mode
 * shows the rows read-only.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class EvaluationOfCarListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Map<String, Object>> data;
    private int mode = 0;
    private OnItemClickListener listener;

    public EvaluationOfCarListAdapter(Context context, List<Map<String, Object>> data, int mode) {
        this.context = context;
        this.data = data;
        this.mode = mode;
    }

    public ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_evaluation_of_car_list_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void onBindItemHolder(ViewHolder holder, final int position) {
        final Map<String, Object> item = data.get(position);
        holder.contentText.setText("" + item.get("name"));
        // The flag is compared as text, so both Boolean true and the string "true" count as
        // selected. Anything else, including a missing key, counts as unselected.
        if (("" + item.get("select")).equals("true")) {
            holder.contentText.setTextColor(context.getResources().getColor(R.color.red));
            holder.image.setVisibility(View.VISIBLE);
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.bg_border_red_white_round_rect));
        } else {
            holder.contentText.setTextColor(context.getResources().getColor(R.color.black));
            holder.image.setVisibility(View.GONE);
            holder.container.setBackground(context.getResources().getDrawable(R.drawable.bg_border_gray_white_round_rect));
        }

        if (mode == 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap changes nothing, not even the flag.
                    if (listener != null) {

                        // The flag is flipped in the caller's own map before the listener runs, so
                        // the listener sees the new state. The value is always written back as a
                        // string.
                        if (("" + item.get("select")).equals("true")) {
                            // 先切换Select
                            item.put("select", "false");
                        } else {
                            item.put("select", "true");
                        }
                        listener.onItemClick(data.get(position));
                        // Redraws every row so the colors, icon and border match the new flag.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The framework callbacks only forward to the typed methods above, casting the holder to
        // this adapter's ViewHolder.
        onBindItemHolder((ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView contentText;
        private ImageView image;
        private RelativeLayout container;

        public ViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.evaluation_of_car_list_item_content);
            image = (ImageView) itemView.findViewById(R.id.evaluation_of_car_list_item_img);
            container = (RelativeLayout) itemView.findViewById(R.id.evaluation_of_car_list_item_layout);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(Map<String, Object> data);

    }

}

/*
 * Shows a single-select list of named items, each held as a map with "id", "name" and "state"
 * keys. A row click sets "state" to "false" in every map and then to "true" in the clicked one,
 * tells the listener the clicked id, and redraws the list. The selection lives in the caller's
 * maps, and the icon for each row is chosen from its string state.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class PublicCarSetListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Map<String, Object>> items;

    public PublicCarSetListAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_public_car_set_list_item_one, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder viewHolder, int position) {
        final Map<String, Object> item = items.get(position);
        // Null or non-"true" states, including a Boolean false, show the unselected icon.
        if((item.get("state") + "").equals("true")){
            viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.qxdddjxg));
        }else {
            viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.zc_dxkmr));
        }
        viewHolder.nameView.setText(item.get("name") + "");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, clicks change nothing, so the selection cannot move.
                if(listener != null) {
                    // Resetting every item first keeps at most one map at "true", even if the
                    // caller passed in several.
                    for (Map<String, Object> item : items) {
                        item.put("state", "false");
                    }
                    // The loop variable is out of scope here, so item again means the clicked
                    // row's map captured at bind time.
                    item.put("state", "true");
                    listener.onItemSelected("" + item.get("id"));
                    notifyDataSetChanged();
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.public_car_set_list_item_name);
            imageView = (ImageView) itemView.findViewById(R.id.public_car_set_list_item_img);
        }
    }

    private OnItemSelectedListener listener;
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectedListener{
        void onItemSelected(String id);
    }
}

/*
 * Shows a list of named entries, each drawn from a map, and passes an entry's nested detail list
 * and name to a listener when its row is tapped. The RecyclerView callbacks hand off to
 * createItemView and bindItemView, which inflate the row layout and fill its single text view.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class AboutListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Map<String, Object>> items;
    /**
     * May stay null. It is read when a row is clicked, not when the row is bound, so a listener
     * set after binding still receives clicks.
     */
    private OnDetailClickListener listener;

    public AboutListAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_about_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void bindItemView(ViewHolder holder, int position) {
        final Map<String, Object> item = items.get(position);
        // Concatenating with an empty string gives the text "null" when the map has no "name" key,
        // instead of failing.
        holder.nameView.setText(item.get("name") + "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Unchecked cast: the "detail" value must be a list of maps, or a
                    // ClassCastException is thrown inside the click handler.
                    List<Map<String, Object>> detail = (List<Map<String, Object>>) item.get("detail");
                    listener.onDetailClick(detail, item.get("name") + "");
                }
            }
        });
    }

    public void setOnDetailClickListener(OnDetailClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is declared with a raw type, so the holder is cast back to the inner
        // ViewHolder that onCreateViewHolder always returns.
        bindItemView((ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.about_list_item_name);
        }
    }

    public interface OnDetailClickListener {
        void onDetailClick(List<Map<String, Object>> items, String title);
    }
}

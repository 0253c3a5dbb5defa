/*
 * Lists type names taken from each map's "detailname" entry and reports the tapped name to a
 * listener. The adapter keeps the caller's list and reads it on each bind, so changes to that list
 * appear after a notify call.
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

public class PublicTypeListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Map<String, Object>> items;

    public PublicTypeListAdapter(Context context, List<Map<String, Object>> items) {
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

    /**
     * The row layout is inflated with the adapter's own context and is not attached to parent,
     * which the RecyclerView does itself.
     */
    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_about_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateViewHolder is the only way this adapter creates holders.
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder viewHolder, int position) {
        final Map<String, Object> item = items.get(position);
        // Concatenating with an empty string turns a missing name into the text "null" instead of
        // throwing.
        viewHolder.nameView.setText(item.get("detailname") + "");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until setOnTypeSelectedListener has been called.
                if(listener != null){
                    listener.onTypeSelected(item.get("detailname") + "");
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.about_list_item_name);
        }
    }

    private OnTypeSelectedListener listener;
    public void setOnTypeSelectedListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row's detailname as a string.
     */
    public interface OnTypeSelectedListener{
        void onTypeSelected(String name);
    }
}

/*
 * Lists search matches, each row showing a map's brand and carseries values joined by a space.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward to inflateViewHolder
 * and bindItemView. A row click passes both values as strings to the listener registered through
 * setOnItemClickListener. The list is kept by reference, so the caller must notify the adapter
 * after changing it.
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

/**
 * 搜索车辆匹配列表
 */
public class SearchMatchListAdapter extends RecyclerView.Adapter {

    public SearchMatchListAdapter(Context context, List<Map<String, Object>> items){
        this.context = context;
        this.items = items;
    }

    public ViewHolder inflateViewHolder(ViewGroup viewGroup, int viewItemType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_search_macth_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    public void bindItemView(ViewHolder viewHolder, final int position) {
        // The map is held in a final local, so the click handler reports the values bound to this
        // row even after the holder is reused.
        final Map item = items.get(position);
        // For example, the values Audi and A4 display as "Audi A4"; a missing value appears as the
        // word null.
        viewHolder.nameView.setText(item.get("brand") + " " + item.get("carseries"));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before a listener is registered are ignored.
                if(listener != null)
                    listener.onItemClick(item.get("brand") + "", item.get("carseries") + "");
            }
        });
    }

    public void setOnItemClickListener(OnMatchItemClickListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because every holder this adapter receives was created by
        // inflateViewHolder.
        bindItemView((ViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.search_match_list_item_name);
        }
    }

    private Context context;
    private List<Map<String, Object>> items;
    private OnMatchItemClickListener listener;

    public interface OnMatchItemClickListener {
        void onItemClick(String brand, String carseries);
    }
}

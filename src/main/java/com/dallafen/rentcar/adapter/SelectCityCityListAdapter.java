/*
 * Lists cities for selection, each row showing the value its map stores under the city key.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which forward to inflateViewHolder
 * and bindItemView. A row click sends the city and isOpen values as strings to the listener set
 * through setOnItemClickListener. The list is kept by reference, so changes to it show only after
 * the adapter is notified.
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
 * 城市选择，主城市列表适配器
 */
public class SelectCityCityListAdapter extends RecyclerView.Adapter {

    public SelectCityCityListAdapter(Context context, List<Map<String, Object>> cities) {
        this.context = context;
        this.cities = cities;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewItemType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_select_city_city_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemView(final ViewHolder viewHolder, int position) {
        // The map is captured final so the click handler reports this row's values even after the
        // holder is reused.
        final Map item = cities.get(position);
        viewHolder.cityNameView.setText(item.get("city") + "");
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // isOpen is passed as text, so a Boolean true arrives as "true" and a missing
                    // entry as "null"; the listener must compare strings.
                    listener.onItemClick(item.get("city") + "",
                            item.get("isOpen") + "");
                }
            }
        });
    }

    public void setOnItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public int getItemCount() {
        return cities.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because every holder here comes from onCreateViewHolder, which only
        // builds this class's ViewHolder.
        bindItemView((ViewHolder) viewHolder, i);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateViewHolder(viewGroup, i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView cityNameView;

        public ViewHolder(View itemView) {
            super(itemView);
            cityNameView = (TextView) itemView.findViewById(R.id.select_city_index_list_item_city);
        }
    }

    private Context context;
    private List<Map<String, Object>> cities;
    private OnCityItemClickListener listener;

    public interface OnCityItemClickListener {
        void onItemClick(String city, String isOpen);
    }
}

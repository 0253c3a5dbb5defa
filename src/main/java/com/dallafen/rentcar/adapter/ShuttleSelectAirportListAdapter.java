/*
 * Lists airport entries, each a map, and shows only the "address" value in each row. The framework
 * callbacks call createItemHolder and bindItem. bindItem fills the row's text and installs a click
 * handler that reports the tapped map to the OnAirportSelectListener, if one has been set. The
 * item count comes straight from the list passed to the constructor, so changes made to that list
 * appear after the adapter is notified.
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

public class ShuttleSelectAirportListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Map<String,Object>> airportList;
    /**
     * Optional. Each click checks it for null before calling it.
     */
    private ShuttleSelectAirportListAdapter.OnAirportSelectListener itemClickListener;//声明接口类

    public ShuttleSelectAirportListAdapter(Context context, List<Map<String, Object>> airportList) {
        this.context = context;
        this.airportList = airportList;
    }

    public ShuttleSelectAirportListAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_shuttle_select_airport_list_item, parent, false);
        final ShuttleSelectAirportListAdapter.ViewHolder holder = new ShuttleSelectAirportListAdapter.ViewHolder(view);
        return holder;
    }

    public void bindItem(final ShuttleSelectAirportListAdapter.ViewHolder holder, final int position) {
        final Map<String, Object> map = airportList.get(position);
        // A missing "address" key shows as the text "null" because of the concatenation with an
        // empty string.
        holder.addressView.setText(map.get("address") + "");
        //给每一项添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is used to read the list again on click, so
                // the callback gets the map at that index at that moment.
                if (itemClickListener != null)
                    itemClickListener.onAirportSelected(airportList.get(position));
            }
        });
    }

    public void setItemClickListener(ShuttleSelectAirportListAdapter.OnAirportSelectListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return airportList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast is safe only while onCreateViewHolder keeps returning
        // ShuttleSelectAirportListAdapter.ViewHolder.
        bindItem((ShuttleSelectAirportListAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = createItemHolder(parent, viewType);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView addressView;

        public ViewHolder(View view) {
            super(view);
            // The field is named addressView, but it is bound to the view whose id ends in _name.
            addressView = view.findViewById(R.id.shuttle_select_airport_list_item_name);
        }

    }

    /**
     * The callback receives the row's own map object, so changes the listener makes to it are seen
     * by this adapter's list.
     */
    public interface OnAirportSelectListener {
        void onAirportSelected(Map<String, Object> airportMap);
    }
}

/*
 * Shows a list of train-station maps, one row per map, with the "address" value as the row text.
 * onCreateViewHolder inflates the row layout through createItemHolder. onBindViewHolder casts the
 * holder and calls bindItem, which sets the text and a click handler. A tap passes the map at that
 * row's position to the OnTrainStationSelectListener set with setItemClickListener, and taps are
 * ignored while no listener is set. getItemCount reports the size of the list given to the
 * constructor, and that list must not be null.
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

public class ShuttleSelectTrainStationListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Map<String, Object>> stationList;
    /**
     * Set through setItemClickListener. It is null until then, and bindItem guards against that.
     */
    private ShuttleSelectTrainStationListAdapter.OnTrainStationSelectListener itemClickListener;//声明接口类

    public ShuttleSelectTrainStationListAdapter(Context context, List<Map<String, Object>> stationList) {
        this.context = context;
        this.stationList = stationList;
    }

    public ShuttleSelectTrainStationListAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The context saved by the constructor is used for inflation, and attachToRoot is false so
        // that RecyclerView controls when the row is added.
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_shuttle_select_train_station_list_item, parent, false);
        final ShuttleSelectTrainStationListAdapter.ViewHolder holder = new ShuttleSelectTrainStationListAdapter.ViewHolder(view);
        return holder;
    }

    public void bindItem(final ShuttleSelectTrainStationListAdapter.ViewHolder holder, final int position) {
        final Map<String, Object> map = stationList.get(position);
        // Concatenation shows a null or missing address as "null" instead of throwing.
        holder.addressView.setText(map.get("address") + "");
        //给每一项添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stationList.get(position) runs when the tap happens, not when the row is bound,
                // so it returns the element that occupies that index at tap time.
                if (itemClickListener != null)
                    itemClickListener.onTrainStationSelected(stationList.get(position));
            }
        });
    }

    public void setItemClickListener(ShuttleSelectTrainStationListAdapter.OnTrainStationSelectListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A NullPointerException follows if the constructor was given a null list.
        return stationList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ShuttleSelectTrainStationListAdapter.ViewHolder) holder, position);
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
            // It looks up the view whose id ends in _name and stores it in addressView, which
            // bindItem fills with the "address" value.
            addressView = view.findViewById(R.id.shuttle_select_train_station_list_item_name);
        }
    }

    public interface OnTrainStationSelectListener {
        void onTrainStationSelected(Map<String, Object> trainStationMap);
    }
}

/*
 * Lists a car owner's orders with the same row layout as the order list and reports row taps, by
 * position, to an OnItemClickListener. onCreateViewHolder defers to createItemHolder, and
 * onBindViewHolder defers to bindClickListener, so binding a row attaches its click handler.
 * orderList is read only to work out the row count.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 车主我的订单ADAPTER
 */

public class CarOwnerOrderManageListAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Only its size is used here, to compute the row count.
     */
    private List<Map<String, Object>> orderList = new ArrayList<>();

    /**
     * Null by default; taps are ignored while it is null.
     */
    private OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        // Reports two rows more than there are orders, e.g. 3 orders give 5 rows.
        return orderList.size() + 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only place this adapter makes holders.
        bindClickListener((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_car_owner_order_manage_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each bind sets a new listener that replaces the one from the row's previous position, so a
     * recycled row reports its current position.
     */
    public void bindClickListener(ViewHolder viewHolder, final int position) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position the row had when it was bound.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Holds the row's image and five text views, found once when the row is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView statusText;
        private TextView nameText;
        private TextView moneyText;
        private TextView startTimeText;
        private TextView endTimeText;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.car_owner_order_manage_list_item_img);
            statusText = itemView.findViewById(R.id.car_owner_order_manage_list_item_status);
            nameText = itemView.findViewById(R.id.car_owner_order_manage_list_item_name);
            moneyText = itemView.findViewById(R.id.car_owner_order_manage_list_item_money);
            startTimeText = itemView.findViewById(R.id.car_owner_order_manage_list_item_start_time);
            endTimeText = itemView.findViewById(R.id.car_owner_order_manage_list_item_end_time);
        }

    }

    /**
     * Receives the position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int finalPosition);
    }
}

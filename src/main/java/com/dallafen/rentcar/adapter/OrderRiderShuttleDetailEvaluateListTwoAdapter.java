/*
 * Shows a list of maps as rows that each display only the map's "name" entry. RecyclerView calls
 * onCreateViewHolder to inflate a row and bind its views, then onBindViewHolder to fill the name
 * for a position.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class OrderRiderShuttleDetailEvaluateListTwoAdapter extends RecyclerView.Adapter<OrderRiderShuttleDetailEvaluateListTwoAdapter.ViewHolder> {
    private Context context;
    private List<Map<String, Object>> items;

    public OrderRiderShuttleDetailEvaluateListTwoAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        // The list is kept by reference, so the caller's later edits to it change what later binds
        // and counts see.
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_rider_shuttle_detail_evaluate_list_item_name)
        TextView mName;
        @BindView(R.id.order_rider_shuttle_detail_evaluate_list_item_layout)
        LinearLayout mLayout;

        public ViewHolder(View view) {
            super(view);
            // Fills mName and mLayout from the inflated row by their ids, so both must exist in
            // the row layout.
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public OrderRiderShuttleDetailEvaluateListTwoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_rider_shuttle_detail_evaluate_list_item, parent, false);
        return new OrderRiderShuttleDetailEvaluateListTwoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Map<String, Object> map = items.get(position);
        // The empty-string prefix turns any value into text, so a missing "name" key shows as the
        // word "null".
        holder.mName.setText("" + map.get("name"));
    }

    @Override
    public int getItemCount() {
        // One row per map, with no extra header or footer positions.
        return items.size();
    }

}

/*
 * Adapter over maps for rental time rows, built on BaseRecyclerAdapter. Each of its holders has
 * week, month and price text views bound through ButterKnife.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallafen.rentcar.R;

import java.util.Map;

public class RentTimeAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent each time a holder is created, and the adapter
        // keeps it for later use.
        context = parent.getContext();
        return new RentTimeHolder(LayoutInflater.from(context).inflate(R.layout.item_rent_car,parent,false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> map) {
        if (holder instanceof RentTimeHolder){
            RentTimeHolder rentTimeHolder = (RentTimeHolder) holder;

        }
    }


    class RentTimeHolder extends BaseRecyclerAdapter<Map<String, Object>>.HeaderFooterHolder{
        @BindView(R.id.tv_week)
        TextView tvWeek;
        @BindView(R.id.tv_month)
        TextView tvMonth;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public RentTimeHolder(View itemView) {
            super(itemView);
            // Assigns the three annotated fields from the item view. The layout must contain all
            // three ids, or binding throws.
            ButterKnife.bind(this, itemView);
        }
    }
}

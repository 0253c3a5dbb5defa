/*
 * Shows car series as a list of one-line rows, each showing the name value of its map.
 * createItemViewHolder inflates the row layout and keeps the parent's context. CarSeriesHolder
 * binds its text view through ButterKnife when it is created, and bindViewHolder sets the name
 * text.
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

/**
 * 汽车系列
 */

public class CarSeriesAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // Reuses the item_city layout, which must contain a view with id tv for the binding to
        // succeed.
        return new CarSeriesHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof CarSeriesHolder) {
            CarSeriesHolder itemHolder = (CarSeriesHolder) holder;
            // A missing name key shows as the text null.
            itemHolder.tv.setText("" + item.get("name"));
        }
    }

    class CarSeriesHolder extends HeaderFooterHolder {

        @BindView(R.id.tv)
        TextView tv;

        public CarSeriesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

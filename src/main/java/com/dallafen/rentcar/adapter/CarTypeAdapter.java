/*
 * Shows one car per row. bindViewHolder loads the imageurl value into the car image with Glide,
 * shows carname, and shows price with the text .00 removed. createItemViewHolder inflates the row
 * and stores the parent's context, which Glide needs at bind time. CarTypeHolder binds its views
 * through ButterKnife when it is created.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;

import java.util.Map;

/**
 * 车型列表中单个车的展示
 */

public class CarTypeAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CarTypeHolder(LayoutInflater.from(context).inflate(R.layout.item_car_type, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof CarTypeHolder) {
            CarTypeHolder itemHolder = (CarTypeHolder) holder;
            // The jzt drawable shows while loading; load receives the raw map value, not a string.
            Glide.with(context)
                    .load(item.get("imageurl"))
                    .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                    .into(itemHolder.ivCar);
            itemHolder.tvName.setText("" + item.get("carname"));
            String price = "" + item.get("price");
            // Removes every ".00" in the text, so "299.00" becomes "299" while "299.50" stays as
            // it is.
            itemHolder.tvPrice.setText(price.replace(".00", ""));
        }
    }

    class CarTypeHolder extends HeaderFooterHolder {

        @BindView(R.id.iv_car)
        ImageView ivCar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public CarTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

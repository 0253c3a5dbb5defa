/*
 * Backs a car list whose rows use the item_car_special layout. createItemViewHolder inflates that
 * layout and keeps the parent's context. When each row is created, CarSpecialHolder binds its car
 * image and its name, rent, number and state text views through ButterKnife.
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

import com.dallafen.rentcar.R;

import java.util.Map;

/**
 * 精选的列表
 */

public class CarSpecialAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CarSpecialHolder(LayoutInflater.from(context).inflate(R.layout.item_car_special, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof CarSpecialHolder) {
            CarSpecialHolder itemHolder = (CarSpecialHolder) holder;
        }
    }

    class CarSpecialHolder extends HeaderFooterHolder {

        @BindView(R.id.iv_car)
        ImageView ivCar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_rent)
        TextView tvRent;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_state)
        TextView tvState;

        /**
         * Because binding happens in the constructor, every row layout inflated here must contain
         * all five ids, or creation throws.
         */
        public CarSpecialHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

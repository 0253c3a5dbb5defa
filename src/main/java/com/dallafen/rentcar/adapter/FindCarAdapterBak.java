/*
 * Fills car rows from maps using the same keys and formatting as FindCarAdapter, but builds on
 * BaseRecyclerAdapter and has no footer or click listener of its own. Holders are created and
 * bound through the base class callbacks, and binding reads the context saved at creation.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;

import java.util.Map;

public class FindCarAdapterBak extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context saved here is what Glide uses while binding, so a holder must be created
        // before any row is bound.
        context = parent.getContext();
        return new FindCarHolder(LayoutInflater.from(context).inflate(R.layout.item_find_car, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> bean) {
        // Any other holder type is left as it is.
        if (holder instanceof FindCarHolder) {
            FindCarHolder findCarHolder = (FindCarHolder) holder;

            Glide.with(context).load(bean.get("imageurl")).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(findCarHolder.ivCar);
            findCarHolder.tvCarName.setText("" + bean.get("carname"));
            // Each value is turned into text with "" +, so a missing key shows as "null".
            findCarHolder.tvRentDay.setText("" + bean.get("Collectioncount"));
            findCarHolder.tvCarDistance.setText("" + bean.get("distance"));
            findCarHolder.tvLocation.setText("" + bean.get("caraddress"));
            // The order-rate value is shown right after the fixed 接单率 label.
            findCarHolder.tvOrderRate.setText("接单率" + bean.get("Percentage"));
            // Only the text ".00" is removed, so "88.00" becomes "88" while "88.50" is kept.
            findCarHolder.tvPrice.setText((bean.get("moneys") + "").replace(".00", ""));
        }
    }

    class FindCarHolder extends HeaderFooterHolder {

        @BindView(R.id.iv_car)
        ImageView ivCar;
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.tv_rent_day)
        TextView tvRentDay;
        @BindView(R.id.tv_car_distance)
        TextView tvCarDistance;
        @BindView(R.id.ratingbar)
        RatingBar ratingbar;
        @BindView(R.id.tv_order_rate)
        TextView tvOrderRate;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public FindCarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

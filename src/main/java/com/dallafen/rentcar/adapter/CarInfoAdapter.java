/*
 * Lists entries held as string-keyed maps, showing each entry's name as text and loading its
 * configimage URL into the image view with Glide. The context used for loading is captured when a
 * row is created, so binding relies on createItemViewHolder having run first.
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

public class CarInfoAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Stored so bindViewHolder can pass it to Glide.
        context = parent.getContext();
        return new CarInfoAdapter.CarInfoHolder(LayoutInflater.from(context).inflate(R.layout.item_car_info, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof CarInfoAdapter.CarInfoHolder) {
            ((CarInfoHolder) holder).tvState.setText("" + item.get("name"));
            String iconname = "" + item.get("state");

            // The URL is taken from "configimage", and R.drawable.jzt stays visible until it loads
            // or if the load fails.
            Glide.with(context)
                    .load("" + item.get("configimage"))
                    .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                    .into(((CarInfoHolder) holder).ivState);
        }
    }

    class CarInfoHolder extends HeaderFooterHolder {
        @BindView(R.id.iv_state)
        ImageView ivState;
        @BindView(R.id.tv_state)
        TextView tvState;

        public CarInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows a list of trip maps, one row each with a car image, the car name, a time range, a car
 * number and an order state. BaseRecyclerAdapter creates rows through createItemViewHolder and
 * passes each map to bindViewHolder. The context saved during creation is later used by binding
 * for colors and for Glide. This works because a row must be created before it can be bound.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;

import java.util.Map;

public class StrokeDataListAdapter extends BaseRecyclerAdapter<Map<String, Object>>{
    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context is saved here because bindViewHolder needs it for ContextCompat.getColor and
        // Glide.with.
        context = parent.getContext();
        return new StrokeDataHolder(LayoutInflater.from(context)
                .inflate(R.layout.adapter_stroke_list_item, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int viewType, Map<String, Object> item) {
        if (holder instanceof StrokeDataHolder) {
            StrokeDataHolder dataHolder = (StrokeDataHolder) holder;
            dataHolder.carNameView.setText(item.get("carname") + "");
            // Keys that are missing give the text "null", so a row with only "timestart" set to
            // 10:00 shows "10:00 至 null".
            String timeStart = item.get("timestart") + "";
            String timeEnd = item.get("timeend") + "";
            dataHolder.timeView.setText(timeStart + " 至 " + timeEnd);
            dataHolder.numberView.setText(item.get("carnumber") + "");
            String state = item.get("orderstate") + "";
            String imgUrl = item.get("carimage") + "";
            dataHolder.stateView.setText(state);
            // The order state text chooses the color: "进行中" uses text_light_red, "已完成" uses
            // mine_text_car_owner_color_2, and "已取消" uses mine_text_color_gray_light_2. Any other
            // string leaves the text color unchanged.
            switch (state) {
                case "进行中":
                    dataHolder.stateView.setTextColor(ContextCompat.getColor(context, R.color.text_light_red));
                    break;
                case "已完成":
                    dataHolder.stateView.setTextColor(ContextCompat.getColor(context, R.color.mine_text_car_owner_color_2));
                    break;
                case "已取消":
                    dataHolder.stateView.setTextColor(ContextCompat.getColor(context, R.color.mine_text_color_gray_light_2));
                    break;
            }
            // The jzt drawable is shown while the image loads. centerCrop fills the ImageView and
            // trims the edges that overflow.
            Glide.with(context).load(imgUrl).apply(new RequestOptions()
                    .placeholder(R.drawable.jzt)
                    .centerCrop()).into(dataHolder.imageView);
        }

    }

    class StrokeDataHolder extends BaseRecyclerAdapter<Map<String, Object>>.HeaderFooterHolder {
        private ImageView imageView;
        private TextView carNameView;
        private TextView timeView;
        private TextView numberView;
        private TextView stateView;

        /**
         * The holder looks up all five views once, so binding only sets their contents.
         */
        public StrokeDataHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.stroke_list_item_img);
            carNameView = view.findViewById(R.id.stroke_list_item_name);
            timeView = view.findViewById(R.id.stroke_list_item_time);
            numberView = view.findViewById(R.id.stroke_list_item_number);
            stateView = view.findViewById(R.id.stroke_list_item_state);
        }
    }
}

/*
 * Shows a car owner's orders as list rows, each built from one map whose keys userimage, username,
 * orderstate, carmoney, timestart and timeend fill an avatar and five text views.
 * createItemViewHolder inflates the row and stores the parent's context, which bindViewHolder
 * later hands to Glide, so a row must be created before any row is bound. OrderViewHolder looks
 * the six views up once per row, so binding only sets content.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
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

/**
 * 车主我的订单列表的ADAPTER
 */

public class CarOwnerOrderListAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    /**
     * Set from the parent each time a holder is created; null until the first row is created.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_car_owner_order_manage_list_item, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof OrderViewHolder) {
            OrderViewHolder itemViewHolder = (OrderViewHolder) holder;
            // Concatenating with an empty string turns a missing key into the text "null" instead
            // of throwing; the text fields below use the same pattern.
            String imgUrl = "" + item.get("userimage");
            // The default head icon shows while the image loads; centerCrop fills the view and
            // crops the image's longer side.
            Glide.with(context)
                    .load(imgUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop())
                    .into(itemViewHolder.imageView);
            itemViewHolder.nameText.setText("" + item.get("username"));
            itemViewHolder.statusText.setText("" + item.get("orderstate"));
            // The amount is followed by the yuan sign, so 120 shows as "120元".
            itemViewHolder.moneyText.setText(item.get("carmoney") + "元");
            itemViewHolder.startTimeText.setText("" + item.get("timestart"));
            itemViewHolder.endTimeText.setText("" + item.get("timeend"));
        }
    }

    /**
     * Caches the row's avatar and text views so binding never searches the layout again.
     */
    class OrderViewHolder extends HeaderFooterHolder {

        private ImageView imageView;
        private TextView statusText;
        private TextView nameText;
        private TextView moneyText;
        private TextView startTimeText;
        private TextView endTimeText;

        public OrderViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.car_owner_order_manage_list_item_img);
            statusText = itemView.findViewById(R.id.car_owner_order_manage_list_item_status);
            nameText = itemView.findViewById(R.id.car_owner_order_manage_list_item_name);
            moneyText = itemView.findViewById(R.id.car_owner_order_manage_list_item_money);
            startTimeText = itemView.findViewById(R.id.car_owner_order_manage_list_item_start_time);
            endTimeText = itemView.findViewById(R.id.car_owner_order_manage_list_item_end_time);
        }
    }
}

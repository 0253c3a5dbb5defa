/*
 * Shows a car owner's list of rental requests, one row per map in the supplied list. RecyclerView
 * calls onCreateViewHolder to inflate a row, whose views ButterKnife binds into a ViewHolder.
 * onBindViewHolder then fills the avatar, requester name, start and end times and order state from
 * string keys of that row's map. Binding also writes a numeric "state" code back into the same
 * map, so the click listener later receives the map with that code added. The list is kept by
 * reference, so the caller's later changes to it show once rows are rebound.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

/**
 * 租客请求列表
 */
public class OrderCarOwnerRentListItemListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Each map is one request; binding reads the keys userimage, username, timestart, timeend and
     * orderstate, and adds a "state" key.
     */
    private List<Map<String, Object>> items;
    /**
     * Receives the tapped row's map, including any "state" code added while binding.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(Map<String, Object> map);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OrderCarOwnerRentListItemListAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Row holder; ButterKnife.bind fills the five annotated fields from the row view by their ids.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_car_owner_list_item_list_item_head_img)
        CircleImageView mHeadImg;

        @BindView(R.id.order_car_owner_list_item_list_item_name)
        TextView mName;

        @BindView(R.id.order_car_owner_list_item_list_item_start_time)
        TextView mStartTime;

        @BindView(R.id.order_car_owner_list_item_list_item_end_time)
        TextView mEndTime;

        @BindView(R.id.order_car_owner_list_item_list_item_state)
        TextView mState;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getItemCount() {
        // One row per map with no footer row, so an empty list shows no rows at all.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_car_owner_rent_list_item_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        final Map<String, Object> item = items.get(position);

        // Prefixing "" turns a missing key into the text "null" instead of throwing; the default
        // head icon shows while the image loads, cropped to fill the circle.
        Glide.with(context).load("" + item.get("userimage")).apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop()).into(holder.mHeadImg);
        // For example, username "A" gives the text 来自A的请求.
        holder.mName.setText("来自" + item.get("username") + "的请求");
        holder.mStartTime.setText("" + item.get("timestart"));
        holder.mEndTime.setText("" + item.get("timeend"));
        holder.mState.setText("" + item.get("orderstate"));

        // Maps the state text to a color and a code: 待处理 is 0 blue, 进行中 is 1 green, 已完成 is 2
        // black, 已取消 is 3 light gray, 待评价 is 4 black. Any other text changes neither the color nor
        // the map.
        switch ("" + item.get("orderstate")) {
            case "待处理":
                holder.mState.setTextColor(context.getResources().getColor(R.color.blue));
                item.put("state", "0");
                break;
            case "已完成":
                holder.mState.setTextColor(context.getResources().getColor(R.color.black));
                item.put("state", "2");
                break;
            case "已取消":
                holder.mState.setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));
                item.put("state", "3");
                break;
            case "待评价":
                holder.mState.setTextColor(context.getResources().getColor(R.color.black));
                item.put("state", "4");
                break;
            case "进行中":
                holder.mState.setTextColor(context.getResources().getColor(R.color.green));
                item.put("state", "1");
                break;
        }

        // The listener captures this row's map object, so a tap hands back the same map, including
        // the state code written just above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(item);
            }
        });

    }
}

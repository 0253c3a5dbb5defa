/*
 * Shows a list of coupons, each a map of server field names, in one of three looks chosen by the
 * shared couponState. onCreateViewHolder and onBindViewHolder only forward to createCouponHolder
 * and bindCouponHolder. These inflate the coupon row and fill the amount, title, content and
 * expiry text, then style the row for the state. couponState applies to every row at once and is
 * read only while binding, so after it changes the rows must be rebound before the new look shows.
 * Tapping a row hands the whole record to an optional OnCouponClickListener.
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
import com.dallafen.rentcar.utils.DensityUtil;

import java.util.List;
import java.util.Map;

public class CouponListAdapter extends RecyclerView.Adapter {
    private Context  context;
    private List<Map<String, Object>> items;
    private OnCouponClickListener listener;
    /**
     * Public and read only by bindCouponHolder. Values other than 0, 1 or 2 match no case, so the
     * row keeps whatever colours, background and state text its recycled views last had.
     */
    public int couponState=0;

    public CouponListAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items=items;
    }



    public CouponListAdapter.ViewHolder createCouponHolder(ViewGroup parent, int viewType) {
        // Uses the adapter's context for inflation and the parent only for layout parameters, and
        // does not attach the view.
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_coupon_list_item,parent,false);
        return new CouponListAdapter.ViewHolder(view);
    }

    //传递couponState 0：未使用 1：已使用 2：已超时
    public void bindCouponHolder(ViewHolder holder, final int position) {
        final Map<String, Object> item = items.get(position);
        // Removes ".00", so an amount of 50.00 shows as 50 while 12.50 is unchanged.
        holder.mMoney.setText((item.get("moneys") + "").replace(".00",""));
        holder.mName.setText(item.get("title") + "");
        holder.mContent.setText(item.get("ticketname") + "");
        // Prefixed with "valid until". A missing endtime shows as null.
        holder.mTime.setText("有效期至 "+item.get("endtime") + "");

        // Each case sets the same group of properties, so moving a recycled row between states 0,
        // 1 and 2 fully restyles it.
        switch (couponState){
            case 0:
                holder.mLayout.setBackground(context.getResources().getDrawable(R.mipmap.icon_coupon_1));

                holder.mMoney.setTextColor(context.getResources().getColor(R.color.red));
                holder.mMoneyFlag.setTextColor(context.getResources().getColor(R.color.red));
                holder.mDiscount.setTextColor(context.getResources().getColor(R.color.red));
                holder.mDiscountFlag.setTextColor(context.getResources().getColor(R.color.red));
                holder.mName.setTextColor(context.getResources().getColor(R.color.black));

                holder.mUseState.setText("立即使用");
                holder.mUseState.setTextColor(context.getResources().getColor(R.color.red));
                holder.mUseState.setBackgroundResource(R.drawable.bg_border_red_white_round_rect);
                // The padding is set after setBackgroundResource, which can replace it with the
                // drawable's own padding. It is 10 dp left and right and 5 dp top and bottom,
                // converted to pixels for the screen density.
                holder.mUseState.setPadding(DensityUtil.dp2px(context,10.0F),DensityUtil.dp2px(context,5.0F),DensityUtil.dp2px(context,10.0F),DensityUtil.dp2px(context,5.0F));
                break;
            case 1:
                holder.mLayout.setBackground(context.getResources().getDrawable(R.mipmap.icon_coupon_2));

                holder.mMoney.setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));
                holder.mMoneyFlag.setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));
                holder.mDiscount.setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));
                holder.mDiscountFlag.setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));
                holder.mName.setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));

                holder.mUseState.setText("已使用");
                holder.mUseState.setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));
                holder.mUseState.setBackgroundResource(R.drawable.bg_border_gray_white_round_rect);
                holder.mUseState.setPadding(DensityUtil.dp2px(context,10.0F),DensityUtil.dp2px(context,5.0F),DensityUtil.dp2px(context,10.0F),DensityUtil.dp2px(context,5.0F));
                break;
            // Expired looks like used, with the same background and gray colours; only the state
            // text differs.
            case 2:
                holder.mLayout.setBackground(context.getResources().getDrawable(R.mipmap.icon_coupon_2));

                holder.mMoney.setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));
                holder.mMoneyFlag.setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));
                holder.mDiscount.setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));
                holder.mDiscountFlag.setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));
                holder.mName.setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));

                holder.mUseState.setText("已失效");
                holder.mUseState.setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));
                holder.mUseState.setBackgroundResource(R.drawable.bg_border_gray_white_round_rect);
                holder.mUseState.setPadding(DensityUtil.dp2px(context,10.0F),DensityUtil.dp2px(context,5.0F),DensityUtil.dp2px(context,10.0F),DensityUtil.dp2px(context,5.0F));
                break;
        }

        // The listener is read at click time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener !=null){
                    listener.onCouponClick(item);
                }
            }
        });
    }

    public void setListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    public interface OnCouponClickListener{
        void onCouponClick(Map<String, Object> item);
    }

    @Override
    public int getItemCount() {
        // One row per coupon, with no extra footer position.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this ViewHolder type.
        bindCouponHolder((ViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponHolder(parent,viewType);
    }


    /**
     * ButterKnife.bind fills these fields through CouponListAdapter$ViewHolder_ViewBinding when
     * the holder is constructed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.coupon_list_item_money_flag)
        TextView mMoneyFlag;

        @BindView(R.id.coupon_list_item_money)
        TextView mMoney;
        @BindView(R.id.coupon_list_item_money_layout)
        LinearLayout mMoneyLayout;

        @BindView(R.id.coupon_list_item_discount)
        TextView mDiscount;
        @BindView(R.id.coupon_list_item_discount_flag)
        TextView mDiscountFlag;

        @BindView(R.id.coupon_list_item_discount_layout)
        LinearLayout mDiscountLayout;

        @BindView(R.id.coupon_list_item_name)
        TextView mName;
        @BindView(R.id.coupon_list_item_content)
        TextView mContent;
        @BindView(R.id.coupon_list_item_time)
        TextView mTime;

        @BindView(R.id.coupon_list_item_use_state)
        TextView mUseState;

        @BindView(R.id.coupon_list_item_layout)
        LinearLayout mLayout;




        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}

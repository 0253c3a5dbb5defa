/*
 * Lists coupons from maps and shows a select marker on the row whose index equals
 * selectedPosition. A tapped row's map goes to the listener. The adapter never changes the
 * selection itself: the caller updates selectedPosition and refreshes the rows. Rows are created
 * and filled through createItemView and bindItemView, with ButterKnife fields.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class CanUseCouponListAdapter extends RecyclerView.Adapter {
    /**
     * -1 matches no row, so no marker is shown. Because it is public, the caller must notify the
     * adapter after changing it.
     */
    public int selectedPosition = -1;
    private Context context;
    private List<Map<String, Object>> items;
    private OnCouponSelectedListener listener;

    public CanUseCouponListAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_can_use_coupon_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void bindItemView(ViewHolder holder, int position) {
        final Map<String, Object> item = items.get(position);
        // Both branches set the visibility, so recycled rows do not keep the marker from an
        // earlier row.
        if (selectedPosition == position) {
            holder.mIsSelect.setVisibility(View.VISIBLE);
        } else {
            holder.mIsSelect.setVisibility(View.GONE);
        }
        // Every ".00" is removed from the amount text, for example "50.00" becomes "50" while
        // "50.50" stays the same. A missing key shows as "null".
        holder.mMoney.setText((("" + item.get("moneys")).replace(".00", "")));
        holder.mName.setText("" + item.get("title"));
        holder.mContent.setText("" + item.get("ticketname"));
        // The end time is added after a fixed label, and reads "null" if the key is absent.
        holder.mTime.setText("有效期至 " + item.get("endtime"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The whole map is passed on, not the position, so the listener has to find
                    // the index itself to update selectedPosition.
                    listener.onCouponSelected(item);
                }
            }
        });
    }

    public void setOnCouponSelectedListener(OnCouponSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.can_use_coupon_list_item_money_flag)
        TextView mMoneyFlag;
        @BindView(R.id.can_use_coupon_list_item_money)
        TextView mMoney;
        @BindView(R.id.can_use_coupon_list_item_money_layout)
        LinearLayout mMoneyLayout;
        @BindView(R.id.can_use_coupon_list_item_discount)
        TextView mDiscount;
        @BindView(R.id.can_use_coupon_list_item_discount_flag)
        TextView mDiscountFlag;
        @BindView(R.id.can_use_coupon_list_item_discount_layout)
        LinearLayout mDiscountLayout;
        @BindView(R.id.can_use_coupon_list_item_name)
        TextView mName;
        @BindView(R.id.can_use_coupon_list_item_content)
        TextView mContent;
        @BindView(R.id.can_use_coupon_list_item_time)
        TextView mTime;
        @BindView(R.id.can_use_coupon_list_item_use_state)
        TextView mUseState;
        @BindView(R.id.can_use_coupon_list_item_layout)
        LinearLayout mLayout;
        @BindView(R.id.can_use_coupon_list_item_is_select)
        ImageView mIsSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnCouponSelectedListener {
        void onCouponSelected(Map<String, Object> item);
    }
}

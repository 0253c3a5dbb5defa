/*
 * Supplies a RecyclerView with rows inflated from the car-owner list item layout. Each row is held
 * by a ViewHolder whose nine view fields are filled through ButterKnife when the holder is
 * constructed. The data list of string-keyed maps is stored by reference, so the adapter sees
 * whatever the caller later puts in that list. onCreateViewHolder and onBindViewHolder hand off to
 * the public createItemViewHolder and bindViewHolder, and every holder this adapter creates is the
 * inner ViewHolder type.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShuttleOrderCarOwnerListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Map<String, Object>> data;

    private OnItemClickListener listener;

    public ShuttleOrderCarOwnerListAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size() + 2;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createItemViewHolder produces every holder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false applies the layout's own layout params and
        // leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_shuttle_order_car_owner_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shuttle_order_car_owner_list_item_head_img) CircleImageView mHeadImg;
        @BindView(R.id.shuttle_order_car_owner_list_item_name) TextView mName;
        @BindView(R.id.shuttle_order_car_owner_list_item_type_img) ImageView mTypeImg;
        @BindView(R.id.shuttle_order_car_owner_list_item_rating_bar) MaterialRatingBar mRatingBar;
        @BindView(R.id.shuttle_order_car_owner_list_item_score) TextView mScore;
        @BindView(R.id.shuttle_order_car_owner_list_item_state) TextView mState;
        @BindView(R.id.shuttle_order_car_owner_list_item_start_address) TextView mStartAddress;
        @BindView(R.id.shuttle_order_car_owner_list_item_end_address) TextView mEndAddress;
        @BindView(R.id.shuttle_order_car_owner_list_item_time) TextView mTime;

        public ViewHolder(View view) {
            super(view);

            // Binding in the constructor, before any bind call, makes the annotated fields
            // non-null for as long as the bindings are live. The binding's unbind nulls them
            // again.
            ButterKnife.bind(this, view);
        }

    }

    public interface OnItemClickListener {

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}

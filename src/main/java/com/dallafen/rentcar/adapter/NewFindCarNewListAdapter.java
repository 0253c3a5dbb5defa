/*
 * Lists new car maps with an image, a name and a price from the "price" key, and appends a "more"
 * row when exactly ten items are present. getItemCount creates the extra slot, getItemViewType
 * gives it type 2, onCreateViewHolder inflates the footer layout for that type, and
 * onBindViewHolder routes taps to onItemClick or onMoreClick. The list is kept by reference, so
 * every count and bind reads its current contents.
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

import java.util.List;
import java.util.Map;

public class NewFindCarNewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    public boolean loading = false;
    public int selectedPosition = 0;
    /**
     * The caller's list, which is not copied. Its size decides whether the footer slot exists.
     */
    private List<Map<String, Object>> items;
    private OnNewItemListener listener;

    public NewFindCarNewListAdapter( Context context,List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(OnNewItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, 10 items give 11 rows with the last one as the "more" row. Any other size,
        // such as 0, 7 or 12, gives exactly that many rows.
        return items.size() != 10 ? items.size() : items.size() + 1;
    }

    /**
     * Type 2 is tied to the position just past the last item, which exists only when
     * getItemCount added a footer for exactly 10 items.
     */
    @Override
    public int getItemViewType(int position) {
        // 添加尾部布局的item类型
        if (position == items.size()) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders other than ViewHolder are taken to be the footer, matching the two types created
        // below.
        if (holder instanceof ViewHolder) {
            // Never reaches the footer slot, so the index stays within the list.
            final Map<String, Object> item = items.get(position);
            Glide.with(context).load("" + item.get("imageurl"))
                    .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                    .into(((ViewHolder) holder).mImg);

            ((ViewHolder) holder).mName.setText("" + item.get("carname"));
            ((ViewHolder) holder).mMoney.setText(("" + item.get("price")).replace(".00", ""));

            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the taps are ignored, both here and on the footer.
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        } else {
            ((MoreViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // Only type 2 gets the footer layout. Every other type becomes a normal car row.
        if (viewType == 2) {
            View more = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_new_find_car_list_more_item, parent, false);
            holder = new MoreViewHolder(more);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_new_find_car_list_item, parent, false);
            holder = new ViewHolder(view);
        }

        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.new_find_car_list_item_img)
        ImageView mImg;
        @BindView(R.id.new_find_car_list_item_name)
        TextView mName;
        @BindView(R.id.new_find_car_list_item_money)
        TextView mMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has no bound views, and only its itemView receives a click listener.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(View view){
            super(view);
        }
    }

    /**
     * The item passed to onItemClick is the same map that was bound, not a copy.
     */
    public interface OnNewItemListener {
        void onMoreClick();
        void onItemClick(Map<String, Object> item);
    }
}

/*
 * Shows car search results followed by one footer row that shows either a loading indicator or a
 * no-more text. Each result is a map read by fixed keys for image, name, count, distance, address,
 * order rate and price. Tapping a row hands its map to the registered listener. The caller owns
 * the list and sets the public loadFinished flag to switch the footer from loading to finished.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class FindCarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<Map<String, Object>> data;

    private OnItemClickListener listener;

    /**
     * 加载完毕
     */
    public boolean loadFinished = false;

    public FindCarAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The footer is added only when there is data. An empty list gives 0 rows and no footer,
        // while 3 cars give 4 rows.
        return data.size() == 0 ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer. With 3 cars, positions 0 to 2 are type 1 and
        // position 3 is type 2.
        if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {

            // Positions below the footer index line up one-to-one with the list.
            final Map<String, Object> item = data.get(position);

            // The image value goes to Glide as it is, with a placeholder while loading and a
            // center crop. For the price, only the text ".00" is removed, so "120.00" shows as
            // "120" while "120.50" stays as it is.
            Glide.with(context).load(item.get("imageurl")).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(((ViewHolder) holder).ivCar);
            ((ViewHolder) holder).tvCarName.setText("" + item.get("carname"));
            ((ViewHolder) holder).tvRentDay.setText("" + item.get("Collectioncount"));
            ((ViewHolder) holder).tvCarDistance.setText("" + item.get("distance"));
            ((ViewHolder) holder).tvLocation.setText("" + item.get("caraddress"));
            ((ViewHolder) holder).tvOrderRate.setText("接单率" + item.get("Percentage"));
            ((ViewHolder) holder).tvPrice.setText((item.get("moneys") + "").replace(".00", ""));
            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener is set.
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        } else {
            // Any holder that is not a car row is treated as the footer. loadFinished is read only
            // here, so a change takes effect once the footer row is bound again: true shows the
            // finish text, false shows the loading layout.
            if (loadFinished) {
                ((LoadMoreHolder) holder).loadingLayout.setVisibility(View.GONE);
                ((LoadMoreHolder) holder).finishText.setVisibility(View.VISIBLE);
            } else {
                ((LoadMoreHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                ((LoadMoreHolder) holder).finishText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 2) {
            // The footer is inflated with the parent's context, while car rows use the context
            // given to the constructor.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_load_more, parent, false);
            holder = new FindCarAdapter.LoadMoreHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_find_car, parent, false);
            holder = new FindCarAdapter.ViewHolder(view);
        }
        return holder;
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;//加载进度条
        private LinearLayout loadingLayout;//正在加載
        private TextView finishText;//没有更多

        public LoadMoreHolder(View itemView) {
            super(itemView);
            // The footer's views are looked up directly by id, without ButterKnife.
            progressBar = (ProgressBar) itemView.findViewById(R.id.item_loading);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.item_loading_layout);
            finishText = (TextView) itemView.findViewById(R.id.item_finish_load);
        }

    }

    /**
     * Its views are filled in by ButterKnife through FindCarAdapter$ViewHolder_ViewBinding when
     * the holder is built.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {

        void onItemClick(Map<String, Object> data);

    }

}

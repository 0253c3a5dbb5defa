/*
 * Shows a list of cars for long-term use in a RecyclerView, followed by one load-more footer row.
 * Each car is a map read by key for image, name, price, years and mileage. The last position is
 * the footer, whose loading layout is hidden once isLoadFinished is set. Clicks on a car row
 * report its id and name to an optional listener.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class UseCarLongtimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Map<String, Object>> carList;
    /**
     * Read only when the footer row is bound, so a change shows only after that row is rebound.
     */
    public boolean isLoadFinished = false;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * May stay null; clicks are then ignored.
     */
    private OnItemClickListener itemClickListener;

    public UseCarLongtimeAdapter(Context context, List<Map<String, Object>> carList) {
        this.context = context;
        this.carList = carList;
    }

    /**
     * With three cars the count is 4: positions 0 to 2 are cars and 3 is the footer. An empty list
     * shows no footer at all.
     */
    @Override
    public int getItemCount() {
        // one extra row for the load-more footer when the list is not empty
        return carList.size() == 0 ? 0 : carList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row gets type 2 (footer), and every other row gets type 1 (car).
        if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UseCarLongtimeHolder) {
            // The position is used directly as the list index, which works because the footer is
            // the only extra row and it comes last.
            final Map<String, Object> car = carList.get(position);
            // Values are turned into text by appending an empty string, so a missing key shows as
            // the text "null" instead of throwing; the placeholder is drawn while the image loads.
            Glide.with(context).load(car.get("carimage")+"").apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(((UseCarLongtimeHolder) holder).ivCar);
            ((UseCarLongtimeHolder) holder).tvCarName.setText(car.get("carname")+"");
            ((UseCarLongtimeHolder) holder).tvPrice.setText(car.get("carprice")+"");
            ((UseCarLongtimeHolder) holder).tvCarYears.setText(car.get("years")+"");
            ((UseCarLongtimeHolder) holder).tvDriveDistance.setText(car.get("mileage")+"");
            ((UseCarLongtimeHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != itemClickListener){
                        // The id and name are passed as strings, converted the same way as the
                        // displayed text.
                        itemClickListener.onItemClick(car.get("id")+"",car.get("carname")+"");
                    }
                }
            });
        } else {
            // Any holder that is not a car row is treated as the footer; the cast relies on
            // onCreateViewHolder producing only these two holder types.
            if (isLoadFinished) {
                ((LoadMoreHolder)holder).loadingLayout.setVisibility(View.GONE);
            } else {
                ((LoadMoreHolder)holder).loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer inflates from the parent's context, while car rows use the adapter's own
        // context.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_load_more, parent, false);
            return new LoadMoreHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_use_car_longtime, parent, false);
            return new UseCarLongtimeHolder(view);

        }
    }

    class UseCarLongtimeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_car) ImageView ivCar;
        @BindView(R.id.tv_car_name) TextView tvCarName;
        @BindView(R.id.tv_price) TextView tvPrice;
        @BindView(R.id.tv_car_years) TextView tvCarYears;
        @BindView(R.id.tv_drive_distance) TextView tvDriveDistance;
        public UseCarLongtimeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Applies the AutoLayout library's sizing to the row after its views are bound.
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    /**
     * Callback for car row clicks, given the car's id and name as strings.
     */
    public interface OnItemClickListener{
        void onItemClick(String carId,String carname);
    }

    /**
     * Footer holder built with plain findViewById; only loadingLayout is used when binding.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private LinearLayout loadingLayout;
        private TextView finishText;
        public LoadMoreHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.item_loading);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.item_loading_layout);
            finishText = (TextView) itemView.findViewById(R.id.item_finish_load);
        }
    }
}

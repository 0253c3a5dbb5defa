/*
 * Lists car choices from string-keyed maps, one row per map, followed by one footer row that shows
 * either a loading indicator or a finished message. Two public fields hold the state a caller
 * controls: selectedPosition decides which row shows its selection mark, and isLoadFinished
 * decides how the footer looks. Both are read only while binding, so the caller must notify the
 * adapter after changing them. Tapping a row passes that row's map to the optional select
 * listener, and the tap does not change selectedPosition.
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

public class ShuttleOrderGrabCarSelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Map<String, Object>> data;

    private OnItemSelectListener itemSelectListener;

    public boolean isLoadFinished = false;

    /**
     * Starts at 0, so the first row shows the mark until the caller changes this value.
     */
    public int selectedPosition = 0;

    public ShuttleOrderGrabCarSelectListAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, not even the footer. Otherwise one extra slot is
        // added: for example, 3 maps give 4 positions.
        return data.size() == 0 ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position gets type 2, the footer. With 3 maps, positions 0 to 2 are type 1
        // and position 3 is type 2.
        return position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Here position is always below data.size(), because the footer holds the last slot.
            final Map<String, Object> item = data.get(position);

            // Both branches set visibility because holders are recycled, and a reused row must not
            // keep an old mark. INVISIBLE keeps the mark's space, so the row layout does not
            // shift.
            if (selectedPosition == position) {
                ((ViewHolder)holder).mSelect.setVisibility(View.VISIBLE);
            }
            else {
                ((ViewHolder)holder).mSelect.setVisibility(View.INVISIBLE);
            }

            // The placeholder drawable shows until the image arrives, and centerCrop fills the
            // view.
            Glide.with(context).load(""+item.get("imageurl")).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(((ViewHolder)holder).mImg);

            ((ViewHolder)holder).mCarName.setText(""+item.get("carname"));
            ((ViewHolder)holder).mNumber.setText(""+item.get("Lpnumber") + item.get("Drivernumber"));

            ((ViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the map captured at bind time, not a position, and is
                    // read at the moment of the tap.
                    if (itemSelectListener != null)
                        itemSelectListener.onItemSelect(item);
                }
            });

        }
        else {
            // For either value of the flag, exactly one of loadingLayout and finishText is
            // visible.
            if (isLoadFinished) {
                ((LoadMoreViewHolder) holder).loadingLayout.setVisibility(View.GONE);
                ((LoadMoreViewHolder) holder).finishText.setVisibility(View.VISIBLE);
            } else {
                ((LoadMoreViewHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                ((LoadMoreViewHolder) holder).finishText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Type 2 must match the footer type from getItemViewType. The footer is inflated with the
        // parent's context and rows with the stored context.
        if (viewType == 2) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_load_more, viewGroup, false);
            viewHolder = new LoadMoreViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_shuttle_order_grab_car_select_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shuttle_order_grab_car_select_list_item_img) ImageView mImg;
        @BindView(R.id.shuttle_order_grab_car_select_list_item_car_name) TextView mCarName;
        @BindView(R.id.shuttle_order_grab_car_select_list_item_number) TextView mNumber;
        @BindView(R.id.shuttle_order_grab_car_select_list_item_select) TextView mSelect;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;
        private LinearLayout loadingLayout;
        private TextView finishText;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.item_loading);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.item_loading_layout);
            finishText = (TextView) itemView.findViewById(R.id.item_finish_load);
        }

    }

    public interface OnItemSelectListener {
        void onItemSelect(Map<String, Object> item);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

}

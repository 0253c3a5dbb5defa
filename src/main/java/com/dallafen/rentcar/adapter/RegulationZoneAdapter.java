/*
 * Shows a list of violation records from maps, with car name, plate number, address, reason, fine,
 * points and state, followed by one footer row. The footer shows a loading indicator or a finished
 * message, depending on the public loadFinished flag. The row count, the view type and the holder
 * type all depend on that trailing footer: the last position is always the footer, and every
 * earlier position maps to the same index in items. The caller owns the list and the flag, and
 * must notify the adapter after changing either.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class RegulationZoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Map<String, Object>> items;
    /**
     * The caller sets this to true when no more pages remain. Only the footer reads it, so it
     * changes what shows after the footer is rebound.
     */
    public boolean loadFinished = false;

    public RegulationZoneAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    // one extra footer row for the load-more indicator
    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even the footer. Five items give six rows, the
        // last being the footer.
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 marks the footer at the last position. With five items, position 5 is the footer
        // and positions 0 to 4 are records.
        return position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RegulationZoneHolder) {
            // Only record rows reach this line, and their positions are always below items.size(),
            // so get cannot go out of range.
            Map<String, Object> item = items.get(position);
            ((RegulationZoneHolder) holder).tvCarName.setText(item.get("carname") + "");
            ((RegulationZoneHolder) holder).tvCarNum.setText(item.get("carnumber") + "");
            ((RegulationZoneHolder) holder).tvAddress.setText(item.get("address") + "");
            ((RegulationZoneHolder) holder).tvReason.setText(item.get("contents") + "");
            ((RegulationZoneHolder) holder).tvMoney.setText(item.get("moneys") + "");
            ((RegulationZoneHolder) holder).tvPoint.setText(item.get("score") + "分");
            ((RegulationZoneHolder) holder).tvState.setText(item.get("state") + "");
        } else {
            // Only one of the two footer views is visible at a time, so the spinner row and the
            // finished text never overlap.
            if (loadFinished) {
                ((LoadingHolder) holder).loadingLayout.setVisibility(View.GONE);
                ((LoadingHolder) holder).finishText.setVisibility(View.VISIBLE);
            } else {
                ((LoadingHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                ((LoadingHolder) holder).finishText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer is inflated with the parent's context, and record rows use the adapter's
        // context.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_load_more, parent, false);
            holder = new LoadingHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_reguration_zone, parent, false);
            holder = new RegulationZoneHolder(view);
        }
        return holder;
    }


    /**
     * Its views are filled in by ButterKnife in the constructor, through the matching binding
     * class.
     */
    public class RegulationZoneHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.tv_car_num)
        TextView tvCarNum;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_point)
        TextView tvPoint;
        @BindView(R.id.tv_state)
        TextView tvState;

        public RegulationZoneHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Its views are found by id directly. onBindViewHolder uses only loadingLayout and finishText.
     */
    class LoadingHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private LinearLayout loadingLayout;
        private TextView finishText;

        public LoadingHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.item_loading);
            loadingLayout = (LinearLayout) view.findViewById(R.id.item_loading_layout);
            finishText = (TextView) view.findViewById(R.id.item_finish_load);

        }
    }

}

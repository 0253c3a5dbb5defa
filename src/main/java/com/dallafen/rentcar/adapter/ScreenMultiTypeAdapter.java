/*
 * Shows a list of maps as multi-select filter chips, labelled with each map's name value.
 * createItemViewHolder inflates the chip and keeps the Context that bindViewHolder uses for
 * drawables and colors, so a holder must be created before it is bound. Selection is a set of
 * positions: a click toggles its position, redraws that row and notifies an optional listener.
 * setSelectedPositions replaces the whole set and redraws all rows.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallafen.rentcar.R;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 多选筛选适配器
 */
public class ScreenMultiTypeAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;
    /**
     * Positions, not the maps themselves, are stored, so the selection follows indexes rather than
     * items when the list changes.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ScreenMultiHolder(LayoutInflater.from(context).inflate(R.layout.item_screen, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, Map<String, Object> data) {
        if (viewHolder instanceof ScreenMultiHolder) {
            final ScreenMultiHolder holder = (ScreenMultiHolder) viewHolder;

            // Joining with an empty string turns any value into text, so a missing name entry
            // shows as the word null.
            holder.tvScreen.setText(data.get("name") + "");

            // Both the selected and unselected looks are set on every bind, so a recycled view
            // does not keep a previous row's state.
            holder.tvScreen.setBackground(selectedPositions.contains(position) ?
                    ContextCompat.getDrawable(context, R.mipmap.ljzc_xz) :
                    ContextCompat.getDrawable(context, R.drawable.bg_border_white_gray_rect));
            holder.tvScreen.setTextColor(selectedPositions.contains(position) ?
                    ContextCompat.getColor(context, R.color.text_red) :
                    ContextCompat.getColor(context, R.color.black));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedPositions.contains(position)) {
                        // The int is boxed to an Integer, so this removes the value from the set;
                        // a Set has no index-based removal.
                        selectedPositions.remove(position);
                    } else {
                        selectedPositions.add(position);
                    }
                    // Only this row is rebound, which redraws its background and text color from
                    // the updated set.
                    notifyItemChanged(position);

                    if (listener != null) {
                        listener.onSelectionChanged();
                    }
                }
            });
        }
    }

    public void setSelectedPositions(Set<Integer> positions) {
        // Clearing first makes the call a full replacement; passing null leaves the selection
        // empty.
        selectedPositions.clear();
        if (positions != null) {
            selectedPositions.addAll(positions);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, not a copy, so edits made through it change the selection but appear
     * only after a refresh.
     */
    public Set<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    class ScreenMultiHolder extends HeaderFooterHolder {
        @BindView(R.id.tv_screen)
        TextView tvScreen;

        public ScreenMultiHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnTypeSelectionChangedListener listener;

    public interface OnTypeSelectionChangedListener {
        void onSelectionChanged();
    }
}

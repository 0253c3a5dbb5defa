/*
 * Shows a list of strings as filter chips where any number can be selected at once.
 * createItemViewHolder inflates the chip and keeps the Context that bindViewHolder needs for
 * drawables and colors, so creation must come before binding. The selection is a set of adapter
 * positions. A click toggles its position, redraws that row and notifies an optional listener,
 * while setSelectedPositions replaces the whole set and redraws every row.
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
import java.util.Set;

/**
 * 筛选适配器
 */
public class ScreenMultiAdapter extends BaseRecyclerAdapter<String> {

    private Context context;
    /**
     * Positions are stored rather than strings, so after the data changes the selection refers to
     * whatever item now sits at each index.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ScreenMultiHolder(LayoutInflater.from(context).inflate(R.layout.item_screen, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, String data) {
        if (viewHolder instanceof ScreenMultiHolder) {
            final ScreenMultiHolder holder = (ScreenMultiHolder) viewHolder;

            // Single quotes are removed only from the shown label; the string in the list keeps
            // them.
            holder.tvScreen.setText(data.replace("'", ""));

            // Each bind reapplies both states, so a recycled view never keeps the look of the row
            // it showed before.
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
                        // The int is boxed to an Integer, so this removes that value from the set;
                        // a Set has no removal by index.
                        selectedPositions.remove(position);
                    } else {
                        selectedPositions.add(position);
                    }
                    // Only this row is rebound, which reapplies its background and text color from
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
        // Clearing before copying makes this a replacement, not a merge; passing null simply
        // empties the selection.
        selectedPositions.clear();
        if (positions != null) {
            selectedPositions.addAll(positions);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own set rather than a copy, so changes made through it alter the
     * selection but show only after a refresh.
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

    private OnSelectionChangedListener listener;

    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }
}

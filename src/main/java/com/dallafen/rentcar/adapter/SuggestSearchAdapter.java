/*
 * Shows search suggestions from the Baidu map SDK, each row with the suggestion key, its city and
 * district, and a marker icon for the chosen row. BaseRecyclerAdapter creates rows through
 * createItemViewHolder and binds each SuggestionInfo through bindViewHolder. setSelectedPosition
 * records the chosen value and redraws all rows, so the marker follows the latest choice.
 */
package com.dallafen.rentcar.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.dallafen.rentcar.R;

public class SuggestSearchAdapter extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo> {
    /**
     * It starts at -1, and the marker is shown only on a row whose bound int equals this value.
     */
    private int selectedPosition = -1;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SuggestSearchAdapter.SearchHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_select_loc, parent, false));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh hides the marker on the row chosen before and shows it on the new one.
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int viewType, SuggestionResult.SuggestionInfo item) {
        if (holder instanceof SuggestSearchAdapter.SearchHolder) {
            SuggestSearchAdapter.SearchHolder searchHolder = (SuggestSearchAdapter.SearchHolder) holder;
            searchHolder.tvLoc.setText(item.key);
            // city and district are joined with no separator. For example, "A" and "B" give "AB".
            searchHolder.tvStreet.setText(item.city+item.district);
            // GONE also removes the icon's space from the layout, not just its image.
            searchHolder.ivSel.setVisibility(viewType == selectedPosition ? View.VISIBLE : View.GONE);
        }
    }

    class SearchHolder extends BaseRecyclerAdapter<SuggestionResult.SuggestionInfo>.HeaderFooterHolder {
        @BindView(R.id.tv_loc)
        TextView tvLoc;
        @BindView(R.id.tv_street)
        TextView tvStreet;
        @BindView(R.id.iv_sel)
        ImageView ivSel;

        public SearchHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the three @BindView fields from the inflated row before any
            // binding happens.
            ButterKnife.bind(this, itemView);
        }
    }
}

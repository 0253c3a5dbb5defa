/*
 * Shows map search results (PoiInfo) as rows with a name, an address and a check mark, and tracks
 * one selected row by its position. The base adapter calls createItemViewHolder and
 * bindViewHolder. SearchHolder gets its views through ButterKnife.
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

import com.baidu.mapapi.search.core.PoiInfo;
import com.dallafen.rentcar.R;

public class PoiInfoSearchAdapter extends BaseRecyclerAdapter<PoiInfo> {
    /**
     * A value of -1 means no row is selected, so no position matches and every check mark stays
     * hidden.
     */
    private int selectedPosition = -1;
    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while parent
        // still supplies the layout params.
        return new SearchHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_loc, parent, false));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // All rows are rebound, so the old row loses its check mark and the new one shows it.
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, PoiInfo data) {
        if (holder instanceof SearchHolder) {
            SearchHolder searchHolder = (SearchHolder) holder;
            searchHolder.tvLoc.setText(data.name);
            searchHolder.tvStreet.setText(data.address);
            // GONE rather than INVISIBLE, so the check mark takes no space on rows that are not
            // selected.
            searchHolder.ivSel.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        }
    }

    class SearchHolder extends HeaderFooterHolder {

        @BindView(R.id.tv_loc)
        TextView tvLoc;
        @BindView(R.id.tv_street)
        TextView tvStreet;
        @BindView(R.id.iv_sel)
        ImageView ivSel;

        public SearchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

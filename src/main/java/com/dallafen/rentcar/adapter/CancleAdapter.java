/*
 * Shows a single-choice list of reasons, each taken from a map's "name", with an image marking the
 * selected row, on top of the header/footer base adapter. setSelectedPosition moves the mark and
 * redraws all rows, and getSelectedPosition reads it back.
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

import java.util.Map;

public class CancleAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;
    /**
     * Starts at 0, so the first data row shows as selected before any choice is made. The value is
     * a data index, not a layout position.
     */
    private int selectedPosition = 0;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CancleHolder(LayoutInflater.from(context).inflate(R.layout.item_cancle_order, parent,false));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh redraws both the old and new selected rows.
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof CancleHolder) {
            ((CancleHolder) holder).tvReason.setText(item.get("name") + "");
            ((CancleHolder) holder).ivState.setImageResource(selectedPosition == position ? R.mipmap.qxdddjxg : R.mipmap.zc_dxkmr);
        }
    }

    class CancleHolder extends BaseRecyclerAdapter<Map<String, Object>>.HeaderFooterHolder {
        @BindView(R.id.iv_state)
        ImageView ivState;
        @BindView(R.id.tv_reason)
        TextView tvReason;

        public CancleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}

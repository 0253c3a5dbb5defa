/*
 * Shows a list of strings, each row with a text and an icon that marks the selected row.
 * BaseRecyclerAdapter asks for holders through createItemViewHolder and hands each string to
 * bindViewHolder. setSelectedPosition stores the chosen value and redraws every row, so only one
 * row carries the marked icon at a time.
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

public class SortAdapter extends BaseRecyclerAdapter<String> {
    /**
     * -1 is the value before any selection is made, and it is compared with the int that
     * bindViewHolder receives.
     */
    private int selectedPosition = -1;
    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent at creation time and kept in a field.
        context = parent.getContext();
        return new SortHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_sort, parent, false));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // notifyDataSetChanged rebinds every row, so the row that was marked before loses its icon
        // and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int viewType, String s) {
        if (holder instanceof SortAdapter.SortHolder) {
            SortHolder sortHolder = (SortHolder) holder;
            sortHolder.tvScreen.setText(s);
            // The int received as viewType, not a separate index, is compared with
            // selectedPosition. A match gets ljzc_dx, and every other row gets zc_dxk.
            sortHolder.ivScreen.setImageResource(viewType == selectedPosition ? R.mipmap.ljzc_dx : R.mipmap.zc_dxk);
        }
    }

    class SortHolder extends BaseRecyclerAdapter<String>.HeaderFooterHolder {
        @BindView(R.id.tv_screen)
        TextView tvScreen;
        @BindView(R.id.iv_screen)
        ImageView ivScreen;

        public SortHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills tvScreen and ivScreen from the @BindView ids in the row
            // layout.
            ButterKnife.bind(this, itemView);
        }
    }
}

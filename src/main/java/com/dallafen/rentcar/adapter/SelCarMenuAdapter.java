/*
 * Highlights a single row of a string menu. The row whose position equals selectedIndex gets a
 * white background, and every other row gets the bg_color color. The Context kept in
 * createItemViewHolder supplies that color during binding, so holders must be created before they
 * are bound.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallafen.rentcar.R;

/**
 * 选车菜单适配器
 */
public class SelCarMenuAdapter extends BaseRecyclerAdapter<String> {

    private Context context;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedIndex = 0;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SelCarMenuHolder(LayoutInflater.from(context).inflate(R.layout.item_cardetail, parent, false));
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full refresh is used because both the previously highlighted row and the new one must
        // be redrawn.
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, String data) {
        if (viewHolder instanceof SelCarMenuHolder) {
            SelCarMenuHolder holder = (SelCarMenuHolder) viewHolder;

            holder.tv.setText(data);

            // An index outside the list's range matches no position, so no row is highlighted.
            holder.tv.setBackgroundColor(position == selectedIndex ?
                    Color.WHITE : ContextCompat.getColor(context, R.color.bg_color));
        }
    }

    class SelCarMenuHolder extends HeaderFooterHolder {
        @BindView(R.id.tv)
        TextView tv;

        public SelCarMenuHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}

/*
 * Lists car series in the item_drivenum layout. Each row shows the value that its map stores under
 * the Carseries key. The holder's text view is bound with ButterKnife when the holder is built,
 * and bindViewHolder only fills in the text.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallafen.rentcar.R;

import java.util.Map;

/**
 * 车系列表适配器
 */
public class SelCarSeriesAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;
    private int selectedIndex = 0;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SelCarSeriesHolder(LayoutInflater.from(context).inflate(R.layout.item_drivenum, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, Map<String, Object> data) {
        // Holders of any other type pass through unchanged.
        if (viewHolder instanceof SelCarSeriesHolder) {
            SelCarSeriesHolder holder = (SelCarSeriesHolder) viewHolder;
            // The key is read exactly as Carseries, with a capital C. Appending an empty string
            // turns any value into text, so a missing entry shows as null.
            holder.tv.setText(data.get("Carseries") + "");
        }
    }

    class SelCarSeriesHolder extends HeaderFooterHolder {
        @BindView(R.id.tv)
        TextView tv;

        public SelCarSeriesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

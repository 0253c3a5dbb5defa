/*
 * Shows CityItem rows in the base header/footer adapter, putting each item's index text into a
 * single text view. Any header or footer comes from BaseRecyclerAdapter.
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
import com.dallafen.rentcar.city.CityItem;

public class BrandAdapter extends BaseRecyclerAdapter<CityItem> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context is saved from the parent on each view creation. It is not set until the
        // first row is created.
        context = parent.getContext();
        return new CityHolder(LayoutInflater.from(context).inflate(R.layout.item_city, parent,false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, CityItem cityItem) {
        // The type check skips any holder that is not a CityHolder.
        if (holder instanceof CityHolder) {
            ((CityHolder) holder).tv.setText(cityItem.getIndexText());
        }
    }

    /**
     * Extends the base adapter's header/footer holder, so the row also passes through
     * AutoUtils.auto before ButterKnife binds tv.
     */
    class CityHolder extends BaseRecyclerAdapter<CityItem>.HeaderFooterHolder {
        @BindView(R.id.tv)
        TextView tv;

        public CityHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

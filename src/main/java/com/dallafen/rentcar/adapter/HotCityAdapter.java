/*
 * Shows hot-city entries, each a map, as list rows on top of BaseRecyclerAdapter:
 * createItemViewHolder inflates item_hot_city into a HotCityHolder, and bindViewHolder puts the
 * entry's name value into that holder's TextView.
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

public class HotCityAdapter extends BaseRecyclerAdapter<Map<String,Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context is refreshed from the parent on each holder creation, and it is used for
        // inflation.
        context = parent.getContext();
        return new HotCityHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_city, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String,Object> map) {
        // Holders of any other type are skipped.
        if (holder instanceof HotCityHolder) {
            HotCityHolder hotCityHolder = (HotCityHolder)holder;
            // Concatenating with an empty string turns any value into text, so a missing name key
            // is shown as the word null.
            hotCityHolder.tvHot.setText(map.get("name")+"");
        }
    }

    class HotCityHolder extends HeaderFooterHolder {
        @BindView(R.id.tv_hot)
        TextView tvHot;

        public HotCityHolder(View itemView) {
            super(itemView);
            // Fills tvHot through the matching ViewBinding class.
            ButterKnife.bind(this,itemView);
        }
    }
}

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
 * Each item map supplies the text to show under the "value" key.
 */
public class HotSearchAdapter extends BaseRecyclerAdapter<Map<String,Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent on every create call, so the adapter needs no
        // constructor argument.
        context = parent.getContext();
        return new HotSearchHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_search, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String,Object> map) {
        if (holder instanceof HotSearchHolder) {
            HotSearchHolder hotSearchHolder = (HotSearchHolder)holder;
            // A missing value shows as null, and single quotes are removed as in history entries,
            // so 'abc' shows as abc.
            String hot = map.get("value")+"";
            hotSearchHolder.tvHot.setText(hot.replace("'",""));
        }
    }

    class HotSearchHolder extends HeaderFooterHolder {
        @BindView(R.id.tv_hot)
        TextView tvHot;

        public HotSearchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

/*
 * Lists car types in the item_drivenum layout. Each row shows the value its map stores under the
 * lowercase cartype key. The holder's text view is bound by ButterKnife when the holder is built,
 * and binding only sets its text.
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
 * 车型列表适配器
 */
public class SelCarTypeAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;
    private int selectedIndex = 0;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SelCarTypeHolder(LayoutInflater.from(context).inflate(R.layout.item_drivenum, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, Map<String, Object> data) {
        // Holders of other types are left as they are.
        if (viewHolder instanceof SelCarTypeHolder) {
            SelCarTypeHolder holder = (SelCarTypeHolder) viewHolder;
            // Appending an empty string converts any value to text, so a map without a cartype
            // entry shows the word null.
            holder.tv.setText(data.get("cartype") + "");
        }
    }

    class SelCarTypeHolder extends HeaderFooterHolder {
        @BindView(R.id.tv)
        TextView tv;

        public SelCarTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

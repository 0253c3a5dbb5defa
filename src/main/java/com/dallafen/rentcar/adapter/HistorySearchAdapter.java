/*
 * Shows search-history strings as list rows on top of BaseRecyclerAdapter: createItemViewHolder
 * inflates item_history_search into a HistorySearchHolder, and bindViewHolder writes the row's
 * string into that holder's TextView after removing single quotes.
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

public class HistorySearchAdapter extends BaseRecyclerAdapter<String> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context is taken again from the parent each time a holder is created, and it is used
        // for inflation.
        context = parent.getContext();
        return new HistorySearchHolder(LayoutInflater.from(context).inflate(R.layout.item_history_search, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, String map) {
        // Any holder that is not a HistorySearchHolder is left unchanged.
        if (holder instanceof HistorySearchHolder) {
            HistorySearchHolder historySearchHolder = (HistorySearchHolder)holder;
            // Removes every single quote, so 'car' is shown as car; a null string here would throw
            // a NullPointerException.
            historySearchHolder.tvHistory.setText(map.replace("'",""));
        }
    }

    class HistorySearchHolder extends HeaderFooterHolder {
        @BindView(R.id.tv_history)
        TextView tvHistory;

        public HistorySearchHolder(View itemView) {
            super(itemView);
            // Sets tvHistory through the matching ViewBinding class.
            ButterKnife.bind(this,itemView);
        }
    }
}

/*
 * Lists account entries from maps and adds one extra row at the end that shows either a loading
 * indicator or a finished message. The public finished flag chooses which of the two appears, and
 * the caller sets it. The view type separates data rows from that last row.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class AccountDetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Map<String, Object>> items;
    /**
     * Public and set from outside. It only takes effect when the last row is bound again, so the
     * caller must refresh that row after changing it.
     */
    public boolean finished = false;

    public AccountDetailListAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no loading row appears. Otherwise one row is added,
        // for example 3 items give 4 rows.
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    // 1: data item, 2: trailing load-more row
    @Override
    public int getItemViewType(int position) {
        return 1 + ((position == getItemCount() - 1) ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the branch, not the position. With 3 items, position 3 was
        // created as a LoadMoreHolder and never reaches items.get(3).
        if (holder instanceof ViewHolder) {
            Map<String, Object> item = items.get(position);
            ((ViewHolder)holder).contentView.setText(item.get("type") + "");
            ((ViewHolder)holder).moneyView.setText(item.get("moneys") + "");
            ((ViewHolder)holder).timeView.setText(item.get("addtime") + "");
        } else {
            // Exactly one of the loading layout and the finish text is visible, depending on the
            // flag.
            if (finished) {
                ((LoadMoreHolder)holder).loadingLayout.setVisibility(View.GONE);
                ((LoadMoreHolder)holder).finishText.setVisibility(View.VISIBLE);
            } else {
                ((LoadMoreHolder)holder).loadingLayout.setVisibility(View.VISIBLE);
                ((LoadMoreHolder)holder).finishText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 2 is only ever the last position, as set by getItemViewType.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_load_more, parent, false);
            holder = new LoadMoreHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_account_detail_list_item, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView contentView;
        private TextView moneyView;
        private TextView timeView;
        private TextView brandView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.account_detail_list_item_content);
            moneyView = (TextView) itemView.findViewById(R.id.account_detail_list_item_money);
            timeView = (TextView) itemView.findViewById(R.id.account_detail_list_item_time);
            brandView = (TextView) itemView.findViewById(R.id.account_detail_list_item_brand);
        }
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private LinearLayout loadingLayout;
        private TextView finishText;
        public LoadMoreHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.item_loading);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.item_loading_layout);
            finishText = (TextView) itemView.findViewById(R.id.item_finish_load);
        }
    }
}

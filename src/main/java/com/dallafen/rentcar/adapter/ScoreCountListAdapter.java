/*
 * Lists rows of one layout, each holding a month text and a TimeLineView. onCreateViewHolder and
 * onBindViewHolder simply forward to createHolder and bindHolder, so every position uses this
 * single holder type, whatever its view type.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.TimeLineView;

import java.util.List;
import java.util.Map;

public class ScoreCountListAdapter extends RecyclerView.Adapter {

    private Context                 context;
    private List<Map<String, Object>> items;

    public ScoreCountListAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items   = items;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View  view = LayoutInflater.from(context).inflate(R.layout.adapter_score_count_list_item, parent,false);
        return new ViewHolder(view);
    }

    public void bindHolder(final ViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // Gives one row more than there are items: an empty list still gives one row, and 3 items
        // give 4.
        return items.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView    monthText;
        private TimeLineView timeLine;

        public ViewHolder(View view) {
            super(view);
            // Views are looked up by id once per holder, and a missing id leaves its field null.
            monthText = (TextView) view.findViewById(R.id.score_count_list_item_month);
            timeLine  = (TimeLineView) view.findViewById(R.id.score_count_list_item_time_line);
        }
    }
}

/*
 * Shows a list of strings, one per row, each in a single TextView, and reports the tapped row's
 * string to an optional listener. onCreateViewHolder and onBindViewHolder hand off to the public
 * createItemViewHolder and bindViewHolder, so rows are built and filled only through those two
 * methods. The listener field is read when a row is tapped, so it may be set before or after rows
 * are bound.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallafen.rentcar.R;

import java.util.List;

public class ShuttleFlightHistoryListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> data;

    private OnItemClickListener listener;

    public ShuttleFlightHistoryListAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createItemViewHolder is the only place this adapter creates
        // holders.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_shuttle_flight_history_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, final int position) {
        holder.nameText.setText(data.get(position));
        // Each bind of a recycled row replaces its earlier click listener, so a tap reports the
        // string at the position from the latest bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(data.get(position));
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.shuttle_flight_history_list_item_name);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(String address);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}

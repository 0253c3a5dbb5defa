/*
 * Shows a list of strings as tappable rows and reports the index of the tapped row to a registered
 * callback. RecyclerView calls onCreateViewHolder and onBindViewHolder, and these pass straight to
 * createItemView and bindItem. bindItem fills each row's text from the shared list and attaches a
 * click handler that carries the row's position.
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

public class SelectCityIndexListAdapter extends RecyclerView.Adapter{

    private Context                 context;
    /**
     * Read on every bind and every count, so the caller's changes to this list appear only after
     * the adapter is told its data changed.
     */
    private List<String>            cities;

    public SelectCityIndexListAdapter(Context context, List<String> cities) {
        this.context = context;
        this.cities = cities;
    }

    private OnIndexClickListener listener;
    public interface OnIndexClickListener {
        /**
         * Receives the position captured when the row was bound, which is an index into cities.
         */
        void onIndexSelected(int index);
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType){
        View holderView = LayoutInflater.from(context).inflate(R.layout.adapter_select_city_index_list_item_2, parent, false);
        ViewHolder holder = new ViewHolder(holderView);
        return holder;
    }

    /**
     * The click handler calls the listener directly, so setListener must run before any row can be
     * tapped.
     */
    public void bindItem(final ViewHolder holder, final int position){
        holder.nameView.setText(cities.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIndexSelected(position);
            }
        });
    }

    public void setListener(OnIndexClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView nameView;
        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.select_city_index_list_item_name);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only produces this adapter's own ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }
}

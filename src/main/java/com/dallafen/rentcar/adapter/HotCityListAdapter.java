/*
 * Lists cities from a shared list of maps, one row per entry, and reports taps to an optional
 * listener. onCreateViewHolder and onBindViewHolder pass straight to createHolder and
 * bindViewHolder. Binding sets the row's city text and attaches a click handler that holds that
 * row's map. A tap sends the city and its isOpen value, both as strings, to whatever listener is
 * set at the moment of the tap.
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
import java.util.Map;

public class HotCityListAdapter extends RecyclerView.Adapter {

    /**
     * Supplied by the caller and used for every inflation, not the parent's context.
     */
    private Context context;
    /**
     * Stored by reference, so the caller's changes to the list show up in getItemCount and
     * binding, as long as the adapter is notified.
     */
    private List<Map<String,Object>> cities;

    public HotCityListAdapter(Context context,List<Map<String,Object>> cities){
        this.context=context;
        this.cities=cities;
    }

    /**
     * item点击监听
     */
    private CityClickListener cityClickListener;
    /**
     * 点击回调
     */
    public interface CityClickListener{

        /**
         * Both arguments come from concatenation with an empty string, so a missing key arrives as
         * the string null, not as a Java null.
         */
        void onCityClick(String city, String isOpen);

    }

    @Override
    public int getItemCount() {
        // Throws if the list passed in was null.
        return cities.size();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_select_city_city_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        final Map<String,Object> item=cities.get(position);

        // A row whose map has no city key shows the text null.
        holder.cityText.setText(item.get("city")+"");

        // Every bind replaces the previous click listener on the recycled row view, so a tap
        // always uses the map of the row most recently bound there.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after rows are bound still receives the
                // taps.
                if(cityClickListener!=null){
                    cityClickListener.onCityClick(item.get("city")+"",item.get("isOpen")+"");
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * 设置回调监听
     */
    public void setCityClickListener(CityClickListener listener){
        // Passing null turns off the tap callbacks without any other change.
        this.cityClickListener=listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView cityText;

        public ViewHolder(View itemView) {
            super(itemView);

            // The lookup runs once per holder here, so binding does not repeat it.
            cityText = (TextView) itemView.findViewById(R.id.select_city_index_list_item_city);
        }
    }
}

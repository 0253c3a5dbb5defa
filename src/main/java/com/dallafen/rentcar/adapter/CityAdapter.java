/*
 * Builds a city picker as one list whose row kind depends only on position: row 0 is the
 * current-location row, row 1 a hot-city row, and every later row an index group. Each row reads
 * its map from cityList at the same position, and the hot-city and index rows each build a nested
 * vertical RecyclerView from that map's cityList entry. Taps in any row go to the single
 * OnCitySelectListener as reset, location or city selections, so the nested adapters report only
 * through this adapter.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.Map;

/**
 * 城市列表
 */

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; they only
     * need to be distinct.
     */
    private final int TYPE_LOCATION = 1;
    private final int TYPE_HOT_CITY = 2;
    private final int TYPE_NOT_OPEN = 3;
    private final int TYPE_INDEX_LIST = 4;

    private Context context;
    /**
     * Held by reference, so its size sets the row count, and positions 0 and 1 must hold the
     * location and hot-city maps.
     */
    private List<Map<String, Object>> cityList;

    public CityAdapter(Context context, List<Map<String, Object>> cityList) {
        this.context = context;
        this.cityList = cityList;
    }

    /**
     * Can be called before or after binding, because each click handler reads the field at tap
     * time.
     */
    public void setListener(OnCitySelectListener listener) {
        this.listener = listener;
    }

    private OnCitySelectListener listener;

    @Override
    public int getItemCount() {
        // One row per map with no extra rows, so an empty list shows nothing.
        return cityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // For example, a list of five maps gives types 1, 2, 4, 4, 4.
        switch (position) {
            case 0:
                type = TYPE_LOCATION;
                break;
            case 1:
                type = TYPE_HOT_CITY;
                break;
            default:
                type = TYPE_INDEX_LIST;
                break;
        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LocationHolder) {
            // Final so the click handler below can read the same map when tapped.
            final Map<String, Object> item = cityList.get(position);
            ((LocationHolder) holder).locationText.setText("" + item.get("location"));
            ((LocationHolder) holder).locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the location value as text, so a missing key passes the string
                        // null.
                        listener.onLocationSelected("" + item.get("location"));
                    }
                }
            });
            ((LocationHolder) holder).resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onReset();
                    }
                }
            });
        } else if (holder instanceof HotCityHolder) {
            // Unchecked cast: the map at this position must hold a List of maps under cityList.
            List<Map<String, Object>> list = (List<Map<String, Object>>) cityList.get(position).get("cityList");
            // A fresh nested adapter and layout manager are made on each bind, so a recycled row
            // always shows the cities of its current map.
            HotCityListAdapter cityAdapter = new HotCityListAdapter(context, list);
            cityAdapter.setCityClickListener(new HotCityListAdapter.CityClickListener() {
                @Override
                public void onCityClick(String shortName, String latlng) {
                    // City taps pass straight through to the outer listener as the short name and
                    // latlng.
                    listener.onCitySelected(shortName, latlng);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            ((HotCityHolder) holder).recycler.setLayoutManager(linearLayoutManager);
            ((HotCityHolder) holder).recycler.setAdapter(cityAdapter);
        } else if (holder instanceof NotOpenHolder) {

        } else if (holder instanceof IndexHolder) {
            // The map's index value is shown as a heading above the row's own nested city list.
            final Map<String, Object> item = cityList.get(position);
            ((IndexHolder) holder).indexText.setText("" + item.get("index"));

            // Same unchecked cast as the hot-city row: each index map needs a List of maps under
            // cityList.
            List<Map<String, Object>> list = (List<Map<String, Object>>) item.get("cityList");
            SelectCityCityListAdapter cityListAdapter = new SelectCityCityListAdapter(context, list);
            cityListAdapter.setOnItemClickListener(new SelectCityCityListAdapter.OnCityItemClickListener() {
                @Override
                public void onItemClick(String cityName, String citySign) {
                    // Forwards the city name and its sign string unchanged.
                    listener.onCitySelected(cityName, citySign);
                }
            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            ((IndexHolder) holder).cityRecycler.setLayoutManager(layoutManager);
            ((IndexHolder) holder).cityRecycler.setAdapter(cityListAdapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type not matched by a named case, including TYPE_INDEX_LIST, gets the index-row
        // layout.
        switch (viewType) {
            case TYPE_LOCATION:
                View locationView = LayoutInflater.from(context).inflate(R.layout.adapter_select_city_location_item, parent, false);
                holder = new LocationHolder(locationView);
                break;
            case TYPE_HOT_CITY:
                View hotCityView = LayoutInflater.from(context).inflate(R.layout.adapter_select_city_hot_city_item, parent, false);
                holder = new HotCityHolder(hotCityView);
                break;
            case TYPE_NOT_OPEN:
                View openView = LayoutInflater.from(context).inflate(R.layout.adapter_select_city_not_open_item, parent, false);
                holder = new NotOpenHolder(openView);
                break;
            default:
                View indexView = LayoutInflater.from(context).inflate(R.layout.adapter_select_city_index_list_item, parent, false);
                holder = new IndexHolder(indexView);
                break;
        }
        return holder;
    }

    /**
     * Holds the location text and the reset control, both wired in onBindViewHolder.
     */
    class LocationHolder extends RecyclerView.ViewHolder {
        TextView locationText;
        AutoLinearLayout resetButton;

        public LocationHolder(View itemView) {
            super(itemView);

            locationText = itemView.findViewById(R.id.select_city_location);
            resetButton = itemView.findViewById(R.id.select_city_reset);
        }
    }

    class HotCityHolder extends RecyclerView.ViewHolder {
        RecyclerView recycler;

        public HotCityHolder(View itemView) {
            super(itemView);

            recycler = itemView.findViewById(R.id.select_city_hot_city_list);
        }
    }

    class NotOpenHolder extends RecyclerView.ViewHolder {
        AutoLinearLayout layout;
        public NotOpenHolder(View itemView) {
            super(itemView);

            layout = itemView.findViewById(R.id.select_city_not_open_layout);
        }
    }

    class IndexHolder extends RecyclerView.ViewHolder {
        TextView indexText;
        RecyclerView cityRecycler;

        public IndexHolder(View itemView) {
            super(itemView);

            indexText = itemView.findViewById(R.id.select_city_index_list_item_index);
            cityRecycler = itemView.findViewById(R.id.select_city_index_list_item_list);
        }
    }


    /**
     * onReset and onLocationSelected come from the location row, and onCitySelected from either
     * nested list.
     */
    public interface OnCitySelectListener {
        void onReset();

        void onLocationSelected(String cityName);

        /**
         * citySign carries the latlng value from hot-city taps and the sign value from index-list
         * taps.
         */
        void onCitySelected(String cityName, String citySign);
    }
}

/*
 * Shows CityItem names in one-line rows and narrows them by a case-insensitive name prefix. The
 * first filter run copies the current items into filteredItems, and every later query matches
 * against that copy. publishResults then replaces items with the result list, so getCount, getItem
 * and getView all read the filtered view. An empty query publishes the full copy again and brings
 * every entry back.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.dallafen.rentcar.city.CityItem;

import java.util.ArrayList;
import java.util.List;

public class CarListAdapter extends BaseAdapter implements Filterable {
    private Context                 context;
    private ItemFilter              filter;
    /**
     * The list on screen: the constructor's list at first, then whatever list the last filter run
     * published.
     */
    private List<CityItem>          items;
    /**
     * Snapshot taken on the first filter run. Queries match against it rather than against the
     * narrowed items, so making the prefix shorter brings entries back.
     */
    private ArrayList<CityItem>     filteredItems;
    public CarListAdapter(List<CityItem> items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is made once and reused, so all queries share the same snapshot.
        if (filter == null) {
            filter = new ItemFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same city gets a different id after the list is filtered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder  holder;
        // A fresh row is inflated and its TextView stored in the tag; a recycled row reads the
        // holder back and skips the lookup.
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CityItem city = items.get(position);
        holder.textView.setText(city.getName());
        return convertView;
    }
    static class ViewHolder {
        public TextView     textView;
    }
    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults       results = new FilterResults();
            // The copy is taken lazily with whatever items holds when filtering first runs; later
            // changes to the caller's list are not seen by the filter.
            if (filteredItems == null) {
                filteredItems = new ArrayList<CityItem>(items);
            }
            // With no query, the snapshot itself is the result, so every entry returns.
            if (constraint == null || constraint.length() == 0) {
                results.count = filteredItems.size();
                results.values = filteredItems;
            } else {
                // The query and each name are lowercased before the startsWith match, so "Be"
                // matches names beginning with "be" or "Be".
                String prefixString = constraint.toString().toLowerCase();
                ArrayList<CityItem> originalItems = filteredItems;
                int count = originalItems.size();
                ArrayList<CityItem> newItems = new ArrayList<CityItem>(count);
                CityItem                        item;
                // Entries that are null or have a null name never match a non-empty query.
                // Example: with Beijing, Berlin and Paris, the query "be" yields Beijing and
                // Berlin, so the count is 2.
                for (int i = 0; i < count; i++) {
                    item = originalItems.get(i);
                    if (item != null && item.getName() != null) {
                        if (item.getName().toLowerCase().startsWith(prefixString)) {
                            newItems.add(item);
                        }
                    }
                }
                results.count = newItems.size();
                results.values = newItems;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults filtered) {
            // The published list replaces items outright.
            items = (List<CityItem>) filtered.values;
            // Matches refresh the list; zero matches invalidate the data set instead.
            if (filtered.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}

/*
 * Shows plain strings in one-line rows and narrows them by a case-insensitive prefix, working the
 * same way as CarListAdapter but matching the strings themselves. The first filter run copies
 * items into filteredItems, and every query matches against that copy. publishResults then
 * replaces items, so getCount, getItem and getView show only the matches. An empty query publishes
 * the full copy.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class StringListAdapter extends BaseAdapter implements Filterable {

    private Context context;
    private StringFilter filter;
    /**
     * The list on screen: the constructor's list until a filter result replaces it.
     */
    private List<String> items;
    /**
     * Copy made on the first filter run and used as the source for every later query, so a shorter
     * prefix can widen the list again.
     */
    private ArrayList<String> filteredItems;

    public StringListAdapter(List<String> items, Context context) {
        super();
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Filter getFilter() {
        // The filter is created once, so all queries share one snapshot.
        if (filter == null) {
            filter = new StringFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when filtering moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringViewHolder holder;
        // Only a new row is inflated and given a holder; a recycled row reuses the TextView stored
        // in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, android.R.layout.simple_list_item_1, null);
            holder = new StringViewHolder();
            holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (StringViewHolder) convertView.getTag();
        }
        String s = items.get(position);
        holder.textView.setText(s);
        return convertView;
    }

    static class StringViewHolder {
        public TextView textView;
    }

    private class StringFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The copy reflects items at the moment filtering first runs; later edits to the
            // caller's list are not picked up.
            if (filteredItems == null) {
                filteredItems = new ArrayList<String>(items);
            }
            // An empty or null query restores the whole snapshot.
            if (constraint == null || constraint.length() == 0) {
                results.count = filteredItems.size();
                results.values = filteredItems;
            } else {
                // The query and each item are lowercased before the startsWith match, so "Sh"
                // matches strings beginning with "sh" or "Sh".
                String prefixString = constraint.toString().toLowerCase();
                ArrayList<String> originalItems = filteredItems;
                int count = originalItems.size();
                ArrayList<String> newItems = new ArrayList<String>(count);
                String item;
                // Null strings never match. Example: with Shanghai, Shenzhen and Xi'an, the query
                // "sh" yields Shanghai and Shenzhen, so the count is 2.
                for (int i = 0; i < count; i++) {
                    item = originalItems.get(i);
                    if (item != null && item != null) {
                        if (item.toLowerCase().startsWith(prefixString)) {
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
            // The published list becomes items, so positions now index into the matches.
            items = (List<String>) filtered.values;
            // A non-empty result triggers a refresh; zero matches invalidate the data set.
            if (filtered.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}

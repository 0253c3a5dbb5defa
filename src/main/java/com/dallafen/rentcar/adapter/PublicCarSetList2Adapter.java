/*
 * Shows a multi-select list of named items, each held as a map with "id", "name" and "state" keys.
 * The checked flag is kept in each map's "state" entry as the string "true" or "false". A row
 * click flips that entry in place, reports the item id and new state to the listener, and redraws
 * the list. The caller's list is therefore changed directly.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class PublicCarSetList2Adapter extends RecyclerView.Adapter {

    private Context context;
    private List<Map<String, Object>> items;

    public PublicCarSetList2Adapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_public_car_set_list_item_two, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(ViewHolder viewHolder, int position) {
        final Map<String, Object> item = items.get(position);
        // The state is turned into a string before comparing, so a Boolean true and the string
        // "true" both count as checked. A missing state becomes "null" and shows as unchecked.
        if((item.get("state") + "").equals("true")){
            viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.ljzc_dx));
        }else {
            viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.zc_dxk));
        }
        viewHolder.nameView.setText(item.get("name") + "");
        // The click handler keeps the item map of the position it was bound to. When the row is
        // rebound, a new listener replaces this one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing at all, and the state is not toggled
                // either.
                if(listener != null){
                    String state = item.get("state") + "";
                    if(state.equals("true")){
                        item.put("state", "false");
                        // The id is turned into a string, so a missing id reaches the listener as
                        // "null".
                        listener.onItemChecked("" + item.get("id"), false);
                    }
                  else {
                        item.put("state", "true");
                        listener.onItemChecked("" + item.get("id"), true);
                    }
                    // The whole list is redrawn so the clicked row's icon matches the state just
                    // written.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.public_car_set_list_item_name);
            imageView = (ImageView) itemView.findViewById(R.id.public_car_set_list_item_img);
        }
    }

    private OnItemCheckedListener listener;
    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnItemCheckedListener{
        void onItemChecked(String id, boolean isChecked);
    }
}

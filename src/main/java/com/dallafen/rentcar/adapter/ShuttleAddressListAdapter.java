/*
 * Lists map search results as rows showing the place name and address, and hands the tapped result
 * to a listener. RecyclerView's create and bind calls pass to createItemView and bindItem. Each
 * row's click handler holds the PoiInfo captured when the row was bound.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.dallafen.rentcar.R;

import java.util.List;

public class ShuttleAddressListAdapter extends RecyclerView.Adapter{

    private Context                 context;
    /**
     * Holds the caller's list itself, not a copy, and reads it on every bind and count.
     */
    private List<PoiInfo>           addresses;

    public ShuttleAddressListAdapter(Context context, List<PoiInfo> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    private OnAddressSelectListener listener;
    public interface OnAddressSelectListener {
        void onAddressSelected(PoiInfo address);
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType){
        View holderView = LayoutInflater.from(context).inflate(R.layout.adapter_shuttle_address_list_item, parent, false);
        ViewHolder holder = new ViewHolder(holderView);
        return holder;
    }

    public void bindItem(final ViewHolder holder, final int position){
        // Captured as final so the click handler reports the object bound to this row, even if the
        // list changes later.
        final PoiInfo address = addresses.get(position);
        holder.nameView.setText(address.name);
        holder.addressView.setText(address.address);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if(listener != null){
                    listener.onAddressSelected(address);
                }
            }
        });
    }

    public void setListener(OnAddressSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so an empty result list shows no rows.
        return addresses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView nameView;
        private TextView addressView;

        /**
         * Finds the name and address views once per holder, so binding a row does no view lookup.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            nameView        = (TextView) itemView.findViewById(R.id.shuttle_address_list_item_name);
            addressView     = (TextView) itemView.findViewById(R.id.shuttle_address_list_item_address);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }
}

/*
 * Lists vouchers in a RecyclerView, inflating one row layout per position and keeping the money
 * text view in each holder. Binding is routed from the framework's untyped onBindViewHolder to a
 * typed overload.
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

public class VouchersListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<Map<String, Object>> vouchersList;

    public VouchersListAdapter(Context context, List<Map<String, Object>> vouchersList) {
        this.context = context;
        this.vouchersList = vouchersList;
    }

    @Override
    public int getItemCount() {
        // Reports one row more than the list holds, so an empty list still yields one row.
        return vouchersList.size() + 1;
    }

    /**
     * ViewHolder here names the nested class below, not RecyclerView.ViewHolder; the narrower
     * return type is allowed because it is a subclass.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_vouchers_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns nothing but this class's ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView moneyText;
        public ViewHolder(View itemView) {
            super(itemView);
            moneyText = (TextView) itemView.findViewById(R.id.vouchers_list_item_money);
        }
    }
}

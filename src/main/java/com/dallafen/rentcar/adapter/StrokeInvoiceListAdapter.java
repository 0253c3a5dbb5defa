/*
 * Shows invoice maps that can be selected, each row with a time range, car name, amount and a
 * selection icon. Selection is kept in each map under the "select" key as text. Tapping the icon
 * flips that value and reports the list, the item's id and the new state to the
 * OnInvoiceSelectListener. notifyDataSetChanged then redraws every row from the updated maps.
 * onCreateViewHolder always creates the item ViewHolder type.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class StrokeInvoiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Map<String, Object>> invoiceList;
    /**
     * It is public and is read only in the non-item branch of onBindViewHolder, where it picks
     * between showing the tip view and showing the loading layout.
     */
    public boolean editMode = false;

    /**
     * Set through setListener. The click handler calls it directly.
     */
    private OnInvoiceSelectListener listener;

    public StrokeInvoiceListAdapter(Context context, List<Map<String, Object>> invoiceList) {
        this.context = context;
        this.invoiceList = invoiceList;
    }

    public void setListener(OnInvoiceSelectListener listener) {
        this.listener = listener;
    }

    class FooterHolder extends RecyclerView.ViewHolder {
        private TextView tipView;
        private LinearLayout loadingLayout;

        protected FooterHolder() {
            super(null);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView, moneyView, nameView;
        private ImageView selectView;

        public ViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.stroke_invoice_list_item_time);
            nameView = view.findViewById(R.id.stroke_invoice_list_item_name);
            moneyView = view.findViewById(R.id.stroke_invoice_list_item_money);
            selectView = view.findViewById(R.id.stroke_invoice_list_item_select);
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same row layout is inflated for every viewType.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_stroke_invoice_list_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // The map is final so that the click handler can read and change the same object.
            final Map<String, Object> item = invoiceList.get(position);
            ((ViewHolder) holder).timeView.setText(item.get("starttime") + " 至 " + item.get("endtime"));
            ((ViewHolder) holder).nameView.setText(item.get("carname") + "");
            ((ViewHolder) holder).moneyView.setText(item.get("carmoney") + "");
            // Appending an empty string makes a Boolean true and a String "true" compare the same
            // way. A missing key becomes "null" and counts as not selected.
            if ((item.get("select") + "").equals("true")) {
                //选中
                ((ViewHolder) holder).selectView.setImageDrawable(context.getResources().getDrawable(R.mipmap.qxdddjxg));
            } else {
                ((ViewHolder) holder).selectView.setImageDrawable(context.getResources().getDrawable(R.mipmap.zc_dxkmr));
            }
            ((ViewHolder) holder).selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read again at tap time from the map, so the toggle always
                    // starts from the current value rather than the value at bind time.
                    if ((item.get("select") + "").equals("true")) {
                        //选中
                        item.put("select", "false");
                        // The third argument is false when the item has just been deselected and
                        // true when it has just been selected. The whole list is passed along so
                        // the listener can see every item's state.
                        listener.onInvoiceSelected(invoiceList, item.get("id") + "", false);
                    } else {
                        item.put("select", "true");
                        listener.onInvoiceSelected(invoiceList, item.get("id") + "", true);
                    }
                    // Redrawing all rows updates the icon from the changed "select" value.
                    notifyDataSetChanged();
                }
            });
        } else if (editMode) {
            ((FooterHolder) holder).loadingLayout.setVisibility(View.GONE);
            ((FooterHolder) holder).tipView.setVisibility(View.VISIBLE);
        } else {
            ((FooterHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
            ((FooterHolder) holder).tipView.setVisibility(View.GONE);
        }
    }

    /**
     * The String id comes from the "id" value through concatenation, so a missing id arrives as
     * "null".
     */
    public interface OnInvoiceSelectListener {
        void onInvoiceSelected(List<Map<String, Object>> list, String id, boolean isDelete);
    }
}

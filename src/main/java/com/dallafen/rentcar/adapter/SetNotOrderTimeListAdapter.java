/*
 * Shows one month as a grid of day cells, each a map with "day", "money" and "type" entries, and
 * lets the user switch future days between two states. The constructor fixes the year, the month
 * and today's date. bindItem colours each cell from its type, greys out days before today, and
 * attaches a click handler. That handler rewrites the cell's "type" in the shared map, repaints
 * the cell in place and tells the listener which way the day switched. Cells whose "day" is null
 * are blank padding.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.DateUtils;

import java.util.List;
import java.util.Map;

public class SetNotOrderTimeListAdapter extends RecyclerView.Adapter {

    private Context                      context;
    private List<Map<String, Object>>    dayList;
    /**
     * Today's date in millis from DateUtils. It is computed once in the constructor, so every
     * past/future check uses the day the adapter was built.
     */
    private long                         todayMillis;
    /**
     * Parsed with Integer.parseInt on every bind and every click, so year and month must be
     * numeric strings.
     */
    private String                       year = "";
    private String                       month = "";

    public SetNotOrderTimeListAdapter(Context context, List<Map<String, Object>> dayList, String year, String month){
        this.context = context;
        this.dayList = dayList;
        this.year = year;
        this.month = month;
        todayMillis = DateUtils.getDateMillis(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());
    }

    private OnDateSelectListener listener;
    public interface OnDateSelectListener {
        /**
         * set is true when a day becomes type "0" and false when it becomes type "1".
         */
        void onSelectChanged(boolean set);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView   dayView;
        private TextView   moneyView;
        private LinearLayout dayLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            dayView   = (TextView) itemView.findViewById(R.id.rent_car_date_day_list_item_day);
            moneyView = (TextView) itemView.findViewById(R.id.rent_car_date_day_list_item_money);
            dayLayout = (LinearLayout) itemView.findViewById(R.id.rent_car_date_day_list_item_layout);
        }
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType){
        View holderView = LayoutInflater.from(context).inflate(R.layout.adapter_rent_car_date_day_list_item, parent, false);
        ViewHolder holder = new ViewHolder(holderView);
        return holder;
    }

    public void bindItem(final ViewHolder holder, final int position){
        final Map<String, Object> dayMap = dayList.get(position);
        // A null day marks a padding cell: it gets no text and a white background.
        if(dayMap.get("day") == null){
            holder.dayView.setText("");
            holder.moneyView.setText("");
            holder.dayLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            holder.dayView.setText(dayMap.get("day") + "");
            // Adds the yuan sign and cuts at the last dot. For example, money 120.00 becomes
            // "￥120.00" and then "￥120". The value is expected to contain a decimal point.
            holder.moneyView.setText(("￥"+dayMap.get("money")).substring(0, ("￥"+dayMap.get("money")).lastIndexOf(".")));

            // Builds this cell's date from the adapter's year and month and the cell's day, in the
            // same form as todayMillis, so the two can be compared directly.
            long currentDateMillis = DateUtils.getDateMillis(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(dayMap.get("day") + ""));
            //不可设置日期
            if(currentDateMillis < todayMillis){
                holder.dayView.setTextColor(context.getResources().getColor(R.color.rent_car_date_gray));
                holder.moneyView.setVisibility(View.GONE);
                holder.dayLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            }else{
                // Type "0" gets the no_rent background. Type "1" gets a white background and a
                // grey price. Types "2" and "3" get the sharing background. Any other type changes
                // no colours.
                switch (dayMap.get("type") + ""){
                case "0":
                    holder.dayView.setTextColor(context.getResources().getColor(R.color.black));
                    holder.moneyView.setVisibility(View.VISIBLE);
                    holder.dayLayout.setBackgroundColor(context.getResources().getColor(R.color.rent_car_date_no_rent));
                    break;
                case "1":
                    holder.dayView.setTextColor(context.getResources().getColor(R.color.black));
                    holder.moneyView.setTextColor(context.getResources().getColor(R.color.rent_car_date_gray));
                    holder.moneyView.setVisibility(View.VISIBLE);
                    holder.dayLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                    break;
                case "2":
                case "3":
                    holder.dayView.setTextColor(context.getResources().getColor(R.color.black));
                    holder.moneyView.setTextColor(context.getResources().getColor(R.color.black));
                    holder.moneyView.setVisibility(View.VISIBLE);
                    holder.dayLayout.setBackgroundColor(context.getResources().getColor(R.color.rent_car_date_sharing));
                    break;
                }
            }
        }

        holder.dayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays 0 for padding cells, and 0 is below todayMillis, so tapping a padding cell
                // does nothing.
                long currentDateMillis = 0;
                if(dayMap.get("day") != null){
                    currentDateMillis = DateUtils.getDateMillis(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(dayMap.get("day") + ""));
                }

                // Only types "0" and "1" toggle. Taps on "2" and "3" are ignored.
                if(currentDateMillis >= todayMillis){
                    if((dayMap.get("type") + "").equals("0")){
                        // Written into the shared map, so the next bind of this position shows the
                        // new state.
                        dayMap.put("type", "1");

                        holder.dayView.setTextColor(context.getResources().getColor(R.color.black));
                        holder.moneyView.setTextColor(context.getResources().getColor(R.color.rent_car_date_gray));
                        holder.moneyView.setVisibility(View.VISIBLE);
                        holder.dayLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                        // The listener is called without a null check, so setListener must run
                        // before a future day is tapped.
                        listener.onSelectChanged(false);

                    }else if((dayMap.get("type") + "").equals("1")){
                        dayMap.put("type", "0");

                        holder.dayView.setTextColor(context.getResources().getColor(R.color.black));
                        holder.moneyView.setVisibility(View.VISIBLE);
                        holder.dayLayout.setBackgroundColor(context.getResources().getColor(R.color.rent_car_date_no_rent));
                        listener.onSelectChanged(true);
                    }
                }
            }
        });
    }

    public void setListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dayList.size();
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

/*
 * Renders one month of a rental calendar as RecyclerView cells, one per map in dayList, where a
 * map with no "day" entry is a blank filler cell. Binding first styles a cell by whether its date
 * is before today and by its "type" value. When selectionEnabled is true, it then paints pick-up,
 * return and in-between markers from "getCar", "repayCar" and "duringDate" over that style. A
 * click on a selectable day sorts that day's "period" list and reports it through
 * DaySelectListener, calling onRentDaySelected and then onPeriodChanged, with the step value read
 * from RentCarReletDateActivity.getCarSelected.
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
import com.dallafen.rentcar.ui.activity.RentCarReletDateActivity;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.MapSortUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 租车
 */
public class ReletCarDateDayListAdapter extends RecyclerView.Adapter<ReletCarDateDayListAdapter.ViewHolder> {
    /**
     * Grid order of cells; each map may carry "day", "money", "type", "period", "getCar",
     * "repayCar" and "duringDate", and getItemCount is its size.
     */
    private List<Map<String, Object>> dayList;

    /**
     * Both year and month are parsed with Integer.parseInt on every bind and click, so they must
     * hold decimal integers or those calls throw NumberFormatException.
     */
    private String year = "";
    private String month = "";
    /**
     * Millis for the current year, month and day, fixed in the constructor; each cell's date is
     * compared against it to decide past versus selectable.
     */
    private long today;

    /**
     * Stays null until setDaySelectListener is called, and the click handler calls it directly, so
     * it must be set before selection is enabled.
     */
    private DaySelectListener listener;

    /**
     * When false, the selection markers are not drawn and clicks do nothing.
     */
    public boolean selectionEnabled = false;
    private Context context;

    public ReletCarDateDayListAdapter(Context context, List<Map<String, Object>> dayList, String year, String month) {
        this.context = context;
        this.dayList = dayList;
        this.year = year;
        this.month = month;
        today = DateUtils.getDateMillis(DateUtils.getYear(), DateUtils.getMonth(), DateUtils.getDay());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is passed
        // only so layout params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_rent_car_date_day_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final Map<String, Object> item = dayList.get(position);
        // Filler cells before the first day of the month get empty text and a white background.
        if (item.get("day") == null) {
            holder.dayText.setText("");
            holder.moneyText.setText("");
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            holder.dayText.setText(item.get("day") + "");
            // Prefixes the yuan sign and cuts at the last dot, e.g. money 120.0 gives "￥120.0" and
            // then "￥120"; a money value whose text has no dot makes lastIndexOf return -1 and
            // substring throw.
            holder.moneyText.setText(("￥" + item.get("money")).substring(0, ("￥" + item.get("money")).lastIndexOf(".")));
            // Past days are greyed with price hidden whatever their type, so the type switch below
            // only styles today and later.
            if (DateUtils.getDateMillis(Integer.parseInt(year), Integer.parseInt(month)
                    , Integer.parseInt(item.get("day") + "")) < today) {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.rent_car_date_gray));
                holder.moneyText.setVisibility(View.GONE);//钱不显示
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
            } else {
                // "0" gets the no-rent background, "1" shows the price on white, "2" is red, and
                // "3" depends on how many periods the day holds.
                switch (item.get("type") + "") {
                    case "0":
                        holder.dayText.setTextColor(context.getResources().getColor(R.color.black));
                        holder.moneyText.setVisibility(View.GONE);//钱不显示
                        holder.layout.setBackgroundColor(context.getResources().getColor(R.color.rent_car_date_no_rent));
                        break;
                    case "1":
                        holder.dayText.setTextColor(context.getResources().getColor(R.color.black));
                        holder.moneyText.setTextColor(context.getResources().getColor(R.color.rent_car_date_gray));
                        holder.moneyText.setVisibility(View.VISIBLE);//钱显示
                        holder.layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                        break;
                    case "2":
                        holder.dayText.setTextColor(context.getResources().getColor(R.color.white));
                        holder.moneyText.setVisibility(View.GONE);//钱不显示
                        holder.layout.setBackgroundColor(context.getResources().getColor(R.color.red));
                        break;
                    case "3":
                        // "period" must be a List of maps here; two or more entries paint the day
                        // red like type "2", while one or none use the half-day drawable.
                        List<Map<String, Object>> list = ((List<Map<String, Object>>) item.get("period"));
                        if (list.size() > 1) {
                            holder.dayText.setTextColor(context.getResources().getColor(R.color.white));
                            holder.moneyText.setVisibility(View.GONE);
                            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.red));
                        } else {
                            holder.dayText.setTextColor(context.getResources().getColor(R.color.black));
                            holder.moneyText.setVisibility(View.GONE);
                            holder.moneyText.setTextColor(context.getResources().getColor(R.color.rent_car_date_no_rent));
                            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.icon_date_half));
                        }
                        break;
                }
            }
        }

        // Runs after the base style so these markers replace it; the checks are ordered so a later
        // match wins, e.g. a day with both getCar and repayCar ends with the left-and-right
        // drawable.
        if (selectionEnabled) {
            //起租
            if ((item.get("getCar") + "").equals("true")) {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.black));
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rent_car_date_select_left));
            }
            //还车
            if ((item.get("repayCar") + "").equals("true")) {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.black));
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rent_car_date_select_right));
            }
            //起租——还车期间
            if ((item.get("duringDate") + "").equals("1")) {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.black));
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rent_car_date_select_all));
            }
            //不可选择
            if ((item.get("duringDate") + "").equals("2")) {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.black));
                holder.layout.setBackgroundColor(context.getResources().getColor(R.color.rent_car_date_no_rent));
            }
            //起租——还车（同一天）
            if ((item.get("getCar") + "").equals("true")
                    && (item.get("repayCar") + "").equals("true")) {
                holder.dayText.setTextColor(context.getResources().getColor(R.color.black));
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rent_car_date_select_left_and_right));
            }
        }

        //日期点击
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays 0 for a filler cell, so the date >= today test below rejects the click.
                long date = 0;
                if (item.get("day") != null) {
                    date = DateUtils.getDateMillis(Integer.parseInt(year), Integer.parseInt(month)
                            , Integer.parseInt(item.get("day") + ""));
                }
                if (selectionEnabled) {
                    // Only today or later, of type "1" or "3", and not marked duringDate "2" can
                    // be picked.
                    if (date >= today && ((item.get("type") + "").equals("1") || (item.get("type") + "").equals("3"))
                            && !(item.get("duringDate") + "").equals("2")) {
                        List<Map<String, Object>> list = ((List<Map<String, Object>>) item.get("period"));
                        // Sorts the day's own period list in place by its "start" entry, so the
                        // map and the listener see the same sorted list.
                        Collections.sort(list, new MapSortUtils.PeriodStartComparator("start"));
                        // When the activity's static step value is 0, the day's repayCar flag is
                        // passed as the changed argument; any other value always passes false.
                        if (RentCarReletDateActivity.getCarSelected == 0) {
                            if ((item.get("repayCar") + "").equals("true")) {
                                listener.onRentDaySelected(RentCarReletDateActivity.getCarSelected, Integer.parseInt(month), Integer.parseInt(item.get("day") + ""), true, list);
                            } else {
                                listener.onRentDaySelected(RentCarReletDateActivity.getCarSelected, Integer.parseInt(month), Integer.parseInt(item.get("day") + ""), false, list);
                            }
                        } else {
                            listener.onRentDaySelected(RentCarReletDateActivity.getCarSelected, Integer.parseInt(month), Integer.parseInt(item.get("day") + ""), false, list);
                        }
                        // An empty period list is reported with month and day 0 instead of the
                        // clicked date.
                        if (list.size() == 0) {
                            listener.onPeriodChanged(item.get("type") + "", list, 0, 0);
                        } else {
                            listener.onPeriodChanged(item.get("type") + "", list, Integer.parseInt(month), Integer.parseInt(item.get("day") + ""));
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; only one receives the callbacks.
     */
    public void setDaySelectListener(DaySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the day text, price text and clickable layout so binding avoids repeated findViewById
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dayText, moneyText;
        private LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            dayText = (TextView) itemView.findViewById(R.id.rent_car_date_day_list_item_day);
            moneyText = (TextView) itemView.findViewById(R.id.rent_car_date_day_list_item_money);
            layout = (LinearLayout) itemView.findViewById(R.id.rent_car_date_day_list_item_layout);
        }
    }

    @Override
    public int getItemCount() {
        // Counts filler cells too, since they occupy grid positions.
        return dayList.size();
    }

    /**
     * onRentDaySelected fires first with the step value, month, day, changed flag and sorted
     * periods; onPeriodChanged follows with the type string and the same list.
     */
    public interface DaySelectListener {
        void onRentDaySelected(int code, int month, int day, boolean changed, List<Map<String, Object>> list);

        void onPeriodChanged(String type, List<Map<String, Object>> list, int month, int day);
    }
}

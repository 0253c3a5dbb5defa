/*
 * Shows a car-rental calendar as a grid and lets the user pick a pickup date and time, then a
 * return date and time. Tapping a day in RentCarDateDayListAdapter opens a popup with an hour
 * wheel and a quarter-hour wheel. The wheel listeners enable or grey out the confirm button by
 * checking the choice against the day's unavailable window and the current time. Confirming stores
 * the choice, re-marks the day maps through updateDayStates and updates the header labels and the
 * rental duration. The selections and the unavailable window are static fields of
 * RentCarSelectDateActivity, so every instance of this fragment reads and writes the same values.
 * The hosting activity is told to redraw after each change, and it receives the final range when
 * the duration bar is tapped.
 */
package com.dallafen.rentcar.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.RentCarDateDayListAdapter;
import com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.widget.WheelView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.currentYear;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.getCarDay;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.getCarHour;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.getCarHourStr;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.getCarIndex;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.getCarMinute;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.getCarMinuteStr;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.getCarMonth;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.getCarOffset;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.getCarSequence;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.getCarTimeSet;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.getCarYear;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.hasGetCarDate;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.hasRepayCarDate;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.rentCarDay;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.rentCarHour;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.rentCarHourStr;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.rentCarIndex;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.rentCarMinute;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.rentCarMinuteStr;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.rentCarMonth;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.rentCarOffset;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.rentCarSequence;
import static com.dallafen.rentcar.ui.activity.RentCarSelectDateActivity.rentCarYear;

/**
 * The adapter reports day taps and unavailable periods back through DaySelectListener. The
 * fragment answers by opening the time popup and by rewriting the day maps held in dayList.
 */
public class RentCatSelectDateFragment extends Fragment {
    /**
     * Holds the ButterKnife binding made in onCreateView so that onDestroyView can release the
     * bound views; it is null until onCreateView runs.
     */
    Unbinder unbinder;
    /**
     * Calendar grid from the fragment's own layout; it is also the anchor view the time popup is
     * shown over.
     */
    @BindView(R.id.rent_car_date_day_list)
    RecyclerView mList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rent_car_date, container, false);
        // Binding must come before bindViews, because bindViews sets the layout manager and
        // adapter on mList; bindClickListeners in turn needs the header views that bindViews looks
        // up.
        unbinder = ButterKnife.bind(this, root);
        bindViews();
        bindClickListeners();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the ButterKnife references to the destroyed view hierarchy; mList must not be used
        // after this point.
        unbinder.unbind();
    }

    /**
     * Year and month text passed through to the adapter; they stay empty strings when the fragment
     * has no arguments.
     */
    private String year = "";
    private String month = "";
    /**
     * True only when the second newInstance overload passed state = true; onActivityCreated then
     * reapplies the pickup limits for the stored pickup date.
     */
    private boolean hasPreselected;

    /**
     * monthList feeds the adapter. dayList is the structure that updateDayStates and the
     * pickup-header click rewrite: a list of month maps, each with a "month" value and a "dayList"
     * of day maps keyed by "day", "type", "getCar", "repayCar" and "duringDate".
     */
    private List<Map<String, Object>> monthList;
    private List<Map<String, Object>> dayList;//日历数据

    /**
     * Packs the lists and the year and month text into the argument Bundle. Without a "state"
     * entry, onCreate reads false from getBoolean and no preselection is applied.
     */
    public static RentCatSelectDateFragment newInstance(List<Map<String, Object>> monthList, String year, String month, List<Map<String, Object>> dayList) {
        RentCatSelectDateFragment fragment = new RentCatSelectDateFragment();
        Bundle args = new Bundle();
        args.putString("year", year);
        args.putString("month", month);
        // The cast needs the list object itself to implement Serializable, as ArrayList does;
        // otherwise it throws ClassCastException here.
        args.putSerializable("list", (Serializable) monthList);
        args.putSerializable("dayList", (Serializable) dayList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the four-argument factory, plus the "state" flag that onActivityCreated uses to
     * restore the pickup limits.
     */
    public static RentCatSelectDateFragment newInstance(List<Map<String, Object>> monthList, String year, String month, List<Map<String, Object>> dayList, boolean state) {
        RentCatSelectDateFragment fragment = new RentCatSelectDateFragment();
        Bundle args = new Bundle();
        args.putString("year", year);
        args.putString("month", month);
        args.putBoolean("state", state);
        args.putSerializable("list", (Serializable) monthList);
        args.putSerializable("dayList", (Serializable) dayList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in bindViews. notifyDataChanged forwards to it, so that method must not be called
     * before onCreateView.
     */
    private RentCarDateDayListAdapter dayListAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // These are unchecked casts: the Bundle returns what newInstance stored, so the
            // element types are whatever the caller supplied.
            monthList = (List<Map<String, Object>>) getArguments().getSerializable("list");
            dayList = (List<Map<String, Object>>) getArguments().getSerializable("dayList");
            month = getArguments().getString("month");
            year = getArguments().getString("year");
            hasPreselected = getArguments().getBoolean("state");
        } else {
            // Empty lists keep the loops in updateDayStates and in the pickup-header click from
            // failing on null when no arguments were set.
            monthList = new ArrayList<>();
            dayList = new ArrayList<>();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so bindViews has already looked up repayCarTimeText, which
        // case 0 of updateDayStates reads and may reset.
        if (hasPreselected) {
            updateDayStates(0, getCarMonth, getCarDay);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast result is assigned to a DateChangeListener field, so RentCarSelectDateActivity
        // implements that interface. Attaching this fragment to any other activity throws
        // ClassCastException here.
        listener = (RentCarSelectDateActivity) activity;
    }

    //    设置窗口透明度，用于背景变暗
    private void setWindowAlpha(float alpha) {
        // Changes the alpha of the whole activity window. showTimePicker sets 0.5 when the popup
        // appears, and the popup's dismiss listener sets 1 again.
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    //    更新日期选择状态:0=取车，1=还车，2=重新标记租期
    private void updateDayStates(int type, int month, int day) {
        // Case 0 applies the limits after a pickup date (month, day) is chosen. Case 1 marks the
        // range up to the chosen return date. Case 2 re-marks the range from the getCar and
        // repayCar flags already stored and ignores month and day. The duringDate values written
        // here are "0" for range ends and for days outside the range, "1" for days strictly inside
        // it, and "2" for days that case 0 blocks.
        switch (type) {
            case 0: {//选择取车后，取车日之前的日期及之后第一个不可用日以后的日期不能再选
                // Raised at the first day after pickup that ends the forward range. It stays
                // raised across later months, so every day after that cutoff is blocked and loses
                // any return mark.
                boolean repay_flag = false;
                for (int i = 0; i < dayList.size(); i++) {
                    Map<String, Object> _map = dayList.get(i);
                    int _month = Integer.parseInt(_map.get("month") + "");
                    List<Map<String, Object>> list = (List<Map<String, Object>>) _map.get("dayList");
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        Map<String, Object> dayMap = list.get(i1);
                        // Blank grid cells carry no "day" value and are skipped, so
                        // Integer.parseInt never sees the text "null".
                        if (dayMap.get("day") == null) continue;
                        int _day = Integer.parseInt(dayMap.get("day") + "");

                        //取车日之前的日期
                        if (_month < month) {
                            dayMap.put("duringDate", "2");
                            dayMap.put("repayCar", "false");//不是结束日
                        }
                        if (_month == month && _day < day) {
                            dayMap.put("duringDate", "2");
                            dayMap.put("repayCar", "false");//不是结束日
                        }

                        //取车日
                        if (_month == month && _day == day) {
                            // Only the pickup day gets getCar "true". Every other day is reset to
                            // "false", so a previous pickup mark is cleared; once the cutoff has
                            // passed, a later day also loses its return mark.
                            dayMap.put("getCar", "true");//是开始日
                        } else {
                            dayMap.put("getCar", "false");//不是开始日
                            if (repay_flag) {
                                dayMap.put("repayCar", "false");//不是结束日
                            }
                        }

                        //取车时间早于当天不可预订时段时，之后的日期不能作为还车日
                        if (_month == month && _day == day) {
                            // Start of the stored unavailable window as epoch millis. getCarOffset
                            // and rentCarOffset fill the month and day positions, and
                            // getCarSequence and rentCarSequence fill the hour and minute, as set
                            // in onPeriodChanged.
                            long unavailableStart = DateUtils.getMillis(currentYear, getCarOffset, rentCarOffset, getCarSequence, rentCarSequence);
                            // Uses the month and day arguments as the pickup date. The minute
                            // comes from the text, so "30" gives 30, not wheel index 2.
                            long getCarTime = DateUtils.getMillis(currentYear, month, day, getCarHour, Integer.parseInt(getCarMinuteStr));

                            // This case applies when the pickup day itself has type "3" and the
                            // pickup time lies before the window. The window then cuts the rental
                            // off on that same day: the flag is raised, the day is skipped, and
                            // every later day becomes blocked. Example: with the window starting
                            // 5/3 12:00 and a pickup at 5/3 09:00, getCarTime < unavailableStart,
                            // so 5/4 onward is blocked.
                            if (("" + dayMap.get("type")).equals("3") && !repay_flag && (getCarTime < unavailableStart)) {
                                repay_flag = true;
                                // A kept return date later than this cutoff day is discarded: the
                                // shared return month and day become -1 and the label goes back to
                                // the prompt text. The prompt-text test skips this step when no
                                // return was chosen yet.
                                if (!("" + repayCarTimeText.getText()).equals("请选择还车时间")
                                        && DateUtils.getDateMillis(currentYear, _month, _day) < DateUtils.getDateMillis(currentYear, rentCarMonth, rentCarDay)) {
                                    hasRepayCarDate = false;
                                    rentCarMonth = -1;
                                    rentCarDay = -1;
                                    repayCarTimeText.setText("请选择还车时间");
                                }
                                continue;
                            }
                        }
                        // The first day after pickup whose type is not "1" ends the selectable
                        // range. A type "3" day stays selectable as the last possible return day;
                        // a day of any other type is blocked itself. Example: pickup 5/3, with 5/4
                        // type "1", 5/5 type "3" and 5/6 type "1". Then 5/4 is untouched, 5/5
                        // stays selectable and raises the flag, and 5/6 gets "2".
                        if (((_month == month && _day > day) || (_month > month))
                                && !("" + dayMap.get("type")).equals("1") && !repay_flag) {
                            if (!("" + dayMap.get("type")).equals("3")) {
                                dayMap.put("duringDate", "2");
                            }
                            repay_flag = true;
                            if (!("" + repayCarTimeText.getText()).equals("请选择还车时间")
                                    && DateUtils.getDateMillis(currentYear, _month, _day) < DateUtils.getDateMillis(currentYear, rentCarMonth, rentCarDay)) {
                                hasRepayCarDate = false;
                                rentCarMonth = -1;
                                rentCarDay = -1;
                                repayCarTimeText.setText("请选择还车时间");
                            }
                        } else {
                            // Days after the cutoff, in this month or later ones, are blocked;
                            // days before pickup already got "2" above.
                            if (repay_flag) dayMap.put("duringDate", "2");
                        }
                    }
                }
                break;
            }
            case 1: {//还车时间选择，标记租车期间的日期
                // isStart is raised at the first getCar day and isEnd at the return day. Walking
                // the days in list order therefore splits them into before, inside and after the
                // range.
                boolean isStart = false, isEnd = false;
                for (int k = 0; k < dayList.size(); k++) {
                    Map<String, Object> _map = dayList.get(k);
                    int _month = Integer.parseInt(_map.get("month") + "");
                    List<Map<String, Object>> list = (List<Map<String, Object>>) _map.get("dayList");
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        Map<String, Object> dayMap = list.get(i1);
                        if (dayMap.get("day") == null) continue;
                        int _day = Integer.parseInt(dayMap.get("day") + "");
                        // The tapped return day gets repayCar "true" and all other days get
                        // "false". When the return day is also the pickup day, isEnd is raised at
                        // once, so no day is marked "1" and later days get "0".
                        if (_month == month && _day == day) {
                            dayMap.put("repayCar", "true");//是结束日
                            if (("" + dayMap.get("getCar")).equals("true") && ("" + dayMap.get("repayCar")).equals("true")) {
                                isEnd = true;
                            }
                        } else {
                            dayMap.put("repayCar", "false");//不是结束日
                        }
                        // The pickup day becomes "0" and the loop continues, so the checks below
                        // never mark it "1".
                        if (("" + dayMap.get("getCar")).equals("true") && !isStart) {
                            isStart = true;
                            dayMap.put("duringDate", "0");
                            continue;
                        } else {
                            // The first return-marked day after pickup closes the range with "0".
                            if (("" + dayMap.get("repayCar")).equals("true") && !isEnd) {
                                isEnd = true;
                                dayMap.put("duringDate", "0");
                            }
                        }
                        // Example: pickup 5/3 and return 5/6 give 5/3 "0", 5/4 and 5/5 "1", 5/6
                        // "0", and later days "0" unless case 0 blocked them with "2". Days before
                        // pickup are left unchanged.
                        if (isStart && !isEnd) dayMap.put("duringDate", "1");
                        if (isStart && isEnd && !("" + dayMap.get("duringDate")).equals("2"))
                            dayMap.put("duringDate", "0");
                    }
                }
                break;
            }
            case 2: {//重新选择取车后，按已有的取车日和还车日重新标记租车期间
                // Uses the same marking walk as case 1, but reads the existing getCar and repayCar
                // flags instead of setting repayCar. This lets it redraw a range after a new
                // pickup when a return date was kept.
                boolean isStart = false, isEnd = false;
                for (int k = 0; k < dayList.size(); k++) {
                    Map<String, Object> _map = dayList.get(k);
                    List<Map<String, Object>> list = (List<Map<String, Object>>) _map.get("dayList");
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        Map<String, Object> dayMap = list.get(i1);
                        if (dayMap.get("day") == null) continue;
                        if (("" + dayMap.get("getCar")).equals("true") && !isStart) {
                            isStart = true;
                            dayMap.put("duringDate", "0");
                            continue;
                        } else {
                            if (("" + dayMap.get("repayCar")).equals("true") && !isEnd) {
                                isEnd = true;
                                dayMap.put("duringDate", "0");
                            }
                        }
                        if (isStart && !isEnd) dayMap.put("duringDate", "1");
                        if (isStart && isEnd && !("" + dayMap.get("duringDate")).equals("2"))
                            dayMap.put("duringDate", "0");
                    }
                }
                break;
            }
        }
    }

    /**
     * Set by onRentDaySelected just before showTimePicker. They tell the popup and its listeners
     * whether to write the pickup or the return fields, and which date the wheels refer to.
     */
    private int pickerType;//0=取车时间设置，1=还车时间设置
    private int selectedMonth;
    private int selectedDay;

    /**
     * list holds the tapped day's unavailable periods, each a map with "start" and "end" text;
     * onRentDaySelected calls this only with zero or one entry. The popup writes into the shared
     * static fields as the wheels move, and commits only when the confirm button's tag is "1".
     */
    private void showTimePicker(final List<Map<String, Object>> list) {//弹出时间选择
        final View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_rent_car_select_time_layout, null);
        final PopupWindow popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setFocusable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // However the popup is closed, this listener restores the window alpha that is set to 0.5
        // at the end of this method.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);//恢复背景
            }
        });
        final TextView timeText = (TextView) popView.findViewById(R.id.rent_car_select_time_text);
        final TextView confirmBt = (TextView) popView.findViewById(R.id.rent_car_select_time_confirm);
        final TextView cancelBt = (TextView) popView.findViewById(R.id.rent_car_select_time_cancel);
        final TextView statusTv = (TextView) popView.findViewById(R.id.rent_car_select_time_status_text);
        final WheelView hourLayout = (WheelView) popView.findViewById(R.id.rent_car_select_time_hour_wheel);
        final WheelView minuteLayout = (WheelView) popView.findViewById(R.id.rent_car_select_time_minute_wheel);

        // The header shows the tapped month and day with currentYear; the year does not come from
        // the tapped cell.
        timeText.setText(currentYear + "年" + selectedMonth + "月" + selectedDay + "日");

        //显示当天不可预订的时段
        if (list.size() > 0) {
            statusTv.setVisibility(View.VISIBLE);
            String str = "";
            for (Map<String, Object> map : list) {
                str += map.get("start") + "-" + map.get("end") + ",";
            }
            str = str.substring(0, str.lastIndexOf(","));
            statusTv.setText("该天" + str + "不可预订");
        } else {
            statusTv.setVisibility(View.GONE);
        }

        // The hour wheel lists "00" to "23", so a selected index equals the hour. The minute wheel
        // has four quarter-hour entries, so its index is not the minute, and the code parses the
        // selected text whenever it needs minutes.
        hourLayout.setData(hourList);
        minuteLayout.setData(minuteList);

        int currentHour = DateUtils.getCurrentHour();
        int currentMinute = DateUtils.getCurrentMinute();
        switch (pickerType) {
            case 0: {//取车默认时间：当前时间往后推两个小时
                // Suggested pickup on today's date: the hour moves two hours ahead, or three when
                // the minute is past 45. Late hours wrap to the next day's early indexes: 21:50
                // gives index 0, 22:10 gives 0 and 23:10 gives 1. On another date the current hour
                // is kept, plus one when the minute is past 45, with 23 wrapping to 0.
                if (currentMinute > 45) {
                    if (selectedMonth == DateUtils.getCurrentMonth() && selectedDay == DateUtils.getCurrentDay()) {
                        if (currentHour >= 21) {
                            switch (currentHour) {
                                case 21:
                                    hourLayout.setDefault(0);
                                    break;
                                case 22:
                                    hourLayout.setDefault(1);
                                    break;
                                case 23:
                                    hourLayout.setDefault(2);
                                    break;
                            }
                        } else {
                            // Example: today at 14:50 gives hour 17, and the minute rule below
                            // picks index 0 ("00"), so the suggestion is 17:00.
                            currentHour += 3;
                            hourLayout.setDefault(currentHour);
                        }
                    } else {
                        if (currentHour == 23) {
                            hourLayout.setDefault(0);
                        } else {
                            currentHour += 1;
                            hourLayout.setDefault(currentHour);
                        }
                    }
                } else {
                    if (selectedMonth == DateUtils.getCurrentMonth() && selectedDay == DateUtils.getCurrentDay()) {
                        if (currentHour >= 22) {
                            switch (currentHour) {
                                case 22:
                                    hourLayout.setDefault(0);
                                    break;
                                case 23:
                                    hourLayout.setDefault(1);
                                    break;
                            }
                        } else {
                            currentHour += 2;
                            hourLayout.setDefault(currentHour);
                        }
                    } else
                        hourLayout.setDefault(currentHour);
                }
                // Rounds up to the next quarter: minutes 0–14 select "15", 15–29 select "30",
                // 30–44 select "45", and 45–59 select "00". The extra hour above applies only when
                // the minute is above 45, so 14:45 today gives 16:00 and 14:10 today gives 16:15.
                if (currentMinute >= 0 && currentMinute < 15)
                    minuteLayout.setDefault(1);
                else if (currentMinute >= 15 && currentMinute < 30)
                    minuteLayout.setDefault(2);
                else if (currentMinute >= 30 && currentMinute < 45)
                    minuteLayout.setDefault(3);
                else
                    minuteLayout.setDefault(0);
                break;
            }
            case 1: {//还车默认时间：选择的是取车当天时当前时间往后推4个小时，否则沿用取车时间
                // Suggested return when the tapped date is the pickup date: the hour moves four
                // hours ahead of the current time, or five when the minute is past 45. Late hours
                // wrap to small indexes, so 19:50 gives 0 and 23:10 gives 3. On any other date the
                // wheels start at the stored pickup time.
                if (selectedMonth == getCarMonth && selectedDay == getCarDay) {
                    if (currentMinute > 45) {
                        if (selectedMonth == getCarMonth && selectedDay == getCarDay) {
                            if (currentHour >= 19) {
                                switch (currentHour) {
                                    case 19:
                                        hourLayout.setDefault(0);
                                        break;
                                    case 20:
                                        hourLayout.setDefault(1);
                                        break;
                                    case 21:
                                        hourLayout.setDefault(2);
                                        break;
                                    case 22:
                                        hourLayout.setDefault(3);
                                        break;
                                    case 23:
                                        hourLayout.setDefault(4);
                                        break;
                                }
                            } else {
                                currentHour += 5;
                                hourLayout.setDefault(currentHour);
                            }
                        } else {
                            currentHour += 1;
                            hourLayout.setDefault(currentHour);
                        }
                    } else {
                        if (selectedMonth == getCarMonth && selectedDay == getCarDay) {
                            if (currentHour >= 20) {
                                switch (currentHour) {
                                    case 20:
                                        hourLayout.setDefault(0);
                                        break;
                                    case 21:
                                        hourLayout.setDefault(1);
                                        break;
                                    case 22:
                                        hourLayout.setDefault(2);
                                        break;
                                    case 23:
                                        hourLayout.setDefault(3);
                                        break;
                                }
                            } else {
                                currentHour += 4;
                                hourLayout.setDefault(currentHour);
                            }
                        } else
                            hourLayout.setDefault(currentHour);
                    }
                    if (currentMinute >= 0 && currentMinute < 15)
                        minuteLayout.setDefault(1);
                    else if (currentMinute >= 15 && currentMinute < 30)
                        minuteLayout.setDefault(2);
                    else if (currentMinute >= 30 && currentMinute < 45)
                        minuteLayout.setDefault(3);
                    else
                        minuteLayout.setDefault(0);
                } else {
                    // getCarHour is an hour index and getCarMinute is a minute-wheel index, both
                    // recorded when the pickup was set, so both can go straight to setDefault.
                    hourLayout.setDefault(getCarHour);
                    minuteLayout.setDefault(getCarMinute);
                }

                break;
            }
        }

        //滚轮设置默认值后，延迟读取选中的时间并校验是否可预订
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (pickerType) {
                    case 0: {
                        getCarHour = hourLayout.getSelected();
                        getCarHourStr = hourLayout.getSelectedText();
                        getCarMinute = minuteLayout.getSelected();
                        getCarMinuteStr = minuteLayout.getSelectedText();
                        if (list.size() != 0) {
                            // These checks run only when the tapped day has an unavailable period.
                            // Example with a window of 12:30–14:15: hour 13 lies inside it; hour
                            // 12 at minute 30 or 45 is at or after the start; hour 14 at minute 00
                            // or 15 is at or before the end.
                            if (getCarHour > getCarSequence && getCarHour < getCarIndex) {
                                confirmBt.setTag("2");
                                confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                            } else if (getCarHour == getCarSequence && Double.parseDouble(getCarMinuteStr) >= rentCarSequence) {
                                confirmBt.setTag("2");
                                confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                            }
                            if (getCarHour == getCarIndex && Double.parseDouble(getCarMinuteStr) <= rentCarIndex) {
                                confirmBt.setTag("2");
                                confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                            }
                        }
                        break;
                    }
                    case 1: {
                        // Same checks as the pickup case, but applied to the return fields.
                        rentCarHour = hourLayout.getSelected();
                        rentCarHourStr = hourLayout.getSelectedText();
                        rentCarMinute = minuteLayout.getSelected();
                        rentCarMinuteStr = minuteLayout.getSelectedText();
                        if (list.size() != 0) {
                            if (rentCarHour > getCarSequence && rentCarHour < getCarIndex) {
                                confirmBt.setTag("2");
                                confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                            } else if (rentCarHour == getCarSequence && Double.parseDouble(rentCarMinuteStr) >= rentCarSequence) {
                                confirmBt.setTag("2");
                                confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                            }
                            if (rentCarHour == getCarIndex && Double.parseDouble(rentCarMinuteStr) <= rentCarIndex) {
                                confirmBt.setTag("2");
                                confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                            }
                        }
                        break;
                    }
                }
            }
        }, 200);


        // Each settled hour change stores the hour in the pickup or return fields, then recomputes
        // the confirm state. Tag "1" with red text enables confirm; tag "2" with gray text
        // disables it.
        hourLayout.setOnSelectListener(new WheelView.OnWheelSelectListener() {// 添加回调
            @Override
            public void onSelected(int posn, String text) {
                switch (pickerType) {
                    case 0: {
                        getCarHour = posn;
                        getCarHourStr = text;
                        break;
                    }
                    case 1: {
                        rentCarHour = posn;
                        rentCarHourStr = text;
                        break;
                    }
                }
                // When the unavailable window lies on today's date, the choice is compared in
                // epoch millis with the current time and the window, using the new hour and the
                // minute shown on the minute wheel. Example: now 10:00 and window 12:00–14:00;
                // 11:00 enables confirm, 13:00 disables it, 15:00 enables it.
                if (getCarOffset == DateUtils.getCurrentMonth() && rentCarOffset == DateUtils.getCurrentDay()) {
                    //当前时间
                    long now = DateUtils.getMillis(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay(), DateUtils.getCurrentHour(), DateUtils.getCurrentMinute());
                    //不可预订时段开始
                    long unavailableStart = DateUtils.getMillis(currentYear, getCarOffset, rentCarOffset, getCarSequence, rentCarSequence);
                    //不可预订时段结束
                    long unavailableEnd = DateUtils.getMillis(currentYear, getCarOffset, rentCarOffset, getCarIndex, rentCarIndex);
                    //选择时间
                    long selectTime = DateUtils.getMillis(currentYear, selectedMonth, selectedDay, posn, Integer.parseInt(minuteLayout.getSelectedText()));

                    if (now <= unavailableStart) {//选择时间需在当前时间与不可预订时段之间，或在不可预订时段之后
                        if ((selectTime > now && selectTime < unavailableStart) || selectTime > unavailableEnd) {
                            confirmBt.setTag("1");
                            confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                        } else {
                            confirmBt.setTag("2");
                            confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                        }
                    } else {//当前时间在不可预订时段内时，选择时间需在时段结束之后；已过时段时需在当前时间之后
                        if (now > unavailableStart && now < unavailableEnd) {
                            if (selectTime > unavailableEnd) {
                                confirmBt.setTag("1");
                                confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                            } else {
                                confirmBt.setTag("2");
                                confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                            }
                        } else if (now > unavailableEnd) {
                            if (selectTime > now) {
                                confirmBt.setTag("1");
                                confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                            } else {
                                confirmBt.setTag("2");
                                confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                            }
                        }
                    }
                } else {
                    // Otherwise, when the tapped date is the window's date, the hour and minute
                    // are compared with the window's bounds directly. A boundary hour is blocked
                    // only on the side that lies inside the window.
                    if (selectedMonth == getCarOffset && selectedDay == rentCarOffset) {
                        if (posn > getCarSequence && posn < getCarIndex) {
                            confirmBt.setTag("2");
                            confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                        } else {
                            confirmBt.setTag("1");
                            confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                            if (posn == getCarSequence && Double.parseDouble(minuteLayout.getSelectedText()) >= rentCarSequence) {
                                confirmBt.setTag("2");
                                confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                            }
                            if (posn == getCarIndex && Double.parseDouble(minuteLayout.getSelectedText()) <= rentCarIndex) {
                                confirmBt.setTag("2");
                                confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                            }
                        }
                    }
                    // On today's date a pickup must not be earlier than the current time, and a
                    // return must not be earlier than the stored pickup time. At the current or
                    // pickup hour the minutes decide, read from the stored minute text. These
                    // checks run after the window check and overwrite its tag.
                    if (selectedMonth == DateUtils.getCurrentMonth() && selectedDay == DateUtils.getCurrentDay()) {
                        switch (pickerType) {
                            case 0: {
                                if (posn < DateUtils.getCurrentHour()) {
                                    confirmBt.setTag("2");
                                    confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                                } else if (posn == DateUtils.getCurrentHour()) {
                                    if (Double.parseDouble(getCarMinuteStr) < DateUtils.getCurrentMinute()) {
                                        confirmBt.setTag("2");
                                        confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                                    } else {
                                        confirmBt.setTag("1");
                                        confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                                    }
                                } else {
                                    confirmBt.setTag("1");
                                    confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                                }
                                break;
                            }
                            case 1: {
                                if (posn < getCarHour) {
                                    confirmBt.setTag("2");
                                    confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                                } else if (posn == getCarHour) {
                                    if (Double.parseDouble(rentCarMinuteStr) < Double.parseDouble(getCarMinuteStr)) {
                                        confirmBt.setTag("2");
                                        confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                                    } else {
                                        confirmBt.setTag("1");
                                        confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                                    }
                                } else {
                                    confirmBt.setTag("1");
                                    confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                                }
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onSelecting(int posn, String text) {
            }
        });

        // Mirrors the hour listener for the minute wheel. It stores the minute index and text,
        // then repeats the same checks using the new minute text with the hour read from the hour
        // wheel or from the shared fields.
        minuteLayout.setOnSelectListener(new WheelView.OnWheelSelectListener() {// 添加回调
            @Override
            public void onSelected(int posn, String text) {
                switch (pickerType) {
                    case 0: {
                        getCarMinute = posn;
                        getCarMinuteStr = text;
                        break;
                    }
                    case 1: {
                        rentCarMinute = posn;
                        rentCarMinuteStr = text;
                        break;
                    }
                }
                if (getCarOffset == DateUtils.getCurrentMonth() && rentCarOffset == DateUtils.getCurrentDay()) {
                    //当前时间
                    long now = DateUtils.getMillis(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay(), DateUtils.getCurrentHour(), DateUtils.getCurrentMinute());
                    //不可预订时段开始
                    long unavailableStart = DateUtils.getMillis(currentYear, getCarOffset, rentCarOffset, getCarSequence, rentCarSequence);
                    //不可预订时段结束
                    long unavailableEnd = DateUtils.getMillis(currentYear, getCarOffset, rentCarOffset, getCarIndex, rentCarIndex);
                    //选择时间
                    long selectTime = DateUtils.getMillis(currentYear, selectedMonth, selectedDay, hourLayout.getSelected(), Integer.parseInt(text));

                    if (now <= unavailableStart) {//选择时间需在当前时间与不可预订时段之间，或在不可预订时段之后
                        if ((selectTime > now && selectTime < unavailableStart) || selectTime > unavailableEnd) {
                            confirmBt.setTag("1");
                            confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                        } else {
                            confirmBt.setTag("2");
                            confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                        }
                    } else {//当前时间在不可预订时段内时，选择时间需在时段结束之后；已过时段时需在当前时间之后
                        if (now > unavailableStart && now < unavailableEnd) {
                            if (selectTime > unavailableEnd) {
                                confirmBt.setTag("1");
                                confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                            } else {
                                confirmBt.setTag("2");
                                confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                            }
                        } else if (now > unavailableEnd) {
                            if (selectTime > now) {
                                confirmBt.setTag("1");
                                confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                            } else {
                                confirmBt.setTag("2");
                                confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                            }
                        }
                    }
                } else {
                    // Here pickerType chooses which stored hour is tested, since the minute wheel
                    // alone does not know the hour.
                    if (selectedMonth == getCarOffset && selectedDay == rentCarOffset) {
                        switch (pickerType) {
                            case 0: {
                                if (getCarHour > getCarSequence && getCarHour < getCarIndex) {
                                    confirmBt.setTag("2");
                                    confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                                } else {
                                    confirmBt.setTag("1");
                                    confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                                    if (getCarHour == getCarSequence && Double.parseDouble(text) >= rentCarSequence) {
                                        confirmBt.setTag("2");
                                        confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                                    }
                                    if (getCarHour == getCarIndex && Double.parseDouble(text) <= rentCarIndex) {
                                        confirmBt.setTag("2");
                                        confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                                    }
                                }
                                break;
                            }
                            case 1: {
                                if (rentCarHour > getCarSequence && rentCarHour < getCarIndex) {
                                    confirmBt.setTag("2");
                                    confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                                } else {
                                    confirmBt.setTag("1");
                                    confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                                    if (rentCarHour == getCarSequence && Double.parseDouble(text) >= rentCarSequence) {
                                        confirmBt.setTag("2");
                                        confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                                    }
                                    if (rentCarHour == getCarIndex && Double.parseDouble(text) <= rentCarIndex) {
                                        confirmBt.setTag("2");
                                        confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                                    }
                                }
                                break;
                            }
                        }
                    }

                    // Example: pickup today at 10:30 and a return tapped on today's date with hour
                    // 10; minute "15" disables confirm, while "30" or "45" enables it.
                    if (selectedMonth == DateUtils.getCurrentMonth() && selectedDay == DateUtils.getCurrentDay()) {
                        switch (pickerType) {
                            case 0: {
                                if (getCarHour < DateUtils.getCurrentHour()) {
                                    confirmBt.setTag("2");
                                    confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                                } else if (getCarHour == DateUtils.getCurrentHour()) {
                                    if (Double.parseDouble(text) < DateUtils.getCurrentMinute()) {
                                        confirmBt.setTag("2");
                                        confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                                    } else {
                                        confirmBt.setTag("1");
                                        confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                                    }
                                } else {
                                    confirmBt.setTag("1");
                                    confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                                }
                                break;
                            }
                            case 1: {
                                if (rentCarHour < getCarHour) {
                                    confirmBt.setTag("2");
                                    confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                                } else if (rentCarHour == getCarHour) {
                                    if (Double.parseDouble(text) < Double.parseDouble(getCarMinuteStr)) {
                                        confirmBt.setTag("2");
                                        confirmBt.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
                                    } else {
                                        confirmBt.setTag("1");
                                        confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                                    }
                                } else {
                                    confirmBt.setTag("1");
                                    confirmBt.setTextColor(getResources().getColor(R.color.text_red));
                                }
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onSelecting(int posn, String text) {
            }
        });

        // Runs the final checks for the committed choice. Each rejection shows a toast and closes
        // the popup without changing the stored date. On success the code stores the date,
        // re-marks the days, updates the labels and duration, then calls onRefresh and closes the
        // popup.
        confirmBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (("" + confirmBt.getTag()).equals("1")) {
                    switch (pickerType) {
                        case 0: {
                            // Absolute millis make the window test work for any tapped date, since
                            // the window carries its own month and day. Both bounds are inclusive.
                            long selectTime = DateUtils.getMillis(currentYear, selectedMonth, selectedDay, hourLayout.getSelected(), Integer.parseInt(minuteLayout.getSelectedText()));
                            long unavailableStart = DateUtils.getMillis(currentYear, getCarOffset, rentCarOffset, getCarSequence, rentCarSequence);
                            long unavailableEnd = DateUtils.getMillis(currentYear, getCarOffset, rentCarOffset, getCarIndex, rentCarIndex);
                            if (selectTime >= unavailableStart && selectTime <= unavailableEnd) {
                                Toast.makeText(getActivity(), "该时间不可预订", Toast.LENGTH_SHORT).show();
                                popWindow.dismiss();
                                return;
                            }
                            if (selectTime < System.currentTimeMillis()) {
                                Toast.makeText(getActivity(), "不能选择过去时间", Toast.LENGTH_SHORT).show();
                                popWindow.dismiss();
                                return;
                            }
                            // 2 * 3600 * 1000 is 7,200,000 ms. Example: at 10:00, choosing 11:45
                            // leaves 6,300,000 ms and is refused, while 12:00 leaves exactly
                            // 7,200,000 and passes.
                            if (selectTime - System.currentTimeMillis() < (2 * 3600 * 1000)) {
                                Toast.makeText(getActivity(), "用车时间需提前2小时", Toast.LENGTH_SHORT).show();
                                popWindow.dismiss();
                                return;
                            }
                            long periodEnd = DateUtils.getMillis(currentYear, getCarOffset, rentCarOffset, getCarIndex, rentCarIndex);
                            // A pickup less than two hours after the window's end is refused too;
                            // the 0 < test limits this rule to times after the end. Example: with
                            // the window ending at 14:00, 15:30 is refused and 16:00 passes.
                            if (0 < selectTime - periodEnd && (selectTime - periodEnd) < (2 * 3600 * 1000)) {
                                Toast.makeText(getActivity(), "用车时间需提前2小时", Toast.LENGTH_SHORT).show();
                                popWindow.dismiss();
                                return;
                            }
                            // getCarTimeSet = 1 records that the pickup is set. The return-header
                            // click reads it to decide whether to reapply the pickup limits.
                            getCarMonth = selectedMonth;
                            getCarDay = selectedDay;
                            getCarTimeSet = 1;
                            getCarLayout.setBackgroundColor(getResources().getColor(R.color.white));
                            repayCarLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rent_car_date_select_bottom));
                            getCarHour = hourLayout.getSelected();
                            getCarHourStr = hourLayout.getSelectedText();
                            getCarMinute = minuteLayout.getSelected();
                            getCarMinuteStr = minuteLayout.getSelectedText();

                            // Must run after the pickup hour and minute text are stored, because
                            // case 0 builds the pickup time from them and compares it with the
                            // window.
                            updateDayStates(0, selectedMonth, selectedDay);
                            getCarTimeText.setText(getCarMonth + "月" + getCarDay + "日 " + getCarHourStr + ":" + getCarMinuteStr);
                            getCarTimeText.setTextColor(getResources().getColor(R.color.gray));
                            repayCarTimeText.setTextColor(getResources().getColor(R.color.red));
                            // A kept return that now falls before the new pickup, compared by
                            // month and then by day, is discarded and its label reset. Example: a
                            // new pickup of 5/8 with a return of 5/6 clears the return.
                            if (rentCarMonth == -1 && rentCarDay == -1)
                                repayCarTimeText.setText("请选择还车时间");
                            if (getCarMonth > rentCarMonth) {
                                hasRepayCarDate = false;
                                rentCarMonth = -1;
                                rentCarDay = -1;
                                repayCarTimeText.setText("请选择还车时间");
                            }
                            if (getCarMonth == rentCarMonth && getCarDay > rentCarDay) {
                                hasRepayCarDate = false;
                                rentCarMonth = -1;
                                rentCarDay = -1;
                                repayCarTimeText.setText("请选择还车时间");
                            }
                            // When a return date survives and the adapter reported state false for
                            // the tapped day, case 2 redraws the range between the new pickup and
                            // the kept return.
                            if (hasRepayCarDate && !hasGetCarDate) {
                                updateDayStates(2, selectedMonth, selectedDay);
                            }
                            getCarYear = currentYear;
                            // With no return, the duration is hidden and its bar is tagged "1",
                            // which the bar's click listener ignores. Otherwise the duration is
                            // recomputed from both labels.
                            if (("" + repayCarTimeText.getText()).equals("请选择还车时间")) {
                                rentTimeText.setText("(00天00小时00分)");
                                rentTimeText.setVisibility(View.GONE);
                                rentTimeLayout.setTag("1");
                                rentTimeLayout.setBackgroundColor(getResources().getColor(R.color.rent_car_date_gray));
                            } else {
                                String gCarTimeStr = getCarTimeText.getText().toString().trim();
                                String rCarTimeStr = repayCarTimeText.getText().toString().trim();
                                // Labels hold month and day, a space, then "HH:mm". The part after
                                // the first space, split on ":", gives the hour and minute; for
                                // example, a label ending in " 09:30" yields 9 and 30.
                                String[] gCar = gCarTimeStr.substring(gCarTimeStr.indexOf(" ") + 1, gCarTimeStr.length()).split(":");
                                String[] rCar = rCarTimeStr.substring(rCarTimeStr.indexOf(" ") + 1, rCarTimeStr.length()).split(":");
                                rentTimeText.setText("(" + DateUtils.formatDuration(getCarYear, getCarMonth, getCarDay, Integer.parseInt(gCar[0]), Integer.parseInt(gCar[1]),
                                        rentCarYear, rentCarMonth, rentCarDay, Integer.parseInt(rCar[0]), Integer.parseInt(rCar[1])) + ")");
                                rentTimeText.setVisibility(View.VISIBLE);
                                rentTimeLayout.setTag("2");
                                rentTimeLayout.setBackgroundColor(getResources().getColor(R.color.text_red));
                            }
                            break;
                        }
                        case 1: {
                            // Reads the wheels again so that the return fields match what is shown
                            // at the moment of confirming.
                            rentCarHour = hourLayout.getSelected();
                            rentCarHourStr = hourLayout.getSelectedText();
                            rentCarMinute = minuteLayout.getSelected();
                            rentCarMinuteStr = minuteLayout.getSelectedText();
                            long getTime = DateUtils.getMillis(currentYear, getCarMonth, getCarDay, getCarHour, Integer.parseInt(getCarMinuteStr));
                            long unavailableStart = DateUtils.getMillis(currentYear, getCarOffset, rentCarOffset, getCarSequence, rentCarSequence);
                            long unavailableEnd = DateUtils.getMillis(currentYear, getCarOffset, rentCarOffset, getCarIndex, rentCarIndex);
                            long repayTime = DateUtils.getMillis(currentYear, selectedMonth, selectedDay, rentCarHour, Integer.parseInt(rentCarMinuteStr));
                            // A return earlier than the pickup, compared in millis, is refused;
                            // equal times pass.
                            if (getTime > repayTime) {
                                Toast.makeText(getActivity(), "还车时间不能小于取车时间", Toast.LENGTH_SHORT).show();
                                popWindow.dismiss();
                                return;
                            }
                            // A range that starts before the window and ends after it would span
                            // unavailable time, so it is refused. Example: pickup 5/3 10:00,
                            // window 5/4 12:00–14:00, return 5/5 09:00.
                            if (getTime < unavailableStart && repayTime > unavailableEnd) {
                                Toast.makeText(getActivity(), "期间有不可预订时段", Toast.LENGTH_SHORT).show();
                                popWindow.dismiss();
                                return;
                            }
                            rentCarMonth = selectedMonth;
                            rentCarDay = selectedDay;
                            // The range marking uses the date just tapped. hasRepayCarDate is set
                            // afterwards; it is the flag that lets a later pickup commit redraw
                            // the kept range with case 2.
                            updateDayStates(1, selectedMonth, selectedDay);
                            hasRepayCarDate = true;
                            repayCarTimeText.setText(rentCarMonth + "月" + rentCarDay + "日 " + rentCarHourStr + ":" + rentCarMinuteStr);
                            // rentCarYear takes currentYear, as getCarYear did when the pickup was
                            // confirmed, so formatDuration sees both ends in the same year.
                            rentCarYear = RentCarSelectDateActivity.currentYear;

                            rentTimeText.setText("(" + DateUtils.formatDuration(getCarYear, getCarMonth, getCarDay, getCarHour, Integer.parseInt(getCarMinuteStr),
                                    rentCarYear, rentCarMonth, rentCarDay, rentCarHour, Integer.parseInt(rentCarMinuteStr)) + ")");
                            rentTimeText.setVisibility(View.VISIBLE);
                            rentTimeLayout.setTag("2");
                            rentTimeLayout.setBackgroundColor(getResources().getColor(R.color.text_red));
                            break;
                        }
                    }
                    // onRefresh lets the activity redraw after the static fields and the day maps
                    // changed; it runs after both pickup and return commits.
                    listener.onRefresh();
                    popWindow.dismiss();
                }
            }
        });

        cancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // Dims the activity window behind the popup, which opens centred over the calendar grid.
        setWindowAlpha(0.5f);//设置背景变暗
        popWindow.showAtLocation(mList, Gravity.CENTER, 0, 0);


    }

    /**
     * Copy of the periods from the most recent type "3" callback.
     */
    private List<Map<String, Object>> unavailablePeriods;

    /**
     * Header views that belong to the activity's layout and are found in bindViews. The pickup and
     * return labels also serve as the source of the times parsed for the duration.
     */
    TextView getCarTimeText, repayCarTimeText, rentTimeText;
    LinearLayout getCarLayout, repayCarLayout, rentTimeLayout;

    /**
     * Wheel contents built in bindViews; their order defines the index values stored in the shared
     * hour and minute index fields.
     */
    private ArrayList<String> hourList;
    private ArrayList<String> minuteList;


    /**
     * Looks the views up through getActivity(), so the activity must have set a content view
     * containing these ids before onCreateView runs. A missing id leaves a null field, and
     * bindClickListeners then fails on it.
     */
    private void bindViews() {
        getCarTimeText = (TextView) getActivity().findViewById(R.id.rent_car_select_date_get_car_time);
        getCarLayout = (LinearLayout) getActivity().findViewById(R.id.rent_car_select_date_get_car_layout);
        repayCarTimeText = (TextView) getActivity().findViewById(R.id.rent_car_select_date_repay_car_time);
        repayCarLayout = (LinearLayout) getActivity().findViewById(R.id.rent_car_select_date_repay_car_layout);
        rentTimeText = (TextView) getActivity().findViewById(R.id.rent_car_select_date_time);
        rentTimeLayout = (LinearLayout) getActivity().findViewById(R.id.rent_car_select_date_time_layout);

        dayListAdapter = new RentCarDateDayListAdapter(getActivity(), monthList, year, month);
        dayListAdapter.selectionEnabled = true;//可点击
        dayListAdapter.setDaySelectListener(new RentCarDateDayListAdapter.DaySelectListener() {
            @Override
            public void onRentDaySelected(int type, int month, int day, boolean state, List<Map<String, Object>> noDateList) {
                // Stores which side (type) was tapped, the date, and the adapter's state flag
                // before any popup opens, because showTimePicker and its listeners read these
                // fields.
                pickerType = type;
                selectedMonth = month;
                selectedDay = day;
                hasGetCarDate = state;
                // The popup opens only when the day has fewer than two unavailable periods; with
                // two or more periods the tap does nothing here.
                if (noDateList.size() < 2) {
                    showTimePicker(noDateList);
                }
            }

            @Override
            public void onPeriodChanged(String type, List<Map<String, Object>> periods, int offset1, int offset2) {
                // Only type "3" periods update the window. Each period is a map with "start" and
                // "end" text in "HH:mm" form.
                if (type.equals("3")) {
                    unavailablePeriods = new ArrayList<>();
                    unavailablePeriods.addAll(periods);
                    if (unavailablePeriods.size() != 0) {
                        // Example: periods 09:00–10:00 and 15:00–16:30 give one window from 09:00
                        // to 16:30; a third period would not be included.
                        if (unavailablePeriods.size() > 1) {//多于一段时取第一段的开始和第二段的结束
                            String start = periods.get(0).get("start") + "";
                            String end = periods.get(1).get("end") + "";
                            String[] s = start.split(":");
                            String[] e = end.split(":");
                            // The window's start hour and minute go to getCarSequence and
                            // rentCarSequence, and its end hour and minute go to getCarIndex and
                            // rentCarIndex. Every time check in the popup reads them from these
                            // shared fields.
                            getCarSequence = Integer.parseInt(s[0]);
                            rentCarSequence = Integer.parseInt(s[1]);
                            getCarIndex = Integer.parseInt(e[0]);
                            rentCarIndex = Integer.parseInt(e[1]);
                        } else {
                            String start = periods.get(0).get("start") + "";
                            String end = periods.get(0).get("end") + "";
                            String[] s = start.split(":");
                            String[] e = end.split(":");
                            getCarSequence = Integer.parseInt(s[0]);
                            rentCarSequence = Integer.parseInt(s[1]);
                            getCarIndex = Integer.parseInt(e[0]);
                            rentCarIndex = Integer.parseInt(e[1]);
                        }
                        // offset1 and offset2 are stored as the window's month and day. They
                        // change only when the period list is not empty, so an empty list keeps
                        // the previous window.
                        getCarOffset = offset1;
                        rentCarOffset = offset2;
                    }
                }
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 7);
        mList.setLayoutManager(gridLayoutManager);
        mList.setAdapter(dayListAdapter);

        //时间选择器
        hourList = new ArrayList<>();
        hourList.add("00");
        hourList.add("01");
        hourList.add("02");
        hourList.add("03");
        hourList.add("04");
        hourList.add("05");
        hourList.add("06");
        hourList.add("07");
        hourList.add("08");
        hourList.add("09");
        hourList.add("10");
        hourList.add("11");
        hourList.add("12");
        hourList.add("13");
        hourList.add("14");
        hourList.add("15");
        hourList.add("16");
        hourList.add("17");
        hourList.add("18");
        hourList.add("19");
        hourList.add("20");
        hourList.add("21");
        hourList.add("22");
        hourList.add("23");

        minuteList = new ArrayList<>();
        minuteList.add("00");
        minuteList.add("15");
        minuteList.add("30");
        minuteList.add("45");

    }

    /**
     * These header listeners switch between pickup and return mode and send the final range to the
     * activity.
     */
    private void bindClickListeners() {
        getCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back to pickup mode sets getCarTimeSet to 0, so the next return-header
                // click reapplies the pickup limits.
                getCarTimeSet = 0;
                for (int i = 0; i < dayList.size(); i++) {
                    Map<String, Object> _map = dayList.get(i);
                    List<Map<String, Object>> list = (List<Map<String, Object>>) _map.get("dayList");
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        Map<String, Object> dayMap = list.get(i1);
                        // Every day not inside the current range becomes "0", which lifts the "2"
                        // blocks that case 0 set. A missing key reads as "null" and is reset too,
                        // while range days keep "1".
                        String duringDate = "" + dayMap.get("duringDate");
                        if (!duringDate.equals("1"))
                            dayMap.put("duringDate", "0");
                    }
                }
                listener.onRefresh();
                getCarTimeText.setTextColor(getResources().getColor(R.color.red));
                repayCarTimeText.setTextColor(getResources().getColor(R.color.gray));
                getCarLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rent_car_date_select_bottom));
                repayCarLayout.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });

        repayCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Return mode needs a pickup first; this check uses the label's prompt text rather
                // than the stored date.
                if (("" + getCarTimeText.getText()).equals("请选择取车时间")) {
                    Toast.makeText(getActivity(), "请选择取车时间", Toast.LENGTH_SHORT).show();
                } else {
                    // The limits are reapplied only after a switch back to pickup mode, using the
                    // stored pickup date, because the pickup-header click lifted them.
                    if (getCarTimeSet != 1) {
                        getCarTimeSet = 1;
                        updateDayStates(0, getCarMonth, getCarDay);
                        listener.onRefresh();
                        getCarTimeText.setTextColor(getResources().getColor(R.color.gray));
                        repayCarTimeText.setTextColor(getResources().getColor(R.color.red));
                        getCarLayout.setBackgroundColor(getResources().getColor(R.color.white));
                        repayCarLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rent_car_date_select_bottom));
                    }
                }
            }
        });

        rentTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fragment sets tag "2" only after computing a duration, so both labels then
                // hold times that parse. The range is handed to the activity with the hours and
                // minutes parsed from the labels.
                if (("" + rentTimeLayout.getTag()).equals("2")) {
                    String gCarTimeStr = getCarTimeText.getText().toString().trim();
                    String rCarTimeStr = repayCarTimeText.getText().toString().trim();
                    String[] gCar = gCarTimeStr.substring(gCarTimeStr.indexOf(" ") + 1, gCarTimeStr.length()).split(":");
                    String[] rCar = rCarTimeStr.substring(rCarTimeStr.indexOf(" ") + 1, rCarTimeStr.length()).split(":");
                    listener.onSelectionChanged(
                            getCarYear, getCarMonth, getCarDay, Integer.parseInt(gCar[0]), Integer.parseInt(gCar[1]),
                            rentCarYear, rentCarMonth, rentCarDay, Integer.parseInt(rCar[0]), Integer.parseInt(rCar[1]));
                }
            }
        });
    }

    /**
     * Lets the activity redraw the grid after the shared day maps change; it works only after
     * onCreateView has created the adapter.
     */
    public void notifyDataChanged() {
        dayListAdapter.notifyDataSetChanged();
    }

    /**
     * Implemented by the hosting activity. onRefresh is called after a commit or a mode switch,
     * and onSelectionChanged receives the full pickup and return times when the duration bar is
     * tapped.
     */
    public interface DateChangeListener {
        void onRefresh();
        void onSelectionChanged(int getCarYear, int getCarMonth, int getCarDay, int getCarHour, int getCarMinute, int rentCarYear, int rentCarMonth, int rentCarDay, int rentCarHour, int rentCarMinute);
    }

    /**
     * Set in onAttach from the hosting activity, so every call reaches that activity.
     */
    private DateChangeListener listener;
}

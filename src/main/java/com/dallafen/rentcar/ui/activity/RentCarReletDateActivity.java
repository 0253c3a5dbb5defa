/*
 * Lets the user pick a return date and time across three month pages, checks that choice against
 * the car's limits, works out the price and the day count, and hands the results back to the
 * caller. onCreate binds the views and then runs initData, setupPageListener and loadMonths in
 * that order. initData reads the intent maps and either restores or clears the public static
 * selection fields that this screen shares with the month fragments. loadMonths builds one
 * RentCatReletDateFragment per month, from a cached list or from the getCarUseTime response. The
 * fragments report back through onDatesUpdated and onDatesConfirmed, and onDatesConfirmed returns
 * the updated "saveMap" with result code 2.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.PublicFragmentPagerAdapter;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.ui.fragment.RentCatReletDateFragment;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the DateSelectCallback of its fragments. onDatesUpdated fans a change out to every month
 * page, and onDatesConfirmed receives the final pickup and return fields as separate year, month,
 * day, hour and minute ints.
 */
public class RentCarReletDateActivity extends AppCompatActivity implements RentCatReletDateFragment.DateSelectCallback {

    /**
     * ButterKnife fills these view fields in onCreate's bind call, so they are null before that
     * call; initData touches several of them and must run after bind.
     */
    @BindView(R.id.rent_car_select_date_time_layout)
    LinearLayout mSelectDateTimeLayout;
    @BindView(R.id.rent_car_select_date_switch_left)
    ImageView mSwitchLeft;
    @BindView(R.id.rent_car_select_date_month)
    TextView mMonth;
    @BindView(R.id.rent_car_select_date_switch_right)
    ImageView mSwitchRight;
    @BindView(R.id.rent_car_select_date_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rent_car_select_date_time)
    TextView mSelectDateTime;
    //页卡内容
    private List<Fragment> fragments;
    //适配器
    private PublicFragmentPagerAdapter pagerAdapter;

    /**
     * Created in initData and used only by loadMonths, so initData has to run first.
     */
    private RentCarApi scheduleApi;
    /**
     * Index of the shown month page, from 0 to 2. The arrow clicks change it, and the page
     * listener overwrites it with the selected position.
     */
    private int currentPage = 0;
    /**
     * Set to 1 when a saved selection is restored and back to 0 by resetSelection.
     */
    public static int getCarSelected = 0;          //选择的情况
    /**
     * saveData comes from the "saveMap" extra; onDatesConfirmed mutates it and sends it back as
     * the result. carInfo comes from the "map" extra and is only read.
     */
    private Map<String, Object> saveData, carInfo;
    @BindView(R.id.rent_car_select_date_get_car_layout)
    LinearLayout mGetCarLayout;
    @BindView(R.id.rent_car_select_date_repay_car_layout)
    LinearLayout mRepayCarLayout;
    @BindView(R.id.rent_car_select_date_get_car_time)
    TextView mGetCarTime;
    @BindView(R.id.rent_car_select_date_repay_car_time)
    TextView mRepayCarTime;

    /**
     * Public static selection state. Being static, it outlives a single activity instance, so
     * initData either restores it from saveData or clears it, and onDestroy clears it again.
     */
    public static int currentYear = 0;                      //当前年份
    public static boolean getCarChosen = false;             //选择取车时间
    public static boolean repayCarSelected = false;           //选择还车时间
    /**
     * -1 marks a pickup field that has not been chosen yet; resetSelection restores that sentinel.
     */
    public static int getCarYear = -1, getCarMonth = -1, getCarDay = -1, getCarHour = -1, getCarMinute = -1;            //取车的时间
    /**
     * repayCarMinuteIndex is filled from the "rentCarMinute" key and written back to that same key
     * unchanged in onDatesConfirmed.
     */
    public static int repayCarYear = -1, repayCarMonth = -1, repayCarDay = -1, repayCarHour = -1, repayCarMinuteIndex = -1;       //还车的时间
    public static int reservedMonth = -1, reservedDay = -1;            //不可预订时段所在的月、日
    public static int reservedStartHour = -1, reservedStartMinute = -1;            //不可预订时段的开始时间
    public static int reservedEndHour = -1, reservedEndMinute = -1;            //不可预订时段的结束时间
    /**
     * The relet point is the start of the "addUseTime" and "addDayNumber" values computed at the
     * end of onDatesConfirmed; its minute is taken from reletMinuteStr there, not from
     * reletMinute.
     */
    public static int reletYear = -1, reletMonth = -1, reletDay = -1, reletHour = -1, reletMinute = -1;            //续租的时间
    /**
     * Two-digit text forms of the chosen times, with "00" as the unset default.
     */
    public static String getCarHourText = "00", getCarMinuteText = "00";
    public static String repayCarHourText = "00", repayCarMinuteText = "00";
    public static String reletMinuteStr = "00";
    private String carId = "";
    private String deliveryStart = "";
    private String deliveryEnd = "";
    /**
     * minHour and maxHour are durations in hours. onDatesConfirmed compares them with the whole
     * hours of the chosen range.
     */
    private int minHour;
    private int maxHour;
    /**
     * Flags read from carInfo; onDatesConfirmed tests each for the value 1 or 0 to choose which
     * delivery-day rules apply.
     */
    private int isWorkingDay;
    private int isWeekend;
    /**
     * Month maps, each with "year", "month" and "dayList" keys. Fragments are built from indexes 0
     * to 2, so at least three entries are needed.
     */
    private List<Map<String, Object>> monthList;

    /**
     * Each carInfo value is turned to text with + "" before parseInt, so a missing key becomes
     * "null" and parseInt throws NumberFormatException; the same holds for the saveData keys in
     * the restore branch.
     */
    private void initData() {
        saveData = (Map<String, Object>) getIntent().getSerializableExtra("saveMap");
        carInfo = (Map<String, Object>) getIntent().getSerializableExtra("map");
        carId = carInfo.get("id") + "";
        minHour = Integer.parseInt(carInfo.get("minhour") + "");
        maxHour = Integer.parseInt(carInfo.get("maxhour") + "");
        isWorkingDay = Integer.parseInt(carInfo.get("IsWorkingDay") + "");
        isWeekend = Integer.parseInt(carInfo.get("IsWeekend") + "");
        deliveryStart = carInfo.get("DeliveryStart") + "";
        deliveryEnd = carInfo.get("DeliveryEnd") + "";

        // The first page is shown at start, so only the forward arrow is visible.
        mSwitchLeft.setVisibility(View.GONE);
        mSwitchRight.setVisibility(View.VISIBLE);

        // The label starts at offset 0, and currentYear is taken from DateUtils here. After this,
        // the page listener reparses it from the label text.
        String text = DateUtils.formatMonthOffset(currentPage);
        mMonth.setText(text);
        currentYear = DateUtils.getYear();

        fragments = new ArrayList<>();
        scheduleApi = new RentCarApi(this);

        // A non-null "getCarTime" means a range was confirmed before. Its values are restored into
        // the static fields; otherwise every static field is reset.
        if (saveData.get("getCarTime") != null) {
            getCarSelected = 1;
            // Grays the pickup text and gives the return field red text and the selection
            // background, marking return as the active field.
            mGetCarTime.setTextColor(getResources().getColor(R.color.gray));
            mRepayCarTime.setTextColor(getResources().getColor(R.color.red));
            mGetCarLayout.setBackgroundColor(getResources().getColor(R.color.white));
            mRepayCarLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rent_car_date_select_bottom));

            mGetCarTime.setText(saveData.get("getCarTime") + "");
            mRepayCarTime.setText(saveData.get("rentCarTime") + "");

            getCarChosen = true;
            repayCarSelected = true;

            // Saved values arrive as strings and are parsed back. The "rentCar*" keys fill the
            // repayCar* fields.
            getCarYear = Integer.parseInt(saveData.get("getCarYear") + "");
            getCarMonth = Integer.parseInt(saveData.get("getCarMonth") + "");
            getCarDay = Integer.parseInt(saveData.get("getCarDay") + "");
            getCarHour = Integer.parseInt(saveData.get("getCarHour") + "");
            getCarMinute = Integer.parseInt(saveData.get("getCarMinute") + "");

            repayCarYear = Integer.parseInt(saveData.get("rentCarYear") + "");
            repayCarMonth = Integer.parseInt(saveData.get("rentCarMonth") + "");
            repayCarDay = Integer.parseInt(saveData.get("rentCarDay") + "");
            repayCarHour = Integer.parseInt(saveData.get("rentCarHour") + "");
            repayCarMinuteIndex = Integer.parseInt(saveData.get("rentCarMinute") + "");

            getCarHourText = saveData.get("getCarHourStr") + "";
            getCarMinuteText = saveData.get("getCarMinuteStr") + "";

            repayCarHourText = saveData.get("rentCarHourStr") + "";
            repayCarMinuteText = saveData.get("rentCarMinuteStr") + "";

            // The relet fields are filled only in this branch. In the other branch they keep their
            // -1 sentinel, and onDatesConfirmed still passes them to DateUtils.
            reletYear = Integer.parseInt(saveData.get("reletYear") + "");
            reletMonth = Integer.parseInt(saveData.get("reletMonth") + "");
            reletDay = Integer.parseInt(saveData.get("reletDay") + "");
            reletHour = Integer.parseInt(saveData.get("reletHour") + "");
            reletMinute = Integer.parseInt(saveData.get("reletMinute") + "");
            reletMinuteStr = saveData.get("reletMinuteStr") + "";

            // The previously chosen range text is shown again, and the select bar is tagged "2"
            // with a red background.
            mSelectDateTime.setText(saveData.get("selectTime") + "");

            mSelectDateTime.setVisibility(View.VISIBLE);
            mSelectDateTimeLayout.setTag("2");
            mSelectDateTimeLayout.setBackgroundColor(getResources().getColor(R.color.text_red));

        } else {
            // With no saved range, clearing here keeps values left by an earlier instance out of
            // this one.
            resetSelection();
        }


    }

    /**
     * Returns every static selection field except currentYear to its unset value: -1 for numbers
     * and "00" for text. onDestroy zeroes currentYear on its own.
     */
    private void resetSelection() {
        getCarSelected = 0;
        getCarChosen = false;
        repayCarSelected = false;
        getCarYear = -1;
        getCarMonth = -1;
        getCarDay = -1;
        getCarHour = -1;
        getCarMinute = -1;
        repayCarYear = -1;
        repayCarMonth = -1;
        repayCarDay = -1;
        repayCarHour = -1;
        repayCarMinuteIndex = -1;
        reservedMonth = -1;
        reservedDay = -1;
        reservedEndHour = -1;
        reservedEndMinute = -1;
        reservedStartHour = -1;
        reservedStartMinute = -1;
        getCarHourText = "00";
        getCarMinuteText = "00";
        repayCarHourText = "00";
        repayCarMinuteText = "00";
        reletYear = -1;
        reletMonth = -1;
        reletDay = -1;
        reletHour = -1;
        reletMinute = -1;
        reletMinuteStr = "00";
    }

    /**
     * Keeps currentPage, the month label, currentYear and the arrow visibility in step with the
     * pager, whether the page changes by swipe or by an arrow click.
     */
    private void setupPageListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                mMonth.setText(DateUtils.formatMonthOffset(currentPage));
                // The year is the label text before its last "年", so a label written as year
                // digits + 年 + month + 月 yields those year digits. A label without "年" makes
                // lastIndexOf return -1 and substring throw.
                currentYear = Integer.parseInt((mMonth.getText() + "").substring(0, (mMonth.getText() + "").lastIndexOf("年")));
                // Only positions 0 to 2 are handled, matching the three fragments. The first page
                // hides the back arrow, and the last page hides the forward arrow.
                switch (position) {
                    case 0:
                        mSwitchLeft.setVisibility(View.GONE);
                        mSwitchRight.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mSwitchLeft.setVisibility(View.VISIBLE);
                        mSwitchRight.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mSwitchLeft.setVisibility(View.VISIBLE);
                        mSwitchRight.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Fills the pager by one of two paths. It reuses a cached month list when "changeTime" is
     * "true"; otherwise it fetches availability for carId and merges in any previously chosen
     * days.
     */
    private void loadMonths() {
        // "list2" is written into saveData by onDatesConfirmed whenever the "changeTime" key is
        // present. This path rebuilds the pages from it without a network call and without padding
        // again.
        if (saveData.get("changeTime") != null && saveData.get("changeTime").equals("true")) {
            List<Map<String, Object>> l = (List<Map<String, Object>>) saveData.get("list2");
            monthList = new ArrayList<>();
            monthList.addAll(l);
            // Each fragment gets its own month's dayList plus the whole monthList, so the page can
            // see the other months' cells.
            fragments.add(RentCatReletDateFragment.newInstance((List<Map<String, Object>>) monthList.get(0).get("dayList"), monthList.get(0).get("year") + "", monthList.get(0).get("month") + "", monthList));
            fragments.add(RentCatReletDateFragment.newInstance((List<Map<String, Object>>) monthList.get(1).get("dayList"), monthList.get(1).get("year") + "", monthList.get(1).get("month") + "", monthList));
            fragments.add(RentCatReletDateFragment.newInstance((List<Map<String, Object>>) monthList.get(2).get("dayList"), monthList.get(2).get("year") + "", monthList.get(2).get("month") + "", monthList));

            pagerAdapter = new PublicFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            // With three pages, a limit of 2 keeps every page attached whichever one is current.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setAdapter(pagerAdapter);

            // Returning here skips the network request below.
            return;
        }
        scheduleApi.getCarUseTime(new ResultSubscriber<Map<String, Object>>(this, mMonth) {
            @Override
            public void onSuccess(Map<String, Object> objectMap) {
                // The response's "data" list is copied into a fresh monthList, so later padding
                // and merging change monthList and not the list object itself.
                List<Map<String, Object>> l = (List<Map<String, Object>>) objectMap.get("data");

                monthList = new ArrayList<>();
                monthList.addAll(l);

                // Restores the previous selection. For every cell whose month and day match an
                // entry of the saved "list", the cell's contents are replaced in place by that
                // entry, so its flags and money carry over. Matching ignores the year, and the
                // first matching entry wins.
                if (saveData.get("list") != null) {
                    List<Map<String, Object>> temp = (List<Map<String, Object>>) saveData.get("list");
                    for (int j = 0; j < monthList.size(); j++) {
                        Map<String, Object> map1 = monthList.get(j);
                        List<Map<String, Object>> dayList = (List<Map<String, Object>>) map1.get("dayList");
                        // parseInt needs a "month" in every saved entry. onDatesConfirmed sets
                        // "month" on every map it adds to "list", so the entries it writes meet
                        // this.
                        int m1 = Integer.parseInt(map1.get("month") + "");
                        for (Map<String, Object> map2 : dayList) {
                            int d1 = Integer.parseInt(map2.get("day") + "");
                            for (Map<String, Object> map3 : temp) {
                                int m2 = Integer.parseInt(map3.get("month") + "");
                                int d2 = Integer.parseInt(map3.get("day") + "");
                                if (m1 == m2 && d1 == d2) {
                                    map2.clear();
                                    map2.putAll(map3);
                                    break;
                                }
                            }
                        }
                    }
                }


                // Padding happens after the merge, so month and day matching runs on real cells
                // only. Index k is used as a month offset from today, so monthList must start with
                // the current month.
                for (int k = 0; k < monthList.size(); k++) {
                    List<Map<String, Object>> dayList = (List<Map<String, Object>>) monthList.get(k).get("dayList");
                    padMonthCells(dayList, k);
                }

                fragments.add(RentCatReletDateFragment.newInstance((List<Map<String, Object>>) monthList.get(0).get("dayList"), monthList.get(0).get("year") + "", monthList.get(0).get("month") + "", monthList));
                fragments.add(RentCatReletDateFragment.newInstance((List<Map<String, Object>>) monthList.get(1).get("dayList"), monthList.get(1).get("year") + "", monthList.get(1).get("month") + "", monthList));
                // The extra true argument goes to the third page only when a saved list exists.
                if (saveData.get("list") != null)
                    fragments.add(RentCatReletDateFragment.newInstance((List<Map<String, Object>>) monthList.get(2).get("dayList"), monthList.get(2).get("year") + "", monthList.get(2).get("month") + "", monthList, true));
                else
                    fragments.add(RentCatReletDateFragment.newInstance((List<Map<String, Object>>) monthList.get(2).get("dayList"), monthList.get(2).get("year") + "", monthList.get(2).get("month") + "", monthList));

                pagerAdapter = new PublicFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                mViewPager.setOffscreenPageLimit(2);
                mViewPager.setAdapter(pagerAdapter);

            }

            // Left empty; completion needs no extra handling here.
            @Override
            public void onFinish() {

            }
        }, carId);
    }

    // Pads the day list with empty cells so the month starts and ends on full weeks
    private void padMonthCells(List<Map<String, Object>> dayList, int addMonth) {
        // Calendar's DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. If the 1st falls on a
        // Wednesday (4), three empty cells go in front; if the last day is a Friday (6), one empty
        // cell goes at the end. Every empty cell is a map with no keys.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, addMonth);
        c.set(Calendar.DAY_OF_MONTH, 1);

        int week = c.get(Calendar.DAY_OF_WEEK);
        for (int i = 0; i < week - 1; i++)
            dayList.add(0, new HashMap<String, Object>());

        // getActualMaximum gives the real length of that month, including February in a leap year,
        // so the trailing padding follows the true last day.
        int maxDaysOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, maxDaysOfMonth);

        int lastWeek = c.get(Calendar.DAY_OF_WEEK);
        for (int i = 0; i < 7 - lastWeek; i++)
            dayList.add(new HashMap<String, Object>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: bind must precede initData, which touches views; initData must precede
        // loadMonths, which needs saveData, scheduleApi and the fragments list.
        super.onCreate(savedInstanceState);
        // 绑定当前 Activity
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_rent_car_select_date);
        ButterKnife.bind(this);

        // Sets a white status bar with light-mode icons.
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        initData();

        setupPageListener();

        loadMonths();
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static state so that the next instance, or any other reader of these
        // fields, does not see this screen's selection. The EventBus registration from onCreate is
        // undone here too.
        currentYear = 0;
        resetSelection();
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * The arrows move one page at a time by changing currentPage before calling setCurrentItem;
     * the page listener then also sets currentPage from the selected position.
     */
    @OnClick({R.id.rent_car_select_date_back, R.id.rent_car_select_date_switch_left, R.id.rent_car_select_date_switch_right, R.id.rent_car_select_date_get_car_layout, R.id.rent_car_select_date_repay_car_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rent_car_select_date_back:
                finish();
                break;
            case R.id.rent_car_select_date_switch_left:
                mViewPager.setCurrentItem(--currentPage);
                break;
            case R.id.rent_car_select_date_switch_right:
                mViewPager.setCurrentItem(++currentPage);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDatesUpdated() {
        // Calls refreshDays on every page, so a change made in one month's fragment is applied to
        // all three pages.
        for (int i = 0; i < fragments.size(); i++) {
            ((RentCatReletDateFragment) fragments.get(i)).refreshDays();
        }
    }

    @Override
    public void onDatesConfirmed(int fromYear, int fromMonth, int fromDay, int fromHour, int fromMinute, int toYear, int toMonth, int toDay, int toHour, int toMinute) {
        // minutes / 60 is integer division, so 150 minutes counts as 2 hours against minHour and
        // maxHour.
        int minutes = DateUtils.getMinutesBetween(fromYear, fromMonth, fromDay, fromHour, fromMinute, toYear, toMonth, toDay, toHour, toMinute);
        // The toast spells out the limit in days and hours. For minHour = 30, day = 1 and 30 % 24
        // = 6, giving "1天6小时"; minHour = 48 gives "2天", and minHour = 5 gives "5小时".
        if (minutes / 60 < minHour) {
            int day = minHour / 24;
            Toast.makeText(this, "用车最小时长为" + (day == 0 ? minHour + "小时" : (minHour % 24 == 0 ? day + "天" : (day + "天" + minHour % 24) + "小时")), Toast.LENGTH_SHORT).show();
            return;
        } else if (minutes / 60 > maxHour && maxHour < 46 * 24) {
            int day = maxHour / 24;
            Toast.makeText(this, "用车最大时长为" + (day == 0 ? maxHour + "小时" : (maxHour % 24 == 0 ? day + "天" : (day + "天" + maxHour % 24) + "小时")), Toast.LENGTH_SHORT).show();
            return;
        }

        // This branch handles pickup and return on the same date when at least one delivery flag
        // is 1. When both flags are 0, every delivery check is skipped and pricing follows.
        if ((isWorkingDay == 1 || isWeekend == 1) && (fromYear == toYear && fromMonth == toMonth && fromDay == toDay)) {
            // Values 1 and 7 from DateUtils.getWeekday are treated as the weekend days by every
            // weekendInfo check in this method.
            int week = DateUtils.getWeekday(fromYear, fromMonth, fromDay);
            // Working-days-only rule: a date that is 1 or 7 is rejected; then both the pickup and
            // the return time must lie inside the delivery window.
            if (isWorkingDay == 1 && isWeekend == 0) {
                int[] weekendInfo = {1, 7};
                for (int weekend : weekendInfo) {
                    if (week == weekend) {
                        new AlertDialog.Builder(this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为工作日(" + deliveryStart + "-" + deliveryEnd + ")")
                                .setNegativeButton("知道了", null)
                                .create()
                                .show();
                        return;
                    }
                }

                // deliveryStart and deliveryEnd are split on ":" into hour and minute. Text
                // without a colon makes start[1] or end[1] throw ArrayIndexOutOfBoundsException.
                String[] start = deliveryStart.split(":");
                String[] end = deliveryEnd.split(":");

                int sh = Integer.parseInt(start[0]);
                int sm = Integer.parseInt(start[1]);
                int eh = Integer.parseInt(end[0]);
                int em = Integer.parseInt(end[1]);
                long longSetTime1 = DateUtils.getMinuteTimestamp(fromHour, fromMinute);
                long longSetTime2 = DateUtils.getMinuteTimestamp(toHour, toMinute);
                long longSetTime3 = DateUtils.getMinuteTimestamp(sh, sm);
                long longSetTime4 = DateUtils.getMinuteTimestamp(eh, em);

                // The empty branch means the time passed. The window is inclusive at both ends, so
                // a pickup at exactly deliveryStart or deliveryEnd is accepted.
                if (longSetTime3 <= longSetTime1 && longSetTime4 >= longSetTime1) {
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setTitle("提示")
                            .setMessage("车主设置的交车时间为工作日(" + deliveryStart + "-" + deliveryEnd + ")")
                            .setNegativeButton("知道了", null)
                            .create()
                            .show();
                    return;
                }

                if (longSetTime3 <= longSetTime2 && longSetTime4 >= longSetTime2) {
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setTitle("提示")
                            .setMessage("车主设置的交车时间为工作日(" + deliveryStart + "-" + deliveryEnd + ")")
                            .setNegativeButton("知道了", null)
                            .create()
                            .show();
                    return;
                }

            }

            // Weekend-only rule: flag becomes true only when the date is 1 or 7; any other day is
            // rejected before the times are checked.
            if (isWorkingDay == 0 && isWeekend == 1) {
                boolean flag = false;
                int[] weekendInfo = {1, 7};
                for (int weekend : weekendInfo) {
                    if (week == weekend) {
                        flag = true;
                        break;
                    }
                }

                if (!flag) {
                    new AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setTitle("提示")
                            .setMessage("车主设置的交车时间为周末(" + deliveryStart + "-" + deliveryEnd + ")")
                            .setNegativeButton("知道了", null)
                            .create()
                            .show();
                    return;
                }

                {
                    String[] start = deliveryStart.split(":");
                    String[] end = deliveryEnd.split(":");

                    int sh = Integer.parseInt(start[0]);
                    int sm = Integer.parseInt(start[1]);
                    int eh = Integer.parseInt(end[0]);
                    int em = Integer.parseInt(end[1]);
                    long longSetTime1 = DateUtils.getMinuteTimestamp(fromHour, fromMinute);
                    long longSetTime2 = DateUtils.getMinuteTimestamp(toHour, toMinute);
                    long longSetTime3 = DateUtils.getMinuteTimestamp(sh, sm);
                    long longSetTime4 = DateUtils.getMinuteTimestamp(eh, em);

                    if (longSetTime3 <= longSetTime1 && longSetTime4 >= longSetTime1) {
                    } else {
                        new AlertDialog.Builder(this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为周末(" + deliveryStart + "-" + deliveryEnd + ")")
                                .setNegativeButton("知道了", null)
                                .create()
                                .show();
                        return;
                    }

                    if (longSetTime3 <= longSetTime2 && longSetTime4 >= longSetTime2) {
                    } else {
                        new AlertDialog.Builder(this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为周末(" + deliveryStart + "-" + deliveryEnd + ")")
                                .setNegativeButton("知道了", null)
                                .create()
                                .show();
                        return;
                    }
                }
            }

            // When both flags are 1 the day of week is not checked, only the two times against the
            // window.
            if (isWorkingDay == 1 && isWeekend == 1) {

                String[] start = deliveryStart.split(":");
                String[] end = deliveryEnd.split(":");

                int sh = Integer.parseInt(start[0]);
                int sm = Integer.parseInt(start[1]);
                int eh = Integer.parseInt(end[0]);
                int em = Integer.parseInt(end[1]);
                long longSetTime1 = DateUtils.getMinuteTimestamp(fromHour, fromMinute);
                long longSetTime2 = DateUtils.getMinuteTimestamp(toHour, toMinute);
                long longSetTime3 = DateUtils.getMinuteTimestamp(sh, sm);
                long longSetTime4 = DateUtils.getMinuteTimestamp(eh, em);

                if (longSetTime3 <= longSetTime1 && longSetTime4 >= longSetTime1) {
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setTitle("提示")
                            .setMessage("车主设置的交车时间为工作日&周末(" + deliveryStart + "-" + deliveryEnd + ")")
                            .setNegativeButton("知道了", null)
                            .create()
                            .show();
                    return;
                }


                if (longSetTime3 <= longSetTime2 && longSetTime4 >= longSetTime2) {
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setTitle("提示")
                            .setMessage("车主设置的交车时间为工作日&周末(" + deliveryStart + "-" + deliveryEnd + ")")
                            .setNegativeButton("知道了", null)
                            .create()
                            .show();
                    return;
                }

            }

        } else if (isWorkingDay == 1 || isWeekend == 1) {
            int week = DateUtils.getWeekday(fromYear, fromMonth, fromDay);
            int week2 = DateUtils.getWeekday(toYear, toMonth, toDay);
            // Pickup side: only fromHour and fromMinute are compared with the window.
            if (isWorkingDay == 1 && isWeekend == 0) {
                int[] weekendInfo = {1, 7};
                for (int weekend : weekendInfo) {
                    if (week == weekend) {
                        new AlertDialog.Builder(this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为工作日(" + deliveryStart + "-" + deliveryEnd + ")")
                                .setNegativeButton("知道了", null)
                                .create()
                                .show();
                        return;
                    }
                }

                String[] start = deliveryStart.split(":");
                String[] end = deliveryEnd.split(":");

                int sh = Integer.parseInt(start[0]);
                int sm = Integer.parseInt(start[1]);
                int eh = Integer.parseInt(end[0]);
                int em = Integer.parseInt(end[1]);
                long longSetTime1 = DateUtils.getMinuteTimestamp(fromHour, fromMinute);
                long longSetTime3 = DateUtils.getMinuteTimestamp(sh, sm);
                long longSetTime4 = DateUtils.getMinuteTimestamp(eh, em);

                if (longSetTime3 <= longSetTime1 && longSetTime4 >= longSetTime1) {
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setTitle("提示")
                            .setMessage("车主设置的交车时间为工作日(" + deliveryStart + "-" + deliveryEnd + ")")
                            .setNegativeButton("知道了", null)
                            .create()
                            .show();
                    return;
                }


            }
            if (isWorkingDay == 0 && isWeekend == 1) {
                boolean flag = false;
                int[] weekendInfo = {1, 7};
                for (int weekend : weekendInfo) {
                    if (week == weekend) {
                        flag = true;
                        break;
                    }
                }

                if (!flag) {
                    new AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setTitle("提示")
                            .setMessage("车主设置的交车时间为周末(" + deliveryStart + "-" + deliveryEnd + ")")
                            .setNegativeButton("知道了", null)
                            .create()
                            .show();
                    return;
                }

                {
                    String[] start = deliveryStart.split(":");
                    String[] end = deliveryEnd.split(":");

                    int sh = Integer.parseInt(start[0]);
                    int sm = Integer.parseInt(start[1]);
                    int eh = Integer.parseInt(end[0]);
                    int em = Integer.parseInt(end[1]);
                    long longSetTime1 = DateUtils.getMinuteTimestamp(fromHour, fromMinute);
                    long longSetTime3 = DateUtils.getMinuteTimestamp(sh, sm);
                    long longSetTime4 = DateUtils.getMinuteTimestamp(eh, em);

                    if (longSetTime3 <= longSetTime1 && longSetTime4 >= longSetTime1) {
                    } else {
                        new AlertDialog.Builder(this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为周末(" + deliveryStart + "-" + deliveryEnd + ")")
                                .setNegativeButton("知道了", null)
                                .create()
                                .show();
                        return;
                    }
                }
            }


            // Return side: the same rules again, using week2 and toHour and toMinute.
            if (isWorkingDay == 1 && isWeekend == 0) {
                int[] weekendInfo = {1, 7};
                for (int weekend : weekendInfo) {
                    if (week2 == weekend) {
                        new AlertDialog.Builder(this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为工作日(" + deliveryStart + "-" + deliveryEnd + ")")
                                .setNegativeButton("知道了", null)
                                .create()
                                .show();
                        return;
                    }
                }

                String[] start = deliveryStart.split(":");
                String[] end = deliveryEnd.split(":");

                int sh = Integer.parseInt(start[0]);
                int sm = Integer.parseInt(start[1]);
                int eh = Integer.parseInt(end[0]);
                int em = Integer.parseInt(end[1]);
                long longSetTime2 = DateUtils.getMinuteTimestamp(toHour, toMinute);
                long longSetTime3 = DateUtils.getMinuteTimestamp(sh, sm);
                long longSetTime4 = DateUtils.getMinuteTimestamp(eh, em);

                if (longSetTime3 <= longSetTime2 && longSetTime4 >= longSetTime2) {
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setTitle("提示")
                            .setMessage("车主设置的交车时间为工作日(" + deliveryStart + "-" + deliveryEnd + ")")
                            .setNegativeButton("知道了", null)
                            .create()
                            .show();
                    return;
                }


            }
            if (isWorkingDay == 0 && isWeekend == 1) {
                boolean flag = false;
                int[] weekendInfo = {1, 7};
                for (int weekend : weekendInfo) {
                    if (week2 == weekend) {
                        flag = true;
                        break;
                    }
                }

                if (!flag) {
                    new AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setTitle("提示")
                            .setMessage("车主设置的交车时间为周末(" + deliveryStart + "-" + deliveryEnd + ")")
                            .setNegativeButton("知道了", null)
                            .create()
                            .show();
                    return;
                }

                {
                    String[] start = deliveryStart.split(":");
                    String[] end = deliveryEnd.split(":");

                    int sh = Integer.parseInt(start[0]);
                    int sm = Integer.parseInt(start[1]);
                    int eh = Integer.parseInt(end[0]);
                    int em = Integer.parseInt(end[1]);
                    long longSetTime2 = DateUtils.getMinuteTimestamp(toHour, toMinute);
                    long longSetTime3 = DateUtils.getMinuteTimestamp(sh, sm);
                    long longSetTime4 = DateUtils.getMinuteTimestamp(eh, em);

                    if (longSetTime3 <= longSetTime2 && longSetTime4 >= longSetTime2) {
                    } else {
                        new AlertDialog.Builder(this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为周末(" + deliveryStart + "-" + deliveryEnd + ")")
                                .setNegativeButton("知道了", null)
                                .create()
                                .show();
                        return;
                    }
                }
            }

            // With both flags set, the pickup and return times are both checked against the
            // window, and the weekday is not used.
            if (isWorkingDay == 1 && isWeekend == 1) {

                String[] start = deliveryStart.split(":");
                String[] end = deliveryEnd.split(":");

                int sh = Integer.parseInt(start[0]);
                int sm = Integer.parseInt(start[1]);
                int eh = Integer.parseInt(end[0]);
                int em = Integer.parseInt(end[1]);
                long longSetTime1 = DateUtils.getMinuteTimestamp(fromHour, fromMinute);
                long longSetTime2 = DateUtils.getMinuteTimestamp(toHour, toMinute);
                long longSetTime3 = DateUtils.getMinuteTimestamp(sh, sm);
                long longSetTime4 = DateUtils.getMinuteTimestamp(eh, em);

                if (longSetTime3 <= longSetTime1 && longSetTime4 >= longSetTime1) {
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setTitle("提示")
                            .setMessage("车主设置的交车时间为工作日&周末(" + deliveryStart + "-" + deliveryEnd + ")")
                            .setNegativeButton("知道了", null)
                            .create()
                            .show();
                    return;
                }


                if (longSetTime3 <= longSetTime2 && longSetTime4 >= longSetTime2) {
                } else {
                    new AlertDialog.Builder(this)
                            .setCancelable(true)
                            .setTitle("提示")
                            .setMessage("车主设置的交车时间为工作日&周末(" + deliveryStart + "-" + deliveryEnd + ")")
                            .setNegativeButton("知道了", null)
                            .create()
                            .show();
                    return;
                }

            }

        }

        // dayRate counts the pickup date as well, so a gap of 2 from getDaysBetween gives 3 dates.
        // A single date is priced from one day's money; several dates are priced by hour-weighting
        // each marked cell.
        int days = DateUtils.getDaysBetween(fromYear, fromMonth, fromDay, toYear, toMonth, toDay);
        int dayRate = days + 1;
        double dayNumber = 0;
        double dayMoney = 0;
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> list2 = new ArrayList<>();
        List<Map<String, Object>> dayList = new ArrayList<>();
        // For a single date, each month's first cell with getCar "true" sets dayMoney, so a later
        // month's match overwrites an earlier one. Money text has ".00" removed before parseInt,
        // so a value with other decimals would throw.
        if (dayRate == 1) {
            for (int i = 0; i < monthList.size(); i++) {
                List<Map<String, Object>> l = (List<Map<String, Object>>) monthList.get(i).get("dayList");
                for (Map<String, Object> map : l) {
                    String taken = "" + map.get("getCar");
                    if (taken.equals("true")) {
                        dayMoney = Integer.parseInt(("" + map.get("money")).replace(".00", ""));
                        map.put("month", fromMonth + "");
                        list.add(map);
                        break;
                    }
                }
            }

            Map<String, Object> map = new LinkedHashMap<>();
            // An hour span of exactly 24 books the date as type "2", from 00:00:00 to 23:59:59;
            // any other span books type "3" with the exact times and a zero-padded month.
            double hourRate = DateUtils.getHoursBetween(fromYear, fromMonth, fromDay, fromHour, fromMinute, toYear, toMonth, toDay, toHour, toMinute);
            map.put("carid", carId);
            if (hourRate == 24) {
                map.put("type", "2");
                map.put("timestart", fromYear + "-" + (fromMonth < 10 ? ("0" + fromMonth) : fromMonth) + "-" + fromDay + " 00:00:00");
                map.put("timeend", toYear + "-" + (toMonth < 10 ? ("0" + toMonth) : toMonth) + "-" + toDay + " 23:59:59");
            } else {
                map.put("type", "3");
                map.put("timestart", fromYear + "-" + (fromMonth < 10 ? ("0" + fromMonth) : fromMonth) + "-" + fromDay + " " + (fromHour < 10 ? ("0" + fromHour) : fromHour) + ":" + (fromMinute < 10 ? ("0" + fromMinute) : fromMinute) + ":00");
                map.put("timeend", toYear + "-" + (toMonth < 10 ? ("0" + toMonth) : toMonth) + "-" + toDay + " " + (toHour < 10 ? ("0" + toHour) : toHour) + ":" + (toMinute < 10 ? ("0" + toMinute) : toMinute) + ":00");
            }
            dayList.add(map);

            // Eight or more hours counts as one day; fewer count pro rata, so 4 hours gives 0.5.
            if (hourRate >= 8) {
                dayNumber = 1;
            } else {
                dayNumber = hourRate / 8;
            }
        } else {
            // Walks every cell of every month. A cell flagged getCar, repayCar or duringDate "1"
            // adds a money entry to list2 and a booking entry to dayList, and is itself added to
            // list with its "month" set. Padding cells have no keys, so "null" fails all three
            // tests and they are skipped.
            for (Map<String, Object> map1 : monthList) {
                List<Map<String, Object>> l = (List<Map<String, Object>>) map1.get("dayList");
                String yearStr = map1.get("year") + "";
                int mon = Integer.parseInt(map1.get("month") + "");
                String monStr = mon < 10 ? ("0" + mon) : "" + mon;
                for (Map<String, Object> map : l) {
                    Map<String, Object> oM = new LinkedHashMap<>();
                    String taken = "" + map.get("getCar");
                    if (taken.equals("true")) {
                        int money = Integer.parseInt(("" + map.get("money")).replace(".00", ""));
                        Map<String, Object> mapMoney = new HashMap<>();
                        mapMoney.put("money", money);
                        list2.add(mapMoney);

                        int day = Integer.parseInt(map.get("day") + "");
                        String dayStr = day < 10 ? ("0" + day) : "" + day;
                        // First day: from the pickup time to 24:00 that day. A pickup at 00:00
                        // gives 24 hours and type "2"; any later pickup gives type "3".
                        double hourRate = DateUtils.getHoursBetween(fromYear, fromMonth, fromDay, fromHour, fromMinute, fromYear, fromMonth, fromDay, 24, 0);
                        oM.put("carid", carId);
                        if (hourRate == 24) {
                            oM.put("type", "2");
                        } else {
                            oM.put("type", "3");
                        }
                        oM.put("timestart", yearStr + "-" + monStr + "-" + dayStr + " " + (fromHour < 10 ? ("0" + fromHour) : fromHour) + ":" + (fromMinute < 10 ? ("0" + fromMinute) : fromMinute) + ":00");
                        oM.put("timeend", yearStr + "-" + monStr + "-" + dayStr + " " + "23:59:59");
                        dayList.add(oM);

                        map.put("month", monStr);
                        list.add(map);
                    }
                    taken = "" + map.get("repayCar");
                    if (taken.equals("true")) {
                        int money = Integer.parseInt(("" + map.get("money")).replace(".00", ""));
                        Map<String, Object> mapMoney = new HashMap<>();
                        mapMoney.put("money", money);
                        list2.add(mapMoney);

                        int day = Integer.parseInt(map.get("day") + "");
                        String dayStr = day < 10 ? ("0" + day) : "" + day;
                        // Last day: from 00:00 to the return time on the return date, with the
                        // same 24-hour test for the type.
                        double hourRate = DateUtils.getHoursBetween(toYear, toMonth, toDay, 0, 0, toYear, toMonth, toDay, toHour, toMinute);
                        oM.put("carid", carId);
                        if (hourRate == 24) {
                            oM.put("type", "2");
                        } else {
                            oM.put("type", "3");
                        }
                        oM.put("timestart", yearStr + "-" + monStr + "-" + dayStr + " " + "00:00:00");
                        oM.put("timeend", yearStr + "-" + monStr + "-" + dayStr + " " + (toHour < 10 ? ("0" + toHour) : toHour) + ":" + (toMinute < 10 ? ("0" + toMinute) : toMinute) + ":00");
                        dayList.add(oM);

                        map.put("month", monStr);
                        list.add(map);
                    }
                    taken = "" + map.get("duringDate");
                    // A middle day is always a whole day of type "2", from 00:00:00 to 23:59:59.
                    if (taken.equals("1")) {
                        int money = Integer.parseInt(("" + map.get("money")).replace(".00", ""));
                        Map<String, Object> mapMoney = new HashMap<>();
                        mapMoney.put("money", money);
                        list2.add(mapMoney);

                        int day = Integer.parseInt(map.get("day") + "");
                        String dayStr = day < 10 ? ("0" + day) : "" + day;
                        oM.put("carid", carId);
                        oM.put("type", "2");
                        oM.put("timestart", yearStr + "-" + monStr + "-" + dayStr + " " + "00:00:00");
                        oM.put("timeend", yearStr + "-" + monStr + "-" + dayStr + " " + "23:59:59");
                        dayList.add(oM);

                        map.put("month", monStr);
                        list.add(map);
                    }
                }
            }
            // Hours are assigned by position, so list2 must hold the cells in date order with at
            // least dayRate entries, or get(i) throws. A pickup at 10:00 and a return two dates
            // later at 16:00 gives 14, 24 and 16.
            for (int i = 0; i < dayRate; i++) {
                Map<String, Object> temp = list2.get(i);
                if (i == 0) {
                    temp.put("day", DateUtils.getHoursBetween(fromYear, fromMonth, fromDay, fromHour, fromMinute, fromYear, fromMonth, fromDay, 24, 0));
                } else if (i == dayRate - 1) {
                    temp.put("day", DateUtils.getHoursBetween(toYear, toMonth, toDay, 0, 0, toYear, toMonth, toDay, toHour, toMinute));
                } else {
                    temp.put("day", 24);
                }
            }

            // dayMoney is each day's money weighted by its share of the total hours. With two
            // dates at 100 and 200, 14 and 16 hours out of 30, it is 1400/30 + 3200/30, about
            // 153.33.
            for (Map<String, Object> temp : list2) {
                dayMoney = dayMoney + Integer.parseInt(("" + temp.get("money")).replace(".00", "")) * Double.parseDouble(temp.get("day") + "") / DateUtils.getHoursBetween(fromYear, fromMonth, fromDay, fromHour, fromMinute, toYear, toMonth, toDay, toHour, toMinute);

                Log.e("dsds", dayMoney + "");
            }

            // Whole 24-hour blocks count as full days, and the remainder follows the 8-hour rule.
            // 30 hours gives 1 + 6/8 = 1.75, 36 hours gives 2, and 5 hours gives 0.625.
            double hourRate = 0;
            double h = DateUtils.getHoursBetween(fromYear, fromMonth, fromDay, fromHour, fromMinute, toYear, toMonth, toDay, toHour, toMinute);
            if (h >= 8) {
                hourRate = h / 24;
                int n = new Double(hourRate).intValue();
                dayNumber = dayNumber + n;
                hourRate = h % 24;
                if (hourRate >= 8) {
                    dayNumber = dayNumber + 1;
                } else {
                    dayNumber = dayNumber + (hourRate / 8);
                }
            } else {
                dayNumber = h / 8;
            }
        }

        double hours = DateUtils.getHoursBetween(fromYear, fromMonth, fromDay, fromHour, fromMinute, toYear, toMonth, toDay, toHour, toMinute);
        Log.e("dsd", dayMoney + "," + dayNumber + "," + hours);
        // "list" holds the chosen cells with their month set; loadMonths merges it back into fresh
        // availability next time.
        saveData.put("list", list);
        saveData.put("hours", hours + "");

        // Everything goes in as strings, matching the parseInt(... + "") reads in initData. The
        // two minute keys take the static fields, while the "*Str" keys take the callback's
        // values.
        saveData.put("getCarYear", fromYear + "");
        saveData.put("getCarMonth", fromMonth + "");
        saveData.put("getCarDay", fromDay + "");
        saveData.put("getCarHour", fromHour + "");
        saveData.put("getCarMinute", getCarMinute + "");

        saveData.put("rentCarYear", toYear + "");
        saveData.put("rentCarMonth", toMonth + "");
        saveData.put("rentCarDay", toDay + "");
        saveData.put("rentCarHour", toHour + "");
        saveData.put("rentCarMinute", repayCarMinuteIndex + "");

        saveData.put("getCarHourStr", fromHour + "");
        saveData.put("getCarMinuteStr", fromMinute + "");
        saveData.put("rentCarHourStr", toHour + "");
        saveData.put("rentCarMinuteStr", toMinute + "");

        // The booking entries travel as one JSON string under "rentDayList", in list order.
        Gson gson = new Gson();
        saveData.put("rentDayList", gson.toJson(dayList));

        // "##0.00" gives two decimals, so 153.333… becomes "153.33".
        saveData.put("dayMoney", new DecimalFormat("##0.00").format(dayMoney));
        saveData.put("dayNumber", dayNumber + "");

        // The display texts come from the views, and initData shows them again when this screen
        // reopens.
        saveData.put("getCarTime", mGetCarTime.getText() + "");
        saveData.put("rentCarTime", mRepayCarTime.getText() + "");
        saveData.put("selectTime", mSelectDateTime.getText() + "");
        // list2 is cached only when the "changeTime" key exists; loadMonths reuses it only when
        // that value is "true".
        if (saveData.get("changeTime") != null) {
            saveData.put("list2", monthList);
        }

        // The added time runs from the relet point to the return point. reletMinuteStr is parsed
        // here, so its default "00" becomes 0.
        String addUseTime = DateUtils.formatDaysHoursMinutes(reletYear, reletMonth, reletDay, reletHour, Integer.parseInt(reletMinuteStr), toYear, toMonth, toDay, toHour, toMinute);
        double addDayNumber = 0;
        // Uses the same day rule as dayNumber: 20 hours gives 0 + 1 = 1 because the remainder
        // reaches 8, and 4 hours gives 0.5.
        double hs = DateUtils.getHoursBetween(reletYear, reletMonth, reletDay, reletHour, Integer.parseInt(reletMinuteStr), toYear, toMonth, toDay, toHour, toMinute);
        if (hs >= 8) {
            double hourRate = hs / 24;
            int n = new Double(hourRate).intValue();
            addDayNumber = addDayNumber + n;
            hourRate = hs % 24;
            if (hourRate >= 8) {
                addDayNumber = addDayNumber + 1;
            } else {
                addDayNumber = addDayNumber + (hourRate / 8);
            }
        } else {
            addDayNumber = hs / 8;
        }
        saveData.put("addUseTime", addUseTime);
        saveData.put("addDayNumber", addDayNumber + "");

        // Returns the whole updated saveData under the same "saveMap" key it arrived with, using
        // result code 2.
        Intent data = new Intent();
        data.putExtra("saveMap", (Serializable) saveData);
        setResult(2, data);
        finish();

    }
}

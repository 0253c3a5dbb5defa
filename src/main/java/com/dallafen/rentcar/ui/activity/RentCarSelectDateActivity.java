/*
 * Runs the screen where a renter picks a pick-up and a return time for one car and gets back a
 * price and day count. Car rules (id, minimum and maximum hours, weekday/weekend flags, delivery
 * window) and any earlier selection come in as intent extras. Three month pages are built either
 * from a stored month list or from the car calendar request, and each page is a
 * RentCatSelectDateFragment sharing the same monthList. The fragments report back through
 * DateChangeListener. onSelectionChanged checks duration and delivery-window rules, prices the
 * range, writes everything into savedMap and returns it as the activity result. The selection
 * itself lives in public static fields, which are cleared when the screen is destroyed.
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
import com.dallafen.rentcar.ui.fragment.RentCatSelectDateFragment;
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
 * Acts as the DateChangeListener of its own month fragments, so their redraw requests and finished
 * selections arrive in onRefresh and onSelectionChanged.
 */
public class RentCarSelectDateActivity extends AppCompatActivity implements RentCatSelectDateFragment.DateChangeListener {

    /**
     * Month label above the pager; onPageSelected parses currentYear back out of this text, so the
     * label format must keep the year before the 年 character.
     */
    @BindView(R.id.rent_car_select_date_month)
    TextView mMonth;
    /**
     * Pager holding exactly three month pages, in the order they appear in monthList.
     */
    @BindView(R.id.rent_car_select_date_view_pager)
    ViewPager mViewPager;
    /**
     * Left arrow, hidden on the first page so currentPage cannot step below 0.
     */
    @BindView(R.id.rent_car_select_date_switch_left)
    ImageView mSwitchLeft;
    /**
     * Right arrow, hidden on the last page so currentPage cannot step past 2.
     */
    @BindView(R.id.rent_car_select_date_switch_right)
    ImageView mSwitchRight;
    @BindView(R.id.rent_car_select_date_get_car_layout)
    LinearLayout mGetCarLayout;
    @BindView(R.id.rent_car_select_date_get_car_time)
    TextView mGetCarTime;
    @BindView(R.id.rent_car_select_date_repay_car_layout)
    LinearLayout mRepayCarLayout;
    @BindView(R.id.rent_car_select_date_repay_car_time)
    TextView mRepayCarTime;

    /**
     * Index of the visible page, from 0 to 2, and also the month offset from today passed to
     * DateUtils.formatMonthOffset; kept in step by both swipes and arrow clicks.
     */
    private int currentPage = 0;
    /**
     * One map per month with keys "year", "month" and "dayList"; the same list object is handed to
     * every fragment and later scanned for the flagged days when pricing.
     */
    private List<Map<String, Object>> monthList;
    /**
     * Fragments in pager order; onRefresh casts each one back to RentCatSelectDateFragment.
     */
    private List<Fragment> fragments;
    private PublicFragmentPagerAdapter pagerAdapter;

    //选择取车时间
    public static int getCarTimeSet = 0;
    /**
     * Static, so it outlives this activity; set to the current year on load, updated from the
     * month label on each page change and reset to 0 in onDestroy.
     */
    public static int currentYear = 0;
    /**
     * Both flags become true only when an earlier selection is restored; resetSelection clears
     * them.
     */
    public static boolean hasGetCarDate = false;
    public static boolean hasRepayCarDate = false;
    /**
     * Pick-up and return date parts use -1 to mean not chosen; they are static so the fragments
     * and this activity see one shared selection.
     */
    public static int getCarYear = -1;
    public static int getCarMonth = -1;
    public static int getCarDay = -1;
    public static int getCarHour = -1;
    public static int getCarMinute = -1;
    public static int rentCarYear = -1;
    public static int rentCarMonth = -1;
    public static int rentCarDay = -1;
    public static int rentCarHour = -1;
    public static int rentCarMinute = -1;
    /**
     * Sequence, index and offset values are only reset to -1 in this class.
     */
    public static int getCarSequence = -1;
    public static int rentCarSequence = -1;
    public static int getCarIndex = -1;
    public static int rentCarIndex = -1;
    public static int getCarOffset = -1;
    public static int rentCarOffset = -1;
    /**
     * Two-digit text forms of the chosen hours and minutes, defaulting to "00".
     */
    public static String getCarHourStr = "00";
    public static String getCarMinuteStr = "00";
    public static String rentCarHourStr = "00";
    public static String rentCarMinuteStr = "00";
    /**
     * Created in loadIntentData, which must therefore run before loadMonths issues the calendar
     * request.
     */
    private RentCarApi rentCarHttp;
    /**
     * Car id taken from the "map" extra; sent with the calendar request and written into every
     * booking record built in onSelectionChanged.
     */
    private String carId = "";
    /**
     * Delivery window start as text; each check splits it on ":" and parses both halves, so it
     * must look like HH:mm or the parse throws.
     */
    private String deliveryStart = "";
    @BindView(R.id.rent_car_select_date_time)
    TextView mSelectDateTime;
    @BindView(R.id.rent_car_select_date_time_layout)
    LinearLayout mSelectDateTimeLayout;
    /**
     * Minimum and maximum rental length in hours, compared against the truncated hour count of a
     * selection.
     */
    private int minHour;
    private int maxHour;
    /**
     * Each flag counts as set only when it equals 1; when both are 0 the weekday and
     * delivery-window checks are skipped entirely.
     */
    private int workingDayFlag;
    private int weekendFlag;
    /**
     * Delivery window end, in the same HH:mm form as deliveryStart.
     */
    private String deliveryEnd = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration is paired with the unregister in onDestroy.
        EventBusHelper.getInstance().register(this);

        setContentView(R.layout.activity_rent_car_select_date);
        ButterKnife.bind(this);
        //设置上方状态栏的颜色
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        // Page listener is attached before the adapter is set in loadMonths, so the first page
        // change is already tracked.
        loadIntentData();
        setupPageListener();
        loadMonths();
    }

    @Override
    protected void onDestroy() {
        currentYear = 0;
        resetSelection();
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Car settings from the "map" extra; read once in loadIntentData.
     */
    private Map<String, Object> carMap;
    /**
     * Previous selection and result holder from the "saveMap" extra; onSelectionChanged fills it
     * and sends it back as the result.
     */
    private Map<String, Object> savedMap;

    @SuppressWarnings("unchecked")
    private void loadIntentData() {
        Intent intent = getIntent();
        savedMap = (Map<String, Object>) intent.getSerializableExtra("saveMap");
        carMap = (Map<String, Object>) getIntent().getSerializableExtra("map");
        carId =  carMap.get("id")+"";

        minHour = Integer.parseInt(carMap.get("minhour")+"");//用车小时
        maxHour = Integer.parseInt(carMap.get("maxhour")+"");
        workingDayFlag = Integer.parseInt(carMap.get("IsWorkingDay")+"");//是否是周末工作日
        weekendFlag = Integer.parseInt(carMap.get("IsWeekend")+"");
        deliveryStart = carMap.get("DeliveryStart")+"";//取车时间
        deliveryEnd = carMap.get("DeliveryEnd")+"";

        // The screen starts on page 0, so only the right arrow is shown.
        mSwitchLeft.setVisibility(View.GONE);
        mSwitchRight.setVisibility(View.VISIBLE);
        mMonth.setText(DateUtils.formatMonthOffset(currentPage));
        // Seeds currentYear before any page change has happened.
        currentYear = DateUtils.getYear();

        fragments = new ArrayList<>();
        rentCarHttp = new RentCarApi(this);

        // A stored "getCarTime" means a selection was made earlier: the return field is
        // highlighted, both time texts and all date parts are restored from savedMap, and the
        // summary row is shown. Without it every static field is reset.
        if (savedMap.get("getCarTime")!=null){
            getCarTimeSet = 1;
            mGetCarTime.setTextColor(getResources().getColor(R.color.gray));
            mRepayCarTime.setTextColor(getResources().getColor(R.color.red));
            mGetCarLayout.setBackgroundColor(getResources().getColor(R.color.white));
            mRepayCarLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rent_car_date_select_bottom));

            mGetCarTime.setText(savedMap.get("getCarTime")+"");
            mRepayCarTime.setText(savedMap.get("rentCarTime")+"");

            hasGetCarDate = true;
            hasRepayCarDate = true;

            // onSelectionChanged stores these values as strings, so each is parsed back to an int
            // here.
            getCarYear = Integer.parseInt(savedMap.get("getCarYear")+"");
            getCarMonth = Integer.parseInt(savedMap.get("getCarMonth")+"");
            getCarDay = Integer.parseInt(savedMap.get("getCarDay")+"");
            getCarHour = Integer.parseInt(savedMap.get("getCarHour")+"");
            getCarMinute = Integer.parseInt(savedMap.get("getCarMinute")+"");

            rentCarYear = Integer.parseInt(savedMap.get("rentCarYear")+"");
            rentCarMonth = Integer.parseInt(savedMap.get("rentCarMonth")+"");
            rentCarDay = Integer.parseInt(savedMap.get("rentCarDay")+"");
            rentCarHour = Integer.parseInt(savedMap.get("rentCarHour")+"");
            rentCarMinute = Integer.parseInt(savedMap.get("rentCarMinute")+"");

            getCarHourStr = savedMap.get("getCarHourStr")+"";
            getCarMinuteStr = savedMap.get("getCarMinuteStr")+"";
            rentCarHourStr = savedMap.get("rentCarHourStr")+"";
            rentCarMinuteStr = savedMap.get("rentCarMinuteStr")+"";
            // Restores the summary text captured from mSelectDateTime when the result was built.
            mSelectDateTime.setText(savedMap.get("selectTime")+"");

            mSelectDateTime.setVisibility(View.VISIBLE);
            mSelectDateTimeLayout.setTag("2");
            mSelectDateTimeLayout.setBackgroundColor(getResources().getColor(R.color.text_red));
        }else{
            resetSelection();
        }
    }
    /**
     * Puts every static selection field back to its default: -1 for numbers, false for flags, "00"
     * for time texts. Called when no earlier selection exists and again in onDestroy.
     */
    private void resetSelection() {
        getCarTimeSet = 0;
        hasGetCarDate = false;
        hasRepayCarDate = false;
        getCarYear = -1;
        getCarMonth = -1;
        getCarDay = -1;
        getCarHour = -1;
        getCarMinute = -1;
        rentCarYear = -1;
        rentCarMonth = -1;
        rentCarDay = -1;
        rentCarHour = -1;
        rentCarMinute = -1;
        getCarSequence = -1;
        rentCarSequence = -1;
        getCarOffset = -1;
        rentCarOffset = -1;
        getCarIndex = -1;
        rentCarIndex = -1;
        getCarHourStr = "00";
        getCarMinuteStr = "00";
        rentCarHourStr = "00";
        rentCarMinuteStr = "00";
    }

    /**
     * 设置监听器
     */
    private void setupPageListener() {
        // Only onPageSelected does work; the other two callbacks are required by the interface and
        // left empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage equal to the swiped-to page, so the next arrow click steps
                // from the right place.
                currentPage = position;
                mMonth.setText(DateUtils.formatMonthOffset(currentPage));
                // Takes everything before the last 年 in the freshly set label and parses it as the
                // year; a label without 年 makes substring throw.
                currentYear = Integer.parseInt(("" + mMonth.getText()).substring(0, ("" + mMonth.getText()).lastIndexOf("年")));
                // With three pages, the first hides the left arrow, the last hides the right one,
                // and the middle shows both.
                switch (currentPage) {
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
     * 加载三个月的日期
     */
    @SuppressWarnings("unchecked")
    private void loadMonths() {
        // The stored "list2" is the monthList saved by an earlier onSelectionChanged, already
        // padded and already carrying that selection's flags, so it is used as is with no request
        // and no padding.
        if (savedMap.get("changeTime")!=null&&savedMap.get("changeTime").equals("true")){
            List<Map<String, Object>> dataList = (List<Map<String, Object>>) savedMap.get("list2");

            monthList = new ArrayList<>();
            monthList.addAll(dataList);

            // Reads entries 0, 1 and 2 directly, so a list with fewer than three months throws
            // IndexOutOfBoundsException.
            Fragment fragment1 = RentCatSelectDateFragment.newInstance((List<Map<String, Object>>) (monthList.get(0).get("dayList")), monthList.get(0).get("year") + "", monthList.get(0).get("month") + "", monthList);
            Fragment fragment2 = RentCatSelectDateFragment.newInstance((List<Map<String, Object>>) (monthList.get(1).get("dayList")), monthList.get(1).get("year") + "", monthList.get(1).get("month") + "", monthList);
            Fragment fragment3 = RentCatSelectDateFragment.newInstance((List<Map<String, Object>>) (monthList.get(2).get("dayList")), monthList.get(2).get("year") + "", monthList.get(2).get("month") + "", monthList);

            fragments.add(fragment1);
            fragments.add(fragment2);
            fragments.add(fragment3);

            pagerAdapter = new PublicFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            // A limit of 2 with three pages keeps all three fragments alive whichever page is
            // shown.
            mViewPager.setOffscreenPageLimit(2);
            mViewPager.setAdapter(pagerAdapter);
        }else{
            //调用接口获取可选车时间
            rentCarHttp.getCarCalendar(new ResultSubscriber<Map<String, Object>>(RentCarSelectDateActivity.this, mMonth) {
                @Override
                public void onFinish() {

                }

                @Override
                public void onSuccess(Map<String, Object> data) {
                    // The response keeps the month list under the "data" key.
                    List<Map<String, Object>> dataList = (List<Map<String, Object>>) data.get("data");

                    monthList = new ArrayList<>();
                    monthList.addAll(dataList);

                    // When an earlier selection was saved, each saved day map replaces the
                    // matching day of the fresh calendar in place. Days match on month number and
                    // day number only, so a saved month 5 day 12 overwrites the fresh entry with
                    // month 5, day 12.
                    if (savedMap.get("list")!=null){

                        List<Map<String, Object>> rentTimeList = (List<Map<String, Object>>) savedMap.get("list");
                        for (int g = 0;g<monthList.size();g++){//遍历三个月
                            Map<String, Object> monthListTemp = monthList.get(g);
                            List<Map<String, Object>> dataListTemp = (List<Map<String, Object>>) monthListTemp.get("dayList");
                            // This merge runs before padding because the padding maps have no
                            // "day" key, and parsing their "null" text would throw.
                            int monthTemp = Integer.parseInt("" + monthListTemp.get("month"));

                            for (Map<String, Object> item0:dataListTemp){  //遍历当前月的天
                                int dayTemp0 = Integer.parseInt("" + item0.get("day"));

                                for (Map<String, Object> item1:rentTimeList){
                                    int monthTemp1 = Integer.parseInt("" + item1.get("month"));
                                    int dayTemp1 = Integer.parseInt("" + item1.get("day"));
                                    if (monthTemp == monthTemp1 && dayTemp0 == dayTemp1) {
                                        // Clearing and refilling the same map object keeps the
                                        // reference held by dayList, so the fragments see the
                                        // restored flags.
                                        item0.clear();
                                        item0.putAll(item1);
                                        break;
                                    }
                                }
                            }

                        }
                    }

                    // Each month's list index is taken as its offset from the current month, so
                    // entry i is padded as the month i months ahead; the server list must start at
                    // the current month.
                    for (int i = 0; i< monthList.size(); i++) {
                        List<Map<String, Object>> list = (List<Map<String, Object>>) monthList.get(i).get("dayList");
                        padMonthDays(list, i);
                    }

                    Fragment fragment1 = RentCatSelectDateFragment.newInstance((List<Map<String, Object>>) (monthList.get(0).get("dayList")), monthList.get(0).get("year") + "", monthList.get(0).get("month") + "", monthList);
                    Fragment fragment2 = RentCatSelectDateFragment.newInstance((List<Map<String, Object>>) (monthList.get(1).get("dayList")), monthList.get(1).get("year") + "", monthList.get(1).get("month") + "", monthList);
                    Fragment fragment3;

                    // When a saved selection was merged in, the last page is built with the
                    // overload that takes a trailing true.
                    if (savedMap.get("list")!=null){
                        fragment3 = RentCatSelectDateFragment.newInstance((List<Map<String, Object>>) (monthList.get(2).get("dayList")), monthList.get(2).get("year") + "", monthList.get(2).get("month") + "", monthList,true);
                    }else{
                        fragment3 = RentCatSelectDateFragment.newInstance((List<Map<String, Object>>) (monthList.get(2).get("dayList")), monthList.get(2).get("year") + "", monthList.get(2).get("month") + "", monthList);
                    }
                    fragments.add(fragment1);
                    fragments.add(fragment2);
                    fragments.add(fragment3);

                    pagerAdapter = new PublicFragmentPagerAdapter(getSupportFragmentManager(), fragments);
                    mViewPager.setOffscreenPageLimit(2);
                    mViewPager.setAdapter(pagerAdapter);
                }
            },carId);
        }
    }

    /**
     * Pads one month's day list into whole weeks that start on Sunday, using Calendar's
     * DAY_OF_WEEK numbering of 1 for Sunday through 7 for Saturday. For a 31-day month starting on
     * a Wednesday (4) and ending on a Friday (6), three empty maps go in front and one at the end,
     * giving 35 cells, or 5 rows. The list is changed in place and must hold exactly one map per
     * day for the grid to line up.
     */
    private void padMonthDays(List<Map<String, Object>> data, int monthOffset) {
        Calendar calendar = Calendar.getInstance();
        // Moves to the target month first and only then sets the 1st; adding a month to a 31st
        // clamps to that month's last day, which still lands in the right month.
        calendar.add(Calendar.MONTH, monthOffset);
        calendar.set(Calendar.DAY_OF_MONTH, 1);

        // A month starting on Sunday gets 0 leading cells; one starting on Saturday gets 6.
        final int beforePadSize = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < beforePadSize; i++) {
            // Inserting at index 0 pushes the real days right, so they start under the correct
            // weekday column.
            data.add(0, new HashMap<String, Object>());
        }
        // The real length of the target month, 28 to 31, so the weekday of its last day can be
        // read.
        final int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, maxDay);

        // A month ending on Saturday (7) gets no trailing cells; one ending on Sunday (1) gets 6.
        final int afterPadSize = 7 - calendar.get(Calendar.DAY_OF_WEEK);
        for (int i = 0; i < afterPadSize; i++) {
            data.add(new HashMap<String, Object>());
        }
    }

    @Override
    public void onRefresh() {
        for (int i = 0; i < fragments.size(); i++) {
            RentCatSelectDateFragment fragment = (RentCatSelectDateFragment) fragments.get(i);
            fragment.notifyDataChanged();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSelectionChanged(int getYear, int getMonth, int getDay, int getHour, int getMinute, int rentYear, int rentMonth, int rentDay, int rentHour, int rentMinute) {
        final int totalMinutes = DateUtils.getMinutesBetween(getYear, getMonth, getDay, getHour, getMinute, rentYear, rentMonth, rentDay, rentHour, rentMinute);
        // Integer division truncates, so 150 minutes counts as 2 hours against the limits.
        final int totalHours = totalMinutes / 60;
        if (totalHours < minHour) {
            // Writes the minimum length as hours below 24, as whole days when it divides evenly,
            // and as days plus hours otherwise: 5 gives 5小时, 48 gives 2天, 30 gives 1天6小时.
            String toastStr = "用车最小时长为"+(minHour/24 == 0?minHour+"小时":(minHour%24 == 0?minHour/24+"天":(minHour/24+"天"+minHour%24+"小时")))+"";
            Toast.makeText(RentCarSelectDateActivity.this,toastStr,Toast.LENGTH_SHORT).show();
            return;
        }

        // The maximum only applies while maxHour is below 24*46 = 1104 hours; at or above that
        // value longer rentals pass.
        if (totalHours > maxHour&&maxHour<24*46){
            String toastStr = "用车最大时长为"+(maxHour/24 == 0?maxHour+"小时":(maxHour%24 == 0?maxHour/24+"天":(maxHour/24+"天"+maxHour%24+"小时")))+"";
            Toast.makeText(RentCarSelectDateActivity.this,toastStr,Toast.LENGTH_SHORT).show();
            return;
        }

        // Runs the delivery checks only if at least one of the two flags equals 1.
        if (workingDayFlag == 1 || weekendFlag == 1){
            // Both ends fall on the same day, so both times are checked against the single day's
            // weekday.
            if (getYear == rentYear && getMonth == rentMonth && getDay == rentDay){//当天取车还车

                // getWeekday results of 1 and 7 are treated as the weekend days throughout this
                // method.
                int weekChoose = DateUtils.getWeekday(getYear, getMonth, getDay);
                // Weekdays only: a weekend day is refused outright, and on a weekday both pick-up
                // and return times must fall inside the delivery window.
                if (workingDayFlag == 1 && weekendFlag == 0){
                    if (weekChoose == 1 || weekChoose == 7){
                        new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为工作日("+deliveryStart+"-"+deliveryEnd+")")
                                .setNegativeButton("知道了",null)
                                .create()
                                .show();
                        return;
                    }else{
                        // Splits each HH:mm bound into hour and minute; text without a colon makes
                        // the [1] access throw ArrayIndexOutOfBoundsException.
                        String[] deliveryStartTemp = deliveryStart.split(":");
                        String[] deliveryEndTemp = deliveryEnd.split(":");
                        final int getStartTimeHour = Integer.parseInt(deliveryStartTemp[0]);
                        final int getStartTimeHourMinute = Integer.parseInt(deliveryStartTemp[1]);
                        final int getEndTimeHour = Integer.parseInt(deliveryEndTemp[0]);
                        final int getEndTimeHourMinute = Integer.parseInt(deliveryEndTemp[1]);

                        // All four values come from the same hour-and-minute conversion, so only
                        // the time of day is compared, never the date.
                        long getTime = DateUtils.getMinuteTimestamp(getHour,getMinute);
                        long rentTime = DateUtils.getMinuteTimestamp(rentHour,rentMinute);

                        long getStartTime = DateUtils.getMinuteTimestamp(getStartTimeHour,getStartTimeHourMinute);
                        long getEndTime = DateUtils.getMinuteTimestamp(getEndTimeHour,getEndTimeHourMinute);

                        // Both bounds are inclusive: with a 08:00-20:00 window, 20:00 passes and
                        // 20:30 is refused.
                        if (getStartTime > getTime ||getEndTime < getTime){
                            new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                    .setCancelable(true)
                                    .setTitle("提示")
                                    .setMessage("车主设置的交车时间为工作日("+deliveryStart+"-"+deliveryEnd+")")
                                    .setNegativeButton("知道了",null)
                                    .create()
                                    .show();
                            return;
                        }

                        if (getStartTime > rentTime ||getEndTime < rentTime){
                            new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                    .setCancelable(true)
                                    .setTitle("提示")
                                    .setMessage("车主设置的交车时间为工作日("+deliveryStart+"-"+deliveryEnd+")")
                                    .setNegativeButton("知道了",null)
                                    .create()
                                    .show();
                            return;
                        }
                    }
                }
                // Weekends only: on a weekend day both times must fit the window, and on a weekday
                // the choice is refused.
                if (workingDayFlag == 0 && weekendFlag == 1){
                    if (weekChoose == 1 || weekChoose == 7){
                        String[] deliveryStartTemp = deliveryStart.split(":");
                        String[] deliveryEndTemp = deliveryEnd.split(":");
                        final int getStartTimeHour = Integer.parseInt(deliveryStartTemp[0]);
                        final int getStartTimeHourMinute = Integer.parseInt(deliveryStartTemp[1]);
                        final int getEndTimeHour = Integer.parseInt(deliveryEndTemp[0]);
                        final int getEndTimeHourMinute = Integer.parseInt(deliveryEndTemp[1]);

                        long getTime = DateUtils.getMinuteTimestamp(getHour,getMinute);
                        long rentTime = DateUtils.getMinuteTimestamp(rentHour,rentMinute);

                        long getStartTime = DateUtils.getMinuteTimestamp(getStartTimeHour,getStartTimeHourMinute);
                        long getEndTime = DateUtils.getMinuteTimestamp(getEndTimeHour,getEndTimeHourMinute);

                        if (getStartTime > getTime ||getEndTime < getTime){
                            new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                    .setCancelable(true)
                                    .setTitle("提示")
                                    .setMessage("车主设置的交车时间为周末("+deliveryStart+"-"+deliveryEnd+")")
                                    .setNegativeButton("知道了",null)
                                    .create()
                                    .show();
                            return;
                        }

                        if (getStartTime > rentTime ||getEndTime < rentTime){
                            new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                    .setCancelable(true)
                                    .setTitle("提示")
                                    .setMessage("车主设置的交车时间为周末("+deliveryStart+"-"+deliveryEnd+")")
                                    .setNegativeButton("知道了",null)
                                    .create()
                                    .show();
                            return;
                        }
                    }else{
                        new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为周末("+deliveryStart+"-"+deliveryEnd+")")
                                .setNegativeButton("知道了",null)
                                .create()
                                .show();
                        return;

                    }
                }
                // With both flags set, any day is allowed, but both times must still fit the
                // window.
                if (workingDayFlag == 1 && weekendFlag == 1){
                    String[] deliveryStartTemp = deliveryStart.split(":");
                    String[] deliveryEndTemp = deliveryEnd.split(":");
                    final int getStartTimeHour = Integer.parseInt(deliveryStartTemp[0]);
                    final int getStartTimeHourMinute = Integer.parseInt(deliveryStartTemp[1]);
                    final int getEndTimeHour = Integer.parseInt(deliveryEndTemp[0]);
                    final int getEndTimeHourMinute = Integer.parseInt(deliveryEndTemp[1]);

                    long getTime = DateUtils.getMinuteTimestamp(getHour,getMinute);
                    long rentTime = DateUtils.getMinuteTimestamp(rentHour,rentMinute);

                    long getStartTime = DateUtils.getMinuteTimestamp(getStartTimeHour,getStartTimeHourMinute);
                    long getEndTime = DateUtils.getMinuteTimestamp(getEndTimeHour,getEndTimeHourMinute);

                    if (getStartTime > getTime ||getEndTime < getTime){
                        new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为工作日&周末("+deliveryStart+"-"+deliveryEnd+")")
                                .setNegativeButton("知道了",null)
                                .create()
                                .show();
                        return;
                    }

                    if (getStartTime > rentTime ||getEndTime < rentTime){
                        new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为工作日&周末("+deliveryStart+"-"+deliveryEnd+")")
                                .setNegativeButton("知道了",null)
                                .create()
                                .show();
                        return;
                    }
                }

            }else{//多天取车还车
                // Several days are involved, so the pick-up day and the return day are checked
                // separately, each against its own weekday, with only that end's time compared.
                int weekChoose = DateUtils.getWeekday(getYear, getMonth, getDay);
                int weekChoose2 = DateUtils.getWeekday(rentYear, rentMonth, rentDay);

                // Weekdays only, pick-up side: a weekend pick-up day is refused, otherwise the
                // pick-up time must fit the window.
                if (workingDayFlag == 1 && weekendFlag == 0){
                    if (weekChoose == 1 || weekChoose == 7){
                        new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为工作日("+deliveryStart+"-"+deliveryEnd+")")
                                .setNegativeButton("知道了",null)
                                .create()
                                .show();
                        return;
                    }else{
                        String[] deliveryStartTemp = deliveryStart.split(":");
                        String[] deliveryEndTemp = deliveryEnd.split(":");
                        final int getStartTimeHour = Integer.parseInt(deliveryStartTemp[0]);
                        final int getStartTimeHourMinute = Integer.parseInt(deliveryStartTemp[1]);
                        final int getEndTimeHour = Integer.parseInt(deliveryEndTemp[0]);
                        final int getEndTimeHourMinute = Integer.parseInt(deliveryEndTemp[1]);

                        long getTime = DateUtils.getMinuteTimestamp(getHour,getMinute);
                        long getStartTime = DateUtils.getMinuteTimestamp(getStartTimeHour,getStartTimeHourMinute);
                        long getEndTime = DateUtils.getMinuteTimestamp(getEndTimeHour,getEndTimeHourMinute);

                        if (getStartTime > getTime ||getEndTime < getTime){
                            new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                    .setCancelable(true)
                                    .setTitle("提示")
                                    .setMessage("车主设置的交车时间为工作日("+deliveryStart+"-"+deliveryEnd+")")
                                    .setNegativeButton("知道了",null)
                                    .create()
                                    .show();
                            return;
                        }
                    }
                }
                // Weekends only, pick-up side: a weekday pick-up is refused by the else branch,
                // and a weekend pick-up goes on to the time check below.
                if (workingDayFlag == 0 && weekendFlag == 1){
                    if (weekChoose == 1 || weekChoose == 7){

                    }else{
                        new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为周末("+deliveryStart+"-"+deliveryEnd+")")
                                .setNegativeButton("知道了",null)
                                .create()
                                .show();
                        return;
                    }

                    if (weekChoose == 1 || weekChoose == 7){
                        String[] deliveryStartTemp = deliveryStart.split(":");
                        String[] deliveryEndTemp = deliveryEnd.split(":");
                        final int getStartTimeHour = Integer.parseInt(deliveryStartTemp[0]);
                        final int getStartTimeHourMinute = Integer.parseInt(deliveryStartTemp[1]);
                        final int getEndTimeHour = Integer.parseInt(deliveryEndTemp[0]);
                        final int getEndTimeHourMinute = Integer.parseInt(deliveryEndTemp[1]);

                        long getTime = DateUtils.getMinuteTimestamp(getHour,getMinute);
                        long getStartTime = DateUtils.getMinuteTimestamp(getStartTimeHour,getStartTimeHourMinute);
                        long getEndTime = DateUtils.getMinuteTimestamp(getEndTimeHour,getEndTimeHourMinute);

                        if (getStartTime > getTime ||getEndTime < getTime){
                            new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                    .setCancelable(true)
                                    .setTitle("提示")
                                    .setMessage("车主设置的交车时间为周末("+deliveryStart+"-"+deliveryEnd+")")
                                    .setNegativeButton("知道了",null)
                                    .create()
                                    .show();
                            return;
                        }
                    }
                }



                // The same rules applied to the return day, using weekChoose2.
                if (workingDayFlag == 1 && weekendFlag == 0){
                    if (weekChoose2 == 1 || weekChoose2 == 7){
                        new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为工作日("+deliveryStart+"-"+deliveryEnd+")")
                                .setNegativeButton("知道了",null)
                                .create()
                                .show();
                        return;
                    }else{
                        String[] deliveryStartTemp = deliveryStart.split(":");
                        String[] deliveryEndTemp = deliveryEnd.split(":");
                        final int getStartTimeHour = Integer.parseInt(deliveryStartTemp[0]);
                        final int getStartTimeHourMinute = Integer.parseInt(deliveryStartTemp[1]);
                        final int getEndTimeHour = Integer.parseInt(deliveryEndTemp[0]);
                        final int getEndTimeHourMinute = Integer.parseInt(deliveryEndTemp[1]);

                        // Despite its name, this local holds the return time, because this block
                        // checks the return side.
                        long getTime = DateUtils.getMinuteTimestamp(rentHour,rentMinute);
                        long getStartTime = DateUtils.getMinuteTimestamp(getStartTimeHour,getStartTimeHourMinute);
                        long getEndTime = DateUtils.getMinuteTimestamp(getEndTimeHour,getEndTimeHourMinute);

                        if (getStartTime > getTime ||getEndTime < getTime){
                            new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                    .setCancelable(true)
                                    .setTitle("提示")
                                    .setMessage("车主设置的交车时间为工作日("+deliveryStart+"-"+deliveryEnd+")")
                                    .setNegativeButton("知道了",null)
                                    .create()
                                    .show();
                            return;
                        }
                    }
                }
                // Weekends only, return side: a weekday return is refused, and a weekend return
                // goes on to the time check.
                if (workingDayFlag == 0 && weekendFlag == 1){
                    if (weekChoose2 == 1 || weekChoose2 == 7){

                    }else{
                        new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为周末("+deliveryStart+"-"+deliveryEnd+")")
                                .setNegativeButton("知道了",null)
                                .create()
                                .show();
                        return;
                    }

                    if (weekChoose2 == 1 || weekChoose2 == 7){
                        String[] deliveryStartTemp = deliveryStart.split(":");
                        String[] deliveryEndTemp = deliveryEnd.split(":");
                        final int getStartTimeHour = Integer.parseInt(deliveryStartTemp[0]);
                        final int getStartTimeHourMinute = Integer.parseInt(deliveryStartTemp[1]);
                        final int getEndTimeHour = Integer.parseInt(deliveryEndTemp[0]);
                        final int getEndTimeHourMinute = Integer.parseInt(deliveryEndTemp[1]);

                        long getTime = DateUtils.getMinuteTimestamp(rentHour,rentMinute);
                        long getStartTime = DateUtils.getMinuteTimestamp(getStartTimeHour,getStartTimeHourMinute);
                        long getEndTime = DateUtils.getMinuteTimestamp(getEndTimeHour,getEndTimeHourMinute);

                        if (getStartTime > getTime ||getEndTime < getTime){
                            new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                    .setCancelable(true)
                                    .setTitle("提示")
                                    .setMessage("车主设置的交车时间为周末("+deliveryStart+"-"+deliveryEnd+")")
                                    .setNegativeButton("知道了",null)
                                    .create()
                                    .show();
                            return;
                        }
                    }
                }

                // Both flags set: the weekday is not considered, and both the pick-up and the
                // return time must fit the window.
                if (workingDayFlag == 1 && weekendFlag == 1){

                    String[] deliveryStartTemp = deliveryStart.split(":");
                    String[] deliveryEndTemp = deliveryEnd.split(":");
                    final int getStartTimeHour = Integer.parseInt(deliveryStartTemp[0]);
                    final int getStartTimeHourMinute = Integer.parseInt(deliveryStartTemp[1]);
                    final int getEndTimeHour = Integer.parseInt(deliveryEndTemp[0]);
                    final int getEndTimeHourMinute = Integer.parseInt(deliveryEndTemp[1]);

                    long getTime = DateUtils.getMinuteTimestamp(getHour,getMinute);
                    long rentTime = DateUtils.getMinuteTimestamp(rentHour,rentMinute);

                    long getStartTime = DateUtils.getMinuteTimestamp(getStartTimeHour,getStartTimeHourMinute);
                    long getEndTime = DateUtils.getMinuteTimestamp(getEndTimeHour,getEndTimeHourMinute);

                    if (getStartTime > getTime ||getEndTime < getTime){
                        new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为工作日&周末("+deliveryStart+"-"+deliveryEnd+")")
                                .setNegativeButton("知道了",null)
                                .create()
                                .show();
                        return;
                    }

                    if (getStartTime > rentTime ||getEndTime < rentTime){
                        new AlertDialog.Builder(RentCarSelectDateActivity.this)
                                .setCancelable(true)
                                .setTitle("提示")
                                .setMessage("车主设置的交车时间为工作日&周末("+deliveryStart+"-"+deliveryEnd+")")
                                .setNegativeButton("知道了",null)
                                .create()
                                .show();
                        return;
                    }
                }
            }
        }

        // Counts calendar days with both ends included: same-day gives 1, and a return on the next
        // day gives 2.
        final int diffDays = DateUtils.getDaysBetween(getYear, getMonth, getDay, rentYear, rentMonth, rentDay) + 1;

        // money ends up as an hour-weighted average daily price rather than a total, and day as
        // the billable day count. mDataList collects the chosen day maps, listData the booking
        // records sent as JSON, and instanceListData one price-and-hours entry per chosen day.
        double money = 0;
        double day = 0;
        List<Map<String, Object>> mDataList = new ArrayList<>();
        Gson gson = new Gson();
        List<Map<String, Object>> listData = new ArrayList<>();//日期列表
        List<Map<String, Object>> instanceListData = new ArrayList<>();//每天实例列表

        // Same-day rental: the price comes from the day map flagged getCar, and a single booking
        // record covers the whole stay.
        if (diffDays == 1) {//同一天取车还车
            for (Map<String, Object> groupItem : monthList) {
                List<Map<String, Object>> data = (List<Map<String, Object>>) groupItem.get("dayList");
                // The break only ends the scan of one month's days; the outer loop still visits
                // later months.
                for (Map<String, Object> dataItem : data) {
                    if (("" + dataItem.get("getCar")).equals("true")) {
                        // Removing ".00" turns "300.00" into 300; any other decimal text, such as
                        // "299.50", makes parseInt throw.
                        final int dayMoney = Integer.parseInt(("" + dataItem.get("money")).replace(".00", ""));
                        money = dayMoney;
                        dataItem.put("month",""+getMonth);
                        mDataList.add(dataItem);
                        break;
                    }
                }
            }
            final double hours = DateUtils.getHoursBetween(getYear, getMonth, getDay, getHour, getMinute, rentYear, rentMonth, rentDay, rentHour, rentMinute);

            Map<String, Object> instanceDate = new LinkedHashMap<>();
            instanceDate.put("carid",carId);

            // Exactly 24 hours is booked as type "2" from 00:00:00 to 23:59:59; anything else is
            // type "3" with the real times. Month, hour and minute are padded to two digits, and
            // the day number is not.
            if (hours==24){
                instanceDate.put("type","2");//全天用车
                instanceDate.put("timestart",getYear+"-"+(getMonth<10?("0"+getMonth):getMonth)+"-"+getDay+" "+"00:00:00");
                instanceDate.put("timeend",rentYear+"-"+(rentMonth<10?("0"+rentMonth):rentMonth)+"-"+rentDay+" "+"23:59:59");
            }else{
                instanceDate.put("type","3");//一天24小时中的 几个小时 用车
                instanceDate.put("timestart",getYear+"-"+(getMonth<10?("0"+getMonth):getMonth)+"-"+getDay+" "+(getHour<10?("0"+getHour):getHour)+":"+(getMinute<10?("0"+getMinute):getMinute)+":"+"00");
                instanceDate.put("timeend",rentYear+"-"+(rentMonth<10?("0"+rentMonth):rentMonth)+"-"+rentDay+" "+(rentHour<10?("0"+rentHour):rentHour)+":"+(rentMinute<10?("0"+rentMinute):rentMinute)+":"+"00");
            }

            listData.add(instanceDate);
          // Eight hours or more bill as one full day; shorter stays bill pro rata, so 4 hours
          // gives 0.5.
          if (hours >= 8) {
                day = 1;
            } else {
                day = hours / 8;
            }
        } else {//多天取车还车
         // Total hours of the whole rental, used below as the divisor for the weighted price.
         final double hours = DateUtils.getHoursBetween(getYear, getMonth, getDay, getHour, getMinute, rentYear, rentMonth, rentDay, rentHour, rentMinute);

            // Walks every day of every month. Days flagged getCar, repayCar, or duringDate "1"
            // each add one price entry and one booking record, in calendar order. Padding maps
            // carry none of these keys, and their "null" text matches nothing, so they are
            // skipped.
            for (Map<String, Object> groupItem : monthList) {
                List<Map<String, Object>> data = (List<Map<String, Object>>) groupItem.get("dayList");
                String year = groupItem.get("year")+"";
                int month = Integer.parseInt(""+groupItem.get("month"));
                String monthTemp = month<10?("0"+month):(""+month);

                for (Map<String, Object> dataItem : data) {//每一天

                    Map<String, Object> instanceDate = new LinkedHashMap<>();
                    if (("" + dataItem.get("getCar")).equals("true")) {
                        final int dayMoney = Integer.parseInt(("" + dataItem.get("money")).replace(".00", ""));
                        Map<String, Object> itemMap = new HashMap<>();
                        itemMap.put("money", dayMoney);
                        instanceListData.add(itemMap);

                        int this_day = Integer.parseInt(""+dataItem.get("day"));
                        String this_dayTemp = this_day<10?("0"+this_day):(""+this_day);

                        // Hours from the pick-up time to midnight: an 18:30 pick-up gives 5.5, and
                        // only a 00:00 pick-up gives the full 24, booked as type "2".
                        final double getDayHours = DateUtils.getHoursBetween(getYear, getMonth, getDay, getHour, getMinute, getYear, getMonth, getDay, 24, 0);
                        instanceDate.put("carid",carId);
                        if (getDayHours==24){
                            instanceDate.put("type","2");//全天用车
                        }else{
                            instanceDate.put("type","3");//一天24小时中的 几个小时 用车
                        }
                        // The pick-up day's record runs from the chosen pick-up time to 23:59:59,
                        // with month and day padded to two digits.
                        instanceDate.put("timestart",(year)+"-"+monthTemp+"-"+this_dayTemp+" "+(getHour<10?("0"+getHour):getHour)+":"+(getMinute<10?("0"+getMinute):getMinute)+":"+"00");
                        instanceDate.put("timeend",(year)+"-"+monthTemp+"-"+this_dayTemp+" "+"23:59:59");

                        listData.add(instanceDate);
                        // The month is written back onto the day map as padded text, such as "05",
                        // for the returned "list".
                        dataItem.put("month",monthTemp);
                        mDataList.add(dataItem);
                    }

                    if (("" + dataItem.get("repayCar")).equals("true")) {
                        final int dayMoney = Integer.parseInt(("" + dataItem.get("money")).replace(".00", ""));
                        Map<String, Object> itemMap = new HashMap<>();
                        itemMap.put("money", dayMoney);
                        instanceListData.add(itemMap);
                        int this_day = Integer.parseInt(""+dataItem.get("day"));
                        String this_dayTemp = this_day<10?("0"+this_day):(""+this_day);

                        // Hours from midnight to the return time: a 10:00 return gives 10.
                        final double repayDayHours = DateUtils.getHoursBetween(rentYear, rentMonth, rentDay, 0, 0, rentYear, rentMonth, rentDay, rentHour, rentMinute);

                        instanceDate.put("carid",carId);
                        if (repayDayHours==24){
                            instanceDate.put("type","2");//全天用车
                        }else{
                            instanceDate.put("type","3");//一天24小时中的 几个小时 用车
                        }
                        // The return day's record runs from 00:00:00 to the chosen return time.
                        instanceDate.put("timestart",(year)+"-"+monthTemp+"-"+this_dayTemp+" "+"00:00:00");
                        instanceDate.put("timeend",(year)+"-"+monthTemp+"-"+this_dayTemp+" "+(rentHour<10?("0"+rentHour):rentHour)+":"+(rentMinute<10?("0"+rentMinute):rentMinute)+":00");

                        listData.add(instanceDate);
                        dataItem.put("month",monthTemp);
                        mDataList.add(dataItem);
                    }

                    // Days strictly between pick-up and return carry duringDate "1" and are booked
                    // as whole days.
                    if (("" + dataItem.get("duringDate")).equals("1")) {
                        final int dayMoney = Integer.parseInt(("" + dataItem.get("money")).replace(".00", ""));
                        Map<String, Object> itemMap = new HashMap<>();
                        itemMap.put("money", dayMoney);
                        instanceListData.add(itemMap);
                        int this_day = Integer.parseInt(""+dataItem.get("day"));
                        String this_dayTemp = this_day<10?("0"+this_day):(""+this_day);

                        instanceDate.put("carid",carId);
                        instanceDate.put("type","2");//全天用车

                        instanceDate.put("timestart",(year)+"-"+monthTemp+"-"+this_dayTemp+" "+"00:00:00");
                        instanceDate.put("timeend",(year)+"-"+monthTemp+"-"+this_dayTemp+" "+"23:59:59");

                        listData.add(instanceDate);
                        dataItem.put("month",monthTemp);
                        mDataList.add(dataItem);
                    }
                }

            }

            // Assigns hours to each entry by position: the first gets the pick-up day's hours, the
            // last the return day's, and the rest 24. A pick-up at 18:00 with a return two days
            // later at 10:00 gives 6, 24 and 10, or 40 hours. Fewer than diffDays entries throws
            // IndexOutOfBoundsException.
            for (int d = 0;d<diffDays;d++){
                Map<String, Object> item = instanceListData.get(d);
                if (d == 0) {
                    final double day0 = DateUtils.getHoursBetween(getYear, getMonth, getDay, getHour, getMinute, getYear, getMonth, getDay, 24, 0);
                    item.put("day",day0);
                } else if (d == diffDays - 1) {
                    final double day0 = DateUtils.getHoursBetween(rentYear, rentMonth, rentDay, 0, 0, rentYear, rentMonth, rentDay, rentHour, rentMinute);
                    item.put("day",day0);
                } else {
                    // Stored as an Integer while the ends are doubles; the loop below reads every
                    // value through its text form, so both work.
                    item.put("day",24);
                }
            }

            // Weights each day's price by its share of total hours: prices 300, 200 and 300 over
            // 6, 24 and 10 of 40 hours give 45 + 120 + 75 = 240.
            for (Map<String, Object> itemMap : instanceListData) {
                final double itemDay = Double.parseDouble(itemMap.get("day") + "");
                money += Integer.parseInt(("" + itemMap.get("money")).replace(".00", "")) * itemDay / hours;
                Log.e("dsds", money + "");
            }

            // Whole 24-hour blocks count as days, and a remainder of 8 hours or more counts as one
            // more: 40 hours gives 1 + 1 = 2, while 28 hours gives 1 + 4/8 = 1.5. day is still 0
            // here, so the += acts as an assignment.
            if (hours >= 8) {
                day += new Double(hours / 24).intValue() + (hours % 24 >= 8 ? 1 : hours % 24 / 8);
            } else {
                // Only reachable when a multi-day range spans midnight briefly; 22:00 to 03:00 is
                // 5 hours, giving 0.625.
                day = hours / 8;
            }
        }

        // Recomputes total hours once, covering both branches, for the "hours" entry.
        final double hours = DateUtils.getHoursBetween(getYear, getMonth, getDay, getHour, getMinute, rentYear, rentMonth, rentDay, rentHour, rentMinute);
        Log.e("dsd", money + "," + day + "," + hours);

        // Everything is stored as text so that loadIntentData can parse it back when the screen is
        // reopened. "list" feeds the merge in loadMonths, and the date parts restore the static
        // fields.
        savedMap.put("list", mDataList);
        savedMap.put("hours", hours + "");
        savedMap.put("getCarYear", getYear + "");
        savedMap.put("getCarMonth", getMonth + "");
        savedMap.put("getCarDay", getDay + "");
        savedMap.put("getCarHour", getHour + "");
        savedMap.put("getCarMinute", getCarMinute + "");
        savedMap.put("rentCarYear", rentYear + "");
        savedMap.put("rentCarMonth", rentMonth + "");
        savedMap.put("rentCarDay", rentDay + "");
        savedMap.put("rentCarHour", rentHour + "");
        savedMap.put("rentCarMinute", rentCarMinute + "");
        savedMap.put("getCarHourStr", getHour + "");
        savedMap.put("getCarMinuteStr", getMinute + "");
        savedMap.put("rentCarHourStr", rentHour + "");
        savedMap.put("rentCarMinuteStr", rentMinute + "");
        // The booking records become a JSON array whose keys keep their insertion order (carid,
        // type, timestart, timeend), because each record is a LinkedHashMap.
        savedMap.put("rentDayList", gson.toJson(listData));

        // The pattern always prints two decimals: 240 becomes "240.00", and 0.5 becomes "0.50".
        DecimalFormat decimalFormat2 = new DecimalFormat("##0.00");
        savedMap.put("dayMoney", decimalFormat2.format(money) + "");
        // The billable day count as double text, such as "1.5" or "2.0".
        savedMap.put("dayNumber", day + "");
        // Copies the texts shown in the views at this moment, so loadIntentData can show them
        // again unchanged.
        savedMap.put("getCarTime", mGetCarTime.getText() + "");
        savedMap.put("rentCarTime", mRepayCarTime.getText() + "");
        savedMap.put("selectTime", mSelectDateTime.getText() + "");
        // "list2" is kept only when the caller supplied a "changeTime" key, and it allows a later
        // visit with "changeTime" set to "true" to rebuild the pages without a request.
        if (savedMap.get("changeTime") != null) {
            savedMap.put("list2",monthList);
        }

        Intent intent = new Intent();
        // putExtra needs a Serializable, and the field is declared only as Map, hence the cast.
        intent.putExtra("saveMap", (Serializable) savedMap);
        // The caller receives savedMap with result code 2, and finish closes the picker.
        setResult(2, intent);
        finish();
    }

    /**
     * Handles the back button and the two arrows; clicks on views whose id matches none of the
     * three cases do nothing.
     */
    @OnClick({2131756156, 2131756157, 2131756159, 2131756160, 2131756162})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rent_car_select_date_back:
                finish();
                break;
            case R.id.rent_car_select_date_switch_left:
                // Changes currentPage before moving the pager, and onPageSelected then sets the
                // same value again; hidden arrows at the ends keep it within 0 to 2.
                mViewPager.setCurrentItem(--currentPage);
                break;
            case R.id.rent_car_select_date_switch_right:
                mViewPager.setCurrentItem(++currentPage);
                break;
        }
    }
}

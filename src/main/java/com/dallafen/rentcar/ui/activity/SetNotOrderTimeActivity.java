/*
 * Lets the user mark, day by day, whether a car takes orders over three months of calendar, then
 * submits the result. loadNotOrderTimes fetches the months through RentCarApi and pads each month
 * into whole weeks with padMonthDays. It then builds one SetNotOrderTimeFragment per month for the
 * ViewPager and sets the three group toggles through refreshWeekStatus. dayList is the shared
 * state: toggle clicks rewrite its types through applyTypeToWeekday, and fragments report their
 * own edits back through onDataChanged. Saving flattens dayList into one record per real day and
 * posts it with saveNotOrderTime, which closes the screen on success.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import com.dallafen.rentcar.ui.fragment.SetNotOrderTimeFragment;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置不接单时间段
 */
public class SetNotOrderTimeActivity extends AppCompatActivity implements SetNotOrderTimeFragment.OnDataChangedListener {

    /**
     * Month caption above the pager; initViews and onPageSelected both set it from currentPage so
     * it names the page in view.
     */
    @BindView(R.id.set_not_order_time_month)
    TextView mMonth;
    /**
     * Shown only when an earlier page exists; onPageSelected hides it on page 0, which keeps the
     * currentPage-- in onViewClicked from going below 0.
     */
    @BindView(R.id.set_not_order_time_switch_left)
    ImageView mSwitchLeft;
    /**
     * Hidden on page 2 by onPageSelected, so currentPage++ in onViewClicked stays within the three
     * pages.
     */
    @BindView(R.id.set_not_order_time_switch_right)
    ImageView mSwitchRight;
    @BindView(R.id.set_not_order_time_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.set_not_order_time_save)
    TextView mSave;

    /**
     * Each of the three toggle layouts keeps its state in its view tag as "1" or "2";
     * onViewClicked reads the tag to choose which type to apply, and refreshWeekStatus recomputes
     * it from the data.
     */
    @BindView(R.id.set_not_order_time_work_day_img)
    ImageView mWorkDayImg;
    @BindView(R.id.set_not_order_time_work_day_layout)
    LinearLayout mWorkDayLayout;
    @BindView(R.id.set_not_order_saturday_img)
    ImageView mSaturdayImg;
    @BindView(R.id.set_not_order_saturday_layout)
    LinearLayout mSaturdayLayout;
    @BindView(R.id.set_not_order_time_sunday_img)
    ImageView mSundayImg;
    @BindView(R.id.set_not_order_time_sunday_layout)
    LinearLayout mSundayLayout;

    /**
     * The three month pages in display order, filled only when the server reply arrives;
     * applyTypeToWeekday casts every entry to SetNotOrderTimeFragment.
     */
    private List<Fragment> fragmentList;
    /**
     * Months from the server, each a map with year, month and a dayList of day maps holding day
     * and type; after padding, maps without a day key are blank grid cells that every loop skips.
     */
    private List<Map<String, Object>> dayList;
    /**
     * Reused for each save and cleared before it is rebuilt, so records never carry over from an
     * earlier attempt.
     */
    private List<Map<String, Object>> submitList;
    private PublicFragmentPagerAdapter pagerAdapter;
    private RentCarApi orderTimeApi;
    /**
     * Pager index from 0 to 2, changed by the arrow clicks and overwritten by onPageSelected.
     */
    private int currentPage = 0;
    /**
     * Replaced in initViews by the "carId" intent extra, which getStringExtra returns as null when
     * the extra is absent.
     */
    private String carId = "";

    /**
     * Callback from the fragments; recounting keeps the toggle icons in step with single-day
     * edits.
     */
    @Override
    public void onDataChanged() {
        //刷新工作日，周六，星期天三种状态
        refreshWeekStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the pair spans the activity's whole
        // life.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_set_not_order_time);
        // Binding must follow setContentView so the views exist. initViews uses the bound fields
        // and creates orderTimeApi, which loadNotOrderTimes needs, so these calls must keep this
        // order.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightStatusBar(this);
        initViews();
        initPageListener();
        loadNotOrderTimes();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    private void saveNotOrderTime(String json) {
        // Sends the JSON built in onViewClicked for carId. onFinish is empty, and only onSuccess
        // shows the toast and closes the screen.
        orderTimeApi.updateNotOrderTime(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> map) {
                Toast.makeText(SetNotOrderTimeActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                SetNotOrderTimeActivity.this.finish();
            }
        }, carId, json);
    }

    /**
     * weekday picks the group (1 weekdays, 2 Saturdays, 3 Sundays) and type is the value written
     * as a string. Only days whose type is "0" or "1" change; any other type is left alone. For
     * example, weekday 2 with type 0 turns every Saturday marked "1" in all months into "0".
     */
    private void applyTypeToWeekday(int weekday, int type) {//1工作日，2周六，3星期天
        //先修改data的值
        for (int i = 0; i < dayList.size(); i++) {
            Map<String, Object> map = dayList.get(i);
            int y = Integer.parseInt(map.get("year") + "");
            int m = Integer.parseInt(map.get("month") + "");
            List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("dayList");
            for (int j = 0; j < list.size(); j++) {
                Map<String, Object> daysItem = list.get(j);
                if (daysItem.get("day") != null) {
                    int day = Integer.parseInt(daysItem.get("day") + "");
                    // Used with 1 as Sunday and 7 as Saturday, as the branches below show.
                    int week = DateUtils.getWeekday(y, m, day);
                    switch (weekday) {
                        case 1:
                            if (week != 1 && week != 7) {//不是周六也不是周日
                                if ((daysItem.get("type") + "").equals("0") || (daysItem.get("type") + "").equals("1")) {
                                    daysItem.put("type", type + "");
                                }
                            }
                            break;
                        case 2:
                            if (week == 7) {//是周六
                                if ((daysItem.get("type") + "").equals("0") || (daysItem.get("type") + "").equals("1")) {
                                    daysItem.put("type", type + "");
                                }
                            }
                            break;
                        case 3:
                            if (week == 1) {//是周日
                                if ((daysItem.get("type") + "").equals("0") || (daysItem.get("type") + "").equals("1")) {
                                    daysItem.put("type", type + "");
                                }
                            }
                            break;
                    }
                }
            }
        }
        //然后刷新每个fragment中的数据
        for (int i = 0; i< fragmentList.size(); i++){
            ((SetNotOrderTimeFragment) fragmentList.get(i)).refreshList();
        }
    }

    /**
     * One handler for back, save, the three group toggles and both arrows, wired to these ids by
     * ButterKnife.
     */
    @OnClick({R.id.set_not_order_time_back, R.id.set_not_order_time_save, R.id.set_not_order_time_work_day_layout,
            R.id.set_not_order_saturday_layout, R.id.set_not_order_time_sunday_layout, R.id.set_not_order_time_switch_left, R.id.set_not_order_time_switch_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_not_order_time_back:
                finish();
                break;
            case R.id.set_not_order_time_save:
                //弹窗询问是否保存,确定后再提交
                new AlertDialog.Builder(this)
                        .setCancelable(true)
                        .setMessage("确认保存修改后租用时间？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //根据每天的type生成提交的数据
                                submitList.clear();
                                // Padded blank cells have no day key, so each month contributes
                                // exactly one record per real day.
                                for (Map<String, Object> oneMap : dayList) {
                                    String year = oneMap.get("year") + "";
                                    String month = oneMap.get("month") + "";
                                    List<Map<String, Object>> list = (List<Map<String, Object>>) oneMap.get("dayList");
                                    for (Map<String, Object> oneDay : list) {
                                        if (oneDay.get("day") != null) {
                                            // Only the day is zero-padded; the month is joined as
                                            // received. Month 3 and day 5 give timestart year +
                                            // "-3-05".
                                            String day = Integer.parseInt(oneDay.get("day") + "") < 10 ? "0" + oneDay.get("day") : oneDay.get("day") + "";
                                            Map<String, Object> map = new HashMap<>();
                                            // Every record repeats carId next to its type and
                                            // date.
                                            map.put("carid", carId);
                                            map.put("type", oneDay.get("type") + "");
                                            map.put("timestart", year + "-" + month + "-" + day);
                                            submitList.add(map);
                                        }
                                    }
                                }
                                // Gson writes the list of maps as a JSON array of objects.
                                String json = new Gson().toJson(submitList);
                                saveNotOrderTime(json);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
                break;
            case R.id.set_not_order_time_work_day_layout:
                // Tag "1" means at least one weekday is not type 0, so a click sets the eligible
                // weekdays to 0 and the tag to "2". Tag "2" sets them back to 1. Tag and icon
                // change here without a call to refreshWeekStatus.
                if ((mWorkDayLayout.getTag() + "").equals("1")) {//初始是1，改后是2
                    mWorkDayLayout.setTag("2");
                    mWorkDayImg.setImageDrawable(getResources().getDrawable(R.mipmap.qxdddjxg));
                    //type为0或1的工作日都改为0
                    applyTypeToWeekday(1, 0);
                } else {//初始是2，改后是1
                    mWorkDayLayout.setTag("1");
                    mWorkDayImg.setImageDrawable(getResources().getDrawable(R.mipmap.zc_dxkmr));
                    //type为0或1的工作日都改为1
                    applyTypeToWeekday(1, 1);
                }
                break;
            // Same two-state flip as the weekday toggle, applied to group 2 (Saturdays).
            case R.id.set_not_order_saturday_layout:
                if ((mSaturdayLayout.getTag() + "").equals("1")) {
                    mSaturdayLayout.setTag("2");
                    mSaturdayImg.setImageDrawable(getResources().getDrawable(R.mipmap.qxdddjxg));
                    applyTypeToWeekday(2, 0);
                } else {
                    mSaturdayLayout.setTag("1");
                    mSaturdayImg.setImageDrawable(getResources().getDrawable(R.mipmap.zc_dxkmr));
                    applyTypeToWeekday(2, 1);
                }
                break;
            // Same two-state flip, applied to group 3 (Sundays).
            case R.id.set_not_order_time_sunday_layout:
                if ((mSundayLayout.getTag() + "").equals("1")) {
                    mSundayLayout.setTag("2");
                    mSundayImg.setImageDrawable(getResources().getDrawable(R.mipmap.qxdddjxg));
                    applyTypeToWeekday(3, 0);
                } else {
                    mSundayLayout.setTag("1");
                    mSundayImg.setImageDrawable(getResources().getDrawable(R.mipmap.zc_dxkmr));
                    applyTypeToWeekday(3, 1);
                }
                break;
            case R.id.set_not_order_time_switch_left:
                // There is no bounds check here; the hidden arrows keep the index in range.
                // setCurrentItem leads to onPageSelected, which updates the caption and arrows.
                currentPage--;
                mViewPager.setCurrentItem(currentPage);
                break;
            case R.id.set_not_order_time_switch_right:
                currentPage++;
                mViewPager.setCurrentItem(currentPage);
                break;
        }
    }

    private void initViews() {
        carId = getIntent().getStringExtra("carId");
        // The screen starts on page 0, where only a later month can be reached.
        mSwitchLeft.setVisibility(View.GONE);
        mSwitchRight.setVisibility(View.VISIBLE);
        mMonth.setText(DateUtils.formatMonthOffset(currentPage));
        fragmentList = new ArrayList<>();
        dayList = new ArrayList<>();
        submitList = new ArrayList<>();//提交服务器的数据
        //初始化RentCarApi
        orderTimeApi = new RentCarApi(this);
    }

    private void initPageListener() {
        //设置viewpager页面滑动的监听
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Runs for swipes and arrow clicks alike, so currentPage always follows the visible
            // page.
            @Override
            public void onPageSelected(int position) {
                //滑动事件
                currentPage = position;
                //刷新viewpager上面显示时间的文字
                mMonth.setText(DateUtils.formatMonthOffset(currentPage));
                // Page 0 hides the left arrow and page 2 hides the right one; any other position
                // leaves visibility unchanged.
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

    private void loadNotOrderTimes() {
        //首先初始化该车辆的租用时间情况
        orderTimeApi.getNotOrderTime(new ResultSubscriber<Map<String, Object>>(this, mSave) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> map) {
                // Replaces the empty list. data must hold at least three months, because indexes 0
                // to 2 are read below, and each month's dayList must accept inserts for
                // padMonthDays.
                dayList = (List<Map<String, Object>>) map.get("data");
                for (int i = 0; i < dayList.size(); i++) {//补齐每个月的日期数据
                    List<Map<String, Object>> rowList = (List<Map<String, Object>>) dayList.get(i).get("dayList");
                    // i is passed so padding uses the calendar month i months after the current
                    // one.
                    padMonthDays(rowList, i);
                }
                //3个月的fragment的list
                fragmentList.add(SetNotOrderTimeFragment.newInstance((List<Map<String, Object>>) dayList.get(0).get("dayList"), dayList, dayList.get(0).get("year") + "", dayList.get(0).get("month") + ""));
                fragmentList.add(SetNotOrderTimeFragment.newInstance((List<Map<String, Object>>) dayList.get(1).get("dayList"), dayList, dayList.get(1).get("year") + "", dayList.get(1).get("month") + ""));
                fragmentList.add(SetNotOrderTimeFragment.newInstance((List<Map<String, Object>>) dayList.get(2).get("dayList"), dayList, dayList.get(2).get("year") + "", dayList.get(2).get("month") + ""));
                // Sets the initial toggle tags and icons from the server's types before the pages
                // are shown.
                refreshWeekStatus();
                //生成适配器，设置适配器
                pagerAdapter = new PublicFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
                // A limit of 2 keeps both neighbours of any page loaded, which with three pages
                // covers every page.
                mViewPager.setOffscreenPageLimit(2);
                mViewPager.setAdapter(pagerAdapter);
            }
        }, carId);
    }

    /**
     * Turns a month's day list into whole weeks of seven cells, using the month i months after
     * today, so data entry i is expected to be that month. With Sunday as 1, a month whose 1st is
     * a Wednesday (4) gets three empty maps in front. A month whose last day is a Friday (6) gets
     * one empty map behind.
     */
    private void padMonthDays(List<Map<String, Object>> rowList, int i) {
        //以下方法为补齐日数据
        Calendar fristCalendar = Calendar.getInstance();
        fristCalendar.add(Calendar.MONTH, 0 + i);
        // Moving to day 1 after the month shift leaves the calendar on the 1st of the target month
        // even when today is a late day that add had to clamp.
        fristCalendar.set(Calendar.DAY_OF_MONTH, 1);
        int dayOfWeek = fristCalendar.get(Calendar.DAY_OF_WEEK);
        for (int j = 0; j < (dayOfWeek - 1); j++) {
            rowList.add(0, new HashMap<String, Object>());
        }
        //补充月底下面的几天
        fristCalendar.set(Calendar.DAY_OF_MONTH, fristCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        int lastDay = fristCalendar.get(Calendar.DAY_OF_WEEK);
        for (int j = 0; j < (7 - lastDay); j++) {
            rowList.add(new HashMap<String, Object>());
        }
    }

    /**
     * For each group, counts the days across all months whose type is not "0". A count of zero
     * (every such day is type 0, or there are none) gives tag "2" and one icon; otherwise the
     * group gets tag "1" and the other icon. onViewClicked reads these tags on the next toggle
     * click.
     */
    private void refreshWeekStatus() {//刷新图标样式
        int workDayCount = 0, weekendCount = 0, sundayCount = 0;
        //循环查找dayList中days的type
        for (int i = 0; i < dayList.size(); i++) {
            Map<String, Object> map = dayList.get(i);
            int y = Integer.parseInt(map.get("year") + "");
            int m = Integer.parseInt(map.get("month") + "");
            List<Map<String, Object>> list = (List<Map<String, Object>>) map.get("dayList");
            for (int j = 0; j < list.size(); j++) {
                Map<String, Object> daysItem = list.get(j);
                if (daysItem.get("day") != null) {
                    int day = Integer.parseInt(daysItem.get("day") + "");
                    int week = DateUtils.getWeekday(y, m, day);
                    if (week != 1 && week != 7) {//不是周六也不是周日
                        // Adding then subtracting for type "0" means only days of another type
                        // stay counted.
                        workDayCount++;
                        if ((daysItem.get("type") + "").equals("0")) {
                            workDayCount--;
                        }
                    }
                    if (week == 7) {//是周六
                        weekendCount++;
                        if ((daysItem.get("type") + "").equals("0")) {
                            weekendCount--;
                        }
                    }
                    if (week == 1) {//是周日
                        sundayCount++;
                        if ((daysItem.get("type") + "").equals("0")) {
                            sundayCount--;
                        }
                    }
                }
            }
        }
        //设置显示的样式
        if (workDayCount == 0) {
            mWorkDayLayout.setTag("2");
            mWorkDayImg.setImageDrawable(getResources().getDrawable(R.mipmap.qxdddjxg));
        } else {
            mWorkDayLayout.setTag("1");
            mWorkDayImg.setImageDrawable(getResources().getDrawable(R.mipmap.zc_dxkmr));
        }
        if (weekendCount == 0) {
            mSaturdayLayout.setTag("2");
            mSaturdayImg.setImageDrawable(getResources().getDrawable(R.mipmap.qxdddjxg));
        } else {
            mSaturdayLayout.setTag("1");
            mSaturdayImg.setImageDrawable(getResources().getDrawable(R.mipmap.zc_dxkmr));
        }
        if (sundayCount == 0) {
            mSundayLayout.setTag("2");
            mSundayImg.setImageDrawable(getResources().getDrawable(R.mipmap.qxdddjxg));
        } else {
            mSundayLayout.setTag("1");
            mSundayImg.setImageDrawable(getResources().getDrawable(R.mipmap.zc_dxkmr));
        }
    }
}

/*
 * Shows a three-page month calendar for renting. initData reads day.json from the assets into a
 * list of month maps, each holding "dayList", "year" and "month". It pads every day list with
 * empty entries so the list fills whole weeks, then builds one RentCatDateFragment per page for
 * the first three months. currentMonth holds the selected page index, which is also the offset
 * passed to DateUtils.formatMonthOffset. The page listener and the arrow clicks keep that index,
 * the month title and the arrow visibility in step.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.PublicFragmentPagerAdapter;
import com.dallafen.rentcar.ui.fragment.RentCatDateFragment;
import com.dallafen.rentcar.utils.AssetReader;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 租车日历页
 */
public class RentCarDateActivity extends AppCompatActivity {
    @BindView(R.id.rent_car_date_switch_left)
    ImageView mSwitchLeft;
    @BindView(R.id.rent_car_date_month)
    TextView mMonth;
    @BindView(R.id.rent_car_date_switch_right)
    ImageView mSwitchRight;
    @BindView(R.id.rent_car_date_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Ranges from 0 to 2; the arrows are hidden at each end, and hidden views take no clicks, so
     * the arrows cannot move it outside that range.
     */
    private int currentMonth = 0;
    private List<Fragment> fragments;
    private PublicFragmentPagerAdapter pagerAdapter;


    private void initData() {
        tvTitle.setText("日历");
        // Starts on page 0, where only the right arrow applies.
        mSwitchLeft.setVisibility(View.GONE);
        mSwitchRight.setVisibility(View.VISIBLE);
        mMonth.setText(DateUtils.formatMonthOffset(currentMonth));

        fragments = new ArrayList<>();
        String json = AssetReader.readAsset(RentCarDateActivity.this, "day.json");
        //得到每个月数据
        List<Map<String, Object>> monthData = new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        //循环补齐每个月的空白日期
        for (int i = 0; i < monthData.size(); i++) {
            // Entry i is padded as the month i months after the current one, so the asset must
            // start at the current month. The lists change in place, so the fragments built below
            // receive the padded lists.
            padMonthDays((List<Map<String, Object>>) monthData.get(i).get("dayList"), i);
        }

        //实例化每个月数据界面
        fragments.add(RentCatDateFragment.newInstance((List<Map<String, Object>>) monthData.get(0).get("dayList"), monthData.get(0).get("year") + "", monthData.get(0).get("month") + "", monthData));
        // Only the first three months get pages, so day.json needs at least three entries; each
        // fragment also receives the whole month list.
        fragments.add(RentCatDateFragment.newInstance((List<Map<String, Object>>) monthData.get(1).get("dayList"), monthData.get(1).get("year") + "", monthData.get(1).get("month") + "", monthData));
        fragments.add(RentCatDateFragment.newInstance((List<Map<String, Object>>) monthData.get(2).get("dayList"), monthData.get(2).get("year") + "", monthData.get(2).get("month") + "", monthData));

        pagerAdapter = new PublicFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 2 keeps all three pages alive from any position, so month fragments are not
        // rebuilt during swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
    }

    /**
     * Pads a month's day list so it begins on the first day's weekday column and ends on a full
     * week. Weeks run Sunday to Saturday, following Calendar's DAY_OF_WEEK numbering, where Sunday
     * is 1.
     */
    private void padMonthDays(List<Map<String, Object>> dayList, int month) {
        Calendar calendar = Calendar.getInstance();
        // Starts from today and moves by the given offset; the next step sets the day to 1, so
        // only the target month and year matter.
        calendar.add(Calendar.MONTH, month);

        //设置日期是1，这样DAY_OF_WEEK获取到的数字就是每个月第一天是周几
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayIndex = calendar.get(Calendar.DAY_OF_WEEK);
        // Example: a month that begins on a Wednesday (DAY_OF_WEEK 4) gets 3 empty entries at the
        // front.
        for (int i = 0; i < firstDayIndex - 1; i++) {
            dayList.add(0, new HashMap<String, Object>());
        }

        //设置为当前月份的最后一天
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DATE));
        int lastDayIndex = calendar.get(Calendar.DAY_OF_WEEK);
        // Example: a month that ends on a Thursday (5) gets 2 empty entries at the end, and one
        // that ends on a Saturday (7) gets none.
        for (int i = 0; i < 7 - lastDayIndex; i++) {
            dayList.add(new HashMap<String, Object>());
        }
    }

    /**
     * Called after initData has set the adapter. Setting the adapter does not report page 0 as
     * selected, which is why initData sets the first title and arrows itself.
     */
    private void bindPageListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Also reached after arrow clicks, because setCurrentItem reports the new page, so
                // currentMonth always ends up equal to the shown page.
                currentMonth = i;
                mMonth.setText(DateUtils.formatMonthOffset(currentMonth));
                switch (i) {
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
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_rent_car_date);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, 0xFFFFFFFF);
        StatusBarUtils.setLightMode(this);
        initData();
        bindPageListener();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.ll_back, R.id.rent_car_date_switch_left, R.id.rent_car_date_switch_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rent_car_date_switch_left:
                // The index changes first and the pager then moves; onPageSelected then stores the
                // same value again.
                mViewPager.setCurrentItem(--currentMonth);
                break;
            case R.id.rent_car_date_switch_right:
                mViewPager.setCurrentItem(++currentMonth);
                break;
        }
    }

}

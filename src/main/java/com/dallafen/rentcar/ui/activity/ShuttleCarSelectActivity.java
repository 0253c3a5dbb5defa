/*
 * Shows shuttle car groups as scrollable tabs, one ShuttleCarSelectFragment page per group, and
 * returns the user's pick to the caller. The groups come from the launching intent's "list" extra.
 * When that extra is absent or empty, they come instead from RentCarApi.getShuttleCarList, whose
 * success response is appended to the groups list before the tabs are built. The groups list and
 * its nested car maps are changed in place: setupTabs resets "select" flags on fresh server data,
 * and onCarSelected rewrites the groups before sending them back. After layout, each tab is
 * resized to fit its text by reading TabLayout's private fields through reflection.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.PublicFragmentPager2Adapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.ui.fragment.ShuttleCarSelectFragment;
import com.dallafen.rentcar.utils.DensityUtil;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Acts as the fragments' selection callback, so a pick in any tab closes this screen with
 * RESULT_OK.
 */
public class ShuttleCarSelectActivity extends AppCompatActivity implements ShuttleCarSelectFragment.OnCarSelectListener {


    @BindView(R.id.shuttle_car_select_tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.shuttle_car_select_view_pager)
    ViewPager mViewPager;

    private PublicFragmentPager2Adapter pagerAdapter;
    /**
     * Parallel to fragments and groups: entry i of each list belongs to the same tab.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private int initialPosition = 0;
    /**
     * Each group map holds a "name" and a "carlist" of car maps, and each car map carries a
     * "select" entry kept as a string.
     */
    private List<Map<String, Object>> groups;

    private RentCarApi carApi;
    private LoadingDialog loadingDialog;
    /**
     * Sent as the filter argument of the car list request in loadCars.
     */
    private String carType = "";

    /**
     * Rebuilds the title and fragment lists from groups, so it must run after groups is filled.
     * Pass request as true only for freshly loaded data, so every car starts unselected.
     */
    private void setupTabs(boolean request) {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        //根据groups，作为参数生成各 fragment
        for (int i = 0; i < groups.size(); i++) {
            Map<String, Object> group = groups.get(i);
            // Concatenating with "" turns a missing name into the text "null" instead of throwing.
            tabTitles.add("" + group.get("name"));
            List<Map<String, Object>> list = (List<Map<String, Object>>) group.get("carlist");
            if (request) {
                for (Map<String, Object> aList : list) {
                    aList.put("select", "false");
                }
            }
            fragments.add(ShuttleCarSelectFragment.newInstance("" + group.get("name"), i, list));
        }
        pagerAdapter = new PublicFragmentPager2Adapter(getSupportFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Posted so it runs after the tabs are laid out, when the text views report real widths.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                Field mTabStrip;
                try {
                    // Reaches into TabLayout's private tab strip and each tab's private text view.
                    // If these field names are absent, the exceptions below are caught and the
                    // tabs keep their default sizes.
                    mTabStrip = mTabLayout.getClass().getDeclaredField("mTabStrip");
                    mTabStrip.setAccessible(true);
                    LinearLayout ll_Tab = (LinearLayout) mTabStrip.get(mTabLayout);
                    // Despite the variable name, the margin is 10dp on each side of every tab.
                    int left_5 = DensityUtil.dp2px(ShuttleCarSelectActivity.this, 10);
                    for (int i = 0; i < ll_Tab.getChildCount(); i++) {
                        View child = ll_Tab.getChildAt(i);
                        Field mTextViewField = child.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(child);
                        // Padding is cleared so the tab width set below equals exactly the text
                        // width.
                        child.setPadding(0, 0, 0, 0);
                        int width = mTextView.getWidth();
                        if (width == 0) {
                            // A spec of 0 is MeasureSpec.UNSPECIFIED, so the measured width is the
                            // text's natural width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = width;
                        params.leftMargin = left_5;
                        params.rightMargin = left_5;
                        child.setLayoutParams(params);
                        child.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads "position", "list" and "type" from the intent. A missing list becomes an empty one, so
     * later size checks never meet null.
     */
    private void initData() {
        groups = new ArrayList<>();
        initialPosition = getIntent().getIntExtra("position", 0);
        groups = (List<Map<String, Object>>) getIntent().getSerializableExtra("list");
        if (groups == null)
            groups = new ArrayList<>();
        carType = getIntent().getStringExtra("type");
        carApi = new RentCarApi(this);
        loadingDialog = new LoadingDialog(this);
        // The dialog stays up only while cars are fetched. loadCars dismisses it when the request
        // completes or fails, and onDestroy dismisses it as well.
        if (groups.size() == 0)
            loadingDialog.show();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_shuttle_car_select);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initData();
        if (groups.size() == 0) {
            loadCars();
        } else {
            // Passing false keeps the "select" flags handed in by the caller, so an earlier choice
            // still shows; the pager then opens the tab the caller asked for.
            setupTabs(false);
            mViewPager.setCurrentItem(initialPosition);
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onCarSelected(String name, int position, List<Map<String, Object>> list, Map<String, Object> map) {
        // Removing the group first keeps it out of the loop below, so only the other groups have
        // their cars reset to "false".
        groups.remove(position);
        for (int i = 0; i < groups.size(); i++) {
            List<Map<String, Object>> temp = (List<Map<String, Object>>) groups.get(i).get("carlist");
            for (Map<String, Object> map1 : temp) {
                map1.put("select", "false");
            }
        }
        Map<String, Object> groupMap = new HashMap<>();
        groupMap.put("name", name);
        groupMap.put("carlist", list);
        // Re-inserting at the same index keeps tab positions unchanged for the caller. For
        // example, with three groups and position 1, the loop resets groups 0 and 2, and the new
        // map returns to index 1.
        groups.add(position, groupMap);
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("position", position);
        // The casts only choose putExtra's Serializable overload; the lists and maps inside must
        // themselves be serializable at runtime.
        intent.putExtra("list", (Serializable) groups);
        intent.putExtra("map",(Serializable) map);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.shuttle_car_select_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Only reached when groups is empty, so the response's groups become the whole list. Any "msg"
     * other than "success" leaves the tabs empty.
     */
    private void loadCars() {
        carApi.getShuttleCarList(new Subscriber() {
            @Override
            public void onCompleted() {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Throwable throwable) {
                loadingDialog.dismiss();
            }

            @Override
            public void onNext(Object o) {
                handleResponse((Map<String, Object>) o);
            }

            public void handleResponse(Map<String, Object> response) {
                // A null "msg" becomes "null" here and falls to default instead of throwing in the
                // string switch.
                switch ("" + response.get("msg")) {
                    case "success":
                        //处理请求到的参数，并且响应到页面去
                        List<Map<String, Object>> list = (List<Map<String, Object>>) response.get("date");
                        groups.addAll(list);
                        setupTabs(true);
                        break;
                    default:
                        break;
                }
            }
        }, carType);
    }


}

/*
 * Fetches the shuttle fare rules and pages through them, one OrderShuttleMoneyRegularFragment per
 * list entry. onCreate binds the views, initData reads the type and sets the title, and loadRules
 * then builds the pages. Every page gets the same type.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.PublicFragmentPagerAdapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.ui.fragment.OrderShuttleMoneyRegularFragment;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 接送计价规则：每种车型一页。The "type" extra picks the fares shown: "1" airport (接送机), any other
 * value the train station ones (接送站).
 */
public class OrderShuttleMoneyRegularActivity extends AppCompatActivity {

    @BindView(R.id.order_shuttle_money_regular_title)
    TextView mTitle;
    @BindView(R.id.order_shuttle_money_regular_pager)
    ViewPager mPager;

    /**
     * Stays "1" when the intent carries no "type" extra.
     */
    private String type = "1";
    private RentCarApi api;

    private void initData() {
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        // Any value other than "1" picks the station title: "2" shows 接送站计价规则, while an absent
        // extra leaves "1" and shows 接送机计价规则.
        mTitle.setText(type.equals("1") ? "接送机计价规则" : "接送站计价规则");
        api = new RentCarApi(this);
    }

    /**
     * 加载各车型的计价规则，每个车型一个页面
     */
    private void loadRules() {
        api.getShuttleFareRules(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("date");
                // A reply without the "date" entry gives an empty list, so the pager gets an
                // adapter with zero pages instead of failing.
                if (list == null) {
                    list = new ArrayList<>();
                }
                List<Fragment> fragments = new ArrayList<>();
                for (Map<String, Object> item : list) {
                    // Each page receives its own rule map, the total entry count and the shared
                    // type.
                    fragments.add(OrderShuttleMoneyRegularFragment.newInstance(item, list.size(), type));
                }
                mPager.setAdapter(new PublicFragmentPagerAdapter(getSupportFragmentManager(), fragments));
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_order_shuttle_money_regular);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        // The order matters. initData writes to mTitle, so it must follow ButterKnife.bind, and
        // loadRules needs api and type from initData.
        initData();
        loadRules();
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so the bus no longer refers to this activity once
        // it is destroyed.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.order_shuttle_money_regular_back)
    public void onViewClicked(View view) {
        finish();
    }
}

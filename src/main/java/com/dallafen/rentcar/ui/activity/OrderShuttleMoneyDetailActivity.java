/*
 * Shows the fare breakdown of an order from a map of values passed in the "map" extra, choosing
 * which rows appear from a "state" string extra. fillMoneyDetail runs once from onCreate after the
 * views are bound. It first sets row visibility per state, then writes each value into its text
 * view and derives the total, platform share and earnings. Most numbers are turned into text with
 * "" + value and parsed with Double.parseDouble, so those keys must hold numeric values. Tapping
 * the regular-fee row opens OrderShuttleMoneyRegularActivity with the caller's "type" extra.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.text.DecimalFormat;
import java.util.Map;

public class OrderShuttleMoneyDetailActivity extends AppCompatActivity {

    @BindView(R.id.order_shuttle_money_detail_total_money)
    TextView mTotalMoney;
    @BindView(R.id.order_shuttle_money_detail_starting_km)
    TextView mStartingKM;
    @BindView(R.id.order_shuttle_money_detail_starting_fare_money)
    TextView mStartingFareMoney;
    @BindView(R.id.order_shuttle_money_detail_mileage)
    TextView mMileage;
    @BindView(R.id.order_shuttle_money_detail_mileage_money)
    TextView mMileageMoney;
    @BindView(R.id.order_shuttle_money_detail_minute)
    TextView mMinute;
    @BindView(R.id.order_shuttle_money_detail_minute_layout)
    LinearLayout mMinuteLayout;
    @BindView(R.id.order_shuttle_money_detail_cancel_money)
    TextView mCancelMoney;
    @BindView(R.id.order_shuttle_money_detail_cancel_money_layout)
    LinearLayout mCancelMoneyLayout;
    @BindView(R.id.order_shuttle_money_detail_wait_money)
    TextView mWaitMoney;
    @BindView(R.id.order_shuttle_money_detail_wait_money_layout)
    LinearLayout mWaitMoneyLayout;
    @BindView(R.id.order_shuttle_money_detail_platform_money)
    TextView mPlatformMoney;
    @BindView(R.id.order_shuttle_money_detail_platform_money_layout)
    LinearLayout mPlatformMoneyLayout;
    @BindView(R.id.order_shuttle_money_detail_coupon_layout)
    LinearLayout mCouponLayout;
    @BindView(R.id.order_shuttle_money_detail_earnings)
    TextView mEarnings;
    @BindView(R.id.order_shuttle_money_detail_earnings_layout)
    LinearLayout mEarningsLayout;
    @BindView(R.id.order_shuttle_money_detail_already_pay_money)
    TextView mAlreadyPayMoney;
    @BindView(R.id.order_shuttle_money_detail_already_pay_layout)
    LinearLayout mAlreadyPayLayout;
    @BindView(R.id.order_shuttle_money_detail_remote_money)
    TextView mRemoteMoney;
    @BindView(R.id.order_shuttle_money_detail_night_money)
    TextView mNightMoney;
    @BindView(R.id.order_shuttle_money_detail_night_money_layout)
    LinearLayout mNightMoneyLayout;
    @BindView(R.id.order_shuttle_money_detail_coupon_money)
    TextView mCouponMoney;

    /**
     * Filled from the "map" extra; values are read as objects and converted to strings or parsed
     * numbers where shown.
     */
    private Map<String, Object> dataMap;
    /**
     * Holds the "state" extra as a string, or "0" when it is absent.
     */
    private String state = "0"; //订单状态

    private void fillMoneyDetail() {
        state = getIntent().getStringExtra("state");
        if (state == null) {
            state = "0";
        }
        // State "1" hides the minute, cancel, wait, earnings, platform and coupon rows; "0" hides
        // earnings and platform; "2" hides coupon; "3" hides coupon and shows already-paid; "4"
        // shows already-paid and hides earnings and platform. Any other value leaves the layout's
        // own visibility.
        if (state.equals("1")) {
            mMinuteLayout.setVisibility(View.GONE);
            mCancelMoneyLayout.setVisibility(View.GONE);
            mWaitMoneyLayout.setVisibility(View.GONE);
            mEarningsLayout.setVisibility(View.GONE);
            mPlatformMoneyLayout.setVisibility(View.GONE);
            mCouponLayout.setVisibility(View.GONE);
        }
        if (state.equals("0")) {
            mEarningsLayout.setVisibility(View.GONE);
            mPlatformMoneyLayout.setVisibility(View.GONE);
        }
        if (state.equals("2")) {
            mCouponLayout.setVisibility(View.GONE);
        }
        if (state.equals("3")) {
            mCouponLayout.setVisibility(View.GONE);
            mAlreadyPayLayout.setVisibility(View.VISIBLE);
        }
        if (state.equals("4")) {
            mAlreadyPayLayout.setVisibility(View.VISIBLE);
            mEarningsLayout.setVisibility(View.GONE);
            mPlatformMoneyLayout.setVisibility(View.GONE);
        }
        // This is an unchecked cast, and the "map" extra must be present because the next line
        // dereferences it. A missing "nightMoney" key becomes the string "null", which parseDouble
        // rejects with a NumberFormatException.
        dataMap = (Map<String, Object>) getIntent().getSerializableExtra("map");
        if (Double.parseDouble("" + dataMap.get("nightMoney")) > 0) {

            mNightMoneyLayout.setVisibility(View.VISIBLE);
            mNightMoney.setText(dataMap.get("nightMoney") + "元");
        } else {
            mNightMoneyLayout.setVisibility(View.GONE);
        }
        String couponString;
        // A missing coupon counts as 0.00, so the sum and the coupon row below still work.
        if (dataMap.get("coupon") == null) {
            couponString = "0.00";
        } else {
            couponString = dataMap.get("coupon") + "";
        }

        double total;
        // For states "2" and "3" the coupon is added back to the money: money 50 and coupon 10
        // give a total of 60.00. For any other state the total is the money alone.
        if (state.equals("2") || state.equals("3")) {
            total = Double.parseDouble("" + dataMap.get("money")) + Double.parseDouble(couponString);
        } else {
            total = Double.parseDouble("" + dataMap.get("money"));
        }
        mAlreadyPayMoney.setText(dataMap.get("firstMoney") + "元");
        // The "#0.00" pattern keeps a leading zero and two decimals, so 0.5 prints as 0.50.
        mTotalMoney.setText(new DecimalFormat("#0.00").format(total) + "");
        mStartingKM.setText("(含" + dataMap.get("startKm") + "公里)");
        mStartingFareMoney.setText(dataMap.get("price") + "元");
        mMileage.setText(dataMap.get("distance") + "公里");
        mMileageMoney.setText(dataMap.get("overMoney") + "元/公里");
        // The remote rate is twice overMoney, formatted with "#.00", which drops the leading zero:
        // an overMoney of 0.4 prints as .80.
        mRemoteMoney.setText(new DecimalFormat("#.00").format(Double.parseDouble("" + dataMap.get("overMoney")) * 2) + "元/公里");
        mMinute.setText(dataMap.get("time") + "分钟");

        mWaitMoney.setText(dataMap.get("waitMoney") + "元");
        // The platform share is 10% of money while earnings are 90% of the total, so they need not
        // add up. With money 50 and coupon 10 in state "2", the rows show 5.00 and 54.00.
        mPlatformMoney.setText(new DecimalFormat("#0.00").format(Double.parseDouble("" + dataMap.get("money")) * 0.1) + "元");
        mEarnings.setText(new DecimalFormat("#0.00").format(total * 0.9) + "元");
        mCouponMoney.setText(couponString + "元");

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the event bus drops its reference when
        // the screen closes.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_order_shuttle_money_detail);
        // Views must be bound before fillMoneyDetail touches them.
        ButterKnife.bind(this);
        // The status bar is set to white and then to light mode.
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(OrderShuttleMoneyDetailActivity.this);
        fillMoneyDetail();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();

    }

    @OnClick({R.id.order_shuttle_money_detail_back, R.id.order_shuttle_money_detail_regular_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_shuttle_money_detail_back:
                finish();
                break;
            case R.id.order_shuttle_money_detail_regular_layout:
                Intent intent = new Intent(OrderShuttleMoneyDetailActivity.this, OrderShuttleMoneyRegularActivity.class);

                // Forwards this screen's own "type" extra unchanged; it is null when the caller
                // set none.
                intent.putExtra("type", getIntent().getStringExtra("type"));
                startActivity(intent);
                break;
        }
    }
}

/*
 * Shows the details of one rental order. onCreate binds the views and sets the title, then fills
 * in the renter's name, avatar and booked pickup and return times from the map passed in the
 * launching Intent. It then requests the order detail by orderId. On a "success" reply it fills in
 * mileage, address, car fee, the platform's share and the remaining income; any other reply shows
 * its "describe" text as a toast. The back row just finishes the activity.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.SerializableMap;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class OrderInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_get_car_time)
    TextView mTvGetCarTime;
    @BindView(R.id.tv_real_get_car_time)
    TextView mTvRealGetCarTime;
    @BindView(R.id.tv_return_car_time)
    TextView mTvReturnCarTime;
    @BindView(R.id.tv_real_return_car_time)
    TextView mTvRealReturnCarTime;
    @BindView(R.id.tv_drive_distance)
    TextView mTvDriveDistance;
    @BindView(R.id.tv_drive_address)
    TextView mTvDriveAddress;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_platform_server_fee)
    TextView mTvPlatformServerFee;
    @BindView(R.id.tv_platform_server_fee_rate)
    TextView mTvPlatformServerFeeRate;
    @BindView(R.id.tv_total_income)
    TextView mTvTotalIncome;

    /**
     * Read from the "orderId" Intent extra in bindOrderData and sent with the detail request, so
     * it must be set before loadOrderDetail runs.
     */
    private String orderId = "";
    private Map<String, Object> orderInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        // Must follow setContentView, because binding looks up the views in the inflated layout;
        // every view field stays null until this call.
        ButterKnife.bind(this);
        initTitleBar();
        bindOrderData();
    }

    private void initTitleBar() {
        mTvTitle.setText("订单信息");
        StatusBarUtils.setStatusBar(this);
    }

    private void bindOrderData() {
        orderId = getIntent().getStringExtra("orderId");
        // The launcher must put a SerializableMap under "map", whose map supplies username,
        // userimage, timestart and timeend. Concatenating with "" turns a missing key into the
        // text "null".
        SerializableMap serializableMap = (SerializableMap) getIntent().getSerializableExtra("map");
        orderInfo = serializableMap.getMap();
        mTvName.setText("车友：" + orderInfo.get("username"));
        String userImage = "" + orderInfo.get("userimage");
        // The default head icon shows while the image loads, and the loaded image is
        // center-cropped into the circular view.
        Glide.with(this).load(userImage).apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop()).into(mIvHead);
        String timeStart = "" + orderInfo.get("timestart");
        String timeEnd = "" + orderInfo.get("timeend");
        mTvGetCarTime.setText(timeStart);
        mTvReturnCarTime.setText(timeEnd);
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        addSubscription(BillApi.getOrderDetail(orderId), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                // A retry restores the content view and repeats the same request with the same
                // orderId.
                showContent();
                loadOrderDetail();
            }

            @Override
            public void onNext(Object o) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) o;
                // Only the first map of the reply is read; it carries both the status keys ("msg",
                // "describe") and the order fields.
                Map<String, Object> map = list.get(0);
                String msg = "" + map.get("msg");
                String describe = "" + map.get("describe");
                switch (msg) {
                    case "success":
                        String allMileage = "" + map.get("Allmileage");
                        float carMoney = Float.valueOf("" + map.get("carmoney"));
                        String address = "" + map.get("caraddress");
                        mTvDriveDistance.setText(allMileage + "km");
                        mTvCoupon.setText(String.format("%.2f", carMoney) + "元");
                        // platform takes a tenth of the car fee
                        float platformFee = carMoney / 10;
                        mTvPlatformServerFee.setText(String.format("%.2f", platformFee) + "元");
                        // For example, a carmoney of 80 gives a fee of 8.00 and an income of
                        // 72.00. Each amount is rounded to two decimals separately, and the
                        // decimal mark follows the device's default locale.
                        mTvTotalIncome.setText(String.format("%.2f", carMoney - platformFee) + "元");
                        mTvDriveAddress.setText(address);
                        break;
                    default:
                        // Any msg other than "success" leaves the detail fields unchanged and
                        // shows the server's describe text instead.
                        ToastUtils.show(OrderInfoActivity.this, describe);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked() {
        finish();
    }
}

/*
 * Lets the user mark one of three service types: car rental, chartered service or shuttle service.
 * The chosen row shows image oval1 and the other two show oval. The choice is held only in those
 * three images, and no field records it. onCreate sets the layout, binds the views, and gives the
 * status bar a white background with dark text. Row clicks all go through onViewClicked.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

/**
 * 定义：车辆类型页面
 */
public class CarTypeActivity extends AppCompatActivity {


    /**
     * Each image sits inside a clickable row. The rows, not the images, are the click sources.
     */
    @BindView(R.id.car_type_rent_service_img)
    ImageView mRentServiceImg;
    @BindView(R.id.car_type_chartered_service_img)
    ImageView mCharteredServiceImg;
    @BindView(R.id.car_type_shuttle_service_img)
    ImageView mShuttleServiceImg;
    @BindView(R.id.car_type_commit)
    Button mCommit;

    /**
     * 初始化控件
     */
    private void initView() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        // The content view must be set before ButterKnife.bind, because binding looks up the views
        // in that layout.
        setContentView(R.layout.activity_car_type);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);//设置状态栏的颜色
        // Dark text keeps the status bar readable on the white color set just before.
        StatusBarUtils.setDarkText(this);//设置字颜色
        initView();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.car_type_commit, R.id.car_type_back, R.id.car_type_rent_service_layout,
            R.id.car_type_chartered_service_layout, R.id.car_type_shuttle_service_layout})
    public void onViewClicked(View view) {
        // Each row case sets all three images. Exactly one row then shows oval1, whatever was
        // selected before.
        switch (view.getId()) {
            case R.id.car_type_back://返回
                finish();
                break;
            case R.id.car_type_rent_service_layout://汽车租赁
                mRentServiceImg.setImageResource(R.mipmap.oval1);
                mCharteredServiceImg.setImageResource(R.mipmap.oval);
                mShuttleServiceImg.setImageResource(R.mipmap.oval);
                break;
            case R.id.car_type_chartered_service_layout://包车服务
                mRentServiceImg.setImageResource(R.mipmap.oval);
                mCharteredServiceImg.setImageResource(R.mipmap.oval1);
                mShuttleServiceImg.setImageResource(R.mipmap.oval);
                break;
            case R.id.car_type_shuttle_service_layout://接送服务
                mRentServiceImg.setImageResource(R.mipmap.oval);
                mCharteredServiceImg.setImageResource(R.mipmap.oval);
                mShuttleServiceImg.setImageResource(R.mipmap.oval1);
                break;
        }
    }
}

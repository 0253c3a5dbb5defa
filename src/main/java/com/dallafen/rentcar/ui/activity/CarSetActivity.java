/*
 * Settings menu for one car: each tapped row opens the matching setup screen and passes along the
 * car id from the launching intent, and the back row closes the screen. The activity registers
 * with the EventBusHelper singleton in onCreate and unregisters in onDestroy, so the two calls
 * stay paired over its lifetime.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

/**
 * 车辆设置
 */
public class CarSetActivity extends AppCompatActivity {
    /**
     * Set from the "carId" extra. getStringExtra returns null when the extra is absent, and that
     * null is then forwarded to every child screen.
     */
    private String carId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens first in onCreate. onDestroy unregisters before calling
        // super.onDestroy, so the pairing holds across the whole lifetime.
        EventBusHelper.getInstance().register(this);

        setContentView(R.layout.activity_car_set);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, -1);
        StatusBarUtils.applyStatusBar(this);
        // Must run before any click, since every child screen gets carId from this field.
        loadCarId(); //获取 carId
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    private void loadCarId() {
        carId = getIntent().getStringExtra("carId");
    }

    /**
     * One handler serves all seven clickable ids and dispatches on the view id. Every case that
     * opens a child screen builds a new Intent with the same "carId" extra key.
     */
    @OnClick({
            R.id.car_set_mileage_set_layout,
            R.id.car_set_back,
            R.id.car_set_use_times_layout,
            R.id.car_set_driving_age_limit_layout,
            R.id.car_set_car_configuration_layout,
            R.id.car_set_get_car_address_layout,
            R.id.car_set_delivery_remark_layout,
    })
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.car_set_mileage_set_layout:  //里程设置
                startActivity(new Intent(CarSetActivity.this, MileageSetActivity.class).putExtra("carId", carId));
                break;
            case R.id.car_set_back:
                finish();
                break;
            case R.id.car_set_use_times_layout: //可租时间
                startActivity(new Intent(CarSetActivity.this, RentTimeSetActivity.class).putExtra("carId", carId));
                break;
            case R.id.car_set_driving_age_limit_layout: //驾龄要求
                startActivity(new Intent(CarSetActivity.this, DrivingAgeLimitActivity.class).putExtra("carId", carId));
                break;
            case R.id.car_set_car_configuration_layout: //车辆配置
                startActivity(new Intent(CarSetActivity.this, CarConfigurationActivity.class).putExtra("carId", carId));
                break;
            case R.id.car_set_get_car_address_layout: //取车地址
                startActivity(new Intent(CarSetActivity.this, GetCarAddressActivity.class).putExtra("carId", carId));
                break;
            case R.id.car_set_delivery_remark_layout: //交车备注
                startActivity(new Intent(CarSetActivity.this, DeliveryRemarkActivity.class).putExtra("carId", carId));
                break;
        }
    }
}

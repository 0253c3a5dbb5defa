/*
 * Shows the shuttle-service figures for one car, plus an auto-accept switch drawn as one of two
 * images. onCreate binds the views and reads the car id from the launching intent. onResume runs
 * loadDetail every time the page comes to the front, so the figures reload after returning from
 * the price pages it opens. The switch state is kept in autoReceiveFlag: loadDetail sets it from
 * the server, and toggleAutoReceive flips it only after the server reports success. Clicks on the
 * back button, both price rows and the switch are handled in onViewClicked.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.Map;

public class CarShuttleServerDetailActivity extends AppCompatActivity {


    @BindView(R.id.car_shuttle_server_detail_money)
    TextView mMoney;
    @BindView(R.id.car_shuttle_server_detail_receive)
    TextView mReceive;
    @BindView(R.id.car_shuttle_server_detail_auto_receive)
    ImageView mAutoReceive;
    @BindView(R.id.car_shuttle_server_detail_airplane_money)
    TextView mAirplaneMoney;
    @BindView(R.id.car_shuttle_server_detail_train_money)
    TextView mTrainMoney;

    /**
     * Replaced in initData by the intent extra. getStringExtra returns null when the extra is
     * absent, so carId can be null when it reaches the API.
     */
    private String carId = "";//车辆ID
    private RentCarApi carApi;//网络请求
    /**
     * "0" shows image mr. Any other value loaded from the server shows image xz.
     */
    private String autoReceiveFlag = "0";// 自动接单标志

    /**
     * 初始化数据
     */
    private void initData() {
        carId = getIntent().getStringExtra("carId");//车辆ID
        // Created in onCreate. It must exist before onResume calls loadDetail, and before a click
        // calls toggleAutoReceive.
        carApi = new RentCarApi(this);
    }

    /**
     * 加载数据
     */
    private void loadDetail() {
        carApi.getShuttleServiceDetail(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {

                // String concatenation turns a missing key into the text "null" instead of
                // throwing.
                mMoney.setText("" + stringObjectMap.get("Grossincome"));//总收入
                mReceive.setText("" + stringObjectMap.get("Percentage"));//平台抽成
                mAirplaneMoney.setText("" + stringObjectMap.get("Charteredserviceprice"));//飞机价格
                mTrainMoney.setText("" + stringObjectMap.get("Trainstationprice"));//火车价格

                // A missing key makes the flag the string "null". That is not "0", so the xz image
                // is shown.
                autoReceiveFlag = "" + stringObjectMap.get("AutomaticForat");//自动接单的状态标志
                if (autoReceiveFlag.equals("0")) {
                    mAutoReceive.setImageResource(R.mipmap.mr);
                } else {
                    mAutoReceive.setImageResource(R.mipmap.xz);
                }
            }
        }, carId);
    }

    /**
     * 切换自动接单标志
     */
    private void toggleAutoReceive() {
        carApi.setShuttleAutoReceive(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {
                // The flag and image change only inside the success callback, so they follow what
                // the server accepted. Only "0" and "1" are flipped. Any other value stays as it
                // is.
                if (autoReceiveFlag.equals("0")) {
                    autoReceiveFlag = "1";
                    mAutoReceive.setImageResource(R.mipmap.xz);
                } else if (autoReceiveFlag.equals("1")) {
                    autoReceiveFlag = "0";
                    mAutoReceive.setImageResource(R.mipmap.mr);
                }
            }
        }, carId, autoReceiveFlag.equals("0") ? "1" : "0");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the bus holds the activity only while
        // it exists.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_car_shuttle_server_detail);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.red));//设置状态栏的颜色
        initData();
    }

    /**
     * 从内存中分离
     */
    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * 重新展示该页面时
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display after onCreate and again on every return, so the figures
        // always come from a fresh request.
        loadDetail();
    }

    @OnClick({R.id.car_shuttle_server_detail_back, R.id.car_shuttle_server_detail_server_city_layout,
            R.id.car_shuttle_server_detail_evaluate_layout, R.id.car_shuttle_server_detail_airplane_money_layout,
            R.id.car_shuttle_server_detail_train_money_layout, R.id.car_shuttle_server_detail_auto_receive})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_shuttle_server_detail_back://返回
                finish();
                break;
            case R.id.car_shuttle_server_detail_airplane_money_layout://飞机价格
                Intent intent = new Intent(this, OrderShuttleMoneyRegularActivity.class);
                // The "type" extra tells OrderShuttleMoneyRegularActivity which price to edit: "1"
                // for the airport row, "2" for the train-station row.
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.car_shuttle_server_detail_train_money_layout://火车价格
                Intent intent1 = new Intent(this, OrderShuttleMoneyRegularActivity.class);
                intent1.putExtra("type", "2");
                startActivity(intent1);
                break;
            case R.id.car_shuttle_server_detail_auto_receive://自动接单
                toggleAutoReceive();
                break;
        }
    }
}

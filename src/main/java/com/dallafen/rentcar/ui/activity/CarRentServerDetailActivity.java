/*
 * Shows a car's rental service summary and sends the owner on to its setting screens. onCreate
 * binds the views and reads the car id from the launching intent. onResume then fetches the detail
 * each time the screen comes to the front, fills the income, price and percentage texts and caches
 * two state strings. The hosting state blocks most setting screens and the auto-receive toggle
 * while it is "1" or "3". The auto-receive state decides both the icon shown and the value sent
 * when the owner toggles it.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.Map;

//车辆详情
public class CarRentServerDetailActivity extends AppCompatActivity{
	
	/**
	 * Filled by ButterKnife.bind in onCreate; these view fields are null until that call.
	 */
	@BindView(R.id.car_rent_server_detail_money)
	TextView mMoney;
	@BindView(R.id.car_rent_server_detail_price)
	TextView mPrice;  //车价
	@BindView(R.id.car_rent_server_detail_receive)
	TextView mReceive;
	@BindView(R.id.car_rent_server_detail_day_money)
	TextView mDayMoney;  //日租价
	@BindView(R.id.car_rent_server_detail_auto_receive)
	ImageView mAutoReceive;
	/**
	 * Replaced in initData by the intent's carId extra, which is null if the launcher gave none;
	 * that value goes into every request and every screen started here.
	 */
	private String carId = "";
	/**
	 * It stays "0" until loadDetail succeeds, so until then the gates in onViewClicked let every
	 * setting through.
	 */
	private String carHostedState = "0";  //托管状态，1为已托管、3为托管审核中
	/**
	 * Holds the server's Automatic flag as text, with "0" showing the off icon; toggleAutoReceive
	 * reads it to pick the value to send and flips it after success.
	 */
	private String autoReceiveState = "0";
	
	/**
	 * Created in initData, which runs in onCreate before onResume or any click can use it.
	 */
	private RentCarApi carService;
	
	private void initData() {
		carId = getIntent().getStringExtra("carId");
		carService = new RentCarApi(this);
	}
	
	/**
	 * Each value becomes text by concatenation with an empty string, so a missing key shows the
	 * text "null" instead of throwing. An Automatic value of "null" gets the second icon, because
	 * only "0" selects the first one.
	 */
	private void loadDetail(){
		carService.getRentServiceDetail(new ResultSubscriber<Map<String, Object>>(this, null) {
			@Override
			public void onFinish() {
			
			}
			
			@Override
			public void onSuccess(Map<String, Object> stringObjectMap) {
				mMoney.setText(stringObjectMap.get("Grossincome") + "");
				mPrice.setText(stringObjectMap.get("Carprice") + "");
				mReceive.setText(stringObjectMap.get("Percentage") + "");
				mDayMoney.setText(stringObjectMap.get("Carprice") + "");
				autoReceiveState = stringObjectMap.get("Automatic") + "";
				carHostedState = stringObjectMap.get("Trusteeship") + "";
				if (autoReceiveState.equals("0")){
					mAutoReceive.setImageResource(R.mipmap.mr);
				}else {
					mAutoReceive.setImageResource(R.mipmap.xz);
				}
			}
		}, carId);
	}
	
	/**
	 * The value sent is chosen when the request is built: a cached "0" sends "1", anything else
	 * sends "0". The cached state and the icon change only in onSuccess, so a failed request
	 * leaves both as they were.
	 */
	private void toggleAutoReceive(){
		carService.setAutoReceive(new ResultSubscriber<Map<String, Object>>(this, null) {
			@Override
			public void onFinish() {
			
			}
			
			@Override
			public void onSuccess(Map<String, Object> stringObjectMap) {
				// A cached value other than "0" or "1", such as "null", is left as it is even
				// though "0" was sent, until the next loadDetail replaces it.
				if (autoReceiveState.equals("0")){
					autoReceiveState = "1";
					mAutoReceive.setImageResource(R.mipmap.xz);
				}else if (autoReceiveState.equals("1")){
					autoReceiveState = "0";
					mAutoReceive.setImageResource(R.mipmap.mr);
				}
			}
		}, carId,autoReceiveState.equals("0") ? "1" : "0");
	}
	

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBusHelper.getInstance().register(this);
		setContentView(R.layout.activity_car_rent_server_detail);
		// Must follow setContentView, because binding looks the views up in the inflated layout.
		ButterKnife.bind(this);
		StatusBarUtils.setColor(this, getResources().getColor(R.color.red));
		initData();
	}
	
	@Override
	protected void onDestroy() {
		EventBusHelper.getInstance().unregister(this);
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the figures and states after the owner returns from
		// any screen started in onViewClicked.
		loadDetail();
	}
	
	@OnClick({R.id.car_rent_server_detail_back, R.id.car_rent_server_detail_day_money_layout, R.id.car_rent_server_detail_use_times_layout, R.id.car_rent_server_detail_driving_age_limit_layout, R.id.car_set_mileage_set_layout, R.id.car_rent_server_detail_get_car_address_layout, R.id.car_rent_server_detail_delivery_remark_layout, R.id.car_rent_server_detail_car_configuration_layout,R.id.car_rent_server_detail_evaluate_layout, R.id.car_rent_server_detail_auto_receive,R.id.car_rent_server_detail_car_hosted_layout})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.car_rent_server_detail_back:
				finish();
				break;
			case R.id.car_rent_server_detail_day_money_layout:
				// Each setting case repeats this gate: hosted ("1") or under review ("3") shows a
				// toast and opens nothing, and any other value, including the initial "0", opens
				// the screen with carId.
				if(carHostedState.equals("1")){
					Toast.makeText(this, "您的车辆已经托管，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else if(carHostedState.equals("3")){
					Toast.makeText(this, "车辆托管审核中，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(CarRentServerDetailActivity.this, PriceManagerActivity.class);
					intent.putExtra("carId", carId);
					startActivity(intent);
				}
				break;
			case R.id.car_rent_server_detail_use_times_layout:
				if(carHostedState.equals("1")){
					Toast.makeText(this, "您的车辆已经托管，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else if(carHostedState.equals("3")){
					Toast.makeText(this, "车辆托管审核中，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(CarRentServerDetailActivity.this, RentTimeSetActivity.class);
					intent.putExtra("carId", carId);
					startActivity(intent);
				}
				break;
			case R.id.car_rent_server_detail_driving_age_limit_layout:
				if(carHostedState.equals("1")){
					Toast.makeText(this, "您的车辆已经托管，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else if(carHostedState.equals("3")){
					Toast.makeText(this, "车辆托管审核中，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(CarRentServerDetailActivity.this, DrivingAgeLimitActivity.class);
					intent.putExtra("carId", carId);
					startActivity(intent);
				}
				break;
			case R.id.car_set_mileage_set_layout:
				if(carHostedState.equals("1")){
					Toast.makeText(this, "您的车辆已经托管，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else if(carHostedState.equals("3")){
					Toast.makeText(this, "车辆托管审核中，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(CarRentServerDetailActivity.this, MileageSetActivity.class);
					intent.putExtra("carId", carId);
					startActivity(intent);
				}
				break;
			case R.id.car_rent_server_detail_get_car_address_layout:
				if(carHostedState.equals("1")){
					Toast.makeText(this, "您的车辆已经托管，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else if(carHostedState.equals("3")){
					Toast.makeText(this, "车辆托管审核中，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(CarRentServerDetailActivity.this, GetCarAddressActivity.class);
					intent.putExtra("carId", carId);
					startActivity(intent);
				}
				break;
			case R.id.car_rent_server_detail_delivery_remark_layout:
				if(carHostedState.equals("1")){
					Toast.makeText(this, "您的车辆已经托管，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else if(carHostedState.equals("3")){
					Toast.makeText(this, "车辆托管审核中，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(CarRentServerDetailActivity.this, DeliveryRemarkActivity.class);
					intent.putExtra("carId", carId);
					startActivity(intent);
				}
				break;
			case R.id.car_rent_server_detail_car_configuration_layout:
				if(carHostedState.equals("1")){
					Toast.makeText(this, "您的车辆已经托管，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else if(carHostedState.equals("3")){
					Toast.makeText(this, "车辆托管审核中，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(CarRentServerDetailActivity.this, CarConfigurationActivity.class);
					intent.putExtra("carId", carId);
					startActivity(intent);
				}
				break;
			// Reviews are the only screen here opened with no hosting check.
			case R.id.car_rent_server_detail_evaluate_layout:
				Intent intent = new Intent(CarRentServerDetailActivity.this, RidersEvaluationActivity.class);
				intent.putExtra("carId", carId);
				startActivity(intent);
				break;
			// The toggle uses the same hosting gate as the setting screens, so a hosted car's
			// auto-receive state cannot be changed from here.
			case R.id.car_rent_server_detail_auto_receive:
				if(carHostedState.equals("1")){
					Toast.makeText(this, "您的车辆已经托管，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else if(carHostedState.equals("3")){
					Toast.makeText(this, "车辆托管审核中，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
				}else {
					toggleAutoReceive();
				}
				break;
			// Only the review state "3" is blocked here, with a dialog; a hosted car ("1") can
			// still open the hosting screen, which gets the current state along with carId and is
			// started with request code 1.
			case R.id.car_rent_server_detail_car_hosted_layout:
				if(carHostedState.equals("3")) {
					AlertDialog dialog = new AlertDialog.Builder(this,R.style.MyAlertDialogStyle).setTitle("提示").setMessage("车辆托管审核中....").setNegativeButton("知道了", null).create();
					dialog.show();
				}else {
					Intent intent1 = new Intent(this, CarHostedActivity.class);
					intent1.putExtra("carId", carId);
					intent1.putExtra("carHostedState",carHostedState);
					startActivityForResult(intent1, 1);
				}
				break;
		}
	}
}

/*
 * Lets a renter extend an existing order by choosing a later return time and then submitting the
 * extension. The launching intent supplies an order id and a SerializableMap whose map holds car
 * settings and, under "code", the current order's time fields. initData copies the rent-car time
 * fields into relet fields and saves the map as codeJson. Tapping the return-time row sends the
 * car settings and order map to RentCarReletDateActivity; its result replaces orderMap, fills the
 * time and fee rows, and calculateTotal sums them. Submit posts both JSON snapshots with the fees
 * as displayed.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.SerializableMap;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class ReletOrderTimeActivity extends AppCompatActivity
{
	
	@BindView(R.id.app_title)
	TextView mTitle;
	@BindView(R.id.relet_order_time_get_car_time)
	TextView mGetCarTime;
	@BindView(R.id.relet_order_time_rent_car_time)
	TextView mRentCarTime;
	@BindView(R.id.relet_order_time_use_time)
	TextView mUseTime;
	@BindView(R.id.relet_order_time_car_use_money)
	TextView mCarUseMoney;
	@BindView(R.id.relet_order_time_platform_money)
	TextView mPlatformMoney;
	@BindView(R.id.relet_order_time_indemnity_money)
	TextView mIndemnityMoney;
	@BindView(R.id.relet_order_time_total_money)
	TextView mTotalMoney;
	@BindView(R.id.relet_order_time_submit)
	Button mSubmit;
	@BindView(R.id.relet_order_time_after_layout)
	LinearLayout mLayout;
	
	/**
	 * Empty until initData reads the "orderId" extra; a missing extra also leaves it empty rather
	 * than null, so submitRelet never sends null.
	 */
	private String orderId = "";
	private RentCarApi api;
	private String carId = "";
	/**
	 * Car limits forwarded to the date picker under the "map" extra; every value is turned into a
	 * String, so a missing key becomes the text "null".
	 */
	private Map<String, Object> rentParams;
	private Map<String, Object> carInfo;
	/**
	 * Time fields of the order, taken from carInfo's "code" entry and later replaced whole by the
	 * map the date picker returns.
	 */
	private Map<String, Object> orderMap;
	private Gson gson;
	/**
	 * JSON of orderMap as it stood on open, with changeTime "false". changedJson stays empty until
	 * a new return time comes back, and both are sent on submit.
	 */
	private String codeJson = "";
	private String changedJson = "";
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relet_order_time);
		ButterKnife.bind(this);
		StatusBarUtils.setColor(this, 0xffffffff);
		StatusBarUtils.setLightMode(this);
		
		initData();
	}
	
	/**
	 * 初始化数据
	 */
	@SuppressWarnings("unchecked")
	private void initData()
	{
		mTitle.setText("申请续租");
		orderId = getIntent().getStringExtra("orderId");
		if (orderId == null)
		{
			orderId = "";
		}
		// The "codeMap" extra must be present, since getMap is called on it directly and its map
		// must hold a "code" map.
		SerializableMap serializableMap = (SerializableMap)getIntent().getSerializableExtra("codeMap");
		
		carInfo = serializableMap.getMap();
		orderMap = (Map<String, Object>)carInfo.get("code");
		mGetCarTime.setText(orderMap.get("getCarTime") + "");
		mRentCarTime.setText(orderMap.get("rentCarTime") + "");
		
		carId = carInfo.get("carid") + "";
		rentParams = new HashMap<>();
		rentParams.put("id", carId);
		rentParams.put("minhour", carInfo.get("minhour") + "");
		rentParams.put("maxhour", carInfo.get("maxhour") + "");
		rentParams.put("IsWorkingDay", carInfo.get("IsWorkingDay") + "");
		rentParams.put("IsWeekend", carInfo.get("IsWeekend") + "");
		rentParams.put("DeliveryStart", carInfo.get("DeliveryStart") + "");
		rentParams.put("DeliveryEnd", carInfo.get("DeliveryEnd") + "");
		
		// Seeds the relet fields from the current return time, so before any change the relet time
		// equals the existing end of the rental.
		orderMap.put("reletYear", orderMap.get("rentCarYear") + "");
		orderMap.put("reletMonth", orderMap.get("rentCarMonth") + "");
		orderMap.put("reletDay", orderMap.get("rentCarDay") + "");
		orderMap.put("reletHour", orderMap.get("rentCarHour") + "");
		orderMap.put("reletMinute", orderMap.get("rentCarMinute") + "");
		orderMap.put("reletMinuteStr", orderMap.get("rentCarMinuteStr") + "");
		orderMap.put("changeTime", "false");
		
		api = new RentCarApi(this);
		gson = new Gson();
		// Serialized after the relet fields and changeTime are set, so codeJson includes them.
		codeJson = gson.toJson(orderMap);
		Log.e("code", codeJson);
	}
	
	/**
	 * 计算总金额
	 */
	private void calculateTotal()
	{
		// Each fee row holds text like "+375.00", and Double.parseDouble accepts the leading plus
		// sign. This is only called after onActivityResult has filled all three rows; for example,
		// 375 + 95 + 90 shows "+560.00".
		double carUseMoney = Double.parseDouble(mCarUseMoney.getText() + "");
		double platformMoney = Double.parseDouble(mPlatformMoney.getText() + "");
		double indemnityMoney = Double.parseDouble(mIndemnityMoney.getText() + "");
		double totalMoney = carUseMoney + platformMoney + indemnityMoney;
		
		mTotalMoney.setText("+" + new DecimalFormat("##0.00").format(totalMoney));
	}
	
	/**
	 * 提交续租申请
	 */
	private void submitRelet()
	{

		// Fees are sent as shown with the "+" removed, and the success callback toasts and closes
		// the screen. Until a date result arrives, changedJson is empty and this code has not
		// filled the fee rows.
		api.submitReletOrder(new ResultSubscriber<Map<String, Object>>(this, null)
		{
			@Override
			public void onSuccess(Map<String, Object> data)
			{
				Toast.makeText(ReletOrderTimeActivity.this, "提交续租请求成功", Toast.LENGTH_SHORT).show();
				ReletOrderTimeActivity.this.finish();
			}
			
			@Override
			public void onFinish()
			{
				
			}
		},
		 orderId, orderMap.get("rentDayList") + "", carId, SpUtils.get(this, "user_id", "") + "",
		 carInfo.get("Trusteeship") + "", orderMap.get("getCarTime") + "", orderMap.get("rentCarTime") + "",
		 mIndemnityMoney.getText().toString().replace("+", ""), mCarUseMoney.getText().toString().replace("+", ""),
		 mPlatformMoney.getText().toString().replace("+", ""), mTotalMoney.getText().toString().replace("+", ""),
		 orderMap.get("dayMoney") + "", orderMap.get("addDayNumber") + "", codeJson, changedJson);
	}
	
	/**
	 * 起租，还车时间结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0, which the return-time picker below uses, together with result code
		// 2 is handled; any other result is ignored.
		if (requestCode == 0 && resultCode == 2)
		{
			// Replaces the whole order map with the picker's copy, so dayMoney, addDayNumber and
			// rentDayList are read from it from here on, including on submit.
			orderMap = (Map<String, Object>)data.getSerializableExtra("saveMap");
			orderMap.put("changeTime", "true");
			changedJson = gson.toJson(orderMap);
			Log.e("code1", changedJson);
			Log.e("hours", orderMap.get("hours") + "");
			Log.e("value", orderMap.get("rentDayList") + "");
			Log.e("value", orderMap.get("getCarTime") + "," + orderMap.get("rentCarTime"));
			// A zero added duration hides the fee block, but the fees are still computed and set
			// below.
			if ((orderMap.get("addUseTime") + "").equals("00天00时00分"))
			{
				mLayout.setVisibility(View.GONE);
			}
			else
			{
				mLayout.setVisibility(View.VISIBLE);
			}
			mGetCarTime.setText(orderMap.get("getCarTime") + "");
			mRentCarTime.setText(orderMap.get("rentCarTime") + "");
			mUseTime.setText("+" + orderMap.get("addUseTime"));
			
			double dayMoneyD = Double.parseDouble(orderMap.get("dayMoney") + "");//日租
			double addHourNumberI = Double.parseDouble(orderMap.get("addDayNumber") + "");//日租时长
			// Car-use fee is dayMoney times addDayNumber, truncated to whole units. At 150 per
			// day, 2.5 days gives 375, shown as "+375.00"; 2.7 days gives 405.
			mCarUseMoney.setText("+" + new DecimalFormat("##0.00").format(new Double(dayMoneyD * addHourNumberI).intValue()));
			// Platform fee is 20 plus 12% of dayMoney per day, truncated. With 150 and 2.5 days,
			// (20 + 18) × 2.5 = 95, shown as "+95.00".
			mPlatformMoney.setText("+" + new DecimalFormat("##0.00").format(new Double(
			 (20 + (dayMoneyD * 0.12)) * addHourNumberI).intValue()));
			
			Log.e("Deductible", carInfo.get("Deductible") + "");
			// Indemnity is charged unless Deductible reads exactly "0.00". More than 7 days costs
			// a flat 7 × Evaluation, a fractional count up to 7 rounds up to whole days, and a
			// whole count is charged per day. With Evaluation 30, 2.5 days gives 2 × 30 + 30 = 90,
			// 3 days gives 90, and 9 days gives 210.
			if (!(carInfo.get("Deductible") + "").equals("0.00"))
			{
				double indemnityD = 0;
				if (addHourNumberI > 7)
				{
					indemnityD = indemnityD + Integer.parseInt(carInfo.get("Evaluation") + "") * 7;
				}
				else
				{
					if (addHourNumberI % 1 > 0)
					{
						indemnityD = indemnityD + new Double(addHourNumberI).intValue() * Integer.parseInt(carInfo.get("Evaluation") + "") + Integer.parseInt(carInfo.get("Evaluation") + "");
					}
					else
					{
						indemnityD = indemnityD + new Double(addHourNumberI).intValue() * Integer.parseInt(carInfo.get("Evaluation") + "");
					}
				}
				mIndemnityMoney.setText("+" + new DecimalFormat("##0.00").format(indemnityD));
			}
			else
			{
				mIndemnityMoney.setText("+0.00");
			}
			// Runs last, so the total reads the three fee rows just set.
			calculateTotal();
		}
	}
	
	@OnClick({R.id.app_back, R.id.relet_order_time_get_car_time_layout, R.id.relet_order_time_rent_car_time_layout, R.id.relet_order_time_submit})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			//返回
			case R.id.app_back:
				finish();
				break;
			//取车时间
			case R.id.relet_order_time_get_car_time_layout:
				// The pick-up time is fixed for an extension; only the return time can be chosen.
				Toast.makeText(this, "取车时间不可更改", Toast.LENGTH_SHORT).show();
				break;
			//还车时间
			case R.id.relet_order_time_rent_car_time_layout:
				Intent intent = new Intent(this, RentCarReletDateActivity.class);
				// rentParams carries the car's limits and orderMap carries the current times,
				// including the relet fields seeded in initData or the last picker result.
				intent.putExtra("map", (Serializable)rentParams);
				intent.putExtra("saveMap", (Serializable)orderMap);
				startActivityForResult(intent, 0);
				break;
			//提交续租申请
			case R.id.relet_order_time_submit:
				submitRelet();
				break;
		}
	}
}

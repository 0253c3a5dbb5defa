/*
 * Shows a submitted rental extension from the "map" extra: car image and number, old times struck
 * through beside the new ones, and the extension fees. Renewuserstate picks the layout: pending
 * shows the not-agreed block, and confirmed shows a 30-minute countdown from the confirmation
 * time. When the countdown ends, or was already over on open, cancelRelet asks the server to
 * cancel the extension and closes the screen on success. The user can also cancel or go to
 * PayMoneyActivity. onDestroy stops the timer and balances the EventBus registration made in
 * onCreate.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.date.DateParser;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.Map;

public class ReletOrderTimeDetailActivity extends AppCompatActivity
{
	
	@BindView(R.id.relet_order_time_detail_no_agree_layout)
	LinearLayout mNoAgreeLayout;
	@BindView(R.id.relet_order_time_detail_count_down_text)
	TextView mCountDownText;
	@BindView(R.id.relet_order_time_detail_count_down_time)
	TextView mCountDownTime;
	@BindView(R.id.relet_order_time_detail_count_down_layout)
	LinearLayout mCountDownLayout;
	@BindView(R.id.relet_order_time_detail_car_img)
	ImageView mCarImg;
	@BindView(R.id.relet_order_time_detail_car_number)
	TextView mCarNumber;
	@BindView(R.id.relet_order_time_detail_old_get_car_time)
	TextView mOldGetCarTime;
	@BindView(R.id.relet_order_time_detail_new_get_car_time)
	TextView mNewGetCarTime;
	@BindView(R.id.relet_order_time_detail_old_rent_car_time)
	TextView mOldRentCarTime;
	@BindView(R.id.relet_order_time_detail_new_rent_car_time)
	TextView mNewRentCarTime;
	@BindView(R.id.relet_order_time_detail_car_use_money)
	TextView mCarUseMoney;
	@BindView(R.id.relet_order_time_detail_platform_money)
	TextView mPlatformMoney;
	@BindView(R.id.relet_order_time_detail_indemnity_money)
	TextView mIndemnityMoney;
	@BindView(R.id.relet_order_time_detail_total_money)
	TextView mTotalMoney;
	@BindView(R.id.app_title)
	TextView mTitle;
	@BindView(R.id.relet_order_time_detail_state_layout)
	LinearLayout mStateLayout;
	
	private RentCarApi api;
	
	/**
	 * Set only when a confirmed extension still has time left and null otherwise, hence the check
	 * in onDestroy.
	 */
	private CountDown countDownTimer;
	/**
	 * Required intent extra, read for display, the cancel id and the payment amount.
	 */
	private Map<String, Object> detailInfo;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		EventBusHelper.getInstance().register(this);
		setContentView(R.layout.activity_relet_order_time_detail);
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
		
		detailInfo = (Map<String, Object>)getIntent().getSerializableExtra("map");
		// Concatenation turns a missing state into "null", which matches no case; any unmatched
		// state leaves all three blocks untouched.
		switch ("" + detailInfo.get("Renewuserstate"))
		{
			case "待确认":
				mNoAgreeLayout.setVisibility(View.VISIBLE);
				mCountDownLayout.setVisibility(View.GONE);
				mStateLayout.setVisibility(View.GONE);
				break;
			case "已确认":
				mNoAgreeLayout.setVisibility(View.GONE);
				mCountDownLayout.setVisibility(View.VISIBLE);
				mStateLayout.setVisibility(View.VISIBLE);

				//确认时间起30分钟倒计时
				long surplusTime = DateParser.parseMillis(detailInfo.get("RenewConfirmationtime") + "") + 30*60*1000 - System.currentTimeMillis();
				// surplusTime is the confirmation time plus 30 minutes, minus now. Confirmed 10
				// minutes ago gives 1,200,000 ms, ticking once a second; confirmed 40 minutes ago
				// gives a negative value and the else branch.
				if (surplusTime > 0)
				{
					countDownTimer = new CountDown(surplusTime, 1000);
					countDownTimer.start();
				}
				else
				{
					mCountDownTime.setText("00分00秒");
					// An already expired countdown shows zero, then cancels two seconds later on
					// the looper of the thread running onCreate.
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							cancelRelet();
						}
					}, 2000);
				}
				break;
		}
		
		
		// Glide shows the jzt placeholder until the image at carimage loads, then center-crops it
		// into mCarImg.
		com.bumptech.glide.Glide.with(this).load(detailInfo.get("carimage") + "").apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(mCarImg);
		mCarNumber.setText(detailInfo.get("carnumber") + "");
		mOldGetCarTime.setText(detailInfo.get("timestart") + "");
		mOldRentCarTime.setText(detailInfo.get("timeend") + "");
		mNewGetCarTime.setText(detailInfo.get("Renewtimestart") + "");
		mNewRentCarTime.setText(detailInfo.get("Renewtimeend") + "");
		// Strikes through the old times so they read as replaced by the new ones beside them.
		mOldGetCarTime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		mOldRentCarTime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		mCarUseMoney.setText(detailInfo.get("Renewcarmoney") + "");
		mPlatformMoney.setText(detailInfo.get("Renewguaranteemoney") + "");
		mIndemnityMoney.setText(detailInfo.get("RenewDeductible") + "");
		mTotalMoney.setText(detailInfo.get("RenewAllmoney") + "");
		
		// Created before the delayed cancel above runs two seconds later, so that call finds api
		// set.
		api = new RentCarApi(this);
	}
	
	/**
	 * Reached from the cancel button, the timer's onFinish, or the expired path. It sends RenewId
	 * to the cancel endpoint, only success closes the screen, and onFinish does nothing.
	 */
	private void cancelRelet()
	{

		api.cancelReletOrder(new ResultSubscriber<Map<String, Object>>(this, null)
		{
			@Override
			public void onSuccess(Map<String, Object> data)
			{
				ReletOrderTimeDetailActivity.this.finish();
			}
			
			@Override
			public void onFinish()
			{
			
			}
		}, detailInfo.get("RenewId") + "");
	}
	
	@Override
	protected void onDestroy()
	{
		// Cancelling stops further onTick and onFinish calls, so no cancel request fires after the
		// screen is destroyed.
		if (countDownTimer != null)
		{
			countDownTimer.cancel();
		}
		EventBusHelper.getInstance().unregister(this);
		super.onDestroy();
	}
	
	@OnClick({R.id.app_back, R.id.relet_order_time_detail_cancel, R.id.relet_order_time_detail_to_pay})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			//返回
			case R.id.app_back:
				finish();
				break;
			//取消续租
			case R.id.relet_order_time_detail_cancel:
				cancelRelet();
				break;
			//去付款
			case R.id.relet_order_time_detail_to_pay:
				Intent intent = new Intent(this, PayMoneyActivity.class);
				// The payment screen receives the extension total and RenewId, with state
				// "reletOrder" and type "user".
				intent.putExtra("moneys", detailInfo.get("RenewAllmoney") + "");
				intent.putExtra("state", "reletOrder");
				intent.putExtra("type", "user");
				intent.putExtra("reletId", detailInfo.get("RenewId") + "");
				startActivity(intent);
				break;
		}
	}
	
	/**
	 * An inner, non-static class, so its callbacks can update mCountDownTime and call cancelRelet
	 * on the enclosing activity.
	 */
	public class CountDown extends CountDownTimer
	{
		public CountDown(long millisInFuture, long countDownInterval)
		{
			super(millisInFuture, countDownInterval);
		}
		
		// 参数millisUntilFinished指计时器倒计时的时间
		@Override
		public void onTick(long millisUntilFinished)
		{
			// DateUtils formats the remaining milliseconds; the zero text is set separately in
			// onFinish.
			mCountDownTime.setText(DateUtils.formatMinutesSeconds(millisUntilFinished));
		}
		
		//计时器计时结束时调用方法
		@Override
		public void onFinish()
		{
			mCountDownTime.setText("00分00秒");
			cancelRelet();
		}
	}
}

/*
 * Shows a renewal request from another user, read from the map passed in the launching intent
 * under "map", and lets the owner agree to it or refuse it through RentCarApi. onCreate binds the
 * views and calls fillData. fillData fills the screen, picks the layout for the request state and,
 * for a pending request, starts a countdown to the request's 15-minute expiry. Agreeing switches
 * the screen to the confirmed layout and cancels the countdown. Refusing closes the screen once
 * the server call succeeds, whether it comes from the button, from an already expired request or
 * from the countdown ending. The timer and the API object are fields that these paths share.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.date.DateParser;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * @desc 续租申请
 */
public class ReletOrderTimeRequestActivity extends AppCompatActivity {
    @BindView(R.id.livescrolltitle_title)
    TextView mTitle;
    @BindView(R.id.relet_order_time_request_no_agree_layout)
    LinearLayout mNoAgreeLayout;
    @BindView(R.id.relet_order_time_request_count_down_text)
    TextView mCountDownText;
    @BindView(R.id.relet_order_time_request_count_down_time)
    TextView mCountDownTime;
    @BindView(R.id.relet_order_time_request_count_down_layout)
    LinearLayout mCountDownLayout;
    @BindView(R.id.relet_order_time_request_wait_pay_text)
    TextView mWaitPayText;
    @BindView(R.id.relet_order_time_request_head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.relet_order_time_request_name)
    TextView mName;
    @BindView(R.id.relet_order_time_request_rating_bar)
    MaterialRatingBar mRatingBar;
    @BindView(R.id.relet_order_time_request_score)
    TextView mScore;
    @BindView(R.id.relet_order_time_request_old_get_car_time)
    TextView mOldGetCarTime;
    @BindView(R.id.relet_order_time_request_new_get_car_time)
    TextView mNewGetCarTime;
    @BindView(R.id.relet_order_time_request_old_rent_car_time)
    TextView mOldRentCarTime;
    @BindView(R.id.relet_order_time_request_new_rent_car_time)
    TextView mNewRentCarTime;
    @BindView(R.id.relet_order_time_request_car_use_money)
    TextView mCarUseMoney;
    @BindView(R.id.relet_order_time_request_earn_money)
    TextView mEarnMoney;
    @BindView(R.id.relet_order_time_request_state_layout)
    LinearLayout mStateLayout;

    /**
     * Each lookup is turned into text with + "", so a missing key becomes the string "null"
     * instead of a null reference.
     */
    private Map<String, Object> orderData;
    /**
     * Set only for a pending request that still has time left and null otherwise, which is why
     * agreeRequest and onDestroy check it before cancelling.
     */
    private RequestCountDown countDownTimer;
    /**
     * Created at the end of fillData; agreeRequest and refuseRequest both depend on it.
     */
    private RentCarApi orderApi;

    /**
     * Must run after ButterKnife.bind, because it writes to the bound views; it reads the intent
     * map once and keeps it for the later API calls.
     */
    private void fillData() {
        orderData = (java.util.Map<String, Object>) getIntent().getSerializableExtra("map");

        mTitle.setText("来自" + orderData.get("username") + "的续租请求");

        // Only the two states below change the layout; any other value leaves visibility as
        // inflated and starts no countdown.
        switch (orderData.get("Renewcarstate") + "") {
            case "待确认":
                mNoAgreeLayout.setVisibility(View.VISIBLE);
                mCountDownLayout.setVisibility(View.VISIBLE);
                mWaitPayText.setVisibility(View.GONE);

                mStateLayout.setVisibility(View.VISIBLE);

                // 请求发出15分钟后过期
                long end = DateParser.parseToMillis(orderData.get("RenewAddtime") + "") + 15 * 60 * 1000;
                // Example: a request added at 10:00:00 and opened at 10:05:30 has 570000 ms left,
                // so the timer ticks each second for 9.5 minutes before refusing on its own.
                long countDownTime = end - System.currentTimeMillis();
                if (countDownTime > 0) {
                    countDownTimer = new RequestCountDown(countDownTime, 1000);
                    countDownTimer.start();
                } else {
                    mCountDownTime.setText("00分00秒");
                    // Posting the refusal lets fillData finish first, so orderApi is already set
                    // when refuseRequest runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refuseRequest();
                        }
                    }, 2000);
                }
                break;
            // A confirmed request hides the agree/refuse controls and the countdown and shows the
            // waiting-for-payment text, the same end state agreeRequest sets on success.
            case "已确认":
                mNoAgreeLayout.setVisibility(View.GONE);
                mCountDownLayout.setVisibility(View.GONE);
                mWaitPayText.setVisibility(View.VISIBLE);

                mStateLayout.setVisibility(View.GONE);
                break;
        }

        Glide.with(this)
                .load(orderData.get("userimage") + "")
                .apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop())
                .into(mHeadImg);

        mName.setText(orderData.get("username") + "");

        // A missing (text "null") or non-numeric "userevaluate" gives 0.
        float evaluate = 0;
        try {
            evaluate = Float.parseFloat(orderData.get("userevaluate") + "");
        } catch (NumberFormatException e) {
            evaluate = 0;
        }
        mRatingBar.setRating(evaluate);
        // Converting a float to text always keeps a decimal: a rating of 4 shows as "4.0" and the
        // fallback as "0.0".
        mScore.setText(evaluate + "");

        mOldGetCarTime.setText(orderData.get("timestart") + "");
        mOldRentCarTime.setText(orderData.get("timeend") + "");
        mNewGetCarTime.setText(orderData.get("Renewtimestart") + "");
        mNewRentCarTime.setText(orderData.get("Renewtimeend") + "");

        // The old start and end times are struck through so the new renewal times read as their
        // replacements.
        mOldGetCarTime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mOldRentCarTime.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        mCarUseMoney.setText(orderData.get("Renewcarmoney") + "");
        // The earned amount is 90% of the renewal fee, shown with two decimals: 125 gives 112.5,
        // which shows as "112.50".
        mEarnMoney.setText(new DecimalFormat("##0.00").format(Double.parseDouble(orderData.get("Renewcarmoney") + "") * 0.9));

        orderApi = new RentCarApi(this);
    }

    /**
     * Sends the agreement for this car and renewal id; on success the screen switches to the
     * confirmed layout in place, without reloading.
     */
    private void agreeRequest() {
        orderApi.agreeReletOrder(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                // Cancel first so the timer's onFinish cannot refuse a request that was just
                // agreed.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                mNoAgreeLayout.setVisibility(View.GONE);
                mCountDownLayout.setVisibility(View.GONE);
                mWaitPayText.setVisibility(View.VISIBLE);

                mStateLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFinish() {

            }
        }, orderData.get("carid") + "", orderData.get("RenewId") + "");
    }

    /**
     * Called by the refuse button, by an already expired request and by the countdown finishing;
     * on success the activity closes.
     */
    private void refuseRequest() {
        orderApi.refuseReletOrder(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                finish();
            }

            @Override
            public void onFinish() {

            }
        }, orderData.get("carid") + "", orderData.get("RenewId") + "");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the EventBus registration lasts
        // exactly as long as the activity.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_relet_order_time_requet);
        // Binding must come before fillData, which writes to the bound fields.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, 0xFFFFFFFF);
        StatusBarUtils.setLightMode(this);
        fillData();

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its onFinish cannot call refuseRequest after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.livescrolltitle_back, R.id.relet_order_time_request_refuse, R.id.relet_order_time_request_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.livescrolltitle_back:
                finish();
                break;
            case R.id.relet_order_time_request_refuse:
                refuseRequest();
                break;
            case R.id.relet_order_time_request_agree:
                agreeRequest();
                break;
        }
    }

    /**
     * Declared as an inner class so it can update mCountDownTime and call refuseRequest on the
     * activity; it keeps a reference to the activity until it is cancelled or finishes.
     */
    public class RequestCountDown extends CountDownTimer {

        public RequestCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Sets zero explicitly, because CountDownTimer does not deliver a final tick at
            // exactly zero.
            mCountDownTime.setText("00分00秒");
            refuseRequest();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished is the time left, for example about 570000 at the first tick in
            // the case above.
            mCountDownTime.setText(DateUtils.formatMinutesSeconds(millisUntilFinished));
        }
    }
}

/*
 * Loads one rental order by the `orderId` intent extra and lays the screen out for the owner's
 * side of it. `onResume` runs `initData`, then `requestOrderDetail`, then `bindOrderData`, which
 * fills the fields and calls `computeOrderState`; that turns the server's `carstate` and
 * `userstate` into a local `orderState` from 0 to 7 and calls `updateStateViews` to show the
 * matching sections and start the right countdown. Click handlers read the fields `bindOrderData`
 * filled, either opening other screens or changing the order. Agree, intervene and return actions
 * go through `checkOrderState` first, which re-reads the server state. Two `CountDownTimer`
 * subclasses and a `Handler` runnable drive the payment, use-time and overtime labels, and
 * `onStop` and `onDestroy` halt them.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.CallUtils;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.SerializableMap;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 车友订单详情
 */

public class CarOrderDetailActivity extends BaseActivity implements OnRefreshListener {

    /**
     * `ButterKnife.bind` in `onCreate` assigns all of these views, so none of them may be touched
     * before `setContentView` and `bind` have run.
     */
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_left_pay_time)
    TextView tvLeftPayTime;
    @BindView(R.id.tv_daojishi)
    TextView tvDaojishi;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    @BindView(R.id.ll_1)
    AutoLinearLayout ll1;
    @BindView(R.id.ll_2)
    AutoLinearLayout ll2;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.tv_chat_private)
    TextView tvChatPrivate;
    @BindView(R.id.tv_car_loc)
    TextView tvCarLoc;

    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.ll_state1)
    AutoLinearLayout llState1;
    @BindView(R.id.ll_state2)
    AutoLinearLayout llState2;
    @BindView(R.id.tv_send_car)
    TextView tvSendCar;
    @BindView(R.id.order_detail_relet_state)
    TextView mReletState;
    @BindView(R.id.order_detail_relet_layout)
    AutoLinearLayout mReletLayout;
    @BindView(R.id.order_detail_relet_content)
    TextView mReletContent;
    @BindView(R.id.ll_get_odometer_photo)
    AutoLinearLayout llGetOdometerPhoto;
    @BindView(R.id.ll_get_car_photo)
    AutoLinearLayout llGetCarPhoto;
    @BindView(R.id.car_detail_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_car_fee)
    AutoLinearLayout llCarFee;
    @BindView(R.id.ll_transform_fee)
    AutoLinearLayout llTransformFee;
    @BindView(R.id.ll_bill_detail)
    AutoLinearLayout llBillDetail;

    @BindView(R.id.tv_safety_fee)
    TextView tvSafetyFee;

    @BindView(R.id.tv_car_fee_state)
    TextView tvCarFeeState;
    @BindView(R.id.tv_oil_fee)
    TextView tvOilFee;

    @BindView(R.id.tv_get_odometer_photo)
    TextView tvGetOdometerPhoto;
    @BindView(R.id.tv_get_car_state)
    TextView tvGetCarState;
    @BindView(R.id.tv_car_deposit)
    TextView tvCarDeposit;

    @BindView(R.id.tv_regular_deposit)
    TextView tvRegularDeposit;
    @BindView(R.id.rl_order_set)
    AutoRelativeLayout rlOrderSet;
    @BindView(R.id.rl_else_info)
    AutoRelativeLayout rlElseInfo;
    @BindView(R.id.rl_else_info1)
    AutoRelativeLayout rlElseInfo1;
    @BindView(R.id.tv_use_car_state)
    TextView tvUseCarState;
    @BindView(R.id.ll_state_pay)
    AutoLinearLayout llStatePay;
    @BindView(R.id.ll_state_progress)
    AutoLinearLayout llStateProgress;
    @BindView(R.id.ll_state_finish)
    AutoLinearLayout llStateFinish;

    @BindView(R.id.tv_3)
    TextView tv3;

    @BindView(R.id.tv_get_car)
    TextView tvGetCar;
    @BindView(R.id.tv_quche_miaoshu)
    TextView tvQucheMiaoshu;

    /* 还车 */
    @BindView(R.id.ll_return_car_photo)
    AutoLinearLayout llReturnCarPhoto;
    @BindView(R.id.tv_return_car_state)
    TextView tvReturnCarState;
    @BindView(R.id.ll_return_odometer_photo)
    AutoLinearLayout llReturnOdometerPhoto;
    @BindView(R.id.tv_return_odometer_photo)
    TextView tvReturnOdometerPhoto;
    @BindView(R.id.tv_return_car_time)
    TextView tvReturnCarTime;
    @BindView(R.id.tv_get_car_time)
    TextView tvGetCarTime;
    @BindView(R.id.ll_evaluate)
    AutoLinearLayout llEvaluate;
    @BindView(R.id.tv_evaluate_state)
    TextView tvEvaluateState;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.rl_not_receive_car_layout)
    AutoRelativeLayout mNotReceiveCarLayout;
    @BindView(R.id.ll_return_car_layout)
    LinearLayout mReturnCarLayout;
    @BindView(R.id.ll_not_indemnity_money_layout)
    AutoRelativeLayout mNotIndemnityMoneyLayout;
    @BindView(R.id.btn_return_car_2)
    Button mReturnCar;
    @BindView(R.id.tv_not_indemnity_money)
    TextView mNotIndemnityMoney;
    @BindView(R.id.ll_cancle)
    AutoLinearLayout llCancle;
    @BindView(R.id.tv_rent_car_money)
    TextView mRentCarMoney;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    /**
     * Besides each detail fetch, a successful agree, intervene or return call also sets this
     * directly, without fetching again.
     */
    private int orderState = 0;// 订单0待确认、1待支付、2待取车、3进行中、4完结、5车友已还车待确认、6取消订单、7平台已介入
    private int actionType = 0;// 用户动作 0：同意订单 1：平台介入 2：确认还车
    /**
     * Re-read from `SpUtils` on each `initData`, and sent to `finishOrder` as the acting user.
     */
    private String userId = "";
    private String userName = "";
    private String userImage = "";
    private String addTime = "";
    private String confirmTime = "";
    private String startTime = "";
    private String endTime = "";
    private String carState = "";
    private String userState = "";
    private String getCarState = "0"; // 车友取车状态
    private String getMileageState = "0";// 车友取所需要的车里程碑
    private String returnCarState = "0";// 车友还车状态
    private String returnMileageState = "0";// 车友还车所需要的车里程碑
    private String commentState = "0";// 评价状态
    private String orderId = "";
    private String userTel = "";
    private String carId = "";
    /**
     * Raw detail response, kept for the renewal fields. `updateStateViews` (state 3) and the
     * renewal click read `Renewcarstate` from it, so it stays null until the first successful
     * fetch.
     */
    private Map<String, Object> renewMap;
    /**
     * Wraps the same response in a serializable holder, so it can be passed as an intent extra to
     * the bill and info screens. Its inner map goes to the evaluation screen.
     */
    private SerializableMap orderMap = new SerializableMap();
    /**
     * Only `PayCountDownTimer.onTick` writes these, and it reads them straight back to build the
     * payment label.
     */
    private long paySeconds;
    private long payMinutes;
    private long payHours;
    private long payDays;
    /**
     * Both timers are replaced on each start rather than reused. `updateStateViews`, `onStop` and
     * `onDestroy` cancel whichever instance each field holds at that moment.
     */
    private CarCountDownTimer carTimer;    // 用车时间倒计时
    private PayCountDownTimer payTimer;  // 支付倒计时

    /**
     * Built once in `initViews` around `popView`, then shown again on each `tv_connect` tap.
     */
    private PopupWindow popupWindow;
    private View popView;

    private AutoLinearLayout popPhoneLayout;
    private AutoLinearLayout popCloseLayout;
    private TextView popPhoneText;
    private TextView popNameText;
    /**
     * Parsed from `carmoney` in `bindOrderData`. It is shown to one decimal and passed as a float
     * extra to the order-set and cancel screens.
     */
    private float carMoney;
    /**
     * Stop flag for the overtime runnable `r`. `onStop` and `onDestroy` set it, and only
     * `computeOrderState` clears it, when the order is in progress (state 3).
     */
    private boolean isDestroyed;
    /**
     * True only when `IsTrusteeship` is "1". While it is set, most click branches below only show
     * a toast and leave the order alone.
     */
    private boolean isTrusteeship;
    private RentCarApi orderApi;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_order);
        ButterKnife.bind(this);

        // Only one-time setup happens here. Loading lives in `onResume`, so the order is fetched
        // again whenever the screen comes back to the front.
        initViews();
    }

    private void initViews() {
        StatusBarUtils.setColor(this, Color.parseColor("#000000"));
        // Inflated without a parent. The popup's child views are therefore looked up on `popView`,
        // not on the activity.
        popView = getLayoutInflater().inflate(R.layout.pop_diaphone, null, false);

        popPhoneText = (TextView) popView.findViewById(R.id.tv_phone);
        popNameText = (TextView) popView.findViewById(R.id.tv_name);
        popPhoneLayout = (AutoLinearLayout) popView.findViewById(R.id.ll_dia_phone);
        popCloseLayout = (AutoLinearLayout) popView.findViewById(R.id.ll_close);
        popPhoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialing is offered only once a fetch has filled `userTel`. Before that it is "",
                // and the tap does nothing.
                if (!TextUtils.isEmpty(userTel))
                    CallUtils.showCallDialogWithNumber(CarOrderDetailActivity.this, userTel);
            }
        });
        popCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(popView, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Restores full window opacity, undoing the 0.5 alpha that `showPhoneDialog` applies,
        // however the popup is closed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

        // 设置刷新监听
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setReboundDuration(800);
        // Pull-down refresh only. `onRefresh` just runs `initData` again.
        mRefreshLayout.setEnableLoadmore(false);

        orderApi = new RentCarApi(this);

        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This also runs on returning from the photo, cancel, order-set or evaluation screens, so
        // their effects show up through a fresh detail fetch.
        initData();
    }

    private void initData() {
        // Concatenating with "" turns whatever `SpUtils` returns into a string, and a null result
        // into "null".
        userId = "" + SpUtils.get(this, "user_id", "");
        orderId = getIntent().getStringExtra("orderId");
        mTvOrderNumber.setText("订单号:" + orderId);
        requestOrderDetail();
    }

    private void requestOrderDetail() {
        // The completion and error callbacks both dismiss the loading dialog and end any
        // pull-refresh in progress, so the spinner stops on either outcome.
        orderApi.fetchOrderDetail(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {
                loadingDialog.dismiss();

                if (mRefreshLayout.isRefreshing()) mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                if (mRefreshLayout.isRefreshing()) mRefreshLayout.finishRefresh();

                loadingDialog.dismiss();
            }

            @Override
            public void onNext(Map<String, Object> map) {
                // Only a "msg" value of "success" is acted on. Any other reply is dropped
                // silently, leaving the previous contents on screen.
                String code = map.get("msg") + "";
                String msg = map.get("msg") + "";
                switch (code) {
                    case "success":
                        // Assigned before `bindOrderData`, because `bindOrderData` reaches
                        // `updateStateViews`, whose state 3 branch reads `renewMap`.
                        renewMap = map;
                        bindOrderData(map);
                        break;

                    default:
                        break;
                }
            }
        }, orderId);
    }

    private void bindOrderData(Map<String, Object> map) {
        orderMap.setMap(map);
        // A missing key yields "null", so trusteeship is treated as off.
        isTrusteeship = ("" + map.get("IsTrusteeship")).equals("1");

        // Nested map holding the years of the pickup and return dates; `timestart` and `timeend`
        // carry no year. The next line reads from it without a null check.
        Map<String, Object> code = (Map<String, Object>) map.get("code");
        String getCarYear = code.get("getCarYear") + "";
        String rentCarYear = code.get("rentCarYear") + "";

        userName = map.get("username") + "";
        tvName.setText("车友：" + userName);
        userTel = map.get("usertel") + "";
        popPhoneText.setText(userTel);
        popNameText.setText("确定联系车友 " + userName + "？");
        carState = map.get("carstate") + "";
        userState = map.get("userstate") + "";
        String timeStart = map.get("timestart") + "";//取车时间
        String timeEnd = map.get("timeend") + "";//还车时间
        carId = map.get("carid") + "";
        String Issendcar = map.get("Issendcar") + "";//是否送车上门
        // Values other than "1" and "0" leave the delivery label as it was.
        if (Issendcar.equals("1")) {
            tvSendCar.setText("是");
        } else if (Issendcar.equals("0")) {
            tvSendCar.setText("否");
        }
        tvUseTime.setText("用车时间：" + timeStart + " 至 " + timeEnd);
        tvGetCarTime.setText(timeStart);
        tvReturnCarTime.setText(timeEnd);
        mNotIndemnityMoney.setText(map.get("Deductible") + "");
        tvSafetyFee.setText(map.get("guaranteemoney") + "");
        tvOilFee.setText(map.get("oiltype") + "");
        // Any non-numeric value makes `Float.valueOf` throw, and nothing here catches it. A value
        // of "120" is displayed as "120.0".
        carMoney = Float.valueOf(map.get("carmoney") + "");
        mRentCarMoney.setText(String.format("%.1f",carMoney));
        tvCarDeposit.setText(map.get("deposit") + "");
        tvRegularDeposit.setText(map.get("Illegalmoney") + "");
        getCarState = map.get("IsCGetcar") + "";
        getMileageState = map.get("IsCGetMileage") + "";
        returnCarState = map.get("IsCReturncar") + "";
        returnMileageState = map.get("IsCReturnMileage") + "";
        commentState = map.get("IsComment") + "";
        userImage = map.get("userimage") + "";
        Glide.with(this).load(userImage).apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop()).into(ivHead);

        //取车时间日期
        timeStart = timeStart.replace("月", "-").replace("日", "");
        //还车时间日期
        timeEnd = timeEnd.replace("月", "-").replace("日", "");

        StringBuilder sd = new StringBuilder(getCarYear + "-");
        StringBuilder sr = new StringBuilder(rentCarYear + "-");

        sd.append(timeStart + ":00");
        sr.append(timeEnd + ":00");

        startTime = sd.toString();
        endTime = sr.toString();

        // Runs before the payment timer below is created. `updateStateViews` cancels `payTimer`,
        // so doing these steps in the other order would kill the fresh countdown.
        computeOrderState(startTime);

        addTime = map.get("addtime") + "";
        confirmTime = map.get("Confirmationtime") + "";

        // The pattern expects dashes, which is why slashes in the server times are replaced before
        // parsing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date1 = null;
        long diff = 0;
        // Payment deadline is `addtime` plus 15 minutes: an `addtime` of 10:50:00 shows "11:05".
        // If parsing fails, `diff` stays 0 and the label shows the local-zone time of epoch zero.
        try {
            date1 = sdf.parse(addTime.replace("/", "-"));
            long date2 = date1.getTime();
            diff = date2 + 15 * 60 * 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.log("jc", "date1:" + date1);
        LogUtils.log("jc", "diff:" + diff);
        Date dateEnd = new Date(diff);
        LogUtils.log("jc", "date2:" + dateEnd);
        int h = dateEnd.getHours();
        int m = dateEnd.getMinutes();
        // Only minutes are zero-padded, so a 9:05 deadline shows as "9:05", not "09:05".
        tvEndTime.setText(h + ":" + (m < 10 ? "0" + m : m));

        // Remaining pay window is `Confirmationtime` + 1 hour − now. Confirmed 20 minutes ago, it
        // gives 2,400,000 ms (40 minutes). A missing time arrives as the text "null", fails to
        // parse, and leaves `date2P` at 0.
        long date2P = 0;
        date1 = null;
        try {
            if (confirmTime.length() > 0) {
                date1 = sdf.parse(confirmTime.replace("/", "-"));
                long by = date1.getTime();
                long val = by + 60 * 60 * 1000;
                long cur = System.currentTimeMillis();
                date2P = val - cur;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.log("jc", "date1:" + date1);
        LogUtils.log("jc", "diff:" + date2P);
        // A window that has already passed, or a time that could not be parsed, shows zeros
        // instead of starting a timer.
        if (date2P > 0) {
            payTimer = new PayCountDownTimer(date2P, 1000);
            payTimer.cancel();
            payTimer.start();
        } else {
            tvLeftPayTime.setText("0天0小时0分0秒");
        }
    }

    /**
     * Check order matters. Cancellation ("9") wins over everything, and platform intervention
     * ("3") is tested last, so `carstate` "0" with `userstate` "3" gives 0, not 7. A pair matching
     * no branch keeps the previous `orderState`.
     */
    private void computeOrderState(String startTime) {
        if (carState.equals("9") || userState.equals("9")) { // 取消订单
            orderState = 6;
        } else if (carState.equals("0")) {                   // 待确认
            orderState = 0;
        } else if (carState.equals("1") && userState.equals("0")) { // 待支付
            orderState = 1;
        } else if (carState.equals("2") && userState.equals("2")) { // 订单进行中
            orderState = 3;
            // Clearing the stop flag here lets the overtime runnable keep rescheduling after a
            // refetch that follows `onStop`.
            isDestroyed = false;
        } else if (carState.equals("1") && userState.equals("1")) { // 待取车
            orderState = 2;
        } else if (carState.equals("2") && userState.equals("10")) { // 车友已还车
            orderState = 5;
        } else if (carState.equals("10") && userState.equals("10")) { // 订单完结
            orderState = 4;
        } else if (carState.equals("3") || userState.equals("3")) { // 平台已介入
            orderState = 7;
        }

        updateStateViews();
    }

    /**
     * Fetches the current state and runs the chosen action only if both `carstate` and `userstate`
     * still equal the values from the last detail fetch. `actionType` 0 calls `confirmPickup`, 1
     * calls `requestPlatformIntervene`, 2 calls `confirmReturn`. On any mismatch it toasts,
     * returns RESULT_OK and closes.
     */
    private void checkOrderState() {
        addSubscription(httpClient.getOrderState(orderId), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                // `onRetry` calls `prepareRetry` and then issues the same request again;
                // `confirmPickup` and `confirmReturn` use the same pattern.
                prepareRetry();
                checkOrderState();
            }

            @Override
            public void onNext(Object o) {
                // Only the first element of the reply list, and of its nested `data` list, is
                // read.
                List<Map<String, Object>> list = (List<Map<String, Object>>) o;
                Map<String, Object> map = list.get(0);
                String msgType = map.get("msg") + "";
                String describe = map.get("describe") + "";
                switch (msgType) {
                    case "success":
                        List<Map<String, Object>> list1 = (List<Map<String, Object>>) map.get("data");
                        Map<String, Object> map1 = list1.get(0);
                        String carstate = map1.get("carstate") + "";
                        String userstate = map1.get("userstate") + "";
                        if (carState.equals(carstate) && userState.equals(userstate)) {
                            if (actionType == 0) {
                                confirmPickup();
                            } else if (actionType == 1) {
                                requestPlatformIntervene();
                            } else if (actionType == 2) {
                                confirmReturn();
                            }
                        } else {
                            ToastUtils.show(CarOrderDetailActivity.this, "订单状态发生变化，请重新操作");
                            setResult(RESULT_OK, getIntent());
                            finish();
                        }
                        break;

                    default:
                        ToastUtils.show(CarOrderDetailActivity.this, describe);
                        break;
                }
            }
        });
    }

    /**
     * Reached from the agree button through `checkOrderState`. On success it moves the local state
     * to 1 (awaiting payment) without fetching again. The server's `describe` text is toasted
     * whatever the outcome.
     */
    private void confirmPickup() {
        addSubscription(httpClient.updateOrder(orderId), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                prepareRetry();
                confirmPickup();
            }

            @Override
            public void onNext(Object o) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) o;
                Map<String, Object> map = list.get(0);
                String msgType = map.get("msg") + "";
                String describe = map.get("describe") + "";
                ToastUtils.show(CarOrderDetailActivity.this, describe);

                switch (msgType) {
                    case "success":
                        orderState = 1;
                        setResult(RESULT_OK, getIntent());
                        // `updateStateViews` cancels `payTimer`, so the new one-hour timer has to
                        // be created after it. 3,600,000 ms shows first as 0天1小时0分0秒.
                        updateStateViews();
                        payTimer = new PayCountDownTimer(1 * 60 * 60 * 1000, 1000);
                        payTimer.cancel();
                        payTimer.start();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends the intervention request with the "car" side. On success it marks state 7 locally;
     * `onFinish` has nothing to undo.
     */
    private void requestPlatformIntervene() {
        orderApi.changeOrderState(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> content) {
                orderState = 7;
                setResult(RESULT_OK, getIntent());
                updateStateViews();
            }

            @Override
            public void onFinish() {

            }
        }, orderId, "car");
    }

    /**
     * Finishes the order as the "car" side with fixed "0", "0" and "" arguments. On success it
     * marks state 4 locally and tells the caller through RESULT_OK.
     */
    private void confirmReturn() {
        addSubscription(httpClient.finishOrder(orderId, "car", userId, "0", "0", ""),
                new ProgressSubscriber(this) {
                    @Override
                    public void onRetry() {
                        prepareRetry();
                        confirmReturn();
                    }

                    @Override
                    public void onNext(Object t) {
                        List<Map<String, Object>> list1 = (List<Map<String, Object>>) t;
                        Map<String, Object> map = list1.get(0);
                        String msgType = map.get("msg") + "";
                        String describe = map.get("describe") + "";
                        ToastUtils.show(CarOrderDetailActivity.this, describe);

                        switch (msgType) {
                            case "success":
                                orderState = 4;
                                setResult(RESULT_OK, getIntent());
                                updateStateViews();
                                break;

                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        initData();
    }

    /**
     * Changes the alpha of the whole activity window, which is how the popup's dimmed background
     * is produced.
     */
    private void setWindowAlpha(float v) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = v;
        getWindow().setAttributes(params);
    }

    @OnClick({2131755267, 2131755482, 2131755483, 2131755484, 2131755380, 2131755491, 2131755492, 2131755493,
            2131755409, 2131755410, 2131755400, 2131755415, 2131755404, 2131755412, 2131755419, 2131755420, 2131755496,
            2131755422, 2131755414, 2131755423, 2131755497, 2131755427, 2131755417})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id. The annotation's id list decides which views reach
        // here, and an id with no case below does nothing.
        switch (view.getId()) {
            case R.id.ll_back: {
                // Collapses the eight states into four result codes: 0 gives "0", 4 gives "2", 6
                // gives "3", and every other state gives "1". `onBackPressed` uses the same
                // mapping.
                String state = orderState == 0 ? "0" : orderState == 4 ? "2" : orderState == 6 ? "3" : "1";
                Intent intent = new Intent();
                intent.putExtra("state", state);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }

            case R.id.ll_get_car_photo:
                // Trusteeship guard. It is repeated in most branches, and `break` skips the rest
                // of the branch.
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                // The same view serves both pickup (state 2) and return (any other state), with
                // request code 0 in both cases. `onActivityResult` checks `orderState` again to
                // decide which flag to mark done.
                if (orderState == 2) { // 待取车
                    SelPhotoActivity.start(this, "拍摄取车照片", getCarState.equals("1"), 0, "CGetcar", orderId);
                } else {
                    SelPhotoActivity.start(this, "拍摄还车照片", returnCarState.equals("1"), 0, "CReturncar", orderId);
                }
                break;
            case R.id.ll_get_odometer_photo:
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                if (orderState == 2) {
                    SelPhotoActivity.start(this, "拍摄里程表照片", getMileageState.equals("1"), 1,
                            "CGetMileage", orderId);
                } else {
                    SelPhotoActivity.start(this, "拍摄里程表照片", returnMileageState.equals("1"), 1,
                            "CReturnMileage", orderId);
                }
                break;

            // No trusteeship check here; the bill screen gets the order id and the whole response.
            case R.id.ll_bill_detail:
                Intent intent1 = new Intent(this, BillDetailActivity.class);
                intent1.putExtra("orderId", orderId);
                intent1.putExtra("map", orderMap);
                startActivity(intent1);
                break;

            case R.id.ll_return_car_photo:
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                SelPhotoActivity.start(this, "拍摄还车照片", returnCarState.equals("1"), 2, "CReturncar", orderId);
                break;
            case R.id.ll_return_odometer_photo:
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                SelPhotoActivity.start(this, "拍摄里程表照片", returnMileageState.equals("1"), 3, "CReturnMileage", orderId);
                break;

            case R.id.ll_transform_fee: {
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                Intent intent2 = new Intent(CarOrderDetailActivity.this, TransformFeeActivity.class);
                intent2.putExtra("username", userName);
                intent2.putExtra("type", "car");
                intent2.putExtra("orderId", orderId);
                intent2.putExtra("userimage", userImage);
                startActivity(intent2);
                break;
            }
            case R.id.ll_evaluate:
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                // The evaluation screen opens only while the label reads 未完成. A RESULT_OK under
                // request code 4 flips it to 已完成.
                if (tvEvaluateState.getText().toString().equals("未完成")) {
                    Intent intent3 = new Intent(this, EvaluationOfRidersOneActivity.class);
                    intent3.putExtra("orderId", orderId);
                    intent3.putExtra("map", (Serializable) orderMap.getMap());
                    startActivityForResult(intent3, 4);
                }
                break;

            case R.id.order_detail_relet_layout:
                // Only a pending (待确认) or confirmed (已确认) renewal opens the request screen. Any
                // other value ignores the tap.
                String IsRenew = renewMap.get("Renewcarstate") + "";
                switch (IsRenew) {
                    case "待确认":
                    case "已确认":
                        Intent intent = new Intent(this, ReletOrderTimeRequestActivity.class);
                        intent.putExtra("map", (Serializable) renewMap);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                break;

            case R.id.rl_order_set: {
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                // Order-set gets the raw states plus the full start and end times built in
                // `bindOrderData`. The cancel screen below receives the same extras.
                Intent intent2 = new Intent(CarOrderDetailActivity.this, OrderSetActivity.class);
                intent2.putExtra("type", "1");
                intent2.putExtra("state", orderState);
                intent2.putExtra("orderId", orderId);
                intent2.putExtra("carstate", carState);
                intent2.putExtra("userstate", userState);
                intent2.putExtra("timestart", startTime);
                intent2.putExtra("timeend", endTime);
                intent2.putExtra("carMoney", carMoney);
                startActivity(intent2);
                break;
            }

            // Both info views open the same screen, keyed by the car id.
            case R.id.rl_else_info:
            case R.id.rl_else_info1:
                Intent i = new Intent(this, ElseInfoActivity.class);
                i.putExtra("carId", carId);
                startActivity(i);
                break;
            case R.id.btn_return_car:
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                // `actionType` is set only when the positive button is pressed, so cancelling the
                // dialog leaves the earlier action choice untouched.
                new AlertDialog.Builder(this).setCancelable(false)
                        .setMessage("确定要还车吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                actionType = 2;
                                checkOrderState();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;

            case R.id.btn_refuse_return_car:
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                // Confirming asks for platform intervention (`actionType` 1), still behind the
                // server state check.
                new AlertDialog.Builder(this).setCancelable(false)
                        .setMessage("未见到车，需要平台介入？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                actionType = 1;
                                checkOrderState();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;

            case R.id.tv_info:
                Intent i1 = new Intent(this, OrderInfoActivity.class);
                i1.putExtra("orderId", orderId);
                i1.putExtra("map", orderMap);
                startActivity(i1);
                break;
            case R.id.tv_car_loc:
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                // Shows only a fixed notice; no location is requested.
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle("提示").setMessage("车辆未安装定位盒子")
                        .setNegativeButton("知道了", null).create().show();
                break;
            case R.id.tv_connect:
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                // A cancelled order blocks calling the renter even when a phone number is known.
                if (orderState == 6) {
                    ToastUtils.show(this, "订单已取消，暂时无法联系车友");
                    break;
                }
                showPhoneDialog();
                break;
            case R.id.tv_chat_private:
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                break;

            case R.id.tv_cancle:
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                Intent intent3 = new Intent(CarOrderDetailActivity.this, CancleOrderActivity.class);
                intent3.putExtra("type", "1");
                intent3.putExtra("state", orderState);
                intent3.putExtra("orderId", orderId);
                intent3.putExtra("carstate", carState);
                intent3.putExtra("userstate", userState);
                intent3.putExtra("timestart", startTime);
                intent3.putExtra("timeend", endTime);
                intent3.putExtra("carMoney", carMoney);
                startActivity(intent3);
                break;

            case R.id.tv_agree:
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                // Agreeing goes through the state check, so an order that changed on the server in
                // the meantime closes this screen instead.
                actionType = 0;
                checkOrderState();
                break;

            case R.id.rl_not_receive_car_layout:
                if (isTrusteeship) {
                    ToastUtils.show(this, "您的车辆已经托管，暂无权限操作");
                    break;
                }
                // Unlike `btn_refuse_return_car`, this path asks for intervention with no
                // confirmation dialog.
                actionType = 1;
                checkOrderState();
                break;
        }
    }

    /**
     * 显示电话
     */
    private void showPhoneDialog() {
        // A focusable popup with a background drawable can be dismissed by touching outside it or
        // pressing back. The dismiss listener then restores the dimmed window.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        setWindowAlpha(0.5f);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 to 3 are the same values passed as the fourth argument to
        // `SelPhotoActivity.start` above; 4 is the evaluation request.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // States 2 and 3 share this label for pickup and return photos, so it is set before
            // `orderState` picks which flag to update.
            tvGetCarState.setText("已完成");
            if (orderState == 2) // 待取车
                getCarState = "1";
            else
                returnCarState = "1";
        }
        if (requestCode == 1 && resultCode == RESULT_OK) {
            tvGetOdometerPhoto.setText("已完成");
            if (orderState == 2) // 待取车
                getMileageState = "1";
            else
                returnMileageState = "1";
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            tvReturnCarState.setText("已完成");
            returnCarState = "1";
        }
        if (requestCode == 3 && resultCode == RESULT_OK) {
            tvReturnOdometerPhoto.setText("已完成");
            returnMileageState = "1";
        }
        if (requestCode == 4 && resultCode == RESULT_OK) {
            tvEvaluateState.setText("已完成");
            commentState = "1";
        }
    }

    @Override
    public void onBackPressed() {
        // Same state-to-result mapping as the back button in `onViewClicked`, so the caller sees
        // one code however the user leaves.
        String state = orderState == 0 ? "0" : orderState == 4 ? "2" : orderState == 6 ? "3" : "1";
        Intent intent = new Intent();
        intent.putExtra("state", state);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 更新状态布局
     */
    private void updateStateViews() {
        // Every branch sets visibility for its sections itself. Both timers are cancelled first,
        // so an old countdown can never keep writing into a label the new state reuses.
        LogUtils.log("OkHttp", "checkState");
        LogUtils.log("OkHttp", orderState + "");
        if (carTimer != null)
            carTimer.cancel();
        if (payTimer != null)
            payTimer.cancel();

        switch (orderState) {
            case 0: // 待确认
                llCancle.setVisibility(View.GONE);
                ll1.setVisibility(View.VISIBLE);
                ll2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                llState1.setVisibility(View.VISIBLE);
                llState2.setVisibility(View.GONE);
                ivState.setImageResource(R.drawable.ddzt1);
                mNotReceiveCarLayout.setVisibility(View.GONE);
                mReturnCarLayout.setVisibility(View.GONE);
                mReturnCar.setVisibility(View.GONE);
                mReletLayout.setVisibility(View.GONE);
                break;

            case 1: // 待支付
                llCancle.setVisibility(View.GONE);
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.VISIBLE);
                tv3.setVisibility(View.GONE);
                llState1.setVisibility(View.GONE);
                llState2.setVisibility(View.VISIBLE);
                llStatePay.setVisibility(View.VISIBLE);
                llStateProgress.setVisibility(View.GONE);
                llStateFinish.setVisibility(View.GONE);
                ivState.setImageResource(R.drawable.ddzt2);
                mNotReceiveCarLayout.setVisibility(View.GONE);
                mReturnCarLayout.setVisibility(View.GONE);
                mReturnCar.setVisibility(View.GONE);
                mReletLayout.setVisibility(View.GONE);
                break;

            case 2: // 待取车
                llCancle.setVisibility(View.GONE);
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                llState1.setVisibility(View.GONE);
                llState2.setVisibility(View.VISIBLE);
                llStatePay.setVisibility(View.GONE);
                llStateProgress.setVisibility(View.VISIBLE);
                llStateFinish.setVisibility(View.GONE);
                ivState.setImageResource(R.drawable.ddzt333);
                mNotReceiveCarLayout.setVisibility(View.GONE);
                mReturnCarLayout.setVisibility(View.GONE);
                mReturnCar.setVisibility(View.GONE);
                tvDaojishi.setVisibility(View.VISIBLE);
                tvLeftTime.setVisibility(View.VISIBLE);
                tvUseCarState.setVisibility(View.GONE);
                mReletLayout.setVisibility(View.GONE);
                // The flags are compared to "1" and "0" only. A missing value arrives as "null"
                // and leaves the label unchanged.
                if (getCarState.equals("1")) {
                    tvGetCarState.setText("已完成");
                } else if (getCarState.equals("0")) {
                    tvGetCarState.setText("未完成");
                }
                if (getMileageState.equals("1")) {
                    tvGetOdometerPhoto.setText("已完成");
                } else if (getMileageState.equals("0")) {
                    tvGetOdometerPhoto.setText("未完成");
                }
                tvGetCar.setText("拍摄取车照片");
                tvQucheMiaoshu.setText("请在取车时检查车辆，注意破损的地方，拍摄车辆照片，用于保险理赔，" +
                        "若无有效照片，理赔时平台有权按无取车照片，后续理赔将会不进行处理");
                tvDaojishi.setText("开始用车倒计时");
                // Counts down to the pickup time. Once that time has passed, the label is pinned
                // to zeros instead.
                if (DateUtils.getMillisUntil(startTime) > 0) {
                    carTimer = new CarCountDownTimer(DateUtils.getMillisUntil(startTime), 1000);
                    carTimer.cancel();
                    carTimer.start();
                } else {
                    tvLeftTime.setText("0天0小时0分0秒");
                }
                break;

            case 3: // 订单进行中
                llCancle.setVisibility(View.GONE);
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                llState1.setVisibility(View.GONE);
                llState2.setVisibility(View.VISIBLE);
                llStatePay.setVisibility(View.GONE);
                llStateProgress.setVisibility(View.VISIBLE);
                llStateFinish.setVisibility(View.GONE);
                ivState.setImageResource(R.drawable.ddzt5);
                mNotReceiveCarLayout.setVisibility(View.GONE);
                mReturnCarLayout.setVisibility(View.GONE);
                mReturnCar.setVisibility(View.GONE);
                tvDaojishi.setVisibility(View.VISIBLE);
                tvLeftTime.setVisibility(View.VISIBLE);
                tvUseCarState.setVisibility(View.GONE);

                // Shows the renewal banner only for pending or confirmed renewals. Confirmed is
                // labelled 待支付 (awaiting payment).
                String IsRenew = renewMap.get("Renewcarstate") + "";

                switch (IsRenew) {
                    case "待确认":
                        mReletLayout.setVisibility(View.VISIBLE);
                        mReletState.setText("待确认");
                        mReletContent.setText("租客" + renewMap.get("username") + "申请修改本次订单，点击查看详情");
                        break;
                    case "已确认":
                        mReletLayout.setVisibility(View.VISIBLE);
                        mReletState.setText("待支付");
                        mReletContent.setText("租客" + renewMap.get("username") + "申请修改本次订单，点击查看详情");
                        break;
                    default:
                        mReletLayout.setVisibility(View.GONE);
                        break;
                }
                // In state 3 the pickup labels are reused to show return-photo progress, driven by
                // the return flags.
                if (returnCarState.equals("1")) {
                    tvGetCarState.setText("已完成");
                } else if (returnCarState.equals("0")) {
                    tvGetCarState.setText("未完成");
                }
                if (returnMileageState.equals("1")) {
                    tvGetOdometerPhoto.setText("已完成");
                } else if (returnMileageState.equals("0")) {
                    tvGetOdometerPhoto.setText("未完成");
                }
                tvGetCar.setText("拍摄还车照片");
                tvQucheMiaoshu.setText("请在还车时拍摄车辆的照片，避免后续纠纷");

                // Before the end time this runs a normal countdown. Afterwards it switches to the
                // overtime ticker.
                if (DateUtils.getMillisUntil(endTime) > 0) {
                    tvDaojishi.setText("用车结束倒计时");
                    carTimer = new CarCountDownTimer(DateUtils.getMillisUntil(endTime), 1000);
                    carTimer.cancel();
                    carTimer.start();
                } else {
                    // Overtime is the negated remaining time: an end time passed 90 seconds ago
                    // gives 90,000 ms, which the runnable then grows by 1000 each second.
                    overtimeMillis = -DateUtils.getMillisUntil(endTime);
                    if (overtimeMillis == 0) {
                        tvLeftTime.setText("0天0小时0分0秒");
                    } else {
                        tvDaojishi.setText("车友用车已超时");
                        tvLeftTime.setText(DateUtils.formatElapsed(overtimeMillis));
                        // Prevents a second ticker chain when the state is redrawn during
                        // overtime, for example on pull-to-refresh.
                        if (!isOvertimeRunning) {
                            handler.postDelayed(r, 1000);
                        }
                    }
                }
                break;

            case 4: // 订单完成
                llCancle.setVisibility(View.GONE);
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                tv3.setVisibility(View.VISIBLE);
                llState1.setVisibility(View.GONE);
                llState2.setVisibility(View.VISIBLE);
                llStatePay.setVisibility(View.GONE);
                llStateProgress.setVisibility(View.GONE);
                llStateFinish.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.ddzt6);
                mNotReceiveCarLayout.setVisibility(View.GONE);
                mReturnCarLayout.setVisibility(View.GONE);
                mReturnCar.setVisibility(View.GONE);
                mReletLayout.setVisibility(View.GONE);

                if (returnCarState.equals("1")) {
                    tvReturnCarState.setText("已完成");
                } else if (returnCarState.equals("0")) {
                    tvReturnCarState.setText("未完成");
                }
                if (returnMileageState.equals("1")) {
                    tvReturnOdometerPhoto.setText("已完成");
                } else if (returnMileageState.equals("0")) {
                    tvReturnOdometerPhoto.setText("未完成");
                }
                if (commentState.equals("1")) {
                    tvEvaluateState.setText("已完成");
                } else if (commentState.equals("0")) {
                    tvEvaluateState.setText("未完成");
                }
                break;

            case 5: // 车友已还车，待确认
                llCancle.setVisibility(View.GONE);
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                llState1.setVisibility(View.GONE);
                llState2.setVisibility(View.VISIBLE);
                llStatePay.setVisibility(View.GONE);
                llStateProgress.setVisibility(View.VISIBLE);
                llStateFinish.setVisibility(View.GONE);
                ivState.setImageResource(R.drawable.ddzt5);
                mNotReceiveCarLayout.setVisibility(View.GONE);
                mReturnCarLayout.setVisibility(View.VISIBLE);
                mReturnCar.setVisibility(View.GONE);
                tvDaojishi.setVisibility(View.GONE);
                tvLeftTime.setVisibility(View.GONE);
                tvUseCarState.setVisibility(View.VISIBLE);
                mReletLayout.setVisibility(View.GONE);

                if (returnCarState.equals("1")) {
                    tvGetCarState.setText("已完成");
                } else if (returnCarState.equals("0")) {
                    tvGetCarState.setText("未完成");
                }
                if (returnMileageState.equals("1")) {
                    tvGetOdometerPhoto.setText("已完成");
                } else if (returnMileageState.equals("0")) {
                    tvGetOdometerPhoto.setText("未完成");
                }
                tvGetCar.setText("拍摄还车照片");
                tvQucheMiaoshu.setText("请在还车时拍摄车辆的照片，避免后续纠纷");
                break;

            case 6: // 取消订单
                llCancle.setVisibility(View.VISIBLE);
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                llState1.setVisibility(View.GONE);
                llState2.setVisibility(View.GONE);
                llStatePay.setVisibility(View.GONE);
                llStateProgress.setVisibility(View.GONE);
                llStateFinish.setVisibility(View.GONE);
                ivState.setImageResource(R.mipmap.cyddzt1);
                mNotReceiveCarLayout.setVisibility(View.GONE);
                mReturnCarLayout.setVisibility(View.GONE);
                mReturnCar.setVisibility(View.GONE);
                mReletLayout.setVisibility(View.GONE);
                tvState.setText("订单已取消");
                break;

            case 7: // 平台已介入
                llCancle.setVisibility(View.VISIBLE);
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
                tv3.setVisibility(View.GONE);
                llState1.setVisibility(View.GONE);
                llState2.setVisibility(View.GONE);
                llStatePay.setVisibility(View.GONE);
                llStateProgress.setVisibility(View.GONE);
                llStateFinish.setVisibility(View.GONE);
                ivState.setImageResource(R.drawable.ddzt_platformin);
                mNotReceiveCarLayout.setVisibility(View.GONE);
                mReturnCarLayout.setVisibility(View.GONE);
                mReturnCar.setVisibility(View.GONE);
                mReletLayout.setVisibility(View.GONE);
                tvState.setText("平台已介入");
                break;
        }

        // Hides the order-set entry from state 3 onward; nothing in this class makes it visible
        // again.
        if (orderState > 2) {
            rlOrderSet.setVisibility(View.GONE);
        }
    }

    /**
     * Elapsed overtime in ms. The state 3 branch of `updateStateViews` seeds it and the runnable
     * below advances it.
     */
    private long overtimeMillis = 0;
    private boolean isOvertimeRunning;
    private Handler handler = new Handler();
    // 用车超时后每秒累加超时时长
    private Runnable r = new Runnable() {
        @Override
        public void run() {
            isOvertimeRunning = true;
            Log.e("carDelayTime", overtimeMillis + "");
            overtimeMillis += 1000;
            tvLeftTime.setText(DateUtils.formatElapsed(overtimeMillis));
            if (!isDestroyed)
                handler.postDelayed(this, 1000);
            else
                isOvertimeRunning = false;
        }
    };

    /**
     * Halts both countdowns and the overtime chain while the screen is not visible. They are
     * recreated by the fetch that `onResume` triggers.
     */
    @Override
    protected void onStop() {
        if (carTimer != null)
            carTimer.cancel();
        if (payTimer != null)
            payTimer.cancel();
        isDestroyed = true;
        isOvertimeRunning = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (carTimer != null)
            carTimer.cancel();
        if (payTimer != null)
            payTimer.cancel();
        isDestroyed = true;
        isOvertimeRunning = false;
        super.onDestroy();
    }

    /**
     * Drives `tvLeftTime` toward the pickup or end time. When it reaches zero it fetches the order
     * again, so the screen can move to the next state.
     */
    public class CarCountDownTimer extends CountDownTimer {
        public CarCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            requestOrderDetail();

            tvLeftTime.setText("0天0小时0分0秒");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.log("jc", "timeleft:" + millisUntilFinished);
            // Splits the remaining ms into day, hour, minute and second parts: 90,061,000 ms gives
            // 1天1小时1分1秒.
            long days = millisUntilFinished / 1000 / 3600 / 24;
            long hours = (millisUntilFinished - days * 1000 * 3600 * 24) / 3600 / 1000;
            long minutes = (millisUntilFinished - days * 1000 * 3600 * 24 - hours * 3600 * 1000) / 1000 / 60;
            long seconds = (millisUntilFinished - days * 1000 * 3600 * 24 - hours * 3600 * 1000 - minutes * 60 * 1000) / 1000;
            tvLeftTime.setText(days + "天" + hours + "小时" + minutes + "分" + seconds + "秒");
        }
    }

    /**
     * Drives the payment label only. Unlike `CarCountDownTimer`, reaching zero does not fetch the
     * order again.
     */
    public class PayCountDownTimer extends CountDownTimer {
        public PayCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvLeftPayTime.setText("0天0小时0分0秒");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 获取天数
            payDays = millisUntilFinished / 1000 / 3600 / 24;
            // Uses the same breakdown as `CarCountDownTimer.onTick`: 2,400,000 ms gives
            // 0天0小时40分0秒.
            payHours = (millisUntilFinished - payDays * 1000 * 3600 * 24) / 3600 / 1000;
            payMinutes = (millisUntilFinished - payDays * 1000 * 3600 * 24 - payHours * 3600 * 1000) / 1000 / 60;
            paySeconds = (millisUntilFinished - payDays * 1000 * 3600 * 24 - payHours * 3600 * 1000 - payMinutes * 60 * 1000) / 1000;
            tvLeftPayTime.setText(payDays + "天" + payHours + "小时" + payMinutes + "分" + paySeconds + "秒");
        }
    }
}

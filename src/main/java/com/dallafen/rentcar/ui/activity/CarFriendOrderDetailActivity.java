/*
 * Shows one car-rental order from the renter's side and walks it from waiting for the owner,
 * through payment, pickup photos, use and return, to completion, cancellation or platform
 * involvement. onResume loads the order detail, and bindOrderInfo copies the server map into
 * fields and views. applyOrderState maps the owner and renter status codes to an internal
 * orderState, and updateStateViews shows the matching panels and starts a countdown or an overtime
 * ticker. Payment, the no-car report and order completion all pass through checkOrderStatus, which
 * re-reads the server state and goes on only if it still matches the cached one. Lifecycle
 * callbacks stop the timers, and both back paths hand a list-state code back to the caller.
 */
package com.dallafen.rentcar.ui.activity;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.CallUtils;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.SerializableMap;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Implements OnRefreshListener so that a pull on the refresh layout calls loadOrderDetail again;
 * load-more is switched off in initViews, so only pull-down refresh applies.
 */
public class CarFriendOrderDetailActivity extends BaseActivity implements OnRefreshListener {

    /**
     * Pull-to-refresh container; loadOrderDetail's subscriber ends the refresh animation on both
     * completion and error, so a failed request does not leave it spinning.
     */
    @BindView(R.id.car_detail_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.order_detail_relet_layout)
    AutoLinearLayout mReletLayout;
    @BindView(R.id.order_detail_relet_state)
    TextView mReletState;
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.iv_state)
    ImageView ivState;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.rl_order_set)
    AutoRelativeLayout rlOrderSet;
    @BindView(R.id.tv_daojishi)
    TextView tvDaojishi;
    @BindView(R.id.tv_left_time)
    TextView tvLeftTime;
    @BindView(R.id.tv_use_car_state)
    TextView tvUseCarState;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ll_state_doing)
    AutoLinearLayout llStateDoing;//进行中的界面布局
    @BindView(R.id.ll_wait_accept)
    AutoLinearLayout llWaitAccept;//等待车主接单
    @BindView(R.id.ll_return_car_layout)
    AutoLinearLayout llReturnCarLayout;//还车布局
    @BindView(R.id.ll_state_progress)
    AutoLinearLayout llStateProgress;//已接收
    @BindView(R.id.ll_insurance)
    AutoLinearLayout llInsurance;//已接收保险板块
    @BindView(R.id.tv_car_miaoshu)
    TextView tvCarMiaoshu;//描述
    @BindView(R.id.tv_get_car_state)
    TextView tvGetCarState;//取车照片拍摄状态
    @BindView(R.id.tv_get_odometer_photo)
    TextView tvGetOdometerPhoto;//取车里程拍摄状态
    @BindView(R.id.ll_get_car_photo)
    AutoLinearLayout llGetCarPhoto;//取车照片
    @BindView(R.id.tv_get_car)
    TextView tvGetCar;//取车照片
    @BindView(R.id.ll_get_odometer_photo)
    AutoLinearLayout llGetOdometerPhoto;//取车里程表
    @BindView(R.id.tv_quche_miaoshu)
    TextView tvQucheMiaoshu;//取车描述
    @BindView(R.id.tv_return_car_state)
    TextView tvReturnCarState;//还车照片拍摄状态
    @BindView(R.id.tv_return_odometer_photo)
    TextView tvReturnOdometerPhoto;//还车里程拍摄状态
    @BindView(R.id.ll_return_car_photo)
    AutoLinearLayout llReturnCarPhoto;//还车照片
    @BindView(R.id.ll_return_odometer_photo)
    AutoLinearLayout llReturnOdometerPhoto;//还车里程表
    @BindView(R.id.tv_evaluate_state)
    TextView tvEvaluateState;//评价状态
    @BindView(R.id.ll_evaluate)
    AutoLinearLayout llEvaluate;//评价
    @BindView(R.id.ll_state_pay)
    AutoLinearLayout llStatePay;//待支付
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_rent_car_money)
    TextView mRentCarMoney;
    @BindView(R.id.tv_not_indemnity_money)
    TextView mNotIndemnityMoney;
    @BindView(R.id.tv_illegal_money)
    TextView mIllegalMoney;
    @BindView(R.id.tv_car_use_money)
    TextView mCarUseMoney;
    @BindView(R.id.tv_platform_guarantee_money)
    TextView mPlatformGuaranteeMoney;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;//订单号
    @BindView(R.id.tv_car_fee_state)
    TextView tvCarFeeState;//租车费用
    @BindView(R.id.tv_regular_deposit_state)
    TextView tvRegularDepositState;//定额押金
    @BindView(R.id.tv_reduce_deposit)
    TextView tvReduceDeposit;//减免押金
    @BindView(R.id.tv_total_money)
    TextView mTotalMoney;//总费用
    @BindView(R.id.tv_insurance_state)
    TextView mInsuranceState;//风险状态
    @BindView(R.id.ll_state_finish)
    AutoLinearLayout llStateFinish;//已完成
    @BindView(R.id.tv_already_cancle)
    TextView tvAlreadyCancle;//已取消
    @BindView(R.id.ll_cancle)
    AutoLinearLayout llCancle;//已取消布局
    @BindView(R.id.tv_state)
    TextView tvState;

    @BindView(R.id.ll_chat_private)
    AutoLinearLayout llChatPrivate;//私聊

    @BindView(R.id.ll_connect)
    AutoLinearLayout llConnect;//联系车主

    @BindView(R.id.ll_location)
    AutoLinearLayout llLocation;//定位
    @BindView(R.id.ll_look_else)
    AutoLinearLayout llLookElse;//看看别的

    @BindView(R.id.ll_bill_detail)
    AutoLinearLayout llBillDetail;//账单明细
    @BindView(R.id.ll_car_fee)
    AutoLinearLayout llCarFee;

    @BindView(R.id.btn_return_car)
    Button btnReturnCar;
    @BindView(R.id.btn_refuse_return_car)
    Button btnRefuseReturnCar;

    @BindView(R.id.ll_transform_fee)
    AutoLinearLayout llTransformFee;
    @BindView(R.id.rl_else_info1)
    AutoRelativeLayout rlElseInfo1;
    private View rootView;

    /**
     * Popup that shows the owner's masked phone number and name; its dial row starts the call
     * dialog only once ownerPhone has been filled by bindOrderInfo.
     */
    private PopupWindow phonePopup;
    private View phoneView;
    private AutoLinearLayout phoneLayout;
    private TextView phoneText;
    private TextView nameText;
    private AutoLinearLayout phoneCloseLayout;

    /**
     * Confirmation popup for returning the car; its button starts the overtime-fee and
     * order-status check that ends in payment or finishOrder.
     */
    private PopupWindow returnPopup;
    private View returnCarView;
    private AutoLinearLayout returnCloseLayout;
    private Button returnCarButton;
    /**
     * Holds one of the codes 0 to 7 listed in applyOrderState; it starts at 0 and keeps its
     * previous value when the server status pair matches no branch there.
     */
    private int orderState = 0;//订单状态
    private String orderId = "";//订单id
    private String username = "";//车主用户名
    private String userImageUrl = "";//车主头像
    private String userId = "";//用户的id
    /**
     * Raw owner status string from the last detail load; checkOrderStatus compares it with a fresh
     * server value before any payment or completion step.
     */
    private String carState = "";//车主状态
    /**
     * Raw renter status string from the last detail load, paired with carState both in
     * applyOrderState and in checkOrderStatus.
     */
    private String userState = "";//用户状态

    /**********用车部分*/
    private OrderCountDownTimer countDownTimer;
    /**
     * Full owner phone number kept unmasked for dialing, while the popup text shows only a masked
     * form.
     */
    private String ownerPhone = "";
    /**
     * Number of rental days; calculateOvertimeFee caps it at 7 when spreading the deductible over
     * days.
     */
    private float dayCount;
    /**
     * Daily rental price, the base of two of the three overtime fee parts.
     */
    private float dayPrice;
    /**
     * Deductible amount read from the "Deductible" key and shared out per hour in the overtime
     * fee.
     */
    private float deductible;
    /**
     * Car use fee, shown with two decimals and passed to the order edit screen.
     */
    private float carMoney;
    /**
     * Composed start timestamp, "<year>-<month>-<day> <hour>:00" in form, built by bindOrderInfo
     * and read by DateUtils.getMillisUntil for the pickup countdown.
     */
    private String startTime = "";
    /**
     * Composed end timestamp in the same form as startTime; it drives the use countdown, overtime,
     * the renewal cutoff and the overtime fee.
     */
    private String endTime = "";
    /**
     * Tells the overtime ticker to stop rescheduling itself; set true by onPause, onStop and
     * onDestroy, and set false again when a load finds the order in use.
     */
    private boolean isStopped;
    /**
     * Marks an overtime ticker as already scheduled so updateStateViews does not post another; set
     * true inside the first run and cleared when the ticker stops.
     */
    private boolean timerRunning;
    private String carId = "";

    private String getCarPhotoState = "0";//取车拍照0是未完成,1是已完成
    private String getMileagePhotoState = "0";//取车里程拍照0是未完成,1是已完成
    private String returnCarState = "0";//还车拍照取车0是未完成,1是已完成
    private String returnMileagePhotoState = "0";//还车里程拍照0是未完成,1是已完成
    private String commentState = "0";//评价状态
    /**
     * Kept as a string; it stays "0" unless calculateOvertimeFee finds more than 30 minutes of
     * overrun, and checkOrderStatus picks payment or direct completion by comparing it with "0".
     */
    private String overtimeFee = "0";//用车超时费用
    /**********支付部分信息*/
    private String allMoney = "";
    /**
     * Risk-report flag from "IsAtrisk"; "1" shows the insurance state label, and the insurance row
     * opens the report screen only while it is "0".
     */
    private String atRiskState = "0";
    /**
     * Client for the detail and state-change requests; the status check and finishOrder instead
     * use httpClient and addSubscription from the base class.
     */
    private RentCarApi orderApi;
    private LoadingDialog loadingDialog;
    /**
     * The whole last detail map, passed on to the order edit, renewal, other-info and insurance
     * screens.
     */
    private Map<String, Object> orderData;
    /**
     * Serializable wrapper around the detail map so it can be put into intent extras for the info,
     * bill and evaluation screens.
     */
    private SerializableMap codeMap = new SerializableMap();
    /**
     * Set just before checkOrderStatus is called, and read only inside its success branch to
     * choose what to run next.
     */
    private int operationType = 0;//0----支付订单,1-----反馈未见到车,2-----完成订单
    /**
     * Latest successful detail response; its "Renewuserstate" value picks both the renewal label
     * in state 3 and what the renewal row opens.
     */
    private Map<String, Object> renewInfoMap = new HashMap<>();

    //超时毫秒数
    private long overtimeMillis = 0;
    /**
     * Main-thread handler that runs the overtime ticker once per second while the order is past
     * its end time.
     */
    private Handler handler = new Handler();

    /**
     * Inflates the layout, binds the annotated views and then sets up popups and listeners; the
     * data load itself happens in onResume.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_friend_order);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because initViews sets text and listeners on the bound
        // views.
        initViews();
    }

    /**
     * 设置activity背景透明度
     *
     * @param alpha
     */
    private void setWindowAlpha(float alpha) {
        // Changing the window's alpha dims the whole screen behind a popup; 0.5 is used while a
        // popup is shown and 1 restores it on dismiss.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Reads the user and order ids, inflates both popups once for reuse and wires their buttons,
     * then creates the API client and loading dialog that onResume needs.
     */
    private void initViews() {
        // Appending "" turns the stored preference value into a String, whatever type it was saved
        // as.
        userId = SpUtils.get(this, "user_id", "") + "";
        // The order id comes from the launching intent's "id" extra and keys every request made by
        // this screen.
        orderId = getIntent().getStringExtra("id");
        StatusBarUtils.setColor(this, Color.parseColor("#111111"));
        // The window's own view, used only as the parent for showing the popups.
        rootView = getWindow().getDecorView();
        // Inflated without a parent; the PopupWindow created below becomes their container.
        phoneView = getLayoutInflater().inflate(R.layout.pop_diaphone, null, false);
        returnCarView = getLayoutInflater().inflate(R.layout.pop_return_car, null, false);
        phoneText = (TextView) phoneView.findViewById(R.id.tv_phone);
        nameText = (TextView) phoneView.findViewById(R.id.tv_name);
        phoneLayout = (AutoLinearLayout) phoneView.findViewById(R.id.ll_dia_phone);
        phoneCloseLayout = (AutoLinearLayout) phoneView.findViewById(R.id.ll_close);
        returnCloseLayout = (AutoLinearLayout) returnCarView.findViewById(R.id.ll_close);
        returnCarButton = (Button) returnCarView.findViewById(R.id.btn_return_car);
        // Dials only after a successful load has set ownerPhone, so a tap before data arrives does
        // nothing.
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ownerPhone)) {
                    CallUtils.showCallDialogWithNumber(CarFriendOrderDetailActivity.this, ownerPhone);
                }
            }
        });
        phoneCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phonePopup.dismiss();
            }
        });
        returnCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPopup.dismiss();
            }
        });

        // Return flow: close the popup, mark the pending action as completion, then work out the
        // fee before the server check.
        returnCarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnPopup.dismiss();
                operationType = 2;

                // Must run before checkOrderStatus, since its success branch reads overtimeFee to
                // decide between the overtime payment screen and finishOrder.
                calculateOvertimeFee();
                checkOrderStatus();
            }
        });

        // Both popups size to their content and are shown centered over the window's root view.
        phonePopup = new PopupWindow(phoneView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        returnPopup = new PopupWindow(returnCarView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Whatever way a popup is closed, the dismiss listener puts the window back to full
        // opacity.
        phonePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        returnPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        // The order number label is set from the intent id right away, before any server data
        // arrives.
        mTvOrderNumber.setText("订单号:" + orderId);
        mRefreshLayout.setOnRefreshListener(this);
        // Rebound duration in milliseconds for the refresh header; load-more is turned off because
        // this screen shows one order, not a list.
        mRefreshLayout.setReboundDuration(800);
        mRefreshLayout.setEnableLoadmore(false);
        orderApi = new RentCarApi(this);
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Pull-down refresh reloads the full order detail, which also re-evaluates the order state and
     * views.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        loadOrderDetail();
    }

    /**
     * Requests the renter-side order detail; only a "success" message binds data, while any result
     * ends the refresh animation and the loading dialog.
     */
    private void loadOrderDetail() {
        orderApi.getRiderOrderDetail(new Subscriber() {
            @Override
            public void onCompleted() {
                // The dialog shown in onResume is closed here and in onError, so it goes away
                // whether or not the request succeeds.
                loadingDialog.dismiss();
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
                loadingDialog.dismiss();
            }

            @Override
            public void onNext(Object o) {
                handleResult((Map) o);
            }

            // A response whose "msg" is anything other than "success" is ignored, leaving the
            // previous fields and views in place.
            public void handleResult(Map<String, Object> map) {
                String msg = map.get("msg") + "";
                String describe = map.get("msg") + "";
                switch (msg) {
                    case "success":
                        // Keeps the raw map so the renewal row and the state-3 label can read
                        // "Renewuserstate" later.
                        renewInfoMap = map;
                        bindOrderInfo(map);
                        break;
                }
            }
        }, orderId);
    }

    /**
     * Copies the detail map into fields and views, builds the full start and end timestamps, then
     * calls applyOrderState to pick the state and redraw.
     */
    private void bindOrderInfo(Map<String, Object> data) {
        // The serializable copy is refreshed on each load so the screens opened afterwards get
        // current data.
        codeMap.setMap(data);
        // The nested "code" map supplies the year parts that the display times lack.
        Map<?, ?> code = (Map<?, ?>) data.get("code");
        // These locals hold only the year values and shadow the fields of the same names; the
        // fields are assigned from the builders further down.
        String startTime = code.get("getCarYear") + "";
        String endTime = code.get("rentCarYear") + "";
        username = data.get("carusername") + "";
        // Numbers arrive as map values and are parsed from their string form; a value that is not
        // numeric makes Float.valueOf throw.
        dayCount = Float.valueOf(data.get("daycount") + "");
        dayPrice = Float.valueOf(data.get("dayprice") + "");
        deductible = Float.valueOf(data.get("Deductible") + "");
        String imageUrl = data.get("caruserimage") + "";
        // The image path has "~" removed and is appended to the base_url string resource to form
        // the owner avatar URL.
        this.userImageUrl = getResources().getString(R.string.base_url) + imageUrl.replace("~", "");

        carId = data.get("carid") + "";
        ownerPhone = data.get("carusertel") + "";
        // Keeps the first three and the last digits from index 7 on, so an 11-digit number such as
        // 13812345678 shows as 138****5678.
        phoneText.setText(ownerPhone.substring(0, 3) + "****" + ownerPhone.substring(7));
        nameText.setText("确定联系车主 " + username + "？");
        tvCarName.setText(data.get("carname") + "");
        carState = data.get("carstate") + "";
        userState = data.get("userstate") + "";
        String time1 = data.get("timestart") + "";
        String time2 = data.get("timeend") + "";
        tvRentTime.setText(time1 + " 至 " + time2);
        String number = data.get("carnumber") + "";
        // Shows only the first two and last two characters of the plate, so a seven-character
        // plate AB12345 becomes AB***45.
        tvCarNum.setText(number.substring(0, 2) + "***" + number.substring(number.length() - 2));
        mNotIndemnityMoney.setText(data.get("Deductible") + "");
        mPlatformGuaranteeMoney.setText(data.get("guaranteemoney") + "");//平台保证金
        mIllegalMoney.setText(data.get("Illegalmoney") + "");
        mRentCarMoney.setText(data.get("deposit") + "");
        carMoney = Float.valueOf(data.get("carmoney") + "");
        // Formats the car use fee with two decimals, so 150.5 shows as 150.50.
        mCarUseMoney.setText(String.format("%.2f", carMoney));
        allMoney = data.get("Allmoney") + "";
        mTotalMoney.setText(allMoney);
        // Each photo and comment flag is "1" when done and "0" when not; updateStateViews turns
        // them into the 已完成 or 未完成 labels.
        getCarPhotoState = data.get("IsUGetcar") + "";
        getMileagePhotoState = data.get("IsUGetMileage") + "";
        returnCarState = data.get("IsUReturncar") + "";
        returnMileagePhotoState = data.get("IsUReturnMileage") + "";
        commentState = data.get("IsComment") + "";
        atRiskState = data.get("IsAtrisk") + "";

        String isAutoCar = data.get("carAutomatic") + "";
        if (atRiskState.equals("1")) {
            mInsuranceState.setVisibility(View.VISIBLE);
        } else {
            mInsuranceState.setVisibility(View.GONE);
        }
        // A car flagged "1" under "carAutomatic" gets the string-resource description; any other
        // value gets the fixed text.
        if (isAutoCar.equals("1")) {
            tvCarMiaoshu.setText(R.string.car_friend_order);
        } else {
            tvCarMiaoshu.setText("车主已经接单\n请您直接支付如下费用：");
        }

        //车辆图片地址
        com.bumptech.glide.Glide.with(this).load(data.get("carimage") + "").apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(ivCar);
        // Saved for the click handlers that forward the whole detail to other screens.
        orderData = data;
        // The display times use 月 and 日 markers; 月 becomes "-" and 日 is dropped, then the year is
        // put in front and ":00" is added at the end, giving a string in the form
        // DateUtils.getMillisUntil is given elsewhere.
        String startTemp = time1.replace("月", "-").replace("日", "");
        String endTemp = time2.replace("月", "-").replace("日", "");
        StringBuilder builder = new StringBuilder(startTime + "-");
        StringBuilder builder1 = new StringBuilder(endTime + "-");
        builder.append(startTemp + ":00");
        builder1.append(endTemp + ":00");
        this.startTime = builder.toString();
        this.endTime = builder1.toString();
        // State selection runs last, after every field it and updateStateViews read has been
        // filled.
        applyOrderState(this.startTime);
    }

    /**
     * Maps the owner and renter status pair to orderState, redraws the views, then checks the
     * state against the list bucket named by the caller's "state" extra.
     */
    private void applyOrderState(String time) {
        //获取订单当前的状态信息
        if (carState.equals("9") || userState.equals("9")) {
            orderState = 5;
        } else if (userState.equals("0") && carState.equals("0")) {
            //等待车主接单
            orderState = 0;
        } else if (carState.equals("1") && userState.equals("0")) {
            //车主接单但是用户还没有支付
            orderState = 1;
        } else if (userState.equals("1") && carState.equals("1")) {
            //用户已经支付但是车主还没有确认取车
            orderState = 2;
        } else if (userState.equals("2") && carState.equals("2")) {
            //运营中
            orderState = 3;
            // Clearing the stop flag lets a new overtime ticker reschedule itself after the
            // activity comes back from the background.
            isStopped = false;
        } else if (userState.equals("10") && carState.equals("2")) {
            //待车主归车
            orderState = 6;
        } else if (carState.equals("10") && userState.equals("10")) {
            //已完成
            orderState = 4;
        } else if (carState.equals("3") || userState.equals("3")) {
            //平台介入
            orderState = 7;
        }
        /**
         * 0 : 等待车主同意杯状态
         * 1 : 车主同意时支付方可见状态
         * 2 : 车主确认取车后可见状态
         * 3 : 运营中状态
         * 4 : 运营结束状态可进行匹配评价
         * 5 : 订单主动取消
         * 6 : 提交还车照片后可见状态
         * 7 : 平台已介入
         */
        updateStateViews();
        // The extra uses the same codes onBackPressed returns: "1" for in-progress states, "2" for
        // finished and "3" for cancelled.
        String state = getIntent().getStringExtra("state");
        if (!TextUtils.isEmpty(state)) {
            if (state.equals("1") && orderState != 0 && orderState != 1 && orderState != 3 && orderState != 2 && orderState != 6 && orderState != 7) {
                onInvalidState();
            }


            if (state.equals("2") && orderState != 4) {
                onInvalidState();
            }
            if (state.equals("3") && orderState != 5) {
                onInvalidState();
            }
        }
    }

    /**
     * Sets overtimeFee from how far now is past the end time, counting whole hours and rounding
     * up. For example, 90 minutes over gives 2 hours; with a day price of 200, a deductible of 70
     * and 10 days, the three parts come to 100, 22 and 5, so 127.0.
     */
    private void calculateOvertimeFee() {
        long timeRemain = DateUtils.getMillisUntil(endTime);
        // Up to 30 minutes past the end is not charged, and overtimeFee then keeps whatever value
        // it had; beyond that, the whole overrun, the first 30 minutes included, is charged.
        if (timeRemain < -30 * 60 * 1000) {
            long timeUsed = -timeRemain;
            //不足一小时按一小时计
            final long hourCount = timeUsed / (1000 * 60 * 60) + (timeUsed % (1000 * 60 * 60) > 0 ? 1 : 0);
            // Each part is an hourly rate taken as one eighth of a daily amount, then doubled; the
            // second uses 12 percent of the day price plus 20 as its daily base.
            float usePrice1 = (dayPrice / 8) * hourCount * 2;
            float usePrice2 = ((dayPrice * 0.12f + 20) / 8) * hourCount * 2;
            // Spreads the deductible over the rental days, at most 7, so a 10-day order divides by
            // 7 and a 3-day order by 3.
            float deduPrice = (deductible / (dayCount > 7 ? 7 : dayCount)) / 8 * hourCount * 2;
            float allMoney = usePrice1 + usePrice2 + deduPrice;
            Log.e("dsds", usePrice1 + "," + usePrice2 + "," + deduPrice + "," + hourCount + "," + dayPrice + "," + deductible + "," + dayCount + "," + DateUtils.formatElapsed(timeUsed));
            // Stored as the float's string form, such as "127.0", which never equals "0", so any
            // charged overrun leads to the payment screen.
            overtimeFee = allMoney + "";
        }
    }

    private void onInvalidState() {
    }

    /**
     * Payment entry point: sets the action to payment and runs the same server state check as the
     * other actions.
     */
    private void reloadOrder() {
        operationType = 0;
        checkOrderStatus();
    }

    /**
     * Fetches the current server status and runs the pending action only if both codes still equal
     * those shown. Action 0 opens payment, 1 reports that the car was not seen, and 2 pays
     * overtime or finishes the order. A mismatch runs onInvalidState, and a non-success message is
     * shown as a toast.
     */
    private void checkOrderStatus() {
        addSubscription(httpClient.getOrderState(orderId), new ProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                // The response is a list whose first map holds "msg", "describe" and a "data"
                // list, whose first entry carries the current status codes.
                Map<String, Object> result = ((List<Map<String, Object>>) o).get(0);
                String msg = result.get("msg") + "";
                String describe = result.get("describe") + "";
                switch (msg) {
                    case "success":
                        Map<Object, Object> content = ((List<Map<Object, Object>>) result.get("data")).get(0);
                        String carState = content.get("carstate") + "";
                        String userState = content.get("userstate") + "";
                        // Compares against the activity's fields, not the locals of the same name
                        // just read, so a change made elsewhere since the last load stops the
                        // action.
                        if (CarFriendOrderDetailActivity.this.carState.equals(carState) && CarFriendOrderDetailActivity.this.userState.equals(userState)) {
                            //订单状态一致则执行刚才的操作
                            if (operationType == 0) {
                                //开始支付租车费用
                                Intent intent = new Intent(CarFriendOrderDetailActivity.this, PayMoneyActivity.class);
                                intent.putExtra("state", "payForOrder");
                                intent.putExtra("orderId", orderId);
                                intent.putExtra("moneys", allMoney);
                                // Request code 5; a RESULT_OK for it sets orderState to 2 in
                                // onActivityResult.
                                startActivityForResult(intent, 5);
                            } else if (operationType == 1) {
                                confirmReturnCar();
                            } else if (operationType == 2) {
                                // A fee string other than "0" means an overrun of more than 30
                                // minutes was found, so it is paid first with request code 6;
                                // otherwise the order is finished directly.
                                if (!overtimeFee.equals("0")) {
                                    Intent intent = new Intent(CarFriendOrderDetailActivity.this, PayMoneyActivity.class);
                                    intent.putExtra("state", "doneOrder");
                                    intent.putExtra("orderId", orderId);
                                    intent.putExtra("moneys", overtimeFee);
                                    startActivityForResult(intent, 6);
                                } else {
                                    finishOrder();
                                }
                            }
                        } else {
                            onInvalidState();
                        }
                        break;
                    default:
                        ToastUtils.show(CarFriendOrderDetailActivity.this, describe);
                        break;
                }
            }

            @Override
            public void onRetry() {
                // The progress subscriber's retry reruns the same check with the operationType
                // still set.
                prepareRetry();
                checkOrderStatus();
            }
        });
    }

    /**
     * Sends the renter-side state change used for the "car not seen" report; on success it marks
     * the caller's result as changed and reloads, which recomputes orderState from the server.
     */
    private void confirmReturnCar() {
        orderApi.changeOrderState(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> response) {
                // Set for immediate use but replaced by the value applyOrderState derives once the
                // reload finishes.
                orderState = 7;
                setResult(Activity.RESULT_OK, getIntent());
                loadOrderDetail();
            }

            @Override
            public void onFinish() {
            }
        }, orderId, "user");
    }

    /**
     * Completes the order as the renter, sending the current overtimeFee, which is "0" on this
     * path from checkOrderStatus. On success it moves to state 6 and redraws without a reload.
     */
    private void finishOrder() {
        addSubscription(httpClient.finishOrder(orderId, "user", userId, overtimeFee, "0", ""), new ProgressSubscriber(this) {
            @Override
            public void onNext(Object o) {
                Map<String, Object> result = ((List<Map<String, Object>>) o).get(0);
                String msg = result.get("msg") + "";
                String describe = result.get("describe") + "";
                // The server's description is shown whether or not the message is "success".
                ToastUtils.show(CarFriendOrderDetailActivity.this, describe);
                switch (msg) {
                    case "success":
                        orderState = 6;
                        // Returning the launching intent with RESULT_OK lets the caller know the
                        // order changed.
                        setResult(Activity.RESULT_OK, getIntent());
                        updateStateViews();
                        break;
                }
            }

            @Override
            public void onRetry() {
                prepareRetry();
                finishOrder();
            }
        });
    }

    /**
     * Handles taps on every bound clickable view; most branches open another screen with the order
     * id, and several are gated on orderState or on the flags loaded in bindOrderInfo.
     */
    @OnClick({R.id.ll_back, R.id.rl_car_detail_layout, R.id.ll_location, R.id.ll_connect, R.id.ll_look_else, R.id.ll_total_layout, R.id.ll_get_car_photo, R.id.ll_get_odometer_photo, R.id.ll_insurance, R.id.ll_bill_detail, R.id.ll_return_car_photo, R.id.ll_return_odometer_photo, R.id.ll_transform_fee, R.id.ll_evaluate, R.id.order_detail_relet_layout, R.id.rl_order_set, R.id.rl_else_info1, R.id.btn_return_car, R.id.btn_refuse_return_car, R.id.tv_info})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_info:
                intent = new Intent(this, CarFriendOrderInfoActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("map", codeMap);
                startActivity(intent);
                break;
            case R.id.btn_refuse_return_car:
                // Non-cancelable confirmation; only the positive button sets action 1 and starts
                // the server state check that leads to confirmReturnCar.
                new AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage("未见到车，确定反馈此问题吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                operationType = 1;
                                checkOrderStatus();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                break;
            case R.id.btn_return_car:
                showReturnPopup();
                break;
            // Same result codes as onBackPressed, so the caller's list learns the order's bucket
            // whether the user taps the header back or the system back.
            case R.id.ll_back:
                if (orderState == 5) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("state", "3");
                    setResult(Activity.RESULT_OK, intent1);
                } else if (orderState == 4) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("state", "2");
                    setResult(Activity.RESULT_OK, intent2);
                } else {
                    Intent intent3 = new Intent();
                    intent3.putExtra("state", "1");
                    setResult(Activity.RESULT_OK, intent3);
                }
                finish();
                break;
            case R.id.rl_car_detail_layout:
                Intent intent4 = new Intent(this, CarDetailActivity.class);
                intent4.putExtra("id", carId);
                startActivity(intent4);
                break;
            // The phone popup is reachable only once the owner has accepted and the renter has
            // paid; cancelled, waiting and unpaid states each get their own toast.
            case R.id.ll_connect:
                //联系车主
                if (orderState == 5) {
                    ToastUtils.show(this, "订单已取消，暂时无法联系车主");
                } else if (orderState == 0) {
                    ToastUtils.show(this, "车主尚未同意接单,无法联系车主!");
                } else if (orderState == 1) {
                    ToastUtils.show(this, "未支付订单费用，暂时无法联系车主");
                } else {
                    showPhonePopup();
                }
                break;
            // Every state other than cancelled or finished gets the same dialog saying the car has
            // no locator box.
            case R.id.ll_location:
                //定位
                if (orderState == 5) {
                    //订单已取消，无法获取车的位置
                    ToastUtils.show(this, "订单已取消，无法获取车辆位置");
                } else if (orderState == 4) {
                    ToastUtils.show(this, "订单已完成，无法获取车辆位置");
                } else {
                    new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle("提示").setMessage("车辆未安装定位盒子")
                            .setNegativeButton("知道了", null)
                            .create().show();
                }
                break;
            case R.id.ll_look_else:
                //看看别的
                Intent intent5 = new Intent(this, FindCarNowActivity.class);
                intent5.putExtra("city", CityConfig.city);
                startActivity(intent5);
                break;
            // Goes through reloadOrder so payment starts only after the server confirms the status
            // has not changed.
            case R.id.ll_total_layout:
                //支付订单
                reloadOrder();
                break;
            // One row serves both phases: in state 2 it opens pickup photos with request code 0,
            // and in any other state return photos with the same code, which onActivityResult
            // tells apart by orderState.
            case R.id.ll_get_car_photo:
                //拍摄取车照片或者还车照片
                if (orderState == 2) {
                    SelPhotoActivity.start(this, "拍摄取车照片", getCarPhotoState.equals("1"), 0, "UGetcar", orderId);
                } else {
                    SelPhotoActivity.start(this, "拍摄还车照片", returnCarState.equals("1"), 0, "UReturncar", orderId);
                }
                break;
            case R.id.ll_get_odometer_photo:
                //拍摄里程表照片
                if (orderState == 2) {
                    SelPhotoActivity.start(this, "拍摄里程表照片", getMileagePhotoState.equals("1"), 2, "UGetMileage", orderId);
                } else {
                    SelPhotoActivity.start(this, "拍摄里程表照片", returnMileagePhotoState.equals("1"), 2, "UReturnMileage", orderId);
                }
                break;
            // Opens the risk report only while nothing has been reported yet; once atRiskState is
            // "1" the tap does nothing.
            case R.id.ll_insurance:
                //保险上报
                if (atRiskState.equals("0")) {
                    intent = new Intent(this, AutoReportingActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("carId", orderData.get("carid") + "");
                    startActivity(intent);
                }
                break;
            case R.id.ll_bill_detail:
                //明细
                intent = new Intent(this, CarFriendBillDetailActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("map", codeMap);
                startActivity(intent);
                break;
            case R.id.ll_return_car_photo:
                //拍摄还车照片
                SelPhotoActivity.start(this, "拍摄还车照片", returnCarState.equals("1"), 1, "UReturncar", orderId);
                break;
            case R.id.ll_return_odometer_photo:
                //拍摄里程表照片
                SelPhotoActivity.start(this, "拍摄里程表照片", returnMileagePhotoState.equals("1"), 3, "UReturnMileage", orderId);
                break;
            // Sends the owner's name and avatar URL from the last load so the transfer screen can
            // show who is paid.
            case R.id.ll_transform_fee:
                //转账费用
                intent = new Intent(this, TransformFeeActivity.class);
                intent.putExtra("type", "user");
                intent.putExtra("orderId", orderId);
                intent.putExtra("username", username);
                intent.putExtra("userimage", userImageUrl);
                startActivity(intent);
                break;
            // Uses the label text as the gate, so evaluation opens only while it reads 未完成; after
            // a successful result with code 4 the label changes and further taps do nothing.
            case R.id.ll_evaluate:
                //评价
                if (tvEvaluateState.getText().toString().equals("未完成")) {
                    intent = new Intent(this, EvaluationOfCarOneActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("map", (Serializable) codeMap.getMap());
                    startActivityForResult(intent, 4);
                }
                break;
            // Forwards the raw status codes, the composed timestamps, the car fee and a fresh
            // serializable copy of the detail map to the order edit screen.
            case R.id.rl_order_set:
                //编辑订单
                intent = new Intent(this, OrderSetActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("state", orderState);
                intent.putExtra("orderId", orderId);
                intent.putExtra("carstate", carState);
                intent.putExtra("userstate", userState);
                intent.putExtra("timestart", startTime);
                intent.putExtra("timeend", endTime);
                intent.putExtra("carMoney", carMoney);
                SerializableMap map = new SerializableMap();
                map.setMap(orderData);
                intent.putExtra("codeMap", map);
                startActivity(intent);
                break;
            // A renewal awaiting confirmation or already confirmed opens its detail; otherwise a
            // new request is allowed only while at least 30 minutes of use remain.
            case R.id.order_detail_relet_layout:
                //续租列表
                String renewState = renewInfoMap.get("Renewuserstate") + "";
                switch (renewState) {
                    case "待确认":
                    case "已确认":
                        Intent intent1 = new Intent(CarFriendOrderDetailActivity.this, ReletOrderTimeDetailActivity.class);
                        intent1.putExtra("map", (Serializable) renewInfoMap);
                        startActivity(intent1);
                        break;
                    default:
                        // For example, with 20 minutes left the value is 1,200,000 ms, which is
                        // below 1,800,000, so a toast is shown and no screen opens.
                        long timeLeft = DateUtils.getMillisUntil(endTime);
                        if (timeLeft < 30 * 60 * 1000) {
                            Toast.makeText(this, "申请续租需在用车结束时间30分钟前申请", Toast.LENGTH_LONG).show();
                            break;
                        }
                        Intent intent2 = new Intent(this, ReletOrderTimeActivity.class);
                        SerializableMap map2 = new SerializableMap();
                        map2.setMap(orderData);
                        intent2.putExtra("orderId", orderId);
                        intent2.putExtra("codeMap", map2);
                        startActivity(intent2);
                        break;
                }
                break;
            // Reuses the intent5 variable from the browse case; the car id comes from the saved
            // detail map.
            case R.id.rl_else_info1:
                //车辆其他信息
                intent5 = new Intent(this, ElseInfoActivity.class);
                intent5.putExtra("carId", orderData.get("carid") + "");
                startActivity(intent5);
                break;
        }
    }

    /**
     * Shows the phone popup centered over the root view and dims the window; focusable with a
     * background drawable so it can be dismissed by a tap outside it.
     */
    private void showPhonePopup() {
        phonePopup.setFocusable(true);
        phonePopup.setBackgroundDrawable(new BitmapDrawable());
        phonePopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * Same setup as the phone popup, for the return confirmation.
     */
    private void showReturnPopup() {
        returnPopup.setFocusable(true);
        returnPopup.setBackgroundDrawable(new BitmapDrawable());
        returnPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
    }

    /**
     * Stops any running countdown, sets panel visibility, the state image and the labels for the
     * current orderState, and starts a new countdown or overtime ticker where needed.
     */
    private void updateStateViews() {
        // Cancelling first keeps at most one countdown running across repeated loads.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        switch (orderState) {
            case 0:
                //等待车主接单
                llStateDoing.setVisibility(View.VISIBLE);
                llWaitAccept.setVisibility(View.VISIBLE);
                llStatePay.setVisibility(View.GONE);
                llStateProgress.setVisibility(View.GONE);
                llStateFinish.setVisibility(View.GONE);
                llCancle.setVisibility(View.GONE);
                ivState.setImageResource(R.mipmap.cyddzt2);
                llReturnCarLayout.setVisibility(View.GONE);
                mReletLayout.setVisibility(View.GONE);
                break;
            case 1:
                //等待支付
                llStateDoing.setVisibility(View.VISIBLE);
                llWaitAccept.setVisibility(View.GONE);
                llStatePay.setVisibility(View.VISIBLE);
                llStateProgress.setVisibility(View.GONE);
                llStateFinish.setVisibility(View.GONE);
                llCancle.setVisibility(View.GONE);
                ivState.setImageResource(R.mipmap.cyddzt3);
                llReturnCarLayout.setVisibility(View.GONE);
                mReletLayout.setVisibility(View.GONE);
                break;
            // Paid and waiting for pickup: shows the pickup photo flags and counts down to the
            // start time.
            case 2:
                //已支付，等待取车
                llStateDoing.setVisibility(View.VISIBLE);
                llWaitAccept.setVisibility(View.GONE);
                llStatePay.setVisibility(View.GONE);
                llStateProgress.setVisibility(View.VISIBLE);
                llInsurance.setVisibility(View.GONE);
                llStateFinish.setVisibility(View.GONE);
                llCancle.setVisibility(View.GONE);
                ivState.setImageResource(R.mipmap.cyddzt4);
                llReturnCarLayout.setVisibility(View.GONE);
                tvDaojishi.setVisibility(View.VISIBLE);
                tvLeftTime.setVisibility(View.VISIBLE);
                tvUseCarState.setVisibility(View.GONE);
                mReletLayout.setVisibility(View.GONE);
                if (getCarPhotoState.equals("1")) {
                    tvGetCarState.setText("已完成");
                } else if (getCarPhotoState.equals("0")) {
                    tvGetCarState.setText("未完成");
                }
                if (getMileagePhotoState.equals("1")) {
                    tvGetOdometerPhoto.setText("已完成");
                } else if (getMileagePhotoState.equals("0")) {
                    tvGetOdometerPhoto.setText("未完成");
                }
                tvGetCar.setText("拍摄取车照片");
                tvQucheMiaoshu.setText("请在取车时检查车辆，注意破损的地方，拍摄车辆照片，用于保险理赔，若无有效照片，理赔时平台有权按无取车照片，后续理赔将会不进行处理");
                tvDaojishi.setText("开始用车倒计时");

                // A start time that has already passed shows zeros instead of starting a timer.
                if (DateUtils.getMillisUntil(startTime) > 0) {
                    countDownTimer = new OrderCountDownTimer(DateUtils.getMillisUntil(startTime), 1000);
                    countDownTimer.cancel();
                    countDownTimer.start();
                } else {
                    tvLeftTime.setText("0天0小时0分0秒");
                }
                break;
            // In use: shows the insurance, return and renewal rows, return photo flags, and either
            // a countdown to the end or a running overtime display.
            case 3:
                //运营中
                llStateDoing.setVisibility(View.VISIBLE);
                llWaitAccept.setVisibility(View.GONE);
                llStatePay.setVisibility(View.GONE);
                llStateProgress.setVisibility(View.VISIBLE);
                llInsurance.setVisibility(View.VISIBLE);
                llStateFinish.setVisibility(View.GONE);
                llCancle.setVisibility(View.GONE);
                ivState.setImageResource(R.drawable.cyx);
                llReturnCarLayout.setVisibility(View.VISIBLE);
                tvDaojishi.setVisibility(View.VISIBLE);
                tvLeftTime.setVisibility(View.VISIBLE);
                tvUseCarState.setVisibility(View.GONE);
                mReletLayout.setVisibility(View.VISIBLE);
                // Renewal states map to labels: pending stays "待确认", confirmed shows "待支付", and
                // anything else clears the text.
                switch (renewInfoMap.get("Renewuserstate") + "") {
                    case "待确认":
                        mReletState.setVisibility(View.VISIBLE);
                        mReletState.setText("待确认");
                        break;
                    case "已确认":
                        mReletState.setVisibility(View.VISIBLE);
                        mReletState.setText("待支付");
                        break;
                    default:
                        mReletState.setText("");
                        break;
                }
                if (returnCarState.equals("1")) {
                    tvGetCarState.setText("已完成");
                } else if (returnCarState.equals("0")) {
                    tvGetCarState.setText("未完成");
                }
                if (returnMileagePhotoState.equals("1")) {
                    tvGetOdometerPhoto.setText("已完成");
                } else if (returnMileagePhotoState.equals("0")) {
                    tvGetOdometerPhoto.setText("未完成");
                }
                tvGetCar.setText("拍摄还车照片");
                tvQucheMiaoshu.setText("请在还车时拍摄车辆的照片，避免后续纠纷");
                llReturnCarLayout.setVisibility(View.VISIBLE);
                // Before the end time a countdown runs; at or after it the overtime branch takes
                // over.
                if (DateUtils.getMillisUntil(endTime) > 0) {
                    tvDaojishi.setText("用车结束倒计时");
                    countDownTimer = new OrderCountDownTimer(DateUtils.getMillisUntil(endTime), 1000);
                    countDownTimer.cancel();
                    countDownTimer.start();
                } else {
                    // Negating the remaining time gives the elapsed overrun, for example 125,000
                    // ms means 2 minutes 5 seconds over.
                    overtimeMillis = -DateUtils.getMillisUntil(endTime);
                    Log.e("dsds", overtimeMillis + "，" + timerRunning + "," + isStopped);
                    if (overtimeMillis == 0) {
                        tvLeftTime.setText("0天0小时0分0秒");
                    } else {
                        tvDaojishi.setText("用车已超时");
                        tvLeftTime.setText(DateUtils.formatElapsed(overtimeMillis));
                        // The flag skips posting a second ticker while one is already running.
                        if (!timerRunning) {
                            // Adds 1000 ms to the overrun and redraws each second, rescheduling
                            // itself until isStopped is set; on stop it clears timerRunning so a
                            // later load can start a new ticker.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    timerRunning = true;
                                    Log.e("useDelayTime", overtimeMillis + "");
                                    overtimeMillis = overtimeMillis + 1000;
                                    tvLeftTime.setText(DateUtils.formatElapsed(overtimeMillis));
                                    if (!isStopped) {
                                        handler.postDelayed(this, 1000);
                                    } else {
                                        timerRunning = false;
                                    }
                                }
                            }, 1000);
                        }
                    }
                }
                break;
            // Finished: shows the completed panel with the return photo, odometer and evaluation
            // flags.
            case 4:
                //已完成
                llStateDoing.setVisibility(View.VISIBLE);
                llWaitAccept.setVisibility(View.GONE);
                llStatePay.setVisibility(View.GONE);
                llStateProgress.setVisibility(View.GONE);
                llStateFinish.setVisibility(View.VISIBLE);
                llCancle.setVisibility(View.GONE);
                ivState.setImageResource(R.mipmap.cyddzt5);
                llReturnCarLayout.setVisibility(View.GONE);
                mReletLayout.setVisibility(View.GONE);
                if (returnCarState.equals("1")) {
                    tvReturnCarState.setText("已完成");
                } else if (returnCarState.equals("0")) {
                    tvReturnCarState.setText("未完成");
                }
                if (returnMileagePhotoState.equals("1")) {
                    tvReturnOdometerPhoto.setText("已完成");
                } else if (returnMileagePhotoState.equals("0")) {
                    tvReturnOdometerPhoto.setText("未完成");
                }
                if (commentState.equals("1")) {
                    tvEvaluateState.setText("已完成");
                } else if (commentState.equals("0")) {
                    tvEvaluateState.setText("未完成");
                }
                break;
            // Cancelled: hides the progress panels and shows the cancel layout with its text.
            case 5:
                llStateDoing.setVisibility(View.GONE);
                llWaitAccept.setVisibility(View.GONE);
                llStatePay.setVisibility(View.GONE);
                llStateProgress.setVisibility(View.GONE);
                llStateFinish.setVisibility(View.GONE);
                llCancle.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.mipmap.cyddzt1);
                llReturnCarLayout.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvAlreadyCancle.setVisibility(View.VISIBLE);
                mReletLayout.setVisibility(View.GONE);
                tvState.setText("订单已取消");
                break;
            // Waiting for the owner to take the car back: hides the countdown, shows the use-state
            // label and the return photo flags.
            case 6:
                //待车主归车
                llStateDoing.setVisibility(View.VISIBLE);
                llWaitAccept.setVisibility(View.GONE);
                llStatePay.setVisibility(View.GONE);
                llStateProgress.setVisibility(View.VISIBLE);
                llInsurance.setVisibility(View.GONE);
                llStateFinish.setVisibility(View.GONE);
                llCancle.setVisibility(View.GONE);
                ivState.setImageResource(R.drawable.cyx);
                llReturnCarLayout.setVisibility(View.VISIBLE);
                tvDaojishi.setVisibility(View.GONE);
                tvLeftTime.setVisibility(View.GONE);
                tvUseCarState.setVisibility(View.VISIBLE);
                mReletLayout.setVisibility(View.GONE);
                if (returnCarState.equals("1")) {
                    tvGetCarState.setText("已完成");
                } else if (returnCarState.equals("0")) {
                    tvGetCarState.setText("未完成");
                }
                if (returnMileagePhotoState.equals("1")) {
                    tvGetOdometerPhoto.setText("已完成");
                } else if (returnMileagePhotoState.equals("0")) {
                    tvGetOdometerPhoto.setText("未完成");
                }
                tvGetCar.setText("拍摄还车照片");
                tvQucheMiaoshu.setText("请在还车时拍摄车辆的照片，避免后续纠纷");
                // Overrides the VISIBLE set at the top of this case, so the return layout ends up
                // hidden in state 6.
                llReturnCarLayout.setVisibility(View.GONE);
                break;
            // Platform involved: reuses the cancel layout but hides the cancelled label and shows
            // its own image and text.
            case 7:
                llStateDoing.setVisibility(View.GONE);
                llWaitAccept.setVisibility(View.GONE);
                llStatePay.setVisibility(View.GONE);
                llStateProgress.setVisibility(View.GONE);
                llStateFinish.setVisibility(View.GONE);
                llCancle.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.ddzt_platformin);
                llReturnCarLayout.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvAlreadyCancle.setVisibility(View.GONE);
                mReletLayout.setVisibility(View.GONE);
                tvState.setText("平台已介入");
                break;
        }
        //运营中及之后的状态不再显示编辑订单
        if (orderState > 2) {
            // The edit row is only ever hidden here, so once a later state hides it, it stays
            // hidden until the activity is recreated.
            rlOrderSet.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the labels and flags after a child screen returns RESULT_OK. Codes 0 to 3 are the
     * numbers passed as the fourth argument to SelPhotoActivity.start, and 4, 5 and 6 come from
     * evaluation and the two payment screens. onResume runs after this and reloads the detail from
     * the server.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 serves both phases, so the current orderState decides whether the pickup or the
        // return photo flag is set.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            tvGetCarState.setText("已完成");
            if (orderState == 2) {
                getCarPhotoState = "1";
            } else {
                returnCarState = "1";
            }
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            tvReturnCarState.setText("已完成");
            returnCarState = "1";
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            tvGetOdometerPhoto.setText("已完成");
            if (orderState == 2) {
                getMileagePhotoState = "1";
            } else {
                returnMileagePhotoState = "1";
            }
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            tvReturnOdometerPhoto.setText("已完成");
            returnMileagePhotoState = "1";
        }
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            tvEvaluateState.setText("已完成");
            commentState = "1";
        }
        // Payment moves to paid-awaiting-pickup and overtime payment to finished, until the
        // following reload replaces these values.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            orderState = 2;
        }
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            orderState = 4;
        }
    }

    /**
     * Returns "3" for cancelled, "2" for finished and "1" for anything else, so the caller can
     * place the order in the right list bucket.
     */
    @Override
    public void onBackPressed() {
        if (orderState == 5) {
            Intent intent = new Intent();
            intent.putExtra("state", "3");
            setResult(Activity.RESULT_OK, intent);
        } else if (orderState == 4) {
            Intent intent = new Intent();
            intent.putExtra("state", "2");
            setResult(Activity.RESULT_OK, intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("state", "1");
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Reloads on every return to the foreground so the state and views reflect changes made in
     * child screens or on the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadingDialog.show();
        loadOrderDetail();
    }

    /**
     * Cancels the countdown and sets isStopped so the overtime ticker stops rescheduling at its
     * next run.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isStopped = true;
        timerRunning = false;
    }

    /**
     * Repeats the pause cleanup in case the countdown or ticker was started after the activity was
     * paused.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isStopped = true;
        timerRunning = false;
    }

    /**
     * Stops both timers before the base teardown so no callback writes to views after destruction.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isStopped = true;
        timerRunning = false;
        super.onDestroy();
    }

    /**
     * Countdown that shows the remaining time as days, hours, minutes and seconds, and reloads the
     * order when it reaches zero so the new state is picked up.
     */
    public class OrderCountDownTimer extends CountDownTimer {

        public OrderCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * At zero it reloads the detail, which usually moves the order into its next state and
         * redraws.
         */
        @Override
        public void onFinish() {
            loadOrderDetail();
            tvLeftTime.setText("0天0小时0分0秒");
        }

        /**
         * Splits the remaining milliseconds into whole days, hours, minutes and seconds; for
         * example, 90,061,000 ms shows as 1天1小时1分1秒.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.debug("jc", "ontick");
            LogUtils.debug("jc", "timeleft:" + millisUntilFinished);
            long day = millisUntilFinished / (1000 * 60 * 60 * 24);
            long hour = (millisUntilFinished - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minute = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60);
            long second = (millisUntilFinished - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / (1000);
            tvLeftTime.setText(day + "天" + hour + "小时" + minute + "分" + second + "秒");
        }
    }
}

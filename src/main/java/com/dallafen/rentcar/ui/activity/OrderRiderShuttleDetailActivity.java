/*
 * Shows one rider's shuttle order from the server and lets the rider cancel it, pay, call the
 * driver, rate the trip or open a fare breakdown. Each onResume and each refresh broadcast calls
 * loadOrderDetail. It stores the response in orderDetail, fills the driver card and passes the
 * "userstate" string to showOrderStatus, which shows the panels for that state. Click handlers and
 * popups read orderDetail and the fields orderState, orderId, driverPhone and couponMoney that a
 * load fills in, so they rely on an earlier successful load. In the "待付款" state a WaitPayCountDown
 * counts down the payment window and cancels the order when it runs out.
 */
package com.dallafen.rentcar.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.OrderRiderShuttleDetailEvaluateListAdapter;
import com.dallafen.rentcar.adapter.OrderRiderShuttleDetailEvaluateListTwoAdapter;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.utils.date.DateParser;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.autolayout.AutoLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import rx.Subscriber;

/**
 * The bound views fall into groups: a header, a driver card, one panel per order state, a rating
 * panel, the bottom action buttons, and two alternative tops. showOrderStatus shows or hides these
 * groups.
 */
public class OrderRiderShuttleDetailActivity extends AppCompatActivity {
    @BindView(R.id.order_rider_shuttle_detail_order_no)
    TextView mOrderNo;
    @BindView(R.id.order_rider_shuttle_detail_status_img)
    ImageView mStatusImg;
    @BindView(R.id.order_rider_shuttle_detail_status_text)
    TextView mStatusText;

    @BindView(R.id.order_rider_shuttle_detail_head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.order_rider_shuttle_detail_name)
    TextView mName;
    @BindView(R.id.order_rider_shuttle_detail_rating_bar)
    MaterialRatingBar mRatingBar;
    @BindView(R.id.order_rider_shuttle_detail_score)
    TextView mScore;
    @BindView(R.id.order_rider_shuttle_detail_number)
    TextView mNumber;
    @BindView(R.id.order_rider_shuttle_detail_img)
    ImageView mImg;
    @BindView(R.id.order_rider_shuttle_detail_car_name)
    TextView mCarName;

    /**
     * Panel shown only for "待接单": route and deposit amount.
     */
    @BindView(R.id.order_rider_shuttle_detail_wait_receive_start_address)
    TextView mWaitReceiveStartAddress;
    @BindView(R.id.order_rider_shuttle_detail_wait_receive_end_address)
    TextView mWaitReceiveEndAddress;
    @BindView(R.id.order_rider_shuttle_detail_wait_receive_money)
    TextView mWaitReceiveMoney;
    @BindView(R.id.order_rider_shuttle_detail_wait_receive_money_layout)
    LinearLayout mReceiveMoneyLayout;
    @BindView(R.id.order_rider_shuttle_detail_wait_receive_layout)
    LinearLayout mWaitReceiveLayout;

    /**
     * Panel for "待付款". It holds the route, the deposit amount, the countdown label and its own pay
     * button.
     */
    @BindView(R.id.order_rider_shuttle_detail_wait_pay_start_address)
    TextView mWaitPayStartAddress;
    @BindView(R.id.order_rider_shuttle_detail_wait_pay_end_address)
    TextView mWaitPayEndAddress;
    @BindView(R.id.order_rider_shuttle_detail_wait_pay_money)
    TextView mWaitPayMoney;
    @BindView(R.id.order_rider_shuttle_detail_wait_pay_count_down)
    TextView mWaitPayCountDown;
    @BindView(R.id.order_rider_shuttle_detail_wait_pay_to_pay)
    TextView mWaitPayToPay;
    @BindView(R.id.order_rider_shuttle_detail_wait_pay_layout)
    LinearLayout mWaitPayLayout;

    /**
     * Panel for "待出发". Besides the route, it shows whether the driver has arrived, taken from the
     * "carstate" field.
     */
    @BindView(R.id.order_rider_shuttle_detail_wait_leave_start_address)
    TextView mWaitLeaveStartAddress;
    @BindView(R.id.order_rider_shuttle_detail_wait_leave_end_address)
    TextView mWaitLeaveEndAddress;
    @BindView(R.id.order_rider_shuttle_detail_wait_leave_money)
    TextView mWaitLeaveMoney;
    @BindView(R.id.order_rider_shuttle_detail_wait_leave_money_layout)
    LinearLayout mWaitLeaveMoneyLayout;
    @BindView(R.id.order_rider_shuttle_detail_wait_leave_car_owner_state)
    TextView mWaitLeaveCarOwnerState;
    @BindView(R.id.order_rider_shuttle_detail_wait_leave_car_owner_text)
    TextView mWaitLeaveCarOwnerText;
    @BindView(R.id.order_rider_shuttle_detail_wait_leave_text)
    TextView mWaitLeaveText;
    @BindView(R.id.order_rider_shuttle_detail_wait_leave_time)
    TextView mWaitLeaveTime;
    @BindView(R.id.order_rider_shuttle_detail_wait_leave_local_time)
    TextView mWaitLeaveLocalTime;
    @BindView(R.id.order_rider_shuttle_detail_wait_leave_time_layout)
    LinearLayout mWaitLeaveTimeLayout;
    @BindView(R.id.order_rider_shuttle_detail_wait_leave_use_time)
    TextView mWaitLeaveUseTime;
    @BindView(R.id.order_rider_shuttle_detail_wait_leave_layout)
    LinearLayout mWaitLeaveLayout;

    /**
     * Panel for "行程中", with distance so far and a fare that showOrderStatus computes on the
     * device.
     */
    @BindView(R.id.order_rider_shuttle_detail_stroking_start_address)
    TextView mStrokingStartAddress;
    @BindView(R.id.order_rider_shuttle_detail_stroking_end_address)
    TextView mStrokingEndAddress;
    @BindView(R.id.order_rider_shuttle_detail_stroking_km)
    TextView mStrokingKm;
    @BindView(R.id.order_rider_shuttle_detail_stroking_time)
    TextView mStrokingTime;
    @BindView(R.id.order_rider_shuttle_detail_stroking_local_time)
    TextView mStrokingLocalTime;
    @BindView(R.id.order_rider_shuttle_detail_stroking_money)
    TextView mStrokingMoney;
    @BindView(R.id.order_rider_shuttle_detail_stroking_time_text)
    TextView mStrokingTimeText;
    @BindView(R.id.order_rider_shuttle_detail_stroking_time_layout)
    LinearLayout mStrokingTimeLayout;
    @BindView(R.id.order_rider_shuttle_detail_stroking_layout)
    LinearLayout mStrokingLayout;

    /**
     * The no_pay panel serves three states, "待支付", "待评价" and "已完成". Each shows the total of
     * allmoney plus waitmoney. Tapping its money row opens the fare breakdown screen.
     */
    @BindView(R.id.order_rider_shuttle_detail_no_pay_start_address)
    TextView mNoPayStartAddress;
    @BindView(R.id.order_rider_shuttle_detail_no_pay_end_address)
    TextView mNoPayEndAddress;
    @BindView(R.id.order_rider_shuttle_detail_no_pay_money)
    TextView mNoPayMoney;
    @BindView(R.id.order_rider_shuttle_detail_no_pay_time)
    TextView mNoPayTime;
    @BindView(R.id.order_rider_shuttle_detail_no_pay_time_layout)
    LinearLayout mNoPayTimeLayout;
    @BindView(R.id.order_rider_shuttle_detail_no_pay_local_time)
    TextView mNoPayLocalTime;
    @BindView(R.id.order_rider_shuttle_detail_no_pay_time_text)
    TextView mNoPayTimeText;
    @BindView(R.id.order_rider_shuttle_detail_no_pay_money_layout)
    LinearLayout mNoPayMoneyLayout;
    @BindView(R.id.order_rider_shuttle_detail_no_pay_layout)
    LinearLayout mNoPayLayout;

    /**
     * Panel for "已取消", with the route and an optional cancel reason.
     */
    @BindView(R.id.order_rider_shuttle_detail_cancel_start_address)
    TextView mCancelStartAddress;
    @BindView(R.id.order_rider_shuttle_detail_cancel_end_address)
    TextView mCancelEndAddress;
    @BindView(R.id.order_rider_shuttle_detail_cancel_reason)
    TextView mCancelReason;
    @BindView(R.id.order_rider_shuttle_detail_cancel_layout)
    LinearLayout mCancelLayout;

    /**
     * Shown only for "已完成". It holds the score and tags of the finished trip, and the list is
     * backed by selectedComments.
     */
    @BindView(R.id.order_rider_shuttle_detail_evaluate_score)
    TextView mEvaluateScore;
    @BindView(R.id.order_rider_shuttle_detail_evaluate_rating_bar)
    MaterialRatingBar mEvaluateRatingBar;
    @BindView(R.id.order_rider_shuttle_detail_evaluate_list)
    RecyclerView mEvaluateList;
    @BindView(R.id.order_rider_shuttle_detail_evaluate_layout)
    LinearLayout mEvaluateLayout;

    /**
     * Bottom actions. showOrderStatus toggles each one per state. mMobileLayout also anchors the
     * call popup.
     */
    @BindView(R.id.order_rider_shuttle_detail_cancel_button_layout)
    LinearLayout mCancel;
    @BindView(R.id.order_rider_shuttle_detail_to_pay)
    TextView mToPay;
    @BindView(R.id.order_rider_shuttle_detail_to_evaluate)
    TextView mToEvaluate;
    @BindView(R.id.order_rider_shuttle_detail_custom_service)
    TextView mCustomService;

    @BindView(R.id.order_rider_shuttle_detail_mobile_layout)
    LinearLayout mMobileLayout;

    /**
     * Top shown when no driver is attached: "待接单", and "已取消" with an empty plate. It holds a
     * status icon, a status text and the order number.
     */
    @BindView(R.id.order_rider_shuttle_detail_top_1_layout)
    LinearLayout mTop1Layout;
    @BindView(R.id.order_rider_shuttle_detail_top_1_status_img)
    ImageView mTop1StatusImg;
    @BindView(R.id.order_rider_shuttle_detail_top_1_status_text)
    TextView mTop1StatusText;
    @BindView(R.id.order_rider_shuttle_detail_top_1_order_no)
    TextView mTop1OrderNo;
    @BindView(R.id.order_rider_shuttle_detail_top_1_head_img)
    CircleImageView mTop1HeadImg;

    /**
     * The alternative top, used whenever a driver has been assigned.
     */
    @BindView(R.id.order_rider_shuttle_detail_top_2_layout)
    RelativeLayout mTop2Layout;

    /**
     * Non-null only after a "待付款" display. It is cancelled before each redraw and on pause, stop
     * and destroy, so at most one countdown runs.
     */
    private WaitPayCountDown countDownTimer;
    /**
     * Starts as the "state" extra, with null turned into "", and is then replaced by "userstate"
     * after each load. cancelOrder, the fare breakdown and onBackPressed read this field.
     */
    private String orderState = "";
    private String orderId = "";
    /**
     * driverName and driverPhone stay empty until a load with a plate number fills them. An empty
     * phone makes the call button do nothing.
     */
    private String driverName = "";
    private String driverPhone = "";
    /**
     * Either the first ticket's "ticketmoney" or "0.00". It is only forwarded to the fare
     * breakdown screen.
     */
    private String couponMoney = "";
    /**
     * The most recent detail response. It is null before the first successful load, and every
     * click path that parses its fields assumes it is set.
     */
    private Map<String, Object> orderDetail;
    private RentCarApi orderApi;
    /**
     * Evaluation tags from loadEvaluateOptions. The popup's adapter is built over this same list,
     * so tags that arrive later show up after notifyDataSetChanged.
     */
    private List<Map<String, Object>> evaluateItems;
    private OrderRiderShuttleDetailEvaluateListAdapter evaluateAdapter;
    /**
     * Owned by commentAdapter. It is refilled in place with clear and addAll and never reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<Map<String, Object>> selectedComments;
    private OrderRiderShuttleDetailEvaluateListTwoAdapter commentAdapter;
    /**
     * Works as a set of selected tag ids, since key and value are the same id string. It is
     * created once per activity, so picks from an earlier opening of the popup are still in it.
     */
    private Map<String, Object> selectedIds;
    /**
     * A broadcast on "com.dallafen.rentcar.shuttleOrder" reloads the detail while the screen exists.
     * It is registered in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadOrderDetail();
        }
    };

    //处理车牌号码保密
    private String maskPlateNumber(String license) {
        // Keeps the first two and last two characters around "***". For example, "AB12345" becomes
        // "AB***45" and "ABC" becomes "AB***BC". Input shorter than two characters makes substring
        // throw.
        return license.substring(0, 2) + "***" + license.substring(license.length() - 2);
    }
    private void initViews() {
        // Both lists must exist before any adapter or loader touches them. The comment list's
        // adapter is bound here, and the tag list is filled by loadEvaluateOptions right after
        // this method.
        evaluateItems = new ArrayList<>();
        selectedComments = new ArrayList<>();
        commentAdapter = new OrderRiderShuttleDetailEvaluateListTwoAdapter(this, selectedComments);

        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        // Flexbox wrap mode, so the tag chips flow onto new rows instead of one long line.
        manager.setFlexWrap(1);
        mEvaluateList.setAdapter(commentAdapter);
        mEvaluateList.setLayoutManager(manager);

        // The caller must pass "orderId". Every API call uses it, and nothing here checks it for
        // null.
        orderId = getIntent().getStringExtra("orderId");
        orderState = getIntent().getStringExtra("state");
        // Null becomes "" so later equals calls on orderState cannot throw.
        if (orderState == null) {
            orderState = "";
        }
        selectedIds = new HashMap<>();

        // It must be created here, before loadEvaluateOptions and the first loadOrderDetail in
        // onResume use it.
        orderApi = new RentCarApi(this);
    }

    /**
     * Sets the alpha of the whole activity window. Popups set it to 0.5 while they show, and their
     * dismiss listeners put it back to 1.0 on any close path.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The typed text goes in as two of the arguments, with an empty string between them, followed
     * by the score label text and the comma-joined ids. Only success is handled. The popup closes
     * and the detail reloads so the screen leaves "待评价".
     */
    private void submitEvaluation(PopupWindow submit, String content, String score, String ids) {
        orderApi.addEvaluate(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> getcode) {
                submit.dismiss();
                Toast.makeText(OrderRiderShuttleDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                loadOrderDetail();
            }
        }, "" + SpUtils.get(OrderRiderShuttleDetailActivity.this, "user_id", ""), "car", orderId
        , content, "", content, score, ids);

    }

    /**
     * Maps the order type to an icon. A type outside these five leaves the ImageView's current
     * image in place.
     */
    private void setStatusIcon(String orderType, ImageView icon) {
        switch (orderType) {
            case "接机":
                icon.setImageResource(R.mipmap.jj);
                break;
            case "送机":
                icon.setImageResource(R.mipmap.sj);
                break;
            case "接站":
                icon.setImageResource(R.mipmap.jz);
                break;
            case "送站":
                icon.setImageResource(R.mipmap.sz);
                break;
            case "预约":
                icon.setImageResource(R.mipmap.icon_shuttle_order);
                break;
        }
    }

    /**
     * Each case sets the visibility of all seven state panels, so stale panels from the previous
     * state never stay visible. Only "已完成" shows two panels, no_pay and evaluate. The orderState
     * parameter shadows the field of the same name. An unknown state matches no case and leaves
     * the views as they were.
     */
    private void showOrderStatus(String orderState, Map<String, Object> orderDetail) {
        switch (orderState) {
            case "待接单":
                mStatusText.setText("待接单");
                mWaitReceiveLayout.setVisibility(View.VISIBLE);
                mWaitPayLayout.setVisibility(View.GONE);
                mWaitLeaveLayout.setVisibility(View.GONE);
                mStrokingLayout.setVisibility(View.GONE);
                mNoPayLayout.setVisibility(View.GONE);
                mEvaluateLayout.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.GONE);

                mCustomService.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.VISIBLE);
                mMobileLayout.setVisibility(View.GONE);
                mToPay.setVisibility(View.GONE);
                mToEvaluate.setVisibility(View.GONE);

                mTop1Layout.setVisibility(View.VISIBLE);
                mTop2Layout.setVisibility(View.GONE);

                mTop1StatusText.setText("待接单");
                mTop1OrderNo.setText("订单号:" + orderDetail.get("id"));
                String type = orderDetail.get("type") + "";
                setStatusIcon(type, mTop1StatusImg);
                // For "接机" the start line shows the flight number from "Shift" instead of the
                // "Todep" address. Every case below repeats this split, and in those with a time
                // row "接机" also hides it.
                if (type.equals("接机")) {
                    mWaitReceiveStartAddress.setText("航班号 " + orderDetail.get("Shift"));
                } else {
                    mWaitReceiveStartAddress.setText(orderDetail.get("Todep") + "");
                }
                mWaitReceiveEndAddress.setText(orderDetail.get("Toaddress") + "");
                mWaitReceiveMoney.setText(orderDetail.get("firstmoney") + "");
                break;
            case "待付款":
                mStatusText.setText("待付款");
                mWaitReceiveLayout.setVisibility(View.GONE);
                mWaitPayLayout.setVisibility(View.VISIBLE);
                mWaitLeaveLayout.setVisibility(View.GONE);
                mStrokingLayout.setVisibility(View.GONE);
                mNoPayLayout.setVisibility(View.GONE);
                mEvaluateLayout.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.GONE);

                mCustomService.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.VISIBLE);
                mMobileLayout.setVisibility(View.VISIBLE);
                mToPay.setVisibility(View.GONE);
                mToEvaluate.setVisibility(View.GONE);

                mTop1Layout.setVisibility(View.GONE);
                mTop2Layout.setVisibility(View.VISIBLE);

                String type1 = orderDetail.get("type") + "";
                if (type1.equals("接机")) {
                    mWaitPayStartAddress.setText("航班号 " + orderDetail.get("Shift"));
                } else {
                    mWaitPayStartAddress.setText(orderDetail.get("Todep") + "");
                }
                mWaitPayEndAddress.setText(orderDetail.get("Toaddress") + "");
                mWaitPayMoney.setText(orderDetail.get("firstmoney") + "");

                // The rider has 600,000 ms (10 minutes) from "Grabtime" to pay the deposit. For
                // example, a grab 4 minutes ago leaves 360,000 ms, and a timer with 1-second ticks
                // starts from there. If nothing is left, the label is zeroed and the order is
                // cancelled at once.
                long graptime = DateParser.parseDate(orderDetail.get("Grabtime") + "");
                long countTime = graptime + 600_000 - System.currentTimeMillis();
                if (countTime > 0) {
                    mWaitPayCountDown.setText(DateUtils.formatMinutesSeconds(countTime));
                    countDownTimer = new WaitPayCountDown(countTime, 1000);
                    countDownTimer.start();
                } else {
                    mWaitPayCountDown.setText("00分00秒");
                    cancelOrder();
                }
                break;
            case "待出发":
                mStatusText.setText("待出发");
                mWaitReceiveLayout.setVisibility(View.GONE);
                mWaitPayLayout.setVisibility(View.GONE);
                mWaitLeaveLayout.setVisibility(View.VISIBLE);
                mStrokingLayout.setVisibility(View.GONE);
                mNoPayLayout.setVisibility(View.GONE);
                mEvaluateLayout.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.GONE);

                mCustomService.setVisibility(View.VISIBLE);
                mMobileLayout.setVisibility(View.VISIBLE);
                mToPay.setVisibility(View.GONE);
                mToEvaluate.setVisibility(View.GONE);

                mTop1Layout.setVisibility(View.GONE);
                mTop2Layout.setVisibility(View.VISIBLE);

                // The cancel button is set only when "carstate" is "待出发" or "待开始". Any other value
                // leaves it as the previous display left it.
                String type2 = orderDetail.get("type") + "";
                if (type2.equals("接机")) {
                    mWaitLeaveStartAddress.setText("航班号 " + orderDetail.get("Shift"));
                    mWaitLeaveUseTime.setText("到达" + orderDetail.get("flightArriveTime") + "分钟后用车");
                    mWaitLeaveTimeLayout.setVisibility(View.GONE);
                } else {
                    mWaitLeaveStartAddress.setText(orderDetail.get("Todep") + "");
                    mWaitLeaveTimeLayout.setVisibility(View.VISIBLE);
                    mWaitLeaveTime.setText(orderDetail.get("Totime") + "");
                }
                mWaitLeaveEndAddress.setText(orderDetail.get("Toaddress") + "");
                mWaitLeaveMoney.setText(orderDetail.get("firstmoney") + "");

                String carstate = orderDetail.get("carstate") + "";
                if (carstate.equals("待出发")) {
                    mWaitLeaveCarOwnerState.setText("司机未到达");
                    mWaitLeaveCarOwnerText.setText("请耐心等候");
                    mCancel.setVisibility(View.VISIBLE);
                }
                if (carstate.equals("待开始")) {
                    mWaitLeaveCarOwnerState.setText("司机已到达");
                    mWaitLeaveCarOwnerText.setText("请尽快到达出发地等候");
                    mCancel.setVisibility(View.GONE);
                }
                break;
            case "行程中":
                mStatusText.setText("行程中");
                mWaitReceiveLayout.setVisibility(View.GONE);
                mWaitPayLayout.setVisibility(View.GONE);
                mWaitLeaveLayout.setVisibility(View.GONE);
                mStrokingLayout.setVisibility(View.VISIBLE);
                mNoPayLayout.setVisibility(View.GONE);
                mEvaluateLayout.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.GONE);

                mCustomService.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.GONE);
                mMobileLayout.setVisibility(View.VISIBLE);
                mToPay.setVisibility(View.GONE);
                mToEvaluate.setVisibility(View.GONE);

                mTop1Layout.setVisibility(View.GONE);
                mTop2Layout.setVisibility(View.VISIBLE);

                String type3 = orderDetail.get("type") + "";
                if (type3.equals("接机")) {
                    mStrokingStartAddress.setText("航班号 " + orderDetail.get("Shift"));
                    mStrokingTimeLayout.setVisibility(View.GONE);
                } else {
                    mStrokingStartAddress.setText(orderDetail.get("Todep") + "");
                    mStrokingTimeLayout.setVisibility(View.VISIBLE);
                    mStrokingTime.setText(orderDetail.get("Totime") + "");
                }
                mStrokingEndAddress.setText(orderDetail.get("Toaddress") + "");

                // An empty distance becomes "0" so parseFloat does not throw. The other fare
                // fields must be numeric, or parsing throws.
                String nowkilometre = orderDetail.get("nowkilometre") + "";
                if (nowkilometre.length() == 0) {
                    nowkilometre = "0";
                } else {
                    nowkilometre = orderDetail.get("nowkilometre") + "";
                }
                float km = Float.parseFloat(nowkilometre);
                double Startingprice = Double.parseDouble(orderDetail.get("Startingprice") + "");
                int startkilometre = Integer.parseInt(orderDetail.get("startkilometre") + "");
                double startovermoney = Double.parseDouble(orderDetail.get("startovermoney") + "");
                // Rounds the distance up to whole kilometres. A fractional part adds one, and
                // intValue then truncates. Only the whole kilometres past "startkilometre" add
                // "startovermoney" each. For example, 5.3 km with a start price of 10, 3 km
                // included and 2 per extra km gives 6 km and 10 + 3 × 2 = 16.00, while the km
                // label shows "5.3".
                double fm1 = km;
                if (fm1 % 1 > 0) {
                    fm1++;
                }
                Float fm2 = new Float(fm1);
                int ifm = fm2.intValue();
                double totalFare = Startingprice;
                if (ifm > startkilometre) {
                    totalFare += (ifm - startkilometre) * startovermoney;
                }
                mStrokingKm.setText(new DecimalFormat("#0.0").format(km));
                mStrokingMoney.setText(new DecimalFormat("#0.00").format(totalFare));
                break;
            case "待支付":
                mStatusText.setText("待支付");
                mWaitReceiveLayout.setVisibility(View.GONE);
                mWaitPayLayout.setVisibility(View.GONE);
                mWaitLeaveLayout.setVisibility(View.GONE);
                mStrokingLayout.setVisibility(View.GONE);
                mNoPayLayout.setVisibility(View.VISIBLE);
                mEvaluateLayout.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.GONE);

                mCustomService.setVisibility(View.GONE);
                mCancel.setVisibility(View.GONE);
                mMobileLayout.setVisibility(View.VISIBLE);
                mToPay.setVisibility(View.VISIBLE);
                mToEvaluate.setVisibility(View.GONE);

                mTop1Layout.setVisibility(View.GONE);
                mTop2Layout.setVisibility(View.VISIBLE);

                String type4 = orderDetail.get("type") + "";
                if (type4.equals("接机")) {
                    mNoPayStartAddress.setText("航班号 " + orderDetail.get("Shift"));
                    mNoPayTimeLayout.setVisibility(View.GONE);
                } else {
                    mNoPayStartAddress.setText(orderDetail.get("Todep") + "");
                    mNoPayTimeLayout.setVisibility(View.VISIBLE);
                    mNoPayTime.setText(orderDetail.get("Totime") + "");
                }
                mNoPayEndAddress.setText(orderDetail.get("Toaddress") + "");
                // The total shown is allmoney plus waitmoney. For example, 120 and 5 give
                // "125.00". The "待评价" and "已完成" cases compute it the same way.
                double fm3 = Double.parseDouble(orderDetail.get("allmoney") + "") + Double.parseDouble(orderDetail.get("waitmoney") + "");
                mNoPayMoney.setText(new DecimalFormat("#0.00").format(fm3));
                break;
            case "待评价":
                mStatusText.setText("待评价");
                mWaitReceiveLayout.setVisibility(View.GONE);
                mWaitPayLayout.setVisibility(View.GONE);
                mWaitLeaveLayout.setVisibility(View.GONE);
                mStrokingLayout.setVisibility(View.GONE);
                mNoPayLayout.setVisibility(View.VISIBLE);
                mEvaluateLayout.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.GONE);

                mCustomService.setVisibility(View.GONE);
                mCancel.setVisibility(View.GONE);
                mMobileLayout.setVisibility(View.VISIBLE);
                mToPay.setVisibility(View.GONE);
                mToEvaluate.setVisibility(View.VISIBLE);

                mTop1Layout.setVisibility(View.GONE);
                mTop2Layout.setVisibility(View.VISIBLE);

                String type5 = orderDetail.get("type") + "";
                if (type5.equals("接机")) {
                    mNoPayStartAddress.setText("航班号 " + orderDetail.get("Shift"));
                    mNoPayTimeLayout.setVisibility(View.GONE);
                } else {
                    mNoPayStartAddress.setText(orderDetail.get("Todep") + "");
                    mNoPayTimeLayout.setVisibility(View.VISIBLE);
                    mNoPayTime.setText(orderDetail.get("Totime") + "");
                }
                mNoPayEndAddress.setText(orderDetail.get("Toaddress") + "");
                double fm5 = Double.parseDouble(orderDetail.get("allmoney") + "") + Double.parseDouble(orderDetail.get("waitmoney") + "");
                mNoPayMoney.setText(new DecimalFormat("#0.00").format(fm5));
                break;
            case "已完成":
                mStatusText.setText("已完成");
                mWaitReceiveLayout.setVisibility(View.GONE);
                mWaitPayLayout.setVisibility(View.GONE);
                mWaitLeaveLayout.setVisibility(View.GONE);
                mStrokingLayout.setVisibility(View.GONE);
                mNoPayLayout.setVisibility(View.VISIBLE);
                mEvaluateLayout.setVisibility(View.VISIBLE);
                mCancelLayout.setVisibility(View.GONE);

                mCustomService.setVisibility(View.VISIBLE);
                mToPay.setVisibility(View.GONE);
                mToEvaluate.setVisibility(View.GONE);
                mCancel.setVisibility(View.GONE);
                mMobileLayout.setVisibility(View.VISIBLE);

                mTop1Layout.setVisibility(View.GONE);
                mTop2Layout.setVisibility(View.VISIBLE);

                String type6 = orderDetail.get("type") + "";
                if (type6.equals("接机")) {
                    mNoPayStartAddress.setText("航班号 " + orderDetail.get("Shift"));
                    mNoPayTimeLayout.setVisibility(View.GONE);
                } else {
                    mNoPayStartAddress.setText(orderDetail.get("Todep") + "");
                    mNoPayTimeLayout.setVisibility(View.VISIBLE);
                    mNoPayTime.setText(orderDetail.get("Totime") + "");
                }
                mNoPayEndAddress.setText(orderDetail.get("Toaddress") + "");
                double fm6 = Double.parseDouble(orderDetail.get("allmoney") + "") + Double.parseDouble(orderDetail.get("waitmoney") + "");
                mNoPayMoney.setText(new DecimalFormat("#0.00").format(fm6));

                // "evaluateForuserThis" must parse as a float, or this throws. The same value
                // drives the stars and the score text.
                float score =  Float.parseFloat(orderDetail.get("evaluateForuserThis") + "");
                mEvaluateRatingBar.setRating(score);
                mEvaluateScore.setText(score+"");
                // The server's comment list replaces the contents of selectedComments, the list
                // that commentAdapter holds, and the adapter is then told to redraw.
                List<Map<String, Object>> comments = (List<Map<String, Object>>) orderDetail.get("userevaluatecomment");
                selectedComments.clear();
                selectedComments.addAll(comments);
                commentAdapter.notifyDataSetChanged();
                break;
            case "已取消":
                mStatusText.setText("已取消");
                mWaitReceiveLayout.setVisibility(View.GONE);
                mWaitPayLayout.setVisibility(View.GONE);
                mWaitLeaveLayout.setVisibility(View.GONE);
                mStrokingLayout.setVisibility(View.GONE);
                mNoPayLayout.setVisibility(View.GONE);
                mEvaluateLayout.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.VISIBLE);

                mCustomService.setVisibility(View.VISIBLE);
                mToPay.setVisibility(View.GONE);
                mToEvaluate.setVisibility(View.GONE);
                mCancel.setVisibility(View.GONE);
                mMobileLayout.setVisibility(View.GONE);
                // An empty plate means no driver was ever assigned, so the no-driver top with icon
                // and order number is used. Otherwise the driver top stays. A missing key gives
                // the string "null", which counts as non-empty.
                if ((orderDetail.get("chepai") + "").length() == 0) {
                    mTop1Layout.setVisibility(View.VISIBLE);
                    mTop2Layout.setVisibility(View.GONE);

                    mTop1StatusText.setText("已取消");
                    mTop1OrderNo.setText("订单号:" + orderDetail.get("id"));
                    String type7 = orderDetail.get("type") + "";
                    setStatusIcon(type7, mTop1StatusImg);
                } else {
                    mTop1Layout.setVisibility(View.GONE);
                    mTop2Layout.setVisibility(View.VISIBLE);
                }
                String type8 = orderDetail.get("type") + "";
                if (type8.equals("接机")) {
                    mCancelStartAddress.setText("航班号 " + orderDetail.get("Shift"));
                } else {
                    mCancelStartAddress.setText(orderDetail.get("Todep") + "");
                }
                mCancelEndAddress.setText(orderDetail.get("Toaddress") + "");
                // The reason text gets a prefix only when non-empty. Otherwise the label is
                // cleared so an old reason does not remain.
                String cancelReason = orderDetail.get("CancelReason") + "";
                if (cancelReason.length() > 0) {
                    mCancelReason.setText("取消原因：" + orderDetail.get("CancelReason"));
                } else {
                    mCancelReason.setText("");
                }
                break;
        }
    }

    /**
     * Shows a centred confirm popup for calling the driver, using driverName and driverPhone from
     * the last load.
     */
    private void showCallDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_diaphone, null);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        TextView tv_phone = (TextView) contentView.findViewById(R.id.tv_phone);
        TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        AutoLinearLayout ll_close = ((AutoLinearLayout) contentView.findViewById(R.id.ll_close));
        AutoLinearLayout ll_dia_phone = (AutoLinearLayout) contentView.findViewById(R.id.ll_dia_phone);
        tv_phone.setText(driverPhone);
        tv_name.setText("确定联系车主 " + driverName + "？");
        ll_dia_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no phone loaded the tap does nothing. Otherwise the CALL_PHONE runtime
                // permission is requested first.
                if (!TextUtils.isEmpty(driverPhone)) {
                    Acp.getInstance(OrderRiderShuttleDetailActivity.this)
                            .request(new AcpOptions.Builder()
                                            .setPermissions(Manifest.permission.CALL_PHONE)
                                            .build()
                                , new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        Uri data = Uri.parse("tel:" + driverPhone);
                                        intent.setData(data);
                                        // The permission is checked again before ACTION_CALL
                                        // starts, and the popup closes only once the call has been
                                        // started. On denial the popup stays open and a toast
                                        // lists the denied permissions.
                                        if (ActivityCompat.checkSelfPermission(OrderRiderShuttleDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                            startActivity(intent);
                                            popupWindow.dismiss();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtils.showToast(OrderRiderShuttleDetailActivity.this, permissions.toString() + "权限拒绝");
                                    }
                                });
                }
            }
        });
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(mMobileLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * Builds the bottom rating popup. The score label follows the rating bar, and the label's
     * text, not the bar, is what gets submitted.
     */
    private void showEvaluatePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_order_shuttle_detail_evaluate, null);

        final PopupWindow submit = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        submit.setFocusable(true);
        submit.setBackgroundDrawable(new BitmapDrawable());
        submit.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        ImageView cancel = (ImageView) contentView.findViewById(R.id.order_shuttle_evaluate_cancel);
        MaterialRatingBar ratingBar = (MaterialRatingBar) contentView.findViewById(R.id.order_shuttle_evaluate_rating_bar);
        TextView score = (TextView) contentView.findViewById(R.id.order_shuttle_evaluate_score);
        TextView text = (TextView) contentView.findViewById(R.id.order_shuttle_evaluate_text);
        RecyclerView list = (RecyclerView) contentView.findViewById(R.id.order_shuttle_evaluate_list);
        TextView content = (TextView) contentView.findViewById(R.id.order_shuttle_evaluate_content);
        TextView commit = (TextView) contentView.findViewById(R.id.order_shuttle_evaluate_commit);

        ratingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar materialRatingBar, float rating) {
                score.setText("" + rating);
            }
        });

        // A new adapter is made each time the popup opens, but over the shared evaluateItems list.
        // loadEvaluateOptions can then refresh it even after the popup is showing.
        evaluateAdapter = new OrderRiderShuttleDetailEvaluateListAdapter(this, evaluateItems);
        evaluateAdapter.setSelectListener(new OrderRiderShuttleDetailEvaluateListAdapter.OnEvaluateSelectListener() {
            @Override
            public void onSelect(Map<String, Object> data, boolean select) {
                // Selection is kept by id in selectedIds. Deselecting removes the key, so the
                // map's size is the number of tags selected.
                if (select) {
                    selectedIds.put(data.get("id") + "", data.get("id") + "");
                } else {
                    selectedIds.remove(data.get("id") + "");
                }
            }
        });
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexWrap(1);
        list.setAdapter(evaluateAdapter);
        list.setLayoutManager(manager);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit.dismiss();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At least one tag is required. The size check also keeps the trailing-comma trim
                // below from running on an empty string.
                if (selectedIds.size() == 0) {
                    Toast.makeText(OrderRiderShuttleDetailActivity.this, "请选择评价内容", Toast.LENGTH_SHORT).show();
                } else {
                    // Joins the selected ids with commas and drops the last comma. For example,
                    // ids 3 and 7 give "3,7,", which becomes "3,7". The order is whatever the
                    // HashMap's iteration order is.
                    Iterator it = selectedIds.entrySet().iterator();
                    String ids = "";
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        ids += entry.getValue() + ",";
                    }
                    submitEvaluation(submit, content.getText() + "", score.getText() + "", ids.substring(0, ids.length() - 1));
                }
            }
        });

        submit.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        submit.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setWindowAlpha(0.5f);
        // Anchored to the activity's content root at the bottom, full width.
        submit.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Fetches the order by orderId and redraws everything. Loading failures go to
     * ResultSubscriber, and this class adds no handling for them. Because it runs on every resume
     * and every broadcast, the screen always reflects server state.
     */
    private void loadOrderDetail() {
        orderApi.getShuttleOrderDetail(
                new ResultSubscriber<Map<String, Object>>(this, null) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Map<String, Object> getcode) {
                        orderDetail = getcode;
                        // The server's "userstate" wins over the state passed in the intent, and
                        // it is stored for cancelOrder, back navigation and the fare breakdown.
                        String orderState = getcode.get("userstate") + "";
                        OrderRiderShuttleDetailActivity.this.orderState = orderState;

                        //订单类型
                        String type = getcode.get("type") + "";
                        setStatusIcon(type, mStatusImg);

                        mOrderNo.setText("订单号:" + getcode.get("id"));

                        //计算优惠券
                        List<Map<String, Object>> couponList = (List<Map<String, Object>>) getcode.get("ticketlist");
                        // The list must be present. An empty list gives "0.00", otherwise only the
                        // first ticket's amount counts.
                        if (couponList.size() == 0) {
                            couponMoney = "0.00";
                        } else {
                            couponMoney = couponList.get(0).get("ticketmoney") + "";
                        }

                        //接单前没有车主信息
                        if (orderState.equals("待接单") || (getcode.get("chepai") + "").length() == 0) {
                        } else {
                            driverName = getcode.get("carusername") + "";
                            driverPhone = getcode.get("cartel") + "";
                            mName.setText(driverName);
                            mCarName.setText(getcode.get("carname") + "");
                            // A score that does not parse falls back to 0 stars, but the score
                            // text still shows the raw value.
                            float score = 0;
                            try {
                                score = Float.parseFloat(getcode.get("carevaluate") + "");
                            } catch (NumberFormatException e) {
                                score = 0;
                            }
                            mRatingBar.setRating(score);
                            mScore.setText(getcode.get("carevaluate") + "");
                            mNumber.setText(maskPlateNumber(getcode.get("chepai") + ""));
                            Glide.with(OrderRiderShuttleDetailActivity.this)
                                    .load(getcode.get("carimageurl") + "")
                                    .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                                    .into(mImg);
                            // 加载车主头像
                            Glide.with(OrderRiderShuttleDetailActivity.this)
                                    .load(getcode.get("carmemberimageurl") + "")
                                    .apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop())
                                    .into(mHeadImg);
                        }
                        // A redraw into "待付款" starts a fresh timer. Cancelling the old one first
                        // keeps two timers from both reaching onFinish and cancelling twice.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        showOrderStatus(orderState, getcode);
                    }
                },
                orderId);
    }

    /**
     * Sends a rider-side cancel for this order. On success it opens the cancel reason screen
     * unless orderState is still "待接单", then reloads so the screen shows the new state.
     */
    private void cancelOrder() {
        orderApi.cancelShuttleOrder(
                new ResultSubscriber<Map<String, Object>>(this, null) {
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Map<String, Object> getcode) {
                        Log.e("------orderState", orderState + "");
                        if (!orderState.equals("待接单")) {
                            Intent intent = new Intent(OrderRiderShuttleDetailActivity.this, ShuttleCancelRiderReasonActivity.class);
                            intent.putExtra("orderId", orderId);
                            startActivity(intent);
                        }
                        loadOrderDetail();
                    }
                },
                orderId, "" + SpUtils.get(OrderRiderShuttleDetailActivity.this, "user_id", ""), "user", "", "");
    }

    /**
     * Requests the rider-side tag list once, from onCreate. Only a body whose "msg" is "success"
     * is used, and errors are ignored. Each tag gets "select" set to "false" before being
     * appended.
     */
    private void loadEvaluateOptions() {
        orderApi.getEvaluateTags(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                Map<String, Object> body = (Map<String, Object>) o;
                String msg = body.get("msg") + "";
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> data = (List<Map<String, Object>>) body.get("data");
                        for (Map<String, Object> item : data) {
                            item.put("select", "false");
                        }
                        evaluateItems.addAll(data);
                        // The adapter exists only after the popup has been opened once. Before
                        // that, the tags are just stored and the popup's adapter picks them up
                        // when created.
                        if (evaluateAdapter != null) {
                            evaluateAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }, "user");
    }

    /**
     * Asks the server whether this cancel costs money. Cancelling a "接机" order, or an order in
     * "待接单" or "待付款", is free and goes straight to cancelOrder. Otherwise a fee is taken from the
     * deposit according to how far away "Totime" is.
     */
    private void openCancelPayment() {
        // 取消：接机、待接单、待付款时不需要支付，其他情况需要支付
        orderApi.checkCancelShuttleOrder(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> getcode) {
                if(("" + getcode.get("type")).equals("接机") || ("" + getcode.get("userstate")).equals("待接单") || ("" + getcode.get("userstate")).equals("待付款")){
                    // 不需要支付再请求一下取消接口
                    cancelOrder();
                }else{
                    // 需要支付
                    long totime = DateParser.parseTime(String.valueOf(orderDetail.get("Totime")));
                    // The tiers depend on the time left until "Totime", d. Under 1 hour, or
                    // already past, the whole deposit is charged. From 1 to under 4 hours half is
                    // charged, from 4 to under 8 hours 20% is charged, and from 8 hours on the
                    // cancel is free. For example, a deposit of 40 with 2 hours left gives
                    // "20.00". "Totime" and "firstmoney" come from orderDetail, not from this
                    // response.
                    long InTheTime = System.currentTimeMillis();
                    double firstmoney = Double.parseDouble(String.valueOf(orderDetail.get("firstmoney")));
                    if(totime - InTheTime >= 3600000){
                        if(totime - InTheTime < 14400000){
                            // 大于1小时 小于4小时
                            firstmoney = firstmoney * 0.5;
                        }else if(totime - InTheTime >= 28800000){
                            // 大于8小时 开始请求取消订单接口
                            cancelOrder();
                            return;
                        }else{
                            // 大于4小时 小于8小时
                            firstmoney = firstmoney * 0.2;
                        }
                    }
                    // Hands payment of the fee to PayMoneyShuttleActivity in "cancelOrder" mode.
                    // The order itself is not cancelled here.
                    Intent intent = new Intent(OrderRiderShuttleDetailActivity.this, PayMoneyShuttleActivity.class);
                    intent.putExtra("state", "cancelOrder");
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("userType", "user");
                    intent.putExtra("content", "车友取消费用");
                    intent.putExtra("money", new DecimalFormat("#0.00").format(firstmoney));
                    startActivity(intent);
                }
            }
        }, orderId);

    }

    // 监听手机上的返回键
    @Override
    public void onBackPressed() {
        // Returns the latest server state to the caller, so a list screen can reflect changes made
        // here.
        Intent intent = new Intent();
        intent.putExtra("state", orderState);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, and all bound views must exist before
        // initViews and any load touches them.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_order_rider_shuttle_detail);
        ButterKnife.bind(this);

        StatusBarUtils.setColor(this, 0xffffffff);
        StatusBarUtils.setLightMode(this);
        // Pairs with the unregister in onDestroy. A broadcast on this action triggers a reload.
        registerReceiver(refreshReceiver, new IntentFilter("com.dallafen.rentcar.shuttleOrder"));
        // initViews creates orderApi and the tag list, so it must run before loadEvaluateOptions.
        initViews();
        loadEvaluateOptions();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        // Stops a running countdown so it cannot fire cancelOrder after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is stopped while the screen is hidden. onResume reloads, and a "待付款" redraw
        // starts a new timer from the remaining time computed from "Grabtime".
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the screen reloads, which also restarts the countdown when it applies.
        loadOrderDetail();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * The switch below matches views by their R.id names. Several cases read orderDetail, so they
     * assume a load has finished.
     */
    @OnClick({2131755992, 2131757095, 2131757082, 2131756011, 2131756009, 2131756012, 2131756013, 2131757063,
            2131756010, 2131757091})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_rider_shuttle_detail_back:
                // The header back button hands back the intent it was started with, not the
                // refreshed state that onBackPressed returns.
                setResult(RESULT_OK, getIntent());
                finish();
                break;
            case R.id.order_rider_shuttle_detail_cancel_button_layout:
                //取消
                openCancelPayment();
                break;
            case R.id.order_rider_shuttle_detail_mobile_layout:
                //车主手机
                showCallDialog();
                break;
            case R.id.order_rider_shuttle_detail_custom_service:
                startActivity(new Intent(OrderRiderShuttleDetailActivity.this, ServiceCenterActivity.class));
                break;
            case R.id.order_rider_shuttle_detail_to_pay:
                // The balance due is allmoney minus the deposit plus waiting money. For example,
                // 120 − 40 + 5 gives "85.00".
                Intent payIntent = new Intent(this, PayMoneyShuttleActivity.class);
                payIntent.putExtra("state", "finishOrder");
                payIntent.putExtra("orderId", orderId);
                payIntent.putExtra("content", "支付尾款");
                double allmoney = Double.parseDouble(orderDetail.get("allmoney") + "");
                double firstmoney = Double.parseDouble(orderDetail.get("firstmoney") + "");
                double waitmoney = Double.parseDouble(orderDetail.get("waitmoney") + "");
                payIntent.putExtra("money", new DecimalFormat("#0.00").format(allmoney - firstmoney + waitmoney));
                startActivity(payIntent);
                break;
            case R.id.order_rider_shuttle_detail_to_evaluate:
                //评价
                showEvaluatePopup();
                break;
            case R.id.order_rider_shuttle_detail_no_pay_money_layout:
                Intent intent = new Intent(this, OrderShuttleMoneyDetailActivity.class);
                Map<String, Object> map = new HashMap<>();
                map.put("distance", orderDetail.get("distance") + "");
                map.put("price", orderDetail.get("Startingprice") + "");
                // The breakdown total is allmoney plus waitmoney, with each part passed as a
                // string next to the coupon amount.
                double allmoney2 = Double.parseDouble(orderDetail.get("allmoney") + "");
                double waitmoney2 = Double.parseDouble(orderDetail.get("waitmoney") + "");
                map.put("money", new DecimalFormat("#0.00")
                        .format(allmoney2 + waitmoney2));
                map.put("firstMoney", orderDetail.get("firstmoney") + "");
                map.put("waitMoney", orderDetail.get("waitmoney") + "");
                map.put("startKm", orderDetail.get("startkilometre") + "");
                map.put("overMoney", orderDetail.get("startovermoney") + "");
                map.put("remoteMoney", orderDetail.get("remoteMoney") + "");
                map.put("nightMoney", orderDetail.get("nightmoney") + "");
                map.put("coupon", couponMoney);
                // Ride time in whole minutes, truncated. For example, 2,730,000 ms between
                // boarding and arrival gives 45.
                long Incartime = DateParser.parseDate(orderDetail.get("Incartime") + "");
                long Arrtime = DateParser.parseDate(orderDetail.get("Arrtime") + "");
                map.put("time", (Arrtime - Incartime) / 1000 / 60 + "");
                // Airport types send "1" and station and booking types send "2". Any other type
                // sends no "type" extra.
                switch (orderDetail.get("type") + "") {
                    case "接机":
                    case "送机":
                        intent.putExtra("type", "1");
                        break;
                    case "接站":
                    case "送站":
                    case "预约":
                        intent.putExtra("type", "2");
                        break;
                }
                // "4" is sent for the "待支付" state and "0" for every other state.
                if (orderState.equals("待支付")) {
                    intent.putExtra("state", "4");
                } else {
                    intent.putExtra("state", "0");
                }
                intent.putExtra("map", (Serializable) map);
                startActivity(intent);
                break;
            case R.id.order_rider_shuttle_detail_wait_pay_to_pay:
                // Pays the deposit, "firstmoney", in "payOrder" mode, and passes the order type in
                // the map.
                Intent payIntent2 = new Intent(this, PayMoneyShuttleActivity.class);
                Map<String, Object> map1 = new HashMap<>();
                map1.put("type", orderDetail.get("type") + "");
                payIntent2.putExtra("map", (Serializable) map1);
                payIntent2.putExtra("state", "payOrder");
                payIntent2.putExtra("orderId", orderId);
                payIntent2.putExtra("content", "预付款");
                payIntent2.putExtra("money", new DecimalFormat("#0.00").format(Double.parseDouble(orderDetail.get("firstmoney") + "")));
                startActivity(payIntent2);
                break;
        }
    }

    /**
     * Drives the deposit countdown label once per tick and cancels the order when time runs out.
     */
    private class WaitPayCountDown extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public WaitPayCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mWaitPayCountDown.setText("00分00秒");
            // The order is cancelled only while the activity still exists, so a timer finishing
            // late cannot start requests for a destroyed screen.
            if (!isDestroyed()) {
                cancelOrder();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("OrderRider", millisUntilFinished + "");
            // Relabels on each tick from the remaining milliseconds, so the label never drifts
            // from the timer.
            mWaitPayCountDown.setText(DateUtils.formatMinutesSeconds(millisUntilFinished));
        }
    }
}

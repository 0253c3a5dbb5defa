/*
 * Shows one shuttle order to the car owner and moves it through its states. Each loadOrderDetail
 * response refreshes the shared fields (orderInfo, the route points, the money strings and
 * carState), and updateStatusView then shows the panel for that state. Actions that need the
 * current position show loadingPopup, set navState and start LocationService. locationReceiver
 * acts on a broadcast only while that dialog is showing, and dispatches on navState to send the
 * depart request, open ShuttleNavActivity or start the trip. Most RentCarApi calls reload the
 * detail on success. A CountDownTimer drives the prepaid deadline and is cancelled before each
 * reload and whenever the screen pauses or stops.
 */
package com.dallafen.rentcar.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.OrderRiderShuttleDetailEvaluateListAdapter;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.service.LocationService;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.utils.coord.CoordConverter;
import com.dallafen.rentcar.utils.coord.LatLngPair;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.date.DateParser;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.SlideButton;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.autolayout.AutoLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/*
 * 车主接送机详情
 */

public class OrderCarOwnerShuttleDetailActivity extends AppCompatActivity {

    @BindView(R.id.order_car_owner_shuttle_detail_status_img)
    ImageView mStatusImg;  //类型图片
    @BindView(R.id.order_car_owner_shuttle_detail_status_text)
    TextView mStatusText;  //类型文字
    @BindView(R.id.order_car_owner_shuttle_detail_order_no)
    TextView mOrderNo;  //订单号
    @BindView(R.id.order_car_owner_shuttle_detail_prepaid_layout)
    LinearLayout mPrepaidLayout;  //待付款布局
    @BindView(R.id.order_car_owner_shuttle_detail_prepaid_start_address)
    TextView mPrepaidStartAddress;  //待付款--起点
    @BindView(R.id.order_car_owner_shuttle_detail_prepaid_end_address)
    TextView mPrepaidEndAddress;  //待付款--终点
    @BindView(R.id.order_car_owner_shuttle_detail_prepaid_money)
    TextView mPrepaidMoney;  //待付款--金额
    @BindView(R.id.order_car_owner_shuttle_detail_prepaid_count_down)
    TextView mPrepaidCountDown;  //待付款--倒计时
    @BindView(R.id.order_car_owner_shuttle_detail_wait_leave_layout)
    LinearLayout mWaitLeaveLayout;  //待出发布局
    @BindView(R.id.order_car_owner_shuttle_detail_wait_leave_start_address)
    TextView mWaitLeaveStartAddress;  //待出发-起点
    @BindView(R.id.order_car_owner_shuttle_detail_wait_leave_end_address)
    TextView mWaitLeaveEndAddress;  //待出发-终点
    @BindView(R.id.order_car_owner_shuttle_detail_wait_leave_nav_layout)
    LinearLayout mWaitLeaveNavLayout;  //待出发-去出发点导航布局
    @BindView(R.id.order_car_owner_shuttle_detail_wait_leave_time)
    TextView mWaitLeaveTime;  //待出发-上车时间
    @BindView(R.id.order_car_owner_shuttle_detail_wait_leave_flight_layout)
    LinearLayout mWaitLeaveFlightLayout;  //待出发--航班剩余时间布局
    @BindView(R.id.order_car_owner_shuttle_detail_wait_leave_flight_minute)
    TextView mWaitLeaveFlightMinute;  //待出发-航班剩余分钟数
    @BindView(R.id.order_car_owner_shuttle_detail_wait_leave_nav_text)
    TextView mWaitLeaveNavText;  //待出发-去出发点导航文字
    @BindView(R.id.order_car_owner_shuttle_detail_wait_leave_slide)
    SlideButton mWaitLeaveSlide;  //待出发-滑动按钮
    @BindView(R.id.order_car_owner_shuttle_detail_stroking_layout)
    LinearLayout mStrokingLayout;  //行程中布局
    @BindView(R.id.order_car_owner_shuttle_detail_stroking_start_address)
    TextView mStrokingStartAddress;  //行程中-起点
    @BindView(R.id.order_car_owner_shuttle_detail_stroking_end_address)
    TextView mStrokingEndAddress;  //行程中-终点
    @BindView(R.id.order_car_owner_shuttle_detail_stroking_time)
    TextView mStrokingTime;  //行程中-上车时间
    @BindView(R.id.order_car_owner_shuttle_detail_stroking_nav_layout)
    LinearLayout mStrokingNavLayout;  //行程中-去目的地导航布局
    @BindView(R.id.order_car_owner_shuttle_detail_stroking_nav_text)
    TextView mStrokingNavText;  //行程中-去目的地导航文字
    @BindView(R.id.order_car_owner_shuttle_detail_stroking_slide)
    SlideButton mStrokingSlide;  //行程中-滑动按钮
    @BindView(R.id.order_car_owner_shuttle_detail_wait_pay_layout)
    LinearLayout mWaitPayLayout;  //待支付布局
    @BindView(R.id.order_car_owner_shuttle_detail_wait_pay_start_address)
    TextView mWaitPayStartAddress;  //待支付-起点
    @BindView(R.id.order_car_owner_shuttle_detail_wait_pay_end_address)
    TextView mWaitPayEndAddress;  //待支付-终点
    @BindView(R.id.order_car_owner_shuttle_detail_wait_pay_money)
    TextView mWaitPayMoney;  //待支付-金额
    @BindView(R.id.order_car_owner_shuttle_detail_wait_pay_time)
    TextView mWaitPayTime;  //待支付--上车时间
    @BindView(R.id.order_car_owner_shuttle_detail_wait_pay_time_text)
    TextView mWaitPayTimeText;  //待支付--预计上车时间
    @BindView(R.id.order_car_owner_shuttle_detail_wait_pay_money_layout)
    LinearLayout mWaitPayMoneyLayout;  //待支付-费用详情布局
    @BindView(R.id.order_car_owner_shuttle_detail_cancel_layout)
    LinearLayout mCancelLayout;  //取消原因布局
    @BindView(R.id.order_car_owner_shuttle_detail_custom_service)
    TextView mCustomService;  //客服
    @BindView(R.id.order_car_owner_shuttle_detail_cancel_button_layout)
    LinearLayout mCancel;  //取消预约
    @BindView(R.id.order_car_owner_shuttle_detail_mobile_layout)
    LinearLayout mMobileLayout;  //联系电话
    @BindView(R.id.order_car_owner_shuttle_detail_to_evaluate)
    TextView mToEvaluate;  //评价
    @BindView(R.id.order_car_owner_shuttle_detail_name)
    TextView mName;  //姓名
    @BindView(R.id.order_car_owner_shuttle_detail_number)
    TextView mNumber;  //车牌号
    @BindView(R.id.order_car_owner_shuttle_detail_rating_bar)
    MaterialRatingBar mRatingBar;  //评分栏
    @BindView(R.id.order_car_owner_shuttle_detail_cancel_reason)
    TextView mCancelReason;  //取消原因
    @BindView(R.id.order_car_owner_shuttle_detail_score)
    TextView mScore;  //分数
    @BindView(R.id.order_car_owner_shuttle_detail_img)
    ImageView mImg;  //车子图片
    @BindView(R.id.order_car_owner_shuttle_detail_head_img)
    CircleImageView mHeadImg;  //头像

    /**
     * Every location broadcast sets this to true, and completing the depart slide clears it.
     * showLeaveTipPopup uses it to tell whether a new position has arrived since the slide.
     */
    private boolean hasLocation;  //是否有定位信息

    private RentCarApi httpClient;  //网络请求

    private LoadingDialog loadingPopup;  //加载动画

    /**
     * Replaced by the server's carstate on each load. The cancel and fee-detail clicks read it,
     * and it is returned to the caller as the "state" result extra when leaving the screen.
     */
    private String carState = "";  //车主的状态

    private String orderId = "";  //订单号

    private String ownerName = "";  //车主姓名

    private String ownerPhone = "";  //车主电话

    /**
     * allMoney, distance, departAddress, destAddress and remoteMoney hold the string form of
     * response fields. loadOrderDetail copies them in, and they are forwarded as extras to the
     * navigation screen and to the arrival request.
     */
    private String allMoney = "";  //订单总价

    private String distance = "";  //距离

    private String currentAddress = "";  //当前位置

    private String departAddress = "";  //起点

    private String destAddress = "";  //终点

    /**
     * Stays "" until the first load sets it to the first ticket's amount or to "0.00".
     * updateStatusView parses it as a double in the 待支付 and 待评价 states, which works because
     * loadOrderDetail assigns it before calling updateStatusView.
     */
    private String couponMoney = "";  //优惠券金额

    private String remoteMoney = "0";  //偏远费用
    /**
     * Only the 待付款 branch of updateStatusView creates this timer. It is cancelled before every
     * reload and in onPause, onStop and onDestroy, so a stale timer does not send its expiry
     * request.
     */
    private StatusCountDown countDownTimer;  //状态倒计时

    /**
     * Built from the converted current position in locationReceiver. It is the route start handed
     * to ShuttleNavActivity for every leg.
     */
    private LatLng currentLatLng;  //当前位置经纬度

    /**
     * startLatLng and endLatLng come from the converted start and end coordinates of the latest
     * order detail. They are null until that load succeeds.
     */
    private LatLng startLatLng;  //起点位置经纬度

    private LatLng endLatLng;  //终点位置经纬度

    private double currentLat = 0;  //当前纬度

    private double currentLon = 0;  //当前经度

    /**
     * Tells locationReceiver what to do with the next position: "start" sends the depart request,
     * "navStart" and "navEnd" open navigation to the pickup point or the destination, "stroking"
     * starts the trip, and "end" does nothing.
     */
    private String navState = "start";  //导航转态

    private List<Map<String, Object>> evaluateItems;  //评论内容列表

    private OrderRiderShuttleDetailEvaluateListAdapter evaluateAdapter;  //评论内容列表适配器

    /**
     * Both key and value are the tag id, so selecting the same tag twice leaves a single entry. It
     * is created once in initData and keeps its entries across openings of the evaluate popup.
     */
    private Map<String, Object> selectedEvaluates;  //已选评论内容

    /**
     * Null until the first successful getShuttleOrderDetail. The click handlers and receiver
     * branches that read it assume that load has completed.
     */
    private Map<String, Object> orderInfo;  //订单信息

    //定位广播接收器
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast records the position from CityConfig, even when no action is waiting
            // for it.
            hasLocation = true;
            currentLat = CityConfig.latitude;
            currentLon = CityConfig.longitude;
            currentAddress = CityConfig.address;
            // The raw position goes through CoordConverter.convert, the same conversion
            // loadOrderDetail applies to the order's start and end points, so the distance checks
            // below compare points converted the same way.
            LatLngPair converted = CoordConverter.convert(currentLat, currentLon);
            LatLonPoint changePoint = new LatLonPoint(
                    converted.getLatitude(),
                    converted.getLongitude()
            );
            currentLatLng = new LatLng(changePoint.getLatitude(), changePoint.getLongitude());
            // The dialog also serves as the pending-action flag. Only a broadcast that arrives
            // while it is showing triggers the navState action. Dismissing it first means a second
            // broadcast does not repeat the action.
            if (loadingPopup.isShowing()) {
                loadingPopup.dismiss();
                switch (navState) {
                    case "start":  //确认出发
                        // Sends the depart request with no popup to close, because
                        // showLeaveTipPopup already dismissed its popup before waiting for this
                        // position.
                        cancelOrderRequest(null);
                        break;
                    case "navStart":  //当前位置去出发点
                        // calculateLineDistance returns meters, so dividing by 1000 gives
                        // kilometers. At 850 m the result is 0.85 and only the toast appears; at
                        // 1.2 km navigation opens from here to the pickup point.
                        float startDistance = AMapUtils.calculateLineDistance(startLatLng, currentLatLng) / 1000;
                        if (startDistance < 1) {
                            Toast.makeText(OrderCarOwnerShuttleDetailActivity.this, "您目前在出发地附近", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent startToEnd = new Intent(OrderCarOwnerShuttleDetailActivity.this, ShuttleNavActivity.class);
                            Map<String, Object> param = new HashMap<>();
                            param.put("start", currentLatLng);
                            param.put("end", startLatLng);
                            param.put("state", "start");
                            param.put("orderId", orderId);
                            // On this leg the start time is the current time. The destination leg
                            // below passes the parsed boarding time instead.
                            param.put("startTime", "" + System.currentTimeMillis());
                            param.put("startAddress", currentAddress);
                            param.put("endAddress", departAddress);
                            param.put("allMoney", allMoney);
                            param.put("distance", distance);
                            param.put("coupon", couponMoney);
                            param.put("remoteMoney", remoteMoney);
                            param.put("carType", "" + orderInfo.get("carname"));
                            param.put("Longmoney", "" + orderInfo.get("Longmoney"));
                            startToEnd.putExtra("map", (Serializable) param);
                            startActivity(startToEnd);
                        }
                        break;
                    case "end":
                        break;
                    case "stroking":  //接送机--开始行程(直接导航)
                        String carType = "" + orderInfo.get("type");
                        // Orders of type 接机 start without a waiting fee. Other types are charged
                        // for waiting beyond a 15-minute grace period.
                        if (carType.equals("接机")) {
                            startStroking("0", "0");
                        } else {
                            long toTime = DateParser.parseDepartTime("" + orderInfo.get("Totime"));  //计划出发时间
                            long waitTime = DateParser.parseTime("" + orderInfo.get("Standbytime"));  //上车等待时间
                            long nowTime = System.currentTimeMillis();
                            long overTime = 0;
                            // The reference time is the later of the planned depart time and the
                            // standby time. overTime is the number of whole minutes past that
                            // reference minus 15, truncated by integer division. Anything less
                            // than 16 minutes past therefore gives 0, and no fee is charged.
                            if (toTime > waitTime) {  //与计划出发比较
                                overTime = (nowTime - (15 * 60 * 1000) - toTime) / 1000 / 60;
                            } else {
                                overTime = (nowTime - (15 * 60 * 1000) - waitTime) / 1000 / 60;
                            }

                            if (overTime > 0) {
                                double fee = 0;
                                long preMinute = 30;
                                // The fee is 50 for each 30-minute block that has started. With
                                // overTime 32, 32/30 is 1, plus 1 for the remainder, so the fee is
                                // 100. With overTime 30 the division is exact and the fee is 50.
                                if (overTime % preMinute > 0) {
                                    fee = (overTime / preMinute + 1) * 50;
                                } else {
                                    fee = overTime / preMinute * 50;
                                }
                                Log.e("dsdsd", toTime + "," + waitTime + "," + nowTime + "," + overTime + "," + fee);
                                // The fee is sent with two decimals, so 100 becomes "100.00". It
                                // is sent with the total waiting minutes including the grace
                                // period, which is 32 + 15 = 47 in that example.
                                startStroking(new DecimalFormat("#.00").format(fee), overTime + 15 + "");
                            } else {
                                startStroking("0", "0");
                            }
                        }

                        break;
                    case "navEnd":  //当前位置去目的地
                        // The same 1 km test as on the pickup leg, measured against the
                        // destination instead.
                        float endDistance = AMapUtils.calculateLineDistance(endLatLng, currentLatLng) / 1000;  //到达终点的距离
                        Log.e("navEnd", endDistance + "");
                        if (endDistance < 1) {
                            Toast.makeText(OrderCarOwnerShuttleDetailActivity.this, "您目前在目的地附近", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent endToStart = new Intent(OrderCarOwnerShuttleDetailActivity.this, ShuttleNavActivity.class);
                            Map<String, Object> param = new HashMap<>();
                            param.put("start", currentLatLng);
                            param.put("end", endLatLng);
                            param.put("state", "end");
                            param.put("orderId", orderId);
                            // The route start time is the boarding time Incartime, parsed to
                            // milliseconds.
                            param.put("startTime", "" + DateParser.parseTime("" + orderInfo.get("Incartime")));  //获取上车时间
                            param.put("startAddress", departAddress);
                            param.put("endAddress", destAddress);
                            param.put("allMoney", allMoney);
                            param.put("distance", distance);
                            param.put("coupon", couponMoney);
                            param.put("remoteMoney", remoteMoney);
                            param.put("carType", "" + orderInfo.get("carname"));
                            param.put("Longmoney", "" + orderInfo.get("Longmoney"));
                            endToStart.putExtra("map", (Serializable) param);
                            startActivity(endToStart);
                        }
                        break;
                }
            }
        }
    };

    //订单提醒广播接收器
    BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the shuttle-order action reloads the detail and redraws the
            // panel.
            loadOrderDetail();
        }
    };

    private void initData() {
        // Completing the depart slide clears hasLocation before asking for a new position. The
        // confirm button then sends the depart request at once only if a broadcast has arrived in
        // between.
        mWaitLeaveSlide.setOnSlideComplete(new SlideButton.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete() {
                hasLocation = false;
                startService(new Intent(OrderCarOwnerShuttleDetailActivity.this, LocationService.class));
                showLeaveTipPopup();
            }

            @Override
            public void onSlideCancel() {

            }
        });

        mStrokingSlide.setOnSlideComplete(new SlideButton.OnSlideCompleteListener() {
            @Override
            public void onSlideComplete() {
                // One slider serves two states. updateStatusView labels it 开始行程 in 待开始 and 结束行程 in
                // 行程中, and this label decides whether the start-trip prompt or the arrival prompt
                // appears.
                if (mStrokingSlide.getText().equals("开始行程")) {
                    showNavTipPopup();
                } else {
                    showArriveTipPopup();
                }
            }

            @Override
            public void onSlideCancel() {

            }
        });

        // Expects the orderId extra. A missing state extra becomes "", so the equals checks on
        // carState work before the first load replaces it.
        orderId = getIntent().getStringExtra("orderId");
        carState = getIntent().getStringExtra("state");
        if (carState == null) {
            carState = "";
        }
        Log.e("dsds", orderId + "," + carState);

        selectedEvaluates = new HashMap<>();

        // The API client and loading dialog are created here, after ButterKnife.bind in onCreate.
        // They must exist before loadEvaluateList and the first onResume reload use them.
        httpClient = new RentCarApi(this);
        loadingPopup = new LoadingDialog(this);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setWindowAlpha(float bgAlpha) {
        // Dims or restores the whole activity window. Each popup calls this with 0.5 before it
        // shows, and its dismiss listener sets 1.0 again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 确认出发接口
     */
    private void cancelOrderRequest(final PopupWindow popup) {
        // Calls shuttleDepart for this order. On success it closes the given popup, if there is
        // one, and reloads the detail, which redraws the panel for the returned state. The popup
        // is dismissed only in onSuccess.
        httpClient.shuttleDepart(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                if (popup != null) {
                    popup.dismiss();
                }
                loadOrderDetail();
            }

            @Override
            public void onFinish() {

            }
        }, orderId);
    }

    /**
     * 提交评价
     */
    private void submitEvaluate(final PopupWindow popupWindow, String content, String score, String evaluates) {
        // Sends the rating with the stored user_id, the role "user", the comment text in two
        // parameters, the score text and the comma-separated tag ids. Only on success does it
        // close the popup, show the toast and reload.
        httpClient.evaluateShuttleOrder(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                popupWindow.dismiss();
                Toast.makeText(OrderCarOwnerShuttleDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                loadOrderDetail();
            }

            @Override
            public void onFinish() {

            }
        }, "" + SpUtils.get(this, "user_id", ""), "user", orderId, content, content, "", score, evaluates);
    }

    /**
     * 取消订单接口，成功后进入取消原因界面
     */
    private void requestCancelReason(String name) {
        // name is passed as a cancel parameter: the owner's cancel button uses "car" and the
        // prepaid timeout uses "user". On success it opens the cancel-reason screen for this order
        // and reloads the detail behind it.
        httpClient.cancelShuttleOrder(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                Intent intent = new Intent(OrderCarOwnerShuttleDetailActivity.this, ShuttleCancelCarOwnerReasonActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                loadOrderDetail();
            }

            @Override
            public void onFinish() {

            }
        }, orderId, "" + SpUtils.get(this, "user_id", ""), name, "", "");
    }

    /**
     * 设置订单类型图标
     */
    private void setOrderTypeIcon(String type, ImageView img) {
        // Any type other than the five listed leaves the image unchanged.
        switch (type) {
            case "接机":
                img.setImageResource(R.mipmap.jj);
                break;
            case "送机":
                img.setImageResource(R.mipmap.sj);
                break;
            case "接站":
                img.setImageResource(R.mipmap.jz);
                break;
            case "送站":
                img.setImageResource(R.mipmap.sz);
                break;
            case "预约":
                img.setImageResource(R.mipmap.icon_shuttle_order);
                break;
        }
    }

    /**
     * 开始运输
     */
    private void startStroking(String money, String overTime) {
        // Marks the trip as started, with the waiting fee and minutes computed in
        // locationReceiver. On success it opens ShuttleNavActivity in "stroking" mode from the
        // current position to the destination. It passes Startingprice, startkilometre,
        // startovermoney, the coupon and Longmoney along for the trip. This method does not reload
        // the detail.
        httpClient.startShuttleTrip(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                Intent navIntent = new Intent(OrderCarOwnerShuttleDetailActivity.this, ShuttleNavActivity.class);
                Map<String, Object> param = new HashMap<>();
                param.put("start", currentLatLng);
                param.put("end", endLatLng);
                param.put("state", "stroking");
                param.put("orderId", orderId);
                param.put("startTime", "" + System.currentTimeMillis());
                param.put("startAddress", departAddress);
                param.put("endAddress", destAddress);
                param.put("allMoney", allMoney);
                param.put("distance", distance);
                param.put("remoteMoney", remoteMoney);
                param.put("startPrice", "" + orderInfo.get("Startingprice"));
                param.put("startKm", "" + orderInfo.get("startkilometre"));
                param.put("overMoney", "" + orderInfo.get("startovermoney"));
                param.put("coupon", couponMoney);
                param.put("carType", "" + orderInfo.get("carname"));
                param.put("Longmoney", "" + orderInfo.get("Longmoney"));
                navIntent.putExtra("map", (Serializable) param);
                startActivity(navIntent);
            }

            @Override
            public void onFinish() {

            }
        }, orderId, money, overTime);
    }

    /**
     * 更新view
     */
    private void updateStatusView(String state, Map<String, Object> orderInfo) {
        // Every listed branch sets the visibility of all five state panels and the four action
        // views, so switching states never leaves an earlier panel showing. A state string that
        // matches no case changes nothing.
        switch (state) {
            case "待付款":
                mStatusText.setText("待付款");

                //显示待付款，隐藏其它
                mPrepaidLayout.setVisibility(View.VISIBLE);
                mWaitLeaveLayout.setVisibility(View.GONE);
                mStrokingLayout.setVisibility(View.GONE);
                mWaitPayLayout.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.GONE);

                mCustomService.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.VISIBLE);
                mMobileLayout.setVisibility(View.VISIBLE);
                mToEvaluate.setVisibility(View.GONE);

                // For 接机 the origin shows the flight number (Shift); for other types it shows the
                // Todep address.
                if (("" + orderInfo.get("type")).equals("接机")) {
                    mPrepaidStartAddress.setText("航班号 " + orderInfo.get("Shift"));
                } else {
                    mPrepaidStartAddress.setText("" + orderInfo.get("Todep"));
                }
                mPrepaidEndAddress.setText("" + orderInfo.get("Toaddress"));

                // The prepaid amount shown is 90% of firstmoney, so 120 is shown as 108.00.
                mPrepaidMoney.setText(new DecimalFormat("#0.00").format(Double.parseDouble("" + orderInfo.get("firstmoney")) * 0.9));

                // Payment is due 10 minutes after Grabtime. If the order was grabbed at 12:00:00
                // and is viewed at 12:07:30, margin is 150000 ms and the timer counts it down in
                // 1-second ticks.
                long time = DateParser.parseTime("" + orderInfo.get("Grabtime")) + 10 * 60 * 1000;  //+10分钟
                long margin = time - System.currentTimeMillis();

                // If the deadline has already passed, the timeout cancel is sent at once and no
                // timer is started.
                if (margin <= 0) {  //时间小于等于0
                    mPrepaidCountDown.setText("00分00秒");
                    requestCancelReason("user");
                } else {  //时间大于0
                    mPrepaidCountDown.setText(DateUtils.formatMinutesSeconds(margin));
                    countDownTimer = new StatusCountDown(margin, 1000);
                    countDownTimer.start();
                }
                break;
            case "待出发":
                mStatusText.setText("待出发");

                //显示待出发，隐藏其它
                mPrepaidLayout.setVisibility(View.GONE);
                mWaitLeaveLayout.setVisibility(View.VISIBLE);
                mStrokingLayout.setVisibility(View.GONE);
                mWaitPayLayout.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.GONE);

                mCustomService.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.VISIBLE);
                mMobileLayout.setVisibility(View.VISIBLE);
                mToEvaluate.setVisibility(View.GONE);

                // For 接机 the boarding time is Fromtime and the flight-time row is shown. Otherwise
                // Totime is used and that row is hidden.
                if (("" + orderInfo.get("type")).equals("接机")) {
                    mWaitLeaveStartAddress.setText("航班号 " + orderInfo.get("Shift"));
                    mWaitLeaveTime.setText("" + orderInfo.get("Fromtime"));
                    mWaitLeaveFlightLayout.setVisibility(View.VISIBLE);
                } else {
                    mWaitLeaveStartAddress.setText("" + orderInfo.get("Todep"));
                    mWaitLeaveTime.setText("" + orderInfo.get("Totime"));
                    mWaitLeaveFlightLayout.setVisibility(View.GONE);
                }
                mWaitLeaveEndAddress.setText("" + orderInfo.get("Toaddress"));
                mWaitLeaveFlightMinute.setText("" + orderInfo.get("flightArriveTime"));
                break;
            case "待开始":
                mStatusText.setText("待开始");

                //显示待开始，隐藏其它
                mPrepaidLayout.setVisibility(View.GONE);
                mWaitLeaveLayout.setVisibility(View.GONE);
                mStrokingLayout.setVisibility(View.VISIBLE);
                // 待开始 and 行程中 share the stroking panel. Only 行程中 shows the destination-navigation
                // entry, and the slider label set below picks the slide action.
                mStrokingNavLayout.setVisibility(View.GONE);
                mWaitPayLayout.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.GONE);

                mCustomService.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.GONE);
                mMobileLayout.setVisibility(View.VISIBLE);
                mToEvaluate.setVisibility(View.GONE);

                mStrokingSlide.setText("开始行程");
                if (("" + orderInfo.get("type")).equals("接机")) {
                    mStrokingStartAddress.setText("航班号 " + orderInfo.get("Shift"));
                    mStrokingTime.setText("" + orderInfo.get("Fromtime"));
                } else {
                    mStrokingStartAddress.setText("" + orderInfo.get("Todep"));
                    mStrokingTime.setText("" + orderInfo.get("Totime"));
                }
                mStrokingEndAddress.setText("" + orderInfo.get("Toaddress"));

                break;
            case "行程中":
                mStatusText.setText("行程中");

                //显示行程中，隐藏其它
                mPrepaidLayout.setVisibility(View.GONE);
                mWaitLeaveLayout.setVisibility(View.GONE);
                mStrokingLayout.setVisibility(View.VISIBLE);
                mStrokingNavLayout.setVisibility(View.VISIBLE);
                mWaitPayLayout.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.GONE);

                mCustomService.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.GONE);
                mMobileLayout.setVisibility(View.VISIBLE);
                mToEvaluate.setVisibility(View.GONE);

                mStrokingSlide.setText("结束行程");
                if (("" + orderInfo.get("type")).equals("接机")) {
                    mStrokingStartAddress.setText("航班号 " + orderInfo.get("Shift"));
                    mStrokingTime.setText("" + orderInfo.get("Fromtime"));
                } else {
                    mStrokingStartAddress.setText("" + orderInfo.get("Todep"));
                    mStrokingTime.setText("" + orderInfo.get("Totime"));
                }
                mStrokingEndAddress.setText("" + orderInfo.get("Toaddress"));

                break;
            case "待支付":
                mStatusText.setText("待支付");

                //显示待支付，隐藏其它
                mPrepaidLayout.setVisibility(View.GONE);
                mWaitLeaveLayout.setVisibility(View.GONE);
                mStrokingLayout.setVisibility(View.GONE);
                mWaitPayLayout.setVisibility(View.VISIBLE);
                mCancelLayout.setVisibility(View.GONE);

                mCustomService.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.GONE);
                mMobileLayout.setVisibility(View.VISIBLE);
                mToEvaluate.setVisibility(View.GONE);

                if (("" + orderInfo.get("type")).equals("接机")) {
                    mWaitPayStartAddress.setText("航班号 " + orderInfo.get("Shift"));
                    mWaitPayTime.setText("" + orderInfo.get("Fromtime"));
                } else {
                    mWaitPayStartAddress.setText("" + orderInfo.get("Todep"));
                    mWaitPayTime.setText("" + orderInfo.get("Totime"));
                }
                mWaitPayEndAddress.setText("" + orderInfo.get("Toaddress"));

                // The amount is allmoney + waitmoney + coupon, so 80 + 10 + 5 gives 95.00.
                // this.orderInfo is the same map that loadOrderDetail passes in, and couponMoney
                // was set by that same load.
                double rawAllMoney = Double.parseDouble("" + this.orderInfo.get("allmoney"));
                double rawWaitMoney = Double.parseDouble("" + this.orderInfo.get("waitmoney"));
                double coupon2 = Double.parseDouble(couponMoney);
                mWaitPayMoney.setText(new DecimalFormat("#0.00").format(rawAllMoney + rawWaitMoney + coupon2));
                break;
            case "待评价":
                mStatusText.setText("待评价");

                //显示待支付，隐藏其它
                mPrepaidLayout.setVisibility(View.GONE);
                mWaitLeaveLayout.setVisibility(View.GONE);
                mStrokingLayout.setVisibility(View.GONE);
                mWaitPayLayout.setVisibility(View.VISIBLE);
                mCancelLayout.setVisibility(View.GONE);

                mCustomService.setVisibility(View.GONE);
                mCancel.setVisibility(View.GONE);
                mMobileLayout.setVisibility(View.VISIBLE);
                mToEvaluate.setVisibility(View.VISIBLE);

                if (("" + orderInfo.get("type")).equals("接机")) {
                    mWaitPayStartAddress.setText("航班号 " + orderInfo.get("Shift"));
                    mWaitPayTime.setText("" + orderInfo.get("Fromtime"));
                } else {
                    mWaitPayStartAddress.setText("" + orderInfo.get("Todep"));
                    mWaitPayTime.setText("" + orderInfo.get("Totime"));
                }
                mWaitPayEndAddress.setText("" + orderInfo.get("Toaddress"));

                double rawAllMoney1 = Double.parseDouble("" + this.orderInfo.get("allmoney"));
                double rawWaitMoney1 = Double.parseDouble("" + this.orderInfo.get("waitmoney"));
                double coupon1 = Double.parseDouble(couponMoney);
                mWaitPayMoney.setText(new DecimalFormat("#0.00").format(rawAllMoney1 + rawWaitMoney1 + coupon1));
                break;
            case "已完成":
                mStatusText.setText("已完成");

                //显示待支付，隐藏其它
                mPrepaidLayout.setVisibility(View.GONE);
                mWaitLeaveLayout.setVisibility(View.GONE);
                mStrokingLayout.setVisibility(View.GONE);
                mWaitPayLayout.setVisibility(View.VISIBLE);
                mCancelLayout.setVisibility(View.GONE);

                mCustomService.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.GONE);
                mMobileLayout.setVisibility(View.VISIBLE);
                mToEvaluate.setVisibility(View.GONE);

                if (("" + orderInfo.get("type")).equals("接机")) {
                    mWaitPayStartAddress.setText("航班号 " + orderInfo.get("Shift"));
                    mWaitPayTime.setText("" + orderInfo.get("Fromtime"));
                } else {
                    mWaitPayStartAddress.setText("" + orderInfo.get("Todep"));
                    mWaitPayTime.setText("" + orderInfo.get("Totime"));
                }
                mWaitPayEndAddress.setText("" + orderInfo.get("Toaddress"));

                double rawAllMoney2 = Double.parseDouble("" + this.orderInfo.get("allmoney"));
                double rawWaitMoney2 = Double.parseDouble("" + this.orderInfo.get("waitmoney"));
                // 已完成 leaves the coupon out of the total, so 80 + 10 gives 90.00.
                mWaitPayMoney.setText(new DecimalFormat("#0.00").format(rawAllMoney2 + rawWaitMoney2));
                break;
            case "已取消":
                mStatusText.setText("已取消");

                //显示已取消，隐藏其它
                mPrepaidLayout.setVisibility(View.GONE);
                mWaitLeaveLayout.setVisibility(View.GONE);
                mStrokingLayout.setVisibility(View.GONE);
                mWaitPayLayout.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.VISIBLE);

                mCustomService.setVisibility(View.VISIBLE);
                mCancel.setVisibility(View.GONE);
                mToEvaluate.setVisibility(View.GONE);
                mCancel.setVisibility(View.GONE);
                // Cancelled orders hide the phone entry and every other action except customer
                // service.
                mMobileLayout.setVisibility(View.GONE);

                // A non-empty CancelReason is shown after the 取消原因 label; otherwise the text is
                // cleared.
                if (("" + orderInfo.get("CancelReason")).length() > 0) {
                    mCancelReason.setText("取消原因：" + orderInfo.get("CancelReason"));
                } else {
                    mCancelReason.setText("");
                }
                break;
        }
    }

    /**
     * 显示评价窗口
     */
    @SuppressLint("WrongConstant")
    private void showEvaluatePopup() {
        // The width -1 and height -2 are the ViewGroup.LayoutParams values MATCH_PARENT and
        // WRAP_CONTENT, so the popup spans the screen width and wraps its height.
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popup_order_shuttle_detail_evaluate, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, -1, -2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        ImageView cancel = (ImageView) popupView.findViewById(R.id.order_shuttle_evaluate_cancel);
        MaterialRatingBar ratingBar = (MaterialRatingBar) popupView.findViewById(R.id.order_shuttle_evaluate_rating_bar);
        final TextView score = (TextView) popupView.findViewById(R.id.order_shuttle_evaluate_score);
        TextView text = (TextView) popupView.findViewById(R.id.order_shuttle_evaluate_text);
        RecyclerView listView = (RecyclerView) popupView.findViewById(R.id.order_shuttle_evaluate_list);
        final TextView content = (TextView) popupView.findViewById(R.id.order_shuttle_evaluate_content);
        TextView commit = (TextView) popupView.findViewById(R.id.order_shuttle_evaluate_commit);

        ratingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar materialRatingBar, float rating) {
                // The score label mirrors the rating as a float string such as "4.5", and that
                // text is what gets submitted.
                score.setText("" + rating);
            }
        });

        text.setText("您的评价会让车友做的更好!");
        // A new adapter is built each time the popup opens, from evaluateItems as loadEvaluateList
        // stored it with every tag marked select "false".
        OrderRiderShuttleDetailEvaluateListAdapter adapter = new OrderRiderShuttleDetailEvaluateListAdapter(this, evaluateItems);
        adapter.setSelectListener(new OrderRiderShuttleDetailEvaluateListAdapter.OnEvaluateSelectListener() {
            @Override
            public void onSelect(Map<String, Object> item, boolean isSelect) {
                if (isSelect) {
                    // Each selection toggle adds or removes that tag's id in the shared
                    // selectedEvaluates map.
                    selectedEvaluates.put("" + item.get("id"), "" + item.get("id"));
                } else {
                    selectedEvaluates.remove("" + item.get("id"));
                }
            }
        });
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(1);
        listView.setAdapter(adapter);
        listView.setLayoutManager(layoutManager);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At least one tag is required. This check also keeps the trailing-comma trim
                // below from running on an empty string.
                if (selectedEvaluates.size() == 0) {
                    Toast.makeText(OrderCarOwnerShuttleDetailActivity.this, "请选择评价内容", Toast.LENGTH_SHORT).show();
                } else {
                    // Joins the selected ids with commas and drops the last comma, so ids 3 and 7
                    // give "3,7". HashMap iteration decides their order.
                    String ids = "";
                    Iterator iterator = selectedEvaluates.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        ids += entry.getValue() + ",";
                    }
                    ids = ids.substring(0, ids.length() - 1);
                    submitEvaluate(popupWindow, "" + content.getText(), "" + score.getText(), ids);
                }
            }
        });

        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Dims the activity and shows the popup at the bottom of the content view. The dismiss
        // listener above restores the window.
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 到达目的地接口
     */
    private void submitArrival(String money, String distance) {
        // Ends the trip with the given money and distance, the night flag from getNightFlag and
        // Longmoney from the latest detail, then reloads the detail on success.
        httpClient.endShuttleTrip(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                loadOrderDetail();
            }

            @Override
            public void onFinish() {

            }
        }, orderId, money, distance, "" + getNightFlag(), "" + orderInfo.get("Longmoney"));
    }

    /**
     * 显示导航提醒窗口
     */
    private void showNavTipPopup() {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popup_order_shuttle_detail_nav_tip, null);
        // A final map works as a mutable flag that the anonymous listeners can write. It stays "1"
        // when the popup is closed without confirming, so the dismiss listener resets the slider.
        // Confirming sets it to "2", so the completed slider stays where it is while the position
        // request runs.
        final Map<String, Object> stateMap = new HashMap<>();
        stateMap.put("state", "1");  //成功标志
        final PopupWindow popupWindow = new PopupWindow(popupView, -1, -2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                String state = "" + stateMap.get("state");
                if (state.equals("1")) {  //复位拖动条
                    mStrokingSlide.resetSlider();
                }
                setWindowAlpha(1.0f);
            }
        });

        TextView name = (TextView) popupView.findViewById(R.id.order_shuttle_detail_nav_tip_name);
        TextView cancel = (TextView) popupView.findViewById(R.id.order_shuttle_detail_nav_tip_cancel);
        TextView confirm = (TextView) popupView.findViewById(R.id.order_shuttle_detail_nav_tip_confirm);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag has to change before dismiss is called, because dismiss runs the
                // listener that reads it.
                stateMap.put("state", "2");
                popupWindow.dismiss();
                // The loading dialog is what locationReceiver waits for. With navState "stroking",
                // the next position computes the waiting fee and starts the trip.
                loadingPopup.show();
                navState = "stroking";
                startService(new Intent(OrderCarOwnerShuttleDetailActivity.this, LocationService.class));
            }
        });

        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(mToEvaluate, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示出发提醒对话框
     */
    private void showLeaveTipPopup() {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popup_order_shuttle_detail_nav_tip_2, null);
        final Map<String, Object> stateMap = new HashMap<>();
        stateMap.put("state", "1");  //成功标志
        final PopupWindow popupWindow = new PopupWindow(popupView, -1, -2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                String state = "" + stateMap.get("state");
                if (state.equals("1")) {  //复位拖动条
                    mWaitLeaveSlide.resetSlider();
                }
                setWindowAlpha(1.0f);
            }
        });

        TextView content = (TextView) popupView.findViewById(R.id.order_shuttle_detail_nav_tip_content);
        TextView cancel = (TextView) popupView.findViewById(R.id.order_shuttle_detail_nav_tip_cancel);
        TextView confirm = (TextView) popupView.findViewById(R.id.order_shuttle_detail_nav_tip_confirm);

        content.setText("请确保已经到达出发地附近");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If a position has already arrived since the slide, the depart request is sent
                // now and closes this popup on success. Otherwise the popup closes and the loading
                // dialog waits for locationReceiver, whose "start" branch sends the same request.
                navState = "start";
                stateMap.put("state", "2");
                if (hasLocation) {
                    cancelOrderRequest(popupWindow);
                } else {
                    popupWindow.dismiss();
                    loadingPopup.show();
                }
            }
        });

        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(mToEvaluate, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示到达目的地的提醒对话框
     */
    private void showArriveTipPopup() {
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popup_order_shuttle_detail_nav_tip_2, null);
        final Map<String, Object> stateMap = new HashMap<>();
        stateMap.put("state", "1");  //成功标志
        final PopupWindow popupWindow = new PopupWindow(popupView, -1, -2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                String state = "" + stateMap.get("state");
                if (state.equals("1")) {  //复位拖动条
                    mStrokingSlide.resetSlider();
                }
                setWindowAlpha(1.0f);
            }
        });

        TextView content = (TextView) popupView.findViewById(R.id.order_shuttle_detail_nav_tip_content);
        TextView cancel = (TextView) popupView.findViewById(R.id.order_shuttle_detail_nav_tip_cancel);
        TextView confirm = (TextView) popupView.findViewById(R.id.order_shuttle_detail_nav_tip_confirm);

        content.setText("请确保是否到达目的地");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the arrival with allMoney and distance as copied from the latest detail,
                // without waiting for a new position. stateMap stays "1" here, so the dismiss
                // listener resets the slider.
                popupWindow.dismiss();
                submitArrival(allMoney, distance);
            }
        });

        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(mToEvaluate, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示打电话界面
     */
    private void showDiaphonePopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_diaphone, null);
        // With -2 by -2, the call prompt wraps its content in both directions.
        final PopupWindow popupWindow = new PopupWindow(popupView, -2, -2);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        TextView phone = (TextView) popupView.findViewById(R.id.tv_phone);
        TextView name = (TextView) popupView.findViewById(R.id.tv_name);
        AutoLinearLayout close = (AutoLinearLayout) popupView.findViewById(R.id.ll_close);
        AutoLinearLayout diaPhone = (AutoLinearLayout) popupView.findViewById(R.id.ll_dia_phone);

        phone.setText(ownerPhone);
        name.setText("确定联系车友 " + ownerName + "？");
        diaPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty phone number makes the tap do nothing. Otherwise CALL_PHONE is
                // requested through Acp.
                if (!TextUtils.isEmpty(ownerPhone)) {
                    Acp.getInstance(OrderCarOwnerShuttleDetailActivity.this)
                            .request(new AcpOptions.Builder()
                                            .setPermissions(Manifest.permission.CALL_PHONE)
                                            .build()
                                    , new AcpListener() {
                                        @Override
                                        public void onGranted() {
                                            Intent intent = new Intent(
                                                    Intent.ACTION_CALL
                                            );
                                            intent.setData(Uri.parse("tel:" + ownerPhone));
                                            // The permission is checked again before ACTION_CALL
                                            // is started, and the popup closes only when that
                                            // check passes.
                                            if (ActivityCompat.checkSelfPermission(OrderCarOwnerShuttleDetailActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                                startActivity(intent);
                                                popupWindow.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions) {
                                            ToastUtils.show(OrderCarOwnerShuttleDetailActivity.this, permissions.toString() + "权限拒绝");
                                        }
                                    });
                }

            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(mMobileLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * 获取订单详情接口
     */
    private void loadOrderDetail() {
        // This is the single refresh path. It runs from onResume, from the order broadcast and
        // after most successful action requests, and it overwrites the order-derived fields before
        // redrawing.
        httpClient.getShuttleOrderDetail(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                orderInfo = data;
                // carState is overwritten with carstate, which chooses the panel here and is
                // returned as the result extra.
                String state = "" + data.get("carstate");
                carState = state;

                String orderType = "" + data.get("type");
                //设置类型
                setOrderTypeIcon(orderType, mStatusImg);

                //订单号
                mOrderNo.setText("订单号:" + data.get("id"));

                //设置车主姓名，电话
                ownerName = "" + data.get("username");
                ownerPhone = "" + data.get("usertel");
                mName.setText(ownerName);

                //车主评分
                try {
                    // If userevaluate is not a number, the bar keeps its previous rating while the
                    // label still shows the raw value.
                    mRatingBar.setRating(Float.parseFloat("" + data.get("userevaluate")));
                } catch (NumberFormatException e) {
                    // keep the current rating
                }
                mScore.setText("" + data.get("userevaluate"));

                //车牌号
                mNumber.setText("" + data.get("chepai"));

                //优惠券数据
                List<Map<String, Object>> coupons = (List<Map<String, Object>>) data.get("ticketlist");
                // Only the first ticket's amount is used, and an empty list gives "0.00".
                // ticketlist is expected in every response, because size() is called on it
                // directly.
                if (coupons.size() == 0) {
                    couponMoney = "0.00";
                } else {
                    couponMoney = "" + coupons.get(0).get("ticketmoney");
                }

                //车图片和头像
                Glide.with(OrderCarOwnerShuttleDetailActivity.this).load(data.get("carimageurl") + "")
                        .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(mImg);
                Glide.with(OrderCarOwnerShuttleDetailActivity.this).load(data.get("usermemberimageurl") + "")
                        .apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop()).into(mHeadImg);

                //起点，终点经纬度
                LatLngPair s = CoordConverter.convert(Double.parseDouble("" + data.get("startlat")), Double.parseDouble("" + data.get("startlon")));
                LatLonPoint startPoint = new LatLonPoint(
                        s.getLatitude(),
                        s.getLongitude()
                );
                LatLngPair e = CoordConverter.convert(Double.parseDouble("" + data.get("endlat")), Double.parseDouble("" + data.get("endlon")));
                LatLonPoint endPoint = new LatLonPoint(
                        e.getLatitude(),
                        e.getLongitude()
                );
                Log.e("-----------", "(" + startPoint.getLatitude() + "," + startPoint.getLongitude() + ")," +
                        "(" + endPoint.getLatitude() + "," + endPoint.getLongitude() + ")");
                startLatLng = new LatLng(startPoint.getLatitude(), startPoint.getLongitude());
                endLatLng = new LatLng(endPoint.getLatitude(), endPoint.getLongitude());

                // These string copies are what the navigation extras and the arrival request send,
                // so they always match the latest load.
                allMoney = "" + data.get("allmoney");
                distance = "" + data.get("Estimateddistance");
                departAddress = "" + data.get("Todep");
                destAddress = "" + data.get("Toaddress");
                remoteMoney = "" + data.get("remoteMoney");

                // The old timer must be cancelled before updateStatusView, because the 待付款 branch
                // creates a new one on every load. Without this, repeated reloads would leave
                // several timers, each sending the timeout cancel when it runs out.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // The panel is redrawn last, after every field it reads has been refreshed.
                updateStatusView(state, data);
            }

            @Override
            public void onFinish() {

            }
        }, orderId);
    }

    /**
     * 加载评论内容列表
     */
    private void loadEvaluateList() {
        // Fetches the tags for the "car" role with a plain rx Subscriber. Only a response whose
        // msg is "success" replaces evaluateItems; errors and other messages leave it as it was,
        // which is null before any success. The response must be a map whose data is a list of
        // maps.
        httpClient.getEvaluateTags(new rx.Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                Map<String, Object> res = (Map<String, Object>) o;
                switch ("" + res.get("msg")) {
                    case "success":
                        List<Map<String, Object>> resList = (List<Map<String, Object>>) res.get("data");
                        for (Map<String, Object> item : resList) {
                            // Every tag starts unselected, stored as the string "false".
                            item.put("select", "false");
                        }
                        evaluateItems = new ArrayList<>();
                        evaluateItems.addAll(resList);
                        if (evaluateAdapter != null) {
                            evaluateAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }, "car");
    }

    /**
     * 是否在夜晚
     */
    private int getNightFlag() {
        // Returns 1 when the boarding day (month and day of Incartime) differs from today's. On
        // the same day, it also returns 1 when either the boarding time or now is at or before
        // 07:00 or at or after 22:00; otherwise it returns 0. Boarding at 08:00 with now at 12:00
        // gives 0. Boarding at 21:30 with now at 22:05 gives 1.
        int flag = 0;  //0----白天，1----晚上

        long startTime = DateParser.parseTime("" + orderInfo.get("Incartime"));  //上车时间
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startTime);
        // Zeroing the time fields does not change the month and day that the comparison below
        // reads.
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.MILLISECOND, 0);

        long nowTime = System.currentTimeMillis();  //当前系统时间
        Calendar nowCal = Calendar.getInstance();
        nowCal.set(Calendar.HOUR_OF_DAY, 0);
        nowCal.set(Calendar.MINUTE, 0);
        nowCal.set(Calendar.MILLISECOND, 0);

        Log.e("NightMoney", (startCal.get(Calendar.MONTH) + 1) + "-" + startCal.get(Calendar.DATE) + "," +
                (nowCal.get(Calendar.MONTH) + 1) + "-" + nowCal.get(Calendar.DATE));
        // The day match compares only the month and the day of the month, built as strings such as
        // "5-3".
        if (((startCal.get(Calendar.MONTH) + 1) + "-" + startCal.get(Calendar.DATE)).equals(
                (nowCal.get(Calendar.MONTH) + 1) + "-" + nowCal.get(Calendar.DATE))) {
            // leftCal and rightCal hold today's 07:00 and 22:00, built from the current date.
            Calendar leftCal = Calendar.getInstance();
            leftCal.set(Calendar.HOUR_OF_DAY, 7);
            leftCal.set(Calendar.MINUTE, 0);
            leftCal.set(Calendar.MILLISECOND, 0);

            Calendar rightCal = Calendar.getInstance();
            rightCal.set(Calendar.HOUR_OF_DAY, 22);
            rightCal.set(Calendar.MINUTE, 0);
            rightCal.set(Calendar.MILLISECOND, 0);
            Log.e("NightMoney", startTime + "," + nowTime + "," + leftCal.getTimeInMillis() + "," + rightCal.getTimeInMillis());
            if (leftCal.getTimeInMillis() >= startTime || startTime >= rightCal.getTimeInMillis()) {
                flag = 1;
            }

            if (leftCal.getTimeInMillis() >= nowTime || nowTime >= rightCal.getTimeInMillis()) {
                flag = 1;
            }
        } else {
            flag = 1;
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        // Returns the latest carState to the caller as the "state" extra with RESULT_OK, the same
        // way the back button in onViewClicked does.
        Intent intent = new Intent();
        intent.putExtra("state", carState);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_order_car_owner_shuttle_detail);
        // Both receivers are registered before LocationService is first started here, so they are
        // in place when the service runs.
        registerReceiver(locationReceiver, new IntentFilter("com.dallafen.location"));
        registerReceiver(orderReceiver, new IntentFilter("com.dallafen.rentcar.shuttleOrder"));
        // No loading dialog is showing at this point, so a broadcast that arrives now only records
        // the position and sets hasLocation.
        startService(new Intent(this, LocationService.class));
        // ButterKnife.bind must run before initData, which attaches listeners to the bound
        // sliders.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initData();
        // Only the tag list loads here. The order detail loads in onResume, which also runs after
        // onCreate.
        loadEvaluateList();
    }

    @Override
    protected void onDestroy() {
        // The receivers registered in onCreate are removed here. The loading dialog is dismissed
        // so it is not left attached to a finishing activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        unregisterReceiver(locationReceiver);
        unregisterReceiver(orderReceiver);
        loadingPopup.dismiss();
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The timer is cancelled whenever the screen leaves the foreground. onResume's reload
        // recomputes the remaining time from Grabtime and starts a new timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A confirmed slide keeps its completed position because the popup flag is "2". Returning
        // here puts both sliders back before the reload redraws the panel.
        mWaitLeaveSlide.resetSlider();
        mStrokingSlide.resetSlider();
        loadOrderDetail();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @OnClick({
            R.id.order_car_owner_shuttle_detail_back,
            R.id.order_car_owner_shuttle_detail_custom_service,  //在线客服
            R.id.order_car_owner_shuttle_detail_cancel_button_layout,  //取消订单
            R.id.order_car_owner_shuttle_detail_wait_leave_nav_layout,  //去上车点
            R.id.order_car_owner_shuttle_detail_stroking_nav_layout,  //去下车点
            R.id.order_car_owner_shuttle_detail_wait_pay_money_layout,  //费用详情
            R.id.order_car_owner_shuttle_detail_mobile_layout,  //联系电话
            R.id.order_car_owner_shuttle_detail_to_evaluate  //评价
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_car_owner_shuttle_detail_back:
                Intent intent = new Intent();
                intent.putExtra("state", carState);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.order_car_owner_shuttle_detail_custom_service:
                startActivity(new Intent(this, ServiceCenterActivity.class));
                break;
            case R.id.order_car_owner_shuttle_detail_cancel_button_layout:
                // 接机 orders and unpaid 待付款 orders cancel directly with "car". For other orders,
                // the penalty on firstmoney depends on the time left until Totime: under 1 hour
                // the full amount, under 4 hours half, 8 hours or more nothing (direct cancel),
                // and 4 to 8 hours 20%. For example, 200 with 5 hours left gives 40, shown as
                // "40.00" on the payment screen.
                if (("" + orderInfo.get("type")).equals("接机") || carState.equals("待付款")) {
                    requestCancelReason("car");
                } else {
                    //判断出发时间于当前时间的差异
                    long startTime = DateParser.parseDepartTime("" + orderInfo.get("Totime"));
                    long nowTime = System.currentTimeMillis();
                    double orderMoney = Double.parseDouble("" + orderInfo.get("firstmoney"));
                    // With less than an hour left, orderMoney stays at the full firstmoney.
                    if (startTime - nowTime < 60 * 60 * 1000) {  //出发时间小于1小时，全额

                    } else if (startTime - nowTime < 4 * 60 * 60 * 1000) {  //出发时间小于4小时
                        orderMoney *= 0.5;
                    } else if (startTime - nowTime >= 8 * 60 * 60 * 1000) {  //大于8小时，无需罚金
                        requestCancelReason("car");
                        // This break leaves the switch without opening the penalty payment screen.
                        break;
                    } else {
                        orderMoney *= 0.2;
                    }
                    //跳转到支付罚金界面
                    Intent intent1 = new Intent(this, PayMoneyShuttleActivity.class);
                    // The payment screen receives the "cancelOrder" state and the amount with two
                    // decimals. This path does not send a cancel request from this screen.
                    intent1.putExtra("state", "cancelOrder");
                    intent1.putExtra("orderId", orderId);
                    intent1.putExtra("userType", "car");
                    intent1.putExtra("content", "车主取消费用");
                    intent1.putExtra("money", new DecimalFormat("#.00").format(orderMoney));
                    startActivity(intent1);
                }

                break;
            case R.id.order_car_owner_shuttle_detail_mobile_layout:
                showDiaphonePopup();
                break;
            case R.id.order_car_owner_shuttle_detail_to_evaluate:
                showEvaluatePopup();
                break;
            case R.id.order_car_owner_shuttle_detail_wait_leave_nav_layout:  //去上车点
                // Navigation also waits for a new position: the dialog is shown, and navState
                // selects the pickup leg for locationReceiver.
                loadingPopup.show();
                navState = "navStart";
                startService(new Intent(this, LocationService.class));
                break;
            case R.id.order_car_owner_shuttle_detail_stroking_nav_layout:
                loadingPopup.show();
                navState = "navEnd";
                startService(new Intent(this, LocationService.class));
                break;
            case R.id.order_car_owner_shuttle_detail_wait_pay_money_layout:
                Intent intent2 = new Intent(this, OrderShuttleMoneyDetailActivity.class);
                Map<String, Object> param = new HashMap<>();
                param.put("distance", "" + orderInfo.get("distance"));
                param.put("price", "" + orderInfo.get("Startingprice"));

                // The money passed on is allmoney + waitmoney with two decimals. The coupon is not
                // added and goes separately as "coupon".
                double rawMoney = Double.parseDouble("" + orderInfo.get("allmoney"));
                double rawWaitMoney = Double.parseDouble("" + orderInfo.get("waitmoney"));
                param.put("money", new DecimalFormat("#0.00").format(rawMoney + rawWaitMoney));

                param.put("firstMoney", "" + orderInfo.get("firstmoney"));
                param.put("coupon", couponMoney);
                param.put("waitMoney", "" + orderInfo.get("waitmoney"));
                param.put("nightMoney", "" + orderInfo.get("nightmoney"));
                param.put("overMoney", "" + orderInfo.get("startovermoney"));
                param.put("remoteMoney", "" + orderInfo.get("remoteMoney"));
                param.put("startKm", "" + orderInfo.get("startkilometre"));

                long startTime1 = DateParser.parseTime("" + orderInfo.get("Incartime"));
                long endTime = DateParser.parseTime("" + orderInfo.get("Arrtime"));
                // Ride minutes are (Arrtime - Incartime) / 60000, truncated, so 35 minutes 40
                // seconds gives "35".
                param.put("time", "" + (endTime - startTime1) / 1000 / 60);

                // Airport types map to type "1", and station and 预约 types to "2". Any other type
                // adds no type extra.
                switch ("" + orderInfo.get("type")) {
                    case "接机":
                    case "送机":
                        intent2.putExtra("type", "1");
                        break;
                    case "接站":
                    case "送站":
                    case "预约":
                        intent2.putExtra("type", "2");
                        break;
                }

                // state "3" marks a 待支付 order that is not yet paid; every other state sends "2".
                if (carState.equals("待支付")) {
                    intent2.putExtra("state", "3");
                } else {
                    intent2.putExtra("state", "2");
                }
                intent2.putExtra("map", (Serializable) param);
                startActivity(intent2);
                break;
        }
    }

    /**
     * Updates the prepaid countdown label on each one-second tick. When it runs out, it sends the
     * timeout cancel with "user".
     */
    private class StatusCountDown extends CountDownTimer {

        public StatusCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mPrepaidCountDown.setText("00分00秒");
            // Skips the request if the timer outlives the activity, since the request and the
            // screens it opens need a live activity.
            if (!isDestroyed()) {
                requestCancelReason("user");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            Log.e("OrderCarOwner", millisUntilFinished + "");
            mPrepaidCountDown.setText(DateUtils.formatMinutesSeconds(millisUntilFinished));
        }
    }

}

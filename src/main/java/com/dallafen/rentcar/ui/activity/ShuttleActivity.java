/*
 * Runs the shuttle-booking screen. The user picks the airplane, train or booking tab, chooses
 * places, a time, a rider and a car, sees a fare, submits an order, then waits on a running clock
 * until the order is dispatched or cancelled. Place, flight, rider and car screens are started for
 * a result, and onActivityResult writes their answers into startPoint, endPoint, the address
 * strings and the fare fields that the order buttons later read. Picking a destination starts an
 * asynchronous AMap drive-route search; its distance feeds calculateFare, so a car must be chosen
 * after that search returns. onCreate must bind the views before onBack sets up the map, the
 * dialog and the API client.
 */
package com.dallafen.rentcar.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMapUtils;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.service.LocationService;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.coord.CoordConverter;
import com.dallafen.rentcar.utils.coord.LatLngPair;
import com.dallafen.rentcar.utils.DensityUtil;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.date.DateParser;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.TimingView;
import com.dallafen.rentcar.widget.WheelView;
import com.dallafen.rentcar.widget.activity.BaseActivity;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All panel, map and order state lives in fields shared by the click handler, the popups, the
 * network callbacks and the two broadcast receivers. Three order panels (airplane, train, other)
 * replace the main panel one at a time, and boolean flags record which one is open. Every map
 * redraw clears the map first and then adds its own markers, so overlays never build up between
 * modes.
 */
public class ShuttleActivity extends BaseActivity {


    /**
     * Obtained from mMapView in onBack and used by every redraw helper; it stays null until onBack
     * runs, so no redraw may happen before onCreate finishes.
     */
    private BaiduMap baiduMap;
    @BindView(R.id.shuttle_map_view)
    MapView mMapView;
    @BindView(R.id.shuttle_layout)
    LinearLayout mLayout;
    @BindView(R.id.shuttle_air_train_layout)
    LinearLayout mAirTrainLayout;
    @BindView(R.id.shuttle_airplane_img)
    ImageView mAirplaneImg;
    @BindView(R.id.shuttle_train_img)
    ImageView mTrainImg;
    @BindView(R.id.shuttle_order_layout)
    RelativeLayout mOrderLayout;
    @BindView(R.id.shuttle_cancel_layout)
    RelativeLayout mCancelLayout;
    @BindView(R.id.shuttle_cancel_use_time)
    TextView mCancelUseTime;
    @BindView(R.id.shuttle_cancel_departure)
    TextView mCancelDeparture;
    @BindView(R.id.shuttle_cancel_destination)
    TextView mCancelDestination;
    @BindView(R.id.shuttle_airplane_send_content_use_time)
    TextView mAirplaneSendContentUseTime;
    @BindView(R.id.shuttle_train_send_content_destination)
    TextView mTrainSendContentDestination;
    @BindView(R.id.shuttle_train_order_use_time)
    TextView mTrainOrderUseTime;
    @BindView(R.id.shuttle_other_order_car_type)
    TextView mOtherOrderCarType;
    @BindView(R.id.shuttle_subscribe_text)
    TextView mSubscribeText;
    @BindView(R.id.shuttle_title)
    TextView mTittle;
    @BindView(R.id.shuttle_content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.shuttle_order_car_type)
    TextView mOrderCarType;
    @BindView(R.id.shuttle_airplane_text)
    TextView mAirplaneText;
    @BindView(R.id.shuttle_train_text)
    TextView mTrainText;
    @BindView(R.id.shuttle_airplane_access_content_fight_no)
    TextView mAirplaneAccessContentFightNo;
    @BindView(R.id.shuttle_airplane_access_content_fight_info)
    TextView mAirplaneAccessContentFightInfo;
    @BindView(R.id.shuttle_airplane_access_line)
    View mAirplaneAccessLine;
    @BindView(R.id.shuttle_airplane_send_line)
    View mAirplaneSendLine;
    @BindView(R.id.shuttle_train_access_line)
    View mTrainAccessLine;
    @BindView(R.id.shuttle_train_send_line)
    View mTrainSendLine;
    @BindView(R.id.shuttle_airplane_access_content_layout)
    LinearLayout mAirplaneAccessContentLayout;
    @BindView(R.id.shuttle_airplane_send_content_layout)
    LinearLayout mAirplaneSendContentLayout;
    @BindView(R.id.shuttle_airplane_send_content_departure)
    TextView mAirplaneSendContentDeparture;
    @BindView(R.id.shuttle_train_access_content_layout)
    LinearLayout mTrainAccessContentLayout;
    @BindView(R.id.shuttle_train_send_content_layout)
    LinearLayout mTrainSendContentLayout;
    @BindView(R.id.shuttle_train_access_content_departure)
    TextView mTrainAccessContentDeparture;
    @BindView(R.id.shuttle_train_send_content_departure)
    TextView mTrainSendContentDeparture;
    @BindView(R.id.shuttle_airplane_switch_layout)
    LinearLayout mAirplaneSwitchLayout;
    @BindView(R.id.shuttle_train_switch_layout)
    LinearLayout mTrainSwitchLayout;
    @BindView(R.id.shuttle_other_layout)
    LinearLayout mOtherLayout;
    @BindView(R.id.shuttle_airplane_access_content_destination)
    TextView mAirplaneAccessContentDestination;
    @BindView(R.id.shuttle_airplane_send_content_destination)
    TextView mAirplaneSendContentDestination;
    @BindView(R.id.shuttle_airplane_access_content_use_time)
    TextView mAirplaneAccessContentUseTime;
    @BindView(R.id.shuttle_train_access_content_destination)
    TextView mTrainAccessContentDestination;
    @BindView(R.id.shuttle_train_access_content_use_time)
    TextView mTrainAccessContentUseTime;
    @BindView(R.id.shuttle_train_send_content_use_time)
    TextView mTrainSendContentUseTime;
    @BindView(R.id.shuttle_other_departure)
    TextView mOtherDeparture;
    @BindView(R.id.shuttle_other_destination)
    TextView mOtherDestination;
    @BindView(R.id.shuttle_other_use_time)
    TextView mOtherUseTime;
    @BindView(R.id.shuttle_airplane_access_content_fight_no_before_layout)
    LinearLayout mAirplaneAccessContentFightNoBeforeLayout;
    @BindView(R.id.shuttle_airplane_access_content_fight_no_after_layout)
    LinearLayout mAirplaneAccessContentFightNoAfterLayout;
    @BindView(R.id.shuttle_airplane_access_content_destination_layout)
    LinearLayout mAirplaneAccessContentDestinationLayout;
    @BindView(R.id.shuttle_airplane_access_content_use_time_layout)
    LinearLayout mAirplaneAccessContentUseTimeLayout;
    @BindView(R.id.shuttle_airplane_order_car_type)
    TextView mAirplaneOrderCarType;
    @BindView(R.id.shuttle_airplane_order_money)
    TextView mAirplaneOrderMoney;
    @BindView(R.id.shuttle_train_order_car_type)
    TextView mTrainOrderCarType;
    @BindView(R.id.shuttle_train_order_money)
    TextView mTrainOrderMoney;
    @BindView(R.id.shuttle_train_order_deluxe_text)
    TextView mTrainOrderDeluxeText;
    @BindView(R.id.shuttle_airplane_order_dlx_img)
    ImageView mAirplaneOrderDlxImg;
    @BindView(R.id.shuttle_airplane_order_deluxe_img)
    ImageView mAirplaneOrderDeluxeImg;
    @BindView(R.id.shuttle_airplane_order_mpv_img)
    ImageView mAirplaneOrderMpvImg;
    @BindView(R.id.shuttle_airplane_order_mt_img)
    ImageView mAirplaneOrderMtImg;

    @BindView(R.id.shuttle_order_count_down)
    TimingView mOrderCountDown;
    @BindView(R.id.shuttle_airplane_order_use_time_layout)
    LinearLayout mAirplaneOrderUseTimeLayout;
    @BindView(R.id.shuttle_airplane_order_time_layout)
    LinearLayout mAirplaneOrderTimeLayout;
    @BindView(R.id.shuttle_airplane_order_use_time)
    TextView mAirplaneOrderUseTime;
    @BindView(R.id.shuttle_order_day)
    TextView mOrderDay;
    @BindView(R.id.shuttle_order_time)
    TextView mOrderTime;
    @BindView(R.id.shuttle_airplane_order_layout)
    LinearLayout mAirplaneOrderLayout;
    @BindView(R.id.shuttle_airplane_order_name)
    TextView mAirplaneOrderName;
    @BindView(R.id.shuttle_airplane_order_time)
    TextView mAirplaneOrderTime;
    @BindView(R.id.shuttle_airplane_order_mpv_text)
    TextView mAirplaneOrderMpvText;
    @BindView(R.id.shuttle_airplane_order_dlx_text)
    TextView mAirplaneOrderDlxText;
    @BindView(R.id.shuttle_airplane_order_deluxe_text)
    TextView mAirplaneOrderDeluxeText;
    @BindView(R.id.shuttle_airplane_order_mt_text)
    TextView mAirplaneOrderMtText;
    @BindView(R.id.shuttle_airplane_order_car)
    TextView mAirplaneOrderCar;
    @BindView(R.id.shuttle_train_order_layout)
    LinearLayout mTrainOrderLayout;
    @BindView(R.id.shuttle_train_order_name)
    TextView mTrainOrderName;
    @BindView(R.id.shuttle_train_order_mpv_text)
    TextView mTrainOrderMpvText;
    @BindView(R.id.shuttle_train_order_dlx_text)
    TextView mTrainOrderDlxText;
    @BindView(R.id.shuttle_train_order_mt_text)
    TextView mTrainOrderMtText;

    @BindView(R.id.shuttle_train_order_car)
    TextView mTrainOrderCar;
    @BindView(R.id.shuttle_other_order_layout)
    LinearLayout mOtherOrderLayout;
    @BindView(R.id.shuttle_other_order_name)
    TextView mOtherOrderName;
    @BindView(R.id.shuttle_other_order_mpv_text)
    TextView mOtherOrderMpvText;
    @BindView(R.id.shuttle_other_order_dlx_text)
    TextView mOtherOrderDlxText;
    @BindView(R.id.shuttle_other_order_deluxe_text)
    TextView mOtherOrderDeluxeText;
    @BindView(R.id.shuttle_other_order_mt_text)
    TextView mOtherOrderMtText;

    @BindView(R.id.shuttle_other_order_car)
    TextView mOtherOrderCar;
    @BindView(R.id.shuttle_other_order_money)
    TextView mOtherOrderMoney;
    @BindView(R.id.shuttle_other_order_use_time)
    TextView mOtherOrderUseTime;
    @BindView(R.id.shuttle_other_order_deluxe_img)
    ImageView mOtherOrderDeluxeImg;
    @BindView(R.id.shuttle_other_order_mpv_img)
    ImageView mOtherOrderMpvImg;
    @BindView(R.id.shuttle_other_order_dlx_img)
    ImageView mOtherOrderDlxImg;
    @BindView(R.id.shuttle_other_order_mt_img)
    ImageView mOtherOrderMtImg;
    @BindView(R.id.shuttle_train_order_deluxe_img)
    ImageView mTrainOrderDeluxeImg;
    @BindView(R.id.shuttle_train_order_mpv_img)
    ImageView mTrainOrderMpvImg;
    @BindView(R.id.shuttle_train_order_dlx_img)
    ImageView mTrainOrderDlxImg;
    @BindView(R.id.shuttle_train_order_mt_img)
    ImageView mTrainOrderMtImg;
    @BindView(R.id.shuttle_airplane_order_mt_layout)
    LinearLayout mAirplaneOrderMtLayout;
    @BindView(R.id.shuttle_airplane_order_deluxe_layout)
    LinearLayout mAirplaneOrderDeluxeLayout;
    @BindView(R.id.shuttle_airplane_order_dlx_layout)
    LinearLayout mAirplaneOrderDlxLayout;
    @BindView(R.id.shuttle_airplane_order_mpv_layout)
    LinearLayout mAirplaneOrderMpvLayout;
    @BindView(R.id.shuttle_train_order_mt_layout)
    LinearLayout mTrainOrderMtLayout;
    @BindView(R.id.shuttle_train_order_deluxe_layout)
    LinearLayout mTrainOrderDeluxeLayout;
    @BindView(R.id.shuttle_train_order_dlx_layout)
    LinearLayout mTrainOrderDlxLayout;
    @BindView(R.id.shuttle_train_order_mpv_layout)
    LinearLayout mTrainOrderMpvLayout;

    /**
     * At most one of these flags is true, set when its order panel replaces mLayout in
     * onActivityResult. onBackPressed and the back button test them in the order airplane, train,
     * other; they close that panel and clear the flag. The activity is finished only when all
     * three are false.
     */
    private boolean airplaneOrderVisible;
    private boolean trainOrderVisible;
    private boolean otherOrderVisible;


    /**
     * Baidu coordinates for the trip. startPoint comes from a place result, from CityConfig, or
     * from a fixed coordinate set together with the "萧山国际机场" address. endPoint stays null until a
     * destination result arrives. The order buttons and showRouteMarkers read both, and they
     * become reachable only after that result has shown an order panel.
     */
    private LatLng startPoint;
    private LatLng endPoint;

    /**
     * Set to true only in the flight-number result and never cleared in this class. Once true,
     * tapping the airplane tab or its access row restores the fixed start coordinate, and the
     * slide offsets switch from 100 dp to the 50 or 20 dp variants.
     */
    private boolean isAirportRoute;

    /**
     * Index into arriveMinuteOptions last confirmed in the arrive-time popup. Index 0 matches the
     * "10分钟" default label, so the reset paths set the label and this index back together.
     */
    private int arriveMinuteIndex = 0;
    /**
     * Wheel data for the use-time popup. dayOptions is rebuilt by initUseTimeOptions. hourOptions
     * and minuteOptions are replaced whenever a time row is tapped or a wheel selection changes,
     * because today's hours and minutes depend on the clock.
     */
    private ArrayList<String> dayOptions, hourOptions, minuteOptions;
    private ArrayList<String> arriveMinuteOptions;
    /**
     * Wheel positions from the last confirmed use-time popup, restored the next time it opens.
     * Every tab or mode switch sets all three back to 0, so the next popup starts from the first
     * entries and from today's filtered lists.
     */
    private int dayIndex = 0, hourIndex = 0, minuteIndex = 0;
    /**
     * Start-of-day millisecond values kept parallel to dayOptions. The popup's confirm button
     * looks up dayIndex here to build the timestamp stored as the time view's tag.
     */
    private List<Long> timeMillisList;

    private LoadingDialog loadingDialog;


    /**
     * "换乘车人" is the placeholder that means no other rider has been chosen. The rider screen and
     * the order maps turn it into "自己" before sending, and each reset path restores it.
     */
    private String riderName = "换乘车人";
    /**
     * Filled from SpUtils "user_mobile" on start and on each reset, and replaced by the mobile
     * number the rider screen returns.
     */
    private String riderMobile = "";
    /**
     * Stays -1 until a tab is chosen. It becomes 1 for the airplane tab and airplane send, 2 for
     * the train tab and train access, 3 for train send and 5 for booking. The train order time row
     * passes it as the popup type, so the matching train content view is updated as well.
     */
    private int serviceType = -1;

    /**
     * Fare inputs and outputs written by calculateFare. The fee-detail screen reads basePrice,
     * baseKm and overPriceText. totalMoney is formatted into the submitted order amount.
     * overPriceText keeps a pre-formatted "#0.00" string, so its default is already text.
     */
    private double basePrice = 0;
    private double baseKm = 0;
    private String overPriceText = "0.00";
    private double totalMoney = 0;
    /**
     * Route distance in kilometres and duration in minutes, overwritten by every searchDriveRoute
     * callback. A car chosen before the callback arrives is priced with the previous values.
     */
    private float distanceKm = 0;

    private long durationMinutes = 0;
    /**
     * Extra charge for the kilometres beyond the 35 km threshold, recomputed and reset to 0 on
     * each calculateFare call. It is sent with the order and shown in the fee detail.
     */
    private int remoteMoney = 0;

    /**
     * Replaced by the "date" value from the flight result and sent as "fromtime" only for "接机"
     * orders. The default string is used only if no flight result has arrived.
     */
    private String flightDate = "10";
    private String departureAddress = "";
    private String destinationAddress = "";
    /**
     * The current mode string ("接机", "送机", "接站", "送站" or "预约"). It picks which order-map fields
     * are filled, how the back paths redraw the map and the "type" sent to the car-select screen.
     */
    private String serviceMode = "接机";
    /**
     * The name the car-select screen returns. It is sent as "cartype", shown in the waiting text
     * when the user agreed to switch cars, and reset to "MPV" by both back paths.
     */
    private String carType = "MPV";

    /**
     * 计时器
     */
    private boolean timerRunning;
    /**
     * Elapsed waiting time in milliseconds, counting up from 0 by 1000 per tick. Because it only
     * grows until a back path zeroes it, it equals 360000 on exactly one tick, so the switch-car
     * popup opens once per wait.
     */
    private long countdownMillis = 0;

    /**
     * Set from the "atid" field of the submit response. cancelOrder, checkOrderDispatch and the
     * order-state receiver all use it to address or match this order.
     */
    private String orderId = "";
    /**
     * True only after the user taps agree in the switch-car popup. In the shown code it is read
     * only by submitOrder's success text and cleared by the cancel, continue and back paths.
     */
    private boolean isSwitchCarAgreed;

    /**
     * The last car pick, passed back to ShuttleCarSelectActivity so it can reopen on the same
     * entry. The back paths clear all three; carName is also sent with the order and shown in the
     * switch-car popup.
     */
    private int carPosition = 0;
    private String carName = "";
    private List<Map<String, Object>> carList = new ArrayList<>();

    /**
     * Created in onBack; every network call goes through it, so none may run before onCreate
     * completes.
     */
    private RentCarApi httpApi;
    /**
     * The map of the most recently submitted order. The cancel success handler and the cancelled
     * broadcast read "useTime", "todep" and "toaddress" from it, so both paths need submitOrder to
     * have run first.
     */
    private Map<String, Object> orderInfo;
    /**
     * Drives the waiting clock on the main thread. Message 0 is one tick and message 1 stops the
     * clock. Stopping only clears timerRunning, so a tick that is already queued still arrives but
     * neither updates the label nor reschedules, and the chain ends there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (timerRunning) { //计时器正在跑
                        // One tick is one second. submitOrder posts the first tick only when the
                        // clock is not already running, so only one chain of delayed messages
                        // exists at a time.
                        countdownMillis += 1000;


                        // Refreshes the clock label on every tick; the back paths write "00:00"
                        // directly when they zero countdownMillis.
                        mOrderCountDown.setText(DateUtils.formatClock(countdownMillis));

                        // The isFinishing guard keeps the popup from being attached to a window
                        // that is closing when the sixth minute arrives.
                        if (countdownMillis == 360000) { //等待满六分钟
                            if (!isFinishing()) {
                                showSwitchCarPopup();
                            }
                        }
                        // The next tick is scheduled only inside the running branch, which is how
                        // message 1 or a cleared flag ends the loop.
                        sendEmptyMessageDelayed(0, 1000);
                    }
                    break;
                case 1:
                    // The message only flips the flag; any pending tick sees false and stops
                    // rescheduling.
                    timerRunning = false; //计时器不再运行
                    break;
            }
        }
    };

    /**
     * Prices a trip from the route distance and a car's start price, start kilometres and
     * per-kilometre price. It also stores basePrice, baseKm and overPriceText for the fee-detail
     * screen and writes totalMoney and remoteMoney as side effects. It returns the total formatted
     * with "#.00". It must be called after searchDriveRoute has set distanceKm for the current
     * route.
     */
    private String calculateFare(double startPrice, double startKm, double pricePerKm){
        this.basePrice = startPrice;
        this.baseKm = startKm;
        this.overPriceText = new DecimalFormat("#0.00").format(pricePerKm);
        double totalKm = distanceKm;
        // Any fractional kilometre is charged as a whole one. For example, 40.3 becomes 41.3 here
        // and is truncated to 41 below, while an exact 12.0 has no remainder and stays 12.
        double modKm = totalKm % 1;
        boolean b = modKm > 0.0;
        if(b){//如果有小数
            totalKm = totalKm+1;
        }
        // Passing through Float and intValue drops the fraction, which completes the rounding up
        // started above.
        double roundedKm = new Float (totalKm).intValue();
        remoteMoney = 0;
        // The threshold works out to 35 km. Worked example with start price 10, 3 start km, 2 per
        // km and 41 rounded km: remoteMoney = (41-35)*2*2 = 24, the km beyond the threshold are 6,
        // and the price = 10 + (35-3)*2 + 6*2*2 = 98, returned as "98.00".
        if(roundedKm>(50-15)){
            remoteMoney = new Double((roundedKm-(50-15))*pricePerKm*2).intValue();
            roundedKm = (roundedKm-(50-15));
            startPrice = startPrice+(50-15-startKm)*pricePerKm+roundedKm*pricePerKm*2;
        }else {
            // Below the threshold, only the km beyond the start km are charged. For example, 12 km
            // with 3 start km at 2 per km gives 10 + 9*2 = 28. A trip within the start km pays the
            // start price alone.
            if(roundedKm>startKm){
                startPrice = startPrice+(roundedKm-startKm)*pricePerKm;
            }
        }
        // The unrounded double is kept for the order amount and fee detail; only the returned
        // label is formatted.
        totalMoney = startPrice;
        DecimalFormat df = new DecimalFormat("#.00");
        return df.format(startPrice);
    }

    @Override
    public void onReload() {

    }

    /**
     * Changes the whole activity window's alpha. Each popup sets 0.5 before it shows and restores
     * 1 in its dismiss listener, so every dismissal path brightens the screen again.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Redraws the map for a chosen route and starts the asynchronous route search that fills
     * distanceKm and later dismisses the loading dialog. carPosition and routePosition are passed
     * through to onRouteFinished. Both startPoint and endPoint must be set before the call.
     */
    private void showRouteMarkers(int carPosition, int routePosition) {
        // Clearing first removes the previous mode's markers before the two route markers are
        // added.
        baiduMap.clear();
        searchDriveRoute(carPosition, routePosition);
        // Centres on the plain average of the two coordinates at zoom 12. For example, points at
        // latitude 30.2 and 30.4 give 30.3.
        LatLng point = new LatLng((startPoint.latitude + endPoint.latitude) / 2, (startPoint.longitude + endPoint.longitude) / 2);

        MapStatus mapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(12)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(mapStatusUpdate);
        // The marker layouts are inflated without a parent and rendered to bitmaps by
        // BitmapDescriptorFactory.fromView, so the markers carry the layout's look but no live
        // views.
        View startView = LayoutInflater.from(this).inflate(R.layout.map_shuttle_start_point, null, false);
        View endView = LayoutInflater.from(this).inflate(R.layout.map_shuttle_end_point, null, false);

        BitmapDescriptor startBitmapDescriptor = BitmapDescriptorFactory.fromView(startView);
        BitmapDescriptor endBitmapDescriptor = BitmapDescriptorFactory.fromView(endView);


        MarkerOptions startMarkerOption = new MarkerOptions()
                .position(startPoint)
                .icon(startBitmapDescriptor);

        MarkerOptions endMarkerOption = new MarkerOptions()
                .position(endPoint)
                .icon(endBitmapDescriptor);

        baiduMap.addOverlay(startMarkerOption);
        baiduMap.addOverlay(endMarkerOption);
    }

    /**
     * Sends an order built by one of the order buttons and switches the screen into the waiting
     * state on success. map is kept in orderInfo for the cancel paths. orderMoney is the total
     * formatted with "#.00". Only the success callback changes the UI; onFinish is empty.
     */
    private void submitOrder(Map<String, Object> map, String orderMoney) {
        orderInfo = map;
        // The user id comes from SpUtils with "" as the default, so a missing login is sent as an
        // empty string.
        String userId = "" + SpUtils.get(this, "user_id", "");
        ResultSubscriber<Map<String, Object>> resultSubscriber = new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> t) {
                // The "atid" field becomes orderId. A missing field would become the text "null"
                // through string concatenation.
                orderId = "" + t.get("atid");
                mContentLayout.setVisibility(View.GONE);
                mOrderLayout.setVisibility(View.VISIBLE);
                mCancelLayout.setVisibility(View.GONE);
                // Shows carType when the user agreed to switch cars, and otherwise the car name
                // picked on the car screen.
                if (isSwitchCarAgreed) {
                    mOrderCarType.setText("正在为您预约" + carType + "专车");

                } else {
                    mOrderCarType.setText("正在为您预约" + carName + "专车");

                }
                // useTime was built as "<day> <hour><minute>", and the hour and minute labels hold
                // no spaces. Cutting after the last space therefore keeps "<day> " with its
                // trailing space; a value with no space at all leaves an empty day text.
                String useTime = "" + orderInfo.get("useTime");
                useTime = useTime.substring(0, useTime.lastIndexOf(" ") + 1);
                // totime holds the DateParser text from the time view's tag. The part from its
                // last space onward, space included, is shown as the waiting time.
                String toTime = "" + orderInfo.get("totime");
                toTime = toTime.substring(toTime.lastIndexOf(" "));
                mOrderDay.setText(useTime);

                mOrderTime.setText(toTime);
                mTittle.setText("等待应答");
                // The guard keeps a second submit during a wait from starting a second tick chain.
                if (!timerRunning) {
                    timerRunning = true;
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }

            @Override
            public void onFinish() {

            }
        };
        // Every map value is turned into text with "" + value, so an absent key is sent as the
        // word "null". The order amount fills three positions, and remoteMoney and carName come
        // from the last calculateFare call and car pick. The literal "1" and empty strings are
        // fixed by this call.
        httpApi.addShuttleOrder(resultSubscriber,
                userId,
                "" + map.get("type"),
                "" + map.get("shift"),
                "" + map.get("fromtime"),
                "" + map.get("totime"),
                "" + map.get("todep"),
                "" + map.get("tocity"),
                "" + map.get("toaddress"),
                "" + map.get("usename"),
                "" + map.get("usetel"),
                "" + map.get("cartype"),
                orderMoney + "",
                orderMoney + "",
                "1",
                "",
                orderMoney + "",
                "" + map.get("distance"),
                "" + map.get("flightArriveTime"),
                "" + map.get("startlat"),
                "" + map.get("startlon"),
                "" + map.get("endlat"),
                "" + map.get("endlon"),
                "",
                "",
                "",
                remoteMoney + "",
                carName
        );
    }

    /**
     * Rebuilds the hour labels. For today it starts one hour ahead, or two when past minute 50.
     * For example, 14:55 gives 16点 to 23点. At 22:55 the value stays 23, so only 23点 remains. At
     * 23:20 it becomes 24 and wraps to 0, listing every hour; initUseTimeOptions moves the first
     * day to tomorrow in that case.
     */
    private void initHourOptions(boolean isCurrentDay) {
        hourOptions = new ArrayList<>();
        if (isCurrentDay) {

            int currentHour = DateUtils.getHour();
            currentHour += 1;
            // The extra hour skips a slot that would have no minute left. The bound stops it at
            // 23, so the list is never empty.
            if (DateUtils.getMinute() > 50 && currentHour < 23) {
                currentHour += 1;
            }

            // The modulo makes hour 24 start the list at 0 instead of producing an empty range.
            for (int i = currentHour % 24; i < 24; i++) {
                hourOptions.add(i + "点");
            }
        } else {
            for (int i = 0; i < 24; i++) {
                hourOptions.add(i + "点");
            }
            // This also appends six "N0分" labels to the existing minuteOptions list. Every caller
            // runs initMinuteOptions right afterwards, which replaces that list.
            for (int i = 0; i < 6; i++) {
                minuteOptions.add(i + "0分");
            }
        }
    }

    /**
     * Builds the ten-minute labels "00分" to "50分". When both flags are true it starts at the
     * current minute rounded up to the next ten. For example, minute 37 gives 40分 and 50分, minute
     * 50 gives only 50分, and minute 0 gives all six. The confirm button parses the first two
     * characters of the chosen label.
     */
    private void initMinuteOptions(boolean isCurrentDay, boolean isCurrentHour, int currentMinute) {
        minuteOptions = new ArrayList<>();
        if (isCurrentDay && isCurrentHour) {

            // This is the ceiling of minute / 10: 37 gives 4 and 41 gives 5, while 40 gives
            // exactly 4.
            int currentCount = currentMinute % 10 > 0 ? currentMinute / 10 + 1 : currentMinute / 10;

            // Minutes 51 to 59 round up to 6, one past the last slot; subtracting 6 wraps to 0, so
            // all six labels are offered instead of none.
            if (currentCount > 5) {
                currentCount = currentCount - 6;
            }
            for (int i = currentCount; i < 6; i++) {
                minuteOptions.add(i + "0分");
            }
        } else {
            for (int i = 0; i < 6; i++) {
                minuteOptions.add(i + "0分");
            }
        }
    }

    /**
     * Despite its name, this is the one-time setup that onCreate calls after binding. It
     * configures the map at zoom 18 with scale and zoom controls hidden, fills the arrive-minute
     * list and creates the loading dialog. It also loads the rider's mobile number and creates the
     * API client that all later requests use.
     */
    private void onBack() {
        baiduMap = mMapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
        // The child at index 1 is hidden only when it is an ImageView or ZoomControls, so a
        // different view layout in the map leaves the map untouched.
        View childView = mMapView.getChildAt(1);
        if (childView != null && (childView instanceof ImageView || childView instanceof ZoomControls)) {
            childView.setVisibility(View.INVISIBLE);
        }
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);
        initArriveMinuteOptions();
        loadingDialog = new LoadingDialog(this);
        riderMobile=""+SpUtils.get(this, "user_mobile", "");
        httpApi = new RentCarApi(this);
    }


    /**
     * Runs an AMap drive search between the two points and stores the summed distance and duration
     * in distanceKm and durationMinutes. When the search fails or returns no paths, it falls back
     * to straight-line distance. The callback then calls onRouteFinished and dismisses the loading
     * dialog that the destination results showed. Points are passed through CoordConverter first
     * because the search takes AMap LatLonPoint values, not Baidu LatLng.
     */
    private void searchDriveRoute(int carPosition, int routePosition) {
        LatLngPair startLatLngPair = CoordConverter.convert(startPoint.latitude, startPoint.longitude);
        LatLonPoint startLatLonPoint = new LatLonPoint(startLatLngPair.getLatitude(), startLatLngPair.getLongitude());
        LatLngPair endLatLngPair = CoordConverter.convert(endPoint.latitude, endPoint.longitude);
        LatLonPoint endLatLonPoint = new LatLonPoint(endLatLngPair.getLatitude(), endLatLngPair.getLongitude());
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                // Only errorCode 1000 uses the returned paths; any other code goes to the
                // straight-line estimate, so a distance is always produced.
                if (errorCode == 1000) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null) {

                        List<DrivePath> drivePaths = driveRouteResult.getPaths();
                        distanceKm = 0;
                        durationMinutes = 0;
                        // Every returned path is added to the totals, so a result with several
                        // paths gives their combined distance and duration. Both totals are zeroed
                        // first, so each search replaces the last one.
                        for (int i = 0; i < drivePaths.size(); i++) {
                            DrivePath drivePath = drivePaths.get(i);
                            distanceKm += drivePath.getDistance();
                            durationMinutes += drivePath.getDuration();
                        }
                        // Dividing by 1000 and 60 gives the kilometre and minute units that
                        // calculateFare and the fee detail expect. For example, 12500 and 1500
                        // become 12.5 km and 25 minutes.
                        distanceKm /= 1000;
                        durationMinutes /= 60;
                        Log.e("distance1", "" + distanceKm);
                    } else {
                        // 无路线时按直线距离估算
                        com.amap.api.maps.model.LatLng startLatLng = new com.amap.api.maps.model.LatLng(startLatLonPoint.getLatitude(), startLatLonPoint.getLongitude());
                        com.amap.api.maps.model.LatLng endLatLng = new com.amap.api.maps.model.LatLng(endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude());

                        // calculateLineDistance works on the converted AMap points. It gives a
                        // distance in metres, and dividing by 1000 turns it into kilometres like
                        // the path branch.
                        distanceKm = AMapUtils.calculateLineDistance(startLatLng, endLatLng) / 1000;
                        // distanceKm / 60 * 60 is the distance itself, truncated, so the estimate
                        // is one minute per kilometre. For example, 12.7 km gives 12 minutes.
                        durationMinutes = new Float(distanceKm / 60 * 60).intValue();
                        Log.e("distance2", "" + distanceKm);
                    }
                } else {
                    com.amap.api.maps.model.LatLng startLatLng = new com.amap.api.maps.model.LatLng(startLatLonPoint.getLatitude(), startLatLonPoint.getLongitude());
                    com.amap.api.maps.model.LatLng endLatLng = new com.amap.api.maps.model.LatLng(endLatLonPoint.getLatitude(), endLatLonPoint.getLongitude());

                    distanceKm = AMapUtils.calculateLineDistance(startLatLng, endLatLng) / 1000;
                    durationMinutes = new Float(distanceKm / 60 * 60).intValue();
                    Log.e("distance3", "" + distanceKm);
                }
                // Both branches reach this point, so the dialog shown before showRouteMarkers is
                // always dismissed once the search answers.
                onRouteFinished(carPosition, routePosition);
                loadingDialog.dismiss();
            }

            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatLonPoint, endLatLonPoint);
        // Drive mode 0 with no waypoints, no avoided areas and an empty avoided-road string; the
        // answer arrives in onDriveRouteSearched above.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");
        routeSearch.calculateDriveRouteAsyn(query);
    }

    /**
     * Receives the car index (0 to 3, in the order of the MPV, dlx, deluxe and mt toggles) and the
     * route index (1 airplane, 2 train, 3 other). It is called when a route search finishes and
     * whenever a car toggle is tapped.
     */
    private void onRouteFinished(int carPosition, int routePosition) {
    }

    /**
     * Shows the device position from CityConfig. It clears the map, centres at zoom 18 and drops
     * the zdwz marker there. It is used when the start point is the current location and when the
     * location broadcast reports a fresh fix.
     */
    private void switchIdentity() {
        baiduMap.clear();

        Log.e("dsds", CityConfig.latitude + "," + CityConfig.longitude);

        LatLng point = new LatLng(CityConfig.latitude, CityConfig.longitude);
        MapStatus mapStatus = new MapStatus.Builder()
                .target(point)
                .zoom(18)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(mapStatusUpdate);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.zdwz);
        MarkerOptions markerOption = new MarkerOptions()
                .position(point)
                .icon(bitmapDescriptor);
        baiduMap.addOverlay(markerOption);
    }

    /**
     * Centres the map on startPoint at zoom 16 with the start-point marker. It is used whenever
     * the start point changes away from the current location. startPoint must be non-null.
     */
    private void onIdentityChanged() {
        baiduMap.clear();
        MapStatus mapStatus = new MapStatus.Builder()
                .target(startPoint)
                .zoom(16)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        baiduMap.setMapStatus(mapStatusUpdate);
        View view = LayoutInflater.from(this).inflate(R.layout.map_shuttle_start_point, null, false);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
        MarkerOptions markerOption = new MarkerOptions()
                .position(startPoint)
                .icon(bitmapDescriptor);
        baiduMap.addOverlay(markerOption);
    }

    /**
     * Nine choices from "10" to "90". The confirm button appends "分钟" to the chosen entry for the
     * arrive-time label.
     */
    private void initArriveMinuteOptions() {
        arriveMinuteOptions = new ArrayList<>();
        arriveMinuteOptions.add("10");
        arriveMinuteOptions.add("20");
        arriveMinuteOptions.add("30");
        arriveMinuteOptions.add("40");
        arriveMinuteOptions.add("50");
        arriveMinuteOptions.add("60");
        arriveMinuteOptions.add("70");
        arriveMinuteOptions.add("80");
        arriveMinuteOptions.add("90");
    }

    /**
     * Shows a one-wheel popup for the arrive-time offset. It opens on arriveMinuteIndex, and on
     * confirm it writes the label and stores the new index. The dimmed backdrop view, cancel and
     * confirm all dismiss it, and the dismiss listener restores the window alpha.
     */
    private void showArriveTimePopup(final int type) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_shuttle_arrive_time_select, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        // A background drawable together with setFocusable lets the back key and outside touches
        // close the popup, and each closing goes through the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        View viewDouble = popupView.findViewById(R.id.shuttle_arrive_time_select_view);
        TextView cancel = (TextView) popupView.findViewById(R.id.shuttle_arrive_time_select_cancel);
        TextView confirm = (TextView) popupView.findViewById(R.id.shuttle_arrive_time_select_confirm);
        final WheelView wheelView = (WheelView) popupView.findViewById(R.id.shuttle_arrive_time_select_wheel);
        wheelView.setData(arriveMinuteOptions);
        wheelView.setDefault(arriveMinuteIndex);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This label is later sent as "flightArriveTime" in "接机" orders, so its text is
                // the value submitted.
                mAirplaneOrderTime.setText(wheelView.getSelectedText() + "分钟");
                arriveMinuteIndex = wheelView.getSelected();
                popupWindow.dismiss();
            }
        });
        viewDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(mMapView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Lists three consecutive days starting today, or tomorrow from 23:00 on, to match the hour
     * list that wraps past midnight. It fills the day labels and their start-of-day milliseconds
     * in the same order, so one index addresses both lists.
     */
    private void initUseTimeOptions() {
        int firstDay = DateUtils.getHour() >= 23 ? 1 : 0;
        dayOptions = new ArrayList<>();
        dayOptions.add(DateUtils.formatDateWithWeekday(firstDay));
        dayOptions.add(DateUtils.formatDateWithWeekday(firstDay + 1));
        dayOptions.add(DateUtils.formatDateWithWeekday(firstDay + 2));

        timeMillisList = new ArrayList<>();
        timeMillisList.add(DateUtils.getMillisAfterDays(firstDay));
        timeMillisList.add(DateUtils.getMillisAfterDays(firstDay + 1));
        timeMillisList.add(DateUtils.getMillisAfterDays(firstDay + 2));
    }

    /**
     * Shows the day, hour and minute wheels. Changing the day or hour rebuilds the lists below it.
     * Confirm turns the choice into display text plus a DateParser timestamp tag on the views
     * chosen by type: 1 airplane send, 2 train access, 3 train send, 4 airplane access, 5 booking.
     * The caller must fill dayOptions, hourOptions and minuteOptions first.
     */
    private void showUseTimePopup(final int type) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_shuttle_use_car_time_select, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        View viewDouble = popupView.findViewById(R.id.shuttle_use_car_time_select_view);
        TextView cancel = (TextView) popupView.findViewById(R.id.shuttle_use_car_time_select_cancel);
        TextView confirm = (TextView) popupView.findViewById(R.id.shuttle_use_car_time_select_confirm);
        final WheelView dayWheelView = (WheelView) popupView.findViewById(R.id.shuttle_use_car_time_select_day_wheel);
        final WheelView hourWheelView = (WheelView) popupView.findViewById(R.id.shuttle_use_car_time_select_hour_wheel);
        final WheelView minuteWheelView = (WheelView) popupView.findViewById(R.id.shuttle_use_car_time_select_minute_wheel);
        dayWheelView.setData(dayOptions);
        // A stored index of 0 leaves each wheel at the initial selection WheelView gives after
        // setData.
        if (dayIndex != 0) {
            dayWheelView.setDefault(dayIndex);
        }
        hourWheelView.setData(hourOptions);
        if (hourIndex != 0) {
            hourWheelView.setDefault(hourIndex);
        }
        minuteWheelView.setData(minuteOptions);
        if (minuteIndex != 0) {
            minuteWheelView.setDefault(minuteIndex);
        }
        // Day position 0 uses the clock-filtered lists and any other day offers all hours and
        // minutes. Both wheels go back to their first entry and the stored indices are zeroed, so
        // they cannot point past the end of the new, possibly shorter, lists.
        dayWheelView.setOnSelectListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected(int position, String text) {
                if (position == 0) {
                    initHourOptions(true);
                    initMinuteOptions(true, true, DateUtils.getMinute());
                } else {
                    initHourOptions(false);
                    initMinuteOptions(false, false, DateUtils.getMinute());
                }
                hourWheelView.setData(hourOptions);
                hourWheelView.setDefault(0);
                minuteWheelView.setData(minuteOptions);
                minuteWheelView.setDefault(0);
                hourIndex = 0;
                minuteIndex = 0;
            }

            @Override
            public void onSelecting(int position, String text) {

            }
        });
        // Only the first hour of the first day limits minutes to the current ten-minute slot
        // onward; any other hour lists all six.
        hourWheelView.setOnSelectListener(new WheelView.OnWheelSelectListener() {
            @Override
            public void onSelected(int position, String text) {
                if (dayWheelView.getSelected() == 0 && position == 0) {
                    initMinuteOptions(true, true, DateUtils.getMinute());
                } else {
                    initMinuteOptions(false, false, DateUtils.getMinute());
                }
                minuteWheelView.setData(minuteOptions);
                minuteWheelView.setDefault(0);
                minuteIndex = 0;
            }

            @Override
            public void onSelecting(int position, String text) {

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The indices are saved before the switch so that reopening the popup restores this
        // choice. dayIndex also selects the timestamp from timeMillisList.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dayIndex = dayWheelView.getSelected();
                hourIndex = hourWheelView.getSelected();
                minuteIndex = minuteWheelView.getSelected();
                switch (type) {
                    case 1:
                        mAirplaneSendContentUseTime.setTextColor(getResources().getColor(R.color.black));
                        mAirplaneSendContentUseTime.setText(dayWheelView.getSelectedText() + " " + hourWheelView.getSelectedText() + minuteWheelView.getSelectedText());
                        mAirplaneOrderUseTime.setTextColor(getResources().getColor(R.color.black));
                        mAirplaneOrderUseTime.setText(dayWheelView.getSelectedText() + " " + hourWheelView.getSelectedText() + minuteWheelView.getSelectedText());
                        // The tag combines the day's milliseconds, the hour parsed from the text
                        // before "点" and the first two characters of the minute label. For
                        // example, "9点" and "30分" give 9 and 30. Order maps read this tag as
                        // "totime".
                        mAirplaneOrderUseTime.setTag(DateParser.formatDateTime(timeMillisList.get(dayIndex), Integer.parseInt(hourWheelView.getSelectedText().substring(0, hourWheelView.getSelectedText().indexOf("点"))), Integer.parseInt(minuteWheelView.getSelectedText().substring(0, 2))));
                        break;
                    case 2:
                        mTrainAccessContentUseTime.setTextColor(getResources().getColor(R.color.black));
                        mTrainAccessContentUseTime.setText(dayWheelView.getSelectedText() + " " + hourWheelView.getSelectedText() + minuteWheelView.getSelectedText());

                        // The shared train order row mirrors the train access choice, so the train
                        // order button sees the time whichever content panel set it.
                        mTrainOrderUseTime.setText(dayWheelView.getSelectedText() + " " + hourWheelView.getSelectedText() + minuteWheelView.getSelectedText());
                        mTrainOrderUseTime.setTag(DateParser.formatDateTime(timeMillisList.get(dayIndex), Integer.parseInt(hourWheelView.getSelectedText().substring(0, hourWheelView.getSelectedText().indexOf("点"))), Integer.parseInt(minuteWheelView.getSelectedText().substring(0, 2))));

                        break;
                    case 3:
                        mTrainSendContentUseTime.setTextColor(getResources().getColor(R.color.black));
                        mTrainSendContentUseTime.setText(dayWheelView.getSelectedText() + " " + hourWheelView.getSelectedText() + minuteWheelView.getSelectedText());

                        mTrainOrderUseTime.setText(dayWheelView.getSelectedText() + " " + hourWheelView.getSelectedText() + minuteWheelView.getSelectedText());
                        mTrainOrderUseTime.setTag(DateParser.formatDateTime(timeMillisList.get(dayIndex), Integer.parseInt(hourWheelView.getSelectedText().substring(0, hourWheelView.getSelectedText().indexOf("点"))), Integer.parseInt(minuteWheelView.getSelectedText().substring(0, 2))));

                        break;
                    case 4:
                        mAirplaneAccessContentUseTime.setTextColor(getResources().getColor(R.color.black));
                        mAirplaneAccessContentUseTime.setText(dayWheelView.getSelectedText() + " " + hourWheelView.getSelectedText() + minuteWheelView.getSelectedText());
                        // Only the airplane access view gets the tag here; the "接机" order reads
                        // its "totime" from this view, not from mAirplaneOrderUseTime.
                        mAirplaneAccessContentUseTime.setTag(DateParser.formatDateTime(timeMillisList.get(dayIndex), Integer.parseInt(hourWheelView.getSelectedText().substring(0, hourWheelView.getSelectedText().indexOf("点"))), Integer.parseInt(minuteWheelView.getSelectedText().substring(0, 2))));
                        break;
                    case 5:
                        mOtherUseTime.setTextColor(getResources().getColor(R.color.black));
                        mOtherUseTime.setText(dayWheelView.getSelectedText() + " " + hourWheelView.getSelectedText() + minuteWheelView.getSelectedText());

                        mOtherOrderUseTime.setText(dayWheelView.getSelectedText() + " " + hourWheelView.getSelectedText() + minuteWheelView.getSelectedText());
                        mOtherOrderUseTime.setTag(DateParser.formatDateTime(timeMillisList.get(dayIndex), Integer.parseInt(hourWheelView.getSelectedText().substring(0, hourWheelView.getSelectedText().indexOf("点"))), Integer.parseInt(minuteWheelView.getSelectedText().substring(0, 2))));

                        break;
                }
                popupWindow.dismiss();
            }
        });
        viewDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(mMapView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Asks the server for this order's state after the user agrees to switch cars. "系统派发中" leaves
     * the wait running. Any other description stops the clock, opens the order detail with an
     * empty state, shows the description and closes this screen. Errors and completion are
     * ignored, so a failed query leaves the wait unchanged.
     */
    private void checkOrderDispatch() {
        httpApi.queryShuttleOrderState(new rx.Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                Map<String, Object> map = (Map<String, Object>) o;
                // The description's text, not a code, decides the branch; a missing field becomes
                // the text "null" and takes the default branch.
                switch ("" + map.get("describe")) {
                    case "系统派发中":
                        break;
                    default:
                        handler.sendEmptyMessage(1);
                        Intent intent = new Intent(ShuttleActivity.this, OrderRiderShuttleDetailActivity.class);
                        intent.putExtra("state", "");
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        Toast.makeText(ShuttleActivity.this, "" + map.get("describe"), Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                }

            }
        }, orderId);
    }

    /**
     * Cancels the pending order as the "user" role. On success it stops the clock and shows the
     * cancelled panel filled from orderInfo. orderId and orderInfo must come from an earlier
     * submitOrder success.
     */
    private void cancelOrder() {
        ResultSubscriber<Map<String, Object>> resultSubscriber = new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> t) {
                timerRunning = false;
                handler.sendEmptyMessage(1);
                mContentLayout.setVisibility(View.GONE);
                mOrderLayout.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.VISIBLE);
                mTittle.setText("行程结束");
                mCancelUseTime.setText("" + orderInfo.get("useTime"));
                mCancelDeparture.setText("" + orderInfo.get("todep"));
                mCancelDestination.setText("" + orderInfo.get("toaddress"));
            }

            @Override
            public void onFinish() {

            }
        };
        String userId = SpUtils.get(this, "user_id", "") + "";
        httpApi.cancelShuttleOrder(resultSubscriber, orderId, userId, "user", "", "");
    }

    /**
     * Opens after six minutes of waiting and names the car that was not booked. Both cancel and
     * continue keep the wait going without a switch. Agree records consent and immediately queries
     * the order state through checkOrderDispatch. The clock keeps running in all three cases.
     */
    private void showSwitchCarPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_shuttle_switch_car, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        ImageView cancel = (ImageView) popupView.findViewById(R.id.shuttle_switch_car_cancel);
        TextView content = (TextView) popupView.findViewById(R.id.shuttle_switch_car_content);
        TextView cont = (TextView) popupView.findViewById(R.id.shuttle_switch_car_continue);
        TextView agree = (TextView) popupView.findViewById(R.id.shuttle_switch_car_agree);
        content.setText("抱歉，没有预约到您要的" + carName);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSwitchCarAgreed = false;
                popupWindow.dismiss();
            }
        });
        cont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSwitchCarAgreed = false;
                popupWindow.dismiss();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSwitchCarAgreed = true;
                checkOrderDispatch();
                popupWindow.dismiss();
            }
        });
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(mMapView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Slides mLayout up into place: translationY animates from the given offset, converted from dp
     * to pixels, back to 0 over 500 ms with deceleration.
     */
    public void slideUpLayout(int offsetDp) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLayout, "translationY", DensityUtil.dip2px(this, offsetDp), 0);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        animator.start();
    }

    /**
     * Performs the same slide-in as slideUpLayout. When the animation starts, it also shows the
     * airplane tab on its access row: if the airplane panel was hidden, the train panels and the
     * send row are hidden; otherwise only the access and send rows are swapped.
     */
    public void showSwitchPanel(int offsetDp) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLayout, "translationY", DensityUtil.dip2px(this, offsetDp), 0);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The visibility switch happens at animation start, so the panel already shows its
                // final content while it slides.
                if (mAirplaneSwitchLayout.getVisibility() == View.GONE) {
                    mAirplaneSwitchLayout.setVisibility(View.VISIBLE);
                    mTrainSwitchLayout.setVisibility(View.GONE);

                    mAirplaneAccessLine.setVisibility(View.VISIBLE);
                    mAirplaneSendLine.setVisibility(View.GONE);
                    mAirplaneAccessContentLayout.setVisibility(View.VISIBLE);
                    mAirplaneSendContentLayout.setVisibility(View.GONE);
                    mTrainAccessContentLayout.setVisibility(View.GONE);
                    mTrainSendContentLayout.setVisibility(View.GONE);
                } else {
                    mAirplaneAccessContentLayout.setVisibility(View.VISIBLE);
                    mAirplaneSendContentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Slides mLayout down by the offset, then snaps it back to 0 when the animation ends, and sets
     * the airplane access row visible at the start exactly as showSwitchPanel does.
     */
    public void hideSwitchPanel(int offsetDp) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLayout, "translationY", 0, DensityUtil.dip2px(this, offsetDp));
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                Log.e("dsds", "" + animation.getAnimatedValue());
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (mAirplaneSwitchLayout.getVisibility() == View.GONE) {
                    mAirplaneSwitchLayout.setVisibility(View.VISIBLE);
                    mTrainSwitchLayout.setVisibility(View.GONE);

                    mAirplaneAccessLine.setVisibility(View.VISIBLE);
                    mAirplaneSendLine.setVisibility(View.GONE);
                    mAirplaneAccessContentLayout.setVisibility(View.VISIBLE);
                    mAirplaneSendContentLayout.setVisibility(View.GONE);
                    mTrainAccessContentLayout.setVisibility(View.GONE);
                    mTrainSendContentLayout.setVisibility(View.GONE);
                } else {
                    mAirplaneAccessContentLayout.setVisibility(View.VISIBLE);
                    mAirplaneSendContentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting to 0 puts the layout back in its resting place. Without it, the panel
                // would stay shifted down after every hide.
                mLayout.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Plays the same slide-down-and-snap-back as hideSwitchPanel without changing any visibility.
     * The tab handlers use it when leaving the airplane access row after a flight was chosen.
     */
    public void slideOutLayout(int offsetDp) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mLayout, "translationY", 0, DensityUtil.dip2px(this, offsetDp));
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                Log.e("dsds", "" + animation.getAnimatedValue());
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mLayout.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Receives every picker result by request code. Flight is 1. Departure results are 3, 5, 7 and
     * 13; destination results are 2, 4, 6, 8 and 14. Rider results are 9, 11 and 15, and car
     * results are 10, 12 and 16. Each branch runs only for RESULT_OK with data. Destination
     * branches open their order panel, reset the car toggles and start the route search; departure
     * branches only move startPoint and redraw.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK && data != null) {
                    mAirplaneAccessContentFightNoBeforeLayout.setVisibility(View.GONE);
                    mAirplaneAccessContentFightNoAfterLayout.setVisibility(View.VISIBLE);
                    // The flight screen returns a serializable map with "no", "index", "date" and
                    // "time". "index" is kept as the number view's tag so it can be handed back on
                    // the next visit.
                    Map<String, String> map = (Map<String, String>) data.getSerializableExtra("map");
                    mAirplaneAccessContentFightNo.setText(map.get("no"));
                    mAirplaneAccessContentFightNo.setTag(map.get("index"));
                    flightDate = map.get("date") + "";
                    mAirplaneAccessContentFightInfo.setText(map.get("time") + "起飞 目的地 杭州萧山国际机场");

                    mAirplaneAccessContentDestinationLayout.setVisibility(View.VISIBLE);
                    mAirplaneAccessContentUseTimeLayout.setVisibility(View.VISIBLE);
                    // The flight choice switches the airplane tab to the fixed start coordinate
                    // for the rest of the activity, as isAirportRoute is never cleared here.
                    isAirportRoute = true;

                    startPoint = new LatLng(30.241497, 120.443764);
                    departureAddress = "萧山国际机场";
                    onIdentityChanged();

                }
                break;
            case 2:
                if (resultCode == RESULT_OK && data != null) {
                    // The "接机" destination panel shows the arrive-time row and hides the use-time
                    // row, because that order takes its time from the access content view.
                    endPoint = data.getParcelableExtra("point");

                    destinationAddress = data.getStringExtra("address");

                    mLayout.setVisibility(View.GONE);
                    mAirplaneOrderLayout.setVisibility(View.VISIBLE);

                    mAirplaneOrderTimeLayout.setVisibility(View.VISIBLE);
                    mAirplaneOrderUseTimeLayout.setVisibility(View.GONE);

                    airplaneOrderVisible = true;
                    mAirplaneOrderTime.setText("10分钟");
                    mAirplaneOrderName.setText("换乘车人");
                    riderMobile=""+SpUtils.get(this,"user_mobile","");
                    // The MPV toggle is drawn as selected and the others as unselected, which
                    // matches the car index 0 passed to showRouteMarkers below.
                    mAirplaneOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                    mAirplaneOrderMpvText.setTextColor(getResources().getColor(R.color.white));
                    mAirplaneOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mAirplaneOrderDlxText.setTextColor(getResources().getColor(R.color.black));
                    mAirplaneOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mAirplaneOrderDeluxeText.setTextColor(getResources().getColor(R.color.black));
                    mAirplaneOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mAirplaneOrderMtText.setTextColor(getResources().getColor(R.color.black));
                    // The dialog is shown before the asynchronous search and dismissed in its
                    // callback, which blocks car selection until distanceKm is fresh.
                    loadingDialog.show();
                    showRouteMarkers(0, 1);
                }
                break;
            case 3:
                if (resultCode == RESULT_OK && data != null) {
                    // The "送机" departure only moves the start point and redraws; pricing waits for
                    // the airport destination in code 4.
                    departureAddress = data.getStringExtra("address");
                    mAirplaneSendContentDeparture.setText(data.getStringExtra("address"));
                    startPoint = data.getParcelableExtra("point");
                    onIdentityChanged();
                }
                break;
            case 4:
                if (resultCode == RESULT_OK && data != null) {
                    // Same as code 2 except that the use-time row is shown instead of the
                    // arrive-time row, because "送机" orders require a chosen use time.
                    endPoint = data.getParcelableExtra("point");
                    destinationAddress = data.getStringExtra("address");
                    mLayout.setVisibility(View.GONE);
                    mAirplaneOrderLayout.setVisibility(View.VISIBLE);
                    mAirplaneOrderTimeLayout.setVisibility(View.GONE);
                    mAirplaneOrderUseTimeLayout.setVisibility(View.VISIBLE);

                    airplaneOrderVisible = true;
                    mAirplaneOrderTime.setText("10分钟");
                    mAirplaneOrderName.setText("换乘车人");
                    riderMobile=""+SpUtils.get(this,"user_mobile","");
                    mAirplaneOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                    mAirplaneOrderMpvText.setTextColor(getResources().getColor(R.color.white));
                    mAirplaneOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mAirplaneOrderDlxText.setTextColor(getResources().getColor(R.color.black));
                    mAirplaneOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mAirplaneOrderDeluxeText.setTextColor(getResources().getColor(R.color.black));
                    mAirplaneOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mAirplaneOrderMtText.setTextColor(getResources().getColor(R.color.black));
                    loadingDialog.show();
                    showRouteMarkers(0, 1);

                }
                break;
            case 5:
                if (resultCode == RESULT_OK && data != null) {
                    startPoint = data.getParcelableExtra("point");
                    mTrainAccessContentDeparture.setTextColor(getResources().getColor(R.color.black));
                    mTrainAccessContentDeparture.setText(data.getStringExtra("address"));
                    // The LatLng is stored as the view's tag so that returning to the train access
                    // row can restore this start point without a new pick.
                    mTrainAccessContentDeparture.setTag(startPoint);
                    departureAddress = data.getStringExtra("address");
                    onIdentityChanged();
                }
                break;
            case 6:
                if (resultCode == RESULT_OK && data != null) {
                    endPoint = data.getParcelableExtra("point");
                    destinationAddress = data.getStringExtra("address");
                    mLayout.setVisibility(View.GONE);
                    mTrainOrderLayout.setVisibility(View.VISIBLE);
                    trainOrderVisible = true;
                    mTrainOrderName.setText("换乘车人");
                    riderMobile=""+SpUtils.get(this,"user_mobile","");
                    mTrainOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                    mTrainOrderMpvText.setTextColor(getResources().getColor(R.color.white));
                    mTrainOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mTrainOrderDlxText.setTextColor(getResources().getColor(R.color.black));
                    mTrainOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mTrainOrderDeluxeText.setTextColor(getResources().getColor(R.color.black));
                    mTrainOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mTrainOrderMtText.setTextColor(getResources().getColor(R.color.black));
                    loadingDialog.show();
                    showRouteMarkers(0, 2);
                }
                break;
            case 7:
                if (resultCode == RESULT_OK && data != null) {
                    mTrainSendContentDeparture.setText(data.getStringExtra("address"));
                    startPoint = data.getParcelableExtra("point");
                    departureAddress = data.getStringExtra("address");
                    onIdentityChanged();
                }
                break;
            case 8:
                if (resultCode == RESULT_OK && data != null) {
                    endPoint = data.getParcelableExtra("point");
                    destinationAddress = data.getStringExtra("address");
                    mLayout.setVisibility(View.GONE);
                    mTrainOrderLayout.setVisibility(View.VISIBLE);

                    trainOrderVisible = true;
                    mTrainOrderName.setText("换乘车人");
                    riderMobile=""+SpUtils.get(this,"user_mobile","");
                    mTrainOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                    mTrainOrderMpvText.setTextColor(getResources().getColor(R.color.white));
                    mTrainOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mTrainOrderDlxText.setTextColor(getResources().getColor(R.color.black));
                    mTrainOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mTrainOrderDeluxeText.setTextColor(getResources().getColor(R.color.black));
                    mTrainOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mTrainOrderMtText.setTextColor(getResources().getColor(R.color.black));
                    loadingDialog.show();
                    showRouteMarkers(0, 2);
                }
                break;
            case 9:
                if (resultCode == RESULT_OK && data != null) {
                    // The rider screen returns name and mobile. A returned name equal to "换乘车人"
                    // would still be sent as "自己".
                    riderName = data.getStringExtra("name");
                    riderMobile = data.getStringExtra("mobile");
                    mAirplaneOrderName.setText(riderName);
                }
                break;
            case 10:
                if (resultCode == RESULT_OK && data != null) {
                    // The car screen returns the selected map, its position, its name and the
                    // whole list. The list and position are kept so the next visit opens on the
                    // same car.
                    Map<String, Object> map = (Map<String, Object>) data.getSerializableExtra("map");
                    carPosition = data.getIntExtra("position", 0);
                    carType = data.getStringExtra("name");
                    carList = (List<Map<String, Object>>) data.getSerializableExtra("list");
                    carName = "" + map.get("carname");
                    String temp0 = "" + map.get("money");
                    // "money" must be a whole number, optionally written with ".00", because only
                    // that suffix is removed before Integer.parseInt, which rejects any other
                    // fraction. For example, "15.00" becomes 15.
                    temp0 = temp0.replace(".00", "");
                    int money = Integer.parseInt(temp0);
                    int kilometre = Integer.parseInt("" + map.get("kilometre"));
                    double lowerPrice = Double.parseDouble("" + map.get("minmoney"));
                    mAirplaneOrderCar.setText(carName);
                    // Passes money as the start price, "kilometre" as the start km and "minmoney"
                    // as the per-km price. The label shows the returned string, while totalMoney
                    // keeps the number used for the order.
                    mAirplaneOrderMoney.setText(calculateFare(money,kilometre, lowerPrice));
                }
                break;
            case 11:
                if (resultCode == RESULT_OK && data != null) {
                    riderName = data.getStringExtra("name");
                    riderMobile = data.getStringExtra("mobile");
                    mTrainOrderName.setText(riderName);
                }
                break;
            case 12:
                if (resultCode == RESULT_OK && data != null) {
                    Map<String, Object> map = (Map<String, Object>) data.getSerializableExtra("map");
                    carPosition = data.getIntExtra("position", 0);
                    carType = data.getStringExtra("name");
                    carList = (List<Map<String, Object>>) data.getSerializableExtra("list");
                    carName = "" + map.get("carname");
                    String temp0 = "" + map.get("money");
                    temp0 = temp0.replace(".00", "");
                    int money = Integer.parseInt(temp0);
                    int kilometre = Integer.parseInt("" + map.get("kilometre"));
                    double lowerPrice = Double.parseDouble("" + map.get("minmoney"));
                    mTrainOrderCar.setText(carName);
                    mTrainOrderMoney.setText(calculateFare(money,kilometre, lowerPrice));
                }
                break;
            case 13:
                if (resultCode == RESULT_OK && data != null) {
                    mOtherDeparture.setText(data.getStringExtra("address"));
                    mOtherDeparture.setTextColor(getResources().getColor(R.color.black));
                    startPoint = data.getParcelableExtra("point");
                    departureAddress = data.getStringExtra("address");
                    onIdentityChanged();
                }
                break;
            case 14:
                if (resultCode == RESULT_OK && data != null) {
                    endPoint = data.getParcelableExtra("point");
                    destinationAddress = data.getStringExtra("address");
                    mLayout.setVisibility(View.GONE);
                    mOtherOrderLayout.setVisibility(View.VISIBLE);

                    otherOrderVisible = true;
                    mOtherOrderName.setText("换乘车人");
                    riderMobile=""+SpUtils.get(this,"user_mobile","");
                    mOtherOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                    mOtherOrderMpvText.setTextColor(getResources().getColor(R.color.white));
                    mOtherOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mOtherOrderDlxText.setTextColor(getResources().getColor(R.color.black));
                    mOtherOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mOtherOrderDeluxeText.setTextColor(getResources().getColor(R.color.black));
                    mOtherOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                    mOtherOrderMtText.setTextColor(getResources().getColor(R.color.black));
                    loadingDialog.show();
                    showRouteMarkers(0, 3);
                }
                break;
            case 15:
                if (resultCode == RESULT_OK && data != null) {
                    riderName = data.getStringExtra("name");
                    riderMobile = data.getStringExtra("mobile");
                    mOtherOrderName.setText(riderName);
                }
                break;
            case 16:
                if (resultCode == RESULT_OK && data != null) {
                    Map<String, Object> map = (Map<String, Object>) data.getSerializableExtra("map");
                    carPosition = data.getIntExtra("position", 0);
                    carType = data.getStringExtra("name");
                    carList = (List<Map<String, Object>>) data.getSerializableExtra("list");
                    carName = "" + map.get("carname");
                    String temp0 = "" + map.get("money");
                    temp0 = temp0.replace(".00", "");
                    int money = Integer.parseInt(temp0);
                    int kilometre = Integer.parseInt("" + map.get("kilometre"));
                    double lowerPrice = Double.parseDouble("" + map.get("minmoney"));
                    mOtherOrderCar.setText(carName);
                    mOtherOrderMoney.setText(calculateFare(money,kilometre, lowerPrice));
                }
                break;
        }
    }

    /**
     * Undoes the waiting or order state in a fixed order. It zeroes the clock and car pick, shows
     * the content panel, stops the handler, and restores the rider, arrive-time and car defaults.
     * Then it closes whichever order panel is open and redraws the map for serviceMode. With no
     * order panel open it finishes the activity.
     */
    @Override
    public void onBackPressed() {
        mOrderCountDown.setText("00:00");
        carPosition=0;
        carList.clear();
        carName="";
        mContentLayout.setVisibility(View.VISIBLE);
        mOrderLayout.setVisibility(View.GONE);
        mCancelLayout.setVisibility(View.GONE);
        handler.sendEmptyMessage(1);
        mTittle.setText("接送服务");
        arriveMinuteIndex = 0;
        countdownMillis=0;
        isSwitchCarAgreed=false;
        riderName = "换乘车人";
        riderMobile=""+SpUtils.get(this,"user_mobile","");
        carType = "MPV";
        // In the pickup modes the start was the current location, so the map returns to it; in the
        // drop-off modes it shows the chosen start point again. Other mode strings leave the map
        // as it is.
        if (airplaneOrderVisible) {
            airplaneOrderVisible = false;
            mLayout.setVisibility(View.VISIBLE);
            mAirplaneOrderLayout.setVisibility(View.GONE);
            mAirplaneOrderTime.setText("10分钟");
            mAirplaneOrderName.setText("换乘车人");
            mAirplaneOrderMoney.setText("0.00");
            mAirplaneOrderCar.setText("请选择车型");
            switch (serviceMode) {
                case "接机":
                    switchIdentity();
                    break;
                case "送机":
                    onIdentityChanged();
                    break;
            }
        } else if (trainOrderVisible) {
            trainOrderVisible = false;
            mLayout.setVisibility(View.VISIBLE);
            mTrainOrderLayout.setVisibility(View.GONE);
            mTrainOrderName.setText("换乘车人");
            mTrainOrderMoney.setText("0.00");
            mTrainOrderCar.setText("请选择车型");
            switch (serviceMode) {
                case "接站":
                    switchIdentity();
                    break;
                case "送站":
                    onIdentityChanged();
                    break;
            }
        } else if (otherOrderVisible) {
            otherOrderVisible = false;
            mLayout.setVisibility(View.VISIBLE);
            mOtherOrderLayout.setVisibility(View.GONE);
            mOtherOrderName.setText("换乘车人");
            mOtherOrderMoney.setText("0.00");
            mOtherOrderCar.setText("请选择车型");
            switchIdentity();
        } else {
            finish();
        }
    }

    /**
     * One handler for every clickable row, button and toggle bound above. Tab clicks change the
     * mode, start point and map. Row clicks open popups or pickers with fixed request codes that
     * onActivityResult matches. Order buttons check the inputs and call submitOrder. Adding a view
     * here needs both its id in the annotation and a case below.
     */
    @OnClick({R.id.shuttle_airplane_layout, R.id.shuttle_train_layout, R.id.shuttle_subscribe_layout, R.id.shuttle_airplane_access_layout, R.id.shuttle_airplane_send_layout, R.id.shuttle_train_access_layout, R.id.shuttle_train_send_layout, R.id.shuttle_order_cancel, R.id.shuttle_cancel_call_layout, R.id.shuttle_cancel_rule_layout,R.id.shuttle_back, R.id.shuttle_airplane_access_content_fight_no_layout, R.id.shuttle_airplane_access_content_use_time_layout, R.id.shuttle_airplane_access_content_destination_layout, R.id.shuttle_airplane_order_time_layout, R.id.shuttle_airplane_order_use_time_layout, R.id.shuttle_airplane_order_name_layout, R.id.shuttle_airplane_order_car_layout, R.id.shuttle_airplane_order_mpv_layout, R.id.shuttle_airplane_order_dlx_layout, R.id.shuttle_airplane_order_deluxe_layout, R.id.shuttle_airplane_order_mt_layout, R.id.shuttle_airplane_order_money_layout, R.id.shuttle_airplane_order, R.id.shuttle_airplane_send_content_use_time_layout, R.id.shuttle_airplane_send_content_departure_layout, R.id.shuttle_airplane_send_content_destination_layout, R.id.shuttle_other_use_time_layout, R.id.shuttle_other_order_use_time_layout, R.id.shuttle_other_departure_layout, R.id.shuttle_other_destination_layout, R.id.shuttle_other_order_name_layout, R.id.shuttle_other_order_car_layout, R.id.shuttle_other_order_mpv_layout, R.id.shuttle_other_order_dlx_layout, R.id.shuttle_other_order_deluxe_layout, R.id.shuttle_other_order_mt_layout, R.id.shuttle_other_order, R.id.shuttle_train_access_content_use_time_layout, R.id.shuttle_train_access_content_departure_layout, R.id.shuttle_train_access_content_destination_layout, R.id.shuttle_train_order_use_time_layout, R.id.shuttle_train_order_name_layout, R.id.shuttle_train_order_car_layout, R.id.shuttle_train_order_mpv_layout, R.id.shuttle_train_order_dlx_layout, R.id.shuttle_train_order_deluxe_layout, R.id.shuttle_train_order_mt_layout, R.id.shuttle_train_order_money_layout, R.id.shuttle_other_order_money_layout, R.id.shuttle_train_order, R.id.shuttle_train_send_content_use_time_layout, R.id.shuttle_train_send_content_departure_layout, R.id.shuttle_train_send_content_destination_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shuttle_airplane_layout:
                // The tab reacts only when its panel is not already showing, so repeated taps do
                // not replay animations or reset the chosen time.
                if(mAirplaneSwitchLayout.getVisibility()== View.GONE||mAirTrainLayout.getVisibility()==View.GONE) {
                    mAirplaneImg.setImageResource(R.mipmap.jsj_fj);
                    mAirplaneText.setTextColor(getResources().getColor(R.color.black));
                    mTrainImg.setImageResource(R.mipmap.hc);
                    mTrainText.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                    mSubscribeText.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                    mOtherLayout.setVisibility(View.GONE);
                    mAirTrainLayout.setVisibility(View.VISIBLE);
                    // After a flight pick the airplane tab restores the fixed start point and
                    // slides the access panel in. Otherwise it starts from the current location
                    // and uses the slide-down animation.
                    if (isAirportRoute) {
                        showSwitchPanel(20);

                        startPoint = new LatLng(30.241497, 120.443764);
                        departureAddress = "萧山国际机场";
                        onIdentityChanged();
                    } else {
                        hideSwitchPanel(20);
                        startPoint = new LatLng(CityConfig.latitude, CityConfig.longitude);
                        departureAddress = CityConfig.address;
                        switchIdentity();
                    }
                    serviceMode = "接机";
                    mAirplaneSendContentUseTime.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                    mAirplaneSendContentUseTime.setText("请选择用车时间");
                    dayIndex = 0;
                    hourIndex = 0;
                    minuteIndex = 0;

                    serviceType = 1;
                }
                break;
            case R.id.shuttle_train_layout:
                if(mTrainSwitchLayout.getVisibility()== View.GONE||mAirTrainLayout.getVisibility()==View.GONE) {
                    mAirplaneImg.setImageResource(R.mipmap.jsj_fj1);
                    mAirplaneText.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                    mTrainImg.setImageResource(R.mipmap.hc1);
                    mTrainText.setTextColor(getResources().getColor(R.color.black));
                    mSubscribeText.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                    // The slide amount depends on which panel was showing: 50 dp from the booking
                    // panel, or 20 or 100 dp from the airplane access row depending on
                    // isAirportRoute.
                    if (mOtherLayout.getVisibility() == View.VISIBLE) {
                        slideUpLayout(50);
                    } else {
                        if (mAirplaneAccessContentLayout.getVisibility() == View.VISIBLE) {
                            if (isAirportRoute) {
                                slideOutLayout(20);
                            } else {
                                slideUpLayout(100);
                            }
                        }
                    }
                    mOtherLayout.setVisibility(View.GONE);
                    mAirTrainLayout.setVisibility(View.VISIBLE);

                    serviceMode = "接站";

                    // The train tab always starts on the access row from the current location, and
                    // resets the departure to the "出发地" placeholder so the destination check asks
                    // for a departure first.
                    startPoint = new LatLng(CityConfig.latitude, CityConfig.longitude);
                    departureAddress = CityConfig.address;
                    switchIdentity();


                    mAirplaneSwitchLayout.setVisibility(View.GONE);
                    mTrainSwitchLayout.setVisibility(View.VISIBLE);
                    mTrainAccessLine.setVisibility(View.VISIBLE);
                    mTrainSendLine.setVisibility(View.GONE);
                    mTrainAccessContentLayout.setVisibility(View.VISIBLE);
                    mTrainSendContentLayout.setVisibility(View.GONE);
                    mAirplaneAccessContentLayout.setVisibility(View.GONE);
                    mAirplaneSendContentLayout.setVisibility(View.GONE);
                    mTrainAccessContentUseTime.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                    mTrainAccessContentUseTime.setText("请选择用车时间");
                    mTrainOrderUseTime.setText("请选择用车时间");
                    mTrainAccessContentDeparture.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                    mTrainAccessContentDeparture.setText("出发地");
                    dayIndex = 0;
                    hourIndex = 0;
                    minuteIndex = 0;

                    serviceType = 2;
                }
                break;
            case R.id.shuttle_subscribe_layout:
                // Switching to booking mode resets the departure and destination placeholders and
                // the time; the map shows the current location until a departure is picked.
                if (mOtherLayout.getVisibility() == View.GONE) {
                    mAirplaneImg.setImageResource(R.mipmap.jsj_fj1);
                    mAirplaneText.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                    mTrainImg.setImageResource(R.mipmap.hc);
                    mTrainText.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                    mSubscribeText.setTextColor(getResources().getColor(R.color.black));
                    if (mAirplaneAccessContentLayout.getVisibility() == View.VISIBLE) {
                        if (isAirportRoute) {
                            slideOutLayout(20);
                        } else {
                            slideUpLayout(100);
                        }
                    } else {
                        // The outer check already ensured mOtherLayout is GONE, so this branch
                        // picks the animation from isAirportRoute alone.
                        if (mOtherLayout.getVisibility() == View.GONE) {
                            if (isAirportRoute) {
                                slideOutLayout(20);
                            } else {
                                slideUpLayout(100);
                            }
                        }
                    }
                    mOtherLayout.setVisibility(View.VISIBLE);
                    mAirTrainLayout.setVisibility(View.GONE);

                    serviceMode = "预约";

                    switchIdentity();
                    mOtherUseTime.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                    mOtherUseTime.setText("请选择用车时间");
                    mOtherOrderUseTime.setText("请选择用车时间");
                    mOtherDeparture.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                    mOtherDeparture.setText("出发地");
                    mOtherDestination.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                    mOtherDestination.setText("你要去哪儿");
                    dayIndex = 0;
                    hourIndex = 0;
                    minuteIndex = 0;

                    serviceType = 5;
                }
                break;
            case R.id.shuttle_airplane_access_layout:
                if (mAirplaneAccessContentLayout.getVisibility() == View.GONE) {
                    mAirplaneAccessLine.setVisibility(View.VISIBLE);
                    mAirplaneSendLine.setVisibility(View.GONE);
                    // A visible after-flight layout means a flight was chosen, so the fixed start
                    // point comes back; otherwise the pickup starts from the current location.
                    if (mAirplaneAccessContentFightNoAfterLayout.getVisibility() == View.VISIBLE) {
                        startPoint = new LatLng(30.241497, 120.443764);
                        departureAddress = "萧山国际机场";
                        onIdentityChanged();
                    } else {
                        startPoint = new LatLng(CityConfig.latitude, CityConfig.longitude);
                        departureAddress = CityConfig.address;

                        switchIdentity();
                    }
                    if (isAirportRoute) {
                        hideSwitchPanel(50);
                    } else {
                        hideSwitchPanel(100);
                    }
                    serviceMode = "接机";
                }
                break;
            case R.id.shuttle_airplane_send_layout:
                if (mAirplaneSendContentLayout.getVisibility() == View.GONE) {
                    // The time is kept when coming from another airplane row with serviceType 1,
                    // and reset when arriving from a different mode.
                    if (serviceType != 1) {
                        mAirplaneSendContentUseTime.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                        mAirplaneSendContentUseTime.setText("请选择用车时间");
                        dayIndex = 0;
                        hourIndex = 0;
                        minuteIndex = 0;
                    }
                    serviceType = 1;
                    mAirplaneAccessLine.setVisibility(View.GONE);
                    mAirplaneSendLine.setVisibility(View.VISIBLE);
                    mAirplaneAccessContentLayout.setVisibility(View.GONE);
                    mAirplaneSendContentLayout.setVisibility(View.VISIBLE);

                    mAirplaneSendContentDeparture.setText(CityConfig.address);
                    startPoint = new LatLng(CityConfig.latitude, CityConfig.longitude);

                    // The start point becomes the current location and the map is redrawn before
                    // departureAddress is set; the order matters for neither, since both use
                    // startPoint.
                    if (isAirportRoute) {
                        slideUpLayout(50);
                    } else {
                        slideUpLayout(100);
                    }

                    onIdentityChanged();
                    departureAddress = CityConfig.address;
                    serviceMode = "送机";



                }
                break;
            case R.id.shuttle_train_access_layout:

                if (mTrainAccessContentLayout.getVisibility() == View.GONE) {
                    if (serviceType != 2) {
                        mTrainAccessContentUseTime.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                        mTrainAccessContentUseTime.setText("请选择用车时间");
                        mTrainOrderUseTime.setText("请选择用车时间");
                        dayIndex = 0;
                        hourIndex = 0;
                        minuteIndex = 0;
                    }
                    serviceType = 2;
                    mTrainAccessLine.setVisibility(View.VISIBLE);
                    mTrainSendLine.setVisibility(View.GONE);
                    mTrainAccessContentLayout.setVisibility(View.VISIBLE);
                    mTrainSendContentLayout.setVisibility(View.GONE);
                    // Any departure text other than the placeholder means a station was picked
                    // earlier, so the LatLng stored in the tag is restored instead of falling back
                    // to the current location.
                    if (!mTrainAccessContentDeparture.getText().toString().equals("出发地")) {

                        startPoint = (LatLng) mTrainAccessContentDeparture.getTag();
                        departureAddress = mTrainAccessContentDeparture.getText().toString();
                        onIdentityChanged();
                    } else {
                        startPoint = new LatLng(CityConfig.latitude, CityConfig.longitude);
                        departureAddress = CityConfig.address;
                        switchIdentity();
                    }

                    serviceMode = "接站";

                }
                break;
            case R.id.shuttle_train_send_layout:
                if (mTrainSendContentLayout.getVisibility() == View.GONE) {
                    // The reset is skipped when serviceType is 2, so a time chosen on the access
                    // row carries over to the send row.
                    if (serviceType != 2) {
                        mTrainSendContentUseTime.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                        mTrainSendContentUseTime.setText("请选择用车时间");
                        mTrainOrderUseTime.setText("请选择用车时间");
                        dayIndex = 0;
                        hourIndex = 0;
                        minuteIndex = 0;
                    }
                    serviceType = 3;
                    mTrainAccessLine.setVisibility(View.GONE);
                    mTrainSendLine.setVisibility(View.VISIBLE);
                    mTrainAccessContentLayout.setVisibility(View.GONE);
                    mTrainSendContentLayout.setVisibility(View.VISIBLE);

                    mTrainSendContentDeparture.setText(CityConfig.address);
                    startPoint = new LatLng(CityConfig.latitude, CityConfig.longitude);
                    onIdentityChanged();
                    departureAddress = CityConfig.address;
                    serviceMode = "送站";

                }
                break;
            case R.id.shuttle_order_cancel:
                cancelOrder();
                break;
            case R.id.shuttle_cancel_call_layout:
                Intent callIntent = new Intent(this, ServiceCenterActivity.class);
                startActivity(callIntent);
                break;
            case R.id.shuttle_cancel_rule_layout:
                Intent ruleIntent = new Intent(this, ShuttleCancelRuleActivity.class);
                startActivity(ruleIntent);
                break;
            // Repeats the onBackPressed sequence step for step for the on-screen back control; a
            // change to one should be mirrored in the other.
            case R.id.shuttle_back:
                mOrderCountDown.setText("00:00");
                carPosition=0;
                carList.clear();
                carName="";
                mContentLayout.setVisibility(View.VISIBLE);
                mOrderLayout.setVisibility(View.GONE);
                mCancelLayout.setVisibility(View.GONE);
                handler.sendEmptyMessage(1);
                mTittle.setText("接送服务");
                countdownMillis=0;
                isSwitchCarAgreed=false;
                arriveMinuteIndex = 0;
                riderName = "换乘车人";
                riderMobile=""+SpUtils.get(this,"user_mobile","");
                carType = "MPV";
                if (airplaneOrderVisible) {
                    airplaneOrderVisible = false;
                    mLayout.setVisibility(View.VISIBLE);
                    mAirplaneOrderLayout.setVisibility(View.GONE);
                    mAirplaneOrderTime.setText("10分钟");
                    mAirplaneOrderName.setText("换乘车人");
                    mAirplaneOrderMoney.setText("0.00");

                    mAirplaneOrderCar.setText("请选择车型");
                    switch (serviceMode) {
                        case "接机":
                            switchIdentity();
                            break;
                        case "送机":
                            onIdentityChanged();
                            break;
                    }
                } else if (trainOrderVisible) {
                    trainOrderVisible = false;
                    mLayout.setVisibility(View.VISIBLE);
                    mTrainOrderLayout.setVisibility(View.GONE);
                    mTrainOrderName.setText("换乘车人");
                    mTrainOrderMoney.setText("0.00");
                    mTrainOrderCar.setText("请选择车型");
                    switch (serviceMode) {
                        case "接站":
                            switchIdentity();
                            break;
                        case "送站":
                            onIdentityChanged();
                            break;
                    }
                } else if (otherOrderVisible) {
                    otherOrderVisible = false;
                    mLayout.setVisibility(View.VISIBLE);
                    mOtherOrderLayout.setVisibility(View.GONE);
                    mOtherOrderName.setText("换乘车人");
                    mOtherOrderMoney.setText("0.00");
                    mOtherOrderCar.setText("请选择车型");
                    switchIdentity();
                } else {
                    finish();
                }
                break;
            // Passes the current flight number and its stored index so the flight screen can show
            // the previous choice; request code 1 routes the answer back.
            case R.id.shuttle_airplane_access_content_fight_no_layout:
                Intent fLightIntent = new Intent(this, ShuttleFlightActivity.class);
                fLightIntent.putExtra("flightNo", mAirplaneAccessContentFightNo.getText() + "");
                fLightIntent.putExtra("index", mAirplaneAccessContentFightNo.getTag() + "");
                startActivityForResult(fLightIntent, 1);
                break;
            case R.id.shuttle_airplane_access_content_use_time_layout:
                // Every use-time row follows the same sequence: rebuild the days, rebuild hours
                // and minutes for the stored indices, then open the popup. The stored indices are
                // only valid against lists rebuilt this way. The popup type decides which views
                // receive the result.
                initUseTimeOptions();
                if (dayIndex == 0) {
                    initHourOptions(true);
                } else {
                    initHourOptions(false);
                }
                if (dayIndex == 0 && hourIndex == 0) {
                    initMinuteOptions(true, true, DateUtils.getMinute());
                } else {
                    initMinuteOptions(false, false, DateUtils.getMinute());
                }
                showUseTimePopup(4);
                break;
            case R.id.shuttle_airplane_access_content_destination_layout:
                // The airplane destination may be picked only after a use time; the label still
                // holding its placeholder text is the test.
                String time = mAirplaneAccessContentUseTime.getText().toString();
                if (time.equals("请选择用车时间")) {
                    Toast.makeText(ShuttleActivity.this, "请选择用车时间", Toast.LENGTH_SHORT).show();
                } else {
                    Intent destinationIntent = new Intent(this, ShuttleSelectAddressActivity.class);
                    destinationIntent.putExtra("title", "目的地选择");
                    startActivityForResult(destinationIntent, 2);
                }
                break;
            case R.id.shuttle_airplane_order_time_layout:
                showArriveTimePopup(1);
                break;
            case R.id.shuttle_airplane_order_use_time_layout:
                initUseTimeOptions();
                if (dayIndex == 0) {
                    initHourOptions(true);
                } else {
                    initHourOptions(false);
                }
                if (dayIndex == 0 && hourIndex == 0) {
                    initMinuteOptions(true, true, DateUtils.getMinute());
                } else {
                    initMinuteOptions(false, false, DateUtils.getMinute());
                }
                showUseTimePopup(1);
                break;
            case R.id.shuttle_airplane_order_name_layout:
                Intent nameIntent = new Intent(this, ShuttleRiderActivity.class);
                // The placeholder rider is shown to the rider screen as "自己", the same value the
                // order maps send.
                String originName=riderName.equals("换乘车人") ? "自己" : riderName;
                nameIntent.putExtra("name",originName );
                nameIntent.putExtra("mobile", riderMobile);
                startActivityForResult(nameIntent, 9);
                break;
            case R.id.shuttle_airplane_order_car_layout:
                Intent carIntent = new Intent(this, ShuttleCarSelectActivity.class);
                carIntent.putExtra("type", serviceMode);
                carIntent.putExtra("position", carPosition);
                // The list is cast to Serializable for the intent extra; it holds whatever the car
                // screen returned earlier, or is empty after a reset.
                carIntent.putExtra("list", (Serializable) carList);
                startActivityForResult(carIntent, 10);
                break;
            // Each toggle marks itself selected, clears the other three and reports its car index
            // with route index 1; the train and other panels repeat the pattern with route indices
            // 2 and 3.
            case R.id.shuttle_airplane_order_mpv_layout:
                mAirplaneOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                mAirplaneOrderMpvText.setTextColor(getResources().getColor(R.color.white));
                mAirplaneOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mAirplaneOrderDlxText.setTextColor(getResources().getColor(R.color.black));
                mAirplaneOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mAirplaneOrderDeluxeText.setTextColor(getResources().getColor(R.color.black));
                mAirplaneOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mAirplaneOrderMtText.setTextColor(getResources().getColor(R.color.black));
                onRouteFinished(0, 1);

                break;
            case R.id.shuttle_airplane_order_dlx_layout:
                mAirplaneOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mAirplaneOrderMpvText.setTextColor(getResources().getColor(R.color.black));
                mAirplaneOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                mAirplaneOrderDlxText.setTextColor(getResources().getColor(R.color.white));
                mAirplaneOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mAirplaneOrderDeluxeText.setTextColor(getResources().getColor(R.color.black));
                mAirplaneOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mAirplaneOrderMtText.setTextColor(getResources().getColor(R.color.black));
                onRouteFinished(1, 1);
                break;
            case R.id.shuttle_airplane_order_deluxe_layout:
                mAirplaneOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mAirplaneOrderMpvText.setTextColor(getResources().getColor(R.color.black));
                mAirplaneOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mAirplaneOrderDlxText.setTextColor(getResources().getColor(R.color.black));
                mAirplaneOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                mAirplaneOrderDeluxeText.setTextColor(getResources().getColor(R.color.white));
                mAirplaneOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mAirplaneOrderMtText.setTextColor(getResources().getColor(R.color.black));
                onRouteFinished(2, 1);
                break;
            case R.id.shuttle_airplane_order_mt_layout:
                mAirplaneOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mAirplaneOrderMpvText.setTextColor(getResources().getColor(R.color.black));
                mAirplaneOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mAirplaneOrderDlxText.setTextColor(getResources().getColor(R.color.black));
                mAirplaneOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mAirplaneOrderDeluxeText.setTextColor(getResources().getColor(R.color.black));
                mAirplaneOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                mAirplaneOrderMtText.setTextColor(getResources().getColor(R.color.white));
                onRouteFinished(3, 1);
                break;

            case R.id.shuttle_airplane_order_money_layout:
            case R.id.shuttle_other_order_money_layout:
            case R.id.shuttle_train_order_money_layout:
                // Packs the last fare and route values for the fee-detail screen. Distance uses
                // one decimal and money two, and "nightMoney" is fixed at "0". For example,
                // distanceKm 12.46 gives "12.5". Values reflect the latest calculateFare and route
                // search, not the toggles.
                Map<String, Object> money = new HashMap<>();
                money.put("startKm", "" + baseKm);
                money.put("distance", new DecimalFormat("#0.0").format(distanceKm));
                money.put("price", new DecimalFormat("#0.00").format(basePrice));
                money.put("money", new DecimalFormat("#0.00").format(totalMoney));
                money.put("overMoney", overPriceText);
                money.put("remoteMoney", remoteMoney);
                money.put("time", durationMinutes + "");
                money.put("nightMoney", "0");
                Intent intent = new Intent(this, OrderShuttleMoneyDetailActivity.class);
                intent.putExtra("state", "1");
                // Type "1" is sent only when the airplane panel is showing; the booking panel and
                // the train panel both send "2".
                if (mOtherLayout.getVisibility() == View.VISIBLE) {
                    intent.putExtra("type", "2");
                } else {
                    if (mAirplaneSwitchLayout.getVisibility() == View.VISIBLE) {
                        intent.putExtra("type", "1");
                    } else {
                        intent.putExtra("type", "2");
                    }
                }

                intent.putExtra("map", (Serializable) money);
                startActivity(intent);

                break;
            case R.id.shuttle_airplane_order:
                // The "送机" mode needs a chosen use time. Every airplane order also needs a chosen
                // car, checked by the label still holding its placeholder.
                if (serviceMode.equals("送机") && mAirplaneOrderUseTime.getText().toString().equals("请选择用车时间")) {
                    Toast.makeText(ShuttleActivity.this, "请选择用车时间", Toast.LENGTH_SHORT).show();
                } else {

                    if (mAirplaneOrderCar.getText().toString().equals("请选择车型")) {
                        Toast.makeText(ShuttleActivity.this, "请选择车型", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent orderMoneyIntent = new Intent(this, PayMoneyShuttleActivity.class);
                        Map<String, Object> orderMap = new HashMap<>();
                        orderMoneyIntent.putExtra("state", "insertOrder");
                        orderMap.put("type", serviceMode);
                        // "接机" sends the flight number, the flight date and the arrive-time label,
                        // and takes its time from the airplane access view's tag. "送机" sends empty
                        // flight fields and takes its time from the order panel's tag.
                        if (serviceMode.equals("接机")) {
                            orderMap.put("shift", mAirplaneAccessContentFightNo.getText() + "");
                            orderMap.put("fromtime", flightDate);
                            orderMap.put("totime", mAirplaneAccessContentUseTime.getTag() + "");
                            orderMap.put("useTime", mAirplaneAccessContentUseTime.getText() + "");
                            orderMap.put("flightArriveTime", mAirplaneOrderTime.getText() + "");

                        } else if (serviceMode.equals("送机")) {
                            orderMap.put("shift", "");
                            orderMap.put("fromtime", "");
                            orderMap.put("totime", mAirplaneOrderUseTime.getTag() + "");
                            orderMap.put("useTime", mAirplaneOrderUseTime.getText() + "");
                            orderMap.put("flightArriveTime", "");
                            Log.e("dsd", mAirplaneOrderUseTime.getText() + "," + mAirplaneOrderUseTime.getTag());
                        }

                        // Addresses, rider and car come from the fields the pickers filled. The
                        // city is fixed text, and the coordinates are boxed doubles from the Baidu
                        // points.
                        orderMap.put("todep", departureAddress);
                        orderMap.put("tocity", "杭州市");
                        orderMap.put("toaddress", destinationAddress);
                        orderMap.put("usename", riderName.equals("换乘车人") ? "自己" : riderName);
                        orderMap.put("usetel", riderMobile);
                        orderMap.put("cartype", carType);
                        orderMap.put("allmoney", mAirplaneOrderMoney.getText() + "");
                        // "#.00" drops the leading zero for totals below 1, so 0.5 becomes ".50".
                        // The train order uses "#0.00" for the same field.
                        orderMap.put("firstmoney", new DecimalFormat("#.00").format(totalMoney));
                        orderMap.put("startlat", startPoint.latitude);
                        orderMap.put("startlon", startPoint.longitude);
                        orderMap.put("endlat", endPoint.latitude);
                        orderMap.put("endlon", endPoint.longitude);
                        // One decimal place; DecimalFormat rounds half-even, and a distance below
                        // 1 km is written without its leading zero.
                        orderMap.put("distance", new DecimalFormat("#.0").format(distanceKm));
                        submitOrder(orderMap, new DecimalFormat("#.00").format(totalMoney));


                    }
                }

                break;
            case R.id.shuttle_airplane_send_content_use_time_layout:
                initUseTimeOptions();
                if (dayIndex == 0) {
                    initHourOptions(true);
                } else {
                    initHourOptions(false);
                }
                if (dayIndex == 0 && hourIndex == 0) {
                    initMinuteOptions(true, true, DateUtils.getMinute());
                } else {
                    initMinuteOptions(false, false, DateUtils.getMinute());
                }
                showUseTimePopup(1);
                break;
            case R.id.shuttle_airplane_send_content_departure_layout:
                Intent sendDepartureIntent = new Intent(this, ShuttleSelectAddressActivity.class);
                sendDepartureIntent.putExtra("title", "出发地选择");
                startActivityForResult(sendDepartureIntent, 3);
                break;
            case R.id.shuttle_airplane_send_content_destination_layout:
                Intent sendDestinationIntent = new Intent(this, ShuttleSelectAirportActivity.class);
                startActivityForResult(sendDestinationIntent, 4);
                break;
            case R.id.shuttle_other_use_time_layout:
            case R.id.shuttle_other_order_use_time_layout:
                initUseTimeOptions();
                if (dayIndex == 0) {
                    initHourOptions(true);
                } else {
                    initHourOptions(false);
                }
                if (dayIndex == 0 && hourIndex == 0) {
                    initMinuteOptions(true, true, DateUtils.getMinute());
                } else {
                    initMinuteOptions(false, false, DateUtils.getMinute());
                }
                showUseTimePopup(5);
                break;
            case R.id.shuttle_other_departure_layout:
                Intent otherDepartureIntent = new Intent(this, ShuttleSelectAddressActivity.class);
                otherDepartureIntent.putExtra("title", "出发地选择");
                startActivityForResult(otherDepartureIntent, 13);
                break;
            case R.id.shuttle_other_destination_layout:
                // A booking destination needs a departure first, tested by the departure label
                // still holding "出发地".
                String otherTime = mOtherDeparture.getText().toString();
                if (otherTime.equals("出发地")) {
                    Toast.makeText(ShuttleActivity.this, "请先选择出发地", Toast.LENGTH_SHORT).show();
                } else {
                    Intent otherDestinationIntent = new Intent(this, ShuttleSelectAddressActivity.class);
                    otherDestinationIntent.putExtra("title", "出发地选择");
                    startActivityForResult(otherDestinationIntent, 14);
                }
                break;
            case R.id.shuttle_other_order_name_layout:
                Intent orderNameIntent = new Intent(this, ShuttleRiderActivity.class);
                String originName2=riderName.equals("换乘车人") ? "自己" : riderName;
                orderNameIntent.putExtra("name", originName2);
                orderNameIntent.putExtra("mobile", riderMobile);
                startActivityForResult(orderNameIntent, 15);
                break;
            case R.id.shuttle_other_order_car_layout:
                Intent otherOrderCarIntent = new Intent(this, ShuttleCarSelectActivity.class);
                otherOrderCarIntent.putExtra("type", serviceMode);
                otherOrderCarIntent.putExtra("position", carPosition);
                otherOrderCarIntent.putExtra("list", (Serializable) carList);
                startActivityForResult(otherOrderCarIntent, 16);
                break;
            case R.id.shuttle_other_order_mpv_layout:
                mOtherOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                mOtherOrderMpvText.setTextColor(getResources().getColor(R.color.white));
                mOtherOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mOtherOrderDlxText.setTextColor(getResources().getColor(R.color.black));
                mOtherOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mOtherOrderDeluxeText.setTextColor(getResources().getColor(R.color.black));
                mOtherOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mOtherOrderMtText.setTextColor(getResources().getColor(R.color.black));
                onRouteFinished(0, 3);
                break;
            case R.id.shuttle_other_order_dlx_layout:
                mOtherOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mOtherOrderMpvText.setTextColor(getResources().getColor(R.color.black));
                mOtherOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                mOtherOrderDlxText.setTextColor(getResources().getColor(R.color.white));
                mOtherOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mOtherOrderDeluxeText.setTextColor(getResources().getColor(R.color.black));
                mOtherOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mOtherOrderMtText.setTextColor(getResources().getColor(R.color.black));
                onRouteFinished(1, 3);
                break;
            case R.id.shuttle_other_order_deluxe_layout:
                mOtherOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mOtherOrderMpvText.setTextColor(getResources().getColor(R.color.black));
                mOtherOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mOtherOrderDlxText.setTextColor(getResources().getColor(R.color.black));
                mOtherOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                mOtherOrderDeluxeText.setTextColor(getResources().getColor(R.color.white));
                mOtherOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mOtherOrderMtText.setTextColor(getResources().getColor(R.color.black));
                onRouteFinished(2, 3);
                break;
            case R.id.shuttle_other_order_mt_layout:
                mOtherOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mOtherOrderMpvText.setTextColor(getResources().getColor(R.color.black));
                mOtherOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mOtherOrderDlxText.setTextColor(getResources().getColor(R.color.black));
                mOtherOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mOtherOrderDeluxeText.setTextColor(getResources().getColor(R.color.black));
                mOtherOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                mOtherOrderMtText.setTextColor(getResources().getColor(R.color.white));
                onRouteFinished(3, 3);
                break;
            case R.id.shuttle_other_order:

                if (mOtherOrderUseTime.getText().toString().equals("请选择用车时间")) {
                    Toast.makeText(ShuttleActivity.this, "请选择用车时间", Toast.LENGTH_SHORT).show();
                } else {
                    if (mOtherOrderCar.getText().toString().equals("请选择车型")) {
                        Toast.makeText(ShuttleActivity.this, "请选择车型", Toast.LENGTH_SHORT).show();
                    } else {

                        Intent orderMoneyIntent = new Intent(this, PayMoneyShuttleActivity.class);
                        Map<String, Object> orderMap = new HashMap<>();
                        orderMoneyIntent.putExtra("state", "insertOrder");
                        orderMap.put("type", serviceMode);
                        orderMap.put("shift", "");
                        orderMap.put("fromtime", "");
                        orderMap.put("useTime", mOtherOrderUseTime.getText() + "");
                        orderMap.put("totime", mOtherOrderUseTime.getTag() + "");
                        orderMap.put("flightArriveTime", "");
                        orderMap.put("todep", departureAddress);
                        orderMap.put("tocity", "杭州市");
                        orderMap.put("toaddress", destinationAddress);
                        orderMap.put("usename", riderName.equals("换乘车人") ? "自己" : riderName);
                        orderMap.put("usetel", riderMobile);
                        orderMap.put("cartype", carType);
                        orderMap.put("allmoney", mAirplaneOrderMoney.getText() + "");
                        orderMap.put("firstmoney", new DecimalFormat("#.00").format(totalMoney));
                        orderMap.put("startlat", startPoint.latitude);
                        orderMap.put("startlon", startPoint.longitude);
                        orderMap.put("endlat", endPoint.latitude);
                        orderMap.put("endlon", endPoint.longitude);
                        orderMap.put("distance", new DecimalFormat("#.0").format(distanceKm));
                        submitOrder(orderMap, new DecimalFormat("#.00").format(totalMoney));


                    }
                }
                break;
            case R.id.shuttle_train_access_content_use_time_layout:
                initUseTimeOptions();
                if (dayIndex == 0) {
                    initHourOptions(true);
                } else {
                    initHourOptions(false);
                }
                if (dayIndex == 0 && hourIndex == 0) {
                    initMinuteOptions(true, true, DateUtils.getMinute());
                } else {
                    initMinuteOptions(false, false, DateUtils.getMinute());
                }
                showUseTimePopup(2);
                break;
            case R.id.shuttle_train_access_content_departure_layout:
                Intent ctDepartureIntent = new Intent(this, ShuttleSelectTrainStationActivity.class);
                startActivityForResult(ctDepartureIntent, 5);
                break;
            case R.id.shuttle_train_access_content_destination_layout:
                String ctTime = mTrainAccessContentDeparture.getText().toString();
                if (ctTime.equals("出发地")) {
                    Toast.makeText(ShuttleActivity.this, "请先选择出发地", Toast.LENGTH_SHORT).show();
                } else {
                    Intent ctDestinationIntent = new Intent(this, ShuttleSelectAddressActivity.class);
                    ctDestinationIntent.putExtra("title", "目的地选择");
                    startActivityForResult(ctDestinationIntent, 6);
                }
                break;
            case R.id.shuttle_train_order_use_time_layout:
                initUseTimeOptions();
                if (dayIndex == 0) {
                    initHourOptions(true);
                } else {
                    initHourOptions(false);
                }
                if (dayIndex == 0 && hourIndex == 0) {
                    initMinuteOptions(true, true, DateUtils.getMinute());
                } else {
                    initMinuteOptions(false, false, DateUtils.getMinute());
                }
                // serviceType (2 or 3) picks the popup type, so the confirm button also updates
                // the train access or send content view that this order panel came from.
                showUseTimePopup(serviceType);
                break;
            case R.id.shuttle_train_order_name_layout:
                Intent orderNameIntent2 = new Intent(this, ShuttleRiderActivity.class);
                String originName3 = riderName.equals("换乘车人") ? "自己" : riderName;
                orderNameIntent2.putExtra("name", originName3);
                orderNameIntent2.putExtra("mobile", riderMobile);
                startActivityForResult(orderNameIntent2, 11);
                break;
            case R.id.shuttle_train_order_car_layout:
                Intent trainOrderCarIntent = new Intent(this, ShuttleCarSelectActivity.class);
                trainOrderCarIntent.putExtra("type", serviceMode);
                trainOrderCarIntent.putExtra("position", carPosition);
                trainOrderCarIntent.putExtra("list", (Serializable) carList);
                startActivityForResult(trainOrderCarIntent, 12);
                break;
            case R.id.shuttle_train_order_mpv_layout:
                mTrainOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                mTrainOrderMpvText.setTextColor(getResources().getColor(R.color.white));
                mTrainOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mTrainOrderDlxText.setTextColor(getResources().getColor(R.color.black));
                mTrainOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mTrainOrderDeluxeText.setTextColor(getResources().getColor(R.color.black));
                mTrainOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mTrainOrderMtText.setTextColor(getResources().getColor(R.color.black));
                onRouteFinished(0, 2);
                break;
            case R.id.shuttle_train_order_dlx_layout:
                mTrainOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mTrainOrderMpvText.setTextColor(getResources().getColor(R.color.black));
                mTrainOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                mTrainOrderDlxText.setTextColor(getResources().getColor(R.color.white));
                mTrainOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mTrainOrderDeluxeText.setTextColor(getResources().getColor(R.color.black));
                mTrainOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mTrainOrderMtText.setTextColor(getResources().getColor(R.color.black));
                onRouteFinished(1, 2);
                break;
            case R.id.shuttle_train_order_deluxe_layout:
                mTrainOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mTrainOrderMpvText.setTextColor(getResources().getColor(R.color.black));
                mTrainOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mTrainOrderDlxText.setTextColor(getResources().getColor(R.color.black));
                mTrainOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                mTrainOrderDeluxeText.setTextColor(getResources().getColor(R.color.white));
                mTrainOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mTrainOrderMtText.setTextColor(getResources().getColor(R.color.black));
                onRouteFinished(2, 2);
                break;
            case R.id.shuttle_train_order_mt_layout:
                mTrainOrderMpvText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mTrainOrderMpvText.setTextColor(getResources().getColor(R.color.black));
                mTrainOrderDlxText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mTrainOrderDlxText.setTextColor(getResources().getColor(R.color.black));
                mTrainOrderDeluxeText.setBackground(getResources().getDrawable(R.drawable.bg_border_white_rect_2));
                mTrainOrderDeluxeText.setTextColor(getResources().getColor(R.color.black));
                mTrainOrderMtText.setBackground(getResources().getDrawable(R.drawable.bg_border_black_round_rect_2));
                mTrainOrderMtText.setTextColor(getResources().getColor(R.color.white));
                onRouteFinished(3, 2);
                break;
            case R.id.shuttle_train_order:
                if (mTrainOrderUseTime.getText().toString().equals("请选择用车时间")) {
                    Toast.makeText(ShuttleActivity.this, "请选择用车时间", Toast.LENGTH_SHORT).show();
                } else {
                    if (mTrainOrderCar.getText().toString().equals("请选择车型")) {
                        Toast.makeText(ShuttleActivity.this, "请选择车型", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent orderMoneyIntent = new Intent(this, PayMoneyShuttleActivity.class);
                        Map<String, Object> orderMap = new HashMap<>();
                        orderMoneyIntent.putExtra("state", "insertOrder");
                        orderMap.put("type", serviceMode);
                        orderMap.put("shift", "");
                        orderMap.put("fromtime", "");
                        orderMap.put("totime", mTrainOrderUseTime.getTag() + "");
                        orderMap.put("useTime", mTrainOrderUseTime.getText() + "");
                        orderMap.put("flightArriveTime", "");
                        orderMap.put("todep", departureAddress);
                        orderMap.put("tocity", "杭州市");
                        orderMap.put("toaddress", destinationAddress);
                        orderMap.put("usename", riderName.equals("换乘车人") ? "自己" : riderName);
                        orderMap.put("usetel", riderMobile);
                        orderMap.put("cartype", carType);
                        orderMap.put("allmoney", mTrainOrderMoney.getText() + "");
                        // "#0.00" keeps the leading zero, so 0.5 becomes "0.50"; the amount passed
                        // to submitOrder still uses "#.00".
                        orderMap.put("firstmoney", new DecimalFormat("#0.00").format(totalMoney));
                        orderMap.put("startlat", startPoint.latitude);
                        orderMap.put("startlon", startPoint.longitude);
                        orderMap.put("endlat", endPoint.latitude);
                        orderMap.put("endlon", endPoint.longitude);
                        orderMap.put("distance", new DecimalFormat("#0.0").format(distanceKm));
                        submitOrder(orderMap, new DecimalFormat("#.00").format(totalMoney));


                    }
                }
                break;
            case R.id.shuttle_train_send_content_use_time_layout:
                initUseTimeOptions();
                if (dayIndex == 0) {
                    initHourOptions(true);
                } else {
                    initHourOptions(false);
                }
                if (dayIndex == 0 && hourIndex == 0) {
                    initMinuteOptions(true, true, DateUtils.getMinute());
                } else {
                    initMinuteOptions(false, false, DateUtils.getMinute());
                }
                showUseTimePopup(3);
                break;
            case R.id.shuttle_train_send_content_departure_layout:
                Intent trainDepartureIntent = new Intent(this, ShuttleSelectAddressActivity.class);
                trainDepartureIntent.putExtra("title", "出发地选择");
                startActivityForResult(trainDepartureIntent, 7);
                break;
            case R.id.shuttle_train_send_content_destination_layout:
                Intent sendDepartureIntent2 = new Intent(this, ShuttleSelectTrainStationActivity.class);
                startActivityForResult(sendDepartureIntent2, 8);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: the view must be bound before onBack reads mMapView and before the
        // receivers can touch views. The location service is started so that locationReceiver gets
        // a fix to draw.
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_shuttle);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        registerReceiver(locationReceiver, new IntentFilter("com.dallafen.location"));
        registerReceiver(orderStateReceiver, new IntentFilter("com.dallafen.rentcar.shuttleOrder"));
        startService(new Intent(this, LocationService.class));
        onBack();
    }

    @Override
    protected void onDestroy() {
        // Stopping the clock first prevents a pending tick from touching views after destruction.
        // The map and both receivers are released, and the loading dialog is dismissed in case a
        // route search was still pending.
        handler.sendEmptyMessage(1);
        EventBusHelper.getInstance().unregister(this);
        mMapView.onDestroy();
        unregisterReceiver(locationReceiver);
        unregisterReceiver(orderStateReceiver);
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView is forwarded the pause and resume events; onResume also makes it visible
        // again before resuming it.
        mMapView.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.setVisibility(View.VISIBLE);
        mMapView.onResume();
        super.onResume();
    }

    /**
     * Reacts to the "com.dallafen.location" broadcast. With a known address it redraws the
     * current-location marker; with an empty address it starts LocationService again, which
     * repeats until an address is set.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(CityConfig.address)) {
                switchIdentity();
            } else {
                startService(new Intent(ShuttleActivity.this, LocationService.class));
            }

        }
    };
    /**
     * 广播监听
     */
    BroadcastReceiver orderStateReceiver = new BroadcastReceiver() {
        // Follows server updates for the pending order while the waiting panel is visible and the
        // broadcast's orderId matches. "待出发" opens the order detail and closes this screen. "已取消"
        // stops the clock and shows the cancelled panel from orderInfo, like a cancel success
        // does. Any other state is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mOrderLayout.getVisibility() == View.VISIBLE) {
                String aid = intent.getStringExtra("orderId");
                if (aid.equals(orderId)) {
                    String state = intent.getStringExtra("UserState");
                    if (state.equals("待出发")) {
                        timerRunning = false;
                        handler.sendEmptyMessage(1);
                        Intent intent1 = new Intent(ShuttleActivity.this, OrderRiderShuttleDetailActivity.class);
                        intent1.putExtra("state", state);
                        intent1.putExtra("orderId", aid);
                        startActivity(intent1);
                        finish();
                    }
                    if (state.equals("已取消")) {
                        timerRunning = false;
                        handler.sendEmptyMessage(1);
                        mContentLayout.setVisibility(View.GONE);
                        mOrderLayout.setVisibility(View.GONE);
                        mCancelLayout.setVisibility(View.VISIBLE);
                        mTittle.setText("行程结束");
                        mCancelUseTime.setText("" + orderInfo.get("useTime"));
                        mCancelDeparture.setText("" + orderInfo.get("todep"));
                        mCancelDestination.setText("" + orderInfo.get("toaddress"));
                    }


                }

            }

        }
    };
}

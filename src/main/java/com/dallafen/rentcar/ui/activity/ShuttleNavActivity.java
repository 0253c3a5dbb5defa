/*
 * Runs turn-by-turn driving navigation for a shuttle order passed in the "map" intent extra, and
 * records the path travelled. onCreate sets up the navigation view, the navigation engine and a
 * tracker. When the engine reports it is ready, a drive route from the order's start to its end
 * point is calculated, and a successful calculation starts live navigation. Each location update
 * adds a point to trackPoints, which calculateDistance turns into kilometres and which, while the
 * order state is "stroking", is reported to the server. Arrival or the end of emulated navigation
 * builds a trip summary and fare for ShuttleNavRecordShowActivity, while backing out either just
 * closes the screen or finishes the order on the server, depending on the order state.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.amap.AMapErrorCodes;
import com.dallafen.rentcar.utils.amap.NaviTracker;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * Listens both to the navigation engine and to the navigation view; most callbacks are empty and
 * exist only to satisfy those interfaces.
 */
public class ShuttleNavActivity extends AppCompatActivity implements
        AMapNaviListener, AMapNaviViewListener {

    /**
     * 地图控件
     */
    @BindView(R.id.shuttle_nav_view)
    AMapNaviView mNavView;

    /**
     * 高德地图导航实体类
     */
    private AMapNavi aMapNavi;

    /**
     * 导航开始点
     */
    protected NaviLatLng startPoint;
    /**
     * 导航结束点
     */
    protected NaviLatLng endPoint;

    /**
     * Single-element lists holding startPoint and endPoint, filled once in initNavi and handed to
     * the route calculation in onInitNaviSuccess.
     */
    protected final List<NaviLatLng> startPoints = new ArrayList<>();
    protected final List<NaviLatLng> endPoints = new ArrayList<>();
    /**
     * Passed as the via-point list for route calculation; initNavi leaves it empty, so the route
     * runs straight from start to end.
     */
    protected List<NaviLatLng> wayPoints;


    /**
     * 导航追踪辅助工具
     */
    private NaviTracker naviTracker;

    // 网络请求类
    private RentCarApi rentCarApi;
    /**
     * 订单信息
     */
    private Map<String,Object> orderInfo;

    /**
     * 订单编号
     */
    private String orderId = "";

    /**
     * 行驶轨迹点
     */
    private List<LatLng> trackPoints;
    /**
     * Created in initNavi and dismissed in onDestroy as well as after the summary is built, so
     * onDestroy relies on initNavi having run.
     */
    private LoadingDialog loadingDialog;


    /**
     * Asks the server to finish the order with the id, the fare, the distance and the Longmoney
     * value stored in orderInfo, plus the 0/1 flag from isNightRide. Every value is sent as a
     * string, so a missing key becomes the text "null". The screen closes only in onSuccess, so a
     * failed request leaves navigation open.
     */
    private void endOrder() {
        rentCarApi.finishOrder(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> result) {
                finish();
            }
        }, orderId,orderInfo.get("allMoney")+"",orderInfo.get("distance")+"",isNightRide()+"",orderInfo.get("Longmoney")+"");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered at the start of onDestroy; the two calls must stay paired.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_shuttle_nav);
        // Binding has to come before initNavi, which uses mNavView.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.BLACK);
        initNavi(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 生命周期管理
        mNavView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 生命周期管理
        mNavView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: events first, then the view, then navigation is stopped before the
        // shared engine is destroyed, then the tracker and the dialog. All of these come from
        // initNavi, so this assumes onCreate finished.
        EventBusHelper.getInstance().unregister(this);

        // 销毁导航SDK
        mNavView.onDestroy();
        aMapNavi.stopNavi();
        aMapNavi.destroy();

        naviTracker.stop();
        loadingDialog.dismiss();

        super.onDestroy();
    }

    private void initNavi(Bundle savedInstanceState) {
        // The caller must put a serializable Map under "map". Every order value read later comes
        // from it, and "start" and "end" must be LatLng values or the casts below throw
        // ClassCastException.
        orderInfo = (Map<String, Object>) getIntent().getSerializableExtra("map");
        orderId = orderInfo.get("orderId")+"";

        LatLng start = (LatLng) orderInfo.get("start");
        LatLng end = (LatLng) orderInfo.get("end");

        // The tracker is started here and then added as a second listener on the engine below, so
        // it receives the same navigation events as this activity.
        naviTracker = NaviTracker.create(this);
        naviTracker.start();

        // Forwards the saved state to the map view, matching the other lifecycle calls made on
        // mNavView.
        mNavView.onCreate(savedInstanceState);
        mNavView.setAMapNaviViewListener(this);

        // The engine comes from getInstance; onDestroy stops and destroys it.
        aMapNavi = AMapNavi.getInstance(this);
        aMapNavi.addAMapNaviListener(this);
        aMapNavi.addAMapNaviListener(naviTracker);

        // 起点和终点
        startPoint = new NaviLatLng(start.latitude, start.longitude);
        endPoint = new NaviLatLng(end.latitude, end.longitude);

        // Each list gets one point here; nothing else adds to them.
        startPoints.add(startPoint);
        endPoints.add(endPoint);

        wayPoints = new ArrayList<>();

        trackPoints = new ArrayList<>();

        rentCarApi = new RentCarApi(this);

        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Builds the trip summary and closes this screen. What is sent depends on the state in
     * orderInfo: "end" forwards the stored distance and fare, "stroking" recomputes both from the
     * track, "start" sends only the track distance, and any other state sends neither.
     */
    @Override
    public void onArriveDestination() {
        loadingDialog.show();
        // The long-distance charge defaults to the order's Longmoney; only the stroking branch can
        // replace it.
        double remoteMoney = Double.parseDouble(orderInfo.get("Longmoney")+"");
        Intent intent = new Intent(ShuttleNavActivity.this, ShuttleNavRecordShowActivity.class);
        // initNavi creates an ArrayList, which is Serializable, so this cast holds.
        intent.putExtra("recordList", (Serializable) trackPoints);
        intent.putExtra("startAddress",orderInfo.get("startAddress")+"");
        long startTime = Long.parseLong(""+orderInfo.get("startTime"));
        // Elapsed minutes, truncated; for example, 150000 ms since startTime gives "2".
        intent.putExtra("time",(System.currentTimeMillis()-startTime)/1000/60+"");
        intent.putExtra("endAddress",orderInfo.get("endAddress")+"");
        if((orderInfo.get("state")+"").equals("end")){
            intent.putExtra("distance",orderInfo.get("distance")+"");
            intent.putExtra("allMoney",orderInfo.get("allMoney")+"");
        }else if((orderInfo.get("state")+"").equals("stroking")){
            // calculateDistance returns kilometres with one decimal, for example "37.4".
            double distance = Float.parseFloat(calculateDistance());
            double startPrice = Double.parseDouble(orderInfo.get("startPrice") + "");// 起步价
            int startKm = Integer.parseInt(orderInfo.get("startKm") + "");// 起步公里
            double overMoney = Double.parseDouble(orderInfo.get("overMoney") + "");// 超过起步公里后 每公里的费用
            double coupon = Double.parseDouble(orderInfo.get("coupon") + "");// 订单优惠价格
            double allMoney = 0;
            // Any fractional kilometre is charged as a whole one: 37.4 becomes 38.4, which is
            // truncated below to 38, while 5.0 stays 5.
            double ll = (distance % 1);
            if (ll > 0) {
                distance = distance + 1;
            }
            int alldistance = new Float(distance).intValue();
            // Fare tiers: up to startKm only the start price applies; from startKm to 35 km each
            // kilometre costs overMoney; each kilometre beyond 35 costs twice that, and that
            // surcharge also becomes remoteMoney. Example with startPrice 10, startKm 3, overMoney
            // 2 and 38 km: remoteMoney = 3*2*2 = 12 and allMoney = 10 + 32*2 + 12 = 86. With 5 km:
            // 10 + 2*2 = 14.
            if (alldistance > 35) {
                remoteMoney = (alldistance - 35) * overMoney * 2;
                alldistance = alldistance - 35;
                allMoney = startPrice + (35 - startKm) * overMoney
                        + alldistance * overMoney * 2;
            } else if (alldistance > startKm) {
                allMoney = startPrice + (alldistance - startKm) * overMoney;
            } else {
                allMoney = startPrice;
            }
            intent.putExtra("distance",calculateDistance());
            DecimalFormat df = new DecimalFormat("#.00"); //保留的小数位数和小数点
            // The coupon is subtracted after the tiers. "#.00" gives two decimals, so 86 - 5
            // becomes "81.00", and a value below 1 has no leading zero, so 0.5 becomes ".50".
            intent.putExtra("allMoney", df.format(allMoney-coupon));
        }else if((orderInfo.get("state")+"").equals("start")){
            intent.putExtra("distance",calculateDistance());
        }
        intent.putExtra("startTime",""+orderInfo.get("startTime"));
        DecimalFormat df = new DecimalFormat("#.00"); //保留的小数位数和小数点
        // Sent in every state, so it stays Longmoney unless the stroking branch went past 35 km.
        intent.putExtra("remoteMoney", df.format(remoteMoney));
        intent.putExtra("carType",orderInfo.get("carType")+"");
        intent.putExtra("state",orderInfo.get("state")+"");
        intent.putExtra("orderId",orderInfo.get("orderId")+"");
        // All of the work above runs synchronously in this callback before the dialog is dismissed
        // and the next screen opens.
        loadingDialog.dismiss();
        startActivity(intent);
        finish();
    }

    /**
     * initNavi sets no via points, and this callback does nothing.
     */
    @Override
    public void onArrivedWayPoint(int i) {

    }

    /**
     * Never calls super, so back closes the screen only through a dialog. In state "start",
     * confirming simply closes navigation. In any other state, confirming calls endOrder, which
     * closes the screen only after the server accepts.
     */
    @Override
    public void onBackPressed() {
        if((orderInfo.get("state")+"").equals("start")){
            new AlertDialog.Builder(this,R.style.MyAlertDialogStyle)
                    .setTitle("提示")
                    .setMessage("确定退出导航？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        }else{
            new AlertDialog.Builder(this,R.style.MyAlertDialogStyle)
                    .setTitle("提示")
                    .setMessage("您将结束本次行程,是否确定？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            endOrder();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        }
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        // Only logs the error code and its text from AMapErrorCodes; navigation does not start.
        Log.e("dm", "--------------------------------------------");
        Log.i("dm", "路线计算失败：错误码=" + errorInfo + ","
                + "Error Message= " + AMapErrorCodes.getMessage(errorInfo));
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Log.e("dm", "--------------------------------------------");
    }

    /**
     * Reached after calculateDriveRoute in onInitNaviSuccess; the returned route ids are not used.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // 1: GPS 实时导航
        aMapNavi.startNavi(1);
    }

    /**
     * Does the same as onArriveDestination when emulated navigation ends, with two differences:
     * the stored distance and fare are forwarded in state "navStart" rather than "end", and the
     * stroking branch sends the parsed one-decimal value dist instead of calling calculateDistance
     * again.
     */
    @Override
    public void onEndEmulatorNavi() {
        loadingDialog.show();
        double remoteMoney = Double.parseDouble(orderInfo.get("Longmoney")+"");
        Intent intent = new Intent(ShuttleNavActivity.this, ShuttleNavRecordShowActivity.class);
        intent.putExtra("recordList", (Serializable) trackPoints);
        intent.putExtra("startAddress",orderInfo.get("startAddress")+"");
        long startTime = Long.parseLong(""+orderInfo.get("startTime"));
        intent.putExtra("time",(System.currentTimeMillis()-startTime)/1000/60+"");
        intent.putExtra("endAddress",orderInfo.get("endAddress")+"");
        if((orderInfo.get("state")+"").equals("navStart")){
            intent.putExtra("distance",orderInfo.get("distance")+"");
            intent.putExtra("allMoney",orderInfo.get("allMoney")+"");
        }else if((orderInfo.get("state")+"").equals("stroking")){
            // dist keeps the one-decimal kilometre value for the distance extra, while distance is
            // rounded up below for the fare.
            float dist = Float.parseFloat(calculateDistance());
            double distance = dist;
            double startPrice = Double.parseDouble(orderInfo.get("startPrice") + "");// 起步价
            int startKm = Integer.parseInt(orderInfo.get("startKm") + "");// 起步公里
            double overMoney = Double.parseDouble(orderInfo.get("overMoney") + "");// 超过起步公里后 每公里的费用
            double coupon = Double.parseDouble(orderInfo.get("coupon") + "");// 订单优惠价格
            double allMoney = 0;
            double ll = (distance % 1);
            if (ll > 0) {
                distance = distance + 1;
            }
            // Same tiers as in onArriveDestination, including the doubled rate and the
            // long-distance charge beyond 35 km.
            int alldistance = new Float(distance).intValue();
            if (alldistance > 35) {
                remoteMoney = (alldistance - 35) * overMoney * 2;
                alldistance = alldistance - 35;
                allMoney = startPrice + (35 - startKm) * overMoney
                        + alldistance * overMoney * 2;
            } else if (alldistance > startKm) {
                allMoney = startPrice + (alldistance - startKm) * overMoney;
            } else {
                allMoney = startPrice;
            }
            intent.putExtra("distance",dist+"");
            DecimalFormat df = new DecimalFormat("#.00"); //保留的小数位数和小数点
            intent.putExtra("allMoney", df.format(allMoney-coupon));
        }else if((orderInfo.get("state")+"").equals("start")){
            intent.putExtra("distance",calculateDistance());
        }
        intent.putExtra("startTime",""+orderInfo.get("startTime"));
        intent.putExtra("carType",orderInfo.get("carType")+"");
        DecimalFormat df = new DecimalFormat("#.00"); //保留的小数位数和小数点
        intent.putExtra("remoteMoney", df.format(remoteMoney));
        intent.putExtra("state",orderInfo.get("state")+"");
        intent.putExtra("orderId",orderInfo.get("orderId")+"");
        loadingDialog.dismiss();
        startActivity(intent);
        finish();
    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onInitNaviFailure() {
        // Only informs the user; no route is calculated, so navigation never starts.
        Toast.makeText(this, "导航开启失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onInitNaviSuccess() {
        /**
         * 方法: int strategy=mAMapNavi.strategyConvert(congestion, avoidhightspeed, cost, hightspeed, multipleroute); 参数:
         *
         * @congestion 躲避拥堵
         * @avoidhightspeed 不走高速
         * @cost 避免收费
         * @hightspeed 高速优先
         * @multipleroute 多路径
         *
         *                说明: 以上参数都是boolean类型，其中multipleroute参数表示是否多条路线，如果为true则此策略会算出多条路线。
         *                注意: 不走高速与高速优先不能同时为true
         *                高速优先与避免收费不能同时为true
         */
        int strategy = 0;
        // The arguments request congestion avoidance only and a single route. If the conversion
        // throws, strategy stays 0 and the route is still calculated with that value.
        try {
            //再次强调，最后一个参数为true时代表多路径，否则代表单路径
            strategy = aMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 起点处理方式为经纬度
        aMapNavi.calculateDriveRoute(startPoints,endPoints,wayPoints,strategy);
    }

    /**
     * Each position fix is added to the track used for distance and the summary. While the state
     * is "stroking", the whole track distance is also uploaded, which makes one upload per fix.
     */
    @Override
    public void onLocationChange(AMapNaviLocation location) {
        NaviLatLng navi = location.getCoord();
        LatLng point = new LatLng(navi.getLatitude(), navi.getLongitude());
        trackPoints.add(point);
        if((orderInfo.get("state")+"").equals("stroking")){
            uploadTrackInfo();
        }
    }

    @Override
    public void onLockMap(boolean b) {

    }

    /**
     * Shows the same dialogs as onBackPressed for the view's own back button and always returns
     * true.
     */
    @Override
    public boolean onNaviBackClick() {
        if((orderInfo.get("state")+"").equals("start")){
            new AlertDialog.Builder(this,R.style.MyAlertDialogStyle)
                    .setTitle("提示")
                    .setMessage("确定退出导航？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        }else{
            new AlertDialog.Builder(this,R.style.MyAlertDialogStyle)
                    .setTitle("提示")
                    .setMessage("您将结束本次行程,是否确定？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            endOrder();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        }
        return true;
    }

    @Override
    public void onNaviCancel() {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNaviViewLoaded() {
        // 请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑
        Log.d("wlx", "导航页面加载成功");
        Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onPlayRing(int i) {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    /**
     * Codes 0, 1 and 2 show and log a message for, in order, a switch between main and side road,
     * the main road and the side road; any other value is ignored.
     */
    @Override
    public void notifyParallelRoad(int i) {
        if(i == 0){
            Toast.makeText(this,"当前在主辅路过渡",Toast.LENGTH_SHORT).show();
            Log.d("wlx","当前在主辅路过渡");
        } else if(i == 1) {
            Toast.makeText(this,"当前在主路",Toast.LENGTH_SHORT).show();
            Log.d("wlx","当前在主路");
        } else if(i == 2){
            Toast.makeText(this,"当前在辅路",Toast.LENGTH_SHORT).show();
            Log.d("wlx","当前在辅路");
        }

    }

    /**
     * The callbacks from here to the end of the listener methods do nothing and are only there for
     * the interfaces.
     */
    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }


    /**
     * Sends the order id, the track distance in km and the whole minutes since startTime.
     * Completion and errors are ignored, and onNext only hands the result to the empty
     * handleResult.
     */
    private void uploadTrackInfo(){
        long startTime = Long.parseLong(""+orderInfo.get("startTime"));
        long endTime = System.currentTimeMillis();
        rentCarApi.submitRouteTrack(new Subscriber() {
            public void handleResult(Map<String,Object> result) {

            }

            @Override
            public void onCompleted() {}

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                handleResult((Map<String,Object>)o);
            }
        }, orderId,calculateDistance(),(endTime-startTime)/1000/60+"");
    }


    /**
     * Adds up straight-line distances in metres between consecutive track points and formats the
     * total as kilometres with one decimal. With fewer than two points the loop does not run and
     * "0.0" is returned. Example: segments of 600 m and 760 m give 1360 m, formatted "1.4".
     */
    private String calculateDistance(){
        float distance = 0;
        for(int i=0;i< trackPoints.size()-1;i++){
            distance+=AMapUtils.calculateLineDistance(trackPoints.get(i),trackPoints.get(i+1));
        }

        return new DecimalFormat("#0.0").format(distance/1000f);
    }



    /**
     * Returns 1 for a night ride, otherwise 0. If the month and day of startTime differ from
     * today's, the ride counts as night. On the same day, it counts as night if startTime or the
     * current time is at or before today's 07:00 mark or at or after its 22:00 mark. Example:
     * start 21:30 and now 22:10 gives 1, while start 09:00 and now 10:00 gives 0.
     */
    private int isNightRide(){
        int result = 0;
        long startTime = Long.parseLong(""+orderInfo.get("startTime"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);


        long endTime = System.currentTimeMillis();

        Calendar calendar2 = Calendar.getInstance();
        // calendar2 holds the current time, so the comparison below is against today's date.
        calendar2.set(Calendar.HOUR_OF_DAY,0);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.MILLISECOND, 0);

        Log.e("NightMoney", calendar.get(Calendar.MONTH)+1+"-"+calendar.get(Calendar.DATE)+","
                +(calendar2.get(Calendar.MONTH)+1)+"-"+calendar2.get(Calendar.DATE));

        // Compares strings such as "3-14" built from month and day only, so the year is not
        // considered.
        if((calendar.get(Calendar.MONTH)+1+"-"+calendar.get(Calendar.DATE)).equals((calendar2.get(Calendar.MONTH)+1)+"-"+calendar2.get(Calendar.DATE))){
            // Seconds are not reset on these calendars, so each mark keeps the seconds of the
            // moment it was created.
            Calendar calendar3 = Calendar.getInstance();
            calendar3.set(Calendar.HOUR_OF_DAY,7);
            calendar3.set(Calendar.MINUTE, 0);
            calendar3.set(Calendar.MILLISECOND, 0);

            Calendar calendar4 = Calendar.getInstance();
            calendar4.set(Calendar.HOUR_OF_DAY,22);
            calendar4.set(Calendar.MINUTE, 0);
            calendar4.set(Calendar.MILLISECOND, 0);

            Log.e("NightMoney",startTime+","+endTime+","
                    +calendar3.getTimeInMillis()+","+calendar4.getTimeInMillis());

            if(calendar3.getTimeInMillis()>=startTime||startTime>=calendar4.getTimeInMillis()){
                result = 1;
            }

            if(calendar3.getTimeInMillis()>=endTime||endTime>=calendar4.getTimeInMillis()){
                result = 1;
            }

        }else{
            result = 1;
        }

        return result;
    }
}

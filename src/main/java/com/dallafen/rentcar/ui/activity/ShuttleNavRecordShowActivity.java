/*
 * Shows a recorded shuttle trip on an AMap map and lets the driver report the next order step.
 * onCreate binds the views, then initView reads the track points, addresses, figures and trip
 * state from the launching Intent. setupTrack then draws a smoothed green route, fits the camera
 * and adds start and end markers. The state string decides the confirm button label and whether
 * the back key, the title back button and the confirm button call confirmArrival or finishTrip.
 * Both calls send orderId through RentCarApi and close the activity on success; finishTrip also
 * sends the money, the distance and a night flag derived from startTime.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.amap.RouteSmoother;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Description:行车路线显示
 */
public class ShuttleNavRecordShowActivity extends AppCompatActivity implements AMap.OnMapLoadedListener {

    @BindView(R.id.title_name)
    TextView mTitle;
    @BindView(R.id.shuttle_nav_record_show_map_view)
    MapView mMapView;
    @BindView(R.id.shuttle_nav_record_show_start_address)
    TextView mStartAddress;
    @BindView(R.id.shuttle_nav_record_show_end_address)
    TextView mEndAddress;
    @BindView(R.id.shuttle_nav_record_show_km)
    TextView mKm;
    @BindView(R.id.shuttle_nav_record_show_minute)
    TextView mMinute;
    @BindView(R.id.shuttle_nav_record_show_confirm)
    TextView mConfirm;
    /**
     * Raw track points from the Serializable extra "recordList"; after initView this is never
     * null, because a missing extra is replaced by an empty list.
     */
    private List<LatLng> trackPoints;
    private RouteSmoother routeSmoother;//平滑路线类
    private AMap aMap;
    private Polyline routePolyline;
    /**
     * The defaults below last only until initView, where getStringExtra returns null for any
     * missing extra, so even remoteMoney's "0" can become null.
     */
    private String startAddress = "";
    private String endAddress = "";
    private String time = "";
    private String distance = "";
    private String orderId = "";
    private String allMoney = "";
    /**
     * Trip stage: "start" leads to confirming arrival at the pick-up point, "stroking" and "end"
     * lead to finishing the trip, and any other value leaves the layout's button label and makes
     * back and confirm do nothing.
     */
    private String state = "";
    private String remoteMoney = "0";
    private String carType = "";
    private RentCarApi orderApi;
    /**
     * Trip start as epoch milliseconds in decimal text, parsed by getNightFlag.
     */
    private String startTime = "";

    /**
     * 平滑处理、绘制平滑线、地图更新
     */
    private void setupTrack() {
        // An empty track draws nothing and adds no markers, which also keeps addMarkers from
        // reading index 0 of an empty list.
        if (trackPoints.isEmpty()) {
            return;
        }
        // Drawing first also moves the camera to the track bounds before the markers are placed.
        drawPolyline(trackPoints);
        //添加marker
        addMarkers();
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    private void initView(Bundle savedInstanceState) {
        mTitle.setText("行车轨迹");
        //创建地图
        mMapView.onCreate(savedInstanceState);
        // The cast is unchecked, so an element that is not a LatLng only fails later, when the
        // list is read.
        trackPoints = (List<LatLng>) getIntent().getSerializableExtra("recordList");
        if (trackPoints == null) {
            trackPoints = new ArrayList<>();
        }
        aMap = mMapView.getMap();
        // The listener is this activity, whose onMapLoaded is empty, so the track is drawn
        // straight from onCreate without waiting for the map to finish loading.
        aMap.setOnMapLoadedListener(this);
        routeSmoother = new RouteSmoother();//创建平滑路线实例
        routeSmoother.setIntensity(4);//压缩的平滑度
        //隐藏缩放按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);


        // Each getStringExtra returns null for a missing key and replaces the field's default.
        startAddress = getIntent().getStringExtra("startAddress");
        endAddress = getIntent().getStringExtra("endAddress");
        time = getIntent().getStringExtra("time");
        distance = getIntent().getStringExtra("distance");
        orderId = getIntent().getStringExtra("orderId");
        allMoney = getIntent().getStringExtra("allMoney");
        state = getIntent().getStringExtra("state");
        remoteMoney = getIntent().getStringExtra("remoteMoney");
        carType = getIntent().getStringExtra("carType");
        startTime = getIntent().getStringExtra("startTime");
        mStartAddress.setText(startAddress);
        mEndAddress.setText(endAddress);
        mKm.setText(distance);
        mMinute.setText(time);
        // A switch on a null String throws NullPointerException, so the Intent must carry state;
        // only the three listed values change the label.
        switch (state) {
            case "start":
                mConfirm.setText("到达上车地点");
                break;
            case "stroking":
            case "end":
                mConfirm.setText("结束行程");
                break;
        }
        // Created last; confirmArrival and finishTrip both depend on it.
        orderApi = new RentCarApi(this);
    }

    /**
     * Builds the smallest box that contains every point by feeding each one to the builder; a null
     * list skips the loop and builds from an empty builder.
     */
    private LatLngBounds buildBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (points == null) {
            return builder.build();
        }
        for (int i = 0; i < points.size(); i++) {
            builder.include(points.get(i));
        }
        return builder.build();

    }

    /**
     * 添加marker
     */
    private void addMarkers() {
        // The start marker sits on the first raw point and the end marker on the last, so a
        // one-point track puts both in the same spot; each icon is an inflated layout turned into
        // a bitmap by fromView.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.title("出发地");
        markerOptions.position(trackPoints.get(0));
        View view = View.inflate(this, R.layout.map_shuttle_start_point, null);
        BitmapDescriptor markerImage = BitmapDescriptorFactory.fromView(view);
        markerOptions.icon(markerImage);
        MarkerOptions markerOptions1 = new MarkerOptions();
        markerOptions1.title("目的地");
        markerOptions1.position(trackPoints.get(trackPoints.size() - 1));
        markerOptions1.icon(BitmapDescriptorFactory.fromView(View.inflate(this, R.layout.map_shuttle_end_point, null)));
        aMap.addMarker(markerOptions);
        aMap.addMarker(markerOptions1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the pair stays balanced over the
        // activity's life.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_shuttle_nav_record_show);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initView(savedInstanceState);
        // Runs after initView because it needs trackPoints, aMap and routeSmoother.
        setupTrack();
    }

    /**
     * Required by OnMapLoadedListener and left empty, so the end of map loading triggers nothing.
     */
    @Override
    public void onMapLoaded() {

    }

    /**
     * 绘制路线
     */
    public List<LatLng> drawPolyline(List<LatLng> list) {
        // The smoothed list is what gets drawn, but the camera bounds come from the raw
        // trackPoints; setupTrack ignores the returned list.
        List<LatLng> resultLatlng = this.routeSmoother.smooth(list);//平滑处理后的路线
        LatLngBounds llbound = buildBounds(trackPoints);
        this.routePolyline = aMap.addPolyline(new PolylineOptions().addAll(resultLatlng).color(Color.parseColor("#00C72D")));
        // 200 is the padding kept between the bounds and the map edge.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(llbound, 200);//边距
        aMap.moveCamera(cameraUpdate);
        return resultLatlng;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 刷新
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before super.onDestroy, and the EventBus registration from
        // onCreate is released here.
        mMapView.onDestroy();
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the Bundle that later comes back to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key never closes the screen by itself.
        // In "start" it asks to confirm arrival, in "stroking" or "end" it asks to end the trip,
        // and in any other state it does nothing; the cancel buttons only dismiss the dialog.
        switch (state) {
            case "start":
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                        .setTitle("提示")
                        .setMessage("确认到达上车地点？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmArrival();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create().show();
                break;
            case "end":
            case "stroking":
                //结束 确认提示
                new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                        .setTitle("提示")
                        .setMessage("确认结束行程?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finishTrip();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create().show();
                break;
        }
    }

    /**
     * 确认到达
     */
    private void confirmArrival() {
        // Only onSuccess closes the activity; onFinish is left empty.
        orderApi.arrivePickupPoint(new ResultSubscriber<Map<String, Object>>(ShuttleNavRecordShowActivity.this, null) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                ShuttleNavRecordShowActivity.this.finish();
            }

            @Override
            public void onFinish() {

            }
        }, orderId);
    }

    /**
     * 结束订单
     */
    private void finishTrip() {
        // Sends orderId, allMoney, distance, the night flag as "0" or "1", and remoteMoney; the
        // flag is worked out at tap time, with the current time standing for the trip end.
        orderApi.finishShuttleTrip(new ResultSubscriber<Map<String, Object>>(ShuttleNavRecordShowActivity.this, null) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                ShuttleNavRecordShowActivity.this.finish();
            }

            @Override
            public void onFinish() {

            }
        }, orderId, allMoney, distance, getNightFlag() + "", remoteMoney);
    }

    /**
     * Returns 1 for a night trip and 0 otherwise. It first compares the start day with today as
     * month-day labels such as "3-14", and different labels give 1. On the same label it gives 1
     * when either the start time or now is not strictly between today's 7 and 22 o'clock marks.
     * Example: a start at 21:30 with now at 22:10 gives 1, and a start at 10:00 with now at 15:00
     * gives 0.
     */
    private int getNightFlag() {
        int isNight = 0;
        // Long.parseLong throws NumberFormatException if startTime is null or not a decimal
        // number.
        long ms = Long.parseLong(startTime);
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(ms);
        // Clearing the hour and minute does not change the month and day compared below.
        startCal.set(Calendar.HOUR_OF_DAY, 0);
        startCal.set(Calendar.MINUTE, 0);
        startCal.set(Calendar.MILLISECOND, 0);
        ms = System.currentTimeMillis();
        // Calendar.getInstance already holds the current time, so finishCal stands for today; ms,
        // set just above, is used only in the 7-to-22 check.
        Calendar finishCal = Calendar.getInstance();
        finishCal.set(Calendar.HOUR_OF_DAY, 0);
        finishCal.set(Calendar.MINUTE, 0);
        finishCal.set(Calendar.MILLISECOND, 0);
        Log.e("NightMoney", (startCal.get(Calendar.MONTH) + 1) + "-" + startCal.get(Calendar.DAY_OF_MONTH)
                + "," + (finishCal.get(Calendar.MONTH) + 1) + "-" + finishCal.get(Calendar.DAY_OF_MONTH));
        // Only month and day are compared, as strings built like "3-14".
        if (!((startCal.get(Calendar.MONTH) + 1) + "-" + startCal.get(Calendar.DAY_OF_MONTH)).equals((finishCal.get(Calendar.MONTH) + 1) + "-" + finishCal.get(Calendar.DAY_OF_MONTH))) {
            isNight = 1;
        } else {
            // Both marks are built on today's date from fresh Calendars, so they move with the
            // current day.
            Calendar amCal = Calendar.getInstance();
            amCal.set(Calendar.HOUR_OF_DAY, 7);
            amCal.set(Calendar.MINUTE, 0);
            amCal.set(Calendar.MILLISECOND, 0);
            Calendar pmCal = Calendar.getInstance();
            pmCal.set(Calendar.HOUR_OF_DAY, 22);
            pmCal.set(Calendar.MINUTE, 0);
            pmCal.set(Calendar.MILLISECOND, 0);
            Log.e("NightMoney", startTime + "," + ms + "," + amCal.getTimeInMillis() + "," + pmCal.getTimeInMillis());
            // The bounds are exclusive, so a start exactly on a mark counts as night.
            if (!((amCal.getTimeInMillis() < Long.parseLong(startTime)) && (Long.parseLong(startTime) < pmCal.getTimeInMillis()))) {
                isNight = 1;
            }
            if (!((amCal.getTimeInMillis() < ms) && (ms < pmCal.getTimeInMillis()))) {
                isNight = 1;
            }
        }
        return isNight;
    }

    @OnClick({R.id.title_back, R.id.shuttle_nav_record_show_confirm})
    public void onViewClicked(View view) {
        // The title back button repeats onBackPressed's confirmation dialogs, while the confirm
        // button calls the same requests directly with no dialog.
        switch (view.getId()) {
            case R.id.title_back:
                switch (state) {
                    case "start":
                        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                                .setTitle("提示")
                                .setMessage("确认到达上车地点？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        confirmArrival();
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create().show();
                        break;
                    case "end":
                    case "stroking":
                        //结束 确认提示
                        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                                .setTitle("提示")
                                .setMessage("确认结束行程?")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finishTrip();
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create().show();
                        break;
                }
                break;
            case R.id.shuttle_nav_record_show_confirm:
                //到达 or 结束
                switch (state) {
                    case "start":
                        confirmArrival();
                        break;
                    case "stroking":
                    case "end":
                        finishTrip();
                        break;
                }
                break;
        }
    }
}

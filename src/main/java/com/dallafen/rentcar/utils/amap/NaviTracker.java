/*
 * All counters live in fields that start() resets and stop() reads for its summary. Every message
 * goes through note(), which drops it unless tracking is on, and the label on each line comes from
 * the class of the context given to create. onLocationChange is the only callback that changes the
 * distance and the fix count, and the two reroute callbacks share one counter. The lane, cross,
 * camera and other display callbacks have empty bodies and record nothing.
 */
package com.dallafen.rentcar.utils.amap;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviListener;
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
import com.autonavi.tbt.TrafficFacilityInfo;
import com.dallafen.rentcar.utils.LogUtils;

/**
 * 导航追踪辅助工具. Added as a second navigation listener, it follows one navigation from start()
 * to stop(): it counts the location fixes, adds up the distance driven between them, notes route
 * results, reroutes and the arrival, and writes each step and a closing summary to the log.
 * Events outside start()..stop() are ignored.
 */
public class NaviTracker implements AMapNaviListener {

    private static final String TAG = "NaviTracker";

    /**
     * The simple class name of the context passed to create is put before every line, so lines
     * from different screens can be told apart.
     */
    private final String screen;
    /**
     * This flag gates logging in note() and fix handling in onLocationChange; the reroute counter
     * still rises while it is false, but start() zeroes it.
     */
    private boolean tracking;
    private long startMillis;
    /**
     * Null until the first fix of a run, so that first fix adds no distance.
     */
    private LatLng lastPoint;
    /** metres driven since start() */
    private float distance;
    private int fixCount;
    private int rerouteCount;

    private NaviTracker(String screen) {
        this.screen = screen;
    }

    public static NaviTracker create(Context context) {
        return new NaviTracker(context.getClass().getSimpleName());
    }

    public void start() {
        tracking = true;
        startMillis = System.currentTimeMillis();
        // Clearing lastPoint makes a run begin at its own first fix instead of adding the jump
        // from where the previous run ended.
        lastPoint = null;
        distance = 0;
        fixCount = 0;
        rerouteCount = 0;
        // tracking is set before this call, so the start message is itself logged.
        note("开始追踪导航");
    }

    public void stop() {
        // A stop without a running start logs nothing, and a second stop does nothing.
        if (!tracking) {
            return;
        }
        // Integer division truncates, so a run of 119 seconds reports 1 minute and one under 60
        // seconds reports 0.
        long minutes = (System.currentTimeMillis() - startMillis) / 1000 / 60;
        note("结束追踪：用时" + minutes + "分钟，定位" + fixCount + "次，行驶" + Math.round(distance) + "米，重新规划路线"
                + rerouteCount + "次");
        // The flag is cleared only after the summary, because note() logs nothing once tracking is
        // false.
        tracking = false;
    }

    private void note(String message) {
        if (tracking) {
            LogUtils.log(TAG, screen + ": " + message);
        }
    }

    @Override
    public void onInitNaviFailure() {
        note("导航初始化失败");
    }

    @Override
    public void onInitNaviSuccess() {
        note("导航初始化成功");
    }

    @Override
    public void onStartNavi(int type) {
        note("开始导航，类型" + type);
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // Fixes that come before start(), after stop() or without coordinates are neither counted
        // nor stored in lastPoint.
        if (!tracking || location == null || location.getCoord() == null) {
            return;
        }
        LatLng point = new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude());
        if (lastPoint != null) {
            // calculateLineDistance gives the straight distance in metres between consecutive
            // fixes, so a road that curves between sparse fixes adds only the chord.
            distance += AMapUtils.calculateLineDistance(lastPoint, point);
        }
        lastPoint = point;
        fixCount++;
        note("定位" + fixCount + ": " + point.latitude + "," + point.longitude + "，已行驶" + Math.round(distance) + "米");
    }

    @Override
    public void onGetNavigationText(int type, String text) {
        note("播报: " + text);
    }

    @Override
    public void onGetNavigationText(String text) {
        note("播报: " + text);
    }

    @Override
    public void onEndEmulatorNavi() {
        note("模拟导航结束");
    }

    @Override
    public void onArriveDestination() {
        note("到达目的地，已行驶" + Math.round(distance) + "米");
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // A null id array is reported as 0 routes.
        note("路线规划成功，" + (routeIds == null ? 0 : routeIds.length) + "条路线");
    }

    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        // The raw code is logged next to its AMapErrorCodes text, so a code without its own text
        // still shows its number.
        note("路线规划失败：" + errorInfo + " " + AMapErrorCodes.getMessage(errorInfo));
    }

    @Override
    public void onReCalculateRouteForYaw() {
        // Yaw and traffic-jam reroutes add to the same counter in the summary.
        rerouteCount++;
        note("偏航，重新规划路线");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        rerouteCount++;
        note("前方拥堵，重新规划路线");
    }

    @Override
    public void onArrivedWayPoint(int wayId) {
        note("到达途经点" + wayId);
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
        note(enabled ? "GPS已打开" : "GPS已关闭");
    }

    // 以下为界面提示（路口放大图、车道、摄像头等），与轨迹无关

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {
    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] cameraInfos) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] serviceAreaInfos) {
    }

    @Override
    public void showCross(AMapNaviCross cross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] laneInfos, byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {
    }

    @Override
    public void hideLaneInfo() {
    }

    @Override
    public void notifyParallelRoad(int parallelRoadType) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo info) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {
    }

    @Override
    public void onPlayRing(int type) {
    }
}

// Stand-in for the AMap navigation SDK (closed, native): routes are straight lines through the given points; a started navigation drives along the route at once, posting each step on the main looper.
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMapNavi {

    /** Navigation types of startNavi. */
    public static final int GPS = 1;
    public static final int EMULATOR = 2;

    /** Error code of a route without start or end. */
    private static final int ERROR_NO_POINTS = 4;
    /** Metres between two emulated location updates (at most MAX_STEPS steps). */
    private static final double STEP_M = 200;
    private static final int MAX_STEPS = 20;

    private static AMapNavi instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new CopyOnWriteArrayList<>();
    private List<NaviLatLng> route;
    /** Bumped by stopNavi/destroy, so that steps of a stopped drive are dropped. */
    private int drive;

    private AMapNavi(Context context) {
        // the SDK reports to the listeners added right after getInstance
        main.post(new Runnable() {
            @Override
            public void run() {
                if (instance == AMapNavi.this) {
                    for (AMapNaviListener l : listeners) {
                        l.onInitNaviSuccess();
                    }
                }
            }
        });
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * The SDK's strategy from five wishes; avoiding highways together with preferring them, or
     * preferring highways together with avoiding tolls, is refused as in the SDK.
     */
    public int strategyConvert(boolean congestion, boolean avoidHighway, boolean avoidCost, boolean preferHighway,
                               boolean multipleRoute) {
        if ((avoidHighway && preferHighway) || (preferHighway && avoidCost)) {
            throw new IllegalArgumentException("strategy conflict");
        }
        // Here the five wishes become a bit set, so congestion plus multipleRoute gives 1 | 16 =
        // 17; the SDK returns its own strategy codes instead.
        return (congestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0) | (preferHighway ? 8 : 0)
                | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                       int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener l : listeners) {
                        l.onCalculateRouteFailure(ERROR_NO_POINTS);
                    }
                }
            });
            return false;
        }
        List<NaviLatLng> points = new ArrayList<>();
        points.add(from.get(0));
        if (wayPoints != null) {
            points.addAll(wayPoints);
        }
        points.add(to.get(to.size() - 1));
        route = points;
        post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener l : listeners) {
                    // Always reports one route with the fixed id 12, whatever the strategy; the
                    // SDK reports the ids of the routes it calculated.
                    l.onCalculateRouteSuccess(new int[]{12});
                }
            }
        });
        return true;
    }

    /** Drives the calculated route: onStartNavi, a location every STEP_M metres, then the arrival. */
    public boolean startNavi(final int type) {
        if (route == null) {
            return false;
        }
        // The type only picks the final callback, so GPS also replays the route here; the SDK
        // follows the device's real position when the type is GPS.
        final List<NaviLatLng> track = track(route);
        final int thisDrive = ++drive;
        post(new Runnable() {
            int next = -1;

            @Override
            public void run() {
                if (drive != thisDrive) {
                    return;
                }
                if (next < 0) {
                    for (AMapNaviListener l : listeners) {
                        l.onStartNavi(type);
                    }
                } else if (next < track.size()) {
                    AMapNaviLocation location = new AMapNaviLocation(track.get(next), System.currentTimeMillis());
                    for (AMapNaviListener l : listeners) {
                        l.onLocationChange(location);
                    }
                } else {
                    for (AMapNaviListener l : listeners) {
                        if (type == EMULATOR) {
                            l.onEndEmulatorNavi();
                        } else {
                            l.onArriveDestination();
                        }
                    }
                    return;
                }
                next++;
                // Reposted with no delay, so the whole drive ends within a few looper turns; the
                // SDK paces locations in real or emulated time and also sends guidance text and
                // NaviInfo.
                main.post(this);
            }
        });
        return true;
    }

    public void stopNavi() {
        drive++;
    }

    public void destroy() {
        drive++;
        listeners.clear();
        route = null;
        synchronized (AMapNavi.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    private void post(Runnable r) {
        main.post(r);
    }

    /** The route's points with evenly spaced points between them. */
    private static List<NaviLatLng> track(List<NaviLatLng> route) {
        List<NaviLatLng> track = new ArrayList<>();
        track.add(route.get(0));
        double total = 0;
        for (int i = 1; i < route.size(); i++) {
            total += distance(route.get(i - 1), route.get(i));
        }
        double step = Math.max(STEP_M, total / MAX_STEPS);
        for (int i = 1; i < route.size(); i++) {
            NaviLatLng a = route.get(i - 1), b = route.get(i);
            int n = Math.max(1, (int) Math.ceil(distance(a, b) / step));
            for (int k = 1; k <= n; k++) {
                double f = (double) k / n;
                track.add(new NaviLatLng(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                        a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f));
            }
        }
        return track;
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        double r = 6371000;
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}

// Stand-in for the AMap search SDK (closed, network): a drive route is the straight line through its points, timed at 60 km/h; answers on the main looper.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RouteSearch {

    /** The SDK's code of a good answer, and of a query without start or end. */
    private static final int CODE_OK = 1000;
    private static final int CODE_INVALID_PARAMS = 1901;
    private static final double METRES_PER_SECOND = 60 / 3.6;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            // The avoid polygons and avoid road are dropped, and mode changes neither path nor
            // time, whereas the SDK plans with all three.
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public int getMode() {
            return mode;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final OnRouteSearchListener l = listener;
        final DriveRouteResult result;
        final int code;
        FromAndTo fromAndTo = query == null ? null : query.fromAndTo;
        if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) {
            result = null;
            code = CODE_INVALID_PARAMS;
        } else {
            List<LatLonPoint> points = new ArrayList<>();
            points.add(fromAndTo.from);
            if (query.passedByPoints != null) {
                points.addAll(query.passedByPoints);
            }
            points.add(fromAndTo.to);
            double metres = 0;
            for (int i = 1; i < points.size(); i++) {
                metres += distance(points.get(i - 1), points.get(i));
            }
            // The one path holds only length and time, so 10 km gives 600 s at 60 km/h; the SDK's
            // paths also carry steps.
            DrivePath path = new DrivePath((float) metres, Math.round(metres / METRES_PER_SECOND));
            result = new DriveRouteResult(fromAndTo.from, fromAndTo.to, Collections.singletonList(path));
            code = CODE_OK;
        }
        // No network is used here, so no network error ever comes back, as it can from the SDK.
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onDriveRouteSearched(result, code);
                }
            });
        }
    }

    private static double distance(LatLonPoint a, LatLonPoint b) {
        double r = 6371000;
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}

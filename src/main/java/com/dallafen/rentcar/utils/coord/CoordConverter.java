/*
 * Converts one point from BD-09 to GCJ-02 degrees. It shifts the point, applies small corrections
 * to its radius and angle, and rebuilds it, taking latitude from the sine and longitude from the
 * cosine.
 */
package com.dallafen.rentcar.utils.coord;

/**
 * Converts Baidu map coordinates (BD-09, from the Baidu location) to the GCJ-02 coordinates of
 * AMap, which plans the routes and navigation.
 */
public class CoordConverter {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static LatLngPair convert(double latitude, double longitude) {
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        return new LatLngPair(z * Math.sin(theta), z * Math.cos(theta));
    }
}

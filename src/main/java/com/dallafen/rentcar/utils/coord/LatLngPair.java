/*
 * An immutable latitude and longitude pair, returned by CoordConverter.convert.
 */
package com.dallafen.rentcar.utils.coord;

/**
 * A latitude and longitude in degrees.
 */
public class LatLngPair {

    private final double latitude;
    private final double longitude;

    public LatLngPair(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

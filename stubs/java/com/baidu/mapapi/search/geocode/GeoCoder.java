// Stand-in for the Baidu Map SDK search (closed, network): reverse geocoding answers the nearest city, district and places from places.json, on the main looper.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

    /** A point farther than this from every known city centre has no address. */
    private static final double CITY_RADIUS_M = 100000;
    /** Places listed around the point. */
    private static final double NEARBY_M = 5000;
    private static final int MAX_POIS = 10;

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        SDKInitializer.check();
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = lookUp(option.location);
        final OnGetGeoCoderResultListener l = listener;
        if (l != null) {
            Places.deliver(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        l.onGetReverseGeoCodeResult(result);
                    }
                }
            });
        }
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    /**
     * Builds the answer from the city, district and place lists that Places returns, not from
     * Baidu's online reverse geocoding service that the SDK queries. So a point more than 100 km
     * from every listed city centre gets RESULT_NOT_FOUND, and the address and places can only be
     * ones those lists contain.
     */
    private static ReverseGeoCodeResult lookUp(LatLng point) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = point;
        Places.Place city = Places.nearest(Places.cities(), point);
        if (city == null || Places.distance(city.location, point) > CITY_RADIUS_M) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        List<Places.Place> inCity = new ArrayList<>();
        for (Places.Place p : Places.places()) {
            if (Places.sameCity(p.city, city.name)) {
                inCity.add(p);
            }
        }
        List<Places.Place> districts = new ArrayList<>();
        for (Places.Place d : Places.districts()) {
            if (Places.sameCity(d.city, city.name)) {
                districts.add(d);
            }
        }
        List<PoiInfo> pois = new ArrayList<>();
        for (Places.Place p : Places.byDistance(inCity, point)) {
            // the nearest place is always named, the others only when close by
            if (pois.size() < MAX_POIS && (pois.isEmpty() || Places.distance(p.location, point) <= NEARBY_M)) {
                pois.add(p.toPoiInfo());
            }
        }
        // within a kilometre the nearest place gives district and street, else the nearest district centre
        Places.Place near = Places.nearest(inCity, point);
        boolean close = near != null && Places.distance(near.location, point) <= 1000;
        Places.Place district = Places.nearest(districts, point);
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = city.province;
        detail.city = city.name;
        detail.district = close ? near.district : district != null ? district.name : "";
        detail.street = close ? near.address : "";
        result.addressDetail = detail;
        result.address = (detail.province.equals(detail.city) ? "" : detail.province) + detail.city + detail.district + detail.street;
        result.poiList = pois;
        return result;
    }
}

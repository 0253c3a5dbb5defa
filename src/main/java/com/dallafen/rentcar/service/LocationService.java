/*
 * Reads the newest cached position across the enabled location providers, stores its coordinates
 * and bearing in the static CityConfig fields, and then asks GeoCoder for the address
 * asynchronously. Every start ends with exactly one ACTION broadcast and one stopSelf for that
 * start id, either at once when there is no position or later from the reverse-geocode callback.
 */
package com.dallafen.rentcar.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dallafen.rentcar.utils.CityConfig;

/**
 * Locates the phone once per start: takes the newest position the system has, finds its address and city
 * with the map's reverse geocoder, fills CityConfig and broadcasts "com.dallafen.location". Without a
 * position the broadcast goes out with CityConfig unchanged, and the receivers ask for a city.
 */
public class LocationService extends Service {

    /**
     * Receivers register for this action. The intent carries no extras, so they read the results
     * from CityConfig.
     */
    public static final String ACTION = "com.dallafen.location";

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Location location = lastKnownLocation();
        // When permission is missing or no fix is cached, the broadcast goes out at once so
        // listeners are not left waiting, and only this start is stopped.
        if (location == null) {
            sendBroadcast(new Intent(ACTION));
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // These are written before geocoding, so the coordinates update even when the address
        // lookup later fails.
        CityConfig.latitude = location.getLatitude();
        CityConfig.longitude = location.getLongitude();
        CityConfig.direction = location.getBearing();
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // On a null or failed result the previous address and city stay in CityConfig, but
                // the broadcast still goes out.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    CityConfig.address = result.getAddress();
                    CityConfig.city = result.getAddressDetail().city;
                }
                // The coder is released here rather than right after reverseGeoCode, because the
                // result arrives later through this callback.
                geoCoder.destroy();
                sendBroadcast(new Intent(ACTION));
                stopSelf(startId);
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(location.getLatitude(), location.getLongitude())));
        // This returns while the lookup is still pending, and the service stays alive until the
        // callback calls stopSelf.
        return START_NOT_STICKY;
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            // Only providers that are currently enabled are asked for their cached fix.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The fix with the largest timestamp wins. A GPS fix at time 1000 and a network
                // fix at 2000 yield the network one, and on a tie the provider listed first is
                // kept.
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            // 未授予定位权限
            return null;
        }
        return newest;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

// Stand-in for the Baidu Map SDK search (closed, network): the searches' answers come from /places.json on the class path (cities, districts, named places, BD-09).
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {

    /** A city, a district or a named place of the data file. */
    public static final class Place {
        public final String name, address, province, city, district, tag;
        public final LatLng location;

        Place(String name, String address, String province, String city, String district, String tag, LatLng location) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.tag = tag;
            this.location = location;
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            // The uid is a hash of city and name, while the SDK takes uids from its search
            // service.
            info.uid = Integer.toHexString((city + name).hashCode());
            info.address = address;
            info.city = city;
            info.location = location;
            return info;
        }
    }

    private static List<Place> cities, districts, places;

    /** Results reach their listener on the main looper, as the SDK delivers them. */
    public static void deliver(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static synchronized List<Place> cities() {
        load();
        return cities;
    }

    public static synchronized List<Place> districts() {
        load();
        return districts;
    }

    public static synchronized List<Place> places() {
        load();
        return places;
    }

    /** "杭州市" and "杭州" name the same city. */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && cityKey(a).equals(cityKey(b));
    }

    private static String cityKey(String city) {
        String c = city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double r = 6371000;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The entries sorted by distance from a point, nearest first. */
    public static List<Place> byDistance(List<Place> from, final LatLng point) {
        List<Place> sorted = new ArrayList<>(from);
        Collections.sort(sorted, new Comparator<Place>() {
            @Override
            public int compare(Place p, Place q) {
                return Double.compare(distance(p.location, point), distance(q.location, point));
            }
        });
        return sorted;
    }

    /** The nearest entry, or null when the list is empty. */
    public static Place nearest(List<Place> from, LatLng point) {
        List<Place> sorted = byDistance(from, point);
        return sorted.isEmpty() ? null : sorted.get(0);
    }

    public static boolean matches(Place place, String keyword) {
        return !keyword.isEmpty() && (place.name.contains(keyword) || place.address.contains(keyword)
                || place.tag.contains(keyword));
    }

    private static void load() {
        if (places != null) {
            return;
        }
        try (InputStream in = Places.class.getResourceAsStream("/places.json")) {
            if (in == null) {
                throw new IllegalStateException("places.json is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            JSONObject root = new JSONObject(bytes.toString("UTF-8"));
            cities = read(root.getJSONArray("cities"), "city");
            districts = read(root.getJSONArray("districts"), "district");
            places = read(root.getJSONArray("places"), "place");
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("places.json can not be read", e);
        }
    }

    private static List<Place> read(JSONArray array, String kind) throws JSONException {
        List<Place> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            String name = o.getString("name");
            String city = kind.equals("city") ? name : o.getString("city");
            String district = kind.equals("place") ? o.getString("district") : kind.equals("district") ? name : "";
            list.add(new Place(name, o.optString("address", ""), o.optString("province", ""), city, district,
                    o.optString("tag", kind.equals("place") ? "" : kind),
                    new LatLng(o.getDouble("lat"), o.getDouble("lng"))));
        }
        return Collections.unmodifiableList(list);
    }
}

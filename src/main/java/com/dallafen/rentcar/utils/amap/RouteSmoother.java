/*
 * smooth() runs its stages in a fixed order: removeNoise, then intensity rounds of filter forward
 * and backward, then thin. All of them measure with distanceToLine on a local flat projection.
 * Each stage builds a new list, so the caller's list is never changed, even by the reversals.
 */
package com.dallafen.rentcar.utils.amap;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 平滑路线类. Smooths a recorded GPS track for drawing: drops stray fixes that jump away from
 * their neighbours and back, runs a Kalman filter over the rest (the intensity is the number of
 * passes), then thins out points that lie almost on the line between the points kept around them.
 * The first and the last point always stay as recorded.
 */
public class RouteSmoother {

    /** A fix farther than this from the line of its neighbours may be a stray one (metres). */
    private static final double NOISE_THRESHOLD = 10;
    /** Points closer than this to the simplified line are left out (metres). */
    private static final double THIN_THRESHOLD = 0.3;
    /** Process and measurement noise of the filter. */
    private static final double PROCESS_NOISE = 0.8;
    private static final double MEASUREMENT_NOISE = 3;
    private static final double EARTH_RADIUS = 6378137;

    /**
     * The default is 3 passes, each a forward and a backward run of the filter.
     */
    private int intensity = 3;

    /**
     * Number of filter passes; more passes give a smoother line. Values below 1 count as 1.
     */
    public void setIntensity(int intensity) {
        this.intensity = Math.max(1, intensity);
    }

    public List<LatLng> smooth(List<LatLng> points) {
        if (points == null) {
            return new ArrayList<>();
        }
        if (points.size() < 3) {
            // With fewer than three points there is no inner point to drop or filter, so a copy is
            // returned as it is.
            return new ArrayList<>(points);
        }
        List<LatLng> result = removeNoise(points);
        for (int i = 0; i < intensity; i++) {
            // forward and then backward, so that the line does not lag behind the track
            result = filter(result);
            // Reversing between runs makes the second run start from the last point, and reversing
            // again restores the order before the next pass or thin().
            Collections.reverse(result);
            result = filter(result);
            Collections.reverse(result);
        }
        return thin(result);
    }

    private List<LatLng> removeNoise(List<LatLng> points) {
        List<LatLng> kept = new ArrayList<>();
        kept.add(points.get(0));
        for (int i = 1; i < points.size() - 1; i++) {
            // The reference is the last kept point, not the raw predecessor, so a removed fix
            // never serves as a neighbour in the next test.
            LatLng previous = kept.get(kept.size() - 1);
            LatLng point = points.get(i);
            LatLng next = points.get(i + 1);
            // A stray fix lies off the line of its neighbours and is a detour of more than twice
            // the direct way between them; a bend of the road is not.
            boolean stray = distanceToLine(point, previous, next) > NOISE_THRESHOLD
                    && distance(previous, point) + distance(point, next) > 2 * distance(previous, next);
            // With neighbours 20 m apart, a fix 15 m off their midpoint makes a 36.1 m detour,
            // under 40, and stays; a fix 30 m off makes 63.2 m and is dropped.
            if (!stray) {
                kept.add(point);
            }
        }
        kept.add(points.get(points.size() - 1));
        return kept;
    }

    /**
     * One Kalman pass, latitude and longitude each as a constant position with noise.
     */
    private List<LatLng> filter(List<LatLng> points) {
        List<LatLng> filtered = new ArrayList<>(points.size());
        double lat = points.get(0).latitude;
        double lng = points.get(0).longitude;
        // Starting from error 1, the first gain is 1.8 / 4.8 = 0.375, so the first filtered point
        // moves 37.5% of the way to its fix. The gain then rises to a steady 0.4, where the
        // predicted error stays at 2.0.
        double error = 1;
        filtered.add(points.get(0));
        // The loop stops before the last index, so the end point is added as recorded rather than
        // filtered.
        for (int i = 1; i < points.size() - 1; i++) {
            double predictedError = error + PROCESS_NOISE;
            double gain = predictedError / (predictedError + MEASUREMENT_NOISE);
            lat = lat + gain * (points.get(i).latitude - lat);
            lng = lng + gain * (points.get(i).longitude - lng);
            error = (1 - gain) * predictedError;
            filtered.add(new LatLng(lat, lng));
        }
        filtered.add(points.get(points.size() - 1));
        return filtered;
    }

    /**
     * Douglas-Peucker: keeps the point farthest from the line between the ends if it is farther
     * than the threshold, and goes on with both halves.
     */
    private List<LatLng> thin(List<LatLng> points) {
        boolean[] keep = new boolean[points.size()];
        keep[0] = true;
        keep[points.size() - 1] = true;
        thin(points, 0, points.size() - 1, keep);
        List<LatLng> result = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            if (keep[i]) {
                result.add(points.get(i));
            }
        }
        return result;
    }

    private void thin(List<LatLng> points, int first, int last, boolean[] keep) {
        if (last - first < 2) {
            return;
        }
        double farthest = 0;
        int index = -1;
        for (int i = first + 1; i < last; i++) {
            double d = distanceToLine(points.get(i), points.get(first), points.get(last));
            if (d > farthest) {
                farthest = d;
                index = i;
            }
        }
        // index stays -1 when every inner point lies exactly on the line; in that case, as when
        // the farthest point is within the threshold, all inner points of the span are dropped.
        if (index != -1 && farthest > THIN_THRESHOLD) {
            keep[index] = true;
            thin(points, first, index, keep);
            thin(points, index, last, keep);
        }
    }

    private static double distance(LatLng a, LatLng b) {
        // A segment from a to a has zero length, so distanceToLine returns the straight distance
        // from a to b.
        return distanceToLine(b, a, a);
    }

    /**
     * Distance in metres from p to the segment a-b, on a flat projection around a (fine for the
     * short distances between track points).
     */
    private static double distanceToLine(LatLng p, LatLng a, LatLng b) {
        // A degree of longitude shrinks with the cosine of the latitude: at latitude 30, 0.001
        // degree of longitude is about 96 m and 0.001 degree of latitude about 111 m.
        double cos = Math.cos(Math.toRadians(a.latitude));
        double px = Math.toRadians(p.longitude - a.longitude) * cos * EARTH_RADIUS;
        double py = Math.toRadians(p.latitude - a.latitude) * EARTH_RADIUS;
        double bx = Math.toRadians(b.longitude - a.longitude) * cos * EARTH_RADIUS;
        double by = Math.toRadians(b.latitude - a.latitude) * EARTH_RADIUS;
        double length2 = bx * bx + by * by;
        if (length2 == 0) {
            return Math.hypot(px, py);
        }
        // t is the projection of p onto a-b clamped to the range 0 to 1, so a point beyond an end
        // is measured to that end, not to the infinite line.
        double t = Math.max(0, Math.min(1, (px * bx + py * by) / length2));
        return Math.hypot(px - t * bx, py - t * by);
    }
}

/*
 * Compares maps by a clock time stored under one key, so that a list of periods can be sorted by
 * start time.
 */
package com.dallafen.rentcar.utils;

import java.util.Comparator;
import java.util.Map;

/**
 * Comparators over lists of maps.
 */
public class MapSortUtils {

    /**
     * Orders periods by the "HH:mm" time under the given key, earliest first.
     */
    public static class PeriodStartComparator implements Comparator<Map<String, Object>> {

        private final String key;

        public PeriodStartComparator(String key) {
            this.key = key;
        }

        @Override
        public int compare(Map<String, Object> a, Map<String, Object> b) {
            // Each value is turned into text first, so a String or any object that prints as
            // "H:mm" works. For example, "9:05" gives 545 and sorts before "10:00" at 600, which
            // plain text order would not do.
            return Integer.compare(minutes(a.get(key) + ""), minutes(b.get(key) + ""));
        }

        private static int minutes(String time) {
            String[] parts = time.split(":");
            // Each value must hold a colon with whole numbers on both sides; anything else throws
            // while sorting.
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        }
    }
}

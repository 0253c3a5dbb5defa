/*
 * Static, unsynchronised globals: any writer overwrites the values for every reader, and nothing
 * survives a process restart.
 */
package com.dallafen.rentcar.utils;

/**
 * Position and city shared by the screens: filled by the location service and by the city
 * pickers.
 */
public class CityConfig {

    public static double latitude;
    public static double longitude;
    /**
     * Heading of the device, in degrees.
     */
    public static float direction;

    /**
     * The text fields start empty rather than null, so readers can compare or show them before
     * anything is set.
     */
    public static String address = "";
    public static String city = "";
    public static String currentCity = "";
    public static String selectedCity = "";
    public static String defaultKeyword = "";
}

/*
 * Writes messages to logcat, with every method forwarding to android.util.Log. All of them log at
 * debug level except i and info, which use info level, and print, which uses verbose. The
 * one-argument log uses the fixed tag.
 */
package com.dallafen.rentcar.utils;

import android.util.Log;

/**
 * Logcat output of the app.
 */
public class LogUtils {

    private static final String TAG = "rentcar";

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void print(String tag, String message) {
        Log.v(tag, message);
    }
}

// Stand-in for the Baidu Map SDK (closed, native): initialize only notes the application context; maps and searches need it first, as in the SDK.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The SDK refuses maps and searches before initialize(Context). */
    public static void check() {
        if (appContext == null) {
            throw new IllegalStateException("you have not supplyed the global app context info from SDKInitializer.initialize(Context) function.");
        }
    }
}

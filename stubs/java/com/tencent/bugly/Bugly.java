// Stand-in for Tencent Bugly (closed, update and crash service): init only notes that it ran.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    private static String appId;

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
    }

    /** The app id init was given, null before init (for tests). */
    public static String getInitAppId() {
        return appId;
    }
}

/*
 * Sets an activity's status bar colour by passing the call unchanged to StatusBarUtils.setColor.
 */
package com.dallafen.rentcar.utils;

import android.app.Activity;
import android.support.annotation.ColorInt;

import com.dallafen.rentcar.widget.status.StatusBarUtils;

/**
 * Status bar colour, as StatusBarUtils.setColor.
 */
public class StatusBarColorUtils {

    public static void setColor(Activity activity, @ColorInt int color) {
        StatusBarUtils.setColor(activity, color);
    }
}

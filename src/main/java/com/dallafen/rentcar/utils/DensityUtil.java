/*
 * Scales dp by the display density and adds 0.5 before the int cast, to round to the nearest
 * pixel: 1 dp at density 2.75 gives 3.25, so 3. dip2px gives the same result.
 */
package com.dallafen.rentcar.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DensityUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }
}

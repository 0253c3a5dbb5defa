// Stand-in for AutoLayout (not served by Maven Central): only what the app calls.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;

public class AutoUtils {

    private static final Map<View, Boolean> sDone = new WeakHashMap<>();

    /**
     * Scales a view built in code from the design size to the screen: sizes, margins and paddings
     * in px by screen width / design width (heights by the height ratio), text size by the height
     * ratio. The design size is the manifest meta-data design_width / design_height; without it
     * the view stays as it is. A view is scaled once.
     */
    public static void auto(View view) {
        float[] ratio = ratio(view.getContext());
        if (ratio == null || sDone.containsKey(view)) {
            return;
        }
        sDone.put(view, Boolean.TRUE);
        float rx = ratio[0];
        float ry = ratio[1];
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            if (lp.width > 0) {
                lp.width = Math.round(lp.width * rx);
            }
            if (lp.height > 0) {
                lp.height = Math.round(lp.height * ry);
            }
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mlp.leftMargin = Math.round(mlp.leftMargin * rx);
                mlp.rightMargin = Math.round(mlp.rightMargin * rx);
                mlp.topMargin = Math.round(mlp.topMargin * ry);
                mlp.bottomMargin = Math.round(mlp.bottomMargin * ry);
            }
            view.setLayoutParams(lp);
        }
        view.setPadding(Math.round(view.getPaddingLeft() * rx), Math.round(view.getPaddingTop() * ry),
                Math.round(view.getPaddingRight() * rx), Math.round(view.getPaddingBottom() * ry));
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * ry);
        }
    }

    /** {screen width / design width, screen height / design height}, or null without a design size. */
    private static float[] ratio(Context context) {
        Bundle metaData = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = info.metaData;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (metaData == null) {
            return null;
        }
        int designWidth = metaData.getInt("design_width", 0);
        int designHeight = metaData.getInt("design_height", 0);
        if (designWidth <= 0 || designHeight <= 0) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new float[]{metrics.widthPixels / (float) designWidth, metrics.heightPixels / (float) designHeight};
    }
}

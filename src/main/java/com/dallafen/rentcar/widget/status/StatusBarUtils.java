/*
 * Sets an activity's status bar colour, dark icons, translucency or full transparency. Each change
 * is behind an API level check, so older devices keep their bar. Every colour path ends in
 * setColor, and the many alias methods only forward to setColor, setLightMode or setTranslucent.
 * setStatusBar pairs a colour with dark icons, so its default white bar stays readable. setColor
 * and setTransparent clear the translucent flag that setTranslucent adds, so the order of calls
 * decides which one holds.
 */
package com.dallafen.rentcar.widget.status;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: bar colour, light mode (dark icons on a light bar), translucent and
 * transparent bars. Colours need API 21 and dark icons API 23; older devices keep their bar.
 */
public class StatusBarUtils {

    public static void setColor(Activity activity, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag is cleared because the window does not use setStatusBarColor
            // while it is set. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window paint the bar
            // itself. Below API 21 nothing changes.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        setColor(activity, color);
    }

    public static void setStatusBarColorRes(Activity activity, @ColorRes int colorRes) {
        // The resource id is resolved to a colour int through ContextCompat before it reaches
        // setColor.
        setColor(activity, ContextCompat.getColor(activity, colorRes));
    }

    public static void applyStatusBar(Activity activity, @ColorInt int color) {
        setColor(activity, color);
    }

    /**
     * The app's usual bar: white with dark icons.
     */
    public static void applyStatusBar(Activity activity) {
        setStatusBar(activity);
    }

    public static void initStatusBar(Activity activity) {
        setStatusBar(activity);
    }

    public static void setStatusBar(Activity activity) {
        setStatusBar(activity, Color.WHITE);
    }

    public static void setStatusBar(Activity activity, @ColorInt int color) {
        // The colour is applied first, then dark icons. Between API 21 and 22 only the colour
        // takes effect, so a light colour there keeps light icons.
        setColor(activity, color);
        setLightMode(activity);
    }

    /**
     * Dark status bar icons and text, for light bar colours.
     */
    public static void setLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The flag is ORed into the current visibility, so flags already set, such as
            // setTransparent's layout flags, are kept.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setLightStatusBar(Activity activity) {
        setLightMode(activity);
    }

    public static void setStatusBarLightMode(Activity activity) {
        setLightMode(activity);
    }

    public static void setDarkText(Activity activity) {
        setLightMode(activity);
    }

    /**
     * Translucent bar drawn over the content.
     */
    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On API 19 and 20 the bar overlays the content. A later setColor or setTransparent
            // clears this flag again.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setStatusBarTranslucent(Activity activity) {
        setTranslucent(activity);
    }

    /**
     * Fully transparent bar; the content is laid out under it.
     */
    public static void setTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // LAYOUT_FULLSCREEN lets the content extend under the bar, and LAYOUT_STABLE keeps the
            // insets steady. The OR keeps any flags already set, such as the light-mode flag.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Below API 21 a transparent colour can't be set, so a translucent bar is the
            // fallback. It takes effect from API 19 and does nothing earlier.
            setTranslucent(activity);
        }
    }
}

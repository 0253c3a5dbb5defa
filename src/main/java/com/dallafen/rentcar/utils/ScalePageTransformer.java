/*
 * Shrinks ViewPager pages in both directions by their distance from the centre.
 */
package com.dallafen.rentcar.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages beside the current one are shown smaller: full size in the centre, down to MIN_SCALE
 * one page away.
 */
public class ScalePageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // Clamping at 1 keeps farther pages at MIN_SCALE: position 0 gives 1, 0.5 gives 0.925, and
        // 1 or -2 give 0.85.
        float offset = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}

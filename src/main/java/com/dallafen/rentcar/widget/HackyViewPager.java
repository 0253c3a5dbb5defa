/*
 * A ViewPager whose touch interception catches IllegalArgumentException and
 * ArrayIndexOutOfBoundsException from the superclass, logs them and returns false, so the gesture
 * goes on to the children instead of the exception propagating.
 */
package com.dallafen.rentcar.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        // Stays false when the super call throws.
        boolean bool = false;
        try {
            bool = super.onInterceptTouchEvent(paramMotionEvent);
        } catch (IllegalArgumentException localIllegalArgumentException) {
            Log.e("HackyViewPager", "hacky viewpager error1");
            return bool;
        } catch (ArrayIndexOutOfBoundsException localArrayIndexOutOfBoundsException) {
            Log.e("HackyViewPager", "hacky viewpager error2");
        }
        return bool;
    }
}

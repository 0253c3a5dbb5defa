/*
 * Text view whose click can be cancelled for one gesture. Setting suppressClick makes performClick
 * report the click as handled without running any listener. The flag is cleared at the start of
 * each touch event, so only a set made while the view handles that event can block the click that
 * follows.
 */
package com.dallafen.rentcar.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CSSTextView extends AppCompatTextView {

    // When set, performClick is swallowed; each touch event clears it again.
    public boolean suppressClick = false;

    public CSSTextView(Context context) {
        this(context, null);
    }

    public CSSTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSSTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        suppressClick = false;
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Returning true tells the caller the click was consumed, even though no listener ran.
        if (suppressClick) return true;
        return super.performClick();
    }

}

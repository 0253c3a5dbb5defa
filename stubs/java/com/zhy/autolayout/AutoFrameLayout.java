// Stand-in for AutoLayout (not served by Maven Central): only what the app calls.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout: sizes stay as the layout writes them (see AutoUtils for the design-size scaling).
 */
public class AutoFrameLayout extends FrameLayout {

    /**
     * Children keep their sizes as written in this stub, unlike AutoLayout, whose layouts scale
     * them to the screen by the design size.
     */
    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

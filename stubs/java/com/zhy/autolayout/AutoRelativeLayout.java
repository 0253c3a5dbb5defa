// Stand-in for AutoLayout (not served by Maven Central): only what the app calls.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A plain RelativeLayout: sizes stay as the layout writes them (see AutoUtils for the design-size scaling).
 */
public class AutoRelativeLayout extends RelativeLayout {

    /**
     * Children keep their sizes as written in this stub, unlike AutoLayout, whose layouts scale
     * them to the screen by the design size.
     */
    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * A plain View subclass that adds no drawing or behaviour beyond View itself.
 */
package com.dallafen.rentcar.widget;

import android.content.Context;
import android.view.View;

/**
 * [功能描述]：空布局
 */
public class EmptyView extends View {
    public EmptyView(Context context) {
        super(context);
    }
}

/*
 * Connects a ScreenMultiTypeAdapter.ScreenMultiHolder to its item view. The constructor looks up
 * the required text view by id and stores it in the holder's field. unbind later clears that field
 * and the holder reference, so calling unbind twice throws.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

/**
 * 多选筛选holder的视图绑定
 */
public class ScreenMultiTypeAdapter$ScreenMultiHolder_ViewBinding implements Unbinder {
    private ScreenMultiTypeAdapter.ScreenMultiHolder target;

    @UiThread
    public ScreenMultiTypeAdapter$ScreenMultiHolder_ViewBinding(ScreenMultiTypeAdapter.ScreenMultiHolder target, View source) {
        this.target = target;
        target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScreenMultiTypeAdapter.ScreenMultiHolder target = this.target;

        if (target != null) {
            // The reference is cleared before the field, so any repeated call reaches the
            // exception branch.
            this.target = null;

            target.tvScreen = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}

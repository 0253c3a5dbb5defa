/*
 * Connects a ScreenMultiAdapter.ScreenMultiHolder to its item view. The constructor finds the
 * required text view by id and stores it in the holder. unbind later clears that field and the
 * holder reference, so a second unbind is refused.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class ScreenMultiAdapter$ScreenMultiHolder_ViewBinding implements Unbinder {
    private ScreenMultiAdapter.ScreenMultiHolder target;

    @UiThread
    public ScreenMultiAdapter$ScreenMultiHolder_ViewBinding(ScreenMultiAdapter.ScreenMultiHolder target, View source) {
        this.target = target;
        target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScreenMultiAdapter.ScreenMultiHolder target = this.target;

        if (target != null) {
            // Clearing the reference first sends any later unbind call into the else branch.
            this.target = null;

            target.tvScreen = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}

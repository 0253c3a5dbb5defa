/*
 * Connects a SelCarSeriesAdapter.SelCarSeriesHolder to its item view. The constructor finds the
 * required text view by id and stores it in the holder's tv field. unbind clears that field and
 * the holder reference, and a repeated call throws.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class SelCarSeriesAdapter$SelCarSeriesHolder_ViewBinding implements Unbinder {
    private SelCarSeriesAdapter.SelCarSeriesHolder target;

    @UiThread
    public SelCarSeriesAdapter$SelCarSeriesHolder_ViewBinding(SelCarSeriesAdapter.SelCarSeriesHolder target, View source) {
        this.target = target;
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelCarSeriesAdapter.SelCarSeriesHolder target = this.target;

        if (target != null) {
            // Nulling the reference first ensures a second unbind reaches the exception branch.
            this.target = null;

            target.tv = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}

/*
 * Connects a SelCarMenuAdapter.SelCarMenuHolder to its item view. The constructor finds the
 * required text view by id and stores it in the holder's tv field. unbind clears that field and
 * the holder reference, and a second call throws.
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
 * 选车菜单holder的视图绑定
 */
public class SelCarMenuAdapter$SelCarMenuHolder_ViewBinding implements Unbinder {
    private SelCarMenuAdapter.SelCarMenuHolder target;

    @UiThread
    public SelCarMenuAdapter$SelCarMenuHolder_ViewBinding(SelCarMenuAdapter.SelCarMenuHolder target, View source) {
        this.target = target;
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelCarMenuAdapter.SelCarMenuHolder target = this.target;

        if (target != null) {
            // Dropping the reference before clearing the field makes any repeated unbind hit the
            // exception branch.
            this.target = null;

            target.tv = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}

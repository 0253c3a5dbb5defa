/*
 * Links a HistorySearchHolder's tvHistory field to the TextView with id tv_history in the holder's
 * item view, and clears that link in unbind; ButterKnife's findRequiredViewAsType throws if that
 * view is missing or not a TextView.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class HistorySearchAdapter$HistorySearchHolder_ViewBinding implements Unbinder {

    /**
     * Kept only so unbind can reach the holder; it becomes null after the first unbind.
     */
    private HistorySearchAdapter.HistorySearchHolder holder;

    @UiThread
    public HistorySearchAdapter$HistorySearchHolder_ViewBinding(final HistorySearchAdapter.HistorySearchHolder holder, View source) {
        this.holder = holder;

        holder.tvHistory = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HistorySearchAdapter.HistorySearchHolder holder = this.holder;
        // A second unbind finds the field already null and throws, so each binding can be cleared
        // only once.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.tvHistory = null;
    }
}

package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

/**
 * Binds tvHot on a HotSearchHolder and clears it again on unbind.
 */
public class HotSearchAdapter$HotSearchHolder_ViewBinding implements Unbinder {

    private HotSearchAdapter.HotSearchHolder holder;

    @UiThread
    public HotSearchAdapter$HotSearchHolder_ViewBinding(final HotSearchAdapter.HotSearchHolder holder, View source) {
        this.holder = holder;

        // Throws if the inflated layout has no TextView with id tv_hot.
        holder.tvHot = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HotSearchAdapter.HotSearchHolder holder = this.holder;
        // A second unbind call throws, so each binding can be cleared only once.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.tvHot = null;
    }
}

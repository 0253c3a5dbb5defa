/*
 * Links a HotCityHolder's tvHot field to the TextView with id tv_hot, and sets it back to null in
 * unbind, which may run only once.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class HotCityAdapter$HotCityHolder_ViewBinding implements Unbinder {

    /**
     * Null after unbind, and that is what makes a repeated unbind throw.
     */
    private HotCityAdapter.HotCityHolder holder;

    @UiThread
    public HotCityAdapter$HotCityHolder_ViewBinding(final HotCityAdapter.HotCityHolder holder, View source) {
        this.holder = holder;

        holder.tvHot = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HotCityAdapter.HotCityHolder holder = this.holder;
        // A second call throws instead of quietly clearing nothing.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.tvHot = null;
    }
}

/*
 * Binds the day grid of RentCatSelectDateFragment. The RecyclerView is looked up by the shared
 * rent_car_date_day_list id and assigned to mList. unbind clears that field and the fragment
 * reference, and a repeated call throws IllegalStateException because the target is already null.
 */
package com.dallafen.rentcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class RentCatSelectDateFragment_ViewBinding implements Unbinder {

    private RentCatSelectDateFragment target;

    @UiThread
    public RentCatSelectDateFragment_ViewBinding(RentCatSelectDateFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RecyclerView.
        target.mList = Utils.findRequiredViewAsType(source, R.id.rent_car_date_day_list, "field 'mList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RentCatSelectDateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mList = null;
    }
}

/*
 * Connects RentCarReletDateActivity's view fields and its click handler to the views of an
 * inflated layout, in the form Butter Knife uses. The constructor finds each required id under
 * source, casts it to the field's declared type and stores it on the activity. The two month
 * switches, the pick-up and return layouts and the back control also get a debouncing listener
 * that forwards to the activity's single onViewClicked(View), which must tell them apart by the
 * view it receives. unbind runs once, after construction, and undoes both steps: it clears the
 * activity's fields and detaches the listeners.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class RentCarReletDateActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private RentCarReletDateActivity target;

    /**
     * These clickable views are kept here only so unbind can detach their listeners; the back view
     * has no matching field on the activity.
     */
    private View switchLeftView;
    private View switchRightView;
    private View getCarLayoutView;
    private View backView;
    private View repayCarLayoutView;

    @UiThread
    public RentCarReletDateActivity_ViewBinding(final RentCarReletDateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when the id is
        // missing, so a layout lacking any of these ids fails during binding rather than leaving a
        // null field to break later.
        view = Utils.findRequiredView(source, R.id.rent_car_select_date_switch_left, "field 'mSwitchLeft' and method 'onViewClicked'");
        target.mSwitchLeft = Utils.castView(view, R.id.rent_car_select_date_switch_left, "field 'mSwitchLeft'", ImageView.class);
        switchLeftView = view;
        // The anonymous listener captures the final target, so each clickable view keeps the
        // activity reachable until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only show data are found and cast in one call and get no listener.
        target.mMonth = Utils.findRequiredViewAsType(source, R.id.rent_car_select_date_month, "field 'mMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rent_car_select_date_switch_right, "field 'mSwitchRight' and method 'onViewClicked'");
        target.mSwitchRight = Utils.castView(view, R.id.rent_car_select_date_switch_right, "field 'mSwitchRight'", ImageView.class);
        switchRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.rent_car_select_date_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mGetCarTime = Utils.findRequiredViewAsType(source, R.id.rent_car_select_date_get_car_time, "field 'mGetCarTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rent_car_select_date_get_car_layout, "field 'mGetCarLayout' and method 'onViewClicked'");
        target.mGetCarLayout = Utils.castView(view, R.id.rent_car_select_date_get_car_layout, "field 'mGetCarLayout'", LinearLayout.class);
        getCarLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRepayCarTime = Utils.findRequiredViewAsType(source, R.id.rent_car_select_date_repay_car_time, "field 'mRepayCarTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rent_car_select_date_repay_car_layout, "field 'mRepayCarLayout' and method 'onViewClicked'");
        target.mRepayCarLayout = Utils.castView(view, R.id.rent_car_select_date_repay_car_layout, "field 'mRepayCarLayout'", LinearLayout.class);
        repayCarLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mSelectDateTime = Utils.findRequiredViewAsType(source, R.id.rent_car_select_date_time, "field 'mSelectDateTime'", TextView.class);
        target.mSelectDateTimeLayout = Utils.findRequiredViewAsType(source, R.id.rent_car_select_date_time_layout, "field 'mSelectDateTimeLayout'", LinearLayout.class);
        // The back control is bound only for its click, which is why no activity field is assigned
        // for it.
        view = Utils.findRequiredView(source, R.id.rent_car_select_date_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RentCarReletDateActivity target = this.target;
        // Checking before clearing makes a repeated unbind throw instead of failing on views that
        // were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwitchLeft = null;
        target.mMonth = null;
        target.mSwitchRight = null;
        target.mViewPager = null;
        target.mGetCarTime = null;
        target.mGetCarLayout = null;
        target.mRepayCarTime = null;
        target.mRepayCarLayout = null;
        target.mSelectDateTime = null;
        target.mSelectDateTimeLayout = null;

        // Removing each listener drops the activity reference captured by its anonymous class.
        switchLeftView.setOnClickListener(null);
        switchLeftView = null;
        switchRightView.setOnClickListener(null);
        switchRightView = null;
        getCarLayoutView.setOnClickListener(null);
        getCarLayoutView = null;
        repayCarLayoutView.setOnClickListener(null);
        repayCarLayoutView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

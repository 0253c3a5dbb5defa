/*
 * Wires RentCarSelectDateActivity's view fields and click handling to an inflated layout,
 * following the Butter Knife binding pattern. In the constructor each required id under source is
 * looked up, cast to the declared field type and assigned to the activity. The left and right
 * month switches, the pick-up layout, the return layout and the back control additionally receive
 * a debouncing listener, and all of them call the same onViewClicked(View), so the activity has to
 * branch on the clicked view. unbind is valid once after construction and reverses the work by
 * clearing the activity's fields and listeners.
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

public class RentCarSelectDateActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; set to null in unbind, which is what makes a second unbind detectable.
     */
    private RentCarSelectDateActivity target;

    /**
     * Views holding click listeners, stored only so unbind can clear them; backView is not
     * mirrored by any activity field.
     */
    private View switchLeftView;
    private View switchRightView;
    private View getCarLayoutView;
    private View repayCarLayoutView;
    private View backView;

    @UiThread
    public RentCarSelectDateActivity_ViewBinding(final RentCarSelectDateActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw IllegalStateException naming this description,
        // so any layout without these views fails at bind time.
        view = Utils.findRequiredView(source, R.id.rent_car_select_date_switch_left, "field 'mSwitchLeft' and method 'onViewClicked'");
        target.mSwitchLeft = Utils.castView(view, R.id.rent_car_select_date_switch_left, "field 'mSwitchLeft'", ImageView.class);
        switchLeftView = view;
        // The target parameter is final so the anonymous listener can capture it, which keeps the
        // activity referenced from the view until unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Display-only views are looked up and cast in a single call and receive no listener.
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
        // The back view is bound for its click alone, so no field on the activity is set here.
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
        RentCarSelectDateActivity target = this.target;
        // Checked before anything is cleared, so calling unbind twice throws rather than failing
        // on views already set to null.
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

        // Clearing each listener releases the activity reference its anonymous class holds.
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

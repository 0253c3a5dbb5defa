/*
 * Binds SetNotOrderTimeActivity's views by id into its fields and routes clicks on seven views to
 * its onViewClicked; unbind undoes all of it. The constructor finds each view in source and casts
 * it to the field's type. For clickable views it also keeps the view in a private field, so unbind
 * can detach the listener later. unbind may run only once; a second call throws.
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

/**
 * One instance per bound activity; target becomes null in unbind, which is how a repeated unbind
 * is detected.
 */
public class SetNotOrderTimeActivity_ViewBinding implements Unbinder {
  private SetNotOrderTimeActivity target;

  /**
   * Clicked views are held here rather than read from target, because the back view has no
   * activity field and unbind nulls target's fields before detaching listeners.
   */
  private View viewSwitchLeft;

  private View viewSwitchRight;

  private View viewSave;

  private View viewWorkDayLayout;

  private View viewSaturdayLayout;

  private View viewSundayLayout;

  private View viewBack;

  /**
   * source is the view tree searched for every id. findRequiredView fails when an id is missing,
   * and the description strings name the field and method in that failure.
   */
  @UiThread
  public SetNotOrderTimeActivity_ViewBinding(final SetNotOrderTimeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.set_not_order_time_switch_left, "field 'mSwitchLeft' and method 'onViewClicked'");
    target.mSwitchLeft = Utils.castView(view, R.id.set_not_order_time_switch_left, "field 'mSwitchLeft'", ImageView.class);
    viewSwitchLeft = view;
    // DebouncingOnClickListener filters rapid repeated clicks; each listener passes the clicked
    // view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which finds and casts in one step.
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.set_not_order_time_month, "field 'mMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_not_order_time_switch_right, "field 'mSwitchRight' and method 'onViewClicked'");
    target.mSwitchRight = Utils.castView(view, R.id.set_not_order_time_switch_right, "field 'mSwitchRight'", ImageView.class);
    viewSwitchRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.set_not_order_time_view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.set_not_order_time_save, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.set_not_order_time_save, "field 'mSave'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWorkDayImg = Utils.findRequiredViewAsType(source, R.id.set_not_order_time_work_day_img, "field 'mWorkDayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_not_order_time_work_day_layout, "field 'mWorkDayLayout' and method 'onViewClicked'");
    target.mWorkDayLayout = Utils.castView(view, R.id.set_not_order_time_work_day_layout, "field 'mWorkDayLayout'", LinearLayout.class);
    viewWorkDayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSaturdayImg = Utils.findRequiredViewAsType(source, R.id.set_not_order_saturday_img, "field 'mSaturdayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_not_order_saturday_layout, "field 'mSaturdayLayout' and method 'onViewClicked'");
    target.mSaturdayLayout = Utils.castView(view, R.id.set_not_order_saturday_layout, "field 'mSaturdayLayout'", LinearLayout.class);
    viewSaturdayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSundayImg = Utils.findRequiredViewAsType(source, R.id.set_not_order_time_sunday_img, "field 'mSundayImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_not_order_time_sunday_layout, "field 'mSundayLayout' and method 'onViewClicked'");
    target.mSundayLayout = Utils.castView(view, R.id.set_not_order_time_sunday_layout, "field 'mSundayLayout'", LinearLayout.class);
    viewSundayLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view only gets a click listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.set_not_order_time_back, "method 'onViewClicked'");
    viewBack = view;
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
    SetNotOrderTimeActivity target = this.target;
    // Guards against a second unbind, after which the private view fields would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the activity from holding views after unbinding.
    target.mSwitchLeft = null;
    target.mMonth = null;
    target.mSwitchRight = null;
    target.mViewPager = null;
    target.mSave = null;
    target.mWorkDayImg = null;
    target.mWorkDayLayout = null;
    target.mSaturdayImg = null;
    target.mSaturdayLayout = null;
    target.mSundayImg = null;
    target.mSundayLayout = null;

    // Each listener captures target, so detaching it lets the views stop referring to the
    // activity.
    viewSwitchLeft.setOnClickListener(null);
    viewSwitchLeft = null;
    viewSwitchRight.setOnClickListener(null);
    viewSwitchRight = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewWorkDayLayout.setOnClickListener(null);
    viewWorkDayLayout = null;
    viewSaturdayLayout.setOnClickListener(null);
    viewSaturdayLayout = null;
    viewSundayLayout.setOnClickListener(null);
    viewSundayLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

/*
 * Connects RentCarDateActivity to its layout. The constructor finds each annotated view by id,
 * casts it to its field type and stores it. It gives the left arrow, the right arrow and the back
 * layout a click listener that forwards to onViewClicked. Those three views are also kept here so
 * unbind can remove their listeners. unbind clears all six fields and throws if the bindings were
 * already cleared.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RentCarDateActivity_ViewBinding implements Unbinder {
  private RentCarDateActivity target;

  private View switchLeftView;

  private View switchRightView;

  private View backView;

  @UiThread
  public RentCarDateActivity_ViewBinding(final RentCarDateActivity target, View source) {
    this.target = target;

    View view;
    // The arrows and the back layout are both fields and click targets, so each is found once with
    // findRequiredView and then cast with castView, which throws with the field's name if the view
    // has a different type.
    view = Utils.findRequiredView(source, R.id.rent_car_date_switch_left, "field 'mSwitchLeft' and method 'onViewClicked'");
    target.mSwitchLeft = Utils.castView(view, R.id.rent_car_date_switch_left, "field 'mSwitchLeft'", ImageView.class);
    switchLeftView = view;
    // The debouncing listener helps keep a fast double tap on an arrow from moving two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.rent_car_date_month, "field 'mMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rent_car_date_switch_right, "field 'mSwitchRight' and method 'onViewClicked'");
    target.mSwitchRight = Utils.castView(view, R.id.rent_car_date_switch_right, "field 'mSwitchRight'", ImageView.class);
    switchRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.rent_car_date_view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentCarDateActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwitchLeft = null;
    target.mMonth = null;
    target.mSwitchRight = null;
    target.mViewPager = null;
    target.llBack = null;
    target.tvTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer refer to the
    // activity.
    switchLeftView.setOnClickListener(null);
    switchLeftView = null;
    switchRightView.setOnClickListener(null);
    switchRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

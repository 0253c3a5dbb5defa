/*
 * Connects MainActivityBak to its layout. The constructor looks up the pager and the four tab
 * icons and labels by id and stores them in the activity's fields. It also puts a click listener
 * on each of the four tab rows that forwards to onViewClicked, and unbind reverses both steps.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.TabViewPager;

public class MainActivityBak_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  private MainActivityBak target;

  /**
   * Tab rows are kept only so that unbind can remove their listeners.
   */
  private View findCarLayout;

  private View travelLayout;

  private View carOwnerLayout;

  private View mineLayout;

  @UiThread
  public MainActivityBak_ViewBinding(final MainActivityBak target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is of another type.
    target.ivFindCar = Utils.findRequiredViewAsType(source, R.id.iv_find_car, "field 'ivFindCar'", ImageView.class);
    target.tvFindCar = Utils.findRequiredViewAsType(source, R.id.tv_find_car, "field 'tvFindCar'", TextView.class);
    target.ivTravel = Utils.findRequiredViewAsType(source, R.id.iv_travel, "field 'ivTravel'", ImageView.class);
    target.tvTravel = Utils.findRequiredViewAsType(source, R.id.tv_travel, "field 'tvTravel'", TextView.class);
    target.ivCarOwner = Utils.findRequiredViewAsType(source, R.id.iv_car_owner, "field 'ivCarOwner'", ImageView.class);
    target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tv_car_owner, "field 'tvCarOwner'", TextView.class);
    target.ivMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'ivMine'", ImageView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvMine'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", TabViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_find_car, "method 'onViewClicked'");
    findCarLayout = view;
    // DebouncingOnClickListener filters rapid repeat clicks; doClick then passes the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_travel, "method 'onViewClicked'");
    travelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_owner, "method 'onViewClicked'");
    carOwnerLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onViewClicked'");
    mineLayout = view;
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
    MainActivityBak target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and the listeners, whose anonymous classes hold the activity,
    // lets both be collected once the views are gone.
    target.ivFindCar = null;
    target.tvFindCar = null;
    target.ivTravel = null;
    target.tvTravel = null;
    target.ivCarOwner = null;
    target.tvCarOwner = null;
    target.ivMine = null;
    target.tvMine = null;
    target.vp = null;

    findCarLayout.setOnClickListener(null);
    findCarLayout = null;
    travelLayout.setOnClickListener(null);
    travelLayout = null;
    carOwnerLayout.setOnClickListener(null);
    carOwnerLayout = null;
    mineLayout.setOnClickListener(null);
    mineLayout = null;
  }
}

/*
 * Connects MainActivity to its layout for a five-tab bar. The constructor finds each tab's image
 * and flag text by id and assigns them to the activity's fields. It then puts a click listener on
 * each of the five tab layouts that passes the clicked view to onViewClicked. unbind clears the
 * fields and listeners and may run only once.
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

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held from the constructor until unbind and null afterwards, which unbind checks.
   */
  private MainActivity target;

  /**
   * The five layout views are stored only so that unbind can detach their listeners.
   */
  private View findCarLayout;

  private View orderLayout;

  private View carManageLayout;

  private View collectLayout;

  private View mineLayout;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Image and flag pairs for find car, order, car manage, collect and mine. Each lookup throws
    // if the id is absent or the view is not of the requested class, and the quoted text names the
    // field in that error.
    target.mFindCarImg = Utils.findRequiredViewAsType(source, R.id.main_find_car_img, "field 'mFindCarImg'", ImageView.class);
    target.mFindCarFlag = Utils.findRequiredViewAsType(source, R.id.main_find_car_flag, "field 'mFindCarFlag'", TextView.class);
    target.mOrderImg = Utils.findRequiredViewAsType(source, R.id.main_order_img, "field 'mOrderImg'", ImageView.class);
    target.mOrderFlag = Utils.findRequiredViewAsType(source, R.id.main_order_flag, "field 'mOrderFlag'", TextView.class);
    target.mCarManageImg = Utils.findRequiredViewAsType(source, R.id.main_car_manage_img, "field 'mCarManageImg'", ImageView.class);
    target.mCarManageFlag = Utils.findRequiredViewAsType(source, R.id.main_car_manage_flag, "field 'mCarManageFlag'", TextView.class);
    target.mCollectImg = Utils.findRequiredViewAsType(source, R.id.main_collect_img, "field 'mCollectImg'", ImageView.class);
    target.mCollectFlag = Utils.findRequiredViewAsType(source, R.id.main_collect_flag, "field 'mCollectFlag'", TextView.class);
    target.mMineImg = Utils.findRequiredViewAsType(source, R.id.main_mine_img, "field 'mMineImg'", ImageView.class);
    target.mMineFlag = Utils.findRequiredViewAsType(source, R.id.main_mine_flag, "field 'mMineFlag'", TextView.class);
    // Each tab layout is required too; its error message names onViewClicked as the member that
    // needs it.
    view = Utils.findRequiredView(source, R.id.main_find_car_layout, "method 'onViewClicked'");
    findCarLayout = view;
    // The listener captures target, so it keeps the activity reachable until unbind removes it;
    // repeat clicks in quick succession are filtered before doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_order_layout, "method 'onViewClicked'");
    orderLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_car_manage_layout, "method 'onViewClicked'");
    carManageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_collect_layout, "method 'onViewClicked'");
    collectLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_mine_layout, "method 'onViewClicked'");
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
    MainActivity target = this.target;
    // Repeated calls fail here because target is set to null below, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the ten view fields stops the activity from holding its views after unbinding.
    target.mFindCarImg = null;
    target.mFindCarFlag = null;
    target.mOrderImg = null;
    target.mOrderFlag = null;
    target.mCarManageImg = null;
    target.mCarManageFlag = null;
    target.mCollectImg = null;
    target.mCollectFlag = null;
    target.mMineImg = null;
    target.mMineFlag = null;

    // Each layout loses its listener before its reference is dropped, so no click can reach the
    // activity after unbind.
    findCarLayout.setOnClickListener(null);
    findCarLayout = null;
    orderLayout.setOnClickListener(null);
    orderLayout = null;
    carManageLayout.setOnClickListener(null);
    carManageLayout = null;
    collectLayout.setOnClickListener(null);
    collectLayout = null;
    mineLayout.setOnClickListener(null);
    mineLayout = null;
  }
}

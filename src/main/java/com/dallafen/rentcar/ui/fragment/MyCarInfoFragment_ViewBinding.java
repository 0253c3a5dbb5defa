/*
 * Looks up the views of a MyCarInfoFragment inside a given root view, stores them in the
 * fragment's fields, and wires eight of them to the fragment's onViewClicked(View). The
 * constructor does every lookup and attaches every listener in one pass. unbind later reverses
 * this by clearing the fragment's fields and detaching the listeners. A private copy of each
 * clickable view is kept only so unbind can still reach its listener after the fragment's field is
 * null. unbind is meant to follow the constructor exactly once.
 */
package com.dallafen.rentcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Holds the fragment as target between binding and unbinding; a null target marks an instance that
 * has already been unbound.
 */
public class MyCarInfoFragment_ViewBinding implements Unbinder {
  private MyCarInfoFragment target;

  /**
   * Clickable views kept apart from the fragment's fields so unbind can remove their listeners;
   * each is set once in the constructor.
   */
  private View rlCarSetView;
  private View llBackView;
  private View tvPreviewView;
  private View rlEvaluateView;
  private View llOrderManageView;
  private View llMycarLocView;
  private View llHostCarView;
  private View rlPriceManageView;

  @UiThread
  public MyCarInfoFragment_ViewBinding(final MyCarInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Clickable views are first found as a plain View so one reference can be cast into the field,
    // kept in rlCarSetView and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_car_set, "field 'rlCarSet' and method 'onViewClicked'");
    target.rlCarSet = Utils.castView(view, R.id.rl_car_set, "field 'rlCarSet'", AutoRelativeLayout.class);
    rlCarSetView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // All eight listeners forward to the same onViewClicked with the clicked view, so the fragment
    // must tell them apart by that argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tvPreview' and method 'onViewClicked'");
    target.tvPreview = Utils.castView(view, R.id.tv_preview, "field 'tvPreview'", TextView.class);
    tvPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", NestedScrollView.class);
    // The field rlTopbar is bound to the id rl_title, whose name does not match the field.
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTopbar'", AutoRelativeLayout.class);
    target.tvJdl = Utils.findRequiredViewAsType(source, R.id.tv_jdl, "field 'tvJdl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_evaluate, "field 'rlEvaluate' and method 'onViewClicked'");
    target.rlEvaluate = Utils.castView(view, R.id.rl_evaluate, "field 'rlEvaluate'", AutoRelativeLayout.class);
    rlEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_manage, "field 'llOrderManage' and method 'onViewClicked'");
    target.llOrderManage = Utils.castView(view, R.id.ll_order_manage, "field 'llOrderManage'", AutoLinearLayout.class);
    llOrderManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mycar_loc, "field 'llMycarLoc' and method 'onViewClicked'");
    target.llMycarLoc = Utils.castView(view, R.id.ll_mycar_loc, "field 'llMycarLoc'", AutoLinearLayout.class);
    llMycarLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_host_car, "field 'llHostCar' and method 'onViewClicked'");
    target.llHostCar = Utils.castView(view, R.id.ll_host_car, "field 'llHostCar'", AutoLinearLayout.class);
    llHostCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price_manage, "field 'rlPriceManage' and method 'onViewClicked'");
    target.rlPriceManage = Utils.castView(view, R.id.rl_price_manage, "field 'rlPriceManage'", AutoRelativeLayout.class);
    rlPriceManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner and the two order-number views get no listener, so unbind only nulls their
    // fields.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mRlOrderNumberLayout = Utils.findRequiredViewAsType(source, R.id.rl_order_number_layout, "field 'mRlOrderNumberLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarInfoFragment target = this.target;
    // Checking and clearing target before anything else makes a second unbind throw rather than
    // null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarName = null;
    target.tvCarNum = null;
    target.tvPrice = null;
    target.rlCarSet = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvPreview = null;
    target.scroller = null;
    target.rlTopbar = null;
    target.tvJdl = null;
    target.rlEvaluate = null;
    target.llOrderManage = null;
    target.llMycarLoc = null;
    target.llHostCar = null;
    target.rlPriceManage = null;
    target.convenientBanner = null;
    target.mTvOrderNumber = null;
    target.mRlOrderNumberLayout = null;

    // Detaching each listener drops the anonymous listener and the fragment reference it captured,
    // so the views stop keeping the fragment reachable.
    rlCarSetView.setOnClickListener(null);
    rlCarSetView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvPreviewView.setOnClickListener(null);
    tvPreviewView = null;
    rlEvaluateView.setOnClickListener(null);
    rlEvaluateView = null;
    llOrderManageView.setOnClickListener(null);
    llOrderManageView = null;
    llMycarLocView.setOnClickListener(null);
    llMycarLocView = null;
    llHostCarView.setOnClickListener(null);
    llHostCarView = null;
    rlPriceManageView.setOnClickListener(null);
    rlPriceManageView = null;
  }
}

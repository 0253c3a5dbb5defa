/*
 * Connects a CarManageDetailActivity to its inflated layout using ButterKnife. The constructor
 * looks up each required view by resource id, casts it, and stores it in the activity's fields. It
 * also attaches click listeners that all call the activity's onViewClicked. Nine clickable views
 * are kept in private fields so that unbind can later detach their listeners. Binding needs the
 * layout to already exist in source, and unbind may run only once; a second call throws.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dallafen.rentcar.R;

/**
 * Holds the bound activity and the clickable views, implementing Unbinder so the caller can
 * release all bindings with one call.
 */
public class CarManageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind's null check on this field is what turns a
   * second call into an exception.
   */
  private CarManageDetailActivity target;

  /**
   * Each of these nine fields keeps a view that received a listener, including back and share,
   * which have no activity field. This lets unbind clear each listener without looking the view up
   * again.
   */
  private View locationView;

  private View rentServerLayoutView;

  private View rentServerOpenView;

  private View shuttleServerLayoutView;

  private View shuttleServerOpenView;

  private View charteredServerLayoutView;

  private View charteredServerOpenView;

  private View backView;

  private View shareView;

  /**
   * Runs on the UI thread because it touches views. A missing id makes the lookup throw, so a
   * layout lacking one of these ids fails here rather than later through a null field.
   */
  @UiThread
  public CarManageDetailActivity_ViewBinding(final CarManageDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view so the same object can be cast into the activity field,
    // saved for unbind and given its listener.
    View view;
    // The quoted description appears only in the exception message when the view is absent or is
    // not a ConvenientBanner, naming the field to check.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_banner, "field 'mBanner'", ConvenientBanner.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_name, "field 'mName'", TextView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_number, "field 'mNumber'", TextView.class);
    // Clickable views are found untyped first and cast separately, because the same object is also
    // needed as a plain View for the listener and the saved reference.
    view = Utils.findRequiredView(source, R.id.car_manage_detail_location, "field 'mLocation' and method 'onViewClicked'");
    target.mLocation = Utils.castView(view, R.id.car_manage_detail_location, "field 'mLocation'", TextView.class);
    locationView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // pending, so a quick double tap reaches onViewClicked once. All nine listeners pass the
    // clicked view, so onViewClicked has to tell the sources apart from v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_collect, "field 'mCollect'", TextView.class);
    target.mVol = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_vol, "field 'mVol'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_money, "field 'mMoney'", TextView.class);
    target.mRentServerImg = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_rent_server_img, "field 'mRentServerImg'", ImageView.class);
    target.mRentServerName = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_rent_server_name, "field 'mRentServerName'", TextView.class);
    target.mRentServerContent = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_rent_server_content, "field 'mRentServerContent'", TextView.class);
    target.mRentServerArrow = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_rent_server_arrow, "field 'mRentServerArrow'", ImageView.class);
    // Stored as a plain View because no narrower type is requested; it gets no listener and no
    // saved reference, so unbind only nulls the activity field.
    target.mRentServerLine = Utils.findRequiredView(source, R.id.car_manage_detail_rent_server_line, "field 'mRentServerLine'");
    view = Utils.findRequiredView(source, R.id.car_manage_detail_rent_server_layout, "field 'mRentServerLayout' and method 'onViewClicked'");
    target.mRentServerLayout = Utils.castView(view, R.id.car_manage_detail_rent_server_layout, "field 'mRentServerLayout'", LinearLayout.class);
    rentServerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_manage_detail_rent_server_open, "field 'mRentServerOpen' and method 'onViewClicked'");
    target.mRentServerOpen = Utils.castView(view, R.id.car_manage_detail_rent_server_open, "field 'mRentServerOpen'", ImageView.class);
    rentServerOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mShuttleServerImg = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_shuttle_server_img, "field 'mShuttleServerImg'", ImageView.class);
    target.mShuttleServerName = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_shuttle_server_name, "field 'mShuttleServerName'", TextView.class);
    target.mShuttleServerContent = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_shuttle_server_content, "field 'mShuttleServerContent'", TextView.class);
    target.mShuttleServerArrow = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_shuttle_server_arrow, "field 'mShuttleServerArrow'", ImageView.class);
    target.mShuttleServerLine = Utils.findRequiredView(source, R.id.car_manage_detail_shuttle_server_line, "field 'mShuttleServerLine'");
    view = Utils.findRequiredView(source, R.id.car_manage_detail_shuttle_server_layout, "field 'mShuttleServerLayout' and method 'onViewClicked'");
    target.mShuttleServerLayout = Utils.castView(view, R.id.car_manage_detail_shuttle_server_layout, "field 'mShuttleServerLayout'", LinearLayout.class);
    shuttleServerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_manage_detail_shuttle_server_open, "field 'mShuttleServerOpen' and method 'onViewClicked'");
    target.mShuttleServerOpen = Utils.castView(view, R.id.car_manage_detail_shuttle_server_open, "field 'mShuttleServerOpen'", ImageView.class);
    shuttleServerOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCharteredServerImg = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_chartered_server_img, "field 'mCharteredServerImg'", ImageView.class);
    target.mCharteredServerName = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_chartered_server_name, "field 'mCharteredServerName'", TextView.class);
    target.mCharteredServerContent = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_chartered_server_content, "field 'mCharteredServerContent'", TextView.class);
    target.mCharteredServerArrow = Utils.findRequiredViewAsType(source, R.id.car_manage_detail_chartered_server_arrow, "field 'mCharteredServerArrow'", ImageView.class);
    target.mCharteredServerLine = Utils.findRequiredView(source, R.id.car_manage_detail_chartered_server_line, "field 'mCharteredServerLine'");
    view = Utils.findRequiredView(source, R.id.car_manage_detail_chartered_server_layout, "field 'mCharteredServerLayout' and method 'onViewClicked'");
    target.mCharteredServerLayout = Utils.castView(view, R.id.car_manage_detail_chartered_server_layout, "field 'mCharteredServerLayout'", LinearLayout.class);
    charteredServerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_manage_detail_chartered_server_open, "field 'mCharteredServerOpen' and method 'onViewClicked'");
    target.mCharteredServerOpen = Utils.castView(view, R.id.car_manage_detail_chartered_server_open, "field 'mCharteredServerOpen'", ImageView.class);
    charteredServerOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and share have no field in the activity; the lookup exists only to attach the click
    // handler, which is why the message names just the method.
    view = Utils.findRequiredView(source, R.id.car_manage_detail_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_manage_detail_share, "method 'onViewClicked'");
    shareView = view;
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
    CarManageDetailActivity target = this.target;
    // On a second call target is already null, so this throws instead of calling
    // setOnClickListener on saved views that are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even if a later step throws, another unbind call is still
    // rejected.
    this.target = null;

    // Releases every view reference held by the activity; code in the activity that reads these
    // fields after unbind gets null.
    target.mBanner = null;
    target.mName = null;
    target.mTopLayout = null;
    target.mNumber = null;
    target.mLocation = null;
    target.mCollect = null;
    target.mVol = null;
    target.mMoney = null;
    target.mRentServerImg = null;
    target.mRentServerName = null;
    target.mRentServerContent = null;
    target.mRentServerArrow = null;
    target.mRentServerLine = null;
    target.mRentServerLayout = null;
    target.mRentServerOpen = null;
    target.mShuttleServerImg = null;
    target.mShuttleServerName = null;
    target.mShuttleServerContent = null;
    target.mShuttleServerArrow = null;
    target.mShuttleServerLine = null;
    target.mShuttleServerLayout = null;
    target.mShuttleServerOpen = null;
    target.mCharteredServerImg = null;
    target.mCharteredServerName = null;
    target.mCharteredServerContent = null;
    target.mCharteredServerArrow = null;
    target.mCharteredServerLine = null;
    target.mCharteredServerLayout = null;
    target.mCharteredServerOpen = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which the
    // view would otherwise keep even after the activity's fields are null.
    locationView.setOnClickListener(null);
    locationView = null;
    rentServerLayoutView.setOnClickListener(null);
    rentServerLayoutView = null;
    rentServerOpenView.setOnClickListener(null);
    rentServerOpenView = null;
    shuttleServerLayoutView.setOnClickListener(null);
    shuttleServerLayoutView = null;
    shuttleServerOpenView.setOnClickListener(null);
    shuttleServerOpenView = null;
    charteredServerLayoutView.setOnClickListener(null);
    charteredServerLayoutView = null;
    charteredServerOpenView.setOnClickListener(null);
    charteredServerOpenView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}

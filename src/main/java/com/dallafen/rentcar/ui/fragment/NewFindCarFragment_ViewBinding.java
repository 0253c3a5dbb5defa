/*
 * Connects a NewFindCarFragment to the views of its inflated layout. The constructor looks up each
 * view by resource ID under a source root, stores typed references in the fragment's fields, and
 * gives the tappable views click handlers that all forward to the fragment's single onViewClicked
 * method. This object also keeps its own reference to every view that got a handler, so unbind can
 * later detach those handlers and clear the fragment fields it set. The constructor has to run
 * before the fragment reads any bound field. unbind works only once, and a second call throws
 * IllegalStateException.
 */
package com.dallafen.rentcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import com.rd.PageIndicatorView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewFindCarFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it back to null, and that null is what
   * marks the bindings as cleared.
   */
  private NewFindCarFragment target;

  /**
   * Each of these View fields holds a view that received a click listener. They are kept only so
   * unbind can remove those listeners later.
   */
  private View searchLayoutView;

  private View rentLayoutView;

  private View wrapLayoutView;

  private View shuttleLayoutView;

  private View longRentLayoutView;

  private View rentImgView;

  private View wrapImgView;

  private View shuttleImgView;

  private View longRentImgView;

  private View searchImgView;

  /**
   * The city layout and the spokesperson image have no field on the fragment, so this object holds
   * the only reference to them that unbind can reach.
   */
  private View cityLayoutView;

  private View spokespersonImgView;

  /**
   * Must run on the UI thread. Every lookup here is required: if an ID is missing under source, or
   * the view has the wrong type, the library throws. The quoted description string goes into that
   * error so the failing field or method can be identified.
   */
  @UiThread
  public NewFindCarFragment_ViewBinding(final NewFindCarFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, because the raw View is needed for the cast, the kept
    // reference and the listener.
    View view;
    target.mModelViewPager = Utils.findRequiredViewAsType(source, R.id.new_find_car_model_view_pager, "field 'mModelViewPager'", ViewPager.class);
    target.mModelIndicator = Utils.findRequiredViewAsType(source, R.id.new_find_car_model_indicator, "field 'mModelIndicator'", PageIndicatorView.class);
    target.mModelLayout = Utils.findRequiredViewAsType(source, R.id.new_find_car_model_layout, "field 'mModelLayout'", LinearLayout.class);
    target.mNewList = Utils.findRequiredViewAsType(source, R.id.new_find_car_new_list, "field 'mNewList'", RecyclerView.class);
    target.mActivityText = Utils.findRequiredViewAsType(source, R.id.new_find_car_activity_text, "field 'mActivityText'", TextView.class);
    target.mActivityViewPager = Utils.findRequiredViewAsType(source, R.id.new_find_car_activity_view_pager, "field 'mActivityViewPager'", ViewPager.class);
    target.mBrowserList = Utils.findRequiredViewAsType(source, R.id.new_find_car_browser_list, "field 'mBrowserList'", RecyclerView.class);
    // Clickable views are looked up in two steps, findRequiredView and then castView. The untyped
    // View is stored here for unbind, while the fragment gets the typed LinearLayout.
    view = Utils.findRequiredView(source, R.id.new_find_car_search_layout, "field 'mSearchLayout' and method 'onViewClicked'");
    target.mSearchLayout = Utils.castView(view, R.id.new_find_car_search_layout, "field 'mSearchLayout'", LinearLayout.class);
    searchLayoutView = view;
    // DebouncingOnClickListener drops further taps that come in before the earlier click has been
    // dispatched, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each clickable view calls the same fragment method. The fragment must tell the views
        // apart by the ID of the clicked argument.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_find_car_rent_layout, "field 'mRentLayout' and method 'onViewClicked'");
    target.mRentLayout = Utils.castView(view, R.id.new_find_car_rent_layout, "field 'mRentLayout'", LinearLayout.class);
    rentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_find_car_wrap_layout, "field 'mWrapLayout' and method 'onViewClicked'");
    target.mWrapLayout = Utils.castView(view, R.id.new_find_car_wrap_layout, "field 'mWrapLayout'", LinearLayout.class);
    wrapLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_find_car_shuttle_layout, "field 'mShuttleLayout' and method 'onViewClicked'");
    target.mShuttleLayout = Utils.castView(view, R.id.new_find_car_shuttle_layout, "field 'mShuttleLayout'", LinearLayout.class);
    shuttleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_find_car_long_rent_layout, "field 'mLongRentLayout' and method 'onViewClicked'");
    target.mLongRentLayout = Utils.castView(view, R.id.new_find_car_long_rent_layout, "field 'mLongRentLayout'", LinearLayout.class);
    longRentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These views only get a field and no listener, so this object keeps no reference to them.
    target.mBrowserLayout = Utils.findRequiredViewAsType(source, R.id.new_find_car_browser_layout, "field 'mBrowserLayout'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.new_find_car_banner, "field 'mBanner'", ConvenientBanner.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.new_find_car_city, "field 'mCity'", TextView.class);
    target.mBannerIndicatorText = Utils.findRequiredViewAsType(source, R.id.new_find_car_banner_indicator_text, "field 'mBannerIndicatorText'", TextView.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.new_find_car_banner_indicator, "field 'mBannerIndicator'", PageIndicatorView.class);
    target.mNewFindCarNewLayout = Utils.findRequiredViewAsType(source, R.id.new_find_car_new_layout, "field 'mNewFindCarNewLayout'", LinearLayout.class);
    target.mNewFindCarActivityLayout = Utils.findRequiredViewAsType(source, R.id.new_find_car_activity_layout, "field 'mNewFindCarActivityLayout'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.new_find_car_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.new_find_car_app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.new_find_car_top_layout, "field 'mTopLayout'", LinearLayout.class);
    // The image views get the same field-plus-listener treatment as the layouts above, including
    // the stored reference used by unbind.
    view = Utils.findRequiredView(source, R.id.new_find_car_rent_img, "field 'mRentImg' and method 'onViewClicked'");
    target.mRentImg = Utils.castView(view, R.id.new_find_car_rent_img, "field 'mRentImg'", ImageView.class);
    rentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_find_car_wrap_img, "field 'mWrapImg' and method 'onViewClicked'");
    target.mWrapImg = Utils.castView(view, R.id.new_find_car_wrap_img, "field 'mWrapImg'", ImageView.class);
    wrapImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_find_car_shuttle_img, "field 'mShuttleImg' and method 'onViewClicked'");
    target.mShuttleImg = Utils.castView(view, R.id.new_find_car_shuttle_img, "field 'mShuttleImg'", ImageView.class);
    shuttleImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_find_car_long_rent_img, "field 'mLongRentImg' and method 'onViewClicked'");
    target.mLongRentImg = Utils.castView(view, R.id.new_find_car_long_rent_img, "field 'mLongRentImg'", ImageView.class);
    longRentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_find_car_search_img, "field 'mSearchImg' and method 'onViewClicked'");
    target.mSearchImg = Utils.castView(view, R.id.new_find_car_search_img, "field 'mSearchImg'", ImageView.class);
    searchImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The description names only the method, because this view is bound to a click handler without
    // a fragment field. The only reference kept is cityLayoutView.
    view = Utils.findRequiredView(source, R.id.new_find_car_city_layout, "method 'onViewClicked'");
    cityLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same as the city layout: a handler with no field, kept in spokespersonImgView for unbind.
    view = Utils.findRequiredView(source, R.id.new_find_car_spokesperson_img, "method 'onViewClicked'");
    spokespersonImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Subclasses that override this must call it, or the fragment fields and listeners stay in
   * place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared right after the null check. Because
    // of that, a second unbind call fails the check instead of nulling the fields again.
    NewFindCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the old view tree. Any later use of these fields before
    // the fragment binds again will hit a null.
    target.mModelViewPager = null;
    target.mModelIndicator = null;
    target.mModelLayout = null;
    target.mNewList = null;
    target.mActivityText = null;
    target.mActivityViewPager = null;
    target.mBrowserList = null;
    target.mSearchLayout = null;
    target.mRentLayout = null;
    target.mWrapLayout = null;
    target.mShuttleLayout = null;
    target.mLongRentLayout = null;
    target.mBrowserLayout = null;
    target.mBanner = null;
    target.mCity = null;
    target.mBannerIndicatorText = null;
    target.mBannerIndicator = null;
    target.mNewFindCarNewLayout = null;
    target.mNewFindCarActivityLayout = null;
    target.mRefreshLayout = null;
    target.mAppBar = null;
    target.mTopLayout = null;
    target.mRentImg = null;
    target.mWrapImg = null;
    target.mShuttleImg = null;
    target.mLongRentImg = null;
    target.mSearchImg = null;

    // The listeners are anonymous classes that capture target. Unless they are removed, a view
    // that outlives the unbind would still reach the fragment through them. Each kept field is
    // nulled after its listener is removed.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    rentLayoutView.setOnClickListener(null);
    rentLayoutView = null;
    wrapLayoutView.setOnClickListener(null);
    wrapLayoutView = null;
    shuttleLayoutView.setOnClickListener(null);
    shuttleLayoutView = null;
    longRentLayoutView.setOnClickListener(null);
    longRentLayoutView = null;
    rentImgView.setOnClickListener(null);
    rentImgView = null;
    wrapImgView.setOnClickListener(null);
    wrapImgView = null;
    shuttleImgView.setOnClickListener(null);
    shuttleImgView = null;
    longRentImgView.setOnClickListener(null);
    longRentImgView = null;
    searchImgView.setOnClickListener(null);
    searchImgView = null;
    // These two views are released only here, since the fragment never held a field for them.
    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;
    spokespersonImgView.setOnClickListener(null);
    spokespersonImgView = null;
  }
}

/*
 * Wires a FindCarFragment to its inflated layout and back again. The constructor looks up each
 * required view by id in the source view and stores it in the matching fragment field. Twelve of
 * those views also get a click listener, and every listener forwards to the one
 * target.onViewClicked method. Those twelve views are also kept in this object so that unbind can
 * later detach their listeners. unbind clears every field and listener, and it may run only once
 * for each binding.
 */
package com.dallafen.rentcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dallafen.rentcar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class FindCarFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; it is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private FindCarFragment target;

  /**
   * Each of the twelve View fields holds a view that was given a click listener; unbind needs them
   * to remove that listener.
   */
  private View locationView;

  private View findCarView;

  private View useCarView;

  private View airportView;

  private View moreExperienceView;

  private View experienceView;

  private View moreLikeView;

  private View car1View;

  private View car2View;

  private View splendidView;

  private View questionView;

  private View msgView;

  /**
   * Must run on the UI thread after the layout has been inflated. Any id missing from source, or a
   * view of the wrong class, makes ButterKnife throw at once, so the layout and these lookups must
   * change together.
   */
  @UiThread
  public FindCarFragment_ViewBinding(final FindCarFragment target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the view is missing or is
    // not a ConvenientBanner.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    // Clickable views are found first as plain Views, then cast into the field, so the same
    // reference can be kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", AutoLinearLayout.class);
    // Keeping the view here lets unbind clear the listener even after the fragment field has been
    // set to null.
    locationView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the re-enable it posts after a click has run, so a fast double tap triggers one handler
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view lands in this same method, so onViewClicked must tell them apart by
        // v.getId(); a new clickable view needs a case there as well as a block here.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find_car, "field 'llFindCar' and method 'onViewClicked'");
    target.llFindCar = Utils.castView(view, R.id.ll_find_car, "field 'llFindCar'", AutoLinearLayout.class);
    findCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_car, "field 'llUseCar' and method 'onViewClicked'");
    target.llUseCar = Utils.castView(view, R.id.ll_use_car, "field 'llUseCar'", AutoLinearLayout.class);
    useCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_airport, "field 'llAirport' and method 'onViewClicked'");
    target.llAirport = Utils.castView(view, R.id.ll_airport, "field 'llAirport'", AutoLinearLayout.class);
    airportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager and its three indicator images are bound without listeners; the fragment drives
    // them itself.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.indicator1 = Utils.findRequiredViewAsType(source, R.id.indicator1, "field 'indicator1'", ImageView.class);
    target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", ImageView.class);
    target.indicator3 = Utils.findRequiredViewAsType(source, R.id.indicator3, "field 'indicator3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_more_experience, "field 'llMoreExperience' and method 'onViewClicked'");
    target.llMoreExperience = Utils.castView(view, R.id.ll_more_experience, "field 'llMoreExperience'", AutoLinearLayout.class);
    moreExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_experience, "field 'ivExperience' and method 'onViewClicked'");
    target.ivExperience = Utils.castView(view, R.id.iv_experience, "field 'ivExperience'", ImageView.class);
    experienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_like, "field 'llMoreLike' and method 'onViewClicked'");
    target.llMoreLike = Utils.castView(view, R.id.ll_more_like, "field 'llMoreLike'", AutoLinearLayout.class);
    moreLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fields of the first car card (image, name, state, price) are plain bindings; only the
    // enclosing llCar1 container takes clicks.
    target.ivCar1 = Utils.findRequiredViewAsType(source, R.id.iv_car1, "field 'ivCar1'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car1, "field 'llCar1' and method 'onViewClicked'");
    target.llCar1 = Utils.castView(view, R.id.ll_car1, "field 'llCar1'", AutoLinearLayout.class);
    car1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same layout as the first card, for the second car.
    target.ivCar2 = Utils.findRequiredViewAsType(source, R.id.iv_car2, "field 'ivCar2'", ImageView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car2, "field 'llCar2' and method 'onViewClicked'");
    target.llCar2 = Utils.castView(view, R.id.ll_car2, "field 'llCar2'", AutoLinearLayout.class);
    car2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_splendid, "field 'llSplendid' and method 'onViewClicked'");
    target.llSplendid = Utils.castView(view, R.id.ll_splendid, "field 'llSplendid'", AutoLinearLayout.class);
    splendidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "field 'llQuestion' and method 'onViewClicked'");
    target.llQuestion = Utils.castView(view, R.id.ll_question, "field 'llQuestion'", AutoLinearLayout.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bindings from here on have no listener except flMsg; ivMsg, the image under it, is bound
    // separately.
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", ImageView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_msg, "field 'flMsg' and method 'onViewClicked'");
    target.flMsg = Utils.castView(view, R.id.fl_msg, "field 'flMsg'", AutoFrameLayout.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llMoreCar = Utils.findRequiredViewAsType(source, R.id.ll_more_car, "field 'llMoreCar'", AutoLinearLayout.class);
    target.mBrowseLayout = Utils.findRequiredViewAsType(source, R.id.ll_browse_layout, "field 'mBrowseLayout'", AutoLinearLayout.class);
    target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
  }

  /**
   * Unlike the constructor, this does not check the thread; calling it a second time throws
   * instead of doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindCarFragment target = this.target;
    // target doubles as the "still bound" flag, so the check comes before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure partway through still leaves this binding marked as
    // cleared.
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that has been
    // destroyed; fragment code that runs after unbind will see null here.
    target.convenientBanner = null;
    target.llLocation = null;
    target.llFindCar = null;
    target.llUseCar = null;
    target.llAirport = null;
    target.vp = null;
    target.indicator1 = null;
    target.indicator2 = null;
    target.indicator3 = null;
    target.llMoreExperience = null;
    target.ivExperience = null;
    target.llMoreLike = null;
    target.ivCar1 = null;
    target.tvName1 = null;
    target.tvState1 = null;
    target.tvPrice1 = null;
    target.llCar1 = null;
    target.ivCar2 = null;
    target.tvName2 = null;
    target.tvState2 = null;
    target.tvPrice2 = null;
    target.llCar2 = null;
    target.ivNews = null;
    target.llSplendid = null;
    target.llQuestion = null;
    target.ivIndicator = null;
    target.tvCity = null;
    target.vpPager = null;
    target.llContainer = null;
    target.flMsg = null;
    target.llMoreCar = null;
    target.mBrowseLayout = null;
    target.scroller = null;
    target.refreshLayout = null;
    target.ivMsg = null;

    // Each listener closes over target, so removing it breaks the link from the view tree back to
    // the fragment; the view field is then dropped as well.
    locationView.setOnClickListener(null);
    locationView = null;
    findCarView.setOnClickListener(null);
    findCarView = null;
    useCarView.setOnClickListener(null);
    useCarView = null;
    airportView.setOnClickListener(null);
    airportView = null;
    moreExperienceView.setOnClickListener(null);
    moreExperienceView = null;
    experienceView.setOnClickListener(null);
    experienceView = null;
    moreLikeView.setOnClickListener(null);
    moreLikeView = null;
    car1View.setOnClickListener(null);
    car1View = null;
    car2View.setOnClickListener(null);
    car2View = null;
    splendidView.setOnClickListener(null);
    splendidView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    msgView.setOnClickListener(null);
    msgView = null;
  }
}

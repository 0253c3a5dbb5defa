/*
 * Wires CarDetailActivity's layout: thirty-nine views land in its fields, and fifteen views send
 * clicks to the single onViewClicked method, including four that get no field at all. Every lookup
 * in the constructor is mandatory, so the layout must contain each id or binding fails with an
 * exception naming the missing member. unbind clears the fields first, then the fifteen listeners,
 * and throws if called again.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class CarDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null only between construction and unbind, and unbind reads and clears it first.
   */
  private CarDetailActivity target;

  /**
   * Each clickable view has one field, held so unbind can remove its listener. For ll_dicounts2,
   * iv_discount, ll_6_1 and ll_discounts1 these fields are the only reference the binding keeps.
   */
  private View viewLlCollect;

  private View viewLlDicounts2;

  private View viewLlRent;

  private View viewLlUseCar;

  private View viewLlService;

  private View viewLlCode;

  private View viewLlHotLine;

  private View viewLlBack;

  private View viewTvOrder;

  private View viewLlCoupon;

  private View viewIvMap;

  private View viewIvDiscount;

  private View viewLl61;

  private View viewLlDiscounts1;

  private View viewLlShare;

  /**
   * This needs the UI thread and a source view that already contains the full detail layout.
   * Lookups run in the order below, and the first missing id stops the rest.
   */
  @UiThread
  public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
    this.target = target;

    View view;
    // Plain lookups such as this one set the field after a type check and attach nothing.
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", AutoRelativeLayout.class);
    // scroller is bound as a NestedScrollView, so the layout must use that class or a subclass
    // under this id.
    target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", NestedScrollView.class);
    // The view is found once as a View so the same object can be cast for the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_map, "field 'ivMap' and method 'onViewClicked'");
    target.ivMap = Utils.castView(view, R.id.iv_map, "field 'ivMap'", ImageView.class);
    viewIvMap = view;
    // Every listener forwards the clicked view to target.onViewClicked, so that method must branch
    // on the view id for all fifteen sources. Because the debouncing flag is shared, only the
    // first of two near-simultaneous taps is delivered.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and the lookups that follow, up to tvSendCar, are display-only with no listener, so
    // only the type and presence of each view are checked.
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.recyclerRentTime = Utils.findRequiredViewAsType(source, R.id.recycler_rent_time, "field 'recyclerRentTime'", RecyclerView.class);
    target.recyclerCarInfo = Utils.findRequiredViewAsType(source, R.id.recycler_car_info, "field 'recyclerCarInfo'", RecyclerView.class);
    // The cast requires the widget to be a CircleImageView, not just any ImageView.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvEvaluatePoint = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_point, "field 'tvEvaluatePoint'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    // ratingbar must be a MaterialRatingBar, so a framework RatingBar under this id fails the
    // cast.
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MaterialRatingBar.class);
    target.recyclerEvaluate = Utils.findRequiredViewAsType(source, R.id.recycler_evaluate, "field 'recyclerEvaluate'", RecyclerView.class);
    // The cast only checks the ConvenientBanner type, and nothing here configures its pages.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvSendCar = Utils.findRequiredViewAsType(source, R.id.tv_send_car, "field 'tvSendCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_use_car, "field 'llUseCar' and method 'onViewClicked'");
    target.llUseCar = Utils.castView(view, R.id.ll_use_car, "field 'llUseCar'", AutoLinearLayout.class);
    viewLlUseCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_evaluate, "field 'tvEvaluate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tv_order is both a field and a click source, unlike tvTime just above, which is
    // display-only.
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_service, "field 'llService' and method 'onViewClicked'");
    target.llService = Utils.castView(view, R.id.ll_service, "field 'llService'", AutoLinearLayout.class);
    viewLlService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code, "field 'llCode' and method 'onViewClicked'");
    target.llCode = Utils.castView(view, R.id.ll_code, "field 'llCode'", AutoLinearLayout.class);
    viewLlCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", AutoLinearLayout.class);
    viewLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", AutoLinearLayout.class);
    viewLlShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderRate = Utils.findRequiredViewAsType(source, R.id.tv_order_rate, "field 'tvOrderRate'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    // Back is bound partway through the list, but its position has no effect on behaviour because
    // each lookup is independent.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_line, "field 'llHotLine' and method 'onViewClicked'");
    target.llHotLine = Utils.castView(view, R.id.ll_hot_line, "field 'llHotLine'", AutoLinearLayout.class);
    viewLlHotLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.mTvZanNumber = Utils.findRequiredViewAsType(source, R.id.tv_zan_number, "field 'mTvZanNumber'", TextView.class);
    target.mTvYcjNumber = Utils.findRequiredViewAsType(source, R.id.tv_ycj_number, "field 'mTvYcjNumber'", TextView.class);
    target.mTvCjlNumber = Utils.findRequiredViewAsType(source, R.id.tv_cjl_number, "field 'mTvCjlNumber'", TextView.class);
    // ll_coupon, and ll_rent after it, follow the field-plus-listener pattern, and each adds one
    // more source that onViewClicked must recognise by id.
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", AutoLinearLayout.class);
    viewLlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rent, "field 'llRent' and method 'onViewClicked'");
    target.llRent = Utils.castView(view, R.id.ll_rent, "field 'llRent'", AutoLinearLayout.class);
    viewLlRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because ll_dicounts2 has no field, so the binding
    // keeps this view solely in viewLlDicounts2.
    view = Utils.findRequiredView(source, R.id.ll_dicounts2, "method 'onViewClicked'");
    viewLlDicounts2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_discount, "method 'onViewClicked'");
    viewIvDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_discount above and ll_discounts1 below follow the same pattern as ll_6_1: they get a
    // listener only, with no activity field to clear in unbind.
    view = Utils.findRequiredView(source, R.id.ll_6_1, "method 'onViewClicked'");
    viewLl61 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discounts1, "method 'onViewClicked'");
    viewLlDiscounts1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Run this once from the activity's teardown, and the activity must not use any bound field
   * after it returns.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This nulls the thirty-nine fields so the activity drops its view references, and the four
    // field-less views have nothing to clear here.
    target.rlTopbar = null;
    target.scroller = null;
    target.ivMap = null;
    target.tvCarName = null;
    target.tvPrice = null;
    target.recyclerRentTime = null;
    target.recyclerCarInfo = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvEvaluatePoint = null;
    target.tvPoints = null;
    target.ratingbar = null;
    target.recyclerEvaluate = null;
    target.convenientBanner = null;
    target.tvContent = null;
    target.tvRentTime = null;
    target.tvTitle = null;
    target.tvCarNum = null;
    target.tvAge = null;
    target.tvSendCar = null;
    target.llUseCar = null;
    target.tvEvaluate = null;
    target.tvTime = null;
    target.tvOrder = null;
    target.tvDistance = null;
    target.llService = null;
    target.llCode = null;
    target.llCollect = null;
    target.llShare = null;
    target.tvOrderRate = null;
    target.tvLoc = null;
    target.llBack = null;
    target.llHotLine = null;
    target.ivCollect = null;
    target.mTvZanNumber = null;
    target.mTvYcjNumber = null;
    target.mTvCjlNumber = null;
    target.llCoupon = null;
    target.llRent = null;

    // Each listener holds target, so all fifteen are detached. The order differs from binding
    // order, but nothing depends on it.
    viewLlCollect.setOnClickListener(null);
    viewLlCollect = null;
    viewLlDicounts2.setOnClickListener(null);
    viewLlDicounts2 = null;
    viewLlRent.setOnClickListener(null);
    viewLlRent = null;
    viewLlUseCar.setOnClickListener(null);
    viewLlUseCar = null;
    viewLlService.setOnClickListener(null);
    viewLlService = null;
    viewLlCode.setOnClickListener(null);
    viewLlCode = null;
    viewLlHotLine.setOnClickListener(null);
    viewLlHotLine = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder = null;
    viewLlCoupon.setOnClickListener(null);
    viewLlCoupon = null;
    viewIvMap.setOnClickListener(null);
    viewIvMap = null;
    viewIvDiscount.setOnClickListener(null);
    viewIvDiscount = null;
    viewLl61.setOnClickListener(null);
    viewLl61 = null;
    viewLlDiscounts1.setOnClickListener(null);
    viewLlDiscounts1 = null;
    viewLlShare.setOnClickListener(null);
    viewLlShare = null;
  }
}

/*
 * Binds a FindCarNowActivity to its inflated layout and releases it again in unbind. The
 * constructor fills twenty-eight activity fields from source. It puts a debounced click listener
 * on eight views: the back, search and location rows, the four filter headers for brand, price,
 * type and more, and the reset row. Every one of those clicks reaches the activity's single
 * onViewClicked. unbind must run once, after which the fields are null and the listeners gone.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FindCarNowActivity_ViewBinding implements Unbinder {
  private FindCarNowActivity target;

  /**
   * This field and the next seven keep each view that got a listener, because unbind clears the
   * activity's own fields before it detaches listeners and needs another path to those views.
   */
  private View viewLlBack;

  private View viewLlSearch;

  private View viewLlGetLocation;

  private View viewRlBrand;

  private View viewRlPrice;

  private View viewRlType;

  private View viewRlMore;

  private View viewLlResetScreen;

  @UiThread
  public FindCarNowActivity_ViewBinding(final FindCarNowActivity target, View source) {
    // The stored target is what unbind tests to reject a second call.
    this.target = target;

    View view;
    // A view absent from source makes findRequiredView throw with a message naming the field and
    // method. Binding stops there, and the fields assigned before it stay set.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewLlBack = view;
    // Debouncing means a click is ignored until a re-enable posted to the main thread has run. The
    // flag is shared by all such listeners, so two controls tapped in the same moment yield one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", AutoLinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_location, "field 'llGetLocation' and method 'onViewClicked'");
    target.llGetLocation = Utils.castView(view, R.id.ll_get_location, "field 'llGetLocation'", AutoLinearLayout.class);
    viewLlGetLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    // Indicators are kept as plain View without a cast, so no type is enforced for them.
    target.indicator1 = Utils.findRequiredView(source, R.id.indicator1, "field 'indicator1'");
    // All four headers share onViewClicked with the other clickable rows, so that method must
    // branch on the view id to know which filter was tapped.
    view = Utils.findRequiredView(source, R.id.rl_brand, "field 'rlBrand' and method 'onViewClicked'");
    target.rlBrand = Utils.castView(view, R.id.rl_brand, "field 'rlBrand'", AutoRelativeLayout.class);
    viewRlBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.indicator2 = Utils.findRequiredView(source, R.id.indicator2, "field 'indicator2'");
    view = Utils.findRequiredView(source, R.id.rl_price, "field 'rlPrice' and method 'onViewClicked'");
    target.rlPrice = Utils.castView(view, R.id.rl_price, "field 'rlPrice'", AutoRelativeLayout.class);
    viewRlPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.indicator3 = Utils.findRequiredView(source, R.id.indicator3, "field 'indicator3'");
    view = Utils.findRequiredView(source, R.id.rl_type, "field 'rlType' and method 'onViewClicked'");
    target.rlType = Utils.castView(view, R.id.rl_type, "field 'rlType'", AutoRelativeLayout.class);
    viewRlType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.indicator4 = Utils.findRequiredView(source, R.id.indicator4, "field 'indicator4'");
    view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onViewClicked'");
    target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", AutoRelativeLayout.class);
    viewRlMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list is checked only as RecyclerView, so any RecyclerView subclass placed at this id
    // passes the cast.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tagflowlayout = Utils.findRequiredViewAsType(source, R.id.tagflowlayout, "field 'tagflowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_reset_screen, "field 'llResetScreen' and method 'onViewClicked'");
    target.llResetScreen = Utils.castView(view, R.id.ll_reset_screen, "field 'llResetScreen'", AutoLinearLayout.class);
    viewLlResetScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field name and id differ here: refreshLayout is read from find_car_refreshLayout and must be
    // a SmartRefreshLayout, or castView throws.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.find_car_refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen, "field 'llScreen'", AutoLinearLayout.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.ivStyle = Utils.findRequiredViewAsType(source, R.id.iv_style, "field 'ivStyle'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // Likewise, the empty-state container at id empty is stored in mEmptyLayout.
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCarNowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the activity holds no view from this layout
    // once this returns.
    target.llBack = null;
    target.llSearch = null;
    target.llGetLocation = null;
    target.tvLoc = null;
    target.indicator1 = null;
    target.rlBrand = null;
    target.indicator2 = null;
    target.rlPrice = null;
    target.indicator3 = null;
    target.rlType = null;
    target.indicator4 = null;
    target.rlMore = null;
    target.recycler = null;
    target.tagflowlayout = null;
    target.llResetScreen = null;
    target.refreshLayout = null;
    target.llScreen = null;
    target.tvBrand = null;
    target.ivBrand = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.tvStyle = null;
    target.ivStyle = null;
    target.tvMore = null;
    target.ivMore = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.mEmptyLayout = null;

    // Each listener captured the activity, so it is removed through the binding's own reference
    // and the reference itself is dropped. The activity fields can't be used here because they are
    // already null.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewLlGetLocation.setOnClickListener(null);
    viewLlGetLocation = null;
    viewRlBrand.setOnClickListener(null);
    viewRlBrand = null;
    viewRlPrice.setOnClickListener(null);
    viewRlPrice = null;
    viewRlType.setOnClickListener(null);
    viewRlType = null;
    viewRlMore.setOnClickListener(null);
    viewRlMore = null;
    viewLlResetScreen.setOnClickListener(null);
    viewLlResetScreen = null;
  }
}

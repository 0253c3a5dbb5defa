/*
 * Connects ChangeOrderTimeActivity's annotated fields and click handler to the views of its
 * layout. The constructor looks up every bound id under the given source view and assigns it to
 * the activity field after a type check. For the seven clickable ids it also installs a listener
 * that forwards the tapped view to onViewClicked. It keeps those clickable views in its own fields
 * so that unbind can detach the listeners after clearing the activity's references.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ChangeOrderTimeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-unbound marker.
   */
  private ChangeOrderTimeActivity target;

  /**
   * Kept only so unbind can remove the listener, because the activity's own field is set to null
   * before the listeners are detached.
   */
  private View llBackView;
  private View llGetCarTimeView;
  private View llBackCarTimeView;
  private View llUseCarPriceView;
  private View llSafeguardPriceView;
  private View llNotInFreeView;
  private View btnSubmitView;

  @UiThread
  public ChangeOrderTimeActivity_ViewBinding(ChangeOrderTimeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails at once with an exception that quotes this description string, rather
    // than leaving the field null.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView checks that the found view is an AutoLinearLayout, so changing that view's type in
    // the layout fails here at bind time.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap on a row or the submit button does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are found and cast in one call and need no saved reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time, "field 'tvGetCarTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_get_car_time, "field 'llGetCarTime' and method 'onViewClicked'");
    target.llGetCarTime = Utils.castView(view, R.id.ll_get_car_time, "field 'llGetCarTime'", AutoLinearLayout.class);
    llGetCarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBackCarTime = Utils.findRequiredViewAsType(source, R.id.tv_back_car_time, "field 'tvBackCarTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back_car_time, "field 'llBackCarTime' and method 'onViewClicked'");
    target.llBackCarTime = Utils.castView(view, R.id.ll_back_car_time, "field 'llBackCarTime'", AutoLinearLayout.class);
    llBackCarTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUseCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_use_car_price, "field 'tvUseCarPrice'", TextView.class);
    // The price rows get the same forwarding listener, even though onViewClicked has no case for
    // their ids.
    view = Utils.findRequiredView(source, R.id.ll_use_car_price, "field 'llUseCarPrice' and method 'onViewClicked'");
    target.llUseCarPrice = Utils.castView(view, R.id.ll_use_car_price, "field 'llUseCarPrice'", AutoLinearLayout.class);
    llUseCarPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSafeguardPrice = Utils.findRequiredViewAsType(source, R.id.tv_safeguard_price, "field 'tvSafeguardPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_safeguard_price, "field 'llSafeguardPrice' and method 'onViewClicked'");
    target.llSafeguardPrice = Utils.castView(view, R.id.ll_safeguard_price, "field 'llSafeguardPrice'", AutoLinearLayout.class);
    llSafeguardPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNotInFree = Utils.findRequiredViewAsType(source, R.id.tv_not_in_free, "field 'tvNotInFree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_not_in_free, "field 'llNotInFree' and method 'onViewClicked'");
    target.llNotInFree = Utils.castView(view, R.id.ll_not_in_free, "field 'llNotInFree'", AutoLinearLayout.class);
    llNotInFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Submit goes through the same handler, whose switch dispatches on the view id passed here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDepositPrice = Utils.findRequiredViewAsType(source, R.id.tv_deposit_price, "field 'mDepositPrice'", TextView.class);
    target.mRegularFee = Utils.findRequiredViewAsType(source, R.id.tv_regular_fee, "field 'mRegularFee'", TextView.class);
    // Binding fails at startup unless the layout's views with these two ids are a TextView and an
    // AutoLinearLayout.
    target.mDiscountText = Utils.findRequiredViewAsType(source, R.id.ll_discount_text, "field 'mDiscountText'", TextView.class);
    target.mDiscountLayout = Utils.findRequiredViewAsType(source, R.id.ll_discount_layout, "field 'mDiscountLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeOrderTimeActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null drops the activity's references to the views.
    target.llBack = null;
    target.tvTitle = null;
    target.tvGetCarTime = null;
    target.llGetCarTime = null;
    target.tvBackCarTime = null;
    target.llBackCarTime = null;
    target.tvUseCarPrice = null;
    target.llUseCarPrice = null;
    target.tvSafeguardPrice = null;
    target.llSafeguardPrice = null;
    target.tvNotInFree = null;
    target.llNotInFree = null;
    target.btnSubmit = null;
    target.mDepositPrice = null;
    target.mRegularFee = null;
    target.mDiscountText = null;
    target.mDiscountLayout = null;

    // Each listener holds the target captured at construction, so detaching it breaks the link
    // from the view back to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llGetCarTimeView.setOnClickListener(null);
    llGetCarTimeView = null;
    llBackCarTimeView.setOnClickListener(null);
    llBackCarTimeView = null;
    llUseCarPriceView.setOnClickListener(null);
    llUseCarPriceView = null;
    llSafeguardPriceView.setOnClickListener(null);
    llSafeguardPriceView = null;
    llNotInFreeView.setOnClickListener(null);
    llNotInFreeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

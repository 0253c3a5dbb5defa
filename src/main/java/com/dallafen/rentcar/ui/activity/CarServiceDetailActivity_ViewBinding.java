/*
 * Binds CarServiceDetailActivity's annotated fields to the views under a root. Clicks on four of
 * them (back, has-help, no-help and connect-service) all go to one onViewClicked(View) method,
 * which tells them apart by id. The four clickable views are also kept in private fields, so
 * unbind can remove their listeners after the activity's fields have been set to null.
 * Construction needs a layout holding every bound id, and unbind may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CarServiceDetailActivity_ViewBinding implements Unbinder {
  private CarServiceDetailActivity target;

  private View viewLlBack;

  private View viewLlHasHelp;

  private View viewLlNoHelp;

  private View viewLlConnectService;

  @UiThread
  public CarServiceDetailActivity_ViewBinding(final CarServiceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once and used for both the field and the listener. The
    // description names the field and the method in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewLlBack = view;
    // The clicked view is passed through, because the activity's switch on its id picks the
    // action. ButterKnife's debouncing listener ignores a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_has_help, "field 'llHasHelp' and method 'onViewClicked'");
    target.llHasHelp = Utils.castView(view, R.id.ll_has_help, "field 'llHasHelp'", AutoLinearLayout.class);
    viewLlHasHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_help, "field 'llNoHelp' and method 'onViewClicked'");
    target.llNoHelp = Utils.castView(view, R.id.ll_no_help, "field 'llNoHelp'", AutoLinearLayout.class);
    viewLlNoHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_connect_service, "field 'llConnectService' and method 'onViewClicked'");
    target.llConnectService = Utils.castView(view, R.id.ll_connect_service, "field 'llConnectService'", AutoLinearLayout.class);
    viewLlConnectService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and type-checked in a single call.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarServiceDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
    target.llHasHelp = null;
    target.llNoHelp = null;
    target.llConnectService = null;
    target.mWebview = null;
    target.iv1 = null;
    target.iv2 = null;

    // Listeners are cleared through the kept references, because the activity's matching fields
    // are already null at this point.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlHasHelp.setOnClickListener(null);
    viewLlHasHelp = null;
    viewLlNoHelp.setOnClickListener(null);
    viewLlNoHelp = null;
    viewLlConnectService.setOnClickListener(null);
    viewLlConnectService = null;
  }
}

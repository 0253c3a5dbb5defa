/*
 * Connects WebLoadingActivity's annotated fields and click method to views found under a given
 * root view, and undoes that on unbind. The constructor fills the three fields and wires the close
 * control; unbind may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class WebLoadingActivity_ViewBinding implements Unbinder {
  private WebLoadingActivity target;

  private View backView;

  @UiThread
  public WebLoadingActivity_ViewBinding(final WebLoadingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, 2131757210, "field 'mTitle'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.web_loading_progress, "field 'mProgress'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_loading_web_view, "field 'mWebView'", WebView.class);
    // The view is kept in backView so that unbind can remove the listener attached here.
    view = Utils.findRequiredView(source, 2131757209, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebLoadingActivity target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mProgress = null;
    target.mWebView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

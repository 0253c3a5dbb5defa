/*
 * Binds ActivityPage2Activity's WebView, progress bar and back layout from a source view, and
 * forwards clicks on the back layout to onViewClicked. unbind nulls these fields, detaches the
 * click listener and throws if called a second time.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class ActivityPage2Activity_ViewBinding implements Unbinder {
  private ActivityPage2Activity target;

  private View viewActivityPageBack;

  @UiThread
  public ActivityPage2Activity_ViewBinding(final ActivityPage2Activity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time rather than later.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_page_web_view, "field 'mWebView'", WebView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.activity_page_progress, "field 'mProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.activity_page_back, "field 'mActivityPageBack' and method 'onViewClicked'");
    target.mActivityPageBack = Utils.castView(view, R.id.activity_page_back, "field 'mActivityPageBack'", LinearLayout.class);
    viewActivityPageBack = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked call, so
    // finish runs once.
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
    ActivityPage2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgress = null;
    target.mActivityPageBack = null;

    viewActivityPageBack.setOnClickListener(null);
    viewActivityPageBack = null;
  }
}

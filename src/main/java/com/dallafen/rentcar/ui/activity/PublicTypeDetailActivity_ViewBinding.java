/*
 * Binds PublicTypeDetailActivity to its layout. The constructor finds the WebView by id and stores
 * it into the activity's field, and it sends debounced back-button clicks to the no-argument
 * onViewClicked(). unbind() clears the field and the listener once, and a second call throws
 * IllegalStateException.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class PublicTypeDetailActivity_ViewBinding implements Unbinder {
  private PublicTypeDetailActivity target;

  private View backView;

  @UiThread
  public PublicTypeDetailActivity_ViewBinding(final PublicTypeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.public_type_detail_web_view, "field 'mWebView'", WebView.class);
    // The description names only the method because the back view is kept here and not in the
    // activity.
    view = Utils.findRequiredView(source, R.id.public_type_detail_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's handler takes no view, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicTypeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

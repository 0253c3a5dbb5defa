/*
 * Fills the web view and progress bar fields of ActivityPageActivity by id from the given root
 * view, failing when a view is missing or has the wrong type, and clears them on unbind.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class ActivityPageActivity_ViewBinding implements Unbinder {
    private ActivityPageActivity target;

    @UiThread
    public ActivityPageActivity_ViewBinding(ActivityPageActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.activity_page_web_view, "field 'mWebView'", WebView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.activity_page_progress, "field 'mProgress'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityPageActivity target = this.target;
        // A second unbind call throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mProgress = null;
    }
}

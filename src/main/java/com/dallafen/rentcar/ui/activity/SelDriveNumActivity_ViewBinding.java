/*
 * Connects SelDriveNumActivity's four view fields and its back click to the inflated layout, and
 * clears them in unbind. ll_back is looked up once and serves both as the llBack field and as the
 * view whose debouncing listener calls onViewClicked. The title and the two recycler views are
 * found as required typed views. unbind may run only once, and a second call throws.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SelDriveNumActivity_ViewBinding implements Unbinder {
  private SelDriveNumActivity target;

  private View backView;

  @UiThread
  public SelDriveNumActivity_ViewBinding(final SelDriveNumActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so its description names both for
    // the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // castView then checks that the found view is an AutoLinearLayout before storing it.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelDriveNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.recycler1 = null;
    target.recycler2 = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Wires AboutActivity to its layout for ButterKnife. The constructor looks up the version TextView
 * and the RecyclerView inside the given source view. It also puts a debouncing click listener on
 * five views, each forwarding to target.onViewClicked. unbind reverses this by clearing the
 * activity's fields and the listeners, and it may run only once.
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

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private AboutActivity target;

  /**
   * The clickable views are kept in fields so that unbind can remove their listeners later.
   */
  private View view2131755214;

  private View view2131755217;

  private View view2131755218;

  private View view2131755219;

  private View view2131755220;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'mVersion'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.about_list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.about_back, "method 'onViewClicked'");
    view2131755214 = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_steward, "method 'onViewClicked'");
    view2131755217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_rule, "method 'onViewClicked'");
    view2131755218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_registered, "method 'onViewClicked'");
    view2131755219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_feedback, "method 'onViewClicked'");
    view2131755220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersion = null;
    target.mList = null;

    // Each anonymous listener captures target, so clearing it stops the views from keeping the
    // activity reachable.
    view2131755214.setOnClickListener(null);
    view2131755214 = null;
    view2131755217.setOnClickListener(null);
    view2131755217 = null;
    view2131755218.setOnClickListener(null);
    view2131755218 = null;
    view2131755219.setOnClickListener(null);
    view2131755219 = null;
    view2131755220.setOnClickListener(null);
    view2131755220 = null;
  }
}

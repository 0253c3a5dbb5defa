/*
 * Binds ChangeOilFeeActivity to its layout: seven views become fields on the activity, and four of
 * them also send clicks to onViewClicked. The constructor stores each clickable view and gives it
 * a debouncing listener that forwards the view. unbind nulls the activity's fields, then detaches
 * each listener and drops each view. A second unbind call throws because the stored target is
 * already null.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ChangeOilFeeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which marks the binding as cleared.
   */
  private ChangeOilFeeActivity target;

  private View viewBack;

  private View viewOption1;

  private View viewOption2;

  private View viewSubmit;

  @UiThread
  public ChangeOilFeeActivity_ViewBinding(final ChangeOilFeeActivity target, View source) {
    this.target = target;

    View view;
    // The back layout is both a field and a click source. It is found once, cast to
    // AutoLinearLayout, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title and the two option images are fields only and have no click listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    // The two option rows each fill a field and also forward clicks, so onViewClicked can set
    // selectedIndex from the clicked id.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", AutoLinearLayout.class);
    viewOption1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", AutoLinearLayout.class);
    viewOption2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    // Every listener calls onViewClicked, which chooses the action by view id.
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
    // The local copy keeps access to the activity after the stored target is cleared, so its
    // fields can still be nulled.
    ChangeOilFeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that uses these fields after unbind will find null.
    target.llBack = null;
    target.tvTitle = null;
    target.iv1 = null;
    target.ll1 = null;
    target.iv2 = null;
    target.ll2 = null;
    target.btnSubmit = null;

    // Removing the listeners releases each anonymous listener's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOption1.setOnClickListener(null);
    viewOption1 = null;
    viewOption2.setOnClickListener(null);
    viewOption2 = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}

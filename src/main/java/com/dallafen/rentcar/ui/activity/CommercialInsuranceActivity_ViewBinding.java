/*
 * Connects an activity to views in its layout and sends taps on five of those views to the
 * activity's single onViewClicked handler. The constructor looks up each view by id in the source
 * view and assigns three of them to fields on the target. It keeps each clickable view so that
 * unbind can later detach its listener. unbind clears the target's fields and these listeners, and
 * it may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class CommercialInsuranceActivity_ViewBinding implements Unbinder {
  private CommercialInsuranceActivity target;

  /**
   * These five views are held only so unbind can remove their listeners.
   */
  private View imgView;

  private View backView;

  private View commitView;

  private View commit2View;

  private View imgLayoutView;

  @UiThread
  public CommercialInsuranceActivity_ViewBinding(final CommercialInsuranceActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not a LinearLayout; the
    // quoted text names the member in that error.
    target.mBeforeLayout = Utils.findRequiredViewAsType(source, R.id.commercial_insurance_before_layout, "field 'mBeforeLayout'", LinearLayout.class);
    // The image is both a field and a click source, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.commercial_insurance_img, "field 'mImg' and method 'onViewClicked'");
    target.mImg = Utils.castView(view, R.id.commercial_insurance_img, "field 'mImg'", ImageView.class);
    imgView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is pending, so quick
    // double taps don't call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mAfterLayout = Utils.findRequiredViewAsType(source, R.id.commercial_insurance_after_layout, "field 'mAfterLayout'", LinearLayout.class);
    // All five views share one handler, which must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.commercial_insurance_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commercial_insurance_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commercial_insurance_commit_2, "method 'onViewClicked'");
    commit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commercial_insurance_img_layout, "method 'onViewClicked'");
    imgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommercialInsuranceActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeforeLayout = null;
    target.mImg = null;
    target.mAfterLayout = null;

    // Each listener is removed before its reference is dropped, so the view cannot call back into
    // the released activity.
    imgView.setOnClickListener(null);
    imgView = null;
    backView.setOnClickListener(null);
    backView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    commit2View.setOnClickListener(null);
    commit2View = null;
    imgLayoutView.setOnClickListener(null);
    imgLayoutView = null;
  }
}

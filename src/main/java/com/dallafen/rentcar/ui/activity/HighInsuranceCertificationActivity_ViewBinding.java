/*
 * Binds HighInsuranceCertificationActivity's before-layout, image and after-layout fields and
 * routes clicks from five views to its onViewClicked method. The constructor looks up each id and
 * fails at once when one is missing. It keeps the views that carry listeners so unbind can remove
 * them. unbind runs once, nulls the three fields on the activity and detaches every listener.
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

public class HighInsuranceCertificationActivity_ViewBinding implements Unbinder {
  private HighInsuranceCertificationActivity target;

  private View viewImg;

  private View viewBack;

  private View viewCommit;

  private View viewImgLayout;

  private View viewCommit2;

  @UiThread
  public HighInsuranceCertificationActivity_ViewBinding(final HighInsuranceCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups throw when the layout lacks the id or the view has another class, naming the field
    // or method in the message, so a layout change surfaces at bind time rather than as a later
    // null.
    target.mBeforeLayout = Utils.findRequiredViewAsType(source, R.id.high_insurance_certification_before_layout, "field 'mBeforeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.high_insurance_certification_img, "field 'mImg' and method 'onViewClicked'");
    // The view found for the click listener is cast and stored, so mImg and viewImg refer to one
    // instance.
    target.mImg = Utils.castView(view, R.id.high_insurance_certification_img, "field 'mImg'", ImageView.class);
    viewImg = view;
    // Each listener ignores a repeat click that arrives before the main thread re-enables it, then
    // calls the activity's single handler, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mAfterLayout = Utils.findRequiredViewAsType(source, R.id.high_insurance_certification_after_layout, "field 'mAfterLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.high_insurance_certification_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.high_insurance_certification_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.high_insurance_certification_commit_2, "method 'onViewClicked'");
    viewCommit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.high_insurance_certification_img_layout, "method 'onViewClicked'");
    viewImgLayout = view;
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
    HighInsuranceCertificationActivity target = this.target;
    // A second call fails, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeforeLayout = null;
    target.mImg = null;
    target.mAfterLayout = null;

    // Clearing each listener before dropping the view reference removes the views' hold on the
    // activity captured by the anonymous listeners.
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewCommit2.setOnClickListener(null);
    viewCommit2 = null;
    viewImgLayout.setOnClickListener(null);
    viewImgLayout = null;
  }
}

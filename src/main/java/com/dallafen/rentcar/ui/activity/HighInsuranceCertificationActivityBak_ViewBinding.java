/*
 * Wires the views of HighInsuranceCertificationActivityBak to its fields and its click handler for
 * ButterKnife. The constructor looks up each required id in the source view and stores the three
 * typed views on the target. It attaches a debouncing listener to five views that forwards every
 * click to onViewClicked, and keeps those views so unbind can detach the listeners. unbind may run
 * once; it clears the target's fields and this object's own references.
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

public class HighInsuranceCertificationActivityBak_ViewBinding implements Unbinder {
  private HighInsuranceCertificationActivityBak target;

  private View viewImg;

  private View viewBack;

  private View viewCommit;

  private View viewImgLayout;

  private View viewCommit2;

  @UiThread
  public HighInsuranceCertificationActivityBak_ViewBinding(final HighInsuranceCertificationActivityBak target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted description when the id is missing from the layout,
    // and the typed variants also fail when the view has another class.
    target.mBeforeLayout = Utils.findRequiredViewAsType(source, R.id.high_insurance_certification_before_layout, "field 'mBeforeLayout'", LinearLayout.class);
    // The image view is both a bound field and a click source, so one lookup serves both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.high_insurance_certification_img, "field 'mImg' and method 'onViewClicked'");
    target.mImg = Utils.castView(view, R.id.high_insurance_certification_img, "field 'mImg'", ImageView.class);
    viewImg = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a rapid double tap reaches onViewClicked only once.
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
    HighInsuranceCertificationActivityBak target = this.target;
    // A second unbind is rejected, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeforeLayout = null;
    target.mImg = null;
    target.mAfterLayout = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // anonymous listeners that capture the activity.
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

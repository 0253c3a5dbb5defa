/*
 * Binds IDCardCertificationTwoActivity's layout: the image container, the image and the commit
 * button are found in source and written into the activity's fields. Taps on the image, commit and
 * back views are sent to the one onViewClicked(View), which decides by view id. A missing id makes
 * the lookup throw with the field or method name in its message. Each clickable view is remembered
 * so that unbind, which works only once, can remove its listener after clearing the fields.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class IDCardCertificationTwoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds it null and throws instead of clearing again.
   */
  private IDCardCertificationTwoActivity target;

  private View viewBack;
  private View viewImg;
  private View viewCommit;

  @UiThread
  public IDCardCertificationTwoActivity_ViewBinding(final IDCardCertificationTwoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.id_card_certification_img_layout, "field 'mImgLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_card_certification_img, "field 'mImg' and method 'onViewClicked'");
    target.mImg = Utils.castView(view, R.id.id_card_certification_img, "field 'mImg'", ImageView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_card_certification_commit, "field 'mCommit' and method 'onViewClicked'");
    target.mCommit = Utils.castView(view, R.id.id_card_certification_commit, "field 'mCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The activity keeps no field for the back view, so this is its only reference, used just to
    // remove the listener later.
    view = Utils.findRequiredView(source, R.id.id_card_certification_back, "method 'onViewClicked'");
    viewBack = view;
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
    IDCardCertificationTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgLayout = null;
    target.mImg = null;
    target.mCommit = null;

    // Each listener is removed before its reference is dropped, so no view keeps pointing at the
    // activity after unbind.
    viewImg.setOnClickListener(null);
    viewImg = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

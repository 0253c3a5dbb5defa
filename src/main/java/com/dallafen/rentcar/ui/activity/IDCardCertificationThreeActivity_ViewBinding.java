/*
 * Binds IDCardCertificationThreeActivity's name and number inputs and its commit button to the
 * activity's fields. Clicks on commit and on the back view go to onViewClicked(View), which
 * switches on the view id. Each lookup throws if its id is missing from source, so the layout must
 * contain all four ids. unbind clears the fields, detaches both listeners and throws on a second
 * call.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class IDCardCertificationThreeActivity_ViewBinding implements Unbinder {
  private IDCardCertificationThreeActivity target;

  private View viewBack;
  private View viewCommit;

  @UiThread
  public IDCardCertificationThreeActivity_ViewBinding(final IDCardCertificationThreeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.id_card_certification_name, "field 'mName'", EditText.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.id_card_certification_number, "field 'mNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_card_certification_commit, "field 'mCommit' and method 'onViewClicked'");
    target.mCommit = Utils.castView(view, R.id.id_card_certification_commit, "field 'mCommit'", Button.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back needs only a listener, so its view is held here just so unbind can reach it.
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
    IDCardCertificationThreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mNumber = null;
    target.mCommit = null;

    // Listeners are removed before the references are dropped, so afterwards the views hold no
    // link back to the activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

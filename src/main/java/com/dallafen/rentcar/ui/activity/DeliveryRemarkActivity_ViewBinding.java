/*
 * Binds a DeliveryRemarkActivity's content field and save button from a root view, and sends
 * clicks on the save and back views to the activity's onViewClicked. The constructor runs on the
 * UI thread and fills the target's fields before any click can arrive. unbind undoes all of this
 * and may be called only once.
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

public class DeliveryRemarkActivity_ViewBinding implements Unbinder {
  private DeliveryRemarkActivity target;

  private View viewSave;

  private View viewBack;

  @UiThread
  public DeliveryRemarkActivity_ViewBinding(final DeliveryRemarkActivity target, View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.delivery_remark_content, "field 'mContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.delivery_remark_save, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.delivery_remark_save, "field 'mSave'", Button.class);
    // The save view is kept so that unbind can detach its listener. The field mSave is cleared
    // separately.
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view has no field on the activity. It is looked up only so that its click can be
    // routed, and it is kept in viewBack for unbind.
    view = Utils.findRequiredView(source, R.id.delivery_remark_back, "method 'onViewClicked'");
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
    DeliveryRemarkActivity target = this.target;
    // Clearing this.target first makes a second unbind call fail here with an exception instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mSave = null;

    // Listeners are removed so the detached views no longer hold this activity through the
    // anonymous click handlers.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

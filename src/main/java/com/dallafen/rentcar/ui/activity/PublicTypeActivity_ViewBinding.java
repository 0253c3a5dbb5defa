/*
 * Binds PublicTypeActivity to its layout. The constructor finds the list and title views by id,
 * stores them into the activity's fields, and sends debounced clicks on the back button to
 * onViewClicked(View). The back button has no field in the activity, so only this class keeps it,
 * which lets unbind() clear its listener. A second unbind() call throws.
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

public class PublicTypeActivity_ViewBinding implements Unbinder {
  private PublicTypeActivity target;

  private View backView;

  @UiThread
  public PublicTypeActivity_ViewBinding(final PublicTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.public_type_list, "field 'mList'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.public_type_title, "field 'mTitle'", TextView.class);
    // The description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.public_type_back, "method 'onViewClicked'");
    backView = view;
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
    PublicTypeActivity target = this.target;
    // A null target marks bindings already cleared, so the fields below are nulled at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Fills the view fields of CarShuttleServerDetailActivity from its layout and routes six clickable
 * views to its onViewClicked. The constructor assigns five typed fields on the target. It also
 * keeps each clickable view in a private field and gives it a debouncing listener. unbind reverses
 * both steps: it nulls the target's fields, then detaches each listener and drops each view. The
 * binding is one-shot: once unbind has run, the stored target is null and a second call throws.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class CarShuttleServerDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that null is the guard against unbinding
   * twice.
   */
  private CarShuttleServerDetailActivity target;

  private View viewAutoReceive;

  private View viewBack;

  private View viewServerCity;

  private View viewEvaluate;

  private View viewAirplaneMoney;

  private View viewTrainMoney;

  @UiThread
  public CarShuttleServerDetailActivity_ViewBinding(final CarShuttleServerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The
    // message names field mMoney.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.car_shuttle_server_detail_money, "field 'mMoney'", TextView.class);
    target.mReceive = Utils.findRequiredViewAsType(source, R.id.car_shuttle_server_detail_receive, "field 'mReceive'", TextView.class);
    // The auto-accept image is both a field and a click source. It is looked up once, cast to
    // ImageView for the field, and stored so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.car_shuttle_server_detail_auto_receive, "field 'mAutoReceive' and method 'onViewClicked'");
    target.mAutoReceive = Utils.castView(view, R.id.car_shuttle_server_detail_auto_receive, "field 'mAutoReceive'", ImageView.class);
    viewAutoReceive = view;
    // Every listener forwards to onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mAirplaneMoney = Utils.findRequiredViewAsType(source, R.id.car_shuttle_server_detail_airplane_money, "field 'mAirplaneMoney'", TextView.class);
    target.mTrainMoney = Utils.findRequiredViewAsType(source, R.id.car_shuttle_server_detail_train_money, "field 'mTrainMoney'", TextView.class);
    // The back, city and evaluate views are click sources only. No field on the activity receives
    // them.
    view = Utils.findRequiredView(source, R.id.car_shuttle_server_detail_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_shuttle_server_detail_server_city_layout, "method 'onViewClicked'");
    viewServerCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_shuttle_server_detail_evaluate_layout, "method 'onViewClicked'");
    viewEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_shuttle_server_detail_airplane_money_layout, "method 'onViewClicked'");
    viewAirplaneMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_shuttle_server_detail_train_money_layout, "method 'onViewClicked'");
    viewTrainMoney = view;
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
    // A local copy keeps access to the activity's fields after this.target is cleared. This lets
    // the guard below take effect before any cleanup.
    CarShuttleServerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, code in the activity that reads the bound fields gets null.
    target.mMoney = null;
    target.mReceive = null;
    target.mAutoReceive = null;
    target.mAirplaneMoney = null;
    target.mTrainMoney = null;

    // Removing each listener releases the anonymous listener's reference to the activity.
    viewAutoReceive.setOnClickListener(null);
    viewAutoReceive = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewServerCity.setOnClickListener(null);
    viewServerCity = null;
    viewEvaluate.setOnClickListener(null);
    viewEvaluate = null;
    viewAirplaneMoney.setOnClickListener(null);
    viewAirplaneMoney = null;
    viewTrainMoney.setOnClickListener(null);
    viewTrainMoney = null;
  }
}

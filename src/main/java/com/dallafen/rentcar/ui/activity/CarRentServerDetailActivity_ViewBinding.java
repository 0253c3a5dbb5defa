/*
 * Connects CarRentServerDetailActivity to its inflated layout. The constructor looks up each view
 * by id, assigns the five displayed views to the activity's fields and gives eleven clickable
 * views a listener that forwards to onViewClicked. Each clickable view is also kept in a field of
 * this class so unbind can detach its listener later. A binding can be released only once: unbind
 * clears everything, and a second call throws.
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

public class CarRentServerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null afterwards marks the binding as released.
   */
  private CarRentServerDetailActivity target;

  /**
   * Held only so unbind can remove its click listener; the other view fields below serve the same
   * purpose.
   */
  private View autoReceiveView;

  private View backView;

  private View dayMoneyLayout;

  private View useTimesLayout;

  private View drivingAgeLimitLayout;

  private View mileageSetLayout;

  private View getCarAddressLayout;

  private View deliveryRemarkLayout;

  private View carConfigurationLayout;

  private View evaluateLayout;

  private View carHostedLayout;

  /**
   * Each lookup throws, naming the field or method, when the id is absent from the layout or the
   * view has the wrong type. So a layout that drops one of these ids fails at bind time, not on
   * click.
   */
  @UiThread
  public CarRentServerDetailActivity_ViewBinding(final CarRentServerDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view in turn; its value is stored in a field before the next
    // lookup overwrites it.
    View view;
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.car_rent_server_detail_money, "field 'mMoney'", TextView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.car_rent_server_detail_price, "field 'mPrice'", TextView.class);
    target.mReceive = Utils.findRequiredViewAsType(source, R.id.car_rent_server_detail_receive, "field 'mReceive'", TextView.class);
    target.mDayMoney = Utils.findRequiredViewAsType(source, R.id.car_rent_server_detail_day_money, "field 'mDayMoney'", TextView.class);
    // The auto-receive image is both a bound field and a click target, so it is looked up once and
    // then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.car_rent_server_detail_auto_receive, "field 'mAutoReceive' and method 'onViewClicked'");
    target.mAutoReceive = Utils.castView(view, R.id.car_rent_server_detail_auto_receive, "field 'mAutoReceive'", ImageView.class);
    autoReceiveView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables them, so a
    // quick double tap cannot start two screens or send two toggle requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views are click targets only and have no field in the activity, so a plain
    // lookup is enough.
    view = Utils.findRequiredView(source, R.id.car_rent_server_detail_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_rent_server_detail_day_money_layout, "method 'onViewClicked'");
    dayMoneyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_rent_server_detail_use_times_layout, "method 'onViewClicked'");
    useTimesLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_rent_server_detail_driving_age_limit_layout, "method 'onViewClicked'");
    drivingAgeLimitLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_set_mileage_set_layout, "method 'onViewClicked'");
    mileageSetLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_rent_server_detail_get_car_address_layout, "method 'onViewClicked'");
    getCarAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_rent_server_detail_delivery_remark_layout, "method 'onViewClicked'");
    deliveryRemarkLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_rent_server_detail_car_configuration_layout, "method 'onViewClicked'");
    carConfigurationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_rent_server_detail_evaluate_layout, "method 'onViewClicked'");
    evaluateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_rent_server_detail_car_hosted_layout, "method 'onViewClicked'");
    carHostedLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * The field is read into a local and then cleared, so a second call finds null and throws
   * instead of touching released views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarRentServerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the layout.
    target.mMoney = null;
    target.mPrice = null;
    target.mReceive = null;
    target.mDayMoney = null;
    target.mAutoReceive = null;

    // Listeners are detached before the references are dropped, so these views stop calling back
    // into the activity.
    autoReceiveView.setOnClickListener(null);
    autoReceiveView = null;
    backView.setOnClickListener(null);
    backView = null;
    dayMoneyLayout.setOnClickListener(null);
    dayMoneyLayout = null;
    useTimesLayout.setOnClickListener(null);
    useTimesLayout = null;
    drivingAgeLimitLayout.setOnClickListener(null);
    drivingAgeLimitLayout = null;
    mileageSetLayout.setOnClickListener(null);
    mileageSetLayout = null;
    getCarAddressLayout.setOnClickListener(null);
    getCarAddressLayout = null;
    deliveryRemarkLayout.setOnClickListener(null);
    deliveryRemarkLayout = null;
    carConfigurationLayout.setOnClickListener(null);
    carConfigurationLayout = null;
    evaluateLayout.setOnClickListener(null);
    evaluateLayout = null;
    carHostedLayout.setOnClickListener(null);
    carHostedLayout = null;
  }
}

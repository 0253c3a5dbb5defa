/*
 * Wires ShuttleActivity to its layout. The constructor finds each required view under source,
 * stores 103 of them in the activity's fields and gives 54 a debounced click listener, and every
 * listener forwards to the single onViewClicked. The 54 click targets are also kept in this
 * object's private holders, because unbind still needs them after it has nulled the activity's
 * references. unbind runs once: it clears target, nulls every activity field, then detaches and
 * drops each click target. Twelve views are both fields and click targets.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.baidu.mapapi.map.MapView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.widget.TimingView;
import com.dallafen.rentcar.R;

public class ShuttleActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value is how unbind detects
   * that it already ran. The listeners never read it, since they capture the constructor parameter
   * instead.
   */
  private ShuttleActivity target;

  /**
   * Each of the 54 private View holders below keeps one click target reachable by this object
   * alone, so unbind can call setOnClickListener(null) on it; none is exposed to the activity.
   */
  private View viewShuttleAirplaneLayout;

  private View viewShuttleTrainLayout;

  private View viewShuttleSubscribeLayout;

  private View viewShuttleAirplaneAccessLayout;

  private View viewShuttleAirplaneSendLayout;

  private View viewShuttleTrainAccessLayout;

  private View viewShuttleTrainSendLayout;

  /**
   * The order-cancel view is bound only as a click target, so the activity has no field for it and
   * can react to it solely through onViewClicked, which receives this view.
   */
  private View viewShuttleOrderCancel;

  private View viewShuttleCancelCallLayout;

  private View viewShuttleCancelRuleLayout;

  /**
   * The back view, like every other target, forwards to onViewClicked rather than acting here, so
   * what a back tap does depends entirely on how that method treats this view's id.
   */
  private View viewShuttleBack;

  private View viewShuttleAirplaneAccessContentFightNoLayout;

  private View viewShuttleAirplaneAccessContentUseTimeLayout;

  private View viewShuttleAirplaneAccessContentDestinationLayout;

  private View viewShuttleAirplaneOrderTimeLayout;

  private View viewShuttleAirplaneOrderUseTimeLayout;

  private View viewShuttleAirplaneOrderNameLayout;

  private View viewShuttleAirplaneOrderCarLayout;

  private View viewShuttleAirplaneOrderMpvLayout;

  private View viewShuttleAirplaneOrderDlxLayout;

  private View viewShuttleAirplaneOrderDeluxeLayout;

  private View viewShuttleAirplaneOrderMtLayout;

  private View viewShuttleAirplaneOrderMoneyLayout;

  /**
   * The airplane, train and other order views each have a click-only holder like this one, and
   * none of the three is assigned to an activity field.
   */
  private View viewShuttleAirplaneOrder;

  private View viewShuttleAirplaneSendContentUseTimeLayout;

  private View viewShuttleAirplaneSendContentDepartureLayout;

  private View viewShuttleAirplaneSendContentDestinationLayout;

  private View viewShuttleOtherUseTimeLayout;

  private View viewShuttleOtherOrderUseTimeLayout;

  private View viewShuttleOtherDepartureLayout;

  private View viewShuttleOtherDestinationLayout;

  private View viewShuttleOtherOrderNameLayout;

  private View viewShuttleOtherOrderCarLayout;

  private View viewShuttleOtherOrderMpvLayout;

  private View viewShuttleOtherOrderDlxLayout;

  private View viewShuttleOtherOrderDeluxeLayout;

  private View viewShuttleOtherOrderMtLayout;

  private View viewShuttleOtherOrder;

  private View viewShuttleTrainAccessContentUseTimeLayout;

  private View viewShuttleTrainAccessContentDepartureLayout;

  private View viewShuttleTrainAccessContentDestinationLayout;

  private View viewShuttleTrainOrderUseTimeLayout;

  private View viewShuttleTrainOrderNameLayout;

  private View viewShuttleTrainOrderCarLayout;

  private View viewShuttleTrainOrderMpvLayout;

  private View viewShuttleTrainOrderDlxLayout;

  private View viewShuttleTrainOrderDeluxeLayout;

  private View viewShuttleTrainOrderMtLayout;

  private View viewShuttleTrainOrderMoneyLayout;

  /**
   * Declared among the train holders although its id is shuttle_other_order_money_layout.
   * Declaration order has no effect; only the constructor lookup and the unbind pair for it
   * matter.
   */
  private View viewShuttleOtherOrderMoneyLayout;

  private View viewShuttleTrainOrder;

  private View viewShuttleTrainSendContentUseTimeLayout;

  private View viewShuttleTrainSendContentDepartureLayout;

  private View viewShuttleTrainSendContentDestinationLayout;

  @UiThread
  public ShuttleActivity_ViewBinding(final ShuttleActivity target, View source) {
    this.target = target;

    // One local is reused for every click target. Each block assigns it, stores it in the matching
    // holder and registers the listener on it before the next lookup overwrites it.
    View view;
    // This is the first lookup, checked against the Baidu map SDK's MapView. Putting another
    // widget at shuttle_map_view makes binding fail here before any other field is set.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.shuttle_map_view, "field 'mMapView'", MapView.class);
    // mLayout and mAirTrainLayout are plain LinearLayout fields: the activity gets the reference,
    // but this code attaches nothing to them.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_layout, "field 'mLayout'", LinearLayout.class);
    target.mAirTrainLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_air_train_layout, "field 'mAirTrainLayout'", LinearLayout.class);
    target.mAirplaneImg = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_img, "field 'mAirplaneImg'", ImageView.class);
    target.mTrainImg = Utils.findRequiredViewAsType(source, R.id.shuttle_train_img, "field 'mTrainImg'", ImageView.class);
    // The order and cancel containers are typed RelativeLayout, unlike most containers here.
    // Changing either to a LinearLayout in the XML breaks this cast check unless the activity
    // field changes too.
    target.mOrderLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_order_layout, "field 'mOrderLayout'", RelativeLayout.class);
    target.mCancelLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_cancel_layout, "field 'mCancelLayout'", RelativeLayout.class);
    // The three shuttle_cancel texts are plain fields with no click handling. The click targets
    // for that part are the cancel call and cancel rule layouts registered further down.
    target.mCancelUseTime = Utils.findRequiredViewAsType(source, R.id.shuttle_cancel_use_time, "field 'mCancelUseTime'", TextView.class);
    target.mCancelDeparture = Utils.findRequiredViewAsType(source, R.id.shuttle_cancel_departure, "field 'mCancelDeparture'", TextView.class);
    target.mCancelDestination = Utils.findRequiredViewAsType(source, R.id.shuttle_cancel_destination, "field 'mCancelDestination'", TextView.class);
    target.mAirplaneSendContentUseTime = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_send_content_use_time, "field 'mAirplaneSendContentUseTime'", TextView.class);
    // Lookups are not grouped by section: train, other and airplane fields are interleaved. A
    // missing id is therefore reported in this sequence, not section by section.
    target.mTrainSendContentDestination = Utils.findRequiredViewAsType(source, R.id.shuttle_train_send_content_destination, "field 'mTrainSendContentDestination'", TextView.class);
    target.mTrainOrderUseTime = Utils.findRequiredViewAsType(source, R.id.shuttle_train_order_use_time, "field 'mTrainOrderUseTime'", TextView.class);
    target.mOtherOrderCarType = Utils.findRequiredViewAsType(source, R.id.shuttle_other_order_car_type, "field 'mOtherOrderCarType'", TextView.class);
    target.mSubscribeText = Utils.findRequiredViewAsType(source, R.id.shuttle_subscribe_text, "field 'mSubscribeText'", TextView.class);
    // The quoted name appears only in the exception message. Renaming mTittle in the activity
    // means changing this assignment and the matching null in unbind; the id stays shuttle_title.
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.shuttle_title, "field 'mTittle'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mOrderCarType = Utils.findRequiredViewAsType(source, R.id.shuttle_order_car_type, "field 'mOrderCarType'", TextView.class);
    // mAirplaneText and mTrainText, like the images above, carry no listener. Taps on the airplane
    // and train choice are registered at shuttle_airplane_layout and shuttle_train_layout.
    target.mAirplaneText = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_text, "field 'mAirplaneText'", TextView.class);
    target.mTrainText = Utils.findRequiredViewAsType(source, R.id.shuttle_train_text, "field 'mTrainText'", TextView.class);
    target.mAirplaneAccessContentFightNo = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_access_content_fight_no, "field 'mAirplaneAccessContentFightNo'", TextView.class);
    target.mAirplaneAccessContentFightInfo = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_access_content_fight_info, "field 'mAirplaneAccessContentFightInfo'", TextView.class);
    // The four line views are checked only against View, so any widget class at these ids passes.
    // The LinearLayout and TextView lookups around them still reject a mismatched class.
    target.mAirplaneAccessLine = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_access_line, "field 'mAirplaneAccessLine'", View.class);
    target.mAirplaneSendLine = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_send_line, "field 'mAirplaneSendLine'", View.class);
    target.mTrainAccessLine = Utils.findRequiredViewAsType(source, R.id.shuttle_train_access_line, "field 'mTrainAccessLine'", View.class);
    target.mTrainSendLine = Utils.findRequiredViewAsType(source, R.id.shuttle_train_send_line, "field 'mTrainSendLine'", View.class);
    // The content layouts are typed LinearLayout. Turning one into another container in the XML
    // makes this cast check throw, so the activity field type and the layout must change together.
    target.mAirplaneAccessContentLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_access_content_layout, "field 'mAirplaneAccessContentLayout'", LinearLayout.class);
    target.mAirplaneSendContentLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_send_content_layout, "field 'mAirplaneSendContentLayout'", LinearLayout.class);
    target.mAirplaneSendContentDeparture = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_send_content_departure, "field 'mAirplaneSendContentDeparture'", TextView.class);
    target.mTrainAccessContentLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_train_access_content_layout, "field 'mTrainAccessContentLayout'", LinearLayout.class);
    target.mTrainSendContentLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_train_send_content_layout, "field 'mTrainSendContentLayout'", LinearLayout.class);
    target.mTrainAccessContentDeparture = Utils.findRequiredViewAsType(source, R.id.shuttle_train_access_content_departure, "field 'mTrainAccessContentDeparture'", TextView.class);
    target.mTrainSendContentDeparture = Utils.findRequiredViewAsType(source, R.id.shuttle_train_send_content_departure, "field 'mTrainSendContentDeparture'", TextView.class);
    // The switch layouts are fields only. The clickable ids for the airplane and train choice are
    // shuttle_airplane_layout and shuttle_train_layout, registered later without fields.
    target.mAirplaneSwitchLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_switch_layout, "field 'mAirplaneSwitchLayout'", LinearLayout.class);
    target.mTrainSwitchLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_train_switch_layout, "field 'mTrainSwitchLayout'", LinearLayout.class);
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_other_layout, "field 'mOtherLayout'", LinearLayout.class);
    // The destination and use-time texts of each section are fields, while the matching *_layout
    // ids are registered separately as click targets. Only for airplane access are two of those
    // layouts also fields.
    target.mAirplaneAccessContentDestination = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_access_content_destination, "field 'mAirplaneAccessContentDestination'", TextView.class);
    target.mAirplaneSendContentDestination = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_send_content_destination, "field 'mAirplaneSendContentDestination'", TextView.class);
    target.mAirplaneAccessContentUseTime = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_access_content_use_time, "field 'mAirplaneAccessContentUseTime'", TextView.class);
    target.mTrainAccessContentDestination = Utils.findRequiredViewAsType(source, R.id.shuttle_train_access_content_destination, "field 'mTrainAccessContentDestination'", TextView.class);
    target.mTrainAccessContentUseTime = Utils.findRequiredViewAsType(source, R.id.shuttle_train_access_content_use_time, "field 'mTrainAccessContentUseTime'", TextView.class);
    target.mTrainSendContentUseTime = Utils.findRequiredViewAsType(source, R.id.shuttle_train_send_content_use_time, "field 'mTrainSendContentUseTime'", TextView.class);
    target.mOtherDeparture = Utils.findRequiredViewAsType(source, R.id.shuttle_other_departure, "field 'mOtherDeparture'", TextView.class);
    target.mOtherDestination = Utils.findRequiredViewAsType(source, R.id.shuttle_other_destination, "field 'mOtherDestination'", TextView.class);
    target.mOtherUseTime = Utils.findRequiredViewAsType(source, R.id.shuttle_other_use_time, "field 'mOtherUseTime'", TextView.class);
    // The before and after layouts are two separate fields with no listener. In this area only
    // shuttle_airplane_access_content_fight_no_layout receives clicks.
    target.mAirplaneAccessContentFightNoBeforeLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_access_content_fight_no_before_layout, "field 'mAirplaneAccessContentFightNoBeforeLayout'", LinearLayout.class);
    target.mAirplaneAccessContentFightNoAfterLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_access_content_fight_no_after_layout, "field 'mAirplaneAccessContentFightNoAfterLayout'", LinearLayout.class);
    // This is the first view that is both a field and a click target. The lookup message names
    // both roles, and the same view object is cast for the field, kept in the holder and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_access_content_destination_layout, "field 'mAirplaneAccessContentDestinationLayout' and method 'onViewClicked'");
    // castView runs after findRequiredView, so an id that exists but holds the wrong class fails
    // here with a type message rather than a not-found message.
    target.mAirplaneAccessContentDestinationLayout = Utils.castView(view, R.id.shuttle_airplane_access_content_destination_layout, "field 'mAirplaneAccessContentDestinationLayout'", LinearLayout.class);
    viewShuttleAirplaneAccessContentDestinationLayout = view;
    // The listener calls the final constructor parameter target, not this.target, so clearing
    // this.target in unbind does not stop it. That is why unbind also removes every listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view and the only thing onViewClicked gets. Here it satisfies
        // view.getId() == R.id.shuttle_airplane_access_content_destination_layout, which is how
        // the handler can tell this row from the other 53 targets.
        target.onViewClicked(p0);
      }
    });
    // This row follows the same pattern as the destination layout: a LinearLayout field plus a
    // forwarded click. Both airplane access content rows that take a tap are therefore reachable
    // as fields too.
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_access_content_use_time_layout, "field 'mAirplaneAccessContentUseTimeLayout' and method 'onViewClicked'");
    target.mAirplaneAccessContentUseTimeLayout = Utils.castView(view, R.id.shuttle_airplane_access_content_use_time_layout, "field 'mAirplaneAccessContentUseTimeLayout'", LinearLayout.class);
    viewShuttleAirplaneAccessContentUseTimeLayout = view;
    // Each view gets its own listener object and none is shared, so removing one in unbind leaves
    // the others attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are the car type and money texts for the airplane and train orders. Like every plain
    // field, they receive no listener from this code.
    target.mAirplaneOrderCarType = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_car_type, "field 'mAirplaneOrderCarType'", TextView.class);
    target.mAirplaneOrderMoney = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_money, "field 'mAirplaneOrderMoney'", TextView.class);
    target.mTrainOrderCarType = Utils.findRequiredViewAsType(source, R.id.shuttle_train_order_car_type, "field 'mTrainOrderCarType'", TextView.class);
    target.mTrainOrderMoney = Utils.findRequiredViewAsType(source, R.id.shuttle_train_order_money, "field 'mTrainOrderMoney'", TextView.class);
    target.mTrainOrderDeluxeText = Utils.findRequiredViewAsType(source, R.id.shuttle_train_order_deluxe_text, "field 'mTrainOrderDeluxeText'", TextView.class);
    // The four airplane car-type images (dlx, deluxe, mpv, mt) are bound as ImageView. Their click
    // targets are the matching *_layout ids registered further down.
    target.mAirplaneOrderDlxImg = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_dlx_img, "field 'mAirplaneOrderDlxImg'", ImageView.class);
    target.mAirplaneOrderDeluxeImg = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_deluxe_img, "field 'mAirplaneOrderDeluxeImg'", ImageView.class);
    target.mAirplaneOrderMpvImg = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_mpv_img, "field 'mAirplaneOrderMpvImg'", ImageView.class);
    target.mAirplaneOrderMtImg = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_mt_img, "field 'mAirplaneOrderMtImg'", ImageView.class);
    // This is checked against TimingView, the app's own widget class. The view at
    // shuttle_order_count_down must be that class or a subclass, or the cast check throws.
    target.mOrderCountDown = Utils.findRequiredViewAsType(source, R.id.shuttle_order_count_down, "field 'mOrderCountDown'", TimingView.class);
    // The airplane order use-time and time rows are dual-role. The train and other order use-time
    // rows, by contrast, are click-only holders with no field.
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_order_use_time_layout, "field 'mAirplaneOrderUseTimeLayout' and method 'onViewClicked'");
    target.mAirplaneOrderUseTimeLayout = Utils.castView(view, R.id.shuttle_airplane_order_use_time_layout, "field 'mAirplaneOrderUseTimeLayout'", LinearLayout.class);
    viewShuttleAirplaneOrderUseTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_order_time_layout, "field 'mAirplaneOrderTimeLayout' and method 'onViewClicked'");
    // This is the fourth dual-role view before the car-type block. Its text counterpart,
    // mAirplaneOrderTime, is bound below as a plain field.
    target.mAirplaneOrderTimeLayout = Utils.castView(view, R.id.shuttle_airplane_order_time_layout, "field 'mAirplaneOrderTimeLayout'", LinearLayout.class);
    viewShuttleAirplaneOrderTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Thirty-four plain fields follow for the order forms: day and time texts, the three order
    // layouts, and the names, cars, money and car-type texts and images. None of them gets a
    // listener.
    target.mAirplaneOrderUseTime = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_use_time, "field 'mAirplaneOrderUseTime'", TextView.class);
    target.mOrderDay = Utils.findRequiredViewAsType(source, R.id.shuttle_order_day, "field 'mOrderDay'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, R.id.shuttle_order_time, "field 'mOrderTime'", TextView.class);
    // The three order layouts are plain fields. The clickable ids shuttle_airplane_order,
    // shuttle_train_order and shuttle_other_order are different views, registered later without
    // fields.
    target.mAirplaneOrderLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_layout, "field 'mAirplaneOrderLayout'", LinearLayout.class);
    target.mAirplaneOrderName = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_name, "field 'mAirplaneOrderName'", TextView.class);
    target.mAirplaneOrderTime = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_time, "field 'mAirplaneOrderTime'", TextView.class);
    target.mAirplaneOrderMpvText = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_mpv_text, "field 'mAirplaneOrderMpvText'", TextView.class);
    target.mAirplaneOrderDlxText = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_dlx_text, "field 'mAirplaneOrderDlxText'", TextView.class);
    target.mAirplaneOrderDeluxeText = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_deluxe_text, "field 'mAirplaneOrderDeluxeText'", TextView.class);
    target.mAirplaneOrderMtText = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_mt_text, "field 'mAirplaneOrderMtText'", TextView.class);
    target.mAirplaneOrderCar = Utils.findRequiredViewAsType(source, R.id.shuttle_airplane_order_car, "field 'mAirplaneOrderCar'", TextView.class);
    // The train form has no order-time field and no time row; only the airplane form binds
    // mAirplaneOrderTime and shuttle_airplane_order_time_layout.
    target.mTrainOrderLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_train_order_layout, "field 'mTrainOrderLayout'", LinearLayout.class);
    target.mTrainOrderName = Utils.findRequiredViewAsType(source, R.id.shuttle_train_order_name, "field 'mTrainOrderName'", TextView.class);
    target.mTrainOrderMpvText = Utils.findRequiredViewAsType(source, R.id.shuttle_train_order_mpv_text, "field 'mTrainOrderMpvText'", TextView.class);
    target.mTrainOrderDlxText = Utils.findRequiredViewAsType(source, R.id.shuttle_train_order_dlx_text, "field 'mTrainOrderDlxText'", TextView.class);
    target.mTrainOrderMtText = Utils.findRequiredViewAsType(source, R.id.shuttle_train_order_mt_text, "field 'mTrainOrderMtText'", TextView.class);
    target.mTrainOrderCar = Utils.findRequiredViewAsType(source, R.id.shuttle_train_order_car, "field 'mTrainOrderCar'", TextView.class);
    // The other group's car-type texts and images are fields, yet its four car-type layouts have
    // no field and are registered only as click targets near the end.
    target.mOtherOrderLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_other_order_layout, "field 'mOtherOrderLayout'", LinearLayout.class);
    target.mOtherOrderName = Utils.findRequiredViewAsType(source, R.id.shuttle_other_order_name, "field 'mOtherOrderName'", TextView.class);
    target.mOtherOrderMpvText = Utils.findRequiredViewAsType(source, R.id.shuttle_other_order_mpv_text, "field 'mOtherOrderMpvText'", TextView.class);
    target.mOtherOrderDlxText = Utils.findRequiredViewAsType(source, R.id.shuttle_other_order_dlx_text, "field 'mOtherOrderDlxText'", TextView.class);
    target.mOtherOrderDeluxeText = Utils.findRequiredViewAsType(source, R.id.shuttle_other_order_deluxe_text, "field 'mOtherOrderDeluxeText'", TextView.class);
    target.mOtherOrderMtText = Utils.findRequiredViewAsType(source, R.id.shuttle_other_order_mt_text, "field 'mOtherOrderMtText'", TextView.class);
    target.mOtherOrderCar = Utils.findRequiredViewAsType(source, R.id.shuttle_other_order_car, "field 'mOtherOrderCar'", TextView.class);
    target.mOtherOrderMoney = Utils.findRequiredViewAsType(source, R.id.shuttle_other_order_money, "field 'mOtherOrderMoney'", TextView.class);
    target.mOtherOrderUseTime = Utils.findRequiredViewAsType(source, R.id.shuttle_other_order_use_time, "field 'mOtherOrderUseTime'", TextView.class);
    target.mOtherOrderDeluxeImg = Utils.findRequiredViewAsType(source, R.id.shuttle_other_order_deluxe_img, "field 'mOtherOrderDeluxeImg'", ImageView.class);
    target.mOtherOrderMpvImg = Utils.findRequiredViewAsType(source, R.id.shuttle_other_order_mpv_img, "field 'mOtherOrderMpvImg'", ImageView.class);
    target.mOtherOrderDlxImg = Utils.findRequiredViewAsType(source, R.id.shuttle_other_order_dlx_img, "field 'mOtherOrderDlxImg'", ImageView.class);
    target.mOtherOrderMtImg = Utils.findRequiredViewAsType(source, R.id.shuttle_other_order_mt_img, "field 'mOtherOrderMtImg'", ImageView.class);
    target.mTrainOrderDeluxeImg = Utils.findRequiredViewAsType(source, R.id.shuttle_train_order_deluxe_img, "field 'mTrainOrderDeluxeImg'", ImageView.class);
    target.mTrainOrderMpvImg = Utils.findRequiredViewAsType(source, R.id.shuttle_train_order_mpv_img, "field 'mTrainOrderMpvImg'", ImageView.class);
    target.mTrainOrderDlxImg = Utils.findRequiredViewAsType(source, R.id.shuttle_train_order_dlx_img, "field 'mTrainOrderDlxImg'", ImageView.class);
    target.mTrainOrderMtImg = Utils.findRequiredViewAsType(source, R.id.shuttle_train_order_mt_img, "field 'mTrainOrderMtImg'", ImageView.class);
    // Eight car-type layouts follow, mt, deluxe, dlx and mpv for airplane then train. Each is both
    // a LinearLayout field and a click target, and with the four earlier ones they make up the 12
    // dual-role views.
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_order_mt_layout, "field 'mAirplaneOrderMtLayout' and method 'onViewClicked'");
    target.mAirplaneOrderMtLayout = Utils.castView(view, R.id.shuttle_airplane_order_mt_layout, "field 'mAirplaneOrderMtLayout'", LinearLayout.class);
    viewShuttleAirplaneOrderMtLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_order_deluxe_layout, "field 'mAirplaneOrderDeluxeLayout' and method 'onViewClicked'");
    target.mAirplaneOrderDeluxeLayout = Utils.castView(view, R.id.shuttle_airplane_order_deluxe_layout, "field 'mAirplaneOrderDeluxeLayout'", LinearLayout.class);
    viewShuttleAirplaneOrderDeluxeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_order_dlx_layout, "field 'mAirplaneOrderDlxLayout' and method 'onViewClicked'");
    target.mAirplaneOrderDlxLayout = Utils.castView(view, R.id.shuttle_airplane_order_dlx_layout, "field 'mAirplaneOrderDlxLayout'", LinearLayout.class);
    viewShuttleAirplaneOrderDlxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_order_mpv_layout, "field 'mAirplaneOrderMpvLayout' and method 'onViewClicked'");
    target.mAirplaneOrderMpvLayout = Utils.castView(view, R.id.shuttle_airplane_order_mpv_layout, "field 'mAirplaneOrderMpvLayout'", LinearLayout.class);
    viewShuttleAirplaneOrderMpvLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The train car-type layouts use the same four kinds in the same order as the airplane ones.
    // Taps on either set reach the same onViewClicked, so the handler must tell airplane and train
    // apart by id.
    view = Utils.findRequiredView(source, R.id.shuttle_train_order_mt_layout, "field 'mTrainOrderMtLayout' and method 'onViewClicked'");
    target.mTrainOrderMtLayout = Utils.castView(view, R.id.shuttle_train_order_mt_layout, "field 'mTrainOrderMtLayout'", LinearLayout.class);
    viewShuttleTrainOrderMtLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_train_order_deluxe_layout, "field 'mTrainOrderDeluxeLayout' and method 'onViewClicked'");
    target.mTrainOrderDeluxeLayout = Utils.castView(view, R.id.shuttle_train_order_deluxe_layout, "field 'mTrainOrderDeluxeLayout'", LinearLayout.class);
    viewShuttleTrainOrderDeluxeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_train_order_dlx_layout, "field 'mTrainOrderDlxLayout' and method 'onViewClicked'");
    target.mTrainOrderDlxLayout = Utils.castView(view, R.id.shuttle_train_order_dlx_layout, "field 'mTrainOrderDlxLayout'", LinearLayout.class);
    viewShuttleTrainOrderDlxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last dual-role view. Every registration after it is click-only and keeps its
    // view solely in a private holder.
    view = Utils.findRequiredView(source, R.id.shuttle_train_order_mpv_layout, "field 'mTrainOrderMpvLayout' and method 'onViewClicked'");
    target.mTrainOrderMpvLayout = Utils.castView(view, R.id.shuttle_train_order_mpv_layout, "field 'mTrainOrderMpvLayout'", LinearLayout.class);
    viewShuttleTrainOrderMpvLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only block: the lookup message names just the method and nothing is cast. Afterwards
    // the view is reachable only through viewShuttleAirplaneLayout here, not from the activity.
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_layout, "method 'onViewClicked'");
    viewShuttleAirplaneLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The train choice mirrors shuttle_airplane_layout. Both forward to onViewClicked, so
    // switching between them is decided entirely there.
    view = Utils.findRequiredView(source, R.id.shuttle_train_layout, "method 'onViewClicked'");
    viewShuttleTrainLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The subscribe text is a field while its layout is the click target. The handler therefore
    // sees shuttle_subscribe_layout, not shuttle_subscribe_text, as the clicked view.
    view = Utils.findRequiredView(source, R.id.shuttle_subscribe_layout, "method 'onViewClicked'");
    viewShuttleSubscribeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Four click-only tabs follow: airplane access, airplane send, train access and train send.
    // The line views bound earlier, such as mAirplaneAccessLine, are plain fields with no
    // listener.
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_access_layout, "method 'onViewClicked'");
    viewShuttleAirplaneAccessLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_send_layout, "method 'onViewClicked'");
    viewShuttleAirplaneSendLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_train_access_layout, "method 'onViewClicked'");
    viewShuttleTrainAccessLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_train_send_layout, "method 'onViewClicked'");
    viewShuttleTrainSendLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Order cancel and the two shuttle_cancel layouts are click-only. mCancelUseTime,
    // mCancelDeparture and mCancelDestination were bound earlier without listeners.
    view = Utils.findRequiredView(source, R.id.shuttle_order_cancel, "method 'onViewClicked'");
    viewShuttleOrderCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_cancel_call_layout, "method 'onViewClicked'");
    viewShuttleCancelCallLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_cancel_rule_layout, "method 'onViewClicked'");
    viewShuttleCancelRuleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // DebouncingOnClickListener drops clicks that arrive while a previous one is still being
    // handled, so a quick double tap on back reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.shuttle_back, "method 'onViewClicked'");
    viewShuttleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fight number row is clickable as a whole, while mAirplaneAccessContentFightNo and
    // mAirplaneAccessContentFightInfo are plain fields without listeners.
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_access_content_fight_no_layout, "method 'onViewClicked'");
    viewShuttleAirplaneAccessContentFightNoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name, car and money rows of the airplane order are click-only. The related texts
    // mAirplaneOrderName, mAirplaneOrderCar and mAirplaneOrderMoney carry no listener.
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_order_name_layout, "method 'onViewClicked'");
    viewShuttleAirplaneOrderNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_order_car_layout, "method 'onViewClicked'");
    viewShuttleAirplaneOrderCarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The money rows of all three groups are click-only. The airplane one is registered here; the
    // train and other ones are registered near the end.
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_order_money_layout, "method 'onViewClicked'");
    viewShuttleAirplaneOrderMoneyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The airplane order view is registered only for clicks. What a tap does, including any
    // request, is left to onViewClicked.
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_order, "method 'onViewClicked'");
    viewShuttleAirplaneOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The airplane send rows (use time, departure and destination) are click-only here, while
    // their matching texts were bound near the top as plain fields.
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_send_content_use_time_layout, "method 'onViewClicked'");
    viewShuttleAirplaneSendContentUseTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_send_content_departure_layout, "method 'onViewClicked'");
    viewShuttleAirplaneSendContentDepartureLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_airplane_send_content_destination_layout, "method 'onViewClicked'");
    viewShuttleAirplaneSendContentDestinationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other group's rows begin here: use time, order use time, departure and destination, then
    // name, car, four car types and order, all click-only. Its money layout comes later, at
    // shuttle_other_order_money_layout.
    view = Utils.findRequiredView(source, R.id.shuttle_other_use_time_layout, "method 'onViewClicked'");
    viewShuttleOtherUseTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_other_order_use_time_layout, "method 'onViewClicked'");
    viewShuttleOtherOrderUseTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_other_departure_layout, "method 'onViewClicked'");
    viewShuttleOtherDepartureLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_other_destination_layout, "method 'onViewClicked'");
    viewShuttleOtherDestinationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_other_order_name_layout, "method 'onViewClicked'");
    viewShuttleOtherOrderNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_other_order_car_layout, "method 'onViewClicked'");
    viewShuttleOtherOrderCarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the airplane and train car-type layouts, these four are not activity fields. The
    // activity can only reach them through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.shuttle_other_order_mpv_layout, "method 'onViewClicked'");
    viewShuttleOtherOrderMpvLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_other_order_dlx_layout, "method 'onViewClicked'");
    viewShuttleOtherOrderDlxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_other_order_deluxe_layout, "method 'onViewClicked'");
    viewShuttleOtherOrderDeluxeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_other_order_mt_layout, "method 'onViewClicked'");
    viewShuttleOtherOrderMtLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_other_order, "method 'onViewClicked'");
    viewShuttleOtherOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The train access rows mirror the airplane send ones: use time, departure and destination,
    // all click-only.
    view = Utils.findRequiredView(source, R.id.shuttle_train_access_content_use_time_layout, "method 'onViewClicked'");
    viewShuttleTrainAccessContentUseTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_train_access_content_departure_layout, "method 'onViewClicked'");
    viewShuttleTrainAccessContentDepartureLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_train_access_content_destination_layout, "method 'onViewClicked'");
    viewShuttleTrainAccessContentDestinationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The train order use-time, name and car rows are click-only, unlike the airplane use-time
    // row, which is also a field.
    view = Utils.findRequiredView(source, R.id.shuttle_train_order_use_time_layout, "method 'onViewClicked'");
    viewShuttleTrainOrderUseTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_train_order_name_layout, "method 'onViewClicked'");
    viewShuttleTrainOrderNameLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_train_order_car_layout, "method 'onViewClicked'");
    viewShuttleTrainOrderCarLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The train and other money layouts are registered one after the other although they belong to
    // different groups. Registration order only changes which absent id would be reported first.
    view = Utils.findRequiredView(source, R.id.shuttle_train_order_money_layout, "method 'onViewClicked'");
    viewShuttleTrainOrderMoneyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_other_order_money_layout, "method 'onViewClicked'");
    viewShuttleOtherOrderMoneyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The train order view, like the airplane and other order views, is click-only.
    view = Utils.findRequiredView(source, R.id.shuttle_train_order, "method 'onViewClicked'");
    viewShuttleTrainOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The train send rows close the constructor. Once all 54 registrations succeed, every holder
    // is non-null, which unbind relies on because it dereferences each one without a check.
    view = Utils.findRequiredView(source, R.id.shuttle_train_send_content_use_time_layout, "method 'onViewClicked'");
    viewShuttleTrainSendContentUseTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_train_send_content_departure_layout, "method 'onViewClicked'");
    viewShuttleTrainSendContentDepartureLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_train_send_content_destination_layout, "method 'onViewClicked'");
    viewShuttleTrainSendContentDestinationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuttleActivity target = this.target;
    // A second call finds target null and throws, so each binding allows exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so even if a later line threw, a retry would hit
    // the guard rather than run twice.
    this.target = null;

    // From here the 103 bound fields become null. Activity code that runs after unbind and touches
    // any of them, such as mMapView, gets a NullPointerException.
    target.mMapView = null;
    target.mLayout = null;
    target.mAirTrainLayout = null;
    target.mAirplaneImg = null;
    target.mTrainImg = null;
    target.mOrderLayout = null;
    target.mCancelLayout = null;
    target.mCancelUseTime = null;
    target.mCancelDeparture = null;
    target.mCancelDestination = null;
    target.mAirplaneSendContentUseTime = null;
    target.mTrainSendContentDestination = null;
    target.mTrainOrderUseTime = null;
    target.mOtherOrderCarType = null;
    target.mSubscribeText = null;
    target.mTittle = null;
    target.mContentLayout = null;
    target.mOrderCarType = null;
    target.mAirplaneText = null;
    target.mTrainText = null;
    target.mAirplaneAccessContentFightNo = null;
    target.mAirplaneAccessContentFightInfo = null;
    target.mAirplaneAccessLine = null;
    target.mAirplaneSendLine = null;
    target.mTrainAccessLine = null;
    target.mTrainSendLine = null;
    target.mAirplaneAccessContentLayout = null;
    target.mAirplaneSendContentLayout = null;
    target.mAirplaneSendContentDeparture = null;
    target.mTrainAccessContentLayout = null;
    target.mTrainSendContentLayout = null;
    target.mTrainAccessContentDeparture = null;
    target.mTrainSendContentDeparture = null;
    target.mAirplaneSwitchLayout = null;
    target.mTrainSwitchLayout = null;
    target.mOtherLayout = null;
    target.mAirplaneAccessContentDestination = null;
    target.mAirplaneSendContentDestination = null;
    target.mAirplaneAccessContentUseTime = null;
    target.mTrainAccessContentDestination = null;
    target.mTrainAccessContentUseTime = null;
    target.mTrainSendContentUseTime = null;
    target.mOtherDeparture = null;
    target.mOtherDestination = null;
    target.mOtherUseTime = null;
    target.mAirplaneAccessContentFightNoBeforeLayout = null;
    target.mAirplaneAccessContentFightNoAfterLayout = null;
    // The 12 dual-role fields are nulled here like the rest, but their listeners stay attached
    // until the holder block below removes them.
    target.mAirplaneAccessContentDestinationLayout = null;
    target.mAirplaneAccessContentUseTimeLayout = null;
    target.mAirplaneOrderCarType = null;
    target.mAirplaneOrderMoney = null;
    target.mTrainOrderCarType = null;
    target.mTrainOrderMoney = null;
    target.mTrainOrderDeluxeText = null;
    target.mAirplaneOrderDlxImg = null;
    target.mAirplaneOrderDeluxeImg = null;
    target.mAirplaneOrderMpvImg = null;
    target.mAirplaneOrderMtImg = null;
    // mOrderCountDown is only dropped here; nothing in this method calls anything on the
    // TimingView itself.
    target.mOrderCountDown = null;
    target.mAirplaneOrderUseTimeLayout = null;
    target.mAirplaneOrderTimeLayout = null;
    target.mAirplaneOrderUseTime = null;
    target.mOrderDay = null;
    target.mOrderTime = null;
    target.mAirplaneOrderLayout = null;
    target.mAirplaneOrderName = null;
    target.mAirplaneOrderTime = null;
    target.mAirplaneOrderMpvText = null;
    target.mAirplaneOrderDlxText = null;
    target.mAirplaneOrderDeluxeText = null;
    target.mAirplaneOrderMtText = null;
    target.mAirplaneOrderCar = null;
    target.mTrainOrderLayout = null;
    target.mTrainOrderName = null;
    target.mTrainOrderMpvText = null;
    target.mTrainOrderDlxText = null;
    target.mTrainOrderMtText = null;
    target.mTrainOrderCar = null;
    target.mOtherOrderLayout = null;
    target.mOtherOrderName = null;
    target.mOtherOrderMpvText = null;
    target.mOtherOrderDlxText = null;
    target.mOtherOrderDeluxeText = null;
    target.mOtherOrderMtText = null;
    target.mOtherOrderCar = null;
    target.mOtherOrderMoney = null;
    target.mOtherOrderUseTime = null;
    target.mOtherOrderDeluxeImg = null;
    target.mOtherOrderMpvImg = null;
    target.mOtherOrderDlxImg = null;
    target.mOtherOrderMtImg = null;
    target.mTrainOrderDeluxeImg = null;
    target.mTrainOrderMpvImg = null;
    target.mTrainOrderDlxImg = null;
    target.mTrainOrderMtImg = null;
    // The eight car-type layout fields are nulled last among the fields, matching their place in
    // the constructor.
    target.mAirplaneOrderMtLayout = null;
    target.mAirplaneOrderDeluxeLayout = null;
    target.mAirplaneOrderDlxLayout = null;
    target.mAirplaneOrderMpvLayout = null;
    target.mTrainOrderMtLayout = null;
    target.mTrainOrderDeluxeLayout = null;
    target.mTrainOrderDlxLayout = null;
    target.mTrainOrderMpvLayout = null;

    // Listeners are removed after the fields are nulled. Each pair first sets a null listener, so
    // a later tap no longer reaches onViewClicked, then drops the holder.
    viewShuttleAirplaneLayout.setOnClickListener(null);
    viewShuttleAirplaneLayout = null;
    viewShuttleTrainLayout.setOnClickListener(null);
    viewShuttleTrainLayout = null;
    viewShuttleSubscribeLayout.setOnClickListener(null);
    viewShuttleSubscribeLayout = null;
    viewShuttleAirplaneAccessLayout.setOnClickListener(null);
    viewShuttleAirplaneAccessLayout = null;
    viewShuttleAirplaneSendLayout.setOnClickListener(null);
    viewShuttleAirplaneSendLayout = null;
    viewShuttleTrainAccessLayout.setOnClickListener(null);
    viewShuttleTrainAccessLayout = null;
    viewShuttleTrainSendLayout.setOnClickListener(null);
    viewShuttleTrainSendLayout = null;
    // The cancel-related holders are cleared in the same order they were registered: order cancel,
    // cancel call, cancel rule.
    viewShuttleOrderCancel.setOnClickListener(null);
    viewShuttleOrderCancel = null;
    viewShuttleCancelCallLayout.setOnClickListener(null);
    viewShuttleCancelCallLayout = null;
    viewShuttleCancelRuleLayout.setOnClickListener(null);
    viewShuttleCancelRuleLayout = null;
    // Once its listener is removed, back taps are ignored by this code, although the view itself
    // stays in the layout.
    viewShuttleBack.setOnClickListener(null);
    viewShuttleBack = null;
    viewShuttleAirplaneAccessContentFightNoLayout.setOnClickListener(null);
    viewShuttleAirplaneAccessContentFightNoLayout = null;
    // Removal order here differs from registration order: use time is removed before destination,
    // while the constructor registered destination first. Each pair is independent, so the order
    // does not matter.
    viewShuttleAirplaneAccessContentUseTimeLayout.setOnClickListener(null);
    viewShuttleAirplaneAccessContentUseTimeLayout = null;
    viewShuttleAirplaneAccessContentDestinationLayout.setOnClickListener(null);
    viewShuttleAirplaneAccessContentDestinationLayout = null;
    viewShuttleAirplaneOrderTimeLayout.setOnClickListener(null);
    viewShuttleAirplaneOrderTimeLayout = null;
    viewShuttleAirplaneOrderUseTimeLayout.setOnClickListener(null);
    viewShuttleAirplaneOrderUseTimeLayout = null;
    viewShuttleAirplaneOrderNameLayout.setOnClickListener(null);
    viewShuttleAirplaneOrderNameLayout = null;
    viewShuttleAirplaneOrderCarLayout.setOnClickListener(null);
    viewShuttleAirplaneOrderCarLayout = null;
    viewShuttleAirplaneOrderMpvLayout.setOnClickListener(null);
    viewShuttleAirplaneOrderMpvLayout = null;
    viewShuttleAirplaneOrderDlxLayout.setOnClickListener(null);
    viewShuttleAirplaneOrderDlxLayout = null;
    viewShuttleAirplaneOrderDeluxeLayout.setOnClickListener(null);
    viewShuttleAirplaneOrderDeluxeLayout = null;
    viewShuttleAirplaneOrderMtLayout.setOnClickListener(null);
    viewShuttleAirplaneOrderMtLayout = null;
    viewShuttleAirplaneOrderMoneyLayout.setOnClickListener(null);
    viewShuttleAirplaneOrderMoneyLayout = null;
    viewShuttleAirplaneOrder.setOnClickListener(null);
    viewShuttleAirplaneOrder = null;
    viewShuttleAirplaneSendContentUseTimeLayout.setOnClickListener(null);
    viewShuttleAirplaneSendContentUseTimeLayout = null;
    viewShuttleAirplaneSendContentDepartureLayout.setOnClickListener(null);
    viewShuttleAirplaneSendContentDepartureLayout = null;
    viewShuttleAirplaneSendContentDestinationLayout.setOnClickListener(null);
    viewShuttleAirplaneSendContentDestinationLayout = null;
    // Eleven other-group holders are cleared here. Its money holder is cleared later, between the
    // train money and train order holders.
    viewShuttleOtherUseTimeLayout.setOnClickListener(null);
    viewShuttleOtherUseTimeLayout = null;
    viewShuttleOtherOrderUseTimeLayout.setOnClickListener(null);
    viewShuttleOtherOrderUseTimeLayout = null;
    viewShuttleOtherDepartureLayout.setOnClickListener(null);
    viewShuttleOtherDepartureLayout = null;
    viewShuttleOtherDestinationLayout.setOnClickListener(null);
    viewShuttleOtherDestinationLayout = null;
    viewShuttleOtherOrderNameLayout.setOnClickListener(null);
    viewShuttleOtherOrderNameLayout = null;
    viewShuttleOtherOrderCarLayout.setOnClickListener(null);
    viewShuttleOtherOrderCarLayout = null;
    viewShuttleOtherOrderMpvLayout.setOnClickListener(null);
    viewShuttleOtherOrderMpvLayout = null;
    viewShuttleOtherOrderDlxLayout.setOnClickListener(null);
    viewShuttleOtherOrderDlxLayout = null;
    viewShuttleOtherOrderDeluxeLayout.setOnClickListener(null);
    viewShuttleOtherOrderDeluxeLayout = null;
    viewShuttleOtherOrderMtLayout.setOnClickListener(null);
    viewShuttleOtherOrderMtLayout = null;
    viewShuttleOtherOrder.setOnClickListener(null);
    viewShuttleOtherOrder = null;
    // The train holders follow, including the train car-type holders, whose activity fields were
    // already nulled above.
    viewShuttleTrainAccessContentUseTimeLayout.setOnClickListener(null);
    viewShuttleTrainAccessContentUseTimeLayout = null;
    viewShuttleTrainAccessContentDepartureLayout.setOnClickListener(null);
    viewShuttleTrainAccessContentDepartureLayout = null;
    viewShuttleTrainAccessContentDestinationLayout.setOnClickListener(null);
    viewShuttleTrainAccessContentDestinationLayout = null;
    viewShuttleTrainOrderUseTimeLayout.setOnClickListener(null);
    viewShuttleTrainOrderUseTimeLayout = null;
    viewShuttleTrainOrderNameLayout.setOnClickListener(null);
    viewShuttleTrainOrderNameLayout = null;
    viewShuttleTrainOrderCarLayout.setOnClickListener(null);
    viewShuttleTrainOrderCarLayout = null;
    viewShuttleTrainOrderMpvLayout.setOnClickListener(null);
    viewShuttleTrainOrderMpvLayout = null;
    viewShuttleTrainOrderDlxLayout.setOnClickListener(null);
    viewShuttleTrainOrderDlxLayout = null;
    viewShuttleTrainOrderDeluxeLayout.setOnClickListener(null);
    viewShuttleTrainOrderDeluxeLayout = null;
    viewShuttleTrainOrderMtLayout.setOnClickListener(null);
    viewShuttleTrainOrderMtLayout = null;
    viewShuttleTrainOrderMoneyLayout.setOnClickListener(null);
    viewShuttleTrainOrderMoneyLayout = null;
    viewShuttleOtherOrderMoneyLayout.setOnClickListener(null);
    viewShuttleOtherOrderMoneyLayout = null;
    viewShuttleTrainOrder.setOnClickListener(null);
    viewShuttleTrainOrder = null;
    viewShuttleTrainSendContentUseTimeLayout.setOnClickListener(null);
    viewShuttleTrainSendContentUseTimeLayout = null;
    viewShuttleTrainSendContentDepartureLayout.setOnClickListener(null);
    viewShuttleTrainSendContentDepartureLayout = null;
    // This is the last holder. After it, the binding references no views and no activity, so it
    // can be discarded.
    viewShuttleTrainSendContentDestinationLayout.setOnClickListener(null);
    viewShuttleTrainSendContentDestinationLayout = null;
  }
}

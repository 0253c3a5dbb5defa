/*
 * Shows the fee breakdown of one order. onCreate binds the views and calls fillOrderData.
 * fillOrderData reads the "orderId" and "map" extras, fills the car, planned-time and fee rows
 * straight from the map, then calls requestOrderDetail. requestOrderDetail fetches the actual
 * pickup time, return time and mileage in the background and fills those rows when the reply
 * arrives. The info icons open a full-screen popup that dims the window through setWindowAlpha and
 * restores it on dismiss.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.SerializableMap;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.Map;

/**
 * 车友账单明细：订单的费用明细，取自订单详情页传来的 "map"（SerializableMap），实际提还车时间和行驶里程
 * 取自订单详情请求。
 */
public class CarFriendBillDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_get_car_time)
    TextView tvGetCarTime;          // 预计提车时间
    @BindView(R.id.tv_real_get_car_time)
    TextView tvRealGetCarTime;      // 实际提车时间
    @BindView(R.id.tv_return_car_time)
    TextView tvReturnCarTime;       // 预计还车时间
    @BindView(R.id.tv_real_return_car_time)
    TextView tvRealReturnCarTime;   // 实际还车时间
    @BindView(R.id.tv_drive_distance)
    TextView tvDriveDistance;       // 行驶里程
    @BindView(R.id.tv_use_car_price_text)
    TextView mTvUseCarPriceText;    // 车辆使用费说明（日租价×天数）
    @BindView(R.id.tv_use_car_price)
    TextView mTvUseCarPrice;        // 车辆使用费
    @BindView(R.id.tv_platform_fee)
    TextView mTvPlatformFee;        // 平台保障费
    @BindView(R.id.tv_safeguard)
    TextView mTvSafeguard;          // 不计免赔费
    @BindView(R.id.tv_car_fee)
    TextView mTvCarFee;             // 租车押金
    @BindView(R.id.tv_regular_fee)
    TextView mTvRegularFee;         // 违章押金
    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;         // 总额

    private String orderId = "";
    private Map<String, Object> orderMap;

    /**
     * Changes the alpha of the whole activity window. showInfoPopup sets 0.5 while a popup is
     * open, and the popup's dismiss listener sets it back to 1.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 弹出费用说明
     */
    private void showInfoPopup(String titleStr, String contentStr) {
        // The layout is inflated with no parent, so the popup content gets its size only from the
        // MATCH_PARENT values passed to the PopupWindow below.
        View contentView = getLayoutInflater().inflate(R.layout.pop_infos, null, false);
        TextView title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView content = (TextView) contentView.findViewById(R.id.tv_content);
        View llClose = contentView.findViewById(R.id.ll_close);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The window is restored in the dismiss listener rather than in the close button's
        // handler, so it is reset however the popup closes: the close button, the back key or a
        // touch outside.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1);
            }
        });
        title.setText(titleStr);
        content.setText(contentStr);
        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // A focusable popup with a background drawable lets the back key and touches outside the
        // content dismiss it, which in turn fires the listener above.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        // tvTitle only supplies the window token to attach to; with Gravity.CENTER and zero
        // offsets, the popup is centred on the screen whatever the position of tvTitle.
        popupWindow.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
        // The window is dimmed after showAtLocation, so the dim and the popup appear together.
        setWindowAlpha(0.5f);
    }

    /**
     * 订单信息和费用，取自 "map"；缺少的键显示为 "null"
     */
    private void fillOrderData() {
        Intent intent = getIntent();
        // Kept in a field because requestOrderDetail reads it on the first call and again on every
        // retry.
        orderId = intent.getStringExtra("orderId");
        orderMap = ((SerializableMap) intent.getSerializableExtra("map")).getMap();

        tvCarName.setText(orderMap.get("carname") + "");
        Glide.with(this)
                .load(orderMap.get("carimage") + "")
                .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                .into(ivCar);
        // The same two strings fill both the rental-range row and the planned pickup and return
        // rows. For example, "A" and "B" show "A 至 B" in the range row.
        String timestart = orderMap.get("timestart") + "";
        String timeend = orderMap.get("timeend") + "";
        tvRentTime.setText(timestart + " 至 " + timeend);
        tvCarNum.setText(orderMap.get("carnumber") + "");
        tvGetCarTime.setText(timestart);
        tvReturnCarTime.setText(timeend);

        // Only the label is built from dayprice and daycount; 200 and 3 give "车辆使用费（200元/天×3天）".
        // The amount beside it is carmoney as sent and is not computed from these two numbers.
        mTvUseCarPriceText.setText("车辆使用费（" + orderMap.get("dayprice") + "元/天×" + orderMap.get("daycount") + "天）");
        mTvUseCarPrice.setText(orderMap.get("carmoney") + "");
        mTvPlatformFee.setText(orderMap.get("guaranteemoney") + "");
        mTvSafeguard.setText(orderMap.get("Deductible") + "");
        mTvCarFee.setText(orderMap.get("deposit") + "");
        mTvRegularFee.setText(orderMap.get("Illegalmoney") + "");
        mTvTotalMoney.setText(orderMap.get("Allmoney") + "");

        // Runs last, so the rows filled from the map show at once while the actual-time rows wait
        // for the network reply.
        requestOrderDetail();
    }

    /**
     * 实际提车、还车时间和行驶里程；还没发生的显示 "--"
     */
    private void requestOrderDetail() {
        // The request is registered through addSubscription with a ProgressSubscriber bound to
        // this activity, and it answers in onNext or onRetry.
        addSubscription(BillApi.getOrderDetail(orderId), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                // A retry resets through prepareRetry and then calls this method again with the
                // same orderId, which adds a fresh subscription each time.
                prepareRetry();
                requestOrderDetail();
            }

            @Override
            public void onNext(Object o) {
                // The reply is read as a list, and only its first map is used; that map carries
                // both the "msg" status and the data fields.
                Map<String, Object> map = ((List<Map<String, Object>>) o).get(0);
                // Any msg other than "success", including a missing one that reads as "null", only
                // shows the server's describe text as a toast and leaves the actual-time rows as
                // they were.
                switch (map.get("msg") + "") {
                    case "success":
                        tvRealGetCarTime.setText(textOrDash(map.get("pickuptime")));
                        tvRealReturnCarTime.setText(textOrDash(map.get("returntime")));
                        // Unlike the two time rows, mileage is not passed through textOrDash; the
                        // value is shown with "km" appended, so 120 becomes "120km".
                        tvDriveDistance.setText(map.get("Allmileage") + "km");
                        break;
                    default:
                        ToastUtils.show(CarFriendBillDetailActivity.this, map.get("describe") + "");
                        break;
                }
            }
        });
    }

    /**
     * Shows "--" for a null value or one whose text form is empty. Otherwise it shows the text
     * form, so "" gives "--" and 0 gives "0".
     */
    private static String textOrDash(Object value) {
        return value == null || (value + "").length() == 0 ? "--" : value + "";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_friend_bill_detail);
        // Binding must come before fillOrderData, which writes to every bound text view.
        ButterKnife.bind(this);
        tvTitle.setText("账单明细");
        StatusBarUtils.setStatusBar(this);
        fillOrderData();
    }

    /**
     * The back row closes the page. Each tip icon opens the same popup with its own title and a
     * text from string resources.
     */
    @OnClick({R.id.ll_back, R.id.iv_tip_clsyf, R.id.iv_tip_ptbzf, R.id.iv_tip_bjmp, R.id.iv_tip_zcyj, R.id.iv_tip_wzyj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_tip_clsyf:
                showInfoPopup("车辆使用费说明", getResources().getString(R.string.use_car_fee_sm));
                break;
            case R.id.iv_tip_ptbzf:
                showInfoPopup("平台保障费说明", getResources().getString(R.string.safe_plan));
                break;
            case R.id.iv_tip_bjmp:
                showInfoPopup("不计免赔说明", getResources().getString(R.string.bjmpsm));
                break;
            case R.id.iv_tip_zcyj:
                showInfoPopup("租车押金说明", getResources().getString(R.string.zcyjsm));
                break;
            case R.id.iv_tip_wzyj:
                showInfoPopup("违章押金说明", getResources().getString(R.string.wzyjsm));
                break;
        }
    }
}

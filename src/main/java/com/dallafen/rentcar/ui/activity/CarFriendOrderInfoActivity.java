/*
 * Shows one car-club order. onCreate binds the views and sets the title, then fillOrderData copies
 * the order fields from the launching Intent into the labels and starts requestOrderDetail. That
 * request fills in the mileage and the driving area. When its extramoney is above zero, it shows
 * the extra-fee row and adds that fee to the total already on screen. The total label is shared
 * state: fillOrderData must write it before the response arrives, because the response reads it
 * back and parses it as a number. Tip icons open showInfoPopup, a full-screen popup that dims the
 * window while it is open.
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
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;
import java.util.Map;

/**
 * 车友会订单信息页
 */
public class CarFriendOrderInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;       // 标题

    @BindView(R.id.iv_car)
    ImageView mIvCar;        // 车图片

    @BindView(R.id.tv_car_name)
    TextView mTvCarName;     // 车名

    @BindView(R.id.tv_rent_time)
    TextView mTvRentTime;    // 租车时间

    @BindView(R.id.tv_car_num)
    TextView mTvCarNum;      // 车牌号

    @BindView(R.id.tv_get_car_time)
    TextView mTvGetCarTime;  // 预计提车时间

    @BindView(R.id.tv_real_get_car_time)
    TextView mTvRealGetCarTime;  // 真实提车时间

    @BindView(R.id.tv_return_car_time)
    TextView mTvReturnCarTime;  // 预计还车时间

    @BindView(R.id.tv_real_return_car_time)
    TextView mTvRealReturnCarTime;  // 真实还车时间

    @BindView(R.id.tv_drive_distance)
    TextView mTvDriveDistance;  // 驾驶里程

    @BindView(R.id.tv_drive_address)
    TextView mTvDriveAddress;   // 驾驶区域

    @BindView(R.id.tv_use_car_price)
    TextView mTvUseCarPrice;    // 车辆使用费小计

    @BindView(R.id.tv_platform_fee)
    TextView mTvPlatformFee;    // 平台保障费小计

    @BindView(R.id.tv_safeguard)
    TextView mTvSafeguard;      // 不计免赔费小计

    @BindView(R.id.tv_car_fee)
    TextView mTvCarFee;         // 租车押金小计

    @BindView(R.id.tv_regular_fee)
    TextView mTvRegularFee;     // 违章押金小计

    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;     // 总额

    @BindView(R.id.rl_cs_money_layout)
    AutoRelativeLayout mCsMoneyLayout;     // 超时费和里程费的布局(外层)

    @BindView(R.id.tv_cs_money)
    TextView mCsMoney;          // 超时费和里程费的小计

    /**
     * Read from the Intent in fillOrderData and sent with every detail request, retries included.
     */
    private String orderId = ""; // 订单Id

    /**
     * Unwrapped from the SerializableMap extra named "map"; only fillOrderData reads it.
     */
    private Map<String, Object> orderMap;   // 订单信息

    /**
     * 设置窗口透明度
     */
    private void setWindowAlpha(float alpha) {
        // Alpha on the window attributes dims or restores the whole activity, and only takes
        // effect once setAttributes writes the params back.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 弹出信息弹框
     *
     * @param titleStr   标题内容
     * @param contentStr 正文内容
     */
    private void showInfoPopup(String titleStr, String contentStr) {
        // Inflated with no parent because the PopupWindow becomes its container; the ids looked up
        // below belong to pop_infos, not to the activity layout.
        View contentView = getLayoutInflater().inflate(R.layout.pop_infos, null, false);

        TextView title = (TextView) contentView.findViewById(R.id.tv_title);
        TextView content = (TextView) contentView.findViewById(R.id.tv_content);
        View llClose = contentView.findViewById(R.id.ll_close);

        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Restoring alpha on dismiss covers every way the popup can close: the close button, a tap
        // outside, or the back key.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //这里是监听pop窗口消失，如果是同一个地方打开多个popwindow,不要在这里写这句
                //  在消失之后重置窗口的透明度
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
        //设置外部可点击
        popupWindow.setFocusable(true);
        // A non-null background together with focus is what lets outside taps and the back key
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置动画效果
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        // mTvTitle only supplies the window token; with Gravity.CENTER and zero offsets the
        // full-screen popup covers the window.
        popupWindow.showAtLocation(mTvTitle, Gravity.CENTER, 0, 0);
        // Dimmed after showing; the dismiss listener sets it back to 1.
        setWindowAlpha(0.5f);
    }

    private void initTitle() {
        mTvTitle.setText("订单信息");

        StatusBarUtils.setStatusBar(this);
    }

    private void fillOrderData() {
        Intent intent = getIntent();
        // The launcher must put both "orderId" and a SerializableMap under "map"; without "map"
        // the cast yields null and getMap throws.
        orderId = intent.getStringExtra("orderId");

        // 订单信息
        SerializableMap serializableMap = (SerializableMap) intent.getSerializableExtra("map");
        orderMap = serializableMap.getMap();

        // Appending "" turns a missing key into the text "null" instead of throwing; the same
        // holds for every field read below.
        mTvCarName.setText(orderMap.get("carname") + "");

        // 车图片
        String carImage = orderMap.get("carimage") + "";
        // The jzt placeholder shows until the image loads; centerCrop fills the ImageView and
        // trims the overflow.
        Glide.with(this)
                .load(carImage)
                .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                .into(mIvCar);

        String timestart = orderMap.get("timestart") + "";
        String timeend = orderMap.get("timeend") + "";

        // Both ends of the rent period are reused as the planned pick-up and return times below.
        mTvRentTime.setText(timestart + " 至 " + timeend);

        mTvCarNum.setText(orderMap.get("carnumber") + "");

        mTvGetCarTime.setText(timestart);

        mTvReturnCarTime.setText(timeend);

        mTvSafeguard.setText(orderMap.get("Deductible") + "");
        mTvPlatformFee.setText(orderMap.get("guaranteemoney") + "");
        mTvRegularFee.setText(orderMap.get("Illegalmoney") + "");
        mTvCarFee.setText(orderMap.get("deposit") + "");
        mTvUseCarPrice.setText(orderMap.get("carmoney") + "");

        // requestOrderDetail later parses this text, so Allmoney must be a plain number for the
        // extra-fee sum to work.
        mTvTotalMoney.setText(orderMap.get("Allmoney") + "");

        // Started last so the total label is already set when the response adds the extra fee to
        // it.
        requestOrderDetail();
    }

    private void requestOrderDetail() {
        addSubscription(BillApi.getOrderDetail(orderId), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                // A retry rebuilds the whole request by calling this method again with the same
                // orderId.
                showContent();
                requestOrderDetail();
            }

            @Override
            public void onNext(Object o) {
                // The response is read as a list whose first entry carries msg, describe and the
                // data fields; an empty list makes get(0) throw.
                List<Map<String, Object>> list = (List<Map<String, Object>>) o;

                Map<String, Object> map = list.get(0);

                String msg = map.get("msg") + "";

                String describe = map.get("describe") + "";

                // Only "success" fills the fields; any other msg shows the server's describe text
                // as a toast and leaves the labels as they are.
                switch (msg) {
                    case "success":
                        String allmileage = map.get("Allmileage") + "";
                        mTvDriveDistance.setText(allmileage + "km");
                        mTvDriveAddress.setText(map.get("caraddress") + "");

                        // 超时费和里程费
                        String extramoney = map.get("extramoney") + "";
                        // extramoney must parse as a number; a missing key gives the text "null",
                        // which parseDouble rejects.
                        double cs_money = Double.parseDouble(extramoney);
                        // Worked case: total label "300.00" and extramoney "25.5" give 325.5,
                        // shown as "325.50" by %.2f. Zero or a negative value hides the row and
                        // keeps the total.
                        if (cs_money > 0) {
                            mCsMoneyLayout.setVisibility(View.VISIBLE);
                            mCsMoney.setText(map.get("extramoney") + "");   // 超时费和里程费
                            // 订单总合
                            String t = mTvTotalMoney.getText() + "";
                            double total = Double.parseDouble(t);
                            mTvTotalMoney.setText(String.format("%.2f", total + cs_money));
                        } else {
                            mCsMoneyLayout.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        ToastUtils.show(CarFriendOrderInfoActivity.this, describe);
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_friend_order_info);
        ButterKnife.bind(this);

        initTitle();

        fillOrderData();
    }

    /**
     * Handles the back button and the tip icons; each tip opens showInfoPopup with a fixed title
     * and a body taken from string resources.
     */
    @OnClick({R.id.ll_back, R.id.iv_tip_clsyf, R.id.iv_tip_ptbzf, R.id.iv_tip_bjmp, R.id.iv_tip_zcyj,
            R.id.iv_tip_wzyj, R.id.iv_cs_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Closes the page without setting a result.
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

/*
 * Shows an order-settings screen whose rows are hidden according to the order type and numeric
 * state passed in the launching Intent. When the change-time or cancel row is tapped, it forwards
 * that order's data to the matching screen. onCreate registers with the event bus, inflates the
 * layout and binds the views, and only then calls initData, which reads the extras into fields and
 * adjusts row visibility. onViewClicked later reads those same fields. onDestroy unregisters from
 * the event bus.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SerializableMap;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderSetActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_change_time)
    AutoRelativeLayout rlChangeTime;
    @BindView(R.id.rl_change_oil_fee)
    AutoRelativeLayout rlChangeOilFee;
    @BindView(R.id.rl_cancle_order)
    AutoRelativeLayout rlCancleOrder;
    @BindView(R.id.rl_transfer_fee)
    AutoRelativeLayout rlTransferFee;
    @BindView(R.id.rl_take_photo)
    AutoRelativeLayout rlTakePhoto;
    @BindView(R.id.rl_present_ticket)
    AutoRelativeLayout rlPresentTicket;
    /**
     * Passed through unchanged to the change-time screen; this screen never reads into it.
     */
    private SerializableMap codeMap;
    private String orderType;
    private String orderId;
    /**
     * Defaults to -1 when the "state" extra is absent, which keeps every row visible.
     */
    private int orderState;//订单当前状态
    private String timeStart, timeEnd, carState, userState;
    /**
     * Defaults to 0 when the "carMoney" extra is absent; only forwarded to the cancel screen.
     */
    private float carMoney;

    /**
     * The "type" extra must be present. getStringExtra returns null for a missing key and replaces
     * the "" set below, so the equals call would then throw a NullPointerException.
     */
    private void initData() {
        orderType = "";
        orderId = "";
        timeStart = "";
        timeEnd = "";
        carState = "";
        userState = "";
        codeMap = (SerializableMap) getIntent().getSerializableExtra("codeMap");
        orderType = getIntent().getStringExtra("type");
        carMoney = getIntent().getFloatExtra("carMoney", 0.00f);
        carState = getIntent().getStringExtra("carstate");
        userState = getIntent().getStringExtra("userstate");
        // Type "1" hides the change-time and oil-fee rows whatever the state is.
        if (orderType.equals("1")) {
            rlChangeTime.setVisibility(View.GONE);
            rlChangeOilFee.setVisibility(View.GONE);
        }
        orderId = getIntent().getStringExtra("orderId");
        timeStart = getIntent().getStringExtra("timestart");
        timeEnd = getIntent().getStringExtra("timeend");

        orderState = getIntent().getIntExtra("state", -1);
        // The thresholds cascade. State 3 or more hides the cancel row plus both change rows,
        // state 2 hides only the change-time and oil-fee rows, and 0, 1 or the -1 default hide
        // nothing here.
        if (orderState > 2) {
            rlCancleOrder.setVisibility(View.GONE);
        }
        if (orderState > 1) {
            rlChangeTime.setVisibility(View.GONE);
            rlChangeOilFee.setVisibility(View.GONE);
        }
        tvTitle.setText("订单设置");
        StatusBarUtils.setLightMode(OrderSetActivity.this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_order_set);
        // Binding has to come before initData, which calls setVisibility on the bound rows.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.ll_back, R.id.rl_change_time, R.id.rl_change_oil_fee, R.id.rl_cancle_order,
            R.id.rl_transfer_fee, R.id.rl_take_photo, R.id.rl_present_ticket})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_change_time:
                // The change-time screen receives only codeMap, none of the other order fields.
                Intent intent = new Intent(OrderSetActivity.this, ChangeOrderTimeActivity.class);
                intent.putExtra("codeMap", codeMap);
                startActivity(intent);
                break;
            case R.id.rl_cancle_order:
                // Every value read in initData except codeMap is forwarded under the key it
                // arrived with, so the cancel screen can read them back the same way.
                Intent intent3 = new Intent(OrderSetActivity.this, CancleOrderActivity.class);
                intent3.putExtra("type", orderType);
                intent3.putExtra("state", orderState);
                intent3.putExtra("orderId", orderId);
                intent3.putExtra("carstate", carState);
                intent3.putExtra("userstate", userState);
                intent3.putExtra("timestart", timeStart);
                intent3.putExtra("timeend", timeEnd);
                intent3.putExtra("carMoney", carMoney);
                startActivity(intent3);
                break;
        }
    }
}

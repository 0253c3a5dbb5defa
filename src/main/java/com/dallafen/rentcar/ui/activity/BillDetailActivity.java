/*
 * Shows the bill for a finished order. It reads the order id and a serialized order map from the
 * launching intent, then fills the renter's name, avatar and rental times from that map. Next it
 * requests the settlement through httpClient.endOrder. The first entry of the reply supplies the
 * mileage and the car amount, from which a 10% platform fee and the remaining income are derived.
 * ProgressSubscriber's retry sends the same request again.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

// 账单明细
public class BillDetailActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_get_car_time)
    TextView tvGetCarTime;
    @BindView(R.id.tv_return_car_time)
    TextView tvReturnCarTime;
    @BindView(R.id.tv_drive_distance)
    TextView tvDriveDistance;
    @BindView(R.id.tv_real_get_car_time)
    TextView tvRealGetCarTime;
    @BindView(R.id.tv_real_return_car_time)
    TextView tvRealReturnCarTime;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.tv_ticket)
    TextView tvTicket;
    @BindView(R.id.tv_platform_server_fee)
    TextView tvPlatformServerFee;
    @BindView(R.id.tv_platform_server_fee_rate)
    TextView tvPlatformServerFeeRate;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String orderId = "";
    /**
     * The caller supplies this as a SerializableMap under "map"; if the extra is missing, initData
     * fails when getMap is called on null.
     */
    private Map<String, Object> orderDetail;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("账单明细");
        StatusBarUtils.setStatusBar(this);
    }

    private void initData() {
        orderId = getIntent().getStringExtra("orderId");
        orderDetail = ((SerializableMap) getIntent().getSerializableExtra("map")).getMap();
        Log.e("dsds", orderDetail.toString());
        // Map values are turned into text by string concatenation, so a missing key appears as the
        // text "null".
        tvName.setText("车友：" + orderDetail.get("username"));
        String url = orderDetail.get("userimage") + "";
        // The default head icon is shown until the image at userimage loads, and it stays if the
        // load fails.
        Glide.with(BillDetailActivity.this).load(url)
                .apply(new RequestOptions().placeholder(R.drawable.icon_head_default)
                .centerCrop()).into(ivHead);

        String get_timeStart = orderDetail.get("timestart") + "";
        String get_timeEnd = orderDetail.get("timeend") + "";
        tvGetCarTime.setText(get_timeStart);
        tvReturnCarTime.setText(get_timeEnd);

        // The bill is requested last, after the fields known locally are already on screen.
        requestBill();
    }

    private void requestBill() {
        addSubscription(httpClient.endOrder(orderId), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                // Retry restores the content view before sending the same endOrder request again.
                showContent();
                requestBill();
            }

            @Override
            public void onNext(Object o) {
                // The reply must be a list whose first map holds msg, describe and, on success,
                // the figures; an empty list throws here.
                List<Map<String,Object>> list = (List<Map<String, Object>>) o;
                Map<String, Object> billMap = list.get(0);
                String msg = billMap.get("msg") + "";
                String describe = billMap.get("describe") + "";
                switch (msg) {
                    case "success":
                        String end_mileage = billMap.get("Allmileage") + "";
                        String total_income = billMap.get("carmoney") + "";
                        // carmoney must parse as a number, or Float.valueOf throws
                        // NumberFormatException.
                        float totalIncome = Float.valueOf(total_income);
                        tvDriveDistance.setText(end_mileage + "km");
                        tvCoupon.setText(String.format("%.2f", totalIncome) + "元");
                        // The fee is a tenth of the car amount: carmoney "150" shows 150.00元 in
                        // the coupon field, a fee of 15.00元 and an income of 135.00元.
                        float platformServerFee = totalIncome / 10f;
                        tvPlatformServerFee.setText(String.format("%.2f", platformServerFee) + "元");
                        tvTotalIncome.setText(String.format("%.2f", (totalIncome - platformServerFee)) + "元");

                        break;
                    default:
                        // Any msg other than "success" only shows the server's describe text as a
                        // toast and leaves the bill figures empty.
                        ToastUtils.show(BillDetailActivity.this, describe);
                        break;
                }
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}

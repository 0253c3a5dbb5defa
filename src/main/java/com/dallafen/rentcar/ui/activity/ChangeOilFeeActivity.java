/*
 * Lets the user pick one of two options for an order and submit the change to the server. The two
 * option images are driven by selectedIndex, which is set by clicks on the two rows. submitOilFee
 * sends the order id from the launching intent together with a fixed text value. On success, it
 * posts OrderSetActivity's canonical name as a String event on the shared event bus, then closes
 * the page. onViewClicked routes the back, option and submit clicks.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

public class ChangeOilFeeActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.ll_1)
    AutoLinearLayout ll1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.ll_2)
    AutoLinearLayout ll2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Holds 1 or 2, the two values that onViewClicked assigns. It starts at 1, but the images
     * change only on the first row click.
     */
    private int selectedIndex = 1;

    private String orderId = "";//订单Id
    private RentCarApi carApi;//网络请求


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_oil_fee);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("修改邮费计算方式");
        StatusBarUtils.setDarkText(this);
        // getStringExtra returns null when the intent has no "orderId", so orderId can be null.
        orderId = getIntent().getStringExtra("orderId");
        carApi = new RentCarApi(this);
    }

    private void updateSelection() {
        // 1 gives iv1 image qxdddjxg and iv2 image tixnagbj. 2 gives the reverse. Any other value
        // leaves both images unchanged.
        if (selectedIndex == 1) {
            iv1.setImageResource(R.mipmap.qxdddjxg);
            iv2.setImageResource(R.mipmap.tixnagbj);
        } else if (selectedIndex == 2) {
            iv2.setImageResource(R.mipmap.qxdddjxg);
            iv1.setImageResource(R.mipmap.tixnagbj);
        }
    }

    private void submitOilFee() {
        // carApi is created in initView during onCreate, so it exists before any submit click.
        carApi.changeOilType(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {
                // Runs only on a successful response. The String event is posted before this page
                // finishes.
                EventBusHelper.getInstance().post(OrderSetActivity.class.getCanonicalName());
                ChangeOilFeeActivity.this.finish();
            }
        }, orderId, "原油位还车");
    }

    @OnClick({R.id.ll_back, R.id.ll_1, R.id.ll_2, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_1:
                selectedIndex = 1;
                updateSelection();
                break;
            case R.id.ll_2:
                selectedIndex = 2;
                updateSelection();
                break;
            case R.id.btn_submit:
                submitOilFee();
                break;
        }
    }
}

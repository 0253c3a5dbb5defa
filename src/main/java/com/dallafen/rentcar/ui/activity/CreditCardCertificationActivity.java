/*
 * Credit card verification screen. After binding, it sets the page title, fills the name field
 * from the value stored under "user_name", and sends back and submit clicks to one handler.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class CreditCardCertificationActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private void initView() {
        StatusBarUtils.setLightMode(this);
        tvTitle.setText("信用卡认证");
        // The "" + turns whatever SpUtils returns into a String, so a null value would show as
        // "null".
        etName.setText("" +
                SpUtils.get(this, "user_name", ""));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView precedes bind, and bind precedes initView, which writes to the bound
        // fields.
        setContentView(R.layout.activity_credit_card_certification);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.ll_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back closes the screen with finish.
                finish();
                break;
            case R.id.btn_submit:
                break;
        }
    }
}

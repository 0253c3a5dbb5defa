/*
 * Lets a user set a new password for the mobile number passed in the intent. Both fields must be
 * non-empty and equal before resetPassword is called through RentCarApi; success opens
 * LoginActivity and closes this screen. Validation messages appear as Snackbars anchored on the
 * submit button.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.ClearEditText;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

public class NewPwdActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.et_new_pwd)
    ClearEditText etNewPwd;
    @BindView(R.id.et_confirm_pwd)
    ClearEditText etConfirmPwd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Set from the "mobile" intent extra in initData; getStringExtra gives null when the extra is
     * absent.
     */
    private String mobile = "";
    private RentCarApi userApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_new_pwd);
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
        initData();
    }

    private void initData() {
        mobile = getIntent().getStringExtra("mobile");
        userApi = new RentCarApi(this);
    }

    @OnClick({R.id.ll_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                submitPwd();
                break;
        }
    }

    private void submitPwd() {
        String newPwd = etNewPwd.getText().toString();
        String confirmOwd = etConfirmPwd.getText().toString();
        // Emptiness is checked before equality. Example: two empty fields show the empty-password
        // message, not a match.
        if (newPwd.length() == 0 || confirmOwd.length() == 0) {
            Snackbar.make(btnSubmit, "密码不能为空", Snackbar.LENGTH_SHORT).show();
        } else if (!newPwd.equals(confirmOwd)) {
            Snackbar.make(btnSubmit, "两次密码不一致", Snackbar.LENGTH_SHORT).show();
        } else {
            // The reset runs only when both fields hold the same non-empty text.
            resetPwd();
        }
    }

    private void resetPwd() {

        // Sends the mobile number and the text of etNewPwd, which submitPwd has already compared
        // with etConfirmPwd.
        userApi.resetPassword(new ResultSubscriber<Map<String, Object>>(this, btnSubmit) {
            @Override
            public void onSuccess(Map<String, Object> result) {
                // Login opens and this screen finishes, so back does not return to the reset form.
                startActivity(new Intent(NewPwdActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onFinish() {

            }
        }, mobile, "" + etNewPwd.getText());
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }
}

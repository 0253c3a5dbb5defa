/*
 * First step of password recovery: the user enters a phone number, requests an SMS code, and types
 * it back. Tapping the code button checks the number's format and creates a code locally. It then
 * asks the server to send that code to the phone and starts a 60-second countdown on the button.
 * Next compares the typed code with the locally kept one and, on a match, opens NewPwdActivity
 * with the phone number and closes this screen. The activity stays registered on the shared event
 * bus for its whole lifetime.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.CountDownButton;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.validate.IdCardValidator;
import com.dallafen.rentcar.widget.ClearEditText;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

import rx.Subscriber;

/**
 * Function:忘记密码1
 */

public class CodeForgetActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Set only from the launching intent's "mobile" extra.
     */
    private String mobile = "";
    /**
     * Empty until a code is requested. An empty typed code is rejected before the comparison, so a
     * user who never requested a code cannot match.
     */
    private String verifyCode = "";
    private RentCarApi api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the registration lasts exactly as long
        // as the activity.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_code_forget);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    private void initData() {
        if (getIntent().getStringExtra("mobile") != null) {
            mobile = getIntent().getStringExtra("mobile");
            etPhone.setText(mobile);
            // With the number already filled in, focus moves straight to the code field.
            etCode.requestFocus();
        }
        api = new RentCarApi(this);
    }

    @OnClick({R.id.ll_back, R.id.tv_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_get_code:
                //验证码
                if (IdCardValidator.isMobileNumber("" + etPhone.getText())) {
                    //电话号码格式正确,请求验证
                    verifyCode = IdCardValidator.createVerifyCode();
                    requestVerifyCode(verifyCode);
                    //开启倒计时
                    CountDownButton countDownButton = new CountDownButton(CodeForgetActivity.this, tvGetCode, 60000L, 1000L);
                    countDownButton.start();
                } else {
                    Snackbar.make(tvGetCode, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_next:
                //下一步
                if (IdCardValidator.isMobileNumber("" + etPhone.getText())) {
                    //验证码长度不为0,则先去判断验证码是否一致
                    if (etCode.getText().length() == 0) {
                        Snackbar.make(btnNext, "验证码不能为空", Snackbar.LENGTH_SHORT).show();
                    } else if (etCode.getText().toString().equals(verifyCode)) {
                        //验证码一致
                        Intent intent = new Intent(this, NewPwdActivity.class);
                        intent.putExtra("mobile", "" + etPhone.getText());
                        startActivity(intent);
                        // Closing this screen means that going back from the new-password screen
                        // does not return to this step.
                        finish();
                    } else {
                        Snackbar.make(btnNext, "请输入正确的验证码", Snackbar.LENGTH_SHORT).show();
                    }

                } else {
                    Snackbar.make(btnNext, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
                }
                break;

        }
    }
    //请求发送验证码

    private void requestVerifyCode(String sendCode) {
        // Result, completion and errors are all ignored, and the countdown starts whether or not
        // sending succeeded.
        api.sendSmsCode(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            public void handleResult(Map<String, Object> map) {

            }

            @Override
            public void onNext(Object map) {
                handleResult((Map<String, Object>) map);
            }
        }, etPhone.getText() + "", sendCode);
    }
}

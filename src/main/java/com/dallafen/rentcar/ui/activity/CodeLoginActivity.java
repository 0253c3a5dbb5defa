/*
 * Logs a user in by phone number and a one-time SMS code. Tapping the get-code view makes a code
 * on the device, stores it in verifyCode, sends it with the phone number through RentCarApi, and
 * starts a 60-second countdown. Tapping login checks the phone format and compares the typed code
 * with verifyCode before calling loginByTel. On success the returned user map is copied into
 * shared preferences, MainActivity is started, and both LoginActivity and this screen are closed.
 * The activity registers with EventBusHelper in onCreate and unregisters in onDestroy.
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
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.CountDownButton;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.validate.IdCardValidator;
import com.dallafen.rentcar.widget.ClearEditText;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

import rx.Subscriber;

public class CodeLoginActivity extends BaseActivity {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.ll_register)
    AutoLinearLayout llRegister;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_forget)
    AutoLinearLayout llForget;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    /**
     * Shared between the get-code and login branches: empty until the first code is generated,
     * then overwritten on every get-code tap, so only the most recently sent code matches. The
     * login branch rejects empty input before comparing, so the initial empty value never matches.
     */
    private String verifyCode = "";
    private RentCarApi api;

    /**
     * The subscriber does nothing with the reply: onCompleted and onError are empty, and onNext
     * only passes the item to an empty handleResult.
     */
    private void sendVerifyCode(String smsCode) {
        api.sendSmsCode(new Subscriber() {
            public void handleResult(Map<String, Object> map) {
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The raw Subscriber type delivers Object, so the item is cast to Map here, and
                // any other type would throw ClassCastException.
                handleResult((Map) o);
            }
        }, etPhone.getText() + "", smsCode);
    }

    private void initApi() {
        // Must run before any click is handled, because both sendVerifyCode and login call through
        // api.
        api = new RentCarApi(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, so the helper's registration lasts exactly as
        // long as the activity.
        EventBusHelper.getInstance().addActivity(this);
        setContentView(R.layout.activity_code_login);
        // Binding has to follow setContentView, because ButterKnife looks the annotated views up
        // by id in the inflated layout.
        ButterKnife.bind(this);
        StatusBarUtils.initStatusBar(this);
        initApi();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @OnClick({R.id.ll_back, R.id.ll_register, R.id.tv_get_code, R.id.btn_login, R.id.ll_forget, R.id.tv_code_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Appending "" turns the Editable into a String for the validator.
                if (IdCardValidator.isMobileNumber(etPhone.getText() + "")) {
                    verifyCode = IdCardValidator.generateCode();
                    sendVerifyCode(verifyCode);
                    // 60000 ms in total with a 1000 ms tick interval, which gives 60 ticks on
                    // tvGetCode.
                    new CountDownButton(this, tvGetCode, 60000, 1000).start();
                } else {
                    Snackbar.make(tvGetCode, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.btn_login:
                // The checks run in order (phone format, non-empty code, code equal to
                // verifyCode), and the first one that fails shows its own Snackbar and stops.
                if (IdCardValidator.isMobileNumber(etPhone.getText() + "")) {
                    if (etCode.getText().length() != 0) {
                        if (etCode.getText().toString().equals(verifyCode)) {
                            login();
                        } else {
                            Snackbar.make(btnLogin, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a8c\u8bc1\u7801", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        Snackbar.make(btnLogin, "\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(btnLogin, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_forget:
                startActivity(new Intent(this, CodeForgetActivity.class));
                break;
            case R.id.tv_code_login:
                // This view does the same thing as the back view and just closes this screen.
                finish();
                break;
        }
    }

    private void login() {
        // btnLogin and the activity are handed to ResultSubscriber, and this override leaves
        // onFinish empty.
        api.loginByTel(new ResultSubscriber<Map<String, Object>>(this, btnLogin) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> map) {
                // Concatenating with "" turns a missing or null value into the text "null" rather
                // than a null reference. For example, an absent "userid" is stored as "null".
                SpUtils.put(CodeLoginActivity.this, "user_id", map.get("userid") + "");
                SpUtils.put(CodeLoginActivity.this, "user_mobile", map.get("tel") + "");
                // Only whether a password is set is kept ("1"), never the password itself.
                SpUtils.put(CodeLoginActivity.this, "user_password", (map.get("password") + "").isEmpty() ? "" : "1");
                SpUtils.put(CodeLoginActivity.this, "user_name", map.get("name") + "");
                // If name is empty, username becomes the nickname. Otherwise the nickname is the
                // first character of name plus one of two fixed suffixes, picked by whether sex is
                // "0". For example, name "Li" with sex "1" gives "L" followed by the second
                // suffix.
                if ((map.get("name") + "").length() == 0) {
                    SpUtils.put(CodeLoginActivity.this, "user_nick_name", map.get("username") + "");
                } else {
                    if ((map.get("sex") + "").equals("0")) {
                        SpUtils.put(CodeLoginActivity.this, "user_nick_name", (map.get("name") + "").substring(0, 1) + "\u5973\u58eb");
                    } else {
                        SpUtils.put(CodeLoginActivity.this, "user_nick_name", (map.get("name") + "").substring(0, 1) + "\u5148\u751f");
                    }
                }
                SpUtils.put(CodeLoginActivity.this, "user_emergency_contact", map.get("emergency") + "");
                SpUtils.put(CodeLoginActivity.this, "user_credit_score", map.get("creditnumber") + "");
                SpUtils.put(CodeLoginActivity.this, "user_sex", map.get("sex") + "");
                SpUtils.put(CodeLoginActivity.this, "user_birthday", map.get("brithday") + "");
                SpUtils.put(CodeLoginActivity.this, "user_province", map.get("province") + "");
                SpUtils.put(CodeLoginActivity.this, "user_city", map.get("city") + "");
                SpUtils.put(CodeLoginActivity.this, "user_head_img", map.get("imageurl") + "");
                SpUtils.put(CodeLoginActivity.this, "user_id_number", map.get("idno") + "");
                SpUtils.put(CodeLoginActivity.this, "user_id_number_state", map.get("idnostate") + "");
                SpUtils.put(CodeLoginActivity.this, "user_state", map.get("state") + "");
                SpUtils.put(CodeLoginActivity.this, "user_car_state", map.get("carstate") + "");
                // Stored as the string "true", not as a boolean.
                SpUtils.put(CodeLoginActivity.this, "user_login_state", "true");
                // MainActivity is started first, then LoginActivity is closed through the helper
                // by its canonical class name, and this screen finishes last, so the user lands on
                // the main screen with both login screens gone.
                startActivity(new Intent(CodeLoginActivity.this, MainActivity.class));
                EventBusHelper.getInstance().finishActivity(LoginActivity.class.getCanonicalName());
                finish();
            }
        }, etPhone.getText() + "");
    }
}

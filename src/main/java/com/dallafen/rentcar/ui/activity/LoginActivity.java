/*
 * Provides the phone-and-password sign-in screen, plus links to registration, password recovery
 * and code-based sign-in. A tap on the login button is checked locally before login() sends the
 * phone and password through RentCarApi. On success, the returned user map is copied field by
 * field into SpUtils under "user_*" keys, MainActivity opens and this screen finishes. The
 * activity registers with EventBusHelper in onCreate and unregisters in onDestroy, and that same
 * helper ends the app on a double back press.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.validate.IdCardValidator;
import com.dallafen.rentcar.widget.ClearEditText;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

public class LoginActivity extends BaseActivity {

    /**
     * Time in milliseconds of the last back press that showed the exit hint; 0 means none yet, so
     * the first press always shows the hint.
     */
    private long lastBackPressTime = 0;
    @BindView(R.id.ll_register)
    AutoLinearLayout llRegister;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.ll_forget)
    AutoLinearLayout llForget;
    @BindView(R.id.tv_code_login)
    TextView tvCodeLogin;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_pwd)
    ClearEditText etPwd;

    private RentCarApi api;

    private void initApi() {
        api = new RentCarApi(this);
    }

    /**
     * Requires initApi() to have run, which onCreate does before any click can arrive. The phone
     * and password are read from the fields at call time.
     */
    private void login() {
        api.login(new ResultSubscriber<Map<String, Object>>(this, btnLogin) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                // Each value is written as "" + value, so a key missing from the map is stored as
                // the text "null", not as an empty string.
                SpUtils.put(LoginActivity.this, "user_id", "" + data.get("userid"));
                SpUtils.put(LoginActivity.this, "user_mobile", "" + data.get("tel"));
                // Only whether a password is set is kept ("1"), never the password itself.
                SpUtils.put(LoginActivity.this, "user_password", ("" + data.get("password")).isEmpty() ? "" : "1");
                SpUtils.put(LoginActivity.this, "user_name", "" + data.get("name"));
                // The nickname comes from "username" only when "name" converts to an empty string.
                // A missing "name" becomes "null" (length 4), so it takes the branch below and
                // gives "n" plus a title.
                if (("" + data.get("name")).length() == 0) {
                    SpUtils.put(LoginActivity.this, "user_nick_name", "" + data.get("username"));
                } else {
                    // The nickname is the first character of the name plus a title: sex "0" gives
                    // 女士, and any other value, including a missing one, gives 先生. For example,
                    // name "王五" with sex "0" gives "王女士".
                    if (("" + data.get("sex")).equals("0")) {
                        SpUtils.put(LoginActivity.this, "user_nick_name", ("" + data.get("name")).substring(0, 1) + "女士");
                    } else {
                        SpUtils.put(LoginActivity.this, "user_nick_name", ("" + data.get("name")).substring(0, 1) + "先生");
                    }
                }
                SpUtils.put(LoginActivity.this, "user_emergency_contact", "" + data.get("emergency"));
                SpUtils.put(LoginActivity.this, "user_credit_score", "" + data.get("creditnumber"));
                SpUtils.put(LoginActivity.this, "user_sex", "" + data.get("sex"));
                SpUtils.put(LoginActivity.this, "user_birthday", "" + data.get("brithday"));
                SpUtils.put(LoginActivity.this, "user_province", "" + data.get("province"));
                SpUtils.put(LoginActivity.this, "user_city", "" + data.get("city"));
                SpUtils.put(LoginActivity.this, "user_head_img", "" + data.get("imageurl"));
                SpUtils.put(LoginActivity.this, "user_id_number", "" + data.get("idno"));
                SpUtils.put(LoginActivity.this, "user_id_number_state", "" + data.get("idnostate"));
                SpUtils.put(LoginActivity.this, "user_state", "" + data.get("state"));
                SpUtils.put(LoginActivity.this, "user_car_state", "" + data.get("carstate"));
                // Stored as the string "true". It is written after all profile fields are saved.
                SpUtils.put(LoginActivity.this, "user_login_state", "true");
                // Finishing after starting MainActivity removes the login screen from the back
                // stack.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onFinish() {

            }
        }, "" + etPhone.getText(), "" + etPwd.getText());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets EventBusHelper.exitApp() reach this activity; it is paired with removeActivity in
        // onDestroy.
        EventBusHelper.getInstance().addActivity(this);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        StatusBarUtils.setLightMode(this);
        initApi();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeated events from a held key, so only distinct
        // presses count.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // A second press within 2000 ms exits. For example, presses at t=0 and t=1500 exit the
            // app, while presses at t=0 and t=2500 show the hint again and reset the timer.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次返回键，退出应用", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                EventBusHelper.getInstance().exitApp();
            }
            // Consuming the back key stops the default behaviour from simply finishing this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_register, R.id.btn_login, R.id.ll_forget, R.id.tv_code_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.btn_login:
                // Checks run in order: phone format first, then a non-empty password. Each failure
                // shows a Snackbar and returns without calling login().
                if (!IdCardValidator.isMobileNumber("" + etPhone.getText())) {
                    Snackbar.make(btnLogin, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                if (etPwd.getText().length() == 0) {
                    Snackbar.make(btnLogin, "密码不能为空", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                login();
                break;
            case R.id.ll_forget:
                startActivity(new Intent(LoginActivity.this, CodeForgetActivity.class));
                break;
            case R.id.tv_code_login:
                startActivity(new Intent(LoginActivity.this, CodeLoginActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy() so EventBusHelper no longer holds this activity
        // once it is destroyed.
        EventBusHelper.getInstance().removeActivity(this);
        super.onDestroy();
    }
}

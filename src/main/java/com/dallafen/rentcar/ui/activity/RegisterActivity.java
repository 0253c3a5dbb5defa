/*
 * Handles sign-up by phone number. The user requests an SMS code and types it back, with an
 * optional invite code. Once the typed code matches the one this screen generated, the server is
 * asked to register the number. A successful registration is followed at once by a login with the
 * same number, and the returned profile is written field by field into SpUtils before MainActivity
 * opens. Every click goes through one handler, which also toggles agreement and shows the
 * agreement text in a full-screen popup.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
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

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.ll_login)
    AutoLinearLayout llLogin;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_yueding)
    TextView tvYueding;
    @BindView(R.id.et_phone)
    ClearEditText etPhone;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.et_invite)
    ClearEditText etInvite;

    /**
     * Starts true, so the agreement check passes unless the user has tapped iv_check an odd number
     * of times.
     */
    private boolean agreed = true;
    /**
     * Holds the code last generated and sent by SMS and stays empty until then. Submit rejects an
     * empty input before comparing, so no typed code can match before a code has been sent.
     */
    private String verifyCode = "";
    private PopupWindow popupWindow;
    private View popupView;
    private TextView popupTitle, popupContent;
    private RentCarApi apiClient;

    /**
     * Sets the alpha of the whole activity window, dimming everything behind the popup: 0.5 while
     * it shows, restored to 1 by the dismiss listener.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The phone number and the locally generated code both go to sendSmsCode. The reply map is not
     * read, so the value checked on submit is the argument kept in verifyCode, not anything the
     * server returns.
     */
    private void sendVerifyCode(String verify) {
        Subscriber<Map<String, Object>> subscriber = new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Map<String, Object> sendBack) {

            }
        };

        apiClient.sendSmsCode(subscriber, etPhone.getText() + "", verify);
    }

    /**
     * 初始化Popup窗口
     */
    private void initPopup() {
        popupView = getLayoutInflater().inflate(R.layout.pop_infos, null,
                false);
        popupView.findViewById(R.id.ll_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing fires the OnDismissListener set below, which is what lifts
                        // the dimming.
                        popupWindow.dismiss();
                    }
                });

        popupTitle = (TextView) popupView.findViewById(R.id.tv_title);
        popupContent = (TextView) popupView.findViewById(R.id.tv_content);
        popupWindow = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * 初始化网络模块
     */
    private void initApiClient() {
        apiClient = new RentCarApi(this);
    }

    /**
     * 显示弹出窗口
     */
    private void showPopup() {
        // Focus and background are set on every show, before showAtLocation, because PopupWindow
        // applies such changes the next time it is shown.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        // Anchored to the decor view at the center with no offset; with MATCH_PARENT width and
        // height it covers the window.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.5f);

    }

    private void register()
    {
        // ResultSubscriber is given this activity and btnSubmit. Only onSuccess does work here,
        // chaining into onRegisterSuccess.
        Subscriber<Map<String, Object>> subscriber = new ResultSubscriber<Map<String, Object>>(this, btnSubmit)
        {
            @Override
            public void onFinish()
            {

            }

            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {
                onRegisterSuccess();
            }
        };

        // Concatenating with "" turns each Editable into a String, so an empty invite field is
        // sent as "".
        apiClient.register(subscriber, "" + etPhone.getText(),
                "" + etInvite.getText());
    }

    private void onRegisterSuccess()
    {
        // Runs only after register reports success. It logs the number in through loginByTel and
        // caches the returned profile.
        Subscriber<Map<String, Object>> subscriber = new ResultSubscriber<Map<String, Object>>(this, btnSubmit)
        {
            @Override
            public void onFinish()
            {

            }

            @Override
            public void onSuccess(Map<String, Object> userInfo) {
                // Each value goes through + "", so a missing or null entry is stored as the text
                // "null" rather than skipped.
                SpUtils.put(RegisterActivity.this, "user_id", userInfo.get("userid") + "");
                SpUtils.put(RegisterActivity.this, "user_mobile", userInfo.get("tel") + "");
                // Only whether a password is set is kept ("1"), never the password itself.
                SpUtils.put(RegisterActivity.this, "user_password", (userInfo.get("password") + "").isEmpty() ? "" : "1");
                SpUtils.put(RegisterActivity.this, "user_name", userInfo.get("name") + "");

                // An empty name makes the nickname fall back to username. Otherwise the nickname
                // is the first character of name plus a title chosen by sex: "张三" with sex "0"
                // gives "张女士", and any other sex value gives "张先生". Because the empty case is
                // handled first, substring(0, 1) always has a character to take.
                if ((userInfo.get("name") + "").length() == 0)
                {
                    SpUtils.put(RegisterActivity.this, "user_nick_name", userInfo.get("username") + "");
                }
                else
                {
                    if ((userInfo.get("sex") + "").equals("0"))
                    {
                        SpUtils.put(RegisterActivity.this, "user_nick_name", (userInfo.get("name") + "").substring(0, 1) + "女士");
                    }
                    else
                    {
                        SpUtils.put(RegisterActivity.this, "user_nick_name", (userInfo.get("name") + "").substring(0, 1) + "先生");
                    }
                }

                SpUtils.put(RegisterActivity.this, "user_emergency_contact", userInfo.get("emergency") + "");
                SpUtils.put(RegisterActivity.this, "user_credit_score", userInfo.get("creditnumber") + "");
                SpUtils.put(RegisterActivity.this, "user_sex", userInfo.get("sex") + "");
                SpUtils.put(RegisterActivity.this, "user_birthday", userInfo.get("brithday") + "");
                SpUtils.put(RegisterActivity.this, "user_province", userInfo.get("province") + "");
                SpUtils.put(RegisterActivity.this, "user_city", userInfo.get("city") + "");
                SpUtils.put(RegisterActivity.this, "user_head_img", userInfo.get("imageurl") + "");
                SpUtils.put(RegisterActivity.this, "user_id_number", userInfo.get("idno") + "");
                SpUtils.put(RegisterActivity.this, "user_id_number_state", userInfo.get("idnostate") + "");
                SpUtils.put(RegisterActivity.this, "user_state", userInfo.get("state") + "");
                SpUtils.put(RegisterActivity.this, "user_car_state", userInfo.get("carstate") + "");

                // Written after every profile field, so the logged-in flag is set only once the
                // cached profile is complete.
                SpUtils.put(RegisterActivity.this, "user_login_state", "true");

                // MainActivity is started first. LoginActivity is then closed through
                // EventBusHelper by its canonical name, and this screen finishes last.
                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                intent.putExtra("type", "register");
                startActivity(intent);
                EventBusHelper.getInstance().finishActivity(LoginActivity.class.getCanonicalName());
                finish();
            }
        };

        apiClient.loginByTel(subscriber, "" + etPhone.getText());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Paired with removeActivity in onDestroy, which runs before super.onDestroy.
        EventBusHelper.getInstance().addActivity(this);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        StatusBarUtils.setLightMode(this);
        // Both must run here, because the click handler uses popupWindow, popupTitle and apiClient
        // without null checks.
        initPopup();
        initApiClient();
    }

    @Override
    protected void onDestroy()
    {
        EventBusHelper.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @OnClick({R.id.btn_submit,R.id.tv_get_code, R.id.ll_back, R.id.ll_login, R.id.iv_check, R.id.tv_yueding})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_back:

                finish();
                break;
            // The back and login links both only finish this screen, returning to the activity
            // that started it.
            case R.id.ll_login:

                finish();
                break;

            case R.id.tv_get_code:

                // The phone is validated before a code is generated, so an invalid number starts
                // no SMS request and no countdown.
                if (!IdCardValidator.isPhoneNumber(etPhone.getText() + ""))
                {
                    Snackbar.make(btnSubmit, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
                    return;
                }

                // Each accepted tap replaces the previous code, so only the code from the latest
                // request passes submit.
                verifyCode = IdCardValidator.generateCode();
                sendVerifyCode(verifyCode);

                // Given 60 * 1000 = 60000 and 1000 along with tvGetCode; a new instance is created
                // on every accepted tap.
                CountDownButton countDownButton = new CountDownButton(this, tvGetCode, 60 * 1000, 1000);
                countDownButton.start();
                break;

            case R.id.btn_submit:

                // Checks run in this order: phone, empty code, code match, agreement. The first
                // failure shows a Snackbar anchored on btnSubmit and returns before register is
                // called.
                if (!IdCardValidator.isPhoneNumber(etPhone.getText() + ""))
                {
                    Snackbar.make(btnSubmit, "请输入正确的手机号码", Snackbar.LENGTH_SHORT).show();
                    return;
                }

                if (etCode.getText().length() == 0)
                {
                    Snackbar.make(btnSubmit, "验证码不能为空", Snackbar.LENGTH_SHORT).show();
                    return;
                }

                if (!etCode.getText().toString().equals(verifyCode))
                {
                    Snackbar.make(btnSubmit, "请输入正确的验证码", Snackbar.LENGTH_SHORT).show();
                    return;
                }

                if (!agreed)
                {
                    Snackbar.make(btnSubmit, "请先阅读安途出行会员协议并同意", Snackbar.LENGTH_SHORT).show();
                    return;
                }

                register();
                break;

            case R.id.iv_check:

                // The image is picked from the state before the flip. While agreed is true, a tap
                // shows dl_mr and clears the flag; while false, it shows dl_dj and sets it.
                ivCheck.setImageResource(agreed ? R.mipmap.dl_mr : R.mipmap.dl_dj);
                agreed = !agreed;
                break;

            case R.id.tv_yueding:

                // Reuses the title and content views found in initPopup, filling the content from
                // the string resource hetong.
                popupTitle.setText("安途出行服务协议");
                popupContent.setText(R.string.hetong);
                showPopup();
                break;
        }
    }
}

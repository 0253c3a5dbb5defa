/*
 * Lets the user add or replace an emergency contact phone number, gated by an SMS check code. On
 * creation it shows either an entry form or the number already stored in preferences. Requesting a
 * code validates the number, generates the code locally, sends it through the API and starts a
 * countdown on the request button. Adding compares the typed code with the stored one before
 * saving the number to the member profile and closing. httpApi is created only in
 * refreshContactView, so that method must run before any request.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.Map;

import rx.Subscriber;

public class EmergencyContactActivity
        extends AppCompatActivity {

    @BindView(R.id.emergency_contact_mobile)
    EditText mMobile;
    @BindView(R.id.emergency_contact_get_check_code)
    TextView mGetCheckCode;
    @BindView(R.id.emergency_contact_check_code)
    EditText mCheckCode;
    @BindView(R.id.emergency_contact_add_layout)
    LinearLayout mAddLayout;
    @BindView(R.id.emergency_contact_mobile_2)
    TextView mMobile2;
    @BindView(R.id.emergency_contact_modify_layout)
    LinearLayout mModifyLayout;

    /**
     * Null until refreshContactView runs from onCreate; both request methods dereference it.
     */
    private RentCarApi httpApi;

    /**
     * Loaded from the preference key user_emergency_contact; an empty value means no contact is
     * stored yet.
     */
    private String emergencyContact = "";
    /**
     * Holds the last generated code. It starts empty, but empty input is rejected before the
     * comparison, so a code must be requested before adding can succeed.
     */
    private String checkCode = "";

    /**
     * Chooses which of the two layouts is visible. With a stored number the add form is hidden and
     * the number is shown in the modify layout; otherwise only the add form shows. Prefixing with
     * an empty string turns whatever SpUtils returns into a String.
     */
    private void refreshContactView() {

        emergencyContact = "" + SpUtils.get(this, "user_emergency_contact", "");
        if (emergencyContact.length() > 0) {
            mAddLayout.setVisibility(View.GONE);
            mModifyLayout.setVisibility(View.VISIBLE);
            mMobile2.setText(emergencyContact);
        } else {
            mAddLayout.setVisibility(View.VISIBLE);
            mModifyLayout.setVisibility(View.GONE);
        }

        httpApi = new RentCarApi(this);
    }

    private void sendCheckCode(String code) {

        Subscriber<Map<String, Object>> subscriber = new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
            }

            @Override
            public void onNext(Map<String, Object> date) {
            }
        };

        // The number is read from the input box at send time, together with the locally generated
        // code.
        httpApi.sendSmsCode(subscriber, mMobile.getText() + "", code);
    }

    private void addEmergencyContact() {

        // On success the activity shows a toast and finishes, returning the user to the previous
        // screen.
        ResultSubscriber<Map<String, Object>> subscriber = new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Map<String, Object> outDate) {
                Toast.makeText(EmergencyContactActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                EmergencyContactActivity.this.finish();
            }
        };

        String userId = SpUtils.get(this, "user_id", "") + "";
        // Saves the typed number under the member field named emergency for the user id stored in
        // preferences.
        httpApi.updateMemberField(subscriber, userId, "emergency", mMobile.getText() + "");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the bus holds the activity only while
        // it is alive.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_emergency_contact);
        ButterKnife.bind(this);

        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        // Must follow ButterKnife.bind, because it writes to the bound layouts and it also creates
        // httpApi.
        refreshContactView();
    }

    @Override
    protected void onDestroy() {

        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.emergency_contact_back
            , R.id.emergency_contact_get_check_code
            , R.id.emergency_contact_add
            , R.id.emergency_contact_modify})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.emergency_contact_back:
                finish();
                break;

            case R.id.emergency_contact_get_check_code:
                // The number is checked before any code is generated, so an invalid number neither
                // changes checkCode nor starts the countdown.
                if (!IdCardValidator.isMobile(mMobile.getText() + "")) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    break;
                }

                // the code is created here and kept to check the user's input later
                checkCode = IdCardValidator.createCheckCode();
                sendCheckCode(checkCode);
                // The countdown is built on the request button with a total of 60 * 1000 = 60000
                // and a step of 1000.
                new CountDownButton(this, mGetCheckCode, 60 * 1000, 1000).start();
                break;

            case R.id.emergency_contact_add:
                if (!IdCardValidator.isMobile(mMobile.getText() + "")) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    break;
                }
                // An empty entry gets its own message before the comparison with the generated
                // code.
                if (mCheckCode.getText().length() == 0) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Exact string comparison against the last generated code; requesting a new code
                // replaces checkCode, so only the most recent code matches.
                if (!mCheckCode.getText().toString().equals(checkCode)) {
                    Toast.makeText(this, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    break;
                }
                addEmergencyContact();
                break;

            // Only switches back to the entry form; the stored preference is not changed here.
            case R.id.emergency_contact_modify:
                mAddLayout.setVisibility(View.VISIBLE);
                mModifyLayout.setVisibility(View.GONE);
                break;
        }
    }
}

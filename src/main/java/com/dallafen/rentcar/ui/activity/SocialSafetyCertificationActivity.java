/*
 * Lets a user submit a social security certification. The form is prefilled from SpUtils with the
 * stored name and ID number, and the stored user id is kept for the request. On submit, the name
 * and ID number must both be non-empty before they are sent with the user id through
 * httpClient.submitSocialSecurity. Both values are captured at check time, so a retry resends the
 * same ones. The server's describe text is always shown, and the screen closes only when msg is
 * "success".
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.Map;

public class SocialSafetyCertificationActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.et_id_card)
    TextView etIdCard;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * userId is read once in initData; userName and idNumber are overwritten on every submit
     * click.
     */
    private String userId = "";
    private String userName = "";
    private String idNumber = "";

    private void initData() {
        StatusBarUtils.applyStatusBar(this);
        tvTitle.setText("社保认证");

        // Concatenating with "" turns whatever SpUtils returns into a String, so a null result
        // becomes the text "null".
        userId = "" + SpUtils.getValue(this, "user_id", "");
        etName.setText("" + SpUtils.getValue(this, "user_name", ""));
        etIdCard.setText("" + SpUtils.getValue(this, "user_id_number", ""));

    }

    /**
     * Reads both text fields into userName and idNumber and stops with a toast at the first empty
     * one, checking the name before the ID number. Only when both pass is the request sent.
     */
    private void validateAndSubmit() {

        userName = etName.getText().toString();
        idNumber = etIdCard.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(this, "请确认姓名是否正确填写");
            return;
        }
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.showToast(this, "请确认身份证是否正确填写");
            return;
        }
        submitCertification();
    }

    private void submitCertification() {
        // The request and its ProgressSubscriber are handed to addSubscription; onRetry and onNext
        // below are the subscriber's callbacks.
        addSubscription(httpClient.submitSocialSecurity(userId, userName, idNumber), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                // subscriber's own reset, then send the request again
                prepareRetry();
                // Re-entering this method builds a fresh request from the stored fields rather
                // than re-reading the form.
                submitCertification();
            }

            @Override
            public void onNext(Object o) {
                // The reply is read as a list whose first element is a map holding "msg" and
                // "describe"; an empty list makes get(0) throw IndexOutOfBoundsException.
                Map map = ((List<Map>) o).get(0);
                // A missing key becomes the text "null" here, so the equals check below fails
                // instead of throwing.
                String msg = "" + map.get("msg");
                String describe = "" + map.get("describe");
                ToastUtils.showToast(SocialSafetyCertificationActivity.this, describe);
                if (msg.equals("success")) {
                    finish();
                }
            }
        });


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the views exist, and binding must
        // precede initData, which writes to them.
        setContentView(R.layout.activity_social_security_certification);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick({R.id.ll_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                validateAndSubmit();
                break;
        }
    }
}

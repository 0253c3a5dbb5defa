/*
 * Collects a city, a phone number and a free-text request from the user, then sends them with the
 * stored user id as an add request. The city comes back from SelCityActivity through
 * onActivityResult. The submit click checks the fields in a fixed order, and submitApply calls
 * RentCarApi.applyAdd only when every check passes. A successful reply opens a dialog that cannot
 * be cancelled, and confirming it closes the screen.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.validate.IdCardValidator;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

public class ApplyAddActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    AutoLinearLayout llCity;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.et_content)
    EditText mContent;

    /**
     * Set from the city picker's result, but the request itself reads the city label's text rather
     * than this field.
     */
    private String city = "";
    private RentCarApi apiService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_add);
        ButterKnife.bind(this);
        // initView must run after binding because it writes to tvTitle, which stays null until the
        // views are bound.
        initView();
    }

    private void initView() {
        tvTitle.setText("申请添加");
        StatusBarUtils.setStatusBar(this);
        // Created here, so submitApply can only work once onCreate has completed.
        apiService = new RentCarApi(this);
    }

    private void submitApply() {
        // Each form value becomes a String by appending "", so a missing user id is sent as "" and
        // the edit texts are sent exactly as typed.
        apiService.applyAdd(new ResultSubscriber<Map<String, Object>>(this, null) {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> s) {
                // Because cancelable is false, back presses and outside taps do not close the
                // dialog; both the confirm button and the dismiss listener end the activity.
                new AlertDialog.Builder(ApplyAddActivity.this, R.style.MyAlertDialogStyle).setTitle("提示")
                        .setMessage("申请成功")
                        .setCancelable(false)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ApplyAddActivity.this.finish();
                            }
                        })
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface arg0) {
                                ApplyAddActivity.this.finish();
                            }
                        }).create()
                        .show();
            }
        },
        SpUtils.get(ApplyAddActivity.this, "user_id", "") + "",
                mContent.getText() + "",
                tvCity.getText() + "",
                etPhone.getText() + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the SelCityActivity launch, and a cancelled pick or missing
        // intent leaves the city label as it was.
        if(requestCode == 0 && resultCode == RESULT_OK && null != data) {
            city = data.getStringExtra("city");
            tvCity.setText(city);
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_city, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_city:
                startActivityForResult(new Intent(this, SelCityActivity.class),0);
                break;
            case R.id.btn_submit:
                // Checks stop at the first failure, in this order: the city label still shows the
                // prompt text, the phone is empty, isMobile rejects the phone, the request text is
                // empty; only then is the request sent.
                if((tvCity.getText() + "").equals("请选择所在城市")) {
                    Toast.makeText(this, "请选择所在城市", Toast.LENGTH_SHORT).show();
                } else if(etPhone.getText().length() == 0) {
                    Toast.makeText(this, "请输入您的手机号码", Toast.LENGTH_SHORT).show();
                } else if(!IdCardValidator.isMobile(etPhone.getText() + "")) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if(mContent.getText().length() == 0) {
                    Toast.makeText(this, "请输入您的用车需求", Toast.LENGTH_SHORT).show();
                } else {
                    submitApply();
                }
                break;
            default:
                break;
        }
    }
}

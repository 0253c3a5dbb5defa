/*
 * Presents the certification form. onCreate binds views and fills the user id and the ID-card
 * field from stored preferences. Each submit click then runs through onViewClicked, validateInput
 * and submitCertification. The agreement image's tag ("1" or "0") is the shared state that decides
 * whether submission may go ahead, and validateInput copies the three input strings into fields
 * before the request reads them. A reply whose msg is "success" closes the screen; any other reply
 * only shows its describe text.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.Map;

/**
 * 公积金认证页面
 */
public class AccumulationCertificationActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_id_card)
    TextView etIdCard;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.iv_agree)
    ImageView mAgree;
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.et_accumulation)
    EditText etAccumulation;

    /**
     * Filled in by validateInput and read by submitCertification, on retry as well; userId instead
     * comes from preferences in initData.
     */
    private String userId = "";
    private String password = "";
    private String idNumber = "";
    private String accumulationAccount = "";

    //------------------------------------------------------------------------------
    // View结束
    // Activity继承
    //------------------------------------------------------------------------------

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accumulation_certification);
        // Binding must run before initData, which writes to tvTitle and etIdCard; calling it later
        // would leave those fields null.
        ButterKnife.bind(this);
        initData();
    }

    //------------------------------------------------------------------------------
    // Activity结束
    // 自定义方法
    //------------------------------------------------------------------------------

    /**
     * 初始化数据
     */
    private void initData() {
        StatusBarUtils.initStatusBar(this);
        tvTitle.setText("公积金认证");

        // 获取用户ID
        userId = "" + SpUtils.get(this, "user_id", "");
        // 显示身份证号码
        etIdCard.setText("" + SpUtils.get(this, "user_id_number", ""));
    }

    /**
     * 检验输入
     */
    private void validateInput() {
        // Inputs are copied into fields here, so submitCertification and its retry send the values
        // captured at this click.
        password = etPwd.getText().toString();
        idNumber = etIdCard.getText().toString();
        accumulationAccount = etAccumulation.getText().toString();

        // Checks run in the order ID card, account, password, and only the first empty one is
        // reported; TextUtils.isEmpty treats only "" as empty, so a field of spaces passes.
        if(TextUtils.isEmpty(idNumber)){
            ToastUtils.show(this,"请确认身份证是否正确填写");
        }else if(TextUtils.isEmpty(accumulationAccount)){
            ToastUtils.show(this,"请确认公积金账号是否正确填写");
        }else if(TextUtils.isEmpty(password)){
            ToastUtils.show(this,"请确认密码是否正确填写");
        }else{
            submitCertification();
        }
    }

    /**
     * 提交认证资料
     */
    private void submitCertification(){

        // Sends userId, account, ID number and password; the ProgressSubscriber callbacks below
        // handle retry and the reply.
        addSubscription(BillApi.accumulationCertification(userId, accumulationAccount, idNumber, password),
                new ProgressSubscriber(this) {

                    @Override
                    public void onRetry() {
                        // Retry restores the content view and resends the stored field values
                        // without re-reading the inputs.
                        showContent();
                        AccumulationCertificationActivity.this.submitCertification();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The reply must be a List whose first element is a Map carrying "msg" and
                        // "describe"; any other shape fails at these casts.
                        Map params = (Map) ((List) o).get(0);
                        // Concatenating with "" turns a missing key into the text "null", which
                        // falls to the default branch below.
                        String msg = "" + params.get("msg");
                        String describe = "" + params.get("describe");
                        // The describe text is shown for every reply, so the user sees the
                        // server's reason when the screen stays open.
                        ToastUtils.show(AccumulationCertificationActivity.this, describe);
                        switch (msg){
                            case "success":
                                AccumulationCertificationActivity.this.finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    //------------------------------------------------------------------------------
    // 自定义方法结束
    // 实现监听回调
    //------------------------------------------------------------------------------

    @OnClick({R.id.iv_agree, R.id.btn_submit, R.id.ll_back, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_agree:
                // 是否同意授权协议
                if (("" + mAgree.getTag()).equals("1")) {
                    mAgree.setTag("0");
                    mAgree.setImageResource(R.mipmap.dl_mr);
                    btnSubmit.setBackgroundResource(R.drawable.mine_btn_border_3);
                } else {
                    mAgree.setTag("1");
                    mAgree.setImageResource(R.mipmap.dl_dj);
                    btnSubmit.setBackgroundResource(R.drawable.mine_btn_border_1);
                }
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                // Only the exact tag "0" blocks submission; any other tag lets the inputs be
                // validated and sent.
                if (("" + mAgree.getTag()).equals("0")) {
                    ToastUtils.show(AccumulationCertificationActivity.this, "请先阅读授权协议并同意");
                } else {
                    validateInput();
                }
                break;
            default:
                break;
        }
    }

    //------------------------------------------------------------------------------
    // 实现监听结束
    //------------------------------------------------------------------------------
}

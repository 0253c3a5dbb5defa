/*
 * Lets the user enter an adjustment amount and a note for an order, then passes them on to
 * PayMoneyActivity. onCreate binds the views. initView then installs a TextWatcher that normalizes
 * the amount as it is typed, and loadData reads the order and user details from the intent and
 * shows the user's avatar and name. On submit, an empty amount is rejected with a toast. submit
 * also refuses amounts above 5000 before starting PayMoneyActivity with state "changeMoney", the
 * order id, amount, type and note.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class TransformFeeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_content)
    EditText etContent;
    private String type = "";
    private String orderId = "";
    private String userId = "";

    private void loadData() {
        // Appending "" turns the stored value into a String, with "" passed as the default when
        // "user_id" is absent.
        userId = SpUtils.get(this, "user_id", "") + "";
        // getStringExtra returns null for a missing extra, so these replace the "" initial values
        // with null in that case.
        type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
        String username = getIntent().getStringExtra("username");
        String userimage = getIntent().getStringExtra("userimage");
        Log.e("dsds", userimage + "");
        Glide.with(this)
                .load(userimage)
                .apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop())
                .into(ivHead);
        tvName.setText(username);
    }

    private void initView() {
        tvTitle.setText("调账");
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // 金额最多两位小数，"."前补0，去掉多余的前导0
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts anything past two decimal places. For "12.345" the dot is at index 2 and 6
                // - 1 - 2 = 3 > 2, so the text becomes subSequence(0, 5) = "12.34" with the cursor
                // at the end.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // setText fires this watcher again with the new text, so every rewrite
                        // here is re-checked by the same rules.
                        etMoney.setText(s);
                        etMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor moves to index 2, just after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etMoney.setText(s);
                    etMoney.setSelection(2);
                }

                // Stops extra leading zeros: "05" is cut back to "0", while "0.5" is kept because
                // its second character is the dot.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(s.subSequence(0, 1));
                        etMoney.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transform_fee);
        StatusBarUtils.setLightMode(this);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    @OnClick({R.id.ll_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_submit:
                if(etMoney.getText().length()==0){
                    ToastUtils.show(this,"请输入有效金额");
                }else {
                    submit();
                }
                break;
        }
    }

    private void submit() {

        String moneys = etMoney.getText().toString();

        // The limit is inclusive: "5000" passes and "5000.01" is refused. Float.valueOf also
        // accepts the watcher's "0." form as 0.
        if(Float.valueOf(moneys)>5000){
            ToastUtils.show(this,"调账不能超过5000元");
        }else{
            Intent intent=new Intent(this,PayMoneyActivity.class);
            intent.putExtra("state","changeMoney");
            intent.putExtra("orderId",orderId);
            intent.putExtra("moneys",moneys);
            intent.putExtra("type",type);
            intent.putExtra("contents",etContent.getText().toString());
            startActivity(intent);
        }

    }
}

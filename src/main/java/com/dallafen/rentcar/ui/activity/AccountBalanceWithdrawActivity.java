/*
 * Collects a bank card number, issuing bank and amount to withdraw from the account balance, then
 * checks them through a chain of three network calls before submitting. initData fills the name
 * and shown balance from SpUtils and the intent. It also attaches a watcher that keeps the card
 * number grouped in fours, and it creates the API clients and loading dialog. Tapping commit runs
 * local checks and shows the dialog. Then verifyBankCard, verifyIdentity and submitWithdraw each
 * call the next only on success, so the dialog stays up across the chain and every failure branch
 * dismisses it.
 */
package com.dallafen.rentcar.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.http.ThirdPartyClient;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.validate.IdCardValidator;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.WheelView;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.Map;

import rx.Subscriber;

public class AccountBalanceWithdrawActivity extends AppCompatActivity {

    @BindView(R.id.account_balance_withdraw_name)
    TextView mName;
    @BindView(R.id.account_balance_withdraw_number)
    EditText mNumber;
    @BindView(R.id.account_balance_withdraw_bank)
    TextView mBank;
    @BindView(R.id.account_balance_withdraw_money)
    TextView mMoney;
    @BindView(R.id.account_balance_withdraw_money_2)
    EditText mWithdrawMoney;
    @BindView(R.id.account_balance_withdraw_commit)
    Button mCommit;

    /**
     * Third-party client used for both card checks: query looks up the bank behind a card number,
     * and queryWithParams matches the card against the ID number and name.
     */
    private ThirdPartyClient bankCardApi;
    /**
     * Backend client, used only by submitWithdraw.
     */
    private RentCarApi withdrawApi;

    /**
     * Choices fed to the bank wheel, in list order. A picked name is later compared as exact text
     * with the bank returned by the card lookup, so a name worded differently from the service's
     * answer fails that check.
     */
    private ArrayList<String> bankNames;

    private LoadingDialog loadingDialog;

    /**
     * Read from SpUtils in initData and sent unchanged as the ID number in verifyIdentity.
     */
    private String idNumber = "";
    /**
     * Balance text shown in mMoney. initData replaces this default with the intent's money extra,
     * and nothing reads it afterwards.
     */
    private String money = "0.00";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_account_balance_withdraw);
        // Must follow setContentView so the annotated views exist before initData writes to mMoney
        // and mName and attaches the watcher to mNumber.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initData();
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        //获取身份证号和金额
        idNumber = SpUtils.get(this, "user_id_number", "") + "";
        money = getIntent().getStringExtra("money");
        mMoney.setText(money);
        mName.setText(SpUtils.get(this, "user_name", "") + "");

        //卡号每隔4位插入空格
        mNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Rebuilds the whole text on each change. Spaces are dropped except at positions where
            // a separator belongs (4, 9, 14, 19 and so on). Whenever the builder reaches a
            // multiple of five characters ending in a non-space, a space is inserted before that
            // last character. Example: typing '5' after '1234' (start 4, before 0) builds '1234
            // 5'; charAt(4) is a space and before is 0, so the cursor goes to 6, the end.
            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    if (s.length() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        //循环遍历字符，如果不是空格就append到builder中
                        for (int i = 0; i < s.length(); i++) {
                            //第4个位置和第9个位置的字符照常添加，其余位置跳过空格
                            if (i % 10 == 4 || i % 10 == 9 ||
                                    s.charAt(i) != ' ') {
                                //添加字符
                                stringBuilder.append(s.charAt(i));
                                //判断末尾的字符如果已经满了4位，那么再追加一个空格
                                if (stringBuilder.length() % 5 == 0 &&
                                        stringBuilder.charAt(stringBuilder.length() - 1) != ' ') {
                                    //在最后一个字符前插入一个空格
                                    stringBuilder.insert(stringBuilder.length() - 1, ' ');
                                }
                            }
                        }
                        //如果s转换成string和builder不相同，就重新设置文本
                        if (!stringBuilder.toString().equals(s.toString())) {
                            //新的光标位置
                            int index = start + 1;
                            // Cursor correction, starting from start + 1, just past the typed
                            // character. If a space now sits at start, the cursor steps over it on
                            // insertion or back before it on deletion; a plain one-character
                            // deletion moves it back one.
                            if (stringBuilder.charAt(start) == ' ') {
                                if (before == 0) {
                                    index++;
                                } else {
                                    index--;
                                }
                            } else {
                                if (before == 1) {
                                    index--;
                                }
                            }
                            // setText fires onTextChanged again. The second pass rebuilds the same
                            // string, so the equality check above ends the recursion.
                            mNumber.setText(stringBuilder.toString());
                            mNumber.setSelection(index);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        bankNames = new ArrayList<>();
        bankNames.add("中国工商银行");
        bankNames.add("中国建设银行");
        bankNames.add("中国银行");
        bankNames.add("中国农业银行");
        bankNames.add("中国交通银行");
        bankNames.add("招商银行");
        bankNames.add("中信银行");
        bankNames.add("光大银行");
        bankNames.add("华夏银行");
        bankNames.add("浦发银行");
        bankNames.add("兴业银行");
        bankNames.add("民生银行");
        bankNames.add("平安银行");
        bankNames.add("广发银行");
        bankNames.add("恒丰银行");
        bankNames.add("渤海银行");
        bankNames.add("浙商银行");

        withdrawApi = new RentCarApi(this);
        bankCardApi = new ThirdPartyClient(this);
        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Changes the alpha of the whole activity window. showBankPicker dims it to 0.5, and the
     * popup's dismiss listener restores 1.0.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    @SuppressLint("InflateParams")
    private void showBankPicker(final int state) {
        //隐藏键盘
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mBank.getWindowToken(), 0);

        View popupLayout = LayoutInflater.from(this).inflate(R.layout.popup_bank, null);
        final PopupWindow popupWindow = new PopupWindow(popupLayout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus a non-null background lets a touch outside or the back key dismiss the
        // popup. Every such dismissal also runs the listener that restores the window alpha.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        TextView bankCancel = (TextView) popupLayout.findViewById(R.id.bank_cancel);
        TextView bankFinish = (TextView) popupLayout.findViewById(R.id.bank_finish);
        final WheelView bankWheel = (WheelView) popupLayout.findViewById(R.id.bank_wheel);
        bankWheel.setData(bankNames);

        bankCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        bankFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The red colour marks that a bank was picked. The text replaces the placeholder
                // that the commit check looks for; cancel leaves mBank as it was.
                mBank.setTextColor(getResources().getColor(R.color.red));
                mBank.setText(bankWheel.getSelectedText());
                popupWindow.dismiss();
            }
        });

        // The window is dimmed before showing. mCommit only supplies the window token, while
        // Gravity.BOTTOM places the popup at the bottom of the screen.
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(mCommit, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Single handler for the back, bank and commit views, wired up by the binding class.
     */
    @OnClick({R.id.account_balance_withdraw_back, R.id.account_balance_withdraw_bank,
            R.id.account_balance_withdraw_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_balance_withdraw_back:
                finish();
                break;
            case R.id.account_balance_withdraw_bank:
                showBankPicker(0);
                break;
            case R.id.account_balance_withdraw_commit:
                //验证输入信息
                if (!(mNumber.getText().length() == 0)) {
                    if (IdCardValidator.isBankCardNumber(("" + mNumber.getText()).replace(" ", ""))) {
                        if (!mBank.getText().toString().equals("")) {
                            if (!(mWithdrawMoney.getText().length() == 0)) {
                                if (!mBank.getText().toString().equals("请选择开户银行")) {//提交表单
                                    loadingDialog.show();
                                    verifyBankCard();
                                } else {
                                    Toast.makeText(this, "请选择开户银行", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "提现金额不能为空", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "请选择开户行", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "请输入正确的银行卡号", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "银行卡号不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    // 验证卡号对应银行是否正确
    private void verifyBankCard() {
        // Step one looks up the card with spaces removed. It proceeds to verifyIdentity only when
        // reason is success and the returned bank equals mBank's text exactly; otherwise it shows
        // a mismatch message or the service's reason. onError only dismisses the dialog and shows
        // no message.
        bankCardApi.query(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object obj) {
                Map<String, Object> map = (Map<String, Object>) obj;
                switch ("" + map.get("reason")) {
                    case "success":
                        Map<String, Object> result = (Map<String, Object>) map.get("result");
                        if (mBank.getText().toString().equals("" + result.get("bank"))) {
                            verifyIdentity();
                        } else {
                            loadingDialog.dismiss();
                            Toast.makeText(AccountBalanceWithdrawActivity.this, "开户行不一致", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        loadingDialog.dismiss();
                        Toast.makeText(AccountBalanceWithdrawActivity.this, "" + map.get("reason"), Toast.LENGTH_SHORT).show();
                        break;

                }
            }
        }, ("" + mNumber.getText()).replace(" ", ""));
    }

    // 验证银行卡是否是实名制
    private void verifyIdentity() {
        // Step two sends the ID number, the displayed name and the card number with spaces
        // removed. reason is compared after removing spaces. result.res is turned into text with
        // '.0' removed, so a value that prints as 1.0 and one that prints as 1 both count as a
        // match. Any other value means the card is not the user's own.
        bankCardApi.queryWithParams(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object obj) {
                Map<String, Object> map = (Map<String, Object>) obj;
                switch (("" + map.get("reason")).replace(" ", "")) {
                    case "成功":
                        Map<String, Object> result = (Map<String, Object>) map.get("result");
                        if (("" + result.get("res")).replace(".0", "").equals("1")) {
                            submitWithdraw();
                        } else {
                            loadingDialog.dismiss();
                            Toast.makeText(AccountBalanceWithdrawActivity.this, "请选择本人的银行卡进行提现", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        loadingDialog.dismiss();
                        Toast.makeText(AccountBalanceWithdrawActivity.this, "" + map.get("reason"), Toast.LENGTH_SHORT).show();
                        break;

                }
            }
        }, idNumber, "" + mName.getText(), ("" + mNumber.getText()).replace(" ", ""));
    }

    // 提交表单
    private void submitWithdraw() {
        // Final step: sends the user id, the amount text, a fixed description, the bank name and
        // the card number as displayed, spaces included. A success msg shows a long toast and
        // finishes the activity; any other msg shows the server's describe field.
        withdrawApi.withdraw(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object obj) {
                Map<String, Object> map = (Map<String, Object>) obj;
                switch ("" + map.get("msg")) {
                    case "success":
                        loadingDialog.dismiss();
                        Toast.makeText(AccountBalanceWithdrawActivity.this, "提现成功，提现金额会在1-3个工作日到账", Toast.LENGTH_LONG).show();
                        finish();
                        break;
                    default:
                        loadingDialog.dismiss();
                        Toast.makeText(AccountBalanceWithdrawActivity.this, "" + map.get("describe"), Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        }, "" + SpUtils.get(this, "user_id", ""), "" + mWithdrawMoney.getText(), "余额提现", "" + mBank.getText(), "" + mNumber.getText());
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register in onCreate.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }
}

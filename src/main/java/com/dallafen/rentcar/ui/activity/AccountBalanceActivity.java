/*
 * Shows the user's account balance and sends the user to invoice, detail or withdrawal screens.
 * loadBalance runs on every onResume and calls getUserBalance with the user id read from SpUtils,
 * then writes the first row's amount into mMoney. A tap on withdraw reads the ID-card state from
 * SpUtils. It opens certification, shows a toast, or opens AccountBalanceWithdrawActivity with
 * mMoney's current text. The API object is created in onCreate, before the first onResume needs
 * it.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.List;
import java.util.Map;

public class AccountBalanceActivity extends AppCompatActivity {
    @BindView(R.id.account_balance_money)
    TextView mMoney;
    @BindView(R.id.account_balance_freeze_money)
    TextView mFreezeMoney;

    private RentCarApi mApi;
    /**
     * Refreshed from SpUtils on every withdraw tap; the "0" default applies only before the first
     * tap.
     */
    private String mIdCardState = "0";

    private void initApi() {
        mApi = new RentCarApi(this);
    }

    /**
     * Sends a single balance request; its result only updates mMoney.
     */
    private void loadBalance() {
        ResultSubscriber<Map<String, Object>> subscriber =
                new ResultSubscriber<Map<String, Object>>(this, null) {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Map<String, Object> items) {
                        // Takes the list under "data" and shows the "moneys" value of its first
                        // row, so {"data":[{"moneys":12.5}]} displays "12.5".
                        List<Map<String, Object>> list = (List<Map<String, Object>>) items.get("data");

                        Map<String, Object> data = list.get(0);

                        mMoney.setText("" + data.get("moneys"));
                    }
                };

        // Concatenating with "" turns the stored user id into a String, and the request gets the
        // empty string when no id is stored.
        mApi.getUserBalance(subscriber, "" + SpUtils.get(this, "user_id", ""));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusHelper.getInstance().register(this);

        setContentView(R.layout.activity_account_balance);
        ButterKnife.bind(this);
        // The status bar takes the app's red colour resource.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.red));

        initApi();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);

        super.onDestroy();
    }

    /**
     * Reloading here rather than in onCreate means the balance is fetched again whenever the
     * screen comes back, for example after a withdrawal.
     */
    @Override
    protected void onResume() {
        super.onResume();

        loadBalance();
    }

    @OnClick({R.id.account_balance_back, R.id.account_balance_freeze_money_layout,
            R.id.account_balance_invoice_layout, R.id.account_balance_withdraw,
            R.id.account_balance_detail, R.id.account_balance_top_up_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.account_balance_back:
                finish();
                break;
            case R.id.account_balance_invoice_layout:
                startActivity(new Intent(AccountBalanceActivity.this, StrokeInvoiceOneActivity.class));
                break;
            case R.id.account_balance_withdraw:
                // The state is read on each tap, so a change saved by another screen is seen at
                // once.
                mIdCardState = "" + SpUtils.get(AccountBalanceActivity.this, "user_id_number_state", "");
                // States "0", "2" or empty open certification, "3" shows a toast saying
                // certification is in progress, and any other value, e.g. "1", opens withdrawal.
                if (mIdCardState.equals("0") ||
                        mIdCardState.equals("2") || mIdCardState.equals("")) {
                    startActivity(new Intent(AccountBalanceActivity.this, IDCardCertificationThreeActivity.class));
                } else if (mIdCardState.equals("3")) {
                    Toast.makeText(AccountBalanceActivity.this, "身份证认证中", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(AccountBalanceActivity.this, AccountBalanceWithdrawActivity.class);
                    // Passes whatever mMoney currently shows, which is the layout text if no
                    // balance has loaded yet.
                    intent.putExtra("money", "" + mMoney.getText());
                    startActivity(intent);
                }
                break;
            case R.id.account_balance_detail:
                startActivity(new Intent(AccountBalanceActivity.this, AccountDetailActivity.class));
                break;
        }
    }
}

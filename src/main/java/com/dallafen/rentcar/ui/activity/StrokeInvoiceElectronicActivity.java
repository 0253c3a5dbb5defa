/*
 * Requests an electronic invoice. It reads order ids and an amount from a serialized map in the
 * launching Intent and shows the amount. The user enters a company title and an email. On commit
 * the title must be non-empty and the email must pass IdCardValidator.isEmail, and then the user
 * id, title, amount, order ids and email go out through RentCarApi. On success it asks
 * EventBusHelper to finish the two earlier invoice screens, closes itself and shows a success
 * toast.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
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
import com.dallafen.rentcar.utils.validate.IdCardValidator;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.Map;

public class StrokeInvoiceElectronicActivity extends AppCompatActivity {
    @BindView(R.id.stroke_invoice_electronic_company)
    EditText mCompany;
    @BindView(R.id.stroke_invoice_electronic_money)
    TextView mMoney;
    @BindView(R.id.stroke_invoice_electronic_email)
    EditText mEmail;


    private RentCarApi invoiceApi;

    /**
     * Values passed by the previous screen under the Intent key "map"; only the "orderIds" and
     * "money" entries are read.
     */
    private Map<String, String> extras;
    private String orderIds = "";

    private void initData() {
        invoiceApi = new RentCarApi(this);
        // If the Intent carries no "map" extra, extras is null and the next line throws
        // NullPointerException.
        extras = (Map<String, String>) getIntent().getSerializableExtra("map");
        orderIds = extras.get("orderIds");
        // The amount is only displayed, and the submit later reads it back from this view.
        mMoney.setText("" + extras.get("money"));
    }

    private void submitInvoice() {
        // After the subscriber come, in order, the user id, company title, amount text, order ids
        // and email. Each is turned into a String with "" +.
        invoiceApi.submitInvoiceRequest(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> result) {
                // The two earlier invoice screens are closed by canonical class name before this
                // one finishes, so back navigation does not land on them.
                EventBusHelper.getInstance().finishActivity(StrokeInvoiceOneActivity.class.getCanonicalName());
                EventBusHelper.getInstance().finishActivity(StrokeInvoiceTwoActivity.class.getCanonicalName());
                finish();
                Toast.makeText(StrokeInvoiceElectronicActivity.this,"开票成功",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        }, "" + SpUtils.getValue(this, "user_id", ""), "" + mCompany.getText(), "" + mMoney.getText(), orderIds, "" + mEmail.getText());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_stroke_invoice_electronic);
        ButterKnife.bind(this);
        StatusBarUtils.applyStatusBar(this, Color.WHITE);
        StatusBarUtils.applyStatusBar(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.stroke_invoice_electronic_back, R.id.stroke_invoice_electronic_commit,R.id.stroke_invoice_electronic_description})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stroke_invoice_electronic_back:
                finish();
                break;
            case R.id.stroke_invoice_electronic_commit:
                // Checks run title first, then email; a failing check shows its toast and breaks
                // out of the switch without submitting.
                if (mCompany.getText().length() == 0) {
                    Toast.makeText(StrokeInvoiceElectronicActivity.this, "请输入公司抬头", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!IdCardValidator.isEmail("" + mEmail.getText())) {
                    Toast.makeText(StrokeInvoiceElectronicActivity.this,"请输入正确的邮箱地址",Toast.LENGTH_SHORT).show();
                    break;
                }
                submitInvoice();
                break;
            case R.id.stroke_invoice_electronic_description:
                startActivity(new Intent(this,StrokeInvoiceDescriptionActivity.class));
                break;
        }
    }
}

/*
 * Collects paper-invoice delivery details (company header, recipient, mobile, region and street
 * address) for the trips and amount handed over in the "map" extra, then submits them through
 * RentCarApi.submitInvoiceForm. Amounts of 1000 or more go straight to submission. Smaller amounts
 * first take a fixed Alipay postage payment and are submitted only when that payment reports
 * success. The region comes from a CityPicker whose choice is stored both in the province, city
 * and district fields and in their text views. A successful submission closes the two earlier
 * invoice screens and this one.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dallafen.rentcar.utils.pay.alipay.AlipayHelper;
import com.dallafen.rentcar.utils.validate.IdCardValidator;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.Map;

public class StrokeInvoicePaperActivity extends AppCompatActivity implements CityPicker.OnCityItemClickListener {

    @BindView(R.id.stroke_invoice_paper_company)
    EditText mCompany;
    @BindView(R.id.stroke_invoice_paper_money)
    TextView mMoney;
    @BindView(R.id.stroke_invoice_paper_receive_name)
    EditText mReceiveName;
    @BindView(R.id.stroke_invoice_paper_mobile)
    EditText mMobile;
    @BindView(R.id.stroke_invoice_paper_province)
    TextView mProvince;
    @BindView(R.id.stroke_invoice_paper_city)
    TextView mCity;
    @BindView(R.id.stroke_invoice_paper_district)
    TextView mDistrict;
    @BindView(R.id.stroke_invoice_paper_address)
    EditText mAddress;
    @BindView(R.id.stroke_invoice_paper_pay_select)
    ImageView mPaySelect;
    @BindView(R.id.stroke_invoice_paper_not_worth_layout)
    LinearLayout mNotWorthLayout;

    private RentCarApi apiClient;

    /**
     * These seed the picker's initial selection. onSelected overwrites them, so the picker reopens
     * on the last choice.
     */
    private String province = "浙江省";
    private String city = "杭州市";
    private String district = "萧山区";

    /**
     * Filled from the "orderIds" and "money" extras in initData. money only decides whether
     * postage is paid before submitting.
     */
    private String orderIds = "";
    private double money;

    private Map<String, String> params;

    /**
     * Set from the current time in milliseconds on each payment attempt and passed as the
     * out-trade number.
     */
    private String tradeNo = "";

    private CityPicker cityPicker;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().addActivity(this);
        setContentView(R.layout.activity_stroke_invoice_paper);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, 0xFFFFFFFF);
        StatusBarUtils.setLightMode(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().removeActivity(this);
        super.onDestroy();
    }

    private void initData() {
        apiClient = new RentCarApi(this);
        // Expects the same "orderIds" and "money" keys that StrokeInvoiceOneActivity puts in its
        // "map" extra, with money as a numeric string.
        params = (Map<String, String>) getIntent().getSerializableExtra("map");

        orderIds = params.get("orderIds");
        money = Double.parseDouble("" + (String) params.get("money"));

        // The notice layout shows only for amounts under 1000; for example, 999.99 shows it and
        // 1000.00 hides it, matching the branch taken on commit.
        if (money >= 1000) {
            mNotWorthLayout.setVisibility(View.GONE);
        } else {
            mNotWorthLayout.setVisibility(View.VISIBLE);
        }

        mMoney.setText(params.get("money") + "");
    }

    @OnClick({R.id.stroke_invoice_paper_back, R.id.stroke_invoice_paper_area_layout
            , R.id.stroke_invoice_paper_commit, R.id.stroke_invoice_paper_pay_select
            , R.id.stroke_invoice_paper_description})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stroke_invoice_paper_back:
                finish();
                break;
            case R.id.stroke_invoice_paper_area_layout:
                // Hides the keyboard before the picker opens so it does not cover the picker.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mCompany.getWindowToken(), 0);

                // A new picker is built on each tap and opens on the last chosen region.
                cityPicker = new CityPicker.Builder(this)
                        .textSize(20)
                        .title("所在地区")
                        .province(province)
                        .city(city)
                        .district(district)
                        .build();
                cityPicker.setOnCityItemClickListener(this);
                cityPicker.show();
                break;
            case R.id.stroke_invoice_paper_commit:
                // Checks run in screen order and stop at the first failure, each with its own
                // toast.
                if (mCompany.getText().length() == 0) {
                    Toast.makeText(this, "请输入公司抬头", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mReceiveName.getText().length() == 0) {
                    Toast.makeText(this, "请输入收件人", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!IdCardValidator.isMobile(mMobile.getText() + "")) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The province text keeps its placeholder until onSelected runs. This rejects a
                // submit made before any region is picked, even though the fields hold defaults.
                if (mProvince.getText().toString().equals("请选择")) {
                    Toast.makeText(this, "请选择所在地区", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mAddress.getText().length() == 0) {
                    Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
                    return;
                }

                // invoices of 1000 or more are posted free, smaller ones pay the postage first
                if (money >= 1000) {
                    submitInvoice();
                } else {
                    pay();
                }
                break;
            case R.id.stroke_invoice_paper_description:
                startActivity(new Intent(StrokeInvoicePaperActivity.this, StrokeInvoiceDescriptionActivity.class));
                break;
        }
    }

    /**
     * Charges a fixed 8.00 through AlipayHelper and submits the invoice only when the callback
     * reports code 9000. Any other code leaves the form open and nothing is sent.
     */
    private void pay() {
        tradeNo = System.currentTimeMillis() + "";
        AlipayHelper helper = new AlipayHelper(this);
        helper.setSubject("发票邮费支付")
                .setPrice(String.format("%.2f", 8.00))
                .setBody("发票邮费支付")
                .setOutTradeNo(tradeNo)
                .setCallback(new AlipayHelper.PayCallback() {
                    @Override
                    public void onResult(int code, String result) {
                        if (code == 9000) {
                            submitInvoice();
                        }
                    }
                });
        helper.pay();
    }

    private void submitInvoice() {
        // Sends the user id from SpUtils, the form fields, the displayed amount and the order id
        // list. The three region parts are joined with no separator, so parts A, B and C become
        // ABC.
        apiClient.submitInvoiceForm(new ResultSubscriber<Map<String, Object>>(this, null) {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> map) {
                EventBusHelper.getInstance().finishActivity(StrokeInvoiceOneActivity.class.getCanonicalName());
                EventBusHelper.getInstance().finishActivity(StrokeInvoiceTwoActivity.class.getCanonicalName());
                StrokeInvoicePaperActivity.this.finish();
                Toast.makeText(StrokeInvoicePaperActivity.this, "开票成功", Toast.LENGTH_SHORT).show();
            }
        }, "" + SpUtils.get(StrokeInvoicePaperActivity.this, "user_id", ""), mCompany.getText() + ""
                , mMoney.getText() + "", orderIds, mReceiveName.getText() + ""
                , mMobile.getText() + "", province + city + district, mAddress.getText() + "");
    }

    @Override
    public void onSelected(String... province) {
        this.province = province[0];
        city = province[1];
        district = province[2];

        mProvince.setText(this.province);
        mCity.setText(city);
        mDistrict.setText(district);
    }
}

/*
 * Collects a car-sharing application: city, plate number, car brand and type, purchase year,
 * colour, intended price and phone. After local checks it sends the form through
 * RentCarApi.submitShareCar and closes on success. City and plate prefix return through
 * startActivityForResult with request codes 1 and 0, handled in onActivityResult. The brand screen
 * starts with plain startActivity, so the chosen type arrives instead through the
 * "com.dallafen.rentcar.cartype" broadcast. That receiver is registered in onCreate and
 * unregistered in onDestroy, so a selection is only picked up while this activity exists.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.dallafen.rentcar.utils.MaskTransformation;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.validate.IdCardValidator;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

/**
 * @desc 我要共享
 */

public class IWantToShareActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    AutoLinearLayout llCity;
    @BindView(R.id.tv_car_size)
    TextView tvCarSize;
    @BindView(R.id.ll_car_brand)
    AutoLinearLayout llCarBrand;
    @BindView(R.id.et_buy_year)
    EditText etBuyYear;
    @BindView(R.id.ll_buy_year)
    AutoLinearLayout llBuyYear;
    @BindView(R.id.et_car_color)
    EditText etCarColor;
    @BindView(R.id.ll_car_color)
    AutoLinearLayout llCarColor;
    @BindView(R.id.et_car_price)
    EditText etCarPrice;
    @BindView(R.id.ll_car_price)
    AutoLinearLayout llCarPrice;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    private RentCarApi api;
    private String city = "";
    /**
     * Filled only by carTypeReceiver; carId, not carType, is what submit sends as the fourth
     * argument of submitShareCar.
     */
    private String carType = "";
    private String carId = "";
    /**
     * Copies the "cartype" and "id" extras from the brand broadcast and shows the type in
     * tvCarSize; that change of text is what lets the brand check in onViewClicked pass.
     */
    private BroadcastReceiver carTypeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            carType = intent.getStringExtra("cartype");
            carId = intent.getStringExtra("id");
            tvCarSize.setText(carType);
        }
    };

    /**
     * Runs after ButterKnife.bind in onCreate, so every bound view is already set; the RentCarApi
     * created here is reused by every submit.
     */
    private void initView() {
        tvTitle.setText("我要共享");
        StatusBarUtils.setLightMode(this);
        api = new RentCarApi(this);
        mEtNumber.setTransformationMethod(new MaskTransformation());
    }

    /**
     * Each `+ ""` turns a CharSequence or stored value into a String. The plate is the selected
     * prefix in mTvNumber followed by the typed part, so prefix "X" and input "12345" send
     * "X12345". Only reached after onViewClicked has passed every check.
     */
    private void submit() {
        api.submitShareCar(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {
                // The dialog cannot be cancelled by back or outside taps, so the confirm button is
                // the way out; both its click and the dismiss listener call finish, so either path
                // closes the form.
                new AlertDialog.Builder(IWantToShareActivity.this, R.style.MyAlertDialogStyle).setTitle("提示").setMessage("提交成功").setCancelable(false).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }).create().show();
            }
        }, SpUtils.get(this, "user_id", "") + "", tvCity.getText() + "", mTvNumber.getText()+""+mEtNumber.getText(), carId, etBuyYear.getText() + "", etCarColor.getText() + "", etCarPrice.getText() + "", etPhone.getText() + "");
    }

    /**
     * Request code 0 is the plate-prefix picker (extra "num") and 1 is the city picker (extra
     * "city"), matching the codes used in onViewClicked; a cancelled picker or null data leaves
     * the current text unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            String num =data.getStringExtra("num");
            mTvNumber.setText(num);
        }
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            city = data.getStringExtra("city");
            tvCity.setText(city);
        }
    }

    /**
     * The order matters: the layout must exist before ButterKnife.bind, and initView uses the
     * bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_i_want_share);
        ButterKnife.bind(this);
        initView();
        registerReceiver(carTypeReceiver, new IntentFilter("com.dallafen.rentcar.cartype"));
    }

    /**
     * Pairs with registerReceiver in onCreate so the receiver does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(carTypeReceiver);
    }

    /**
     * One handler for all five clickable views, dispatching on the view id.
     */
    @OnClick({R.id.btn_submit, R.id.ll_back, R.id.ll_city, R.id.ll_car_brand, R.id.tv_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // City and brand are judged unselected while their text still equals the prompt
                // string; checks run in this order and the first failure shows a toast and returns
                // without submitting.
                if ((tvCity.getText() + "").equals("请选择所在城市")) {
                    Toast.makeText(this, "请选择所在城市", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mEtNumber.getText().length()==0) {
                    Toast.makeText(this, "请输入车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Counts only the typed part, not the prefix, so "123" is rejected and "1234"
                // passes.
                if (mEtNumber.getText().length()<4) {
                    Toast.makeText(this, "请输入正确的车牌号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ((tvCarSize.getText() + "").equals("请选择您的车型品牌")) {
                    Toast.makeText(this, "请选择您的车型品牌", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etBuyYear.getText().length() == 0) {
                    Toast.makeText(this, "请输入您的购车年份", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (etCarColor.getText().length() == 0) {
                    Toast.makeText(this, "请输入您的车身颜色", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etCarPrice.getText().length() == 0) {
                    Toast.makeText(this, "请输入您的意向用车价", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etPhone.getText().length() == 0) {
                    Toast.makeText(this, "请输入您的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone format check is delegated to IdCardValidator.isMobileNumber; the
                // earlier length check only separates an empty field from a wrong one.
                if (!IdCardValidator.isMobileNumber(etPhone.getText() + "")) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                submit();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_city:
                // Request code 1 must match the city branch in onActivityResult.
                startActivityForResult(new Intent(this, SelCityActivity.class), 1);
                break;
            case R.id.tv_number:
                // Request code 0 must match the plate-prefix branch in onActivityResult.
                startActivityForResult(new Intent(this, SelDriveNumActivity.class), 0);
                break;
            case R.id.ll_car_brand:
                // No result is awaited here; the choice comes back through carTypeReceiver.
                startActivity(new Intent(this, SelCarBrandActivity.class));
                break;
        }
    }
}

/*
 * Collects a vehicle's details and posts them through ApiRequests.driveCardRequest. The details
 * are the plate number, owner, seat count, car type, VIN and engine number. The values come in by
 * several routes: carType and carId arrive by broadcast from the car-brand screen, platePrefix
 * returns through onActivityResult, and seatCount comes from a picker. The remaining text fields
 * are read only when submit runs. submit checks every value before calling submitDriveCard, and
 * the broadcast receiver registered in onCreate is unregistered in onDestroy.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.KeyboardUtils;
import com.dallafen.rentcar.utils.MaskTransformation;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DriveCardCertificationActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_car_size)
    TextView tvCarSize;
    @BindView(R.id.ll_car_size)
    AutoLinearLayout llCarSize;
    @BindView(R.id.tv_seats)
    TextView tvSeats;
    @BindView(R.id.ll_seats)
    AutoLinearLayout llSeats;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.et_drivecard_owner)
    EditText etDrivecardOwner;
    @BindView(R.id.ll_drivecard_owner)
    AutoLinearLayout llDrivecardOwner;
    @BindView(R.id.et_vehicle_identification_number)
    EditText etVehicleIdentificationNumber;
    @BindView(R.id.et_engine_num)
    EditText etEngineNum;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Rebuilt on every showSeatPicker call, so no picker state carries over between openings.
     */
    private OptionsPickerView seatPicker;
    /**
     * Filled once in initViews. The picker's option1 index points straight into this list.
     */
    private List<String> seatOptions;

    /**
     * Stays empty until the car-type broadcast arrives. submit rejects the form while it is empty
     * or null.
     */
    private String carType = "";
    /**
     * Stays empty until a seat is picked, and submit refuses to send until then.
     */
    private String seatCount = "";
    private String ownerName = "";
    private String userId = "";
    private String carId = "";
    private String plateNumber = "";
    /**
     * Default plate prefix, sent separately from plateNumber. It is replaced when
     * SelDriveNumActivity returns a "num" extra.
     */
    private String platePrefix = "浙A";
    private String vin = "";
    private String engineNumber = "";

    /**
     * Receives the car-type choice made in SelCarBrandActivity, which is opened with startActivity
     * and so cannot return a result. If the extras are missing, carType becomes null, and
     * TextUtils.isEmpty(null) makes submit reject it.
     */
    private BroadcastReceiver carTypeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            carType = intent.getStringExtra("cartype");
            carId = intent.getStringExtra("id");
            tvCarSize.setText(carType);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drivecard_certification);
        ButterKnife.bind(this);

        initViews();

        // Registered after ButterKnife.bind so that tvCarSize is already bound when a broadcast
        // arrives.
        registerReceiver(carTypeReceiver, new IntentFilter("com.dallafen.rentcar.cartype"));
        initUserInput();
    }

    private void initViews() {
        StatusBarUtils.setLightMode(this);
        tvTitle.setText("行驶证认证");
        seatOptions = new ArrayList<>();
        seatOptions.add("2座");
        seatOptions.add("4座");
        seatOptions.add("5座");
        seatOptions.add("6座");
        seatOptions.add("7座");
        seatOptions.add("8座");
        seatOptions.add("9座");
    }

    private void initUserInput() {
        // Appending "" turns whatever SpUtils returns into a String for the request.
        userId = SpUtils.get(this, "user_id", "")+"";
        etNumber.setTransformationMethod(new MaskTransformation());
    }

    /**
     * Reads and upper-cases the inputs, then checks them in a fixed order. The first failed check
     * shows its toast and returns, so only one message appears per tap. For example, a plate typed
     * as "ab12c" becomes "AB12C" and passes, but a 16-character VIN stops at the VIN check.
     */
    private void submit() {
        plateNumber = etNumber.getText().toString().toUpperCase();
        ownerName = etDrivecardOwner.getText().toString();
        vin = etVehicleIdentificationNumber.getText().toString().toUpperCase();
        engineNumber = etEngineNum.getText().toString().toUpperCase();

        // Exactly 5 characters are required because the prefix is held separately in platePrefix.
        if (TextUtils.isEmpty(plateNumber) || plateNumber.length() != 5) {
            ToastUtils.show(this, "请确认车牌号是否正确填写");
            return;
        }

        if (TextUtils.isEmpty(ownerName)) {
            ToastUtils.show(this, "请确认行驶证所有人是否正确填写");
            return;
        }

        if (TextUtils.isEmpty(seatCount)) {
            ToastUtils.show(this, "请选择座位数");
            return;
        }

        if (TextUtils.isEmpty(carType)) {
            ToastUtils.show(this, "请选择车型");
            return;
        }

        // A VIN must be exactly 17 characters long.
        if (TextUtils.isEmpty(vin) || vin.length() != 17) {
            ToastUtils.show(this, "请确认车辆识别码是否正确填写");
            return;
        }

        if (TextUtils.isEmpty(engineNumber)) {
            ToastUtils.show(this, "请确认车辆发动机号码是否正确填写");
            return;
        }

        submitDriveCard();
    }

    /**
     * onRetry calls this method again with the same field values, which submit captured earlier.
     * The form is not read again.
     */
    private void submitDriveCard() {
        addSubscription(
                ApiRequests.driveCardRequest(platePrefix, carId, ownerName, plateNumber,
                        seatCount, vin, engineNumber,userId),
                new ProgressSubscriber(this) {
                    @Override
                    public void onRetry() {
                        showContent();
                        submitDriveCard();
                    }

                    @Override
                    public void onNext(Object value) {
                        // The response is taken as a list whose first map carries "msg" and
                        // "describe".
                        List<Map<String, Object>> list = (List<Map<String, Object>>) value;
                        Map<String, Object> map = list.get(0);
                        // Concatenating "" turns a missing key into the string "null", so the
                        // switch simply matches nothing.
                        String msg = map.get("msg") + "";
                        String describe = map.get("describe") + "";
                        // The server's describe text is shown on every response, and only msg
                        // "success" closes the screen.
                        ToastUtils.show(DriveCardCertificationActivity.this, describe);
                        switch (msg){
                            case "success":
                                finish();
                                break;
                        }
                    }
                }

        );
    }

    /**
     * tv_number uses request code 0, which onActivityResult matches. The car-size choice returns
     * through carTypeReceiver instead.
     */
    @OnClick({R.id.ll_back, R.id.tv_number, R.id.ll_car_size, R.id.ll_seats, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_number:
                startActivityForResult(new Intent(this,SelDriveNumActivity.class),0);
                break;
            case R.id.ll_car_size:
                startActivity(new Intent(this,SelCarBrandActivity.class));
                break;
            case R.id.ll_seats:
                showSeatPicker();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void showSeatPicker() {
        // Hides the soft keyboard first so it does not sit over the picker.
        KeyboardUtils.hideKeyboard(this);

        seatPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // option1 is the chosen row. For example, index 2 gives "5座", which is both stored
                // and shown.
                seatCount = seatOptions.get(option1);
                tvSeats.setText(seatCount);
            }
        }).setSubmitColor(Color.parseColor("#272727")).setCancelColor(Color.parseColor("#272727"))
                .setSubCalSize(15).setContentTextSize(14).build();
        seatPicker.setPicker(seatOptions);
        seatPicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 0 with data is used. The same "num" value fills
        // both the label and platePrefix.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            tvNumber.setText(data.getStringExtra("num"));
            platePrefix = data.getStringExtra("num");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate. Without it the activity would leak
        // through the registered receiver.
        unregisterReceiver(carTypeReceiver);
    }
}

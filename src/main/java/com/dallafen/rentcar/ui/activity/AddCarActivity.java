/*
 * Collects a car's details on one form, checks the plate with the server, saves everything, then
 * moves on to UploadDriveCardActivity. Values come from the text fields, the seat picker, a
 * broadcast carrying the car type, and the results of the plate-prefix and location screens, and
 * all of them are held in string fields. On confirm, validateAndSubmit checks them in a fixed
 * order. submitCarInfo then calls checkPlateNumber, and only its success builds the JSON that
 * saveCar sends. When the save succeeds, the next screen opens with the returned car id and this
 * one finishes.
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
import com.google.gson.Gson;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.KeyboardUtils;
import com.dallafen.rentcar.utils.MaskTransformation;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCarActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tip)
    ImageView ivTip;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_car_size)
    AutoLinearLayout llCarSize;
    @BindView(R.id.tv_seats)
    TextView tvSeats;
    @BindView(R.id.ll_seats)
    AutoLinearLayout llSeats;
    @BindView(R.id.tv_car_size)
    TextView tvCarSize;
    @BindView(R.id.et_cjh)
    EditText etCJH;
    @BindView(R.id.et_fdjh)
    EditText etFDJH;
    @BindView(R.id.et_drivecard_owner)
    TextView etDrivecardOwner;
    @BindView(R.id.ll_drivecard_owner)
    AutoLinearLayout llDrivecardOwner;
    @BindView(R.id.ll_connect_loc)
    AutoLinearLayout llConnectLoc;
    @BindView(R.id.tv_connect_loc)
    TextView tvConnectLoc;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Seat labels for the picker; the picker's first-column index is used directly as an index
     * into this list, so the order shown is the order stored.
     */
    private List<String> seatOptions;
    private OptionsPickerView seatPicker;
    private String carType = "";
    private String seatCount = "";
    private String driverName = "";
    private String address = "";
    private String userId = "";
    private String plateNumber = "";
    /**
     * Plate prefix sent with the plate; it starts as "浙A" and is replaced only by the "num" extra
     * returned for request code 0.
     */
    private String licensePlate = "浙A";
    /**
     * Coordinates are kept as strings because they are sent and passed on as strings; they stay
     * "0" until a location result arrives.
     */
    private String latitude = "0";
    private String longitude = "0";
    /**
     * Set only by the broadcast; it is sent as Cardtype, while validation checks carType, the
     * display name.
     */
    private String carTypeId = "";
    private String city = "";
    /**
     * Empty when the launching intent carries no "carid" extra; it is sent as "carid" either way.
     */
    private String carId = "";

    private RentCarApi httpClient;

    /**
     * ll_car_size opens SelCarBrandActivity without asking for a result, so car type and id are
     * set only here, from broadcasts with the action registered in onCreate.
     */
    private BroadcastReceiver carTypeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            carType = intent.getStringExtra("cartype");
            carTypeId = intent.getStringExtra("id");
            tvCarSize.setText(carType);
        }
    };

    /**
     * 保存信息
     */
    private void saveCar(String request){
        // On success, the "carid" value is turned into text by concatenation, so a missing key
        // yields the text "null"; the step argument "1" and the JSON are passed as given.
        httpClient.uploadStepFiles(new ResultSubscriber<HashMap<String, Object>>(AddCarActivity.this, null) {
            @Override
            public void onSuccess(HashMap<String, Object> result) {
                String carid = result.get("carid")+"";
                Intent i = new Intent(AddCarActivity.this,UploadDriveCardActivity.class);
                i.putExtra("carId",carid);
                AddCarActivity.this.startActivity(i);
                AddCarActivity.this.finish();
            }

            // Nothing to reset when the request ends, so this is left empty.
            @Override
            public void onFinish() {

            }
        },"1",request);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two calls stay paired for the
        // activity's lifetime.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_insert_car_info);
        // Binding must follow setContentView because the views are looked up in that layout;
        // initData and the receiver both use the bound views.
        ButterKnife.bind(this);
        // The receiver is registered before any screen is opened, so a car-type broadcast cannot
        // arrive unhandled.
        registerReceiver(carTypeReceiver , new IntentFilter("com.dallafen.rentcar.cartype"));
        initData();
    }

    /**
     * 初始化数据：读取车辆id和用户信息，设置输入框
     */
    private void initData() {
        initHeaderAndSeats();
        carId = getIntent().getStringExtra("carid");
        if (carId == null) {
            carId = "";
        }
        // Appending "" turns the stored value into a String whatever type SpUtils returns; it
        // defaults to empty.
        userId = SpUtils.get(this, "user_id", "") + "";
        httpClient = new RentCarApi(this);
        // The display transformation changes only what is drawn; getText() still returns the typed
        // characters used in validation and submission.
        etNumber.setTransformationMethod(new MaskTransformation());
        etCJH.setTransformationMethod(new MaskTransformation());
        etFDJH.setTransformationMethod(new MaskTransformation());
        String userName = SpUtils.get(this, "user_name", "") + "";
        etDrivecardOwner.setText(userName);
    }
    /**
     * 初始化顶部栏（修改状态栏颜色）和座位选择器数据
     */
    private void initHeaderAndSeats() {
        StatusBarUtils.setColor(this, Color.parseColor("#111111"));
        tvTitle.setText("填写信息");
        seatOptions = new ArrayList<>();
        seatOptions.add("2座");
        seatOptions.add("4座");
        seatOptions.add("5座");
        seatOptions.add("6座");
        seatOptions.add("7座");
        seatOptions.add("8座");
        seatOptions.add("9座");
    }

    /**
     * 验证信息完整性
     */
    private void validateAndSubmit() {
        // The plate is upper-cased before checking, and it must be exactly 5 characters: "ab123"
        // becomes "AB123" and passes, while "AB12" fails.
        plateNumber = etNumber.getText().toString().toUpperCase();
        driverName = etDrivecardOwner.getText().toString();
        // Checks run in this order and only the first failing one shows a message; submission
        // happens only when all of them pass.
        if (TextUtils.isEmpty(plateNumber) || plateNumber.length() != 5) {
            ToastUtils.show(AddCarActivity.this, "请确认车牌号是否正确填写");
        }else if(TextUtils.isEmpty(driverName)) {
            ToastUtils.show(AddCarActivity.this, "请确认行驶证所有人是否正确填写");
        } else if (TextUtils.isEmpty(seatCount)) {
            ToastUtils.show(AddCarActivity.this, "请选择座位数");
        } else if (TextUtils.isEmpty(carType)) {
            ToastUtils.show(AddCarActivity.this, "请选择车型");
        } else if (TextUtils.isEmpty(address)) {
            ToastUtils.show(AddCarActivity.this, "请选择交接地点");
        } else if (TextUtils.isEmpty(etCJH.getText() + "")) {
            ToastUtils.show(AddCarActivity.this, "请输入车架号");
        } else if (TextUtils.isEmpty(etFDJH.getText() + "")) {
            ToastUtils.show(AddCarActivity.this, "请输入发动机号");
        } else {
            submitCarInfo();
        }
    }

    /**
     * 提交车辆信息
     */
    private void submitCarInfo() {
        // The server is asked about the prefix and plate first; the map is built and saved only
        // from onSuccess, and the result itself is not read.
        httpClient.checkPlateNumber(new ResultSubscriber<Map<String, Object>>(AddCarActivity.this, null) {
            @Override
            public void onSuccess(Map<String, Object> result) {

                // Keys are sent exactly as written; longitude goes to Xcoordinates and latitude to
                // Ycoordinates.
                Map<String,Object> carInfo = new HashMap<>();
                carInfo.put("Lpnumber",licensePlate);
                carInfo.put("Cardtype",carTypeId);
                carInfo.put("Drivingname",driverName);
                carInfo.put("Dnumber",seatCount);
                carInfo.put("Drivernumber",plateNumber);
                carInfo.put("uid",userId);
                carInfo.put("Xcoordinates",longitude);
                carInfo.put("Ycoordinates",latitude);
                carInfo.put("Address",address);
                carInfo.put("city",city);
                carInfo.put("carid",carId);
                carInfo.put("Distinguishnumber",etCJH.getText() + "");
                carInfo.put("Enginenumber",etFDJH.getText() + "");
                // Gson serializes the map into one JSON string, which saveCar sends as the
                // request.
                String data = new Gson().toJson(carInfo);
                saveCar(data);
            }

            @Override
            public void onFinish() {

            }
        }, licensePlate, plateNumber);
    }


    /**
     * 显示座位数选择器
     */
    private void showSeatPicker() {
        KeyboardUtils.hideKeyboard(this);
        // A new picker is built on every tap; only the first column is used, and it stores the
        // full label such as "5座", which is later sent as Dnumber.
        seatPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                seatCount = seatOptions.get(options1);
                tvSeats.setText(seatCount);
            }
        })
                .setSubmitColor(Color.parseColor("#272727"))
                .setCancelColor(Color.parseColor("#272727"))
                .setSubCalSize(15)
                .setContentTextSize(14)
                .build();

        seatPicker.setPicker(seatOptions);
        seatPicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the plate-prefix screen and 1 is the location screen; a cancelled
        // result or null data leaves the previous values unchanged.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK && data != null) {
                licensePlate = data.getStringExtra("num");
                tvNumber.setText(licensePlate);
            }
        }
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                // Missing keys default to 0; doubles become decimal strings, so 30.25 becomes
                // "30.25".
                double lat = bundle.getDouble("lat", 0);
                double lng = bundle.getDouble("lng", 0);
                address = bundle.getString("loc");
                latitude = lat + "";
                longitude = lng + "";
                city = bundle.getString("city");
                tvConnectLoc.setText(address);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes both registrations made in onCreate before the superclass tears the activity
        // down.
        EventBusHelper.getInstance().unregister(this);
        unregisterReceiver(carTypeReceiver);
        super.onDestroy();
    }

    /**
     * Routes taps by view id; an id without a matching case does nothing.
     */
    @OnClick({2131755267, 2131755670, 2131755672, 2131755677, 2131755816, 2131755275, 2131755674})
    public void onViewClicked(View view) {
        Intent i;
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.btn_confirm:
                validateAndSubmit();
                break;
            case R.id.tv_number:
                i = new Intent(AddCarActivity.this, SelDriveNumActivity.class);
                startActivityForResult(i, 0);
                break;
            case R.id.ll_car_size:
                i = new Intent(AddCarActivity.this, SelCarBrandActivity.class);
                startActivity(i);
                break;
            case R.id.ll_seats:
                showSeatPicker();
                break;
            case R.id.ll_connect_loc:
                i = new Intent(AddCarActivity.this, SendCarLocationActivity.class);
                // The current coordinates are passed along, and they are "0"/"0" until a location
                // has been picked.
                i.putExtra("needLocation", true);
                i.putExtra("lon", longitude);
                i.putExtra("lat", latitude);
                startActivityForResult(i, 1);
                break;
        }
    }

}

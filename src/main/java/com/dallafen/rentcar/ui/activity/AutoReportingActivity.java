/*
 * Lets a user report an incident for an order and a car. The order and car ids come from the
 * launching intent, and SendCarLocationActivity supplies the incident place. The picker returns
 * coordinates and an address, which stay in fields and in the location label until submit. Submit
 * checks the phone format and a non-empty location, calls RentCarApi.autoReport, and on success
 * shows a toast and closes the screen.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class AutoReportingActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_phone)
    AutoLinearLayout llPhone;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.ll_loc)
    AutoLinearLayout llLoc;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * initView replaces both ids with the intent extras; getStringExtra returns null when the
     * caller supplied none.
     */
    private String orderId = "";
    private String carId = "";
    /**
     * Both coordinates stay 0.0 until a place is picked, and the picker receives them as its
     * starting point.
     */
    private double longitude = 0.0;
    private double latitude = 0.0;
    private RentCarApi apiService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_reporting);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("自动报案");
        StatusBarUtils.setStatusBar(this);

        orderId = getIntent().getStringExtra("orderId");
        carId = getIntent().getStringExtra("carId");

        apiService = new RentCarApi(this);
    }

    private void submitReport() {
        // Coordinates are sent as decimal strings, so 0.0 becomes "0.0"; the address is whatever
        // the location label shows.
        apiService.autoReport(new ResultSubscriber<Map<String, Object>>(this, null) {

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> s) {
                Toast.makeText(AutoReportingActivity.this, "已报案", Toast.LENGTH_SHORT).show();
                AutoReportingActivity.this.finish();
            }
        },
        SpUtils.get(AutoReportingActivity.this, "user_id", "") + "",
        orderId,
        carId,
        tvLoc.getText() + "",
        longitude + "",
        latitude + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 pairs with the picker launch in onViewClicked; missing lat or lng extras
        // fall back to 0.
        if(requestCode == 1 && resultCode == RESULT_OK) {
            Bundle extras = data.getExtras(); //得到传过来的bundle
            double lat = extras.getDouble("lat", 0); // 纬度
            double lng = extras.getDouble("lng", 0); // 经度
            String loc = extras.getString("loc"); // 选择的地址

            latitude = lat;
            longitude = lng;
            tvLoc.setText(loc);
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_loc, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_loc:
                Intent intent = new Intent(AutoReportingActivity.this, SendCarLocationActivity.class);
                // These extras tell the picker to locate the user, set its title, and pass the
                // currently chosen coordinates as strings.
                intent.putExtra("needLocation", true);
                intent.putExtra("title", "出险地点");
                intent.putExtra("lon", longitude + "");
                intent.putExtra("lat", latitude + "");
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_submit:
                // The phone format is checked before the location, and the first failing check
                // shows its toast and stops the submit.
                if(!IdCardValidator.isMobile(etPhone.getText() + "")) {
                    Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                } else if(tvLoc.getText().length() == 0) {
                    Toast.makeText(this, "请选择出险地点", Toast.LENGTH_SHORT).show();
                } else {
                    submitReport();
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a car's delivery settings on two tabs: one holds the default address and the delivery time
 * window, the other a send-car service switch. Each time the screen resumes it fetches the
 * delivery settings and the send-car state for the carId from the starting Intent. It fills the
 * labels and the shared deliveryTime map from those results. Clicking the address row opens
 * SendCarLocationActivity with the stored coordinates. Clicking the time row opens
 * SetDeliveryTimeActivity with deliveryTime, and a result with code 2 for request 1 replaces the
 * map and its label. The switch image keeps its state as a "0"/"1" view tag, which
 * toggleSendCarServe reads before sending the opposite value.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class GetCarAddressActivity extends AppCompatActivity {

    @BindView(R.id.get_car_address_delivery_manage_flag)
    TextView mManageFlag;
    @BindView(R.id.get_car_address_send_car_serve_flag)
    TextView mSendCarServeFlag;
    @BindView(R.id.get_car_address_default_address_text)
    TextView mDefaultAddressText;
    @BindView(R.id.get_car_address_set_time_text)
    TextView mSetTimeText;
    @BindView(R.id.get_car_address_delivery_manage_layout_2)
    LinearLayout mDeliveryManageLayout;
    @BindView(R.id.get_car_address_send_car_serve_img)
    ImageView mSendCarServeImg;
    @BindView(R.id.get_car_address_send_car_serve_layout_2)
    LinearLayout mSendCarServeLayout;
    @BindView(R.id.get_car_address_delivery_manage_text)
    TextView mDeliveryManageText;
    @BindView(R.id.get_car_address_send_car_serve_text)
    TextView mSendCarServeText;

    /**
     * Time window handed to SetDeliveryTimeActivity as a Serializable extra. loadDeliveryInfo
     * fills it when either day flag is not "0" and clears it when both are "0"; onActivityResult
     * swaps it for the returned map.
     */
    private Map<String, Object> deliveryTime=new HashMap<>();
    /**
     * Built by concatenating server values onto "", so a missing key ends up as the text "null"
     * rather than null; stays empty until the first successful load.
     */
    private String latitude="";
    private String longitude="";
    private String defaultAddress="";
    private RentCarApi carService;
    /**
     * Null when the Intent lacks the extra; it is passed to every API call and to both child
     * screens.
     */
    private String carId="";
    private String deliveryStart="";
    private String deliveryEnd="";
    /**
     * Day flags compared against "0" and "1" to choose the time label and to decide whether
     * deliveryTime is filled.
     */
    private String IsWorkingDay="";
    private String IsWeekend="";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_get_car_address);
        // Must follow setContentView so the bound views exist; the _ViewBinding class assigns the
        // annotated fields and click handlers.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, -1);
        StatusBarUtils.setLightMode(this);
        // Creates carService here, because onResume runs after onCreate and the loaders there
        // depend on it.
        initData();
    }

    private void initData(){
        carId=getIntent().getStringExtra("carId");
        carService=new RentCarApi(GetCarAddressActivity.this);
    }

    @OnClick({R.id.get_car_address_back, R.id.get_car_address_delivery_manage_layout, R.id.get_car_address_send_car_serve_layout, R
            .id.get_car_address_default_address_layout, R.id.get_car_address_set_time_layout,R.id.get_car_address_send_car_serve_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_car_address_back:
                finish();
                break;
            // Tab switch: shows the delivery flag and panel, hides the send-car ones, and makes
            // the active tab's text red and the other black; the next case mirrors this.
            case R.id.get_car_address_delivery_manage_layout:
                mManageFlag.setVisibility(View.VISIBLE);
                mDeliveryManageLayout.setVisibility(View.VISIBLE);
                mSendCarServeFlag.setVisibility(View.GONE);
                mSendCarServeLayout.setVisibility(View.GONE);
                mDeliveryManageText.setTextColor(getResources().getColor(R.color.red));
                mSendCarServeText.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.get_car_address_send_car_serve_layout:
                mManageFlag.setVisibility(View.GONE);
                mDeliveryManageLayout.setVisibility(View.GONE);
                mSendCarServeFlag.setVisibility(View.VISIBLE);
                mSendCarServeLayout.setVisibility(View.VISIBLE);
                mDeliveryManageText.setTextColor(getResources().getColor(R.color.black));
                mSendCarServeText.setTextColor(getResources().getColor(R.color.red));
                break;
            case R.id.get_car_address_default_address_layout:
                // Passes needLocation false plus the coordinates from the last successful
                // loadDeliveryInfo, or empty strings if none has arrived yet.
                Intent intent_1 = new Intent(GetCarAddressActivity.this, SendCarLocationActivity.class);
                intent_1.putExtra("needLocation",false);
                intent_1.putExtra("carId",carId);
                intent_1.putExtra("lon",longitude);
                intent_1.putExtra("lat",latitude);
                startActivity(intent_1);
                break;
            case R.id.get_car_address_set_time_layout:
                Intent intent=new Intent(GetCarAddressActivity.this,SetDeliveryTimeActivity.class);
                intent.putExtra("time", (Serializable) deliveryTime);
                intent.putExtra("carId",carId);
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(intent,1);
                break;
            case R.id.get_car_address_send_car_serve_img:
                toggleSendCarServe();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the foreground, including after the child
        // screens close, so both values are refetched then.
        loadDeliveryInfo();
        loadSendCarServe();
    }

    private void loadDeliveryInfo(){
       carService.getDeliverySetting(new ResultSubscriber<Map<String, Object>>(GetCarAddressActivity.this,mSetTimeText) {
            @Override
            public void onSuccess(Map<String, Object> mapObservable) {
                latitude=""+mapObservable.get("Ycoordinates");
                longitude=""+mapObservable.get("Xcoordinates");
                mDefaultAddressText.setText(""+mapObservable.get("address"));
                deliveryStart=""+mapObservable.get("DeliveryStart");
                deliveryEnd=""+mapObservable.get("DeliveryEnd");

                IsWorkingDay=""+mapObservable.get("IsWorkingDay");
                IsWeekend=""+mapObservable.get("IsWeekend");
                // Both flags "0" gives the unrestricted label, and both "1" gives workdays and
                // weekend. Otherwise a single "1" picks its own label: IsWorkingDay "1", IsWeekend
                // "0", start "08:00", end "18:00" gives "工作日(08:00-18:00)". If neither flag is
                // "1", the label is left unchanged.
                if(IsWorkingDay.equals("0")&&IsWeekend.equals("0")){
                    mSetTimeText.setText("无限制");
                }else if(IsWorkingDay.equals("1")&&IsWeekend.equals("1")){
                    mSetTimeText.setText("工作日&周末"+"("+deliveryStart+"-"+deliveryEnd+")");
                }else {
                    if(IsWorkingDay.equals("1")){
                        mSetTimeText.setText("工作日"+"("+deliveryStart+"-"+deliveryEnd+")");
                    }
                    if(IsWeekend.equals("1")){
                        mSetTimeText.setText("周末"+"("+deliveryStart+"-"+deliveryEnd+")");
                    }
                }

                // Index values are the hour number: "08:00" becomes "08" and then 8, and "18:00"
                // becomes 18. The strings must therefore be whole hours in that form for parseInt
                // to succeed. timeText is read after the label is set, so it matches the label on
                // screen.
                if(!IsWorkingDay.equals("0")||!IsWeekend.equals("0")){
                    deliveryTime.put("startTimeIndex",Integer.parseInt(deliveryStart.replace(":00","")));
                    deliveryTime.put("startTime", deliveryStart);
                    deliveryTime.put("endTimeIndex",Integer.parseInt(deliveryEnd.replace(":00","")));
                    deliveryTime.put("endTime", deliveryEnd);
                    deliveryTime.put("isWorkDay",IsWorkingDay);
                    deliveryTime.put("isWeekDay",IsWeekend);
                    deliveryTime.put("timeText",""+mSetTimeText.getText());
                }else {
                    // Both flags "0" leaves an empty map, which SetDeliveryTimeActivity receives
                    // and onActivityResult also reads as unrestricted.
                    deliveryTime.clear();
                }
            }

            @Override
            public void onFinish() {

            }
        },carId);
    }


    private void loadSendCarServe(){
        carService.getSendCarState(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Map<String, Object> stringObjectMap) {
                // Only a "success" message updates the switch; other messages and onError leave
                // the image and tag as they were.
                switch (""+stringObjectMap.get("msg")){
                    case "success":
                        // IssendCar "0" sets tag "0" with the mr image; any other value, including
                        // a missing one, sets tag "1" with the xz image.
                        if((""+stringObjectMap.get("IssendCar")).equals("0")){
                            mSendCarServeImg.setTag("0");
                            mSendCarServeImg.setImageDrawable(getResources().getDrawable(R.mipmap.mr));
                        }else {
                            mSendCarServeImg.setTag("1");
                            mSendCarServeImg.setImageDrawable(getResources().getDrawable(R.mipmap.xz));
                        }
                        break;
                    default:
                        break;
                }
            }
        },carId);
    }

    private void toggleSendCarServe(){
        String status;
        // Sends the opposite of the current tag. A tag never set reads as "null", which is not
        // "0", so status "0" is sent.
        if((""+mSendCarServeImg.getTag()).equals("0")){
            status="1";
        }else {
            status="0";
        }
        carService.setSendCarState(new ResultSubscriber<Map<String, Object>>(GetCarAddressActivity.this,mSendCarServeImg) {
            @Override
            public void onSuccess(Map<String, Object> mapObservable) {
                // On success the tag and image are flipped locally instead of refetching the
                // state; on failure they stay as they were.
                if((""+mSendCarServeImg.getTag()).equals("0")){
                    mSendCarServeImg.setTag("1");
                    mSendCarServeImg.setImageDrawable(getResources().getDrawable(R.mipmap.xz));
                }else {
                    mSendCarServeImg.setTag("0");
                    mSendCarServeImg.setImageDrawable(getResources().getDrawable(R.mipmap.mr));
                }
            }

            @Override
            public void onFinish() {

            }
        },carId,status);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code, for example leaving the child screen without result 2,
        // keeps the current map and label.
        if(requestCode==1&&resultCode==2){
            // The clear acts on the old map before the field is pointed at the one from the
            // returned Intent.
            deliveryTime.clear();
            deliveryTime = (Map<String, Object>) data.getSerializableExtra("time");
            Log.e("dsd", deliveryTime.toString());
            // An empty returned map shows the unrestricted label; otherwise the child's timeText
            // is displayed as sent.
            if(deliveryTime.size()==0){
                mSetTimeText.setText("无限制");
            }else {
                mSetTimeText.setText(""+deliveryTime.get("timeText"));
            }
        }
    }


}

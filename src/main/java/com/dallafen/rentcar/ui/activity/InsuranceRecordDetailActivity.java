/*
 * Shows one insurance claim record. onCreate binds the views, setupViews prepares two
 * RecyclerViews and the API client, and loadDetail requests the record whose id came in the
 * launching intent. The state list starts empty and is filled by the response, while the second
 * list is filled at setup from a JSON string resource. The response also supplies the photo flag
 * and the commissioner phone number, which the click handler uses to open the photo screen or a
 * call dialog; onActivityResult can turn the photo flag on.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.InsuranceRecordDetailList2Adapter;
import com.dallafen.rentcar.adapter.InsuranceRecordDetailListAdapter;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.utils.CallUtils;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InsuranceRecordDetailActivity extends AppCompatActivity {

    @BindView(R.id.insurance_record_detail_id)
    TextView mId;
    @BindView(R.id.insurance_record_detail_img)
    ImageView mImg;
    @BindView(R.id.insurance_record_detail_name)
    TextView mName;
    @BindView(R.id.insurance_record_detail_number)
    TextView mNumber;
    @BindView(R.id.insurance_record_detail_time)
    TextView mTime;
    @BindView(R.id.insurance_record_detail_state)
    TextView mState;
    @BindView(R.id.insurance_record_detail_list)
    RecyclerView mList;
    @BindView(R.id.insurance_record_detail_money)
    TextView mMoney;
    @BindView(R.id.insurance_record_detail_list_2)
    RecyclerView mList2;

    private RentCarApi api;

    private String recordId = "";
    /**
     * Empty until the detail response arrives, so a phone tap before then hands the empty string
     * to the call dialog.
     */
    private String commissionerTel = "";
    /**
     * The same list instance is given to stateAdapter, so appending to it and notifying the
     * adapter is how the response reaches the screen; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<Map<String, Object>> stateRecords;
    private InsuranceRecordDetailListAdapter stateAdapter;
    private List<Map<String, Object>> detailRecords;
    private InsuranceRecordDetailList2Adapter detailAdapter;

    private void setupViews() {
        // The "id" extra is sent with the detail request and passed on to the photo screen.
        recordId = getIntent().getStringExtra("id");
        String dataString = getResources().getString(R.string.test_insurance_data_2);
        Gson gson = new Gson();
        stateRecords = new ArrayList<>();
        stateAdapter = new InsuranceRecordDetailListAdapter(this, stateRecords);
        LinearLayoutManager lm1 = new LinearLayoutManager(this);
        mList.setLayoutManager(lm1);
        mList.setAdapter(stateAdapter);
        mList.setNestedScrollingEnabled(false);

        // The anonymous TypeToken subclass keeps the generic List<Map<String, Object>> type at
        // runtime, which a plain List.class could not express to Gson.
        detailRecords = gson.fromJson(dataString, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        detailAdapter = new InsuranceRecordDetailList2Adapter(this, detailRecords);
        LinearLayoutManager lm2 = new LinearLayoutManager(this);
        mList2.setLayoutManager(lm2);
        mList2.setAdapter(detailAdapter);
        mList2.setNestedScrollingEnabled(false);

        // Created last, but loadDetail calls it, so setupViews must run first.
        api = new RentCarApi(this);
    }

    private void loadDetail() {
        api.getInsuranceRecordDetail(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                // The "statetime" entry is treated as a list of maps, appended to the shared list,
                // and then the adapter is told to redraw.
                stateRecords.addAll((List<Map<String, Object>>) data.get("statetime"));
                stateAdapter.notifyDataSetChanged();

                mId.setText("" + data.get("id"));
                Glide.with(InsuranceRecordDetailActivity.this).load("" + data.get("carimage"))
                        .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(mImg);
                mName.setText("" + data.get("carname"));
                mNumber.setText("" + data.get("carnumber"));
                // Kept for the photo tap: the value "1" means a photo already exists.
                hasPhoto = data.get("Isphoto").equals("1");
                // A state of "4" shows 已结案 (closed) in black; any other value, e.g. "2", shows 进行中
                // (in progress) in red.
                if (!("" + data.get("state")).equals("4")) {
                    mState.setText("进行中");
                    mState.setTextColor(getResources().getColor(R.color.red));
                } else {
                    mState.setText("已结案");
                    mState.setTextColor(getResources().getColor(R.color.black));
                }
                mTime.setText("" + data.get("addtime"));
                // An empty amount is shown as ￥0.00; otherwise the text is used as is, e.g.
                // "350.5" becomes ￥350.5.
                mMoney.setText("￥" + ((("" + data.get("moneys")).length() == 0) ? "0.00" : ("" + data.get("moneys"))));
                commissionerTel = "" + data.get("CommissionerTel");
            }

            @Override
            public void onFinish() {

            }
        }, recordId);
    }

    private boolean hasPhoto;

    @OnClick({R.id.insurance_record_detail_back, R.id.insurance_record_detail_phone_layout, R.id.insurance_record_detail_photo_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.insurance_record_detail_back:
                finish();
                break;
            case R.id.insurance_record_detail_photo_layout:
                // Passes the current photo flag, which is still false if the response has not
                // arrived.
                InsurancePhotoActivity.startForResult(InsuranceRecordDetailActivity.this, recordId, hasPhoto);
                break;
            case R.id.insurance_record_detail_phone_layout:
                CallUtils.showCallDialogWithNumber(this, commissionerTel);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK marks the record as having a photo, so the next photo tap
        // passes true without reloading the detail.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            hasPhoto = true;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy; the two EventBusHelper calls must stay paired.
        EventBusHelper.getInstance().addActivity(this);
        setContentView(R.layout.activity_insurance_record_detail);
        // Binding must come before setupViews and loadDetail, which use the bound lists and text
        // views.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, 0xFFFFFFFF);
        StatusBarUtils.setLightMode(this);
        setupViews();
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().removeActivity(this);
        super.onDestroy();
    }
}

/*
 * Shows the rider list of reasons for cancelling a shuttle order and submits the chosen one.
 * onCreate binds the views, then initViews parses two JSON arrays from string resources into an
 * initial and an extra reason list, passes the initial list to the adapter and builds the API
 * client. The adapter's listener records the picked reason and can append the extras to the
 * visible list; commit sends user id, order id and reason, and success closes the screen.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.ShuttleCancelReasonListAdapter;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.List;
import java.util.Map;

public class ShuttleCancelRiderReasonActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.shuttle_cancel_list)
    RecyclerView mList;
    @BindView(R.id.shuttle_cancel_commit)
    Button mCommit;

    /**
     * Filled from string resources in initViews; riderReasons is the list given to the adapter,
     * and onMoreClick extends it before notifying the adapter.
     */
    private List<Map<String, Object>> extraReasons;
    private List<Map<String, Object>> riderReasons;
    private ShuttleCancelReasonListAdapter reasonAdapter;
    /**
     * Empty until onReasonSelected fires, and the commit handler sends nothing while it stays
     * empty.
     */
    private String selectedReason = "";
    private String orderId = "";
    private RentCarApi requestClient;

    /**
     * Needs the bound views, so it runs only after ButterKnife.bind in onCreate.
     */
    private void initViews() {
        mTitle.setText("取消原因");
        Intent intent = getIntent();
        orderId = "" + intent.getStringExtra("orderId");

        String reasons = getResources().getString(R.string.shuttle_cancel_reason_list_1);
        String extraList = getResources().getString(R.string.shuttle_cancel_reason_list_2);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List of Map type at runtime, letting Gson
        // return one map per JSON object.
        riderReasons = gson.fromJson(reasons, new TypeToken<List<Map<String, Object>>>(){}.getType());
        extraReasons = gson.fromJson(extraList, new TypeToken<List<Map<String, Object>>>(){}.getType());
        this.reasonAdapter = new ShuttleCancelReasonListAdapter(this, riderReasons);
        reasonAdapter.setListener(new ShuttleCancelReasonListAdapter.OnCancelReasonListener() {
            @Override
            public void onReasonSelected(String reason) {
                ShuttleCancelRiderReasonActivity.this.selectedReason = reason;
                // The changed background shows the commit button as active once a reason is
                // chosen.
                mCommit.setBackground(getResources().getDrawable(R.drawable.mine_btn_border_1));
            }

            @Override
            public void onMoreClick() {
                // Extra reasons go after the initial ones and the whole list redraws; 5 initial
                // and 2 extra rows, for example, become 7.
                ShuttleCancelRiderReasonActivity.this.riderReasons.addAll(ShuttleCancelRiderReasonActivity.this.extraReasons);
                ShuttleCancelRiderReasonActivity.this.reasonAdapter.notifyDataSetChanged();
            }
        });
        LinearLayoutManager llmanager = new LinearLayoutManager(this);
        mList.setLayoutManager(llmanager);
        mList.setAdapter(reasonAdapter);
        // Created last; submitCancel depends on it, and commit cannot be tapped before onCreate
        // reaches here.
        requestClient = new RentCarApi(this);
    }

    /**
     * Sends user id, orderId and selectedReason; the activity closes only from the success
     * callback written here.
     */
    private void submitCancel() {
        requestClient.submitCancelReason(new ResultSubscriber<Map<String,Object>>(this, null) {
            @Override
            public void onSuccess(Map<String,Object> res) {
                ShuttleCancelRiderReasonActivity.this.finish();
            }

            @Override
            public void onFinish() {

            }
        }, "" + SpUtils.get(this, "user_id", ""), orderId, selectedReason);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so registration lasts as long as the activity.
        EventBusHelper.getInstance().register(this);

        setContentView(R.layout.activity_shuttle_cancel_reason);
        // Must precede initViews, which reads the bound fields.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightStatusBar(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.shuttle_cancel_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.shuttle_cancel_commit:
                // A tap on commit before any reason is chosen sends nothing, since selectedReason
                // is still empty.
                if (selectedReason.length() > 0) {
                    submitCancel();
                }
                break;
        }
    }
}

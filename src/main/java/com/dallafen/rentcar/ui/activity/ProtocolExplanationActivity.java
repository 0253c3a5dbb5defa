/*
 * Shows a list of agreement topics and opens each one in WenanActivity. Clicks on back and the
 * three topic rows go to onViewClicked: back finishes the screen, and each row starts
 * WenanActivity with its own Chinese title under the "state" extra.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ProtocolExplanationActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_safe_plan)
    AutoRelativeLayout rlSafePlan;
    @BindView(R.id.rl_use_car_manual)
    AutoRelativeLayout rlUseCarManual;
    @BindView(R.id.rl_get_return_car)
    AutoRelativeLayout rlGetReturnCar;

    private void initView() {
        tvTitle.setText("协议说明");
        // Runs after ButterKnife.bind in onCreate, since tvTitle must already be bound.
        StatusBarUtils.setStatusBar(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_explanation);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.ll_back, R.id.rl_safe_plan, R.id.rl_use_car_manual, R.id.rl_get_return_car})
    public void onViewClicked(View view) {
        // One Intent is built before the switch and given a different "state" value in each topic
        // case, so the three rows differ only in that extra.
        Intent intent = new Intent(this, WenanActivity.class);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_safe_plan:
                // The value under "state" is the text WenanActivity receives, so changing one of
                // these strings changes what that activity gets.
                intent.putExtra("state", "保险方案");
                startActivity(intent);
                break;
            case R.id.rl_use_car_manual:
                intent.putExtra("state", "用车指南");
                startActivity(intent);
                break;
            case R.id.rl_get_return_car:
                intent.putExtra("state", "取、还车注意事项");
                startActivity(intent);
                break;
        }
    }
}

/*
 * Shows a menu of further-information entries and opens a separate screen for each entry that has
 * a case. All clicks go through onViewClicked and are told apart by view id. carId is read from
 * the intent in initViews and passed on only to RegulationsZoneActivity.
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

public class ElseInfoActivity extends BaseActivity {

    /**
     * Filled from the "carId" extra in initViews, and null if the launching intent lacks it.
     */
    private String carId = "";

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_server_center)
    AutoRelativeLayout rlServerCenter;
    @BindView(R.id.rl_protocol_explanation)
    AutoRelativeLayout rlProtocolExplanation;
    @BindView(R.id.rl_regularfee_rule)
    AutoRelativeLayout rlRegularfeeRule;
    @BindView(R.id.rl_regulation_part)
    AutoRelativeLayout rlRegulationPart;
    @BindView(R.id.rl_safety)
    AutoRelativeLayout rlSafety;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_else_info);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        tvTitle.setText("其他信息");
        StatusBarUtils.setLightMode(this);

        carId = getIntent().getStringExtra("carId");
    }

    @OnClick({R.id.ll_back, R.id.rl_server_center, R.id.rl_protocol_explanation, R.id.rl_regularfee_rule, R.id.rl_regulation_part, R.id.rl_safety})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_server_center:
                startActivity(new Intent(ElseInfoActivity.this, ServiceCenterActivity.class));
                break;
            case R.id.rl_protocol_explanation:
                startActivity(new Intent(ElseInfoActivity.this, ProtocolExplanationActivity.class));
                break;
            case R.id.rl_regularfee_rule:
                // WenanActivity receives a "state" extra with this label. The penalty-rule entry
                // is the only one that passes it.
                Intent intent = new Intent(ElseInfoActivity.this, WenanActivity.class);
                intent.putExtra("state", "违约金规则");
                startActivity(intent);
                break;
            case R.id.rl_regulation_part:
                // The regulations screen is the only target that is given carId.
                Intent it = new Intent(ElseInfoActivity.this, RegulationsZoneActivity.class);
                it.putExtra("carId", carId);
                startActivity(it);
                break;
        }
    }
}

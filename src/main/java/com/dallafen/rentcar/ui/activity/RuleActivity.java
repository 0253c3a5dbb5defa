/*
 * Shows a static rules screen. It binds the title and back views, sets the title text and status
 * bar, and closes when back is tapped.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

public class RuleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;

    private void initView(){
        // The title text is set in code rather than in the shared layout.
        tvTitle.setText("规则说明");

        StatusBarUtils.initStatusBar(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * A tap on the back layout only finishes the activity.
     */
    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}

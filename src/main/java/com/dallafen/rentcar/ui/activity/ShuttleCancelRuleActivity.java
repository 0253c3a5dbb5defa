/*
 * Shows the cancellation-rule screen: onCreate sets the layout, binds the title, colors the status
 * bar and sets the title text, and the back button closes the activity.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

public class ShuttleCancelRuleActivity extends AppCompatActivity {

    @BindView(R.id.tv_title)
    TextView mTitle;

    private void initTitle() {
        mTitle.setText("取消规则");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        EventBusHelper.getInstance().register(this);

        setContentView(R.layout.activity_shuttle_cancel_rule);
        // Must come before initTitle, which writes to the bound mTitle.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightStatusBar(this);
        initTitle();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Takes no View because back is its only click source.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        this.finish();
    }
}

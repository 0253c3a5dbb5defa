/*
 * Displays a text page chosen by the "state" intent extra. The extra becomes the title, and for
 * four known labels it also selects the matching string resource as the body.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

public class WenanActivity extends BaseActivity {

    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_content) TextView tvContent;

    private String state = "";

    private void setupContent() {
        state = getIntent().getStringExtra("state");
        LogUtils.info("jc", "state:" + state);
        // TextUtils.isEmpty also treats a null extra as empty, so with no label both views keep
        // the text from the layout.
        if (!TextUtils.isEmpty(state)) {
            tvTitle.setText(state);
            // A label that matches none of these still sets the title but leaves the content view
            // unchanged.
            if (state.equals("违约金规则")) {
                tvContent.setText(R.string.regularfee_rule);
            } else if (state.equals("取、还车注意事项")) {
                tvContent.setText(R.string.get_return_car);
            } else if (state.equals("保险方案")) {
                tvContent.setText(R.string.safe_plan);
            } else if (state.equals("用车指南")) {
                tvContent.setText(R.string.use_car_manual);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenan);
        ButterKnife.bind(this);
        //把状态栏设置成透明
        StatusBarUtils.setTransparent(this);
        // setupContent runs after bind because it writes to the bound text views.
        setupContent();
    }

    @OnClick(R.id.ll_back) public void onViewClicked() {
        finish();
    }
}

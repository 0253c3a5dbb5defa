/*
 * Shows the car owner's score screen. It binds the score number view, colors the status bar red,
 * and handles clicks on the back button, the regular layout and the statistics layout. It is
 * registered with the EventBusHelper singleton from onCreate until onDestroy.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

public class CarOwnerScoreActivity extends AppCompatActivity {
    @BindView(R.id.car_owner_score_number)
    TextView mNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Matches the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_car_owner_score);
        ButterKnife.bind(this);

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.red));
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.car_owner_score_back, R.id.car_owner_score_regular_layout
            , R.id.car_owner_score_statistics_layout})
    public void onViewClicked(View view) {
        // Back closes the screen and the statistics layout opens ScoreCountActivity. The regular
        // layout is bound, but its case does nothing.
        switch (view.getId()) {
            case R.id.car_owner_score_back:
                finish();
                break;
            case R.id.car_owner_score_regular_layout:
                break;
            case R.id.car_owner_score_statistics_layout:
                startActivity(new Intent(this, ScoreCountActivity.class));
                break;
            default:
                break;
        }
    }
}

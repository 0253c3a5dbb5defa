/*
 * Shows a credit score passed in the "score" intent extra, together with a five-row table of score
 * bands. loadScoreLevels parses the score and hands it to ZhiMaView. It then builds one map per
 * band with content, score, state and check entries, marks the bands according to the score, and
 * passes the list to ZhiMaLineView. onCreate must bind the views before loadScoreLevels runs. The
 * EventBusHelper registration in onCreate is paired with unregistration in onDestroy.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.ZhiMaView;
import com.dallafen.rentcar.widget.status.ZhiMaLineView;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiMaActivity extends AppCompatActivity {

    @BindView(R.id.zhima_view)  ZhiMaView mZhima;
    @BindView(R.id.zhima_line)  ZhiMaLineView mZhimaLine;

    private String score = "0";

    private void loadScoreLevels() {
        // The extra replaces the "0" default; a missing or non-numeric value makes
        // Integer.parseInt below throw NumberFormatException.
        score = getIntent().getStringExtra("score");

        mZhima.setSesameValues(Integer.parseInt(score));

        // Each map describes one band: "content" is its label, "score" is the deposit reduction
        // shown for it, "state" holds one of two status strings, and "check" is a boolean stored
        // as text.
        List<Map<String, Object>> data = new ArrayList<>();

        Map<String, Object> map50 = new HashMap<>();
        map50.put("content","800以上减免车辆押金");
        map50.put("score", "95%");
        map50.put("state", "未认证");
        map50.put("check", "false");
        Map<String, Object> map54 = new HashMap<>();
        map54.put("content","750-799减免车辆押金");
        map54.put("score", "85%");
        map54.put("state", "未认证");
        map54.put("check", "false");
        Map<String, Object> map45 = new HashMap<>();
        map45.put("content","700-749减免车辆押金");
        map45.put("score", "75%");
        map45.put("state", "未认证");
        map45.put("check", "false");
        Map<String, Object> map33 = new HashMap<>();
        map33.put("content","650-699减免车辆押金");
        map33.put("score","50%");
        map33.put("state", "未认证");
        map33.put("check", "false");
        Map<String, Object> map26 = new HashMap<>();
        map26.put("content","650以下减免车辆押金");
        map26.put("score", "不减免");
        map26.put("state", "未认证");
        map26.put("check", "false");

        // Every band starts with the first status string and "false". The branches below give each
        // band at or below the score the second status string, and set "check" to "true" only on
        // the band that contains the score. For a score of 720 the 700–749 branch runs: map26,
        // map33 and map45 get the second string, and only map45 is checked.
        int credit = Integer.parseInt(score);
        if (credit < 650) {
            map26.put("state", "已认证");
            map26.put("check", "true");
        } else if (credit >= 650 && credit < 700) {
            map26.put("state", "已认证");
            map26.put("check", "false");
            map33.put("state", "已认证");
            map33.put("check", "true");
        } else if (credit >= 700 && credit < 750) {
            map26.put("state", "已认证");
            map26.put("check", "false");
            map33.put("state", "已认证");
            map33.put("check", "false");
            map45.put("state", "已认证");
            map45.put("check", "true");
        } else if (credit >= 750 && credit < 800) {
            map26.put("state", "已认证");
            map26.put("check", "false");
            map33.put("state", "已认证");
            map33.put("check", "false");
            map45.put("state", "已认证");
            map45.put("check", "false");
            map54.put("state", "已认证");
            map54.put("check", "true");
        } else if (credit >= 700) {
            map26.put("state", "已认证");
            map26.put("check", "false");
            map33.put("state", "已认证");
            map33.put("check", "false");
            map45.put("state", "已认证");
            map45.put("check", "false");
            map54.put("state", "已认证");
            map54.put("check", "false");
            map50.put("state", "已认证");
            map50.put("check", "true");
        }

        // Rows are added from the highest band to the lowest, so with a score of 720 the checked
        // row is the third one.
        data.add(map50);
        data.add(map54);
        data.add(map45);
        data.add(map33);
        data.add(map26);
        mZhimaLine.setData(data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_zhima_score);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.parseColor("#03b776"));
        loadScoreLevels();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * The binding wires only the back control to this method, so the default case is not reached
     * through it.
     */
    @OnClick({R.id.zhima_back}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhima_back:
                finish();
                break;
            default:
                break;
        }
    }
}

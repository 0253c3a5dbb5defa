/*
 * Shows the message centre: a title bar, the newest system message stored in preferences, and a
 * badge for unread system messages. Tapping the system message row hides the badge, clears the
 * stored flag and opens SystemMsgActivity; the back control finishes the screen.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;

public class MsgCenterActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_system_msg)
    TextView tvSystemMsgTitle;
    @BindView(R.id.tv_system_msg_time)
    TextView tvSystemMsgTime;
    @BindView(R.id.tv_system_msg_content)
    TextView tvSystemMsgContent;
    @BindView(R.id.ll_system_msg)
    AutoLinearLayout llSystemMsg;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_new_system_msg)
    ImageView ivNewSystemMsg;



    private String sysMsgTitle = "";
    private String sysMsgContent = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        ButterKnife.bind(this);
        initTitleBar();
        loadSystemMsg();
    }

    private void initTitleBar() {
        StatusBarUtils.setLightMode(this);
        tvTitle.setText("消息中心");
    }

    private void loadSystemMsg() {
        // The badge is shown only when the stored flag is true; the click handler clears that
        // flag.
        if ((Boolean)SpUtils.get(this,"has_new_sys_msg",false)){
            ivNewSystemMsg.setVisibility(View.VISIBLE);
        }

        // sys_msg_size picks the newest message: title, content and time are read from keys ending
        // in that number. Example: size 3 reads sys_msg_title_3; with no size stored, the keys
        // ending in 0 are read.
        int size = (int) SpUtils.get(this, "sys_msg_size",0);
        sysMsgTitle = "" + SpUtils.get(this, "sys_msg_title_" + size, "");
        sysMsgContent = "" + SpUtils.get(this, "sys_msg_content_" + size, "");
        // A missing time defaults to 0L, which formats as the start of the epoch in the device's
        // time zone.
        long time = (long) SpUtils.get(this, "sys_msg_time_" + size, 0L);
        // Pattern gives minute precision; a new formatter is built on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String timeStr = format.format(time);
        tvSystemMsgTime.setText(timeStr);
        tvSystemMsgTitle.setText(sysMsgTitle);
        tvSystemMsgContent.setText(sysMsgContent);
    }


    @OnClick({R.id.ll_back, R.id.ll_system_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_system_msg:
                // Hiding the badge and clearing the flag together keeps the badge off the next
                // time this screen opens.
                ivNewSystemMsg.setVisibility(View.GONE);
                startActivity(new Intent(this,SystemMsgActivity.class));
                SpUtils.put(this,"has_new_sys_msg",false);
                break;
        }
    }
}

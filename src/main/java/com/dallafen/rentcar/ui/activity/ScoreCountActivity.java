/*
 * Sets up a score list screen. It registers with EventBusHelper for the activity's lifetime and
 * shows a RecyclerView backed by a ScoreCountListAdapter over dataList. The back button closes the
 * screen.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.ScoreCountListAdapter;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScoreCountActivity extends AppCompatActivity {
    @BindView(R.id.score_count_list)
    RecyclerView mList;

    private ScoreCountListAdapter adapter;

    private List<Map<String, Object>> dataList;

    private void initList() {
        dataList = new ArrayList<>();

        // The adapter gets the activity and the same dataList instance that this class holds.
        adapter = new ScoreCountListAdapter(this, dataList);

        LinearLayoutManager manager = new LinearLayoutManager(this);

        mList.setLayoutManager(manager);

        mList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_score_count);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, -1);
        StatusBarUtils.initStatusBar(this);
        initList();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Clicks on the list itself fall through with no action; only the back view finishes the
     * activity.
     */
    @OnClick({R.id.score_count_list, R.id.score_count_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.score_count_list:
                break;
            case R.id.score_count_back:
                finish();
                break;
        }
    }
}

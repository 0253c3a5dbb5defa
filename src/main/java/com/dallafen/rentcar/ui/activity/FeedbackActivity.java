/*
 * Lets a user type feedback and send it. onCreate sets the layout, binds views, tints the status
 * bar white in light mode and creates the API client. onViewClicked either closes the screen or,
 * when the text box has content, calls submitFeedback. submitFeedback sends the stored user id and
 * the typed text through addFeedback, and on success shows a toast and finishes. The activity
 * stays registered with the event bus from onCreate until onDestroy.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.Map;

public class FeedbackActivity extends AppCompatActivity {

    @BindView(R.id.feedback_content)
    EditText mContent;
    @BindView(R.id.feedback_commit)
    Button mCommit;

    private RentCarApi apiService;

    private void submitFeedback() {
        ResultSubscriber<Map<String, Object>> subscriber = new ResultSubscriber<Map<String, Object>>(FeedbackActivity.this, mCommit) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                Toast.makeText(FeedbackActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
                FeedbackActivity.this.finish();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        };
        // Both arguments go out as strings. The user id comes from SpUtils under the key user_id
        // with an empty default, and concatenating the Editable yields its current text.
        apiService.addFeedback(subscriber, SpUtils.get(this, "user_id", "") + "", mContent.getText() + "");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_feedback);
        // This must follow setContentView, because binding looks the views up in the content that
        // was just set, and a missing view throws.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initApi();
    }

    private void initApi() {
        apiService = new RentCarApi(this);
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }


    @OnClick({R.id.feedback_back, R.id.feedback_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.feedback_back:
                finish();
                break;
            case R.id.feedback_commit:
                // Only a zero-length field is refused; text made only of spaces has nonzero length
                // and is sent.
                if (mContent.getText().length() == 0) {
                    Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitFeedback();
                break;
        }
    }
}

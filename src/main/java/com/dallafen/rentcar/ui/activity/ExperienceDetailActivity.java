/*
 * Shows one article in a WebView. The id from the "id" extra and the saved user id are sent to
 * getNewsSingle. The reply's title fills the header, and its HTML body is loaded with images
 * stretched to full width. The reply's carid is kept so the go button can open CarDetailActivity
 * for that car. onCreate sets up the WebView before loadExtras starts the request, so the progress
 * bar follows the page load.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.Map;

public class ExperienceDetailActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.webview)
    WebView mWebview;
    private String articleId = "";
    private String userId = "";
    /**
     * Empty until a detail reply arrives; the go button does nothing while it stays empty.
     */
    private String carId = "";

    private void initWebView() {
        StatusBarUtils.setTranslucent(this);

        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden, and nothing here shows it again; lower values only
                // move it.
                if (newProgress == 100) {
                    mProgress.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    private void loadExtras() {
        articleId = getIntent().getStringExtra("id");
        // A missing user id falls back to an empty string.
        userId = SpUtils.get(this, "user_id", "") + "";
        loadDetail();
    }

    private void loadDetail() {
        addSubscription(httpClient.getNewsSingle(articleId, userId), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                showContent();
                // Retry resends the same request with the stored article and user ids.
                loadDetail();
            }

            @Override
            public void onNext(Object o) {
                Map<String, Object> map = ((List<Map<String, Object>>) o).get(0);
                String msg = "" + map.get("msg");
                String describe = "" + map.get("describe");
                switch (msg) {
                    case "success":
                        // Only the first entry of the "date" list is used.
                        Map<String, Object> date = ((List<Map<String, Object>>) map.get("date")).get(0);
                        tvTitle.setText(date.get("title") + "");
                        carId = date.get("carid") + "";
                        String contents = date.get("contents") + "";

                        // Every <img tag gets an inline style, so images fit the column width; for
                        // example <img src='a.png'> becomes <img style='display:block;width:100%;'
                        // src='a.png'>.
                        String html = contents.replace("<img", "<img style='display:block;width:100%;'");
                        // The HTML is loaded as UTF-8 text with an empty base URL and an empty
                        // history URL.
                        mWebview.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
                        break;
                    default:
                        // On a non-success reply only the describe text is shown, and the page
                        // stays blank.
                        ToastUtils.show(ExperienceDetailActivity.this, describe);
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_experience_detail);
        ButterKnife.bind(this);

        initWebView();

        loadExtras();
    }

    @OnClick({R.id.ll_back, R.id.iv_go})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.iv_go:
                // Skips the jump when tapped before a detail reply has set the car id.
                if (carId.length() > 0) {
                    Intent intent = new Intent(this, CarDetailActivity.class);
                    intent.putExtra("id", carId);
                    this.startActivity(intent);
                }
                break;
        }
    }
}

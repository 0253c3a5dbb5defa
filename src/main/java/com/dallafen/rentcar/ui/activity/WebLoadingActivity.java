/*
 * Shows a fixed web page in a WebView, with a progress bar and a close control. onCreate sets the
 * layout, binds the views, styles the status bar and then calls setupWebView. setupWebView sets
 * the title, enables JavaScript and fit-to-screen scaling, starts the load, and attaches the
 * progress and long-press handlers. The activity registers with EventBusHelper in onCreate and
 * unregisters in onDestroy, so those two calls must stay paired.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

public class WebLoadingActivity extends AppCompatActivity {

    @BindView(R.id.web_loading_progress)
    ProgressBar mProgress;
    @BindView(R.id.web_loading_web_view)
    WebView mWebView;

    @BindView(2131757210) TextView mTitle;

    private void setupWebView() {
        mTitle.setText("优惠卷说明");
        WebSettings settings = mWebView.getSettings();
        // Wide viewport plus overview mode let the page lay out at its own declared width and then
        // zoom out so the whole page fits the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true); // 设置支持JS

        mWebView.loadUrl("http://api.example/discountInfo.html");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden and nothing in this activity shows it again; below 100
                // the percentage goes straight into the bar.
                if (newProgress == 100) {
                    mProgress.setVisibility(View.GONE);
                } else {
                    mProgress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView webView = (WebView) v;
                WebView.HitTestResult result = webView.getHitTestResult();
                // Returning true marks the long press as handled, so the WebView does not run its
                // own long-press behaviour such as text selection.
                return true;
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_web_loading);
        // Binding must follow setContentView because it looks the views up in the inflated layout,
        // and setupWebView below depends on the bound fields.
        ButterKnife.bind(this);
        // 设置状态栏颜色
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setTransparent(this);
        setupWebView();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Closes this activity, so the screen beneath it on the back stack shows again.
     */
    @OnClick(2131757209) public void onViewClicked() {
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

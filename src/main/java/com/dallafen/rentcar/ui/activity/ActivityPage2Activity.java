/*
 * Displays a web page whose address arrives in the intent extra "url", with a back control that
 * closes the screen. onCreate registers with EventBusHelper, binds views, colors the status bar
 * white and then loads the page. onDestroy unregisters, which keeps the two calls paired over the
 * activity's life. A WebChromeClient drives the progress bar from the load progress.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

/**
 * 活动网页页面
 */
public class ActivityPage2Activity extends AppCompatActivity {

    @BindView(R.id.activity_page_back)
    LinearLayout mActivityPageBack;
    @BindView(R.id.activity_page_web_view)
    WebView mWebView;
    @BindView(R.id.activity_page_progress)
    ProgressBar mProgress;

    /**
     * Set from the intent in initWebView; it holds "" only until then.
     */
    private String pageUrl = "";

    //------------------------------------------------------------------------------
    // View结束
    // Activity继承
    //------------------------------------------------------------------------------

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        // Content must be set before ButterKnife.bind, which looks up the views inside it.
        setContentView(R.layout.activity_activity_page_2);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.initStatusBar(this);

        initWebView();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    //------------------------------------------------------------------------------
    // Activity结束
    // 自定义方法
    //------------------------------------------------------------------------------

    /**
     * 加载网页
     */
    private void initWebView(){
        pageUrl = this.getIntent().getStringExtra("url");
        WebSettings webSettings = mWebView.getSettings();
        // Wide viewport with overview mode lays the page out at its declared width and then zooms
        // out to fit the screen; JavaScript is enabled for the page's scripts.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        mWebView.loadUrl(pageUrl);
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress){
                // Progress runs from 0 to 100; at 100 the bar is hidden, and any lower value, such
                // as 40, is shown as the bar's progress.
                if(newProgress == 100){
                    mProgress.setVisibility(View.GONE);//加载完网页进度条消失
                }
                else{
                    mProgress.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((WebView) v).getHitTestResult();
                // Returning true consumes the long press, so the WebView's own long-press
                // handling, such as text selection, does not run.
                return true;
            }
        });
    }

    //------------------------------------------------------------------------------
    // 自定义方法结束
    // 实现监听回调
    //------------------------------------------------------------------------------

    @OnClick({R.id.activity_page_back})
    public void onViewClicked(View view) {
        // Only the back control is routed here, and it closes the activity.
        switch (view.getId()) {
            case R.id.activity_page_back:
                finish();
                break;
            default:
                break;
        }
    }

    //------------------------------------------------------------------------------
    // 实现监听结束
    //------------------------------------------------------------------------------
}

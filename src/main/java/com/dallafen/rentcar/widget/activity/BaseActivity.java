/*
 * Gives each screen one StatusView over its content, created on first use by statusView() with a
 * retry handler. That handler shows the loading cover and then calls onReload. showLoading,
 * showNetError and showLoadError create the cover if needed. hideLoading never creates it and
 * hides only a loading cover, so an error cover stays.
 */
package com.dallafen.rentcar.widget.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.dallafen.rentcar.widget.StatusView;

/**
 * Base for screens that cover their content while loading and offer a retry on errors. Retry
 * shows the loading cover again and calls onReload.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private StatusView statusView;

    /**
     * Lazy, so a screen that never shows a cover adds no view to its content.
     */
    private StatusView statusView() {
        if (statusView == null) {
            statusView = StatusView.create(this);
            statusView.setOnRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading();
                    onReload();
                }
            });
        }
        return statusView;
    }

    public void showLoading() {
        statusView().showLoading();
    }

    /**
     * Hides the loading cover; an error cover stays until retry.
     */
    public void hideLoading() {
        if (statusView != null && statusView.isLoading()) {
            statusView.hide();
        }
    }

    public void showNetError() {
        // The message is set before showError so that the error cover shows this text.
        statusView().setErrorMessage("网络不可用，请检查网络设置");
        statusView().showError();
    }

    public void showLoadError() {
        statusView().setErrorMessage("加载失败，请稍后重试");
        statusView().showError();
    }

    /**
     * Loads the screen's data again after a retry.
     */
    public abstract void onReload();
}

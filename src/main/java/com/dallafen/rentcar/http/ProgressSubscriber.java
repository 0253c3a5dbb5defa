/*
 * Shows a spinner dialog while a request runs and a StatusView cover with a retry button when it
 * fails. onStart opens the dialog unless it is disabled, then closes it again with a toast if
 * there is no network. onCompleted and onError both close it. onError also puts the cover into its
 * error state and, for HTTP errors, picks a message by status code. Taps on the retry button call
 * the subclass's onRetry.
 */
package com.dallafen.rentcar.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.NetworkUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.StatusView;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

public abstract class ProgressSubscriber<T> extends Subscriber<T> {

    /**
     * True by default; only the two-argument constructor turns the dialog off, and every show and
     * dismiss checks it.
     */
    private boolean showDialog = true;
    private StatusView loadingView;
    private Activity activity;
    private LoadingDialog progressDialog;

    /**
     * Each subscriber builds its own dialog and StatusView for the given activity.
     */
    protected ProgressSubscriber(Activity activity) {
        this.activity = activity;
        this.showDialog = true;
        progressDialog = new LoadingDialog(activity, R.style.CustomDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingView = StatusView.create(activity);
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    protected ProgressSubscriber(Activity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
        progressDialog = new LoadingDialog(activity, R.style.CustomDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingView = StatusView.create(activity);
        loadingView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });
    }

    public abstract void onRetry();

    /**
     * Called by onRetry before it sends the request again: takes this request's error cover away
     * (the new request brings its own dialog and cover).
     */
    protected void prepareRetry() {
        loadingView.hide();
    }

    public void showContent() {
        LogUtils.log("OkHttp", "showContent");
        // onCompleted leaves the cover alone, so the subclass calls this after its data arrives to
        // switch the cover to its content state.
        loadingView.showContent();
    }


    @Override
    public void onCompleted() {
        // The isShowing check skips dismiss when onStart has already closed the dialog for lack of
        // network.
        if (showDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.log("OkHttp", e.toString());
        if (showDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Every throwable, HTTP or not, puts the cover in its error state; only an HttpException
        // gets a status-based message below.
        loadingView.showError();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ApiException exception = new ApiException(e, httpException.code());
            switch (httpException.code()) {
                case 401:
                case 403:
                    // 权限错误，不做提示
                    break;
                // Not-found and timeout codes get only the weak-network toast; the cover keeps its
                // default error text.
                case 404:
                case 408:
                case 504:
                    ToastUtils.show(activity, "网络不给力，请稍后重试");
                    break;
                case 500:
                    loadingView.setErrorMessage("发生错误,请稍后重试");
                case 502:
                    loadingView.setErrorMessage("发生错误,请稍后重试");
                case 503:
                    loadingView.setErrorMessage("发生错误,请稍后重试");
                // Any code not listed above shows a general network-error toast.
                default:
                    ToastUtils.show(activity, "网络错误，请稍后重试");
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog) {
            progressDialog.show();
        }
        // The dialog is shown first and then closed if there is no network; the subscription
        // itself is not cancelled here.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.show(activity, "当前网络不可用,请检查网络状况");
            if (showDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}

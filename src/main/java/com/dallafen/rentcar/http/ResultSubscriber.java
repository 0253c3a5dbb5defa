/*
 * Shows a spinner dialog as soon as the subscriber is built and closes it when the stream
 * completes or fails. onNext sends a Map whose msg is "success" to onSuccess and toasts the
 * describe value of any other Map. onError walks the cause chain and sorts the error into HTTP,
 * parse, unknown host or other. It shows the matching message as a Snackbar on snackbarView, or as
 * a Toast when that view is null. If onStart found no network, onError shows nothing.
 */
package com.dallafen.rentcar.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.ParseException;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.JsonParseException;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.NetworkUtils;
import com.dallafen.rentcar.widget.LoadingDialog;

import java.net.UnknownHostException;
import java.util.Map;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

public abstract class ResultSubscriber<T> extends Subscriber<T> {
    private final String networkErrorMsg = "网络错误";
    private final String parseErrorMsg = "解析错误";
    private final String unknownErrorMsg = "未知错误";
    private boolean networkAvailable = true;
    private Activity activity;
    private LoadingDialog progressDialog;
    /**
     * Anchor for Snackbar messages; when it is null, every message is shown as a Toast instead.
     */
    private View snackbarView;

    protected ResultSubscriber(Activity activity, View snackbarView) {
        this.activity = activity;
        this.snackbarView = snackbarView;
        progressDialog = new LoadingDialog(activity, R.style.CustomDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog opens in the constructor rather than in onStart. A destroyed activity gets no
        // dialog, and the later isShowing checks then skip dismiss.
        if (!activity.isDestroyed()) {
            progressDialog.show();
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFinish();

    @Override
    public void onCompleted() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // onFinish runs only on normal completion; onError never calls it.
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // When onStart found no network it has already shown a toast, so after closing the dialog
        // nothing more is shown here.
        if (networkAvailable) {
            // 沿异常链向下，e 停在根原因的上一层
            Throwable throwable = e;
            // Example: for a RuntimeException wrapping an IOException that wraps X, the loop ends
            // with e as the IOException and throwable as X. A throwable with no cause stays as e,
            // and the checks below test e, not the root.
            while (throwable.getCause() != null) {
                e = throwable;
                throwable = throwable.getCause();
            }
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                ApiException exception = new ApiException(e, httpException.code());
                httpException.code();
                if (snackbarView == null) {
                    Toast.makeText(activity, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(snackbarView, "网络不给力，请稍后重试", Snackbar.LENGTH_SHORT).show();
                }
            } else if (e instanceof JsonParseException
                    || e instanceof JSONException
                    || e instanceof ParseException) {
                if (snackbarView == null) {
                    Toast.makeText(activity, "服务器发生错误,请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(snackbarView, "服务器发生错误,请稍后重试", Snackbar.LENGTH_SHORT).show();
                }
            } else if (e instanceof UnknownHostException) {
                if (snackbarView == null) {
                    Toast.makeText(activity, "网络不给力，请检查网络后再重试", Toast.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(snackbarView, "网络不给力，请检查网络后再重试", Snackbar.LENGTH_SHORT).show();
                }
            } else {
                // Any other error is logged under the CustomSubscriber tag and shown with the same
                // wording as an HTTP error.
                Log.e("CustomSubscriber", e.toString());
                if (snackbarView == null) {
                    Toast.makeText(activity, "网络不给力，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(snackbarView, "网络不给力，请稍后重试", Snackbar.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onNext(T t) {
        if (t instanceof Map) {
            // A missing msg concatenates to "null" and takes the default branch.
            switch ("" + ((Map) t).get("msg")) {
                case "success":
                    onSuccess(t);
                    break;
                default:
                    // A non-success reply closes the dialog before the toast; the isShowing check
                    // in onCompleted then skips a second dismiss.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(activity, "" + ((Map) t).get("describe"), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This flag decides whether onError shows anything, and it is set again on every start.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            networkAvailable = false;
            Toast.makeText(activity, "当前网络不可用,请检查网络状况", Toast.LENGTH_SHORT).show();
        } else {
            networkAvailable = true;
        }
    }
}

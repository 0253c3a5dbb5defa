/*
 * Builds OkHttp clients. createClient returns one that logs full request and response bodies and
 * uses fixed timeouts. createProgressClient returns one whose response bodies are wrapped in
 * ProgressResponseBody, so each read updates a horizontal ProgressDialog. That dialog is kept in
 * the static mProgressDialog field, so createProgressClient must be called with a UI Context
 * before downloading through its client. Each call replaces the dialog that every earlier progress
 * client updates. Nothing here shows or dismisses the dialog; it is only configured.
 */
package com.dallafen.rentcar.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.KeyEvent;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class HttpClientFactory {

    /**
     * Static and shared: the progress callback reads this field on every read instead of capturing
     * the dialog, so the most recent createProgressClient call decides which dialog all progress
     * clients update.
     */
    public static ProgressDialog mProgressDialog;
    public static OkHttpClient createClient() {

        //这个是printLog
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY level logs the request line, headers and full body of every request and response.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        //拦截器 添加公参（未加入客户端）
        Interceptor interceptors = chain -> {
            Request originalRequest = chain.request();
            FormBody params = new FormBody.Builder().add("search", "Jurassic Park").build();
            //配置公参
            Request modifiedRequest = originalRequest.newBuilder()
                    .post(params).build();
            return chain.proceed(modifiedRequest);
        };

        // Only the logging interceptor is added here. Connecting times out after 10 seconds, and
        // reads and writes each time out after 60 seconds.
        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        return client;
    }

    public static OkHttpClient createProgressClient(Context context) {
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMax(100);
        mProgressDialog.setTitle("下载进度");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Consumes the first Back key press (repeat count 0) so the dialog stays open. Held or
        // repeated Back events fall through, and setCancelable(false) below also blocks
        // cancelling.
        mProgressDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        });
        mProgressDialog.setCancelable(false);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        final OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The body is wrapped after proceed returns, so progress counts body bytes
                        // as the caller reads them, not headers.
                        Response originalResponse = chain.proceed(request);
                        return originalResponse.newBuilder().body(
                                new ProgressResponseBody(originalResponse.body(),
                                new ProgressListener() {
                                    @Override
                                    public void onProgress(long bytesRead, long contentLength, boolean done) {
                                        //下载进度
                                        if (contentLength > 0) {
                                            // Skipped when the length is unknown (-1) or zero,
                                            // which also avoids dividing by zero. Multiplying by
                                            // 100 before dividing keeps long arithmetic from
                                            // truncating to 0: 5120 of 20480 bytes gives
                                            // 512000/20480 = 25. This runs on whichever thread
                                            // reads the body.
                                            mProgressDialog.setProgress((int) (100 * bytesRead / contentLength));
                                        }
                                    }
                                })).build();
                    }
                })
                .build();
        return client;
    }



}

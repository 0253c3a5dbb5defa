/*
 * Base RxJava subscriber that checks the network on start and routes replies by their msg entry. A
 * Map whose msg is "success" goes to onSuccess; any other Map shows its describe value as a toast.
 * onFinish runs on completion.
 */
package com.dallafen.rentcar.http;

import android.app.Activity;
import android.widget.Toast;

import com.dallafen.rentcar.utils.NetworkUtils;

import java.util.Map;

import rx.Subscriber;

public abstract class CallbackSubscriber<T> extends Subscriber<T> {
    private Activity activity;
    /**
     * Set in onStart. When no network was found there, onError stays silent because onNoNetwork
     * has already run.
     */
    private boolean networkAvailable = true;

    protected CallbackSubscriber(Activity activity) {
        this.activity = activity;
    }

    public abstract void onSuccess(T t);

    public abstract void onNoNetwork();

    public abstract void onFailure();

    public abstract void onFinish();

    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        if (networkAvailable) {
            onFailure();
        }
    }

    @Override
    public void onNext(T t) {
        // Results that are not a Map are ignored. A missing msg concatenates to "null" and takes
        // the toast branch.
        if (t instanceof Map) {
            switch ("" + ((Map) t).get("msg")) {
                case "success":
                    onSuccess(t);
                    break;
                default:
                    Toast.makeText(activity, "" + ((Map) t).get("describe"), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            networkAvailable = false;
            onNoNetwork();
        } else {
            networkAvailable = true;
        }
    }
}

/*
 * Routes the app at launch: onCreate shows the splash layout and posts one task that, 1500 ms
 * later, picks the next screen from two stored values, starts it and finishes the splash.
 * onDestroy drops the task if the screen goes away first.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.SpUtils;

/**
 * Launcher screen. After a short pause it opens the intro on the first run, the main screen while a login is
 * kept, and the login screen otherwise.
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_img)
    ImageView mSplashImg;

    /**
     * Created while the activity is built on the main thread, so the posted task runs there; kept
     * in a field so onDestroy can cancel it.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Class<?> next;
                // A missing intro flag reads as false, so a fresh install goes to the intro; after
                // that, any login value but the text "true", the empty default included, leads to
                // login.
                if (!(Boolean) SpUtils.get(SplashActivity.this, "start_shown", false)) {
                    next = StartActivity.class;
                } else if ("true".equals(SpUtils.getString(SplashActivity.this, "user_login_state", ""))) {
                    next = MainActivity.class;
                } else {
                    next = LoginActivity.class;
                }
                startActivity(new Intent(SplashActivity.this, next));
                // Finishing the splash keeps Back from returning to it.
                finish();
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        // Without this, leaving during the pause would still start the next screen and finish an
        // activity already gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

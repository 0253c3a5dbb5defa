/*
 * A CountDownTimer that rewrites the given TextView on every tick and re-enables it when the time
 * runs out; start() begins the countdown.
 */
package com.dallafen.rentcar.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on a "get code" button: disabled and counting seconds until it may be pressed again.
 */
public class CountDownButton extends CountDownTimer {

    private final TextView button;

    public CountDownButton(Context context, TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounds up to whole seconds: 59001 ms left gives (59001 + 999) / 1000 = 60, so the text
        // never shows a second too few.
        button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText("重新获取");
    }
}

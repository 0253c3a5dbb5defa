/*
 * Screen for entering a voucher exchange code, with the code field bound and the back and confirm
 * views wired to onViewClicked. It registers with the event bus in onCreate, unregisters in
 * onDestroy, and styles a white light status bar.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

public class VouchersExchangeActivity extends AppCompatActivity {


    @BindView(R.id.vouchers_exchange_number)
    EditText mNumber;

    private void initViews() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is undone in onDestroy.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_vouchers_exchange);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarLightMode(this);

        initViews();
    }


    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.vouchers_exchange_back, R.id.vouchers_exchange_confirm})
    public void onViewClicked(View view) {
        // Only the back view has a case; a click on the confirm view matches none and returns
        // without effect.
        switch (view.getId()) {
            case R.id.vouchers_exchange_back:
                finish();
                break;
        }
    }

}

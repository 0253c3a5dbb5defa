/*
 * Shows a static invoice description screen whose only action is the back control, which closes
 * it. It registers with EventBusHelper in onCreate and unregisters in onDestroy, so its bus
 * registration lasts exactly as long as the activity.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

public class StrokeInvoiceDescriptionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_stroke_invoice_description);
        ButterKnife.bind(this);
        StatusBarUtils.applyStatusBar(this, Color.WHITE);
        StatusBarUtils.applyStatusBar(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register call in onCreate, so the
        // bus keeps no reference to a destroyed activity.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.stroke_invoice_description_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stroke_invoice_description_back:
                finish();
                break;
        }
    }
}

/*
 * Shows a choice between electronic and paper invoices and passes on the invoice data it was
 * started with. onCreate reads the Serializable "map" extra into invoiceMap. onViewClicked then
 * forwards that same map, under the same "map" key, to StrokeInvoiceElectronicActivity or
 * StrokeInvoicePaperActivity, or finishes on back. Click wiring comes from ButterKnife.bind, so
 * bind has to run after setContentView. The activity registers with EventBusHelper in onCreate and
 * unregisters in onDestroy.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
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

import java.io.Serializable;
import java.util.Map;

// 选择电子发票或纸质发票
public class StrokeInvoiceTwoActivity extends AppCompatActivity {

    private Map<String, String> invoiceMap;

    private void readMapFromIntent() {
        // The cast is unchecked. If the intent has no "map" extra, this stores null, and the click
        // handler forwards that null as is.
        invoiceMap = (Map<String, String>) getIntent().getSerializableExtra("map");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_stroke_invoice_two);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        readMapFromIntent();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * The chosen invoice screen is started on top of this one, so going back from it returns here;
     * only the back view calls finish.
     */
    @OnClick({R.id.stroke_invoice_back, R.id.stroke_invoice_electronic_layout, R.id.stroke_invoice_paper_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stroke_invoice_back:
                finish();
                break;
            case R.id.stroke_invoice_electronic_layout:
                Intent electronicIntent = new Intent(this, StrokeInvoiceElectronicActivity.class);
                electronicIntent.putExtra("map", (Serializable) invoiceMap);
                startActivity(electronicIntent);
                break;
            case R.id.stroke_invoice_paper_layout:
                Intent paperIntent = new Intent(this, StrokeInvoicePaperActivity.class);
                paperIntent.putExtra("map", (Serializable) invoiceMap);
                startActivity(paperIntent);
                break;
        }
    }
}

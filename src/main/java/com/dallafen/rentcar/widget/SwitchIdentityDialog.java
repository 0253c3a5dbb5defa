/*
 * A ProgressDialog that, on creation, sets loading_switch_identity_layout as its content, ignores
 * touches outside the window as a cancel, and sizes the window to wrap that layout. The window
 * setup is done in onCreate, so it takes effect when show() first creates the dialog.
 */
package com.dallafen.rentcar.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.dallafen.rentcar.R;

/**
 * [功能描述]：切换身份对话框
 */
public class SwitchIdentityDialog extends ProgressDialog {

    public SwitchIdentityDialog(Context context) {
        // With no theme given, the dialog falls back to the CustomDialog style.
        this(context, R.style.CustomDialog);
    }

    public SwitchIdentityDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Runs from onCreate once the superclass has built the dialog, so the content view and window
     * size replace the defaults.
     */
    private void initWindow(Context mContext) {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.loading_switch_identity_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow(getContext());
    }

    @Override
    public void show() {
        super.show();
    }

}

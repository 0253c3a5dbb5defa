/*
 * A ProgressDialog that, once created, swaps its content for the loadinglayout resource, stops a
 * touch outside the window from cancelling it, and shrinks the window to wrap that content. The
 * setup runs from onCreate, so it is in place on the first show.
 */
package com.dallafen.rentcar.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.dallafen.rentcar.R;

/**
 * [功能描述]：自定义加载对话框
 */
public class LoadingDialog extends ProgressDialog {

    /**
     * With no theme given, the dialog uses the CustomDialog style.
     */
    public LoadingDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Called from onCreate after the superclass has created the dialog, so setContentView and the
     * window attributes apply to the built window.
     */
    private void initWindow(Context mContext) {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.loadinglayout);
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

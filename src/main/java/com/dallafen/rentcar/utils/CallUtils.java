/*
 * The dialog methods show the number in an AlertDialog and pass it to dial on the positive button;
 * callService skips the dialog. dial only opens the system dialer prefilled, so the user still
 * places the call.
 */
package com.dallafen.rentcar.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dallafen.rentcar.R;

/**
 * Phone calls through the dialer, which needs no CALL_PHONE permission: the service hotline or a
 * given number, after a confirmation dialog.
 */
public class CallUtils {

    public static void showCallDialog(Activity activity) {
        showCallDialogWithNumber(activity, activity.getString(R.string.service_tel));
    }

    public static void showCallDialogWithNumber(final Activity activity, final String number) {
        new AlertDialog.Builder(activity)
                .setTitle("拨打电话")
                .setMessage(number)
                .setNegativeButton("取消", null)
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dial(activity, number);
                    }
                })
                .show();
    }

    /**
     * Opens the dialer on the service hotline at once.
     */
    public static void callService(Activity activity) {
        dial(activity, activity.getString(R.string.service_tel));
    }

    private static void dial(Activity activity, String number) {
        // Dashes are removed only in the tel: Uri, while the dialog shows the number as given:
        // "0123-456" dials "0123456".
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.replace("-", ""))));
    }
}

/*
 * Dismisses the start-time popup it is given whenever the attached view is clicked.
 */
package com.dallafen.rentcar.ui.activity

import android.view.View
import android.widget.PopupWindow

class TimeSelectPopupCancelListener(private val popupWindow: PopupWindow) : View.OnClickListener {
    override fun onClick(v: View) {
        this.popupWindow.dismiss()
    }
}

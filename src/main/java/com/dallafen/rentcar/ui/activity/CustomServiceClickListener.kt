/*
 * Stateless singleton click listener attached to the charter order detail screen's
 * customer-service control.
 */
package com.dallafen.rentcar.ui.activity

import android.view.View

internal object CustomServiceClickListener : View.OnClickListener {
    override fun onClick(view: View?) {

    }
}

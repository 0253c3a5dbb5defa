/*
 * Screen for renewing a charter order, where a custom seek bar picks a value that is echoed into a
 * text view as the user slides. initViews creates the API object, and setListeners wires the back
 * button and the slider callback. onCreate calls them in that order after inflating the layout and
 * registering with AppManager.
 */
package com.dallafen.rentcar.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import butterknife.ButterKnife

import com.dallafen.rentcar.R
import com.dallafen.rentcar.http.RentCarApi
import com.dallafen.rentcar.utils.AppManager
import com.dallafen.rentcar.widget.CustomSeekBar
import com.dallafen.rentcar.widget.status.StatusBarUtils

import kotlinx.android.synthetic.main.activity_order_rider_charter_renew.*

class OrderRiderCharterRenewActivity : AppCompatActivity() {

    // Created in initViews with this activity as its context.
    private var dialog: RentCarApi? = null

    /**
     * 界面初始化
     */
    fun initViews() {
        dialog = RentCarApi(this)
    }

    /**
     * 点击监听
     */
    fun setListeners() {
        order_rider_charter_renew_back.setOnClickListener { finish() }

        order_rider_charter_renew_seek_bar.setOnSlideChange(object : CustomSeekBar.OnSlideChangeListener {
            override fun onSlide(mWhich: Int) {
                // Concatenates with an empty string so an Int is never passed to setText, which
                // would treat it as a string resource ID; sliding to 3 shows "3".
                order_rider_charter_renew_select_time.text = "" + mWhich
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        setContentView(R.layout.activity_order_rider_charter_renew)
        ButterKnife.bind(this)

        StatusBarUtils.setColor(this, Color.WHITE)
        StatusBarUtils.setLightMode(this)

        initViews()

        setListeners()
    }

    override fun onDestroy() {
        // Undoes the addActivity call in onCreate.
        AppManager.getInstance().removeActivity(this)
        super.onDestroy()
    }
}

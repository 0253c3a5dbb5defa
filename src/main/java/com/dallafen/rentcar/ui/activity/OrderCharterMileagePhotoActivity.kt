/*
 * Shows the mileage photo screen, which OrderCarOwnerCharterDetailActivity opens from both of its
 * upload labels. onCreate registers with EventBusHelper, inflates, styles the status bar and
 * creates the presenter before wiring the single click listener. onDestroy unregisters.
 */
package com.dallafen.rentcar.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.LinearLayout

import butterknife.ButterKnife

import com.dallafen.rentcar.R
import com.dallafen.rentcar.http.RentCarApi
import com.dallafen.rentcar.utils.EventBusHelper
import com.dallafen.rentcar.widget.status.StatusBarUtils

class OrderCharterMileagePhotoActivity : AppCompatActivity() {
    private var presenter: RentCarApi? = null
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Looks up views by id through a map created on first use, calling findViewById only when the
     * id is not yet cached.
     */
    fun <T : View> findCachedView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id] as T?
        if (view == null) {
            view = this.findViewById<View>(id) as T
            viewCache!![id] = view
        }
        return view as T
    }

    fun initPresenter() {
        presenter = RentCarApi(this)
    }

    fun setupClickListeners() {
        // Tapping the take-photo layout just finishes this screen, which returns to the detail
        // activity beneath it on the back stack.
        findCachedView<LinearLayout>(R.id.order_charter_mileage_photo_take_layout).setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is paired with the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this)
        setContentView(R.layout.activity_order_charter_mileage_photo)
        ButterKnife.bind(this)

        StatusBarUtils.setColor(this, Color.WHITE)
        StatusBarUtils.setLightMode(this)

        initPresenter()
        setupClickListeners()
    }

    override fun onDestroy() {
        EventBusHelper.getInstance().unregister(this)
        super.onDestroy()
    }
}

/*
 * Shows the charter renewal screen, whose only wired action is a back layout that finishes the
 * activity. onCreate follows the same order as the detail screen: register with EventBusHelper,
 * inflate, style the status bar, create the presenter, then wire listeners. onDestroy undoes the
 * registration.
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

class OrderCarOwnerCharterRenewActivity : AppCompatActivity() {
    private var presenter: RentCarApi? = null
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Memoizes findViewById results by id in a lazily created map; it only works after
     * setContentView.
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
        findCachedView<LinearLayout>(R.id.order_car_owner_charter_renew_back).setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is matched by the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this)
        setContentView(R.layout.activity_order_car_owner_charter_renew)
        ButterKnife.bind(this)

        StatusBarUtils.setColor(this, Color.WHITE)
        StatusBarUtils.setLightMode(this)

        initPresenter()
        // Listeners come after setContentView, since the cached lookup reads the inflated layout.
        setupClickListeners()
    }

    override fun onDestroy() {
        EventBusHelper.getInstance().unregister(this)
        super.onDestroy()
    }
}

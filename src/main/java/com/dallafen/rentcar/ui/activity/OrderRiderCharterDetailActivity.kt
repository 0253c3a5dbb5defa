/*
 * Charter order detail screen that shows its child orders in a horizontal RecyclerView and opens
 * the child detail screen when a row is tapped. initViews builds the list, adapter and layout
 * manager, then resets the outer scroll view to the top. setListeners wires the back, cancel and
 * customer-service controls. onCreate runs these steps after inflating the layout, and the
 * activity is registered with AppManager from onCreate until onDestroy.
 */
package com.dallafen.rentcar.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager

import butterknife.ButterKnife

import com.dallafen.rentcar.R
import com.dallafen.rentcar.adapter.OrderRiderCharterChildListAdapter
import com.dallafen.rentcar.http.RentCarApi
import com.dallafen.rentcar.utils.LinearLayoutItemDecoration
import com.dallafen.rentcar.utils.AppManager
import com.dallafen.rentcar.widget.status.StatusBarUtils

import kotlinx.android.synthetic.main.activity_order_rider_charter_detail.*

class OrderRiderCharterDetailActivity : AppCompatActivity() {

    // Created empty in initViews and handed to the adapter as its backing list.
    private var items: ArrayList<HashMap<String, Any>>? = null
    private var adapter: OrderRiderCharterChildListAdapter? = null

    private var dialog: RentCarApi? = null

    /**
     * 界面初始化
     */
    fun initViews() {
        items = ArrayList()
        adapter = OrderRiderCharterChildListAdapter(this, items!!)
        // Gets called with the tapped row's map, but the intent below carries none of it, so the
        // child screen opens without order data.
        adapter!!.setOnCallBack(object : OrderRiderCharterChildListAdapter.OnCallBack {
            override fun onResult(`object`: HashMap<String, Any>?) {

                val intent = Intent(this@OrderRiderCharterDetailActivity, OrderRiderCharterChildDetailActivity::class.java)
                startActivity(intent)

            }
        })
        val layoutManager = LinearLayoutManager(this)
        // Lays the child orders out side by side, so the list scrolls sideways inside the vertical
        // scroll view.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        order_rider_charter_detail_list.layoutManager = layoutManager
        order_rider_charter_detail_list.adapter = adapter
        order_rider_charter_detail_list.addItemDecoration(LinearLayoutItemDecoration(20))
        order_rider_charter_detail_list.setHasFixedSize(true)
        // Turns off nested scrolling, so the list does not take part in the outer scroll view's
        // vertical scrolling.
        order_rider_charter_detail_list.isNestedScrollingEnabled = false

        // Posted so it runs after the pending layout pass; otherwise laying out the list could
        // leave the scroll view away from the top.
        order_rider_charter_detail_scroll_view.post { order_rider_charter_detail_scroll_view.scrollTo(0, 0) }

        dialog = RentCarApi(this)
    }

    /**
     * 点击监听
     */
    fun setListeners() {
        order_rider_charter_detail_back.setOnClickListener { finish() }

        // Cancel and customer service share singleton listeners defined in their own files.
        order_rider_charter_detail_cancel.setOnClickListener(CancelClickListener)

        order_rider_charter_detail_custom_service.setOnClickListener(CustomServiceClickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        setContentView(R.layout.activity_order_rider_charter_detail)
        ButterKnife.bind(this)

        StatusBarUtils.setColor(this, Color.WHITE)
        StatusBarUtils.setLightMode(this)

        initViews()

        setListeners()
    }

    override fun onDestroy() {
        AppManager.getInstance().removeActivity(this)
        super.onDestroy()
    }
}

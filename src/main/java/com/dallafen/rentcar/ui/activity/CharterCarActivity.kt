/*
 * Drives a charter-car booking screen that collects a city, a pickup address, a rider, a start
 * time, a duration package, a list of cars and a coupon, keeping each choice in activity fields.
 * Most choices come back from child activities started with request codes 1 to 5 and are routed by
 * onActivityResult into fields and labels. Start time and duration are picked in bottom popups
 * built from WheelView lists. The time lists are rebuilt from the current clock each time the
 * popup opens, so stored wheel indices are applied to freshly built lists. The activity registers
 * with the event bus in onCreate and unregisters in onDestroy.
 */
package com.dallafen.rentcar.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import butterknife.ButterKnife

import com.dallafen.rentcar.R
import com.dallafen.rentcar.adapter.CharterCarListAdapter
import com.dallafen.rentcar.http.RentCarApi
import com.dallafen.rentcar.utils.DateUtils
import com.dallafen.rentcar.utils.EventBusHelper
import com.dallafen.rentcar.utils.LinearLayoutItemDecoration
import com.dallafen.rentcar.utils.SpUtils
import com.dallafen.rentcar.widget.WheelView
import com.dallafen.rentcar.widget.status.StatusBarUtils

import kotlinx.android.synthetic.main.activity_charter_car.*

class CharterCarActivity : AppCompatActivity() {

    // Cars shown in the horizontal list; the adapter holds this same list instance, so edits here
    // must be followed by a notify call.
    private var carList: ArrayList<HashMap<String, Any>>? = null
    private var adapter: CharterCarListAdapter? = null

    // Parallel to dayOptions: index 0 is today, 1 is tomorrow, 2 is the day after, both filled by
    // initDaysAndTimestamps.
    private var timeStamps: MutableList<Long>? = null
    private var dayOptions: ArrayList<String>? = null
    private var hourOptions: ArrayList<String>? = null
    private var minuteOptions: ArrayList<String>? = null
    // Wheel positions saved on confirm; they are indices into the option lists, not hour or minute
    // values, and 0 for selectedDay means today.
    private var selectedDay: Int = 0
    private var selectedHour: Int = 0
    private var selectedMinute: Int = 0
    // Created lazily by initDurationOptions the first time the duration popup opens.
    private var durationOptions: ArrayList<String>? = null
    private var selectedDuration: Int = 0
    // Empty map means no coupon is applied; the coupon click handler reads its "id" entry.
    private var coupon: HashMap<String, Any>? = null
    private var apiClient: RentCarApi? = null
    // The label 本人乘车 marks the user riding themselves, with the mobile taken from stored
    // preferences.
    private var riderName = ""
    private var riderMobile = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy.
        EventBusHelper.getInstance().register(this)
        setContentView(R.layout.activity_charter_car)
        ButterKnife.bind(this)
        StatusBarUtils.setStatusBarColor(this, Color.WHITE)
        StatusBarUtils.setStatusBarTranslucent(this)
        setupViews()
        setupListeners()
    }

    private fun setupViews() {
        public_title.text = "包车"

        riderName = "本人乘车"
        riderMobile = "" + SpUtils.getString(this, "user_mobile", "")
        charter_car_rider.text = riderName

        coupon = HashMap()

        carList = ArrayList()
        // The adapter and this activity share carList, so removals and additions in either place
        // must be followed by a notify call.
        adapter = CharterCarListAdapter(this, carList!!)
        adapter!!.setOnCallBack(object : CharterCarListAdapter.CharterCarCallBack {
            override fun onLoadMore() {
                // Request code 4; the picked car is merged into carList in onActivityResult.
                val intent = Intent(this@CharterCarActivity, ShuttleCarSelectActivity::class.java)
                startActivityForResult(intent, 4)
            }

            override fun onItemRemoved(position: Int) {
                // Blocks further removals until the background thread below sets removeEnabled
                // back to true.
                if (removeEnabled) {
                    removeEnabled = false
                    carList!!.removeAt(position)
                    adapter!!.notifyItemRemoved(position)
                    // Refreshes the item that now sits at the removed position, passing the new
                    // list size as payload.
                    adapter!!.notifyItemChanged(position, carList!!.size)

                    // 500 毫秒后才允许再次删除
                    Thread(Runnable {
                        Thread.sleep(500)
                        removeEnabled = true
                    }).start()
                }
            }
        })
        val linearLayoutManager = LinearLayoutManager(this)
        // Horizontal list with 30 as the decoration spacing between cars.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        charter_car_list.layoutManager = linearLayoutManager
        charter_car_list.addItemDecoration(LinearLayoutItemDecoration(30))
        charter_car_list.adapter = adapter

        apiClient = RentCarApi(this)
    }

    // Gate for onItemRemoved; cleared on each removal and set again from a background thread after
    // the delay.
    private var removeEnabled = true

    private fun setupListeners() {
        public_back.setOnClickListener { finish() }

        charter_car_select_time_layout.setOnClickListener {
            // Day options are rebuilt relative to the current date before every opening, then hour
            // and minute lists for the saved day and hour.
            initDaysAndTimestamps()
            if (selectedDay == 0) {
                buildHourOptions(true)
            } else {
                buildHourOptions(false)
            }
            // Only today's first hour entry restricts minutes, because earlier minutes of that
            // hour may already be past.
            if (selectedDay == 0 && selectedHour == 0) {
                buildMinuteOptions(true, true, DateUtils.getMinute())
            } else {
                buildMinuteOptions(false, false, DateUtils.getMinute())
            }
            showTimeSelectPopup()
        }

        charter_car_total_time_layout.setOnClickListener { showTotalTimePopup() }

        charter_car_city.setOnClickListener {
            val intent = Intent(this@CharterCarActivity, SelCityActivity::class.java)
            intent.putExtra("type", 1)
            startActivityForResult(intent, 1)
        }

        charter_car_location_img.setOnClickListener {
            val intent = Intent(this@CharterCarActivity, ShuttleSelectAddressActivity::class.java)
            intent.putExtra("title", "上车地点")
            startActivityForResult(intent, 2)
        }

        charter_car_location_layout.setOnClickListener {
            val intent = Intent(this@CharterCarActivity, ShuttleSelectAddressActivity::class.java)
            intent.putExtra("title", "上车地点")
            startActivityForResult(intent, 2)
        }

        charter_car_rider_layout.setOnClickListener {
            val intent = Intent(this@CharterCarActivity, ShuttleRiderActivity::class.java)
            // ShuttleRiderActivity receives 自己 in place of the 本人乘车 label; the mapping is reversed
            // when its result comes back.
            intent.putExtra("name", "" + (if (riderName == "本人乘车") "自己" else riderName))
            intent.putExtra("mobile", riderMobile)
            startActivityForResult(intent, 3)
        }

        charter_car_coupon_layout.setOnClickListener {
            val intent = Intent(this@CharterCarActivity, CanUseCouponActivity::class.java)
            intent.putExtra("type", "租车")
            intent.putExtra("days", "1")
            intent.putExtra("money", "" + getIntent().getStringExtra("money"))
            // Passes the current coupon id, or an empty string when none is applied.
            intent.putExtra("id", if (coupon!!["id"] == null) "" else coupon!!["id"].toString())
            startActivityForResult(intent, 5)
        }
    }

    // Request codes: 1 city, 2 pickup address, 3 rider, 4 car, 5 coupon; only code 5 is matched on
    // result code 2 instead of RESULT_OK.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            charter_car_city.text = data!!.getStringExtra("city")
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // After the first address is chosen, the placeholder image is replaced by the layout
            // that shows the address.
            charter_car_location_img.visibility = View.GONE
            charter_car_location_layout.visibility = View.VISIBLE
            charter_car_location.text = data!!.getStringExtra("address")
        }
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            riderName = data!!.getStringExtra("name")
            // Converts the child's 自己 back to the display label, keeping the rider check in the
            // click handler consistent.
            if (riderName == "自己") riderName = "本人乘车"
            riderMobile = data.getStringExtra("mobile")
            charter_car_rider.text = riderName
        }
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            val map = data!!.getSerializableExtra("map")
            val carItem = map as HashMap<String, Any>
            var add = true

            // Cars are merged by carname: a car already in the list gets its "number" string
            // incremented, for example "2" becomes "3", and a new car starts at "1".
            for (item in carList!!) {
                if (item["carname"].toString() == carItem["carname"].toString()) {
                    item["number"] = "" + (item["number"].toString().toInt() + 1)
                    add = false
                    break
                }
            }

            if (add) {
                carItem["number"] = "1"
                carList!!.add(carItem)
            }

            adapter!!.notifyDataSetChanged()
        }
        // CanUseCouponActivity answers with result code 2
        if (requestCode == 5 && resultCode == 2) {
            coupon = data!!.getSerializableExtra("map") as HashMap<String, Any>?
            if (coupon!!.size == 0) {
                charter_car_coupon_text.text = "未使用优惠券"
                charter_car_coupon_text.setTextColor(resources.getColor(R.color.mine_text_color_gray_light_2))
            } else {
                // Strips ".00" from the amount, so "20.00" is shown as "- ￥20".
                charter_car_coupon_text.text = "- ￥" + coupon!!["moneys"].toString().replace(".00", "")
                charter_car_coupon_text.setTextColor(resources.getColor(R.color.red))
            }
        }
    }

    // ────── 时间选择 Popup ──────

    private fun showTimeSelectPopup() {
        val view = LayoutInflater.from(this).inflate(R.layout.popup_charter_car_time_select, null)
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isFocusable = true
        // A background drawable together with isFocusable lets touches outside the popup dismiss
        // it.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        // Every dismissal path, whether cancel, confirm or an outside touch, restores full window
        // opacity here.
        popupWindow.setOnDismissListener { setWindowAlpha(1f) }

        val cancel = view.findViewById<ImageView>(R.id.charter_car_time_select_cancel)
        val confirm = view.findViewById<TextView>(R.id.charter_car_time_select_confirm)
        val dayWheel = view.findViewById<WheelView>(R.id.charter_car_time_select_day_wheel)
        val hourWheel = view.findViewById<WheelView>(R.id.charter_car_time_select_hour_wheel)
        val minuteWheel = view.findViewById<WheelView>(R.id.charter_car_time_select_minute_wheel)

        dayWheel.setData(dayOptions)
        // Restores the previous choice; index 0 is left to the wheel's initial position.
        if (selectedDay != 0) dayWheel.setDefault(selectedDay)

        hourWheel.setData(hourOptions)
        if (selectedHour != 0) hourWheel.setDefault(selectedHour)

        minuteWheel.setData(minuteOptions)
        if (selectedMinute != 0) minuteWheel.setDefault(selectedMinute)

        // Changing the day resets hour and minute to their first entries, because today's lists
        // start later than the full lists of the other days.
        dayWheel.setOnSelectListener(object : WheelView.OnWheelSelectListener {
            override fun onSelected(index: Int, data: String) {
                if (index == 0) {
                    buildHourOptions(true)
                    buildMinuteOptions(true, true, DateUtils.getMinute())
                } else {
                    buildHourOptions(false)
                    buildMinuteOptions(false, false, DateUtils.getMinute())
                }
                hourWheel.setData(hourOptions)
                hourWheel.setDefault(0)
                minuteWheel.setData(minuteOptions)
                minuteWheel.setDefault(0)
                selectedHour = 0
                selectedMinute = 0
            }

            override fun onSelecting(index: Int, data: String) {}
        })

        hourWheel.setOnSelectListener(object : WheelView.OnWheelSelectListener {
            override fun onSelected(index: Int, data: String) {
                // Minutes are cut back only for today's first offered hour; every other hour gets
                // all six entries.
                if (dayWheel.selected == 0 && index == 0) {
                    buildMinuteOptions(true, true, DateUtils.getMinute())
                } else {
                    buildMinuteOptions(false, false, DateUtils.getMinute())
                }
                minuteWheel.setData(minuteOptions)
                minuteWheel.setDefault(0)
                selectedMinute = 0
            }

            override fun onSelecting(index: Int, data: String) {}
        })

        cancel.setOnClickListener(TimeSelectPopupCancelListener(popupWindow))
        confirm.setOnClickListener {
            // No hour is left for today during hour 23; another day must be chosen first.
            if (hourOptions!!.isEmpty()) return@setOnClickListener
            // Saved indices are reused as wheel defaults the next time the popup opens, applied to
            // lists rebuilt from the current time.
            selectedDay = dayWheel.selected
            selectedHour = hourWheel.selected
            selectedMinute = minuteWheel.selected

            charter_car_select_time_1.setTextColor(resources.getColor(R.color.black))
            charter_car_select_time_2.textSize = 13f
            charter_car_select_time_2.setTextColor(resources.getColor(R.color.red))
            // Keeps the day text up to 日 and the hour up to 点, plus the first two characters of
            // the minute, so hour "09点" and minute "30分" give "…日(09:30)".
            charter_car_select_time_2.text = dayWheel.selectedText.substring(0, dayWheel.selectedText.indexOf("日")) + "日(" + hourWheel.selectedText.substring(0, hourWheel.selectedText.indexOf("点")) + ":" + minuteWheel.selectedText.substring(0, 2) + ")"

            popupWindow.dismiss()
        }

        // Dims the activity behind the popup; the dismiss listener undoes it.
        setWindowAlpha(0.5f)
        popupWindow.showAtLocation(charter_car_order, Gravity.BOTTOM, 0, 0)
    }

    // ────── 总时长选择 Popup ──────

    private fun showTotalTimePopup() {
        val view = LayoutInflater.from(this).inflate(R.layout.popup_charter_car_total_time, null)
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isFocusable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.setOnDismissListener { setWindowAlpha(1f) }

        val cancel = view.findViewById<ImageView>(R.id.charter_car_total_time_cancel)
        val confirm = view.findViewById<TextView>(R.id.charter_car_total_time_confirm)
        val timeWheel = view.findViewById<WheelView>(R.id.charter_car_total_time_time_wheel)

        // Built once and then kept, so selectedDuration stays valid across openings.
        if (durationOptions == null) initDurationOptions()
        timeWheel.setData(durationOptions)
        if (selectedDuration != 0) timeWheel.setDefault(selectedDuration)

        cancel.setOnClickListener(TotalTimePopupCancelListener(popupWindow))
        confirm.setOnClickListener {
            selectedDuration = timeWheel.selected

            charter_car_total_time_1.setTextColor(resources.getColor(R.color.black))
            charter_car_total_time_2.textSize = 13f
            charter_car_total_time_2.setTextColor(resources.getColor(R.color.red))
            // Splits after 小时 and puts the distance in parentheses: "6小时200公里" gives index 1 + 2 =
            // 3, showing "6小时(200公里)".
            charter_car_total_time_2.text = timeWheel.selectedText.substring(0, timeWheel.selectedText.indexOf("小时") + 2) + "(" + timeWheel.selectedText.substring(timeWheel.selectedText.indexOf("小时") + 2) + ")"

            popupWindow.dismiss()
        }

        setWindowAlpha(0.5f)
        popupWindow.showAtLocation(charter_car_order, Gravity.BOTTOM, 0, 0)
    }

    private fun setWindowAlpha(alpha: Float) {
        // Writes alpha into the window attributes; the change only takes effect once the
        // attributes are assigned back to the window.
        val lp = window.attributes
        lp.alpha = alpha
        window.attributes = lp
    }

    // ────── 工具方法 ──────

    private fun initDaysAndTimestamps() {
        // Three days only, today plus two, so dayWheel indices range from 0 to 2.
        dayOptions = ArrayList()
        dayOptions!!.add(DateUtils.formatDateWithWeekday(0))
        dayOptions!!.add(DateUtils.formatDateWithWeekday(1))
        dayOptions!!.add(DateUtils.formatDateWithWeekday(2))

        timeStamps = ArrayList()
        timeStamps!!.add(DateUtils.getMillisAfterDays(0))
        timeStamps!!.add(DateUtils.getMillisAfterDays(1))
        timeStamps!!.add(DateUtils.getMillisAfterDays(2))
    }

    private fun buildHourOptions(isToday: Boolean) {
        hourOptions = ArrayList()
        if (isToday) {
            val currentHour = DateUtils.getHour()
            // Starts at the next full hour, skipping one more after minute 50: at 14:30 the hours
            // are 15 to 23; at 21:55 only 23 is left; during hour 23 the list is empty.
            var startHour = currentHour + 1
            if (DateUtils.getMinute() > 50 && startHour < 23) startHour++
            for (i in startHour until 24) hourOptions!!.add("${if (i < 10) "0$i" else "$i"}点")
        } else {
            for (i in 0 until 24) hourOptions!!.add("${if (i < 10) "0$i" else "$i"}点")
            // 同时向当前分钟列表追加选项
            for (i in 0 until 6) minuteOptions!!.add("${i}0分")
        }
    }

    // Both flags are passed with the same value by every caller here; minutes are restricted only
    // when both are true.
    private fun buildMinuteOptions(isToday: Boolean, isSelectHour: Boolean, currentMinute: Int) {
        minuteOptions = ArrayList()
        if (isToday && isSelectHour) {
            // Rounds the minute up to the next ten: 37 gives 4, offering 40分 and 50分; 50 gives 5,
            // offering only 50分; 55 gives 6.
            var startMin = if (currentMinute % 10 > 0) currentMinute / 10 + 1 else currentMinute / 10
            // 已过50分时显示全部分钟选项
            if (startMin > 5) startMin -= 6
            for (i in startMin until 6) minuteOptions!!.add("${i}0分")
        } else {
            for (i in 0 until 6) minuteOptions!!.add("${i}0分")
        }
    }

    private fun initDurationOptions() {
        // Entry order sets the indices stored in selectedDuration.
        durationOptions = arrayListOf("4小时100公里", "6小时200公里", "10小时500公里")
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no events reach the activity after it is torn
        // down.
        EventBusHelper.getInstance().unregister(this)
        super.onDestroy()
    }
}

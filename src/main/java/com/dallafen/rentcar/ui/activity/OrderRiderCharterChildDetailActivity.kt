/*
 * Screen for one charter child order, built from four collapsible sections (waiting for payment,
 * waiting for departure, confirm finish, used finish). Each header's view tag records whether its
 * content is open, and a click flips that state. The click also calls animateContent, which
 * animates the content height and turns the header arrow at the same time. Two of the sections
 * also hold an upload button that opens the mileage photo screen. onCreate inflates the layout,
 * then calls initViews and setListeners in that order, and the activity is registered with
 * AppManager for as long as it exists.
 */
package com.dallafen.rentcar.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.animation.DecelerateInterpolator

import butterknife.ButterKnife

import com.dallafen.rentcar.R
import com.dallafen.rentcar.http.RentCarApi
import com.dallafen.rentcar.utils.animation.AnimationUtils
import com.dallafen.rentcar.utils.AppManager
import com.dallafen.rentcar.widget.status.StatusBarUtils

import kotlinx.android.synthetic.main.activity_order_rider_charter_child_detail.*

class OrderRiderCharterChildDetailActivity : AppCompatActivity() {

    // Created in initViews with this activity as its context.
    private var dialog: RentCarApi? = null

    /**
     * 界面初始化
     */
    fun initViews() {
        //设置下划线
        wait_pay_regular.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        //抗锯齿
        wait_pay_regular.paint.isAntiAlias = true

        // The plain flags assignment above replaces every paint flag with underline alone, which
        // is why anti-aliasing has to be switched back on after it.
        dialog = RentCarApi(this)
    }

    // Animates layout's height from start to end while rotating img, then runs both together;
    // isExpand only picks the rotation direction, and the callers below pass true when shrinking a
    // section to 0.
    fun animateContent(isExpand: Boolean, start: Int, end: Int, layout: View, img: View) {
        val set = AnimatorSet()
        val animator = AnimationUtils.createHeightAnimator(layout, start, end)
        // Rotates the arrow from 0 to -90 degrees when isExpand is true and back from -90 to 0
        // otherwise, so repeated toggles always end at one of those two angles.
        val animator2 = if (isExpand) ObjectAnimator.ofFloat(img, "rotation", 0f, -90f) else ObjectAnimator.ofFloat(img, "rotation", -90f, 0f)
        // Only the rotation gets this interpolator; the height animator keeps whatever
        // AnimationUtils gave it.
        animator2.interpolator = DecelerateInterpolator()
        set.playTogether(animator, animator2)
        // Duration set on the AnimatorSet overrides both child animators, so height and rotation
        // finish together after 500 ms.
        set.duration = 500
        set.start()
    }

    /**
     * 点击监听
     */
    fun setListeners() {

        order_rider_charter_child_detail_back.setOnClickListener { finish() }

        // Tag "0" means the section is open and "1" means it is closed; the starting value comes
        // from the layout, and the other three sections follow the same pattern.
        wait_pay_layout.setOnClickListener {
            // When open, shrink from the current measured height to 0, then mark the section
            // closed.
            if(wait_pay_layout.tag.toString() == "0"){
                animateContent(true, wait_pay_content_layout.measuredHeight, 0, wait_pay_content_layout, wait_pay_arrow_img)
                wait_pay_layout.tag = "1"
            }else{
                // Re-measures with the current width as an upper bound and an unbounded height, so
                // measuredHeight gives the full content height again after the view was animated
                // to 0; if the content needs 240 px, the animation runs from 0 to 240.
                wait_pay_content_layout.measure(View.MeasureSpec.makeMeasureSpec(wait_pay_content_layout.measuredWidth, View.MeasureSpec.AT_MOST),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED))
                animateContent(false, 0, wait_pay_content_layout.measuredHeight, wait_pay_content_layout, wait_pay_arrow_img)
                wait_pay_layout.tag = "0"
            }
        }

        wait_depart_layout.setOnClickListener {
            if(wait_depart_layout.tag.toString() == "0"){
                animateContent(true, wait_depart_content_layout.measuredHeight, 0, wait_depart_content_layout, wait_depart_arrow_img)
                wait_depart_layout.tag = "1"
            }else{
                wait_depart_content_layout.measure(View.MeasureSpec.makeMeasureSpec(wait_depart_content_layout.measuredWidth, View.MeasureSpec.AT_MOST),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED))
                animateContent(false, 0, wait_depart_content_layout.measuredHeight, wait_depart_content_layout, wait_depart_arrow_img)
                wait_depart_layout.tag = "0"
            }
        }

        // Opens the mileage photo screen without any extras; the confirm-finish upload below does
        // exactly the same.
        wait_depart_upload.setOnClickListener {
            val intent = Intent(this@OrderRiderCharterChildDetailActivity, OrderCharterMileagePhotoActivity::class.java)
            startActivity(intent)
        }

        confirm_finish_layout.setOnClickListener {
            if(confirm_finish_layout.tag.toString() == "0"){
                animateContent(true, confirm_finish_content_layout.measuredHeight, 0, confirm_finish_content_layout, confirm_finish_arrow_img)
                confirm_finish_layout.tag = "1"
            }else{
                confirm_finish_content_layout.measure(View.MeasureSpec.makeMeasureSpec(confirm_finish_content_layout.measuredWidth, View.MeasureSpec.AT_MOST),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED))
                animateContent(false, 0, confirm_finish_content_layout.measuredHeight, confirm_finish_content_layout, confirm_finish_arrow_img)
                confirm_finish_layout.tag = "0"
            }
        }

        confirm_finish_upload.setOnClickListener {
            val intent = Intent(this@OrderRiderCharterChildDetailActivity, OrderCharterMileagePhotoActivity::class.java)
            startActivity(intent)
        }

        used_finish_layout.setOnClickListener {
            if(used_finish_layout.tag.toString() == "0"){
                animateContent(true, used_finish_content_layout.measuredHeight, 0, used_finish_content_layout, used_finish_arrow_img)
                used_finish_layout.tag = "1"
            }else{
                used_finish_content_layout.measure(View.MeasureSpec.makeMeasureSpec(used_finish_content_layout.measuredWidth, View.MeasureSpec.AT_MOST),View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED))
                animateContent(false, 0, used_finish_content_layout.measuredHeight, used_finish_content_layout, used_finish_arrow_img)
                used_finish_layout.tag = "0"
            }
        }

        // Both this and the driver section use shared singleton listeners, not per-activity
        // instances.
        order_rider_charter_child_detail_tip_layout.setOnClickListener(TipClickListener)

        order_rider_charter_child_detail_driver_layout.setOnClickListener(DriverClickListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        // Must come before initViews and setListeners, because the synthetic view properties they
        // use resolve against this layout.
        setContentView(R.layout.activity_order_rider_charter_child_detail)
        ButterKnife.bind(this)

        StatusBarUtils.setColor(this, Color.WHITE)
        StatusBarUtils.setLightMode(this)

        initViews()

        setListeners()
    }

    override fun onDestroy() {
        // Undoes the addActivity call in onCreate before the activity is torn down.
        AppManager.getInstance().removeActivity(this)
        super.onDestroy()
    }
}

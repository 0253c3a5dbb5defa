/*
 * Runs a charter order detail screen made of five collapsible sections, each built from a header
 * layout whose tag holds its state, a content layout and an arrow image. onCreate inflates the
 * layout, styles the status bar, creates the presenter and then wires the click listeners, in that
 * order. Every view is fetched through findCachedView, which memoizes findViewById results in a
 * lazily built map. Header taps call animateExpand to run the height change and the arrow rotation
 * together. Two upload labels open OrderCharterMileagePhotoActivity, and the EventBusHelper
 * registration made in onCreate is undone in onDestroy.
 */
package com.dallafen.rentcar.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.ButterKnife

import com.dallafen.rentcar.R
import com.dallafen.rentcar.http.RentCarApi
import com.dallafen.rentcar.utils.animation.AnimationUtils
import com.dallafen.rentcar.utils.EventBusHelper
import com.dallafen.rentcar.widget.status.StatusBarUtils

class OrderCarOwnerCharterDetailActivity : AppCompatActivity() {
    private var presenter: RentCarApi? = null
    /**
     * Stays null until the first findCachedView call, then maps view ids to found views; every
     * click handler shares it, so repeated lookups inside listeners hit the map instead of
     * searching the hierarchy.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Checks the cache first and calls findViewById only on a miss, storing the result. The cast
     * to T is unchecked, so the caller's type argument must match the real view class. A stored
     * null still counts as a miss next time, so the lookup is retried. This only works after
     * setContentView, which onCreate calls before setupClickListeners.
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

    /**
     * Plays the section's height animator and its arrow rotation as one set. isOpen true means the
     * section is shown and closing, so the arrow turns from 0 to -90 degrees; false turns it back
     * from -90 to 0. The layout, start and end go unchanged to
     * AnimationUtils.createHeightAnimator: callers pass (measuredHeight, 0) to collapse and (0,
     * full measured height) to expand.
     */
    fun animateExpand(isOpen: Boolean, start: Int, end: Int, layout: View, img: View) {
        val animatorSet = AnimatorSet()
        val aniHeight = AnimationUtils.createHeightAnimator(layout, start, end)

        var aniImg: ObjectAnimator? = null

        if (isOpen) {
            aniImg = ObjectAnimator.ofFloat(img, "rotation", 0.0f, -90.0f)
        } else {
            aniImg = ObjectAnimator.ofFloat(img, "rotation", -90.0f, 0.0f)
        }

        // Only the arrow decelerates; the height animator keeps whatever interpolator
        // createHeightAnimator gave it.
        aniImg.interpolator = DecelerateInterpolator()

        animatorSet.playTogether(aniHeight, aniImg)
        // The set's duration overrides each child's duration, so both animations end together
        // after 500 ms.
        animatorSet.duration = 500
        animatorSet.start()
    }

    // A section's tag "0" means its content is shown; clicking collapses it and sets "1", and back again.
    fun setupClickListeners() {
        findCachedView<LinearLayout>(R.id.order_car_owner_charter_detail_back).setOnClickListener {
            finish()
        }

        findCachedView<LinearLayout>(R.id.wait_pay_layout).setOnClickListener {
            // If the tag was never set, Kotlin's toString on null gives "null", which is not "0",
            // so the first tap takes the expand branch.
            if (findCachedView<LinearLayout>(R.id.wait_pay_layout).tag.toString() == "0") {
                // Collapses from the height measured in the last layout pass down to 0.
                animateExpand(true, findCachedView<LinearLayout>(R.id.wait_pay_content_layout).measuredHeight, 0, findCachedView<LinearLayout>(R.id.wait_pay_content_layout), findCachedView<ImageView>(R.id.wait_pay_arrow_img))

                findCachedView<LinearLayout>(R.id.wait_pay_layout).tag = "1"
            } else {
                // Re-measures before expanding, with width capped at the current measured width
                // (AT_MOST) and height UNSPECIFIED. measuredHeight then becomes the height the
                // content asks for without limit, not its collapsed size. This must run before the
                // animateExpand call that reads it: content whose children need 300 px expands
                // from 0 to 300.
                findCachedView<LinearLayout>(R.id.wait_pay_content_layout).measure(
                        View.MeasureSpec.makeMeasureSpec(findCachedView<LinearLayout>(R.id.wait_pay_content_layout).measuredWidth, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                animateExpand(false, 0, findCachedView<LinearLayout>(R.id.wait_pay_content_layout).measuredHeight, findCachedView<LinearLayout>(R.id.wait_pay_content_layout), findCachedView<ImageView>(R.id.wait_pay_arrow_img))

                findCachedView<LinearLayout>(R.id.wait_pay_layout).tag = "0"
            }
        }

        // Uses the same tag toggle as the wait_pay section, applied to the go_up_place header,
        // content and arrow.
        findCachedView<LinearLayout>(R.id.go_up_place_layout).setOnClickListener {
            if (findCachedView<LinearLayout>(R.id.go_up_place_layout).tag.toString() == "0") {
                animateExpand(true, findCachedView<LinearLayout>(R.id.go_up_place_content_layout).measuredHeight, 0, findCachedView<LinearLayout>(R.id.go_up_place_content_layout), findCachedView<ImageView>(R.id.go_up_place_arrow_img))

                findCachedView<LinearLayout>(R.id.go_up_place_layout).tag = "1"
            } else {
                findCachedView<LinearLayout>(R.id.go_up_place_content_layout).measure(
                        View.MeasureSpec.makeMeasureSpec(findCachedView<LinearLayout>(R.id.go_up_place_content_layout).measuredWidth, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                animateExpand(false, 0, findCachedView<LinearLayout>(R.id.go_up_place_content_layout).measuredHeight, findCachedView<LinearLayout>(R.id.go_up_place_content_layout), findCachedView<ImageView>(R.id.go_up_place_arrow_img))

                findCachedView<LinearLayout>(R.id.go_up_place_layout).tag = "0"
            }
        }

        // Uses the same tag toggle, applied to the ready_to_go views.
        findCachedView<LinearLayout>(R.id.ready_to_go_layout).setOnClickListener {
            if (findCachedView<LinearLayout>(R.id.ready_to_go_layout).tag.toString() == "0") {
                animateExpand(true, findCachedView<LinearLayout>(R.id.ready_to_go_content_layout).measuredHeight, 0, findCachedView<LinearLayout>(R.id.ready_to_go_content_layout), findCachedView<ImageView>(R.id.ready_to_go_arrow_img))

                findCachedView<LinearLayout>(R.id.ready_to_go_layout).tag = "1"
            } else {
                findCachedView<LinearLayout>(R.id.ready_to_go_content_layout).measure(
                        View.MeasureSpec.makeMeasureSpec(findCachedView<LinearLayout>(R.id.ready_to_go_content_layout).measuredWidth, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                animateExpand(false, 0, findCachedView<LinearLayout>(R.id.ready_to_go_content_layout).measuredHeight, findCachedView<LinearLayout>(R.id.ready_to_go_content_layout), findCachedView<ImageView>(R.id.ready_to_go_arrow_img))

                findCachedView<LinearLayout>(R.id.ready_to_go_layout).tag = "0"
            }
        }

        // Starts the photo screen with no extras. This activity is not finished, so it stays on
        // the back stack and is shown again when the photo screen closes.
        findCachedView<TextView>(R.id.ready_to_go_upload).setOnClickListener {
            val intent = Intent(this, OrderCharterMileagePhotoActivity::class.java)
            startActivity(intent)
        }

        // Uses the same tag toggle, applied to the confirm_finish views.
        findCachedView<LinearLayout>(R.id.confirm_finish_layout).setOnClickListener {
            if (findCachedView<LinearLayout>(R.id.confirm_finish_layout).tag.toString() == "0") {
                animateExpand(true, findCachedView<LinearLayout>(R.id.confirm_finish_content_layout).measuredHeight, 0, findCachedView<LinearLayout>(R.id.confirm_finish_content_layout), findCachedView<ImageView>(R.id.confirm_finish_arrow_img))

                findCachedView<LinearLayout>(R.id.confirm_finish_layout).tag = "1"
            } else {
                findCachedView<LinearLayout>(R.id.confirm_finish_content_layout).measure(
                        View.MeasureSpec.makeMeasureSpec(findCachedView<LinearLayout>(R.id.confirm_finish_content_layout).measuredWidth, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                animateExpand(false, 0, findCachedView<LinearLayout>(R.id.confirm_finish_content_layout).measuredHeight, findCachedView<LinearLayout>(R.id.confirm_finish_content_layout), findCachedView<ImageView>(R.id.confirm_finish_arrow_img))

                findCachedView<LinearLayout>(R.id.confirm_finish_layout).tag = "0"
            }
        }

        // Opens the same target as the ready_to_go upload label, and the intent carries nothing
        // that tells the two apart.
        findCachedView<TextView>(R.id.confirm_finish_upload).setOnClickListener {
            val intent = Intent(this, OrderCharterMileagePhotoActivity::class.java)
            startActivity(intent)
        }

        // Uses the same tag toggle, applied to the used_finish views.
        findCachedView<LinearLayout>(R.id.used_finish_layout).setOnClickListener {
            if (findCachedView<LinearLayout>(R.id.used_finish_layout).tag.toString() == "0") {
                animateExpand(true, findCachedView<LinearLayout>(R.id.used_finish_content_layout).measuredHeight, 0, findCachedView<LinearLayout>(R.id.used_finish_content_layout), findCachedView<ImageView>(R.id.used_finish_arrow_img))

                findCachedView<LinearLayout>(R.id.used_finish_layout).tag = "1"
            } else {
                findCachedView<LinearLayout>(R.id.used_finish_content_layout).measure(
                        View.MeasureSpec.makeMeasureSpec(findCachedView<LinearLayout>(R.id.used_finish_content_layout).measuredWidth, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

                animateExpand(false, 0, findCachedView<LinearLayout>(R.id.used_finish_content_layout).measuredHeight, findCachedView<LinearLayout>(R.id.used_finish_content_layout), findCachedView<ImageView>(R.id.used_finish_arrow_img))

                findCachedView<LinearLayout>(R.id.used_finish_layout).tag = "0"
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers with the EventBusHelper singleton before inflating the layout; onDestroy makes
        // the matching unregister call.
        EventBusHelper.getInstance().register(this)
        setContentView(R.layout.activity_order_car_owner_charter_detail)
        ButterKnife.bind(this)

        StatusBarUtils.setColor(this, Color.WHITE)
        StatusBarUtils.setLightMode(this)

        // Listeners are wired last because findCachedView needs the inflated layout from
        // setContentView.
        initPresenter()
        setupClickListeners()
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so that every registration from onCreate is paired.
        EventBusHelper.getInstance().unregister(this)
        super.onDestroy()
    }
}

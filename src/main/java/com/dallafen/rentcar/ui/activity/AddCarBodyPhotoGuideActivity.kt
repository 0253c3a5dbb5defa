/*
 * Shows a static car-body photo guide screen with a white, light-mode status bar. It registers
 * with EventBusHelper on create and unregisters on destroy. Its only action is a back control that
 * closes the screen.
 */
package com.dallafen.rentcar.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.LinearLayout

import butterknife.ButterKnife

import com.dallafen.rentcar.R
import com.dallafen.rentcar.utils.EventBusHelper
import com.dallafen.rentcar.widget.status.StatusBarUtils

class AddCarBodyPhotoGuideActivity : AppCompatActivity() {
    /**
     * The layout is set before ButterKnife.bind and initListeners because both need its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHelper.getInstance().register(this)
        setContentView(R.layout.activity_add_car_body_photo_guide)
        ButterKnife.bind(this)
        StatusBarUtils.setColor(this, Color.WHITE)
        StatusBarUtils.setLightMode(this)
        initData()
        initListeners()
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in onCreate.
        EventBusHelper.getInstance().unregister(this)
        super.onDestroy()
    }

    /**
     * 初始化Data数据
     */
    fun initData() {

    }

    /**
     * 注册控件监听
     */
    fun initListeners() {
        // Back only finishes; unlike AddCarBodyPhotoActivity, it sends no
        // "com.dallafen.rentcar.addcar" broadcast.
        findViewById<LinearLayout>(R.id.add_car_body_photo_back).setOnClickListener { finish() }
    }
}

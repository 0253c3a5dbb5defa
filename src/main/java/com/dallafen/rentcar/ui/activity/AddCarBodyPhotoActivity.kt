/*
 * Lets the user fill six car-body photo slots for one car and then submit them. Tapping a slot
 * opens AddCarBodyPhotoUploadActivity with a step code from "4" to "9", the car id and the current
 * saveMap. The returned map replaces saveMap and shows or hides that slot's check image. When type
 * is "2", loadCarPhotos first fills saveMap and the checks from the server. Completeness is stored
 * in allPhotosUploaded, which decides the commit button colour and whether a click calls
 * submitCar. Leaving through the back control or the back key sends the
 * "com.dallafen.rentcar.addcar" broadcast.
 */
package com.dallafen.rentcar.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import butterknife.ButterKnife

import com.dallafen.rentcar.R
import com.dallafen.rentcar.http.RentCarApi
import com.dallafen.rentcar.http.ResultSubscriber
import com.dallafen.rentcar.utils.EventBusHelper
import com.dallafen.rentcar.widget.status.StatusBarUtils

class AddCarBodyPhotoActivity : AppCompatActivity() {

    /**
     * Holds photo values under keys "img1" to "img6". The upload screen's returned map replaces it
     * whole, so that screen decides its contents after each visit. It is created in initData, so
     * initData must run before any result or server load touches it.
     */
    private lateinit var saveMap: HashMap<String, Any>
    /**
     * Step code of the slot opened last. onActivityResult reads it to know which slot the returned
     * map belongs to.
     */
    private var step = "1"
    private lateinit var mNetResource: RentCarApi
    private var carId = ""
    /**
     * "2" loads the car's existing photos in initData; "1" or any other value starts with empty
     * slots.
     */
    private var type = "1"
    /**
     * Set whenever the check images are re-evaluated; the commit click does nothing while it is
     * false.
     */
    private var allPhotosUploaded: Boolean = false

    /**
     * Only request code 1 with RESULT_OK is handled. A cancelled upload leaves saveMap and every
     * check image as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Expects the upload screen to return data carrying a "map" extra; the cast and
                // `!!` throw otherwise.
                saveMap = data!!.getSerializableExtra("map") as HashMap<String, Any>
                // Step code n maps to key "img(n-3)" and check image n-3. For example, step "6"
                // reads "img3" and shows step_3_img only if that value is non-null.
                when (step) {
                    "4"->
                        if (saveMap["img1"] == null) {
                            findViewById<ImageView>(R.id.add_car_body_photo_step_1_img).visibility = View.GONE
                        } else {
                            findViewById<ImageView>(R.id.add_car_body_photo_step_1_img).visibility = View.VISIBLE
                        }
                    "5"->
                        if (saveMap["img2"] == null) {
                            findViewById<ImageView>(R.id.add_car_body_photo_step_2_img).visibility = View.GONE
                        } else {
                            findViewById<ImageView>(R.id.add_car_body_photo_step_2_img).visibility = View.VISIBLE
                        }
                    "6"->
                        if (saveMap["img3"] == null) {
                            findViewById<ImageView>(R.id.add_car_body_photo_step_3_img).visibility = View.GONE
                        } else {
                            findViewById<ImageView>(R.id.add_car_body_photo_step_3_img).visibility = View.VISIBLE
                        }
                    "7"->
                        if (saveMap["img4"] == null) {
                            findViewById<ImageView>(R.id.add_car_body_photo_step_4_img).visibility = View.GONE
                        } else {
                            findViewById<ImageView>(R.id.add_car_body_photo_step_4_img).visibility = View.VISIBLE
                        }
                    "8"->
                        if (saveMap["img5"] == null) {
                            findViewById<ImageView>(R.id.add_car_body_photo_step_5_img).visibility = View.GONE
                        } else {
                            findViewById<ImageView>(R.id.add_car_body_photo_step_5_img).visibility = View.VISIBLE
                        }
                    "9"->
                        if (saveMap["img6"] == null) {
                            findViewById<ImageView>(R.id.add_car_body_photo_step_6_img).visibility = View.GONE
                        } else {
                            findViewById<ImageView>(R.id.add_car_body_photo_step_6_img).visibility = View.VISIBLE
                        }
                }
                // Completeness is read from the six check views, not from saveMap. Checks turned
                // on by loadCarPhotos therefore count together with later uploads.
                if (findViewById<ImageView>(R.id.add_car_body_photo_step_1_img).visibility == View.VISIBLE
                        && findViewById<ImageView>(R.id.add_car_body_photo_step_2_img).visibility == View.VISIBLE
                        && findViewById<ImageView>(R.id.add_car_body_photo_step_3_img).visibility == View.VISIBLE
                        && findViewById<ImageView>(R.id.add_car_body_photo_step_4_img).visibility == View.VISIBLE
                        && findViewById<ImageView>(R.id.add_car_body_photo_step_5_img).visibility == View.VISIBLE
                        && findViewById<ImageView>(R.id.add_car_body_photo_step_6_img).visibility == View.VISIBLE) {
                    allPhotosUploaded = true
                    // Red marks the commit button as usable; the light gray below marks it as
                    // blocked.
                    findViewById<TextView>(R.id.add_car_body_photo_commit).setBackgroundColor(resources.getColor(R.color.red))
                } else {
                    allPhotosUploaded = false
                    findViewById<TextView>(R.id.add_car_body_photo_commit).setBackgroundColor(resources.getColor(R.color.mine_text_color_gray_light))
                }
            }
        }
    }

    override fun onBackPressed() {
        // Same broadcast as the back layout in initListeners, so both ways out notify the same
        // receivers.
        sendBroadcast(Intent("com.dallafen.rentcar.addcar"))
        finish()
    }

    /**
     * The content view is set before initData and initListeners because both look up views, and a
     * type "2" load updates views when it returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with the unregister in onDestroy.
        EventBusHelper.getInstance().register(this)
        setContentView(R.layout.activity_add_car_body_photo)
        ButterKnife.bind(this)
        StatusBarUtils.setColor(this, Color.WHITE)
        StatusBarUtils.setLightMode(this)
        initData()
        initListeners()
    }

    override fun onDestroy() {
        EventBusHelper.getInstance().unregister(this)
        super.onDestroy()
    }

    /**
     * Fetches the photo list for carId and rebuilds the slot checks from it. Only items whose
     * "state" text is not "False" are used.
     */
    private fun loadCarPhotos() {
        mNetResource.checkCarPhoto(object : ResultSubscriber<HashMap<String, Any>>(this@AddCarBodyPhotoActivity, null) {
            override fun onFinish() {

            }

            override fun onSuccess(map: HashMap<String, Any>) {
                var i = 0
                // Assumes the response's "data" entry is a list of maps; any other shape fails the
                // cast.
                for (item in map["data"] as ArrayList<MutableMap<String, Any>>) {
                    if (item["state"].toString() != "False") {
                        // Counts every usable item, including one whose name matches none of the
                        // six labels below.
                        i++
                        if (item["name"] == "正侧面45度") {
                            saveMap.put("img1", item["url"].toString())
                            findViewById<ImageView>(R.id.add_car_body_photo_step_1_img).visibility = View.VISIBLE
                        } else if (item["name"] == "车头照") {
                            saveMap.put("img2", item["url"].toString())
                            findViewById<ImageView>(R.id.add_car_body_photo_step_2_img).visibility = View.VISIBLE
                        } else if (item["name"] == "车身照") {
                            saveMap.put("img3", item["url"].toString())
                            findViewById<ImageView>(R.id.add_car_body_photo_step_3_img).visibility = View.VISIBLE
                        } else if (item["name"] == "中控室") {
                            saveMap.put("img4", item["url"].toString())
                            findViewById<ImageView>(R.id.add_car_body_photo_step_4_img).visibility = View.VISIBLE
                        } else if (item["name"] == "副驾驶") {
                            saveMap.put("img5", item["url"].toString())
                            findViewById<ImageView>(R.id.add_car_body_photo_step_5_img).visibility = View.VISIBLE
                        } else if (item["name"] == "后座照") {
                            saveMap.put("img6", item["url"].toString())
                            findViewById<ImageView>(R.id.add_car_body_photo_step_6_img).visibility = View.VISIBLE
                        }
                    }
                }
                // Completeness here uses the count, not the check views. Five usable items leave
                // commit gray; six enable it even if one of them matched no label.
                if (i == 6) {
                    allPhotosUploaded = true
                    findViewById<TextView>(R.id.add_car_body_photo_commit).setBackgroundColor(resources.getColor(R.color.red))
                } else {
                    allPhotosUploaded = false
                    findViewById<TextView>(R.id.add_car_body_photo_commit).setBackgroundColor(resources.getColor(R.color.mine_text_color_gray_light))
                }
            }
        }, carId)
    }

    /**
     * Submits the car by calling uploadStepFiles with step "10" and a JSON body holding only the
     * car id. A carId of "42" sends {"carid":"42"}.
     */
    private fun submitCar() {
        mNetResource.uploadStepFiles(object : ResultSubscriber<HashMap<String, Any>>(this@AddCarBodyPhotoActivity, null) {
            override fun onFinish() {

            }

            override fun onSuccess(map: HashMap<String, Any>) {
                // On success the screen shows a toast, broadcasts the same action as the back
                // paths, and closes.
                Toast.makeText(this@AddCarBodyPhotoActivity, "提交成功，等待审核", Toast.LENGTH_SHORT).show()
                sendBroadcast(Intent("com.dallafen.rentcar.addcar"))
                this@AddCarBodyPhotoActivity.finish()
            }
        }, "10", "{\"carid\":\"" + carId + "\"}")
    }

    /**
     * 初始化Data数据
     */
    fun initData() {
        // Missing extras become "". A type of "" matches neither branch below, so it behaves like
        // "1".
        carId = intent.getStringExtra("carId") ?: ""
        type = intent.getStringExtra("type") ?: ""
        saveMap = HashMap()
        // The API client must exist before loadCarPhotos runs on the next lines.
        mNetResource = RentCarApi(this)
        when (type) {
            "1" -> {
            }
            "2" -> loadCarPhotos()
        }
    }

    fun initListeners() {
        // Back control; it matches onBackPressed.
        findViewById<LinearLayout>(R.id.add_car_body_photo_back).setOnClickListener {
            sendBroadcast(Intent("com.dallafen.rentcar.addcar"))
            finish()
        }
        // The six slot listeners differ only in step code: slot k sets step to k+3. Step is
        // assigned before the intent is built so that onActivityResult sees the same code. The
        // current saveMap is passed so the upload screen receives the photos already set.
        findViewById<LinearLayout>(R.id.add_car_body_photo_step_1_layout).setOnClickListener {
            val intent = Intent(this@AddCarBodyPhotoActivity, AddCarBodyPhotoUploadActivity::class.java)
            step = "4"
            intent.putExtra("step", step)
            intent.putExtra("carId", carId)
            intent.putExtra("map", saveMap)
            startActivityForResult(intent, 1)
        }
        findViewById<LinearLayout>(R.id.add_car_body_photo_step_2_layout).setOnClickListener {
            val intent = Intent(this@AddCarBodyPhotoActivity, AddCarBodyPhotoUploadActivity::class.java)
            step = "5"
            intent.putExtra("step", step)
            intent.putExtra("carId", carId)
            intent.putExtra("map", saveMap)
            startActivityForResult(intent, 1)
        }
        findViewById<LinearLayout>(R.id.add_car_body_photo_step_3_layout).setOnClickListener {
            val intent = Intent(this@AddCarBodyPhotoActivity, AddCarBodyPhotoUploadActivity::class.java)
            step = "6"
            intent.putExtra("step", step)
            intent.putExtra("carId", carId)
            intent.putExtra("map", saveMap)
            startActivityForResult(intent, 1)
        }
        findViewById<LinearLayout>(R.id.add_car_body_photo_step_4_layout).setOnClickListener {
            val intent = Intent(this@AddCarBodyPhotoActivity, AddCarBodyPhotoUploadActivity::class.java)
            step = "7"
            intent.putExtra("step", step)
            intent.putExtra("carId", carId)
            intent.putExtra("map", saveMap)
            startActivityForResult(intent, 1)
        }
        findViewById<LinearLayout>(R.id.add_car_body_photo_step_5_layout).setOnClickListener {
            val intent = Intent(this@AddCarBodyPhotoActivity, AddCarBodyPhotoUploadActivity::class.java)
            step = "8"
            intent.putExtra("step", step)
            intent.putExtra("carId", carId)
            intent.putExtra("map", saveMap)
            startActivityForResult(intent, 1)
        }
        findViewById<LinearLayout>(R.id.add_car_body_photo_step_6_layout).setOnClickListener {
            val intent = Intent(this@AddCarBodyPhotoActivity, AddCarBodyPhotoUploadActivity::class.java)
            step = "9"
            intent.putExtra("step", step)
            intent.putExtra("carId", carId)
            intent.putExtra("map", saveMap)
            startActivityForResult(intent, 1)
        }
        // Clicks are ignored until all six slots are marked done.
        findViewById<TextView>(R.id.add_car_body_photo_commit).setOnClickListener {
            if (allPhotosUploaded) {
                submitCar()
            }
        }
    }
}

/*
 * Lets the user supply one car-body or interior photo for a single step of a multi-step car
 * listing, then uploads it and returns an updated map of photo paths to the caller. onCreate reads
 * the step, car id and the map of earlier photo paths from the launching intent. It then shows the
 * step's guide text and example image, and previews any photo already saved for that step. Tapping
 * the photo area offers camera or gallery, and the result sets photoFile in onActivityResult.
 * Leaving through the on-screen back button or system back compresses photoFile with Luban and
 * uploads it, and on success returns the map; with no new photo the activity just finishes.
 */
package com.dallafen.rentcar.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.util.Log

import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dallafen.rentcar.R
import com.dallafen.rentcar.http.ResultSubscriber
import com.dallafen.rentcar.http.RentCarApi
import com.dallafen.rentcar.utils.EventBusHelper
import com.dallafen.rentcar.utils.FileUtils
import com.dallafen.rentcar.utils.ToastUtils
import com.dallafen.rentcar.widget.status.StatusBarUtils
import com.mylhyl.acp.Acp
import com.mylhyl.acp.AcpListener
import com.mylhyl.acp.AcpOptions

import java.io.File
import java.io.Serializable
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_add_car_body_photo_upload.*

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

class AddCarBodyPhotoUploadActivity : AppCompatActivity() {

    /**
     * Created at the end of initData, so uploadInfo can only work after initData has run.
     */
    private lateinit var netResource: RentCarApi

    /**
     * Null until a camera or gallery result arrives; being non-null is what makes leaving the
     * screen compress and upload instead of simply finishing.
     */
    private var photoFile: File? = null

    /**
     * Step code "4" to "9" taken from the caller; it selects the guide text, the map key and the
     * upload type.
     */
    private var step: String = "4"
    /**
     * Path of the image file created in initData; the camera writes its output there, and request
     * code 1 reads it back.
     */
    private var photoPath: String = ""
    private var carId: String = ""
    /**
     * Caller's map of saved photo paths under keys img1 to img6; this screen updates one key and
     * hands the whole map back as the result.
     */
    private lateinit var saveMap: HashMap<String, Any>

    /**
     * Content Uri for the file at photoPath, given to the camera as EXTRA_OUTPUT.
     */
    private lateinit var cameraUri: Uri

    /**
     * 初始化数据
     */
    fun initData() {
        intent.apply {
            // The intent must carry "step", "carId" and "map"; a missing string extra or map fails
            // here because these fields are non-null.
            step = this.getStringExtra("step")
            carId = this.getStringExtra("carId")
            saveMap = this.getSerializableExtra("map") as HashMap<String, Any>
        }

        (FileUtils.createImageFile(this))!!.apply {
            photoPath = this.path
            cameraUri = FileUtils.getUriForFile(this@AddCarBodyPhotoUploadActivity, this)
        }
        // Each step shows its own shooting text and guide image, and step n pairs with key
        // img(n-3). For example, step "6" uses guide_img_3 and img3. A step outside "4" to "9"
        // leaves the layout defaults.
        when (step) {
            "4" -> {
                add_car_body_photo_upload_content.text = "手机横屏，四周最好无人，站直离车身左前侧45度脚3-4米距离拍照，车辆居中"
                Glide.with(this).load(R.mipmap.guide_img_1).into(add_car_body_photo_example_img)
                // A photo saved earlier for this step replaces the placeholder, so re-entering a
                // step shows its last stored image.
                if (saveMap.get("img1") != null) {
                    Glide.with(this).load(saveMap.get("img1").toString()).apply(RequestOptions().placeholder(R.mipmap.icon_car_body_example).centerCrop()).into(add_car_body_photo_upload_img)
                }
            }
            "5" -> {
                add_car_body_photo_upload_content.text = "手机横屏，四周最好无人，站直离车身3-4米拍照，车辆居中"
                Glide.with(this).load(R.mipmap.guide_img_2).into(add_car_body_photo_example_img)
                if (saveMap.get("img2") != null) {
                    Glide.with(this).load(saveMap.get("img2").toString()).apply(RequestOptions().placeholder(R.mipmap.icon_car_body_example).centerCrop()).into(add_car_body_photo_upload_img)
                }
            }
            "6" -> {
                add_car_body_photo_upload_content.text = "手机横屏，四周最好无人，蹲下离车身左正侧4-5米距离拍照，要求拍全车身前后都拍到，车辆居中"
                Glide.with(this).load(R.mipmap.guide_img_3).into(add_car_body_photo_example_img)
                if (saveMap.get("img3") != null) {
                    Glide.with(this).load(saveMap.get("img3").toString()).apply(RequestOptions().placeholder(R.mipmap.icon_car_body_example).centerCrop()).into(add_car_body_photo_upload_img)
                }
            }
            "7" -> {
                add_car_body_photo_upload_content.text = "手机横屏，四周最好无人，方向盘摆正，后排座椅向前拍，左右两侧需漏出空调出风口（即要漏出中控最左和最右）"
                Glide.with(this).load(R.mipmap.guide_img_4).into(add_car_body_photo_example_img)
                if (saveMap.get("img4") != null) {
                    Glide.with(this).load(saveMap.get("img4").toString()).apply(RequestOptions().placeholder(R.mipmap.icon_car_body_example).centerCrop()).into(add_car_body_photo_upload_img)
                }
            }
            "8" -> {
                add_car_body_photo_upload_content.text = "手机横屏，四周最好无人，副驾驶车门打开拍照，光线充足即可，手机机位在副驾驶头部附近高度即可"
                Glide.with(this).load(R.mipmap.guide_img_5).into(add_car_body_photo_example_img)
                if (saveMap.get("img5") != null) {
                    Glide.with(this).load(saveMap.get("img5").toString()).apply(RequestOptions().placeholder(R.mipmap.icon_car_body_example).centerCrop()).into(add_car_body_photo_upload_img)
                }
            }
            "9" -> {
                add_car_body_photo_upload_content.text = "手机横屏，四周最好无人，后排座椅左侧车门打开拍照，后排中央扶手有的尽量放倒拍照，机位后排座椅头部位置"
                Glide.with(this).load(R.mipmap.guide_img_6).into(add_car_body_photo_example_img)
                if (saveMap.get("img6") != null) {
                    Glide.with(this).load(saveMap.get("img6").toString()).apply(RequestOptions().placeholder(R.mipmap.icon_car_body_example).centerCrop()).into(add_car_body_photo_upload_img)
                }
            }
        }

        netResource = RentCarApi(this)
    }

    /**
     * 设置点击监听
     */
    fun setListeners() {
        //返回
        add_car_body_photo_upload_back.setOnClickListener {
            // With a new photo, back compresses and uploads it instead of closing; the activity
            // finishes only after the upload succeeds in uploadInfo.
            if (photoFile != null) {
                Luban.with(this)
                        .load(photoFile)
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                            }

                            // The compressed file is encoded for the request body, while the map
                            // stores the uncompressed photoFile path, which initData later loads
                            // for the preview.
                            override fun onSuccess(file: File) {
                                val imgStr = FileUtils.encodeImage(file)
                                Log.e("---------------2", photoFile!!.path)
                                var type = "1"
                                // Maps step to upload type by subtracting three: step "4" gives
                                // type "1" and key img1, and step "9" gives type "6" and key img6.
                                // An unmatched step keeps type "1" and changes no key.
                                when (step) {
                                    "4" -> {
                                        type = "1"
                                        saveMap.put("img1", photoFile!!.path)
                                    }
                                    "5" -> {
                                        type = "2"
                                        saveMap.put("img2", photoFile!!.path)
                                    }
                                    "6" -> {
                                        type = "3"
                                        saveMap.put("img3", photoFile!!.path)
                                    }
                                    "7" -> {
                                        type = "4"
                                        saveMap.put("img4", photoFile!!.path)
                                    }
                                    "8" -> {
                                        type = "5"
                                        saveMap.put("img5", photoFile!!.path)
                                    }
                                    "9" -> {
                                        type = "6"
                                        saveMap.put("img6", photoFile!!.path)
                                    }
                                }
                                // Body is built by string interpolation, e.g. step "6" with car id
                                // 12 gives {"Code":"<encoded image>","carid":"12","type":"3"}.
                                val jsonStr = "{\"Code\":\"$imgStr\",\"carid\":\"$carId\",\"type\":\"$type\"}"
                                uploadInfo(str = jsonStr)
                            }

                            // On compression failure the error is only logged; the activity stays
                            // open and nothing is uploaded.
                            override fun onError(e: Throwable) {
                                Log.e("error", e.toString())
                            }
                        }).launch()

            } else {
                finish()
            }

        }
        //拍摄指南
        add_car_body_photo_upload_guide.setOnClickListener {
            val intent = Intent(this, AddCarBodyPhotoGuideActivity::class.java)
            startActivity(intent)
        }

        add_car_body_photo_upload_img.setOnClickListener {
            // Item 0 is the camera and item 1 the gallery; each starts with its own request code
            // so onActivityResult can tell them apart.
            AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setItems(arrayOf("拍照", "从手机相册选择"), DialogInterface.OnClickListener { dialog, which ->
                when (which) {
                    0 -> {

                        // The camera starts only after the CAMERA permission is granted; a denial
                        // shows a toast listing the refused permissions.
                        Acp.getInstance(this).request(AcpOptions.Builder().setPermissions(android.Manifest.permission.CAMERA).build(),
                                object : com.mylhyl.acp.AcpListener {
                                    override fun onGranted() {
                                        val intent = Intent("android.media.action.IMAGE_CAPTURE")
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri)
                                        // Request code 1; the full-size image goes to cameraUri,
                                        // so the returned data intent is not needed.
                                        startActivityForResult(intent, 1)
                                    }

                                    override fun onDenied(permissions: MutableList<String>) {
                                        ToastUtils.show(this@AddCarBodyPhotoUploadActivity, permissions.toString() + "权限拒绝")
                                    }
                                })


                    }
                    1 -> {
                        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                        // Request code 2; the chosen image comes back as a MediaStore Uri in the
                        // result data.
                        startActivityForResult(intent, 2)
                    }
                }
            }).create().show()


        }

    }

    /**
     * Sends the step and JSON body through RentCarApi. On success it puts saveMap into this
     * activity's own intent, sets that intent as the RESULT_OK result and finishes, so the caller
     * receives the updated map. On failure no result is set and the screen stays open.
     */
    private fun uploadInfo(str: String) {
        netResource.uploadStepFiles(object : ResultSubscriber<HashMap<String, Any>>(this, null) {
            override fun onFinish() {

            }

            override fun onSuccess(map: HashMap<String, Any>) {
                intent.apply {
                    putExtra("map", saveMap as Serializable)
                    setResult(Activity.RESULT_OK, intent)
                    this@AddCarBodyPhotoUploadActivity.finish()
                }
            }

        }, step, str)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                // -1 equals Activity.RESULT_OK; a cancelled capture leaves photoFile and the
                // preview unchanged.
                if (resultCode == -1) {
                    // The camera wrote into the file made in initData, so the photo is read from
                    // photoPath and not from data.
                    photoFile = File(photoPath)
                    //把图片显示在ImageView控件上

                    Glide.with(this).load(photoFile).apply(RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(add_car_body_photo_upload_img)
                }
            }
            2 -> {
                if (resultCode == -1) {
                    // The picked Uri is resolved to a file path through the MediaStore DATA
                    // column, because Luban and the upload both need a File.
                    val uri = data!!.data
                    val filePath = arrayOf(MediaStore.Images.Media.DATA)
                    val cursor = contentResolver.query(uri!!, filePath, null, null, null)!!
                    val hasRow = cursor.moveToFirst()
                    val columnIndex = cursor.getColumnIndex(filePath[0])
                    // An empty cursor yields null, and the cursor is closed before any early
                    // return.
                    val path = if (hasRow) cursor.getString(columnIndex) else null
                    cursor.close()
                    // Without a readable path, the previous photoFile and preview are kept.
                    if (path == null) return
                    photoFile = File(path)
                    Glide.with(this).load(photoFile).apply(RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(add_car_body_photo_upload_img)
                }
            }
        }
    }

    override fun onBackPressed() {

        // Same compress-and-upload path as the on-screen back button, but asks first. Cancel
        // discards the new photo by finishing without setting a result.
        if (photoFile != null) {
            AlertDialog.Builder(this, R.style.MyAlertDialogStyle)
                    .setTitle("提示")
                    .setMessage("是否保存修改信息")
                    .setPositiveButton("保存", DialogInterface.OnClickListener { dialog, which ->
                        Luban.with(this)
                                .load(photoFile)
                                .setCompressListener(object : OnCompressListener {
                                    override fun onStart() {
                                    }

                                    // Uses the same step-to-type mapping as the back-button
                                    // listener, e.g. step "5" gives type "2" and key img2.
                                    override fun onSuccess(file: File) {
                                        val imgStr = FileUtils.encodeImage(file)
                                        Log.e("---------------2", photoFile!!.path)
                                        var type = "1"
                                        when (step) {
                                            "4" -> {
                                                type = "1"
                                                saveMap.put("img1", photoFile!!.path)
                                            }
                                            "5" -> {
                                                type = "2"
                                                saveMap.put("img2", photoFile!!.path)
                                            }
                                            "6" -> {
                                                type = "3"
                                                saveMap.put("img3", photoFile!!.path)
                                            }
                                            "7" -> {
                                                type = "4"
                                                saveMap.put("img4", photoFile!!.path)
                                            }
                                            "8" -> {
                                                type = "5"
                                                saveMap.put("img5", photoFile!!.path)
                                            }
                                            "9" -> {
                                                type = "6"
                                                saveMap.put("img6", photoFile!!.path)
                                            }
                                        }
                                        val jsonStr = "{\"Code\":\"$imgStr\",\"carid\":\"$carId\",\"type\":\"$type\"}"
                                        uploadInfo(jsonStr)
                                    }

                                    // A compression failure is only logged, and the screen stays
                                    // open after the dialog closes.
                                    override fun onError(e: Throwable) {
                                        Log.e("error", e.toString())
                                    }
                                }).launch()

                    })
                    .setNegativeButton("取消", DialogInterface.OnClickListener { dialog, which ->
                        finish()
                    }).create().show()
        } else {
            finish()
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        EventBusHelper.getInstance().register(this)
        // The layout must be set before initData, which writes to the layout's synthetic views.
        setContentView(R.layout.activity_add_car_body_photo_upload)
        ButterKnife.bind(this)
        StatusBarUtils.setColor(this, -1)
        StatusBarUtils.setLightMode(this)
        // initData runs first so that step, saveMap, cameraUri and netResource are set before any
        // listener can fire.
        initData()
        setListeners()
    }


    override fun onDestroy() {
        EventBusHelper.getInstance().unregister(this)
        super.onDestroy()
    }


}

/*
 * An about screen that fills a RecyclerView from a network request and shows the app's version
 * name. onCreate sets up the layout and status bar and shows a loading state. It then runs
 * initVariables, bindClickListeners and loadData in that order. initVariables must come first
 * because it creates dataList, listAdapter and service, which the later steps dereference with !!.
 * The request callback replaces the list contents, and onReload repeats the request.
 */
package com.dallafen.rentcar.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.dallafen.rentcar.R
import com.dallafen.rentcar.adapter.AboutListAdapter
import com.dallafen.rentcar.http.CallbackSubscriber
import com.dallafen.rentcar.http.RentCarApi
import com.dallafen.rentcar.utils.EventBusHelper
import com.dallafen.rentcar.widget.activity.BaseActivity
import com.dallafen.rentcar.widget.status.StatusBarUtils
import java.io.Serializable

class AboutDemoActivity : BaseActivity() {
    private var service: RentCarApi? = null
    var dataList: ArrayList<Map<String, Any>>? = null
        private set
    var listAdapter: AboutListAdapter? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is paired with unregister in onDestroy, which runs before
        // super.onDestroy.
        EventBusHelper.getInstance().register(this)
        setContentView(R.layout.activity_about)
        ButterKnife.bind(this)
        StatusBarUtils.setStatusBarColor(this, -1)
        StatusBarUtils.setStatusBarTranslucent(this)
        showLoading()
        initVariables()
        bindClickListeners()
        loadData()
    }

    override fun onDestroy() {
        EventBusHelper.getInstance().unregister(this)
        super.onDestroy()
    }

    override fun onReload() {
        loadData()
    }

    fun initVariables() {
        dataList = ArrayList()

        listAdapter = AboutListAdapter(this, dataList)
        listAdapter!!.setOnDetailClickListener(AboutListAdapter.OnDetailClickListener { dataList, name ->
            val intent = Intent(this@AboutDemoActivity, PublicTypeActivity::class.java)
            // dataList here is the adapter's lambda parameter, which shadows the field; the cast
            // throws ClassCastException if that list is not Serializable.
            intent.putExtra("list", dataList as Serializable)
            intent.putExtra("name", name)
            startActivity(intent)
        })
        val mLayoutManager = LinearLayoutManager(this)
        (findViewById(R.id.about_list) as RecyclerView).layoutManager = mLayoutManager
        (findViewById(R.id.about_list) as RecyclerView).adapter = listAdapter

        // If the package lookup fails, the stack trace is printed and the version text keeps
        // whatever the layout set.
        try {
            (findViewById(R.id.about_version) as TextView).text = packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        service = RentCarApi(this)
    }

    fun bindClickListeners() {
        (findViewById(R.id.about_back) as LinearLayout).setOnClickListener { finish() }
        (findViewById(R.id.about_company_layout) as LinearLayout).setOnClickListener(CompanyClickListener)
        (findViewById(R.id.about_weibo_layout) as LinearLayout).setOnClickListener(WeiboClickListener)
        (findViewById(R.id.about_official_site_layout) as LinearLayout).setOnClickListener(OfficialSiteClickListener)
        (findViewById(R.id.about_feedback_layout) as LinearLayout).setOnClickListener { startActivity(Intent(this@AboutDemoActivity, FeedbackActivity::class.java)) }
    }

    fun loadData() {
        service!!.getNewsType(object : CallbackSubscriber<Map<String, Any>>(this) {
            override fun onSuccess(map: Map<String, Any>) {
                // The payload list is read from the "date" key; a missing key or a value that is
                // not a list makes this cast throw.
                val temp = map["date"] as List<Map<String, Any>>
                // Clearing before addAll makes each reload replace the rows rather than append
                // them, so two successful loads of four entries leave four rows, not eight.
                dataList!!.clear()
                dataList!!.addAll(temp)
                listAdapter!!.notifyDataSetChanged()
            }

            override fun onNoNetwork() {
                showNetError()
            }

            // onFinish hides the loading view shown in onCreate, while the no-network and failure
            // callbacks each show their own error state.
            override fun onFinish() {
                hideLoading()
            }

            override fun onFailure() {
                showLoadError()
            }
        }, "关于一达")
    }

    private object CompanyClickListener : View.OnClickListener {
        override fun onClick(v: View) {

        }
    }

    private object WeiboClickListener : View.OnClickListener {
        override fun onClick(v: View) {

        }
    }

    private object OfficialSiteClickListener : View.OnClickListener {
        override fun onClick(v: View) {

        }
    }
}

/*
 * A RecyclerView adapter that inflates one item layout per row and sends every row click to a
 * single registered OnCallBack. The constructor takes the context used for inflation and a list of
 * maps, but binding reads nothing from the list, so the list only affects the row count. The host
 * must call setOnCallBack before the first click, because the click listener dereferences the
 * callback with !!.
 */
package com.dallafen.rentcar.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dallafen.rentcar.R
import de.hdodenhof.circleimageview.CircleImageView
import me.zhanghai.android.materialratingbar.MaterialRatingBar

class OrderRiderCharterChildListAdapter(private val mContext: Context, private val mList: ArrayList<HashMap<String, Any>>) : RecyclerView.Adapter<OrderRiderCharterChildListAdapter.ViewHolder>() {
    private var callBack: OnCallBack? = null

    // Two rows more than the list holds
    override fun getItemCount(): Int {
        return mList.size + 2
    }

    override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.adapter_order_rider_charter_child_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder?, position: Int) {
        // Each click reports null rather than a map, so the receiver learns only that some row was
        // tapped, not which one.
        holder!!.itemView.setOnClickListener { view -> callBack!!.onResult(null) }
    }

    fun setOnCallBack(mOnCallBack: OnCallBack) {
        callBack = mOnCallBack
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headImg: CircleImageView
        private val name: TextView
        private val ratingBar: MaterialRatingBar
        private val score: TextView
        private val carNumber: TextView
        private val carType: TextView
        private val statusImg: ImageView

        /**
         * Each cast throws ClassCastException if the inflated layout holds a view of another type
         * under that id.
         */
        init {
            headImg = itemView.findViewById(R.id.order_rider_charter_child_list_item_head_img) as CircleImageView
            name = itemView.findViewById(R.id.order_rider_charter_child_list_item_name) as TextView
            ratingBar = itemView.findViewById(R.id.order_rider_charter_child_list_item_rating_bar) as MaterialRatingBar
            score = itemView.findViewById(R.id.order_rider_charter_child_list_item_score) as TextView
            carNumber = itemView.findViewById(R.id.order_rider_charter_child_list_item_car_number) as TextView
            carType = itemView.findViewById(R.id.order_rider_charter_child_list_item_car_type) as TextView
            statusImg = itemView.findViewById(R.id.order_rider_charter_child_list_item_status_img) as ImageView
        }
    }

    interface OnCallBack {
        fun onResult(map: HashMap<String, Any>?)
    }
}

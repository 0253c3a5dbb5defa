/*
 * Lists charter rows for a car owner, using only one kind of row and no footer. It shows two more
 * rows than the list holds. Each holder inflates the same layout, and binding only attaches a
 * click listener that reports a click to OrderCarOwnerCallBack with a null map. onCreateViewHolder
 * and onBindViewHolder pass straight to createItemViewHolder and bindItemViewHolder. The callback
 * must be set before any click, since the listener dereferences it with !!.
 */
package com.dallafen.rentcar.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dallafen.rentcar.R

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList
import java.util.HashMap

class OrderCarOwnerCharterListItemListAdapter(private val context: Context, list: ArrayList<HashMap<String, Any>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val list: ArrayList<HashMap<String, Any>>

    private var onCallBack: OrderCarOwnerCallBack? = null

    init {
        this.list = list
    }
    /**
     * viewType is ignored: getItemViewType is not overridden, so every position has the default
     * type and gets this layout.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.adapter_order_car_owner_charter_list_item_list_item, parent, false)
        return ViewHolder(view)
    }

    fun bindItemViewHolder(holder: ViewHolder, position: Int) {
        // The position is not used, so every row behaves the same and the click carries no row
        // data.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                onCallBack!!.onItemClick(null)
            }
        })
    }

    fun setOnCallBack(mOnCallBack: OrderCarOwnerCallBack) {
        onCallBack = mOnCallBack
    }

    override fun getItemCount(): Int {
        // Two rows beyond the list size are always shown, so an empty list gives 2 rows and a list
        // of 3 gives 5.
        return list.size + 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast cannot fail here, because onCreateViewHolder only ever creates this ViewHolder
        // type.
        bindItemViewHolder(holder as ViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headImageView: CircleImageView
        private val nameView: TextView
        private val startTimeView: TextView
        private val endTimeView: TextView
        private val endTimeAltView: TextView

        init {
            headImageView = itemView.findViewById(R.id.order_car_owner_list_item_list_item_head_img)
            nameView = itemView.findViewById(R.id.order_car_owner_list_item_list_item_name)
            startTimeView = itemView.findViewById(R.id.order_car_owner_list_item_list_item_start_time)
            endTimeView = itemView.findViewById(R.id.order_car_owner_list_item_list_item_end_time)
            endTimeAltView = itemView.findViewById(R.id.order_car_owner_list_item_list_item_end_time)
        }
    }

    interface OrderCarOwnerCallBack {
        fun onItemClick(map: HashMap<String, Any>?)
    }
}

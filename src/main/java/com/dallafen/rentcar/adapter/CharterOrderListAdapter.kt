/*
 * Lists charter orders as fixed-look rows that end in a loading or finished footer. No order data
 * is drawn into the rows. Each row only reports clicks, passing null, through
 * CharterOrderCallBack. The caller sets the footer state with setLoadFinished and attaches the
 * callback with setOnCallBack, which must happen before any row is clicked. Row count and footer
 * placement both come from getItemCount, with the last position always the footer.
 */
package com.dallafen.rentcar.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.dallafen.rentcar.R

import java.util.HashMap

class CharterOrderListAdapter(private val context: Context, list: List<HashMap<String, Any>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only the list's size is used here, to count rows; no row reads its maps.
     */
    private val list: List<HashMap<String, Any>>
    private val itemType = 1
    private val footType = 2
    private var loadFinished = false
    private var onCallBack: CharterOrderCallBack? = null

    init {
        this.list = list
    }

    fun setOnCallBack(mOnCallBack: CharterOrderCallBack) {
        onCallBack = mOnCallBack
    }

    /**
     * Only changes the flag; the footer shows the new state the next time it is bound, since no
     * notify call is made here.
     */
    fun setLoadFinished(loadFinished: Boolean) {
        this.loadFinished = loadFinished
    }

    override fun getItemCount(): Int {
        // An empty list still yields 3 rows: item rows at positions 0 and 1 and the footer at 2. A
        // list of 5 yields 6 rows, with the footer at position 5.
        return if (list.isEmpty()) 3 else list.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer, so a list of size n gives n item rows plus the
        // footer.
        return if (position == itemCount - 1) footType else itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // No map is passed even though the callback accepts one, so the receiver
                    // cannot tell which row was clicked. The !! throws if setOnCallBack was never
                    // called.
                    onCallBack!!.onItemClick(null)
                }
            })
        } else if (holder is FootItemViewHolder) {
            // Both visibilities are set on each bind, because a recycled footer may still show the
            // other state.
            if (loadFinished) {
                (holder as FootItemViewHolder).loadingLayout.visibility = View.GONE
                holder.finishView.visibility = View.VISIBLE
            } else {
                (holder as FootItemViewHolder).loadingLayout.visibility = View.VISIBLE
                holder.finishView.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == footType) {
            // The footer uses the shared load-more layout, inflated with the parent's context,
            // while order rows use the adapter's context.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_load_more, parent, false)
            holder = FootItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.adapter_order_rider_charter_list_item, parent, false)
            holder = ViewHolder(view)
        }
        return holder
    }

    /**
     * Its views are looked up once per holder and kept private; onBindViewHolder touches only
     * itemView, to attach the click listener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView: ImageView
        private val carNameView: TextView
        private val directionView: ImageView
        private val topLayout: LinearLayout
        private val orderNoView: TextView
        private val timeView: TextView
        private val addressView: TextView
        private val locationView: TextView
        private val statusImageView: ImageView
        private val contentLayout: LinearLayout
        private val itemLayout: RelativeLayout

        init {
            imageView = itemView.findViewById(R.id.order_rider_charter_list_item_img)
            carNameView = itemView.findViewById(R.id.order_rider_charter_list_item_car_name)
            directionView = itemView.findViewById(R.id.order_rider_charter_list_item_direction)
            topLayout = itemView.findViewById(R.id.order_rider_charter_list_item_top_layout)
            orderNoView = itemView.findViewById(R.id.order_rider_charter_list_item_order_no)
            timeView = itemView.findViewById(R.id.order_rider_charter_list_item_time)
            addressView = itemView.findViewById(R.id.order_rider_charter_list_item_address)
            locationView = itemView.findViewById(R.id.order_rider_charter_list_item_location)
            statusImageView = itemView.findViewById(R.id.order_rider_charter_list_item_status_img)
            contentLayout = itemView.findViewById(R.id.order_rider_charter_list_item_content_layout)
            itemLayout = itemView.findViewById(R.id.order_rider_charter_list_item_layout)
        }
    }

    internal inner class FootItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val loadingBar: ProgressBar
        val loadingLayout: LinearLayout
        val finishView: TextView

        init {
            loadingBar = itemView.findViewById(R.id.item_loading)
            loadingLayout = itemView.findViewById(R.id.item_loading_layout)
            finishView = itemView.findViewById(R.id.item_finish_load)
        }
    }

    interface CharterOrderCallBack {
        fun onItemClick(map: HashMap<String, Any>?)
    }
}

/*
 * Shows an account's money records as a RecyclerView list that ends in one footer row. The footer
 * shows either a loading indicator or a finished message. Row views come from position: every
 * position before the last is a record row bound from a map in the list, and the last is the
 * footer. The footer state follows the private loadFinished flag, which bind reads each time the
 * footer is shown.
 */
package com.dallafen.rentcar.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.dallafen.rentcar.R

class AccountDetailListAdapterDemo(private val context: Context, private val list: List<Map<String, Any>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and checked again in onCreateViewHolder, so the
     * two must stay different.
     */
    private var itemType: Int = 0
    private var footType: Int = 1
    /**
     * While false, the footer shows the loading layout; while true, it shows the finish text
     * instead.
     */
    private var loadFinished = false

    override fun getItemCount(): Int {
        // An empty list gives no rows at all, not even the footer; otherwise one extra row is
        // added for the footer, so 3 records give 4 rows with the footer at position 3.
        return if (list.isEmpty()) 0 else list.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer, so every other position indexes straight into the
        // list.
        return if (position == itemCount - 1) footType else itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Safe to index here because record holders only exist for positions below list.size.
            val map = list[position]
            // A missing key yields the text "null", since toString on a null map value returns
            // that string.
            holder.contentView.text = map["type"].toString()
            holder.moneyView.text = map["moneys"].toString()
            holder.timeView.text = map["addtime"].toString()
        } else {
            // Both views are set on every bind, because a recycled footer may still hold the other
            // state.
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
            // The footer is inflated with the parent's context, while record rows use the context
            // given to the adapter.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_load_more, parent, false)
            holder = FootItemViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.adapter_account_detail_list_item, parent, false)
            holder = ViewHolder(view)
        }
        return holder
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentView: TextView
        val moneyView: TextView
        val timeView: TextView
        private val brandView: TextView

        init {
            contentView = itemView.findViewById(R.id.account_detail_list_item_content)
            moneyView = itemView.findViewById(R.id.account_detail_list_item_money)
            timeView = itemView.findViewById(R.id.account_detail_list_item_time)
            brandView = itemView.findViewById(R.id.account_detail_list_item_brand)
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
}

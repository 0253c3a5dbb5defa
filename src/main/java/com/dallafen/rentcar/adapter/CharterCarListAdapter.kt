/*
 * Lists charter cars with a per-car count that the plus and minus buttons change, followed by a
 * footer row that asks for more cars. Each row's map is edited in place, so the count held in the
 * list stays equal to the shown count. Removing a row and loading more are left to the
 * CharterCarCallBack. setOnCallBack must be called before any minus or footer click, because those
 * handlers dereference the callback with !!.
 */
package com.dallafen.rentcar.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dallafen.rentcar.R

import java.util.ArrayList
import java.util.HashMap

/**
 * The list is kept by reference, so counts written into its maps by the click handlers are what
 * later binds show.
 */
class CharterCarListAdapter(private val context: Context, list: ArrayList<HashMap<String, Any>>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val list: ArrayList<HashMap<String, Any>>
    private val itemType = 1
    private val footType = 2
    private var onCallBack: CharterCarCallBack? = null

    init {
        this.list = list
    }

    fun setOnCallBack(mOnCallBack: CharterCarCallBack) {
        onCallBack = mOnCallBack
    }

    override fun getItemCount(): Int {
        // The footer is always present, so an empty list still shows one row: the footer at
        // position 0.
        return list.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) footType else itemType
    }

    /**
     * Click listeners are set again on every bind, replacing those of whatever row the recycled
     * holder showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val map = list[position]
            Glide.with(context)
                    .load(map["imageurl"].toString())
                    .apply(RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                    .into(holder.imageView)
            holder.nameView.text = map["carname"].toString()
            holder.numberView.text = map["number"].toString()
            holder.addView.setOnClickListener(AddNumberClickListener(holder, map))
            holder.minusView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    var i = holder.numberView.text.toString().toInt()
                    // The count never goes below zero; a count of 1 becomes 0 and takes the
                    // removal branch.
                    if (i > 0) {
                        i--
                    }
                    map["number"] = "" + i

                    // At zero the displayed text is left unchanged and the callback is expected to
                    // remove the row; at 3 the text simply becomes 2.
                    if (i == 0) {
                        // adapterPosition is read at click time rather than the bound position,
                        // because earlier removals may have shifted this row. NO_POSITION means
                        // the row is no longer in the adapter, so no callback is made.
                        val current = holder.adapterPosition
                        if (current != RecyclerView.NO_POSITION) onCallBack!!.onItemRemoved(current)
                    } else {
                        holder.numberView.text = i.toString()
                    }
                }
            })
        } else {
            (holder as FootItemViewHolder).addView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    onCallBack!!.onLoadMore()
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == itemType) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_charter_car_list_item, parent, false)
            holder = ViewHolder(view)
        } else {
            // The footer layout is inflated from the adapter's context, while item rows use the
            // parent's context.
            val view = LayoutInflater.from(context).inflate(R.layout.adapter_charter_car_list_item_more, parent, false)
            holder = FootItemViewHolder(view)
        }
        return holder
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView
        val nameView: TextView
        val numberView: TextView
        val addView: ImageView
        val minusView: ImageView

        init {
            imageView = itemView.findViewById(R.id.charter_car_list_item_img)
            nameView = itemView.findViewById(R.id.charter_car_list_item_name)
            numberView = itemView.findViewById(R.id.charter_car_list_item_number)
            addView = itemView.findViewById(R.id.charter_car_list_item_add)
            minusView = itemView.findViewById(R.id.charter_car_list_item_minus)
        }

    }

    internal inner class FootItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addView: ImageView

        init {
            // This id is looked up in the footer layout, so it refers to the footer's own button,
            // not to an item row's add button.
            addView = itemView.findViewById(R.id.charter_car_list_item_add)
        }
    }

    /**
     * Implemented by the screen hosting this list. onItemRemoved receives the adapter position of
     * a row whose count reached zero.
     */
    interface CharterCarCallBack {
        fun onLoadMore()
        fun onItemRemoved(position: Int)
    }
}

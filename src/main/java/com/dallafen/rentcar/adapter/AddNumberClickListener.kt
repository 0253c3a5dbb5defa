package com.dallafen.rentcar.adapter

import android.support.v7.widget.RecyclerView
import android.view.View

import java.util.HashMap

/**
 * Raises a car row's count by one on click, writing the new count both into the row's map under
 * "number" and into the shown text.
 */
internal class AddNumberClickListener(private val holder: RecyclerView.ViewHolder, private val map: HashMap<String, Any>) : View.OnClickListener {

    override fun onClick(view: View) {
        // The current count is read back from the displayed text, so that text must hold an
        // integer or toInt throws.
        var i = (holder as CharterCarListAdapter.ViewHolder).numberView.text.toString().toInt()
        i++
        map["number"] = "" + i
        (holder as CharterCarListAdapter.ViewHolder).numberView.text = i.toString()
    }
}

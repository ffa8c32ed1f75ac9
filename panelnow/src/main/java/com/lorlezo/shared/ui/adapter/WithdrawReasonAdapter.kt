/*
 * Adapts a list of WithdrawReason entries for an AdapterView, showing each reason's text in a
 * CheckedTextView inside the supplied row layout.
 */
package com.lorlezo.shared.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import com.lorlezo.shared.R
import com.lorlezo.shared.data.WithdrawReason

class WithdrawReasonAdapter(
    val context: Context,
    private val resource: Int,
    private val objects: List<WithdrawReason>
) : BaseAdapter() {

    override fun getCount(): Int {
        return objects.size
    }

    override fun getItem(position: Int): Any {
        return objects[position]
    }

    /**
     * Position doubles as the id, so ids stay stable only while the list order is unchanged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses a recycled row when one is given. The resource layout must contain a
        // CheckedTextView with this module's text1 id, or the lookup fails.
        val view = convertView ?: LayoutInflater.from(context).inflate(resource, parent, false)
        view.findViewById<CheckedTextView>(R.id.text1).text = objects[position].reason
        return view
    }
}

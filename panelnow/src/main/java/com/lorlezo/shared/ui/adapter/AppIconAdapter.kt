/*
 * Feeds a grid view one cell per SNS entry and reuses recycled cells. Each cell is a TextView that
 * shows the entry's name, with the entry's id used as the drawable resource drawn above the text.
 */
package com.lorlezo.shared.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lorlezo.shared.R
import com.lorlezo.shared.data.SNS

/** The share targets of the share popup's grid: each app's icon over its name. */
class AppIconAdapter(private val context: Context, private val sns: List<SNS>) : BaseAdapter() {
    override fun getCount(): Int = sns.size

    override fun getItem(position: Int): SNS = sns[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The item layout's root must be a TextView, or this cast fails.
        val view = (convertView ?: LayoutInflater.from(context).inflate(R.layout.item_grid_icon, parent, false)) as TextView
        val item = sns[position]
        view.text = item.name
        view.setCompoundDrawablesWithIntrinsicBounds(0, item.id, 0, 0)
        return view
    }
}

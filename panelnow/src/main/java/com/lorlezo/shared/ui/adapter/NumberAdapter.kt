/*
 * Shows a character array in a grid and reuses recycled cells. Each character gets one cell
 * holding it as text, so a ten-character array gives ten cells.
 */
package com.lorlezo.shared.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lorlezo.shared.R

/** The lucky draw's prize pool, one digit per cell of the grid. */
class NumberAdapter(private val context: Context, private val digits: CharArray) : BaseAdapter() {
    override fun getCount(): Int = digits.size

    override fun getItem(position: Int): Char = digits[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // The item_grid_number layout's root must be a TextView for this cast to succeed.
        val view = (convertView ?: LayoutInflater.from(context).inflate(R.layout.item_grid_number, parent, false)) as TextView
        view.text = digits[position].toString()
        return view
    }
}

/*
 * Shows quick-poll choices as checkable rows and keeps their checked state in a SparseBooleanArray
 * keyed by adapter position, apart from the data items. Binding reads that map to set each
 * CheckedTextView. The click listener attached during binding writes it back, either through
 * toggleSelection in single mode or by a direct toggle. getSelectedItems reads the same map, so
 * callers get positions rather than QuickpollChoice objects.
 */
package com.lorlezo.shared.ui.adapter

import android.util.SparseBooleanArray
import android.widget.CheckedTextView

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.QuickpollChoice

@Suppress("DEPRECATION")
class QuickpollChoiceAdapter(@LayoutRes private val layoutResId: Int, data: MutableList<QuickpollChoice>) : BaseQuickAdapter<QuickpollChoice, BaseViewHolder>(layoutResId, data) {
    private var isSingleMode = false
    private var checkedItems = SparseBooleanArray()
    /**
     * Leaving single mode discards all selections, while entering it keeps them. Either way every
     * row is rebound, so click listeners match the new mode.
     */
    fun setSingleSelectionMode(enabled: Boolean) {
        isSingleMode = enabled
        if (!enabled) {
            checkedItems.clear()
        }
        notifyDataSetChanged()
    }

    // In single mode, clears all other selections before marking this position
    private fun toggleSelection(position: Int) {
        if (isSingleMode) {
            checkedItems.clear()
            val isChecked = checkedItems[position, false]
            checkedItems.put(position, !isChecked)
            notifyDataSetChanged()
        }
    }

    fun getSelectedItems(): List<Int> {
        val selectedItems = mutableListOf<Int>()
        // A multi-mode uncheck stores false instead of removing the key, so entries are filtered
        // by value. Keys come out in ascending order.
        for (i in 0 until checkedItems.size()) {
            val key = checkedItems.keyAt(i)
            if (checkedItems[key]) {
                selectedItems.add(key)
            }
        }
        return selectedItems
    }

    override fun convert(holder: BaseViewHolder, item: QuickpollChoice) {
        val ctvName = holder.getView<CheckedTextView>(R.id.text1)
        ctvName.text = item.name
        val position = holder.absoluteAdapterPosition
        ctvName.isChecked = checkedItems[position, false]
        if (isSingleMode) {
            ctvName.setOnClickListener {
                toggleSelection(position)
            }
        } else {
            ctvName.setOnClickListener {
                val isChecked = !ctvName.isChecked
                ctvName.isChecked = isChecked
                checkedItems.put(position, isChecked)
            }
        }
    }
}

/*
 * Shows a list of Int values in a popup attached to an anchor view, reports the tapped value to an
 * OnItemClickListener and then closes. Callers set the data with setData before showing, and
 * doAfterShow then refreshes the list.
 */
package com.lorlezo.shared.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlezo.shared.R
import com.lorlezo.shared.ui.adapter.CategoryAdapter
import com.lxj.xpopup.core.AttachPopupView

class PickPopup(context: Context) : AttachPopupView(context) {
    private var datas: MutableList<Int> = mutableListOf()
    /**
     * The lazy adapter keeps the list it sees on first access. setData updates that same list in
     * place, so the adapter always shows the current data.
     */
    private val adapter: CategoryAdapter by lazy { CategoryAdapter(R.layout.item_category, datas) }
    private var listener: OnItemClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_pick
    }

    override fun onCreate() {
        super.onCreate()
        val iv = findViewById<RecyclerView>(R.id.recyclerView)
        iv.layoutManager = LinearLayoutManager(context)
        iv.adapter = adapter
        // The listener receives the value stored at the tapped position, not the position itself.
        adapter.setOnItemClickListener { _, _, position ->
            listener?.onItemClick(datas[position])
            dismiss()
        }
    }

    override fun doAfterShow() {
        super.doAfterShow()
        // setData changes the list without notifying the adapter, so this refresh is what makes
        // new data appear when the popup opens.
        adapter.notifyDataSetChanged()
    }

    fun setData(elements: List<Int>) {
        // Copying first keeps the input intact when a caller passes this popup's own list, which
        // clear would otherwise empty before addAll.
        val copy = elements.toList()
        datas.clear()
        datas.addAll(copy)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(id: Int)
    }

    fun setSelectedItem(item: Int) {
        adapter.setCurrentItem(item)
    }

}

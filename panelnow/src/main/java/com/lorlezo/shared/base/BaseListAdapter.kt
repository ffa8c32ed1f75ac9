/*
 * A RecyclerView adapter base that keeps items in a list it creates on demand, redraws every row
 * whenever the data changes, and passes each row's binding, item and position to the subclass
 * init.
 */
package com.lorlezo.shared.base

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.lorlezo.shared.ext.BindingViewHolder

@SuppressLint("NotifyDataSetChanged")
abstract class BaseListAdapter<M, T : ViewBinding> : RecyclerView.Adapter<BindingViewHolder<T>>() {
    open var mList: ArrayList<M>? = null
    open fun clear(){
        mList?.clear()
        notifyDataSetChanged()
    }
    open fun setData(list: List<M>) {
        if (mList == null) {
            mList = ArrayList<M>()
        }
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not affect the rows.
        mList?.apply {
            clear()
            addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A list that was never set counts as empty.
        return mList?.size ?: 0
    }

    override fun onBindViewHolder(holder: BindingViewHolder<T>, position: Int) {
        init(holder.binding, mList!![position], position)
    }

    abstract fun init(bind: T, bean: M, pos: Int)
}

package com.lorlezo.panelnow

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

/** The first fragment of [type] under this manager, its fragments' own managers included. */
fun <T : Fragment> FragmentManager.find(type: Class<T>): T? =
    fragments.filterIsInstance(type).firstOrNull() ?: fragments.firstNotNullOfOrNull { it.childFragmentManager.find(type) }

inline fun <reified T : Fragment> FragmentManager.find(): T = find(T::class.java)!!

/** The row at [position]: the one the screen shows, or else scrolled to and laid out on a tall screen so that it has a view holder. */
fun RecyclerView.row(position: Int): View {
    findViewHolderForAdapterPosition(position)?.let { return it.itemView }
    scrollToPosition(position)
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

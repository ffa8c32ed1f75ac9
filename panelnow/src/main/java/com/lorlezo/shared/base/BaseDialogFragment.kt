/*
 * A base dialog fragment whose subclass supplies a view binding; onCreateView reads that binding
 * once, runs initView and then initEvent, and returns its root. AutoSize scales it against a 760
 * dp height, and onStart stretches the dialog window to the full width.
 */
package com.lorlezo.shared.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment(), CustomAdapt {
    var mRootView: View? = null
    abstract val binding: VB
    lateinit var bind: VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reading the abstract getter once and keeping the result means initView and initEvent
        // configure the same views that are returned as the root.
        bind = binding
        initView()
        initEvent()
        return bind.root
    }

    abstract fun initView()
    abstract fun initEvent()

    override fun getSizeInDp(): Float {
        return 760f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun onStart() {
        dialog?.window?.let { window ->
            window.attributes?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                // Assigning attributes back applies the new width, and this happens before
                // super.onStart shows the dialog.
                window.attributes = it
            }
        }
        super.onStart()
    }
}

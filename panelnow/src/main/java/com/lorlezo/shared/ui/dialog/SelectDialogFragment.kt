package com.lorlezo.shared.ui.dialog

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseDialogFragment
import com.lorlezo.shared.databinding.FragmentSelectDialogBinding

/**
 * A simple [Fragment] subclass.
 * Use the [SelectDialogFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SelectDialogFragment : BaseDialogFragment<FragmentSelectDialogBinding>() {
    /**
     * This is a ListView choice mode. 0 is CHOICE_MODE_NONE, which applies when no arguments were
     * given.
     */
    private var mode: Int = 0
    private var data :ArrayList<String>? = null

    override val binding: FragmentSelectDialogBinding get() {
        return FragmentSelectDialogBinding.inflate(layoutInflater)
    }

    override fun initView() {
        bind.rvChoices.choiceMode = mode
        // The adapter is set only while a context is available.
        context?.let { context ->
            val adapter :ArrayAdapter<String?> = if (mode == ListView.CHOICE_MODE_MULTIPLE){
                // Null data, when arguments or the key are missing, shows an empty list.
                ArrayAdapter(context, R.layout.item_multiple_answer, data ?: emptyList())
            } else {
                ArrayAdapter(context, R.layout.item_single_answer, data ?: emptyList())
            }
            bind.rvChoices.adapter = adapter
        }
    }

    override fun initEvent() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mode and data come from the arguments, so they are restored when the fragment is
        // re-created.
        arguments?.let {
            mode = it.getInt("mode")
            data = it.getStringArrayList("data")
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param mode list choice mode.
         * @param data data source.
         * @return A new instance of fragment SelectDialogFragment.
         */
        @JvmStatic
        fun newInstance(mode: Int, data: ArrayList<String>) =
            SelectDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("mode", mode)
                    putStringArrayList("data", data)
                }
            }
    }
}

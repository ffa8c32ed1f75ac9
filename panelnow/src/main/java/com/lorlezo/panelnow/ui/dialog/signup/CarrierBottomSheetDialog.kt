/*
 * Shows a bottom sheet with six carrier options. Tapping one passes that option's displayed text
 * to onSel and then closes the sheet. The binding and click listeners are set up only in onCreate,
 * so the views exist only once the dialog has been created.
 */
package com.lorlezo.panelnow.ui.dialog.signup

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.DialogSignupCarrierBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class CarrierBottomSheetDialog(
    private val mContext: Context,
    private val onSel: (String) -> Unit
): BottomSheetDialog(mContext, R.style.CustomBottomSheetDialogTheme) {
    /**
     * Assigned in onCreate; reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: DialogSignupCarrierBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        mBinding = DialogSignupCarrierBinding.inflate(LayoutInflater.from(mContext))
        setContentView(mBinding.root)

        // The label is read when tapped, so the callback receives exactly the text the layout
        // currently shows.
        mBinding.carrierTv1.setOnClickListener {
            onSel(mBinding.carrierTv1.text.toString())
            dismiss()
        }

        mBinding.carrierTv2.setOnClickListener {
            onSel(mBinding.carrierTv2.text.toString())
            dismiss()
        }

        mBinding.carrierTv3.setOnClickListener {
            onSel(mBinding.carrierTv3.text.toString())
            dismiss()
        }

        mBinding.carrierTv4.setOnClickListener {
            onSel(mBinding.carrierTv4.text.toString())
            dismiss()
        }

        mBinding.carrierTv5.setOnClickListener {
            onSel(mBinding.carrierTv5.text.toString())
            dismiss()
        }

        mBinding.carrierTv6.setOnClickListener {
            onSel(mBinding.carrierTv6.text.toString())
            dismiss()
        }

        // Clears the sheet container's own background so only the inflated layout's background is
        // visible; the lookup can return null, hence the safe call.
        delegate.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundColor(Color.TRANSPARENT);

        // An outside tap cancels the sheet without calling onSel, so the caller receives no value
        // in that case.
        setCanceledOnTouchOutside(true)
        super.onCreate(savedInstanceState)
    }
}

/*
 * Reuses the shared reauthentication screen and, after the base initView, limits the mobile-number
 * field to 11 characters.
 */
package com.lorlezo.panelnow.ui.activity

import android.text.InputFilter
import com.lorlezo.shared.databinding.ActivityReauthBinding

class ReauthActivity : com.lorlezo.shared.ui.activity.ReauthActivity() {
    override fun initView() {
        super.initView()
        (mBinding as ActivityReauthBinding).etMobile.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(11)
        )
    }


}

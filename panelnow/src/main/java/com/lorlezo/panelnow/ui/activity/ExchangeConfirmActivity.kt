/*
 * Enables the OK button only while both the terms-of-use and confirm checkboxes are checked,
 * checking again whenever either box changes.
 */
package com.lorlezo.panelnow.ui.activity

class ExchangeConfirmActivity : com.lorlezo.shared.ui.activity.ExchangeConfirmActivity() {

    override fun initEvent() {
        super.initEvent()

        mBinding.cbTermofuse.setOnCheckedChangeListener { checkbox, isChecked ->
            mBinding.btnOk.isEnabled = isChecked && mBinding.cbConfirm.isChecked
        }
        mBinding.cbConfirm.setOnCheckedChangeListener { checkbox, isChecked ->

            mBinding.btnOk.isEnabled = isChecked && mBinding.cbTermofuse.isChecked
        }
    }
}

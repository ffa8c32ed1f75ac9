/*
 * Shows an account-deletion screen. It loads withdraw reasons from the view model into a
 * multi-choice list and tracks which reason ids the user checks. After a confirmation dialog, it
 * sends those ids and the typed detail to the view model's deletion flow. Item clicks keep
 * selectChoices and the button's enabled state in step. The text watcher and the click handler
 * show or clear the error for the last reason's missing text. Both requests are collected in
 * lifecycleScope, which toggles the loading indicator and passes errors to handleApiError. Once
 * deletion succeeds, complete becomes true and the same button logs out instead.
 */
package com.lorlezo.shared.ui.activity

import android.content.Context
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.CheckedTextView
import android.widget.ListView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.data.WithdrawReason
import com.lorlezo.shared.databinding.ActivityDeleteAccountBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.adapter.WithdrawReasonAdapter
import com.lorlezo.shared.ui.dialog.DialogWrapper
import com.lorlezo.shared.viewmodel.DeleteAccountViewModel
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DeleteAccountActivity : Hilt_DeleteAccountActivity<ActivityDeleteAccountBinding>(), View.OnClickListener {

    /**
     * Set to true only in deleteAccount's Success branch; onClick reads it to choose between
     * deleting and logging out.
     */
    var complete = false

    private val viewmodel: DeleteAccountViewModel by viewModels()

    /**
     * Assigned only when the reasons request succeeds with non-null data. Item clicks and onClick
     * both read it, and as a lateinit property, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var reasons: List<WithdrawReason>

    override val pageName: String get() = "delete_account"

    /**
     * Each read of this getter inflates a fresh binding rather than returning a stored one.
     */
    override val binding: ActivityDeleteAccountBinding get() =
        ActivityDeleteAccountBinding.inflate(layoutInflater)


    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme).init()
    }


    override fun initView() {
        applyTopPadding()
        applyBotPadding(R.id.btn_withdraw)

        // In multiple-choice mode the ListView toggles a row's checked state before calling the
        // item listener, so isChecked below already holds the new state.
        mBinding.rvChoices.choiceMode = ListView.CHOICE_MODE_MULTIPLE

        mBinding.btnWithdraw.setOnClickListener(this)

        // Toolbar child clicks also arrive in onClick, but only the btn_withdraw id is handled
        // there, so they do nothing in this class.
        mBinding.navigationToolbar.setOnChildClickListener(this)

        // The string resource holds markup, and fromHtml turns it into styled text for the label.
        mBinding.tvLabel3.text =
            Html.fromHtml(getString(R.string.settings_delete_account_complete_subtitle))

        // position indexes reasons in the same order the adapter received them; for example,
        // tapping row 2 adds or removes reasons[2].id.
        mBinding.rvChoices.setOnItemClickListener { adapterView, view, position, id ->
            view.findViewById<CheckedTextView>(R.id.text1).apply {
                if (isChecked) {
                    selectChoices.add(reasons.get(position).id)
                } else {
                    selectChoices.remove(reasons.get(position).id)
                    // Removing a reason clears any shown error, since the missing-text error only
                    // applies while the last reason is selected.
                    if(mBinding.tvErrorMsg.visibility == View.VISIBLE) {
                        mBinding.etSpecification.delegate.setStrokeColor(resources.getColor(R.color.colorLightGrey))
                        mBinding.tvErrorMsg.visibility = View.GONE
                    }
                }
            }
            // The button is enabled only while at least one reason is selected; onClick still
            // rechecks this.
            mBinding.btnWithdraw.isEnabled = selectChoices.isNotEmpty()
        }
    }

    override fun initEvent() {
        getWithdrawReasons(this)

        mBinding.etSpecification.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Typing text clears the error, but clearing the text does not bring it back. The
                // error is only raised again on submit.
                if(s.toString().isNotEmpty()) {
                    mBinding.etSpecification.delegate.setStrokeColor(resources.getColor(R.color.colorLightGrey))
                    mBinding.tvErrorMsg.visibility = View.GONE
                }
            }

        })
    }

    /**
     * Reason ids in the order they were checked, with no repeats, because an id is added on check
     * and removed on uncheck.
     */
    private val selectChoices = mutableListOf<String>()


    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_withdraw -> {
                // After a successful deletion this same button reads "close" and logs out instead
                // of starting another deletion.
                if (complete) {
                    logout()
                } else {
                    // The event is tracked on every tap while not complete, before any validation,
                    // even when no reason is selected.
                    trackEvent("settings_delete_account_delete_button")

                    if (selectChoices.isNotEmpty()) {

                        // Trimming means whitespace-only input counts as empty in the check below.
                        val detail = mBinding.etSpecification.text.toString().trim()

                        // The last reason needs a written specification
                        if(selectChoices.contains(reasons.get(reasons.size - 1).id) && detail.isEmpty()) {
                            mBinding.etSpecification.delegate.setStrokeColor(resources.getColor(R.color.colorRed))
                            mBinding.tvErrorMsg.visibility = View.VISIBLE
                            return
                        }

                        // Deletion starts only from the dialog's ok callback. detail is captured
                        // now, while selectChoices is read when the user confirms.
                        val dialog = DialogWrapper()
                        dialog.showDialog(
                            context = this,
                            title = getString(R.string.settings_delete_account_confirmation_title),
                            message = getString(R.string.settings_delete_account_confirmation_subtitle),
                            negativeText = getString(R.string.label_cancel),
                            positiveText = getString(R.string.settings_delete_account_delete_button),
                            ok = {
                                deleteAccount(detail)
                            })
                    }
                }
            }
        }
    }

    private fun deleteAccount(detail: String) {
        // Each confirmation builds a new flow and launches a separate collecting coroutine, so
        // confirming twice runs two collections side by side.
        val flow = viewmodel.deleteAccount(selectChoices, detail)
        lifecycleScope.launch {
            // CREATED keeps collecting while the screen is stopped, so a result that arrives in
            // the background still updates the UI.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> showLoading()

                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)
                        }

                        is ResponseResult.Success -> {
                            hideLoading()

                            // complete is set before the views switch, so the next tap on
                            // btnWithdraw goes to logout rather than another deletion.
                            complete = true
                            // Showing groupSuccess and hiding groupAction swaps the form for the
                            // completion message. Hiding the back image removes the toolbar's way
                            // back to the form.
                            mBinding.groupSuccess.visibility = View.VISIBLE
                            mBinding.groupAction.visibility = View.GONE
                            mBinding.navigationToolbar.setBackImageVisibility(View.GONE)
                            mBinding.navigationToolbar.setTitle(getString(R.string.settings_delete_account_complete_title))
                            mBinding.btnWithdraw.setText(R.string.label_close)
                        }
                    }
                }
            }
        }
    }


    /**
     * context is the activity itself, passed from initEvent, and is used only to build the
     * adapter.
     */
    private fun getWithdrawReasons(context: Context) {
        val flow = viewmodel.getWithdrawReasons()
        lifecycleScope.launch {
            // CREATED keeps collection going while the screen is stopped, as in deleteAccount, so
            // the list can be filled even if the reasons arrive in the background.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> showLoading()

                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)
                        }

                        is ResponseResult.Success -> {
                            hideLoading()
                            // A null payload leaves the list without an adapter and reasons unset,
                            // so no reason can be chosen.
                            it.data?.let { data ->
                                reasons = data
                                // Setting a new adapter replaces the rows, but selectChoices is
                                // not cleared here.
                                mBinding.rvChoices.adapter =
                                    WithdrawReasonAdapter(context, R.layout.item_delete_account, data )
                            }
                        }
                    }
                }
            }
        }
    }


}

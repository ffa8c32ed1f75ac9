/*
 * Lets the user pick one reason for reporting a comment and submit it. initView fills a
 * single-choice list with six reason labels, and item clicks store the chosen index in position.
 * onClick maps that index to a reason code, requires free text of at least five characters for the
 * last option, and hands the parameter map to reportComment. reportComment collects the view
 * model's flow, showing a loader, handling errors, or returning RESULT_OK and closing. qid and
 * commentId are public fields that default to empty and are passed unchanged into the request.
 */
package com.lorlezo.panelnow.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.databinding.ActivityReportCommentBinding
import com.lorlezo.panelnow.viewmodel.ReportCommentViewModel
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.http.ResponseResult
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReportCommentActivity : Hilt_ReportCommentActivity<ActivityReportCommentBinding>(), View.OnClickListener {

    override val pageName: String get() {
        return "comment_report"
    }

    private val viewmodel: ReportCommentViewModel by viewModels()

    @JvmField
    var qid: String = ""

    @JvmField
    var commentId: String = ""

    /**
     * Index of the selected reason row. -1 means nothing is chosen, and then the report button
     * does nothing. Index 5 is the last label.
     */
    private var position = -1

    /**
     * Each read inflates a new binding instead of caching one.
     */
    override val binding: ActivityReportCommentBinding get() {
        return ActivityReportCommentBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorWhite)
            .init()
    }

    override fun initView() {
        applyTopPadding(R.id.header_view)
        applyBotPadding(R.id.btn_report)

        mBinding.run {
            lvReason.choiceMode = ListView.CHOICE_MODE_SINGLE

            btnReport.setOnClickListener(this@ReportCommentActivity)
            headerView.setOnChildClickListener(this@ReportCommentActivity)

            // Order matters here. onClick maps indices 0 to 4 to fixed reason codes and any other
            // index to OTHER, so reordering these labels changes what is sent.
            val ary = listOf(
                getString(R.string.quickpoll_comment_report_reason_option1),
                getString(R.string.quickpoll_comment_report_reason_option2),
                getString(R.string.quickpoll_comment_report_reason_option3),
                getString(R.string.quickpoll_comment_report_reason_option4),
                getString(R.string.quickpoll_comment_report_reason_option5),
                getString(R.string.label_others)
            )
            val adapter = ArrayAdapter(
                this@ReportCommentActivity,
                R.layout.item_report_comment_reason,
                ary
            )
            lvReason.adapter = adapter
            // Only the index is kept, and the clicked view is ignored. The single-choice mode set
            // above tracks which row is checked.
            lvReason.onItemClickListener =
                AdapterView.OnItemClickListener { _, pView, pos, _ -> position = pos }

            etSpecification.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Clears the error tip and red stroke that onClick shows, once the untrimmed text
                // reaches five characters. Shorter text leaves them unchanged.
                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().length >= 5) {
                        tvSpecificationTip.visibility = View.GONE
                        etSpecification.delegate.setStrokeColor(this@ReportCommentActivity.resources.getColor(R.color.colorLightGrey))
                    }
                }
            })
        }

    }

    override fun initEvent() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_report -> {
                // No reason is selected yet, so the tap is ignored and nothing is tracked.
                if (position == -1) return
                trackEvent("label_submit")
                val otherReason = mBinding.etSpecification.text.toString().trim()
                // For example, position 2 gives "SEXUAL_IMMORAL", and position 5 gives "OTHER".
                val reasonType = when (position) {
                    0 -> "SPAM"
                    1 -> "SWEAR_WORD_ABUSIVE"
                    2 -> "SEXUAL_IMMORAL"
                    3 -> "PRIVACY_INFRINGEMENT"
                    4 -> "REPETITIVE_CONTENTS"
                    else -> "OTHER"
                }

                // Only the last option sends free text, and it must be at least five characters
                // after trimming. For example, "  abc  " trims to 3, so the tip and red stroke
                // appear instead of a submit. For other options any typed text is dropped.
                val params = if (position == 5) {
                    if (otherReason.length < 5) {
                        mBinding.tvSpecificationTip.visibility = View.VISIBLE
                        mBinding.etSpecification.delegate.setStrokeColor(this.resources.getColor(R.color.colorRed))
                        return
                    }

                    mapOf(
                        "reason_type" to reasonType,
                        "other_reason" to otherReason
                    )
                } else {
                    mapOf(
                        "reason_type" to reasonType
                    )
                }

                reportComment(params)
            }
            else -> {}
        }
    }

    /**
     * Each call builds a new flow and launches a new collector. Collection runs while the activity
     * is at least CREATED, which in effect means until it is destroyed.
     */
    private fun reportComment(params: Map<String, String>) {
        val flow = viewmodel.reportComment(qid, commentId, params)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> showLoading()
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(result.exception)
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            // The caller gets the reported comment id back in the same intent this
                            // activity was started with.
                            intent.putExtra("commentId", commentId)
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
        }
    }

}

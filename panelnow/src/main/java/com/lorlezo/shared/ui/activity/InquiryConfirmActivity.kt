package com.lorlezo.shared.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.data.InquiryResp
import com.lorlezo.shared.databinding.ActivityInquiryConfirmBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.viewmodel.InquiryViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InquiryConfirmActivity : BaseActivity<ActivityInquiryConfirmBinding>() {
    override val pageName: String = "inquiry_confirmation"
    private val viewModel by viewModels<InquiryViewModel>()

    override fun initEvent() {
        mBinding.navigationToolbar.setOnChildClickListener(this)
        // The toolbar's status follows whether the content is scrolled less than 50 pixels from
        // the top.
        mBinding.nestedScrollView.setOnXScrollChangeListener { _, _, scrollY, _, _ ->
            mBinding.navigationToolbar.switchStatus(scrollY < 50)
        }
    }

    override fun initView() {
        applyTopPadding()
        applyBotPadding(R.id.btn_send)

        // Missing extras fall back to empty strings, an empty attachment list and category 0, the
        // survey category.
        val email = intent.getStringExtra("email") ?: ""
        val category = intent.getIntExtra("category", 0)
        val number = intent.getStringExtra("number") ?: ""
        val title = intent.getStringExtra("title") ?: ""
        val description = intent.getStringExtra("description") ?: ""
        val attachments = intent.getStringArrayListExtra("attachments") ?: arrayListOf()

        mBinding.tvEmail.text = email
        var categorySelected = ""
        // Category codes 0 to 5 map to the names sent in the request; any other code leaves
        // categorySelected empty and the category text unset.
        when (category) {
            0 -> {
                mBinding.tvCategory.text = getString(R.string.label_survey)
                categorySelected = "SURVEY"
                // The number row shows only for survey and points, and only when a number was
                // entered; otherwise it keeps its layout visibility.
                if (number.isNotEmpty()) {
                    mBinding.labelNumber.setText(R.string.Inquiry_survey_number)
                    mBinding.labelNumber.visibility = View.VISIBLE
                    mBinding.tvNumber.visibility = View.VISIBLE
                    mBinding.dividerLine.visibility = View.VISIBLE
                }
            }
            1 -> {
                mBinding.tvCategory.text = getString(R.string.label_points)
                categorySelected = "POINTS"
                if (number.isNotEmpty()) {
                    mBinding.labelNumber.setText(R.string.Inquiry_exchange_number)
                    mBinding.labelNumber.visibility = View.VISIBLE
                    mBinding.tvNumber.visibility = View.VISIBLE
                    mBinding.dividerLine.visibility = View.VISIBLE
                }
            }
            2 -> {
                mBinding.tvCategory.text = getString(R.string.label_quickpoll)
                categorySelected = "QUICKPOLL"

            }
            3 -> {
                mBinding.tvCategory.text = getString(R.string.label_account)
                categorySelected = "ACCOUNT"
            }
            4 -> {
                mBinding.tvCategory.text = getString(R.string.label_entertainment)
                categorySelected = "ENTERTAINMENT"
            }
            5 -> {
                mBinding.tvCategory.text = getString(R.string.label_others)
                categorySelected = "OTHERS"
            }
        }
        mBinding.tvNumber.text = number
        mBinding.tvInquiryTitle.text = title
        mBinding.tvDescription.text = description

        val adapter = ArrayAdapter(
            this,
            R.layout.simple_list_item,
            attachments
        )
        mBinding.listView.adapter = adapter


        mBinding.btnSend.setOnClickListener {
            trackEvent("inquiry_confirmation_send_button")
            // The one number field fills both the survey number and the exchange number
            // parameters; category 0 or 1 decides which meaning it carries.
            postInquiry(
                categorySelected,
                title,
                description,
                email,
                number,
                number,
                attachments
            )
        }
    }

    override val binding: ActivityInquiryConfirmBinding get() =
        ActivityInquiryConfirmBinding.inflate(layoutInflater)

    private fun postInquiry(
        category: String,
        title: String,
        description: String,
        email: String,
        survey_number: String,
        exchange_unique_number: String,
        attachments: ArrayList<String>
    ) {
        val flow = viewModel.postInquiry(
            category,
            title,
            description,
            email,
            locale,
            survey_number,
            exchange_unique_number,
            attachments
        )
        // Each tap builds a new flow and starts its own collector.
        lifecycleScope.launch {
            // CREATED keeps collecting while the activity is stopped, so a response that arrives
            // in the background still hides the loader and opens the next screen.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }

                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)
                        }

                        is ResponseResult.Success -> {
                            hideLoading()
                            val result: InquiryResp? = it.data
                            // A Success with null data hides the loader but stays on this screen.
                            if (result != null) {
                                val intent = Intent(this@InquiryConfirmActivity, InquiryCompleteActivity::class.java)
                                // Only the email is passed on to the completion screen.
                                intent.putExtra("email", email)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }
}

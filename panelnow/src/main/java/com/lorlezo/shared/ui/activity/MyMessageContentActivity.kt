/*
 * Shows one message in detail. initEvent takes the message id from the id field, or from the
 * "content_identifier" intent extra, and passes it to getMyMessageContent. That method collects
 * the view model's ResponseResult stream: the loading indicator is shown or hidden, errors go to
 * handleApiError, and on success the title, date, HTML description and category label are filled
 * in. Links tapped inside the description open through an ACTION_VIEW intent.
 */
package com.lorlezo.shared.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.R
import com.lorlezo.shared.databinding.ActivityMyMessageContentBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.util.parseUTC
import com.lorlezo.shared.viewmodel.MyMessageContentViewModel
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyMessageContentActivity : Hilt_MyMessageContentActivity<ActivityMyMessageContentBinding>() {

    /**
     * Exposed as a plain JVM field so it can be set from outside; when it is null or empty,
     * initEvent falls back to the intent extra.
     */
    @JvmField
    var id: String? = null
    private val viewmodel: MyMessageContentViewModel by viewModels()

    private fun getMyMessageContent(id: String) {
        val myMessageContent = viewmodel.getMyMessageContent(id)
        this.lifecycleScope.launch {
            // The stream obtained once above is collected again each time the activity reaches
            // CREATED, and collection is cancelled when the activity drops below that state.
            this@MyMessageContentActivity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                myMessageContent.collect {
                    when (it) {
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)
                        }
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            val data = it.data
                            // A success without data still hides the loading indicator but leaves
                            // every view unchanged.
                            data?.let { content ->
                                if (content.is_urgent) {
                                    // Urgent messages get a symbol in front of the tag-stripped
                                    // title; otherwise only the stripped title is shown.
                                    mBinding.tvMessageTitle.text = "\u26A0\uFE0F ${content.title.removeHTML()}"
                                } else {
                                    mBinding.tvMessageTitle.text = content.title.removeHTML()
                                }
                                mBinding.tvDate.text = content.created_at.parseUTC("yyyy.MM.dd")
                                mBinding.tvDescription.setHtml(content.description)
                                // Without this movement method the link spans in the HTML would
                                // not react to taps.
                                mBinding.tvDescription.movementMethod =
                                    LinkMovementMethod.getInstance()
                                // A category outside these five values leaves tvCategory
                                // unchanged.
                                when (content.category) {
                                    "OTHERS" -> {
                                        mBinding.tvCategory.setText(R.string.label_others)
                                    }
                                    "POINTS" -> {
                                        mBinding.tvCategory.setText(R.string.label_points)
                                    }
                                    "SURVEY" -> {
                                        mBinding.tvCategory.setText(R.string.label_survey)
                                    }
                                    "ANNOUNCEMENT" -> {
                                        mBinding.tvCategory.setText(R.string.label_announcement)
                                    }
                                    "EVENT" -> {
                                        mBinding.tvCategory.setText(R.string.label_event)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Strips HTML tags from the text
    fun String.removeHTML() : String {
        // The lazy pattern removes each tag on its own, so "<b>Hi</b>" becomes "Hi"; a "<" with no
        // closing ">" is kept, and a tag that spans a line break is not matched because "." does
        // not match a newline.
        return this.replace("\\<.*?\\>".toRegex(), "")
    }

    override val pageName: String
        get() = "my_message_detail"

    override fun initEvent() {
        mBinding.navigationToolbar.setOnChildClickListener(this)

        // An empty string is treated like null, so the intent extra is read in both cases.
        if (id == null || id == "") {
            id = intent.getStringExtra("content_identifier")
        }
        id?.let {
            getMyMessageContent(it)
        }

        // The lambda returns true exactly when an href was supplied.
        mBinding.tvDescription.setOnClickATagListener { widget, spannedText, href ->
            href?.let {
                // Uri.parse does not validate the href; a link that no installed app can handle
                // fails inside startActivity and is caught below.
                val uri = Uri.parse(href)
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open this link; the tap is ignored.
                }
            }
            href != null
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme)
            .init()
    }

    override fun initView() {
        applyTopPadding(R.id.navigationToolbar)
    }

    /**
     * Each read of this getter inflates a new binding rather than returning a cached one.
     */
    override val binding: ActivityMyMessageContentBinding
        get() = ActivityMyMessageContentBinding.inflate(layoutInflater)

}

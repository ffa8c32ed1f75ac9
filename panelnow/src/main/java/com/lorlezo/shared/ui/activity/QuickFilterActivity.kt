package com.lorlezo.shared.ui.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.databinding.ActivityQuickFilterBinding
import com.lorlezo.shared.ext.getColor
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.viewmodel.QuickFilterViewModel
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlin.jvm.JvmField

@AndroidEntryPoint
class QuickFilterActivity : BaseActivity<ActivityQuickFilterBinding>(), View.OnClickListener {
    override val binding: ActivityQuickFilterBinding get() {
        return ActivityQuickFilterBinding.inflate(layoutInflater)
    }

    private val viewmodel: QuickFilterViewModel by viewModels()
    override fun initView() {
        setStateBarColor(R.color.colorWhite.getColor())
        applyTopPadding(R.id.toolbar)
        applyBotPadding(R.id.tv_apply)
        val gender = intent.getStringExtra("gender") ?: ""
        initTagView(
            this,
            mBinding.tagGender,
            viewmodel.getGenderList(listOf(
                getString(R.string.label_all),
                getString(R.string.label_gender_male),
                getString(R.string.label_gender_female)
            ))
        )
        // The gender extra maps to tag positions in the list built above (ALL 0, MALE 1, FEMALE
        // 2), so both orders must stay in step. A missing or unknown value leaves no gender
        // preselected.
        when(gender) {
            "ALL" -> {
                mBinding.tagGender.adapter.setSelectedList(0)
            }
            "MALE" -> {
                mBinding.tagGender.adapter.setSelectedList(1)
            }
            "FEMALE" -> {
                mBinding.tagGender.adapter.setSelectedList(2)
            }
        }
    }

    override fun initEvent() {
        mBinding.tvApply.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
        mBinding.tvClear.setOnClickListener(this)
        getQuickpollCategories()
    }

    private fun getQuickpollCategories() {
        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below CREATED, and restarts with a
            // fresh request if it returns.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewmodel.getQuickpollCategories(locale).collect {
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
                            it.data?.apply {
                                // The map is stored before the name list is read, so the tags
                                // reflect this response.
                                viewmodel.setCategoryMap(this).run {
                                    initTagView(this@QuickFilterActivity, mBinding.tagCategory, viewmodel.getCategoryNameList())
                                    // Preselect the category passed in by the caller
                                    val category = intent.getStringExtra("category") ?: ""
                                    // The match index is the position in the response list. It is
                                    // used as the tag position, so the name list must keep the
                                    // response order. If no id matches, no category is
                                    // preselected.
                                    for ((index, itemData) in this@apply.withIndex()) {
                                        if (itemData.id == category) {
                                            mBinding.tagCategory.adapter.setSelectedList(index)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initTagView(context: Context, view: TagFlowLayout, data: List<String>) {
        view.adapter = object : TagAdapter<String>(data) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                // Passing the parent with attachToRoot false applies its layout params. The
                // item_tag root must be a TextView, or this cast throws.
                val tvTag: TextView = LayoutInflater.from(context)
                    .inflate(R.layout.item_tag, view, false) as TextView
                tvTag.text = s
                return tvTag
            }
        }
    }

    override val pageName: String get() {
        return "closed_quickpoll_list_filter"
    }

    @JvmField
    var gender = ""
    @JvmField
    var categoryId = ""

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_apply -> {
                trackEvent("past_quickpoll_search_filter_apply_button")
                val intent = Intent()
                val indexOfCategory = mBinding.tagCategory.selectedList
                val indexOfGender = mBinding.tagGender.selectedList
                intent.putExtra("data", viewmodel.getFilterConditions(indexOfCategory, indexOfGender))
                // The caller must check for 200 here, not RESULT_OK.
                setResult(200, intent)
                finish()
            }
            R.id.iv_back -> {
                // No result is set, so the caller receives the default cancelled result.
                finish()
            }
            R.id.tv_clear -> {
                trackEvent("past_quickpoll_search_filter_cancel")
                // An empty argument list clears the selection. Only Apply reports anything back.
                mBinding.tagCategory.adapter.setSelectedList()
                mBinding.tagGender.adapter.setSelectedList()
            }
        }
    }
}

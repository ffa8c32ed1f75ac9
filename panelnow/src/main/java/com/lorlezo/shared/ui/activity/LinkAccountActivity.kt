package com.lorlezo.shared.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.data.LinkAccount
import com.lorlezo.shared.databinding.ActivityLinkAccountBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.adapter.LinkAccountAdapter
import com.lorlezo.shared.viewmodel.LinkAccountViewModel
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.launch

open class LinkAccountActivity : BaseActivity<ActivityLinkAccountBinding>(),
    View.OnClickListener {
    private val sharedViewmodel: LinkAccountViewModel by viewModels()
    private var datas: MutableList<LinkAccount> = mutableListOf()
    /**
     * Built once over `datas`; `initAdapter` replaces the shown list through `setNewData`, so
     * `datas` is only the starting list.
     */
    val mAdapter by lazy { LinkAccountAdapter(R.layout.item_link_account, datas) }
    override val pageName get() = "link_accounts"
    override val binding get() = ActivityLinkAccountBinding.inflate(layoutInflater)

    private fun getLinkedAccount() {
        val start = sharedViewmodel.getLinkedAccount()
        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED and is cancelled on destroy.
            // `start` is fetched once, so a restart re-collects the same flow.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                start.collect {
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
                            val resp = it.data
                            // A null payload hides the spinner but leaves the list as it was.
                            resp?.apply {
                                initAdapter(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Subclasses must override this. The base version throws on the first successful response.
     */
    open fun prepareData(): List<LinkAccount> {
        throw Exception("please prepare data in each panel")
    }

    /**
     * Marks each prepared entry whose brand appears in `data`. Duplicates are harmless. Example:
     * data ["a"] with entries a and b gives a linked and b unchanged.
     */
    fun initAdapter(data: MutableList<String>) {
        val preparedData = prepareData()
        data.forEach { brand ->
            preparedData.forEach {
                if (brand == it.brand) {
                    it.linkStatus = true
                }
            }
        }
        mAdapter.setNewData(preparedData)
    }

    override fun initEvent() {
        mBinding.navigationToolbar.setOnChildClickListener(this@LinkAccountActivity)
        getLinkedAccount()
    }

    override fun onClick(v: View?) {


    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme)
            .init()
    }

    override fun initView() {
        applyTopPadding()
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
    }

    /**
     * Only ever sets `linkStatus` to true. The full redraw is needed because positions aren't
     * tracked.
     */
    fun refreshUI(brand: String) {
        mAdapter.data.forEach {
            if (it.brand == brand) {
                it.linkStatus = true
            }
        }
        mAdapter.notifyDataSetChanged()
    }
}

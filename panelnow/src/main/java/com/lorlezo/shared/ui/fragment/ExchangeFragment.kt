/*
 * Shows exchange items in a two-column grid with a sort header, and supports pull-to-refresh and
 * load-more. Every request goes through getExchangeItems, which collects the view model's result
 * flow. Page 1 replaces the shared datas list, later pages append to it, and each path closes the
 * refresh or load-more indicator. The page field is shared state: refresh and a new sort reset it
 * to 1, load-more raises it before the call, and a failed later page lowers it again. The sort
 * popup writes selectedItem, whose string resource key maps through options to the sort value sent
 * with the request.
 */
package com.lorlezo.shared.ui.fragment

import com.lxj.xpopup.enums.PopupAnimation
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.lorlezo.shared.R
import com.lorlezo.shared.data.ExchangeItem
import com.lorlezo.shared.databinding.FragmentExchangeBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.dp2px
import com.lorlezo.shared.ui.adapter.ExchangeAdapter
import com.lorlezo.shared.ui.dialog.PickPopup
import com.lorlezo.shared.viewmodel.ExchangeViewModel
import com.lorlezo.shared.widget.GridItemDecoration
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.lxj.xpopup.XPopup

/**
 * 兑换列表
 */
@AndroidEntryPoint
class ExchangeFragment : Hilt_ExchangeFragment<FragmentExchangeBinding>(), View.OnClickListener, OnRefreshListener, OnLoadMoreListener, PickPopup.OnItemClickListener {

    private lateinit var tvSort: TextView

    /**
     * Backing list of the adapter; item clicks read ids from it, so it must stay the same list the
     * adapter holds.
     */
    var datas: MutableList<ExchangeItem> = mutableListOf()

    /**
     * Number of the most recently requested page, starting at 1.
     */
    private var page: Int = 1
    private val pageSize: Int = 10

    val mAdapter: ExchangeAdapter by lazy {
        ExchangeAdapter(R.layout.item_exchange, datas)
    }

    private var pickPopupView: PickPopup? = null

    /**
     * String resource ID used both as the header label and as the key into options.
     */
    private var selectedItem = R.string.point_exchange_sort_popularity

    /**
     * Keys are the labels offered in the popup, in this order; values are the field:direction sort
     * strings sent to the view model.
     */
    private val options: Map<Int, String> by lazy {
        mapOf(
            R.string.point_exchange_sort_lowest_price to "unit_price:asc",
            R.string.point_exchange_sort_highest_price to "unit_price:desc",
            R.string.point_exchange_sort_popularity to "recommended:desc"
        )
    }

    private val viewmodel: ExchangeViewModel by viewModels()

    /**
     * The page and sort arguments are captured when the call is made. They are compared with the
     * current fields when results arrive, so that stale responses can be recognised.
     */
    private fun getExchangeItems(
        page: Int,
        limit: Int,
        sort: String
    ) {
        val exchangeItems = viewmodel.getExchangeItems(page, limit, sort, locale)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is tied to the view's lifecycle and stops when the view is destroyed.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                exchangeItems.collect {
                    when (it) {
                        is ResponseResult.Loading -> {

                        }

                        is ResponseResult.Error -> {
                            handleApiError(it.exception)
                            // A failed later page is requested again on the next load-more.
                            if (page > 1 && page == this@ExchangeFragment.page) {
                                // Example: load-more raises page from 2 to 3 and page 3 fails, so
                                // page returns to 2. If a refresh has already reset page to 1, the
                                // equality check leaves it alone.
                                this@ExchangeFragment.page = page - 1
                            }
                            mBinding.refreshLayout.finishRefresh()
                            mBinding.refreshLayout.finishLoadMore()
                        }

                        is ResponseResult.Success -> {
                            // Example: a request is sent with "unit_price:asc", then the user
                            // picks highest price, so the selected value becomes "unit_price:desc"
                            // and this result is skipped.
                            if (sort != options.getValue(selectedItem)) {
                                // A page for a sort that is no longer selected is dropped.
                                mBinding.refreshLayout.finishLoadMore()
                                return@collect
                            }
                            it.data?.let { data ->
                                if (page == 1) {
                                    // A fresh first page replaces the list and re-enables
                                    // load-more, which an earlier empty page may have switched
                                    // off.
                                    datas = data.toMutableList()
                                    mAdapter.setNewData(datas)
                                    mBinding.refreshLayout.finishRefresh()
                                    mBinding.refreshLayout.setEnableLoadMore(true)
                                } else {
                                    if (data.isEmpty()) {
                                        // Load-more is switched off only when the page before this
                                        // one was the pager's last page. Example: with last = 4,
                                        // an empty page 5 gives 5 - 1 == 4, so load-more is
                                        // disabled. Without pager metadata it stays enabled.
                                        mBinding.refreshLayout.setEnableLoadMore(it.meta.pager?.let { pager ->
                                            page - 1 != pager.last
                                        } ?: true)
                                    } else {
                                        datas.addAll(data)
                                        mAdapter.notifyDataSetChanged()
                                    }
                                    mBinding.refreshLayout.finishLoadMore()
                                }
                            }
                            // With no data neither branch above ran, so both indicators are closed
                            // here.
                            if (it.data == null) {
                                mBinding.refreshLayout.finishRefresh()
                                mBinding.refreshLayout.finishLoadMore()
                            }

                        }
                    }
                }
            }
        }


    }

    override fun initEvent() {

    }

    override fun initView() {
        mBinding.refreshLayout.setOnRefreshListener(this)
        mBinding.refreshLayout.setOnLoadMoreListener(this)
        mBinding.recyclerView.setLayoutManager(GridLayoutManager(context, 2))
        // Grid spacing is 17dp, converted to pixels.
        mBinding.recyclerView.addItemDecoration(GridItemDecoration(context.dp2px(17f)))
        val headView = View.inflate(context, R.layout.header_exchange, null)
        tvSort = headView.findViewById(R.id.tv_sort)
        tvSort.setOnClickListener(this)
        // The sort label sits in an adapter header, so it scrolls with the items.
        mAdapter.addHeaderView(headView)
        mBinding.recyclerView.setAdapter(mAdapter)
        mAdapter.setOnItemClickListener { _, _, position ->
            TheRouter.build("/exchange").withString("id", datas[position].id).navigation()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_sort -> {
                activity?.let {
                    // The popup is built and filled with the option labels only on the first
                    // click, then reused.
                    if (pickPopupView == null) {
                        pickPopupView = PickPopup(it)
                        pickPopupView?.setOnItemClickListener(this)
                        XPopup.Builder(activity)
                            .popupAnimation(PopupAnimation.NoAnimation)
                            .atView(v)
                            .hasShadowBg(false)
                            .asCustom(pickPopupView)

                        val optionslist = options.keys.toList() // 从 Map 中获取键列表
                        pickPopupView?.setData(optionslist) // 设置数据

                    }
                    // Each opening marks the current sort as selected.
                    pickPopupView?.setSelectedItem(selectedItem)
                    pickPopupView?.show()

                }
            }
        }
    }

    override val binding: FragmentExchangeBinding
        get() = FragmentExchangeBinding.inflate(layoutInflater)

    /**
     * Updates the label and restarts at page 1 with the new sort. Results still in flight for the
     * old sort are dropped by the check in getExchangeItems.
     */
    override fun onItemClick(selectedItem: Int) {
        this.selectedItem = selectedItem
        tvSort.setText(selectedItem)
        page = 1
        getExchangeItems(page, pageSize, options.getValue(this.selectedItem))
    }

    /**
     * The first load uses page 1 and the popularity sort.
     */
    override fun onLazyInitData() {
        getExchangeItems(page, pageSize, options.getValue(selectedItem))
    }

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        page = 1
        getExchangeItems(page, pageSize, options.getValue(selectedItem))
    }

    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Page is raised before the request; the error branch lowers it again if that page fails.
        page++
        getExchangeItems(page, pageSize, options.getValue(selectedItem))
    }

    override val pageName: String
        get() = "point_exchange"

    companion object {
        @JvmStatic
        fun newInstance(): ExchangeFragment {
            return ExchangeFragment()
        }
    }

}

/*
 * Shows a paged, pull-to-refresh list of messages for the category passed in the fragment
 * arguments, and opens a message when it is tapped. newInstance stores the category in a Bundle,
 * and initView reads it back and wires the adapter and empty view. onLazyInitData makes the first
 * load, and the refresh and load-more listeners then reload page 1 or fetch the next page.
 * getMyMessages collects the view model's result flow and either replaces the list for page 1 or
 * appends to it. It also pulls the page counter back when a request fails.
 */
package com.lorlezo.shared.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlezo.shared.R
import com.lorlezo.shared.data.Message
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.activity.MyMessageContentActivity
import com.lorlezo.shared.ui.adapter.MyMessageAdapter
import com.lorlezo.shared.viewmodel.MyMessageViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MessageFragment: Hilt_MessageFragment() {

    private val viewmodel by viewModels<MyMessageViewModel>()
    private val ARG_PARAM = "param"
    /**
     * One-based page counter shared by the listeners and getMyMessages: refresh resets it,
     * load-more raises it before the request, and the Error branch can lower it again.
     */
    private var page = 1
    private val pageSize = 10
    private var mParam: String? = null

    companion object {
        @JvmStatic
        fun newInstance(param: String): MessageFragment {
            val fragment = MessageFragment()
            val bundle = Bundle()
            // ARG_PARAM is an instance field, so the key is read from the new fragment; initView
            // reads the arguments with the same key.
            bundle.putString(fragment.ARG_PARAM, param)
            fragment.arguments = bundle
            return fragment
        }
    }

    internal var datas: MutableList<Message> = mutableListOf()
    /**
     * Built once around the datas list that exists at first use; a later page-1 result swaps in a
     * new list and hands it over through setNewData.
     */
    private val mAdapter by lazy {
        MyMessageAdapter(R.layout.item_my_message, datas)
    }

    internal val emptyView by lazy { layoutInflater.inflate(R.layout.layout_empty_survey, null) }

    override fun initEvent() {

        bind.refreshLayout.setOnRefreshListener {
            page = 1
            getMyMessages(page, pageSize, mParam, false)
        }
        // The page is raised before the request, so a failed load-more relies on the Error branch
        // to retry the same page next time.
        bind.refreshLayout.setOnLoadMoreListener { page++
            getMyMessages(page, pageSize, mParam, false)
        }
    }

    override fun initView() {
        arguments?.let {
            mParam = it.getString(ARG_PARAM)

        }
        bind.recyclerView.setLayoutManager(LinearLayoutManager(context))
        emptyView.findViewById<TextView>(R.id.tv_no_content).setText(R.string.Mymessage_no_message)
        emptyView.visibility = View.GONE
        mAdapter.setEmptyView(emptyView)

        bind.recyclerView.setAdapter(mAdapter)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item: Message = datas!![position]
            item.is_read = true
            mAdapter.notifyItemChanged(datas!!.indexOf(item))
            startActivity(Intent(context, MyMessageContentActivity::class.java).putExtra("content_identifier", item.id))
        }
    }

    override fun onLazyInitData() {
        // Only this first load passes true, so only it shows the loading overlay; refresh and
        // load-more show just the refresh layout's own indicators.
        getMyMessages(page, pageSize, mParam, true)
    }

    override fun onInitData() {

    }

    private fun getMyMessages(page: Int, pageSize: Int, category: String?, loadAni: Boolean) {
        val myMessages = viewmodel.getMyMessages(page, pageSize, category)
        val owner = viewLifecycleOwner

        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                myMessages.collect {
                    when (it) {
                        is ResponseResult.Loading -> {
                            if (loadAni)
                                showLoading()
                        }

                        is ResponseResult.Success -> {
                            hideLoading()
                            it.data?.let { data ->
                                if (page == 1) {
                                    // Page 1 replaces the whole list. The empty view becomes
                                    // visible only here, so it cannot show before the first result
                                    // arrives.
                                    datas = data.toMutableList()
                                    mAdapter.setNewData((datas))
                                    emptyView.visibility = View.VISIBLE
                                    bind.refreshLayout.finishRefresh()
                                    bind.refreshLayout.setEnableLoadMore(true)
                                } else {
                                    // An empty later page turns load-more off when the pager says
                                    // the previous page was the last. For example, with last = 3,
                                    // an empty page 4 gives 4 - 1 == 3, so load-more is disabled;
                                    // with no pager it stays on.
                                    if (data.isEmpty()) {
                                        bind.refreshLayout.setEnableLoadMore(
                                            !(it.meta.pager != null && page - 1 == it?.meta?.pager?.last)
                                        )
                                    } else {
                                        datas.addAll(data)
                                        mAdapter.notifyDataSetChanged()
                                    }
                                    bind.refreshLayout.finishLoadMore()
                                }
                            }
                        }

                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)
                            // The field is lowered only if it still equals the failed page. A
                            // failed page 3 sets it back to 2, but if a refresh has reset it to 1
                            // meanwhile it is left alone.
                            if (page > 1 && this@MessageFragment.page == page) this@MessageFragment.page = page - 1
                            // Both indicators are stopped because either a refresh or a load-more
                            // may have started this request.
                            bind.refreshLayout.finishRefresh()
                            bind.refreshLayout.finishLoadMore()
                        }
                    }
                }
            }
        }

    }
}

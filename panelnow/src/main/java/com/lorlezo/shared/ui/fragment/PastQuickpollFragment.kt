/*
 * Shows a paged list of closed quickpolls that can be searched by keyword and filtered by category
 * and gender. Refresh, load-more, the search key, a returned filter result and the first lazy load
 * all call getPastQuickPoll. That method builds the request parameters, collects the view model's
 * flow, and either replaces the list on page 1 or appends to it on later pages. The shared state
 * is page, the two filter fields and datas. etSearch, tag and tvFilter are assigned in initView,
 * so initEvent and the filter result handler depend on it having run first.
 */
package com.lorlezo.shared.ui.fragment

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseFragment
import com.lorlezo.shared.data.Quickpoll
import com.lorlezo.shared.databinding.FragmentPastQuickpollBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.activity.QuickFilterActivity
import com.lorlezo.shared.ui.adapter.PastQuickpollAdapter
import com.lorlezo.shared.viewmodel.QuickpollListViewModel
import com.therouter.TheRouter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PastQuickpollFragment : Hilt_PastQuickpollFragment<FragmentPastQuickpollBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = PastQuickpollFragment()
    }

    /**
     * Backing list for mAdapter. On page 1 it is replaced by a new list that is passed to the
     * adapter through setNewInstance, and later pages append to it in place.
     */
    internal var datas: MutableList<Quickpoll> = ArrayList()
    private val viewmodel: QuickpollListViewModel by viewModels()

    /**
     * The filter values and filterGender come back from QuickFilterActivity. An empty string means
     * no filter, and the key is then left out of the request.
     */
    private var filterCategoryId: String = ""
    private var filterGender: String = ""

    /**
     * One-based page number. Load-more increments it before requesting, and a failed request rolls
     * it back.
     */
    private var page = 1
    private val pageSize = 15

    private lateinit var etSearch: EditText
    private lateinit var tag: TagFlowLayout
    private lateinit var tvFilter: TextView

    /**
     * Optional keys are added only when non-empty, and status is always CLOSED. The page argument
     * is captured by the collector, so later changes to the page field do not affect how this
     * response is handled.
     */
    private fun getPastQuickPoll(page: Int, page_size: Int, category_id: String, gender: String, keyword: String) {
        val params: MutableMap<String, Any> = mutableMapOf<String, Any>()
        params["page"] = page
        params["page_size"] = page_size
        if (category_id.isNotEmpty()) {
            params["category_id"] = category_id
        }
        if (gender.isNotEmpty()) {
            params["gender"] = gender
        }
        if (keyword.isNotEmpty()) {
            params["keyword"] = keyword
        }
        params["status"] = "CLOSED"
        params["locale"] = locale
        // Each call gets a new flow and launches its own collector tied to the view lifecycle.
        val quickpollList = viewmodel.getQuickpollList(params)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                quickpollList.collect { result ->
                    when(result) {
                        is ResponseResult.Loading -> {  }
                        is ResponseResult.Success -> {
                            if (result.data != null) {
                                if (page == 1) {
                                    datas = result.data.toMutableList()
                                    // Without any filter or keyword, a suggestion entry is shown in the list
                                    if (category_id.isEmpty() && gender.isEmpty() && keyword.isEmpty()) {
                                        // The suggestion entry goes at index 2 when there are more
                                        // than two results. For example, with five results it
                                        // becomes the third of six. With two or fewer it is
                                        // appended, and with zero results it is the only entry.
                                        if (datas.size > 2) {
                                            datas.add(2, Quickpoll(is_suggest = 1))
                                        } else {
                                            datas.add(Quickpoll(is_suggest = 1))
                                        }
                                    }
                                    mBinding.refreshLayout.finishRefresh()
                                    mBinding.refreshLayout.setEnableLoadMore(true)
                                    mAdapter.setNewInstance(datas)
                                    // The empty view is hidden in initView and only enabled after
                                    // the first page has answered, so it cannot appear before any
                                    // data has loaded.
                                    emptyView.visibility = View.VISIBLE
                                } else {
                                    // An empty later page turns off load-more when the previous
                                    // page was the last one. For example, with pager.last = 3, an
                                    // empty page 4 gives 4 - 1 == 3, so load-more is disabled. If
                                    // pager is null, the comparison is false and load-more stays
                                    // enabled.
                                    if (result.data.isEmpty()) {
                                        mBinding.refreshLayout.setEnableLoadMore(
                                            !(page - 1 == (result.meta.pager?.last)))
                                    } else {
                                        datas.addAll(result.data)
                                        mAdapter.notifyDataSetChanged()
                                    }
                                    mBinding.refreshLayout.finishLoadMore()
                                }
                            }
                        }
                        is ResponseResult.Error -> {
                            handleApiError(result.exception)
                            // The page is rolled back only if no newer request has moved it, and
                            // page 1 is never rolled back. For example, if load-more to page 3
                            // fails, page returns to 2, so the next load-more asks for 3 again.
                            if (page > 1 && this@PastQuickpollFragment.page == page) this@PastQuickpollFragment.page = page - 1
                            mBinding.refreshLayout.finishRefresh()
                            mBinding.refreshLayout.finishLoadMore()
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts only result code 200 with a string array of exactly three entries: index 0 is the
     * category id, index 1 is the category text shown as a tag, and index 2 is the gender. This
     * local datas shadows the field.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result?.resultCode == 200) {
            val data = result.data
            val datas = data?.getStringArrayExtra("data")
            if (datas != null && datas.size == 3) {
                filterCategoryId = datas[0]
                filterGender = datas[2]
                val tagList: MutableList<String> = mutableListOf()
                if (datas[1].isNotEmpty()) {
                    tagList.add(datas[1])
                }
                if (datas[2].isNotEmpty()) {
                    // Only ALL, MALE and FEMALE produce a gender tag. Any other non-empty value is
                    // still sent as the filter but is not shown.
                    when(datas[2]){
                        "ALL" -> {
                            tagList.add(getString(R.string.label_all))
                        }
                        "MALE" -> {
                            tagList.add(getString(R.string.label_gender_male))
                        }
                        "FEMALE" -> {
                            tagList.add(getString(R.string.label_gender_female))
                        }
                    }

                }
                // With no tags, the filter label and the tag row are both hidden.
                if (tagList.isEmpty()) {
                    tvFilter.visibility = View.GONE
                    tag.visibility = View.GONE
                } else {
                    tvFilter.visibility = View.VISIBLE
                    tag.visibility = View.VISIBLE
                    initTagView(context, tag, tagList)
                }
                // A new filter restarts from page 1 and keeps the current search text.
                page = 1
                val keyword: String = etSearch.text.toString().trim()
                getPastQuickPoll(page, pageSize, filterCategoryId, filterGender, keyword)
            }
        }
    }

    /**
     * Sets a new adapter on each call, so the tag row always shows exactly the given list. Each
     * tag is inflated from item_result_tag as a TextView.
     */
    private fun initTagView(context: Context?, view: TagFlowLayout, data: List<String>) {
        view.adapter = object : TagAdapter<String>(data) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                val tv = LayoutInflater.from(context).inflate(R.layout.item_result_tag, view, false) as TextView
                tv.text = t
                return tv
            }
        }
    }

    /**
     * Built lazily around the initial datas list.
     */
    private val mAdapter by lazy { PastQuickpollAdapter(datas) }
    private val emptyView by lazy { layoutInflater.inflate(R.layout.layout_empty_closed_quickpoll, null) }

    override val pageName: String get() {
        return "closed_quickpoll_list"
    }

    override fun initEvent() {
        // Pull-to-refresh reloads page 1 with the current filter and trimmed keyword.
        mBinding.refreshLayout.setOnRefreshListener {
            page = 1
            val keyword: String = etSearch.text.toString().trim()
            getPastQuickPoll(page, pageSize, filterCategoryId, filterGender, keyword)
        }
        mBinding.refreshLayout.setOnLoadMoreListener {
            page++
            val keyword: String = etSearch.text.toString().trim()
            getPastQuickPoll(page, pageSize, filterCategoryId, filterGender, keyword)
        }
        etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword: String = etSearch.text.toString().trim()
                // A trimmed keyword shorter than two characters shows a dialog and sends no
                // request. The keyboard is hidden in both cases.
                if (keyword.length < 2) {
                    showDialog(
                        R.string.error_field_search_closed_quickpoll,
                        R.string.label_close
                    ) {
                    }
                } else {
                    page = 1
                    getPastQuickPoll(page, pageSize, filterCategoryId, filterGender, keyword)
                }
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(v.windowToken, 0)
            }
            // Returning false does not consume the action, so the editor's default handling still
            // runs.
            false
        }
        etSearch.setOnClickListener {
        }
    }

    override fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The search field, filter button, clear button and tag row live in a header view, which
        // scrolls with the list rather than sitting in the fragment layout.
        val headerView: View = View.inflate(context, R.layout.header_past_quickpoll, null)
        val ivFilter: ImageView = headerView.findViewById(R.id.iv_filter)
        val ivSearch: ImageView = headerView.findViewById(R.id.iv_search)
        etSearch = headerView.findViewById(R.id.et_search)
        val ivClear: ImageView = headerView.findViewById(R.id.iv_clear)
        tag = headerView.findViewById(R.id.tag)
        tvFilter = headerView.findViewById(R.id.tv_filter)
        tvFilter.text = getString(R.string.label_filter) + ":"

        // Shows the search icon only while the field is empty, and otherwise shows the clear
        // button.
        etSearch.doAfterTextChanged {
            if (it.toString().isEmpty()) {
                ivSearch.visibility = View.VISIBLE
                ivClear.visibility = View.GONE
            } else {
                ivSearch.visibility = View.GONE
                ivClear.visibility = View.VISIBLE
            }
        }
        ivClear.setOnClickListener {
            etSearch.setText("")
        }
        // Passes the current filter values so the filter screen can open with them preselected.
        ivFilter.setOnClickListener {
            val intent  = Intent(context, QuickFilterActivity::class.java)
            intent.putExtra("category", filterCategoryId)
            intent.putExtra("gender", filterGender)
            launcher.launch(intent)
        }
        mAdapter.addHeaderView(headerView)

        emptyView.visibility = View.GONE
        mAdapter.setEmptyView(emptyView)
        // Keeps the header, and with it search and filter, visible while the empty view is shown.
        mAdapter.headerWithEmptyEnable = true
        mBinding.recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            if (datas[position].is_suggest == 1) {
                TheRouter
                    .build("/quickpoll/suggest")
                    .navigation(this, 100)
            } else {
                TheRouter.build("/quickpoll/result")
                    .withString("qid", datas[position].id)
                    .withString("status", "result")
                    .navigation()
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Shows the confirmation toast only when the suggest screen returns result code 200 for
        // request 100.
        if (requestCode == 100 && resultCode == 200) {
            showToast(R.string.toast_popup_suggest_quickpoll_done)
        }
    }

    override fun onLazyInitData() {
        // The first load uses the initial page and filter values with no keyword.
        getPastQuickPoll(page, pageSize, filterCategoryId, filterGender, "")
    }

    override val binding: FragmentPastQuickpollBinding get() {
        // Inflates a new binding each time this getter is read.
        return FragmentPastQuickpollBinding.inflate(layoutInflater)
    }
}

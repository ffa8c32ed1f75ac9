/*
 * Builds a support page with six fixed FAQ categories and a search box. Picking a category or
 * submitting a search loads FAQs from SupportViewModel, and getFAQs shows them in one list with a
 * header row inserted where the category changes. The first pick, or any focus change on the
 * search box, sets isScroll. That collapses the category grid into one row and also attaches the
 * same category adapter to a second list inside the footer. Each request cancels the previous
 * collection, so only the latest result updates the screen. The footer holds the empty-state text
 * and an inquiry link that carries userMobile.
 */
package com.lorlezo.shared.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.data.BusinessFeature
import com.lorlezo.shared.data.FAQ
import com.lorlezo.shared.databinding.ActivitySupportBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.dp2px
import com.lorlezo.shared.ui.adapter.FAQAdapter
import com.lorlezo.shared.ui.adapter.SupportCategoryAdapter
import com.lorlezo.shared.viewmodel.SupportViewModel
import com.lorlezo.shared.widget.SpaceItemDecoration
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SupportActivity : Hilt_SupportActivity<ActivitySupportBinding>(), View.OnClickListener {

    override val pageName: String
        get() = "support"

    private val viewmodel by viewModels<SupportViewModel>()
    /**
     * The running FAQ collection; getFAQs cancels it before starting a new one, so a slow earlier
     * response cannot overwrite newer results.
     */
    private var faqJob: Job? = null
    lateinit var bottomRecyclerView: RecyclerView
    lateinit var tvNoResult: TextView
    lateinit var emptyView: View
    lateinit var footerView: View

    /**
     * initView reads the "mobile" extra only while this is still empty, so a value assigned before
     * initView is kept.
     */
    @JvmField
    var userMobile: String = ""

    override val binding: ActivitySupportBinding get() = ActivitySupportBinding.inflate(layoutInflater)

    private var datas = mutableListOf<FAQ>()
    /**
     * Built on first use in initView; later results replace its contents through setNewData rather
     * than by editing datas.
     */
    val faqAdapter by lazy {
        FAQAdapter(R.layout.item_faq_category, R.layout.item_faq, datas)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme)
            .init()
    }

    override fun initView() {
        if (userMobile == "") userMobile = intent.getStringExtra("mobile") ?: ""
        applyTopPadding()
        applyBotPadding(mBinding.root)

        // The category strings are sent as the FAQ filter. After the grid collapses, datas.sort()
        // reorders the list by BusinessFeature's own ordering, so display order then differs from
        // this list order.
        val bizFeature = listOf<BusinessFeature>(
            BusinessFeature(
                R.drawable.img_support_category_survey,
                R.string.label_survey,
                R.color.colorPink,
                "SURVEY",
                0,
                false,
                0
            ),
            BusinessFeature(
                R.drawable.img_support_category_account,
                R.string.label_account,
                R.color.colorPurple,
                "ACCOUNT",
                4,
                false,
                0
            ),
            BusinessFeature(
                R.drawable.img_support_category_entertainment,
                R.string.label_entertainment,
                R.color.colorSky,
                "ENTERTAINMENT",
                3,
                false,
                0
            ),
            BusinessFeature(
                R.drawable.img_support_category_points,
                R.string.label_points,
                R.color.colorWheat,
                "POINTS",
                2,
                false,
                0
            ),
            BusinessFeature(
                R.drawable.img_support_category_quickpoll,
                R.string.label_quickpoll,
                R.color.colorLime,
                "QUICKPOLL",
                1,
                false,
                0
            ),
            BusinessFeature(
                R.drawable.img_support_category_others,
                R.string.label_others,
                R.color.colorCoral,
                "OTHERS",
                5,
                false,
                0
            )
        )

        // The span lookup reads this flag at every layout, so flipping it only takes effect once
        // the adapter is notified and the list is laid out again.
        var isScroll = false
        // With 6 spans in a horizontal grid, spans are rows. A span size of 3 gives two rows, so
        // six categories form two rows of three; a span size of 6 puts them all in a single row.
        val manager = GridLayoutManager(this, 6, RecyclerView.HORIZONTAL, false)
        // Categories fill a grid until the user picks one, then they collapse into a single row
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = if (isScroll) 6 else 3
        }
        mBinding.recyclerView.layoutManager = manager
        val categoryAdapter = SupportCategoryAdapter(bizFeature.toMutableList())
        mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(dp2px(16f)))
        mBinding.recyclerView.adapter = categoryAdapter

        // initializeContainer
        footerView = layoutInflater.inflate(R.layout.footer_support, null)
        // Stays hidden until the first successful FAQ response makes it visible.
        footerView.visibility = View.GONE
        footerView.findViewById<TextView>(R.id.tv_inquiry).setOnClickListener {
            TheRouter.build("/my-inquiry")
                .withString("mobile", userMobile)
                .navigation(this)
        }
        emptyView = footerView.findViewById(R.id.emptyView)
        tvNoResult = footerView.findViewById(R.id.tv_no_result)

        // A two-row horizontal grid that is empty until the grid collapses. After that it shares
        // the category adapter and is shown in place of the top row for keyword searches.
        bottomRecyclerView = footerView.findViewById(R.id.bottom_recyclerView)
        bottomRecyclerView.layoutManager =
            GridLayoutManager(this@SupportActivity, 2, RecyclerView.HORIZONTAL, false)
        bottomRecyclerView.addItemDecoration(SpaceItemDecoration(dp2px(8f)))

        categoryAdapter.setOnItemClickListener { _, _, position ->
            val datas = categoryAdapter.data
            // The category is read before the sort below moves items, so the clicked entry is
            // still the one that gets marked as checked.
            val category = datas[position].category
            if (!isScroll) {
                // A second decoration with negative spacing, stacked on the 16dp one. The isScroll
                // guard makes sure it is added only once.
                mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(dp2px(-8f)))
                isScroll = true
                datas.forEach {
                    it.itemType = 1
                }
                datas.sort()
                // One adapter now backs both recyclers, so the notify call below refreshes both.
                bottomRecyclerView.adapter = categoryAdapter
            }
            // Exactly the entries whose category string matches are checked, which is one entry
            // given the six distinct strings above.
            for (i in 0 until datas.size) {
                datas[i].checked = datas[i].category == category
            }
            categoryAdapter.notifyDataSetChanged()
            mBinding.tvLabel.visibility = View.GONE
            mBinding.imgTop.visibility = View.GONE
            mBinding.tvCategory.visibility = View.GONE
            // Clearing the box also hides the clear icon through the watcher in initEvent.
            // Category browsing always sends an empty keyword.
            mBinding.etSearch.setText("")
            getFAQs(1, 20, category, "")
        }

        // Fires on both gaining and losing focus. The guard collapses the grid once, while the
        // header views are hidden on every call.
        mBinding.etSearch.setOnFocusChangeListener { _, _ ->
            if (!isScroll) {
                mBinding.recyclerView.addItemDecoration(SpaceItemDecoration(dp2px(-8f)))
                isScroll = true
                categoryAdapter.data.forEach {
                    it.itemType = 1
                }
                categoryAdapter.data.sort()
                categoryAdapter.notifyDataSetChanged()
                bottomRecyclerView.adapter = categoryAdapter
            }
            mBinding.tvLabel.visibility = View.GONE
            mBinding.imgTop.visibility = View.GONE
            mBinding.tvCategory.visibility = View.GONE
        }

        // initialize FAQ
        mBinding.faqRecv.layoutManager = LinearLayoutManager(this)
        // The footer is attached before the adapter is set, so the empty view and inquiry link sit
        // below the FAQ rows.
        faqAdapter.setFooterView(footerView)
        mBinding.faqRecv.adapter = faqAdapter

        // A search sends an empty category and the trimmed text, then unchecks every category.
        // Returning false leaves the rest of the action handling to the system.
        mBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getFAQs(1, 20, "", mBinding.etSearch.text.toString().trim())
                categoryAdapter.data.forEach {
                    it.checked = false
                }
                categoryAdapter.notifyDataSetChanged()
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * The flow is requested before the old job is cancelled. The new collection runs while the
     * activity is at least CREATED, and maps Loading, Error and Success onto the loading
     * indicator, the error handler and the list.
     */
    private fun getFAQs(page: Int, page_size: Int, category: String, keyword: String) {
        val faQs = viewmodel.getFAQs(page, page_size, category, keyword, locale)
        faqJob?.cancel()
        faqJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                faQs.collect {
                    when (it) {
                        is ResponseResult.Loading -> showLoading()
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            it.data?.let { faq ->
                                mBinding.nestedScrollView.smoothScrollTo(0, 0)
                                footerView.visibility = View.VISIBLE
                                // A category result shows the single top row and hides the footer
                                // row. A keyword result (empty category) does the opposite.
                                if (category.isNotEmpty()) {
                                    mBinding.recyclerView.visibility = View.VISIBLE
                                    bottomRecyclerView.visibility = View.GONE
                                } else {
                                    mBinding.recyclerView.visibility = View.GONE
                                    bottomRecyclerView.visibility = View.VISIBLE
                                }
                                // 如果没有数据
                                if (faq.isEmpty()) {
                                    emptyView.visibility = View.VISIBLE
                                    // For category browsing the keyword is empty, so the message
                                    // is formatted with an empty string.
                                    tvNoResult.text = getString(R.string.guide_no_result, keyword)
                                } else {
                                    emptyView.visibility = View.GONE
                                }
                                val tempFAQs =
                                    faq.toMutableList() as MutableList<com.lorlezo.shared.data.FAQ>
                                val indexKey = mutableMapOf<Int, String>()
                                // This shadows the category parameter and tracks the last category
                                // seen. Starting from an empty string means the first item gets a
                                // header unless its own category is empty.
                                var category = ""
                                // A header index is recorded at every change of category, not once
                                // per category. For example, [A, B, A] yields three headers.
                                tempFAQs.forEachIndexed { index, it ->
                                    if (it.category != category) {
                                        indexKey[index] = it.category
                                        category = it.category
                                    }
                                }
                                var skip = 0
                                // mutableMapOf keeps insertion order, so indices come in ascending
                                // order, and each earlier insert shifts the later ones by one.
                                // Example: [A, A, B] gives {0: A, 2: B}. The header for A goes in
                                // at 0, giving [hA, A, A, B], and the header for B goes in at 2 +
                                // 1 = 3, giving [hA, A, A, hB, B].
                                indexKey.forEach {
                                    tempFAQs.add(
                                        it.key + skip,
                                        com.lorlezo.shared.data.FAQ(it.value, "", "", true)
                                    )
                                    skip++
                                }
                                faqAdapter.setNewData(tempFAQs.toMutableList())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Toolbar child clicks and the clear icon both go to onClick, and the watcher shows the clear
     * icon only while the box has text.
     */
    override fun initEvent() {
        mBinding.navigationToolbar.setOnChildClickListener(this)
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    mBinding.ivClear.visibility = View.GONE
                } else {
                    mBinding.ivClear.visibility = View.VISIBLE
                }

            }
        })
        mBinding.ivClear.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only the clear icon is handled. Clearing the text does not reload FAQs or change the
            // selected category.
            R.id.iv_clear -> mBinding.etSearch.setText("")
        }
    }
}

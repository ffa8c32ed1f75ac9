/*
 * Shows one quick poll, lets the user answer it, and submits the answer. initEvent reads the
 * fragment arguments and calls getQuickpollDetail. When the detail loads, it fills the header,
 * broadcasts a VoteEvent, wires the confirm button, and starts the choices request; it may also
 * jump to the result screen or load the result list. getQuickpollChoices picks the list layout and
 * adapter from the poll type and stores type, choices and the star adapter in fields. postVote
 * later reads those fields, so an answer can only be built after the choices have loaded. A
 * successful submission posts a RefreshQuickpollEvent and closes the host activity.
 */
package com.lorlezo.shared.ui.fragment

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseFragment
import com.lorlezo.shared.data.Quickpoll
import com.lorlezo.shared.data.QuickpollChoice
import com.lorlezo.shared.data.QuickpollResult
import com.lorlezo.shared.data.RefreshQuickpollEvent
import com.lorlezo.shared.data.VoteEvent
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.databinding.FragmentVoteBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.addComma
import com.lorlezo.panelnow.ui.activity.VoteResultActivity
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.ui.adapter.QuickpollChoiceAdapter
import com.lorlezo.shared.ui.adapter.QuickpollResultAdapter
import com.lorlezo.shared.ui.adapter.StarAdapter
import com.lorlezo.shared.util.parseUTC
import com.lorlezo.shared.viewmodel.VoteViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

//投票
@AndroidEntryPoint
class VoteFragment : Hilt_VoteFragment<FragmentVoteBinding>() {
    /**
     * Supplies the detail, choices, result and submission flows; each method below asks it for its
     * own flow and collects that flow separately.
     */
    private val viewmodel: VoteViewModel by viewModels()

    /**
     * Filled from the arguments in initEvent; postVote and the inactive redirect read this field,
     * and it becomes an empty string when null.
     */
    var qid: String? = null
    var status: String? = null
    /**
     * When true, the result list is requested as soon as the detail succeeds.
     */
    private var seeResult = false
    /**
     * Keys shared by newInstance when it writes the arguments and initEvent when it reads them, so
     * both sides must use the same strings.
     */
    private val ARG_QID = "qid"
    private val ARG_STATUS = "status"
    private val ARG_SEE_RESULT = "see_result"

    /**
     * Set when the choices load; postVote maps the selected adapter positions into this list by
     * index, so its order must match the list given to the choice adapter.
     */
    private var choices: List<QuickpollChoice>? = null
    /**
     * Stays empty until the choices load; postVote takes the star path only for "STAR_RATING" and
     * the choice-adapter path for any other value.
     */
    private var type = ""
    /**
     * Assigned only for STAR_RATING polls; holds one state per star, where 2 means filled and 0
     * means empty.
     */
    private var adapter: StarAdapter? = null

    /**
     * Each read of this getter inflates a new binding from layoutInflater; the rest of the class
     * works through mBinding.
     */
    override val binding get() = FragmentVoteBinding.inflate(layoutInflater)

    companion object {
        @JvmStatic
        fun newInstance(qid: String, status: String, seeResult: Boolean) = VoteFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_QID, qid)
                putString(ARG_STATUS, status)
                putBoolean(ARG_SEE_RESULT, seeResult)
            }
        }
    }

    override fun initEvent() {
        // With no arguments, the fields keep their defaults and the detail is requested with empty
        // id and status.
        arguments?.let {
            qid = it.getString(ARG_QID)
            status = it.getString(ARG_STATUS)
            seeResult = it.getBoolean(ARG_SEE_RESULT)
        }
        getQuickpollDetail(qid ?: "", status ?: "", seeResult)
    }

    override fun initView() {
        // Lays the gradient drawable over the thumbnail as a foreground.
        mBinding.ivThumbnail.foreground = resources.getDrawable(R.drawable.bg_gradient)
    }


    override fun onLazyInitData() {}

    override val pageName: String get() {
        return ""
    }


    /**
     * Collection runs only while the view is at least STARTED and restarts each time it returns
     * there. Whether a restart re-runs the success branch, including the VoteEvent post and the
     * choices request, depends on the flow the view model returns.
     */
    private fun getQuickpollDetail(id: String, status: String, seeResult: Boolean) {
        val flow = viewmodel.getQuickpollDetail(id, locale)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {}
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(result.exception)
                        }
                        is ResponseResult.Success -> {
                            // A null payload skips all of this, including hideLoading.
                            result.data?.let {
                                Glide.with(this@VoteFragment).load(it.image)
                                    .into(mBinding.ivThumbnail)
                                // The choices request starts before render, and its result fills
                                // the same RecyclerView that getQuickpollResult may also fill.
                                getQuickpollChoices(id, it)

                                hideLoading()
                                render(it)
                                // Broadcasts the header fields through ChannelScope for other
                                // listeners; a null description is sent as an empty string.
                                ChannelScope.post(VoteEvent(it.title, it.description ?: "", it.image, it.is_answered, status,
                                    it.is_finished, it.can_vote, it.type, it.enable_comment))

                                // The confirm button is wired only after the detail succeeds, so a
                                // tap before that does nothing.
                                mBinding.btnConfirm.setOnClickListener {
                                    postVote()
                                }

                                // An inactive poll hands off to VoteResultActivity with the qid
                                // field and closes this activity. That field holds the same value
                                // as id, because initEvent set both.
                                if (status == "inactive") {
                                    val intent = Intent(requireContext(), VoteResultActivity::class.java)
                                    intent.putExtra(VoteResultActivity.BUNDLE_QUICKPOLL_ID, qid)
                                    startActivity(intent)
                                    requireActivity().finish()
                                }

                                if (seeResult) {
                                    getQuickpollResult(id, it)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //作答結果
    private fun getQuickpollResult(id: String, data: Quickpoll) {
        // Shows the dividers and then fills the shared RecyclerView with result rows. Because
        // getQuickpollChoices also sets this list's adapter, the list on screen comes from
        // whichever success arrives last.
        mBinding.topDivider.visibility = View.VISIBLE
        mBinding.bottomBorder.visibility = View.VISIBLE
        val flow = viewmodel.getQuickpollResult(id, locale)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {}
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(result.exception)
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            result.data?.let {
                                mBinding.recyclerView.layoutManager =
                                    LinearLayoutManager(requireContext())
                                // The last argument tells the result adapter whether the poll is a
                                // QUIZ.
                                mBinding.recyclerView.adapter =
                                    QuickpollResultAdapter(R.layout.item_quickpoll_result,
                                        it.choices.toMutableList(),
                                        data.type == "QUIZ"
                                    )
                                // Nested scrolling is turned off, so the list moves with the
                                // enclosing scroll instead of scrolling on its own.
                                mBinding.recyclerView.isNestedScrollingEnabled = false
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the header views from the detail; it makes no requests of its own.
     */
    private fun render(data: Quickpoll) {
        mBinding.tvLabel.visibility = if (data.is_today) View.VISIBLE else View.GONE
        Glide.with(this)
            .load(data.image)
            .into(mBinding.ivThumbnail)
        // The points text is the addComma output followed by the point label.
        mBinding.tvPoint.text = data.point.addComma() + getString(R.string.label_point)

        // A null or zero seconds value hides the countdown. Any other value, for example 3600, is
        // passed to setTime and the timer is started.
        data.today_end_second?.let {
            if (it != 0) {
                mBinding.tvCountdownTimer.visibility = View.VISIBLE
                mBinding.tvCountdownTimer.setTime(it)
                mBinding.tvCountdownTimer.beginRun()
            } else {
                mBinding.tvCountdownTimer.visibility = View.GONE
            }
        } ?: run {
            mBinding.tvCountdownTimer.visibility = View.GONE
        }

        // Today's polls use the today colour for both the points text and its stroke; all other
        // polls use the theme colour.
        if (data.is_today) {
            mBinding.tvPoint.setTextColor(resources.getColor(R.color.todayQuickpollBackground))
            mBinding.tvPoint.delegate.setStrokeColor(resources.getColor(R.color.todayQuickpollBackground))
        } else {
            mBinding.tvPoint.setTextColor(resources.getColor(R.color.colorTheme))
            mBinding.tvPoint.delegate.setStrokeColor(resources.getColor(R.color.colorTheme))
        }

        mBinding.tvTitle.text = data.title
        // Both ends of the range go through parseUTC with the pattern yyyy.MM.dd and are joined by
        // " - ".
        mBinding.tvDeadline.text = "${data.start_time.parseUTC("yyyy.MM.dd")} - ${
            data.end_time.parseUTC("yyyy.MM.dd")
        }"
        mBinding.tvVoteCount.text = data.vote_count.addComma().toString()
        mBinding.tvDescription.text = data.description
        mBinding.tvPoundSign.text = "#"
        mBinding.tvCategory.text = data.category_name
        // Only "MALE" and "FEMALE" show a label; any other value, null included, hides the view.
        mBinding.tvGender.text = when (data.gender) {
            "MALE" -> {
                mBinding.tvGender.visibility = View.VISIBLE
                getString(R.string.label_gender_male)
            }
            "FEMALE" -> {
                mBinding.tvGender.visibility = View.VISIBLE
                getString(R.string.label_gender_female)
            }
            else -> {
                mBinding.tvGender.visibility = View.GONE
                ""
            }
        }
        // The checks run in order, so min 70 and max 70 shows "70" plus the years label, not the
        // 70s string. Min 72 and max 80 shows the 70s string, min 10 and max 99 hides the view,
        // and min 20 and max 29 shows "20-29" plus the label. This block never sets the view back
        // to VISIBLE.
        mBinding.tvAge.text = when {
            data.age_min == data.age_max -> {
                "${data.age_min}${getString(R.string.label_years_old)}"
            }
            data.age_min >= 70 -> {
                getString(R.string.suggest_quickpoll_age_70s)
            }
            data.age_min <= 14 && data.age_max >= 99 -> {
                mBinding.tvAge.visibility = View.GONE
                ""
            }
            else -> {
                "${data.age_min}-${data.age_max}${getString(R.string.label_years_old)}"
            }
        }
    }

    /**
     * Copies the loaded choices onto the poll object and into the type and choices fields that
     * postVote reads, then builds the list for the poll type. A type with no matching branch
     * leaves the list without a new adapter.
     */
    private fun getQuickpollChoices(id: String, data: Quickpoll) {
        val flow = viewmodel.getQuickpollChoices(id, locale)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {}
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(result.exception)
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            result.data?.let {
                                data.choices = it
                                type = data.type
                                choices = data.choices
                                // Clears decorations left by an earlier success, so the spacing
                                // does not pile up each time this branch runs again.
                                while (mBinding.recyclerView.itemDecorationCount > 0) {
                                    mBinding.recyclerView.removeItemDecorationAt(0)
                                }
                                data.choices?.let { choices ->
                                    when (data.type) {
                                        "QUIZ" -> {
                                            // QUIZ and SINGLE_ANSWER are set up the same way: a
                                            // vertical list with bottom spacing, the single-choice
                                            // row layout, and single selection.
                                            mBinding.recyclerView.layoutManager =
                                                LinearLayoutManager(context)
                                            // spacing between choices
                                            mBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                                                override fun getItemOffsets(
                                                    outRect: Rect,
                                                    view: View,
                                                    parent: RecyclerView,
                                                    state: RecyclerView.State
                                                ) {
                                                    // Ten density-independent pixels converted to
                                                    // pixels; at density 3.0 this is 30 px below each
                                                    // row.
                                                    outRect.bottom = (10 * resources.displayMetrics.density).toInt()
                                                }
                                            })
                                            val choiceAdapter = QuickpollChoiceAdapter(
                                                R.layout.item_quickpoll_single_choice,
                                                choices.toMutableList()
                                            )
                                            mBinding.recyclerView.adapter = choiceAdapter
                                            choiceAdapter.setSingleSelectionMode(true)
                                        }
                                        "SINGLE_ANSWER" -> {
                                            mBinding.recyclerView.layoutManager =
                                                LinearLayoutManager(context)
                                            // spacing between choices
                                            mBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                                                override fun getItemOffsets(
                                                    outRect: Rect,
                                                    view: View,
                                                    parent: RecyclerView,
                                                    state: RecyclerView.State
                                                ) {
                                                    outRect.bottom = (10 * resources.displayMetrics.density).toInt()
                                                }
                                            })
                                            val choiceAdapter = QuickpollChoiceAdapter(
                                                R.layout.item_quickpoll_single_choice,
                                                choices.toMutableList()
                                            )
                                            mBinding.recyclerView.adapter = choiceAdapter
                                            choiceAdapter.setSingleSelectionMode(true)
                                        }
                                        "MULTIPLE_ANSWER" -> {
                                            // Multiple-answer polls use the multiple-choice row
                                            // layout and turn single selection off, so several
                                            // positions can be selected.
                                            mBinding.recyclerView.layoutManager =
                                                LinearLayoutManager(context)
                                            // spacing between choices
                                            mBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                                                override fun getItemOffsets(
                                                    outRect: Rect,
                                                    view: View,
                                                    parent: RecyclerView,
                                                    state: RecyclerView.State
                                                ) {
                                                    outRect.bottom = (10 * resources.displayMetrics.density).toInt()
                                                }
                                            })
                                            val choiceAdapter = QuickpollChoiceAdapter(
                                                R.layout.item_quickpoll_multiple_choice,
                                                choices.toMutableList()
                                            )
                                            mBinding.recyclerView.adapter = choiceAdapter
                                            choiceAdapter.setSingleSelectionMode(false)
                                        }
                                        "STAR_RATING" -> {
                                            // Star rating shows the margin view and switches the
                                            // list to a horizontal row that wraps its content,
                                            // with right-side spacing between stars.
                                            mBinding.marginView.visibility = View.VISIBLE
                                            val layoutParams = mBinding.recyclerView.layoutParams
                                            layoutParams.width =
                                                ViewGroup.LayoutParams.WRAP_CONTENT
                                            mBinding.recyclerView.layoutParams = layoutParams
                                            mBinding.recyclerView.layoutManager = LinearLayoutManager(
                                                context,
                                                RecyclerView.HORIZONTAL,
                                                false
                                            )
                                            // spacing between stars
                                            mBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                                                override fun getItemOffsets(
                                                    outRect: Rect,
                                                    view: View,
                                                    parent: RecyclerView,
                                                    state: RecyclerView.State
                                                ) {
                                                    outRect.right = (10 * resources.displayMetrics.density).toInt()
                                                }
                                            })
                                            // Five stars, all empty. Keeping the adapter in the
                                            // field lets postVote count the filled stars later.
                                            adapter =
                                                StarAdapter(R.layout.item_start, mutableListOf(0, 0, 0, 0, 0))
                                            mBinding.recyclerView.adapter = adapter

                                            // fill the tapped star and every star before it, and clear the ones after it
                                            adapter?.setOnItemClickListener { _, _, ppi ->
                                                adapter?.data?.set(ppi, 2)
                                                adapter?.data?.let {
                                                    for (pppi in ppi - 1 downTo 0) {
                                                        it[pppi] = 2
                                                    }
                                                    for (pppi in ppi + 1 until it.size) {
                                                        it[pppi] = 0
                                                    }
                                                }
                                                // Every star may have changed, so the whole list is
                                                // redrawn.
                                                adapter?.notifyDataSetChanged()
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
    }

    /**
     * Builds the answer list from the current list state and submits it only when the list is not
     * empty.
     */
    fun postVote() {
        val selection = mutableListOf<String>()

        if (type == "STAR_RATING") {
            // The star answer is a single string holding the number of filled stars, for example
            // "3" for [2,2,2,0,0]. With no filled stars, nothing is added.
            adapter?.data?.let { starS ->
                if (starS.count { it == 2 } != 0) {
                    starS.count { it == 2 }.let {
                        selection.add(it.toString())
                    }
                }
            }
        } else {
            // Each selected position becomes that choice's id; a position whose choice or id is
            // null adds an empty string.
            val adapter = mBinding.recyclerView.adapter as? QuickpollChoiceAdapter
            adapter?.getSelectedItems()?.let { selectedIndices ->
                selectedIndices.forEach { ppi ->
                    val choiceId = choices?.get(ppi)?.id ?: ""
                    selection.add(choiceId)
                }
            }
        }

        // With nothing selected, a dialog is shown and no request is sent.
        if (selection.isEmpty()) {
            showDialog(
                R.string.error_form_vote_not_selected,
                R.string.label_close
            ) {}
            return
        }

        // The request body is a map whose "answers" key holds the list of ids, or the single star
        // count.
        val body = mapOf("answers" to selection)
        val flow = viewmodel.postQuickpollChoice(qid ?: "", body)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {}
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(result.exception)
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            showToast(R.string.success_vote)
                            // Tells other listeners to refresh this poll, using the same qid that
                            // was submitted.
                            ChannelScope.post(RefreshQuickpollEvent(qid ?: ""))

                            // Runs only when the account service reports that the user is not
                            // logged in. In every case the host activity is then closed.
                            if (!ServiceManager.accountService.isLogin) {
                                ServiceManager.accountService.notifyLoginSuccess(false)
                            }
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
    }
}

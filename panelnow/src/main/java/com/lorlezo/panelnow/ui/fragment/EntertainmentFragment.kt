/*
 * Shows a fixed list of four entertainment banners and keeps red marks on the first two up to
 * date. The check-in banner is marked until the current user taps it on the current day. The
 * lucky-draw banner is unmarked once the ad-play count reported by AdmobViewModel goes above four.
 * The user id comes first from preferences and then from the activity-scoped BuzzBenefitViewModel.
 * That id is also the preference key under which the check-in click date is stored. onResume
 * rechecks the check-in mark and restarts the ad-count collection.
 */
package com.lorlezo.panelnow.ui.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.ui.activity.PanellockActivity
import com.lorlezo.panelnow.viewmodel.AdmobViewModel
import com.lorlezo.panelnow.viewmodel.BuzzBenefitViewModel
import com.lorlezo.shared.data.Banner
import com.lorlezo.shared.data.GoEntertainmentEvent
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.openActivity
import com.lorlezo.shared.util.Preference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EntertainmentFragment : com.lorlezo.shared.ui.fragment.EntertainmentFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = EntertainmentFragment()
    }

    private val viewModel by viewModels<AdmobViewModel>()

    private var clickDate: String? = null
    private var userId = ""
    /**
     * Kept so that each call to getPlayAdmobAdsCount can cancel the previous collector, leaving at
     * most one running per fragment.
     */
    private var adsCountJob: Job? = null

    private fun getPlayAdmobAdsCount() {
        // The flow is fetched once per call, and repeatOnLifecycle below re-collects that same
        // flow whenever the lifecycle returns to CREATED.
        val playAdmobAdsCount = viewModel.getPlayAdmobAdsCount()
        adsCountJob?.cancel()
        adsCountJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                playAdmobAdsCount.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> {}
                        is ResponseResult.Error -> handleApiError(result.exception)
                        is ResponseResult.Success -> {
                            // Once more than four ads were played, the lucky draw banner loses its mark
                            result.data?.let {
                                // The size check guards index 1. A count of 5 clears the mark and
                                // a count of 4 leaves it. Nothing here sets it back to true.
                                if (it.count > 4 && mAdapter.data.size > 1) {
                                    (mAdapter.data[1] as Banner).hasMark = false
                                    mAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun refreshBuzzBenefitBanner() {
        // This pattern must match the one used when the click is stored, since the mark is decided
        // by plain string equality.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        // The stored value is the formatted date of the last check-in tap, or null if none was
        // saved, which also counts as unmarked-today and so sets the mark.
        clickDate = Preference.getString(userId)
        val willMark = today != clickDate

        if (mAdapter.data.size > 0) {
            (mAdapter.data[0] as Banner).hasMark = willMark
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Positions are significant: 0 is check-in, 1 is lucky draw, 2 is friends, 3 is panellock. The
     * click handler and both mark refreshers index by these positions. All banners start unmarked.
     */
    override fun getBanners(): MutableList<Banner> {
        val list = mutableListOf<Banner>()
        list.add(Banner(R.string.label_check_in, R.string.check_in_banner_trigger, R.string.check_in_menu_button,
                R.drawable.img_checkin_banner, false))
        list.add(Banner(R.string.label_lucky_draw, R.string.lucky_draw_banner_trigger, R.string.lucky_draw_menu_button,
                R.drawable.img_luckydraw_banner, false))
        list.add(Banner(R.string.label_my_friends, R.string.my_friends_banner_trigger, R.string.label_see_detail,
                R.drawable.img_friend_invitation_banner, false))
        list.add(Banner(R.string.label_panellock_title, R.string.panellock_banner_trigger, R.string.panellock_btn,
                R.drawable.img_panellock_banner, false))
        return list
    }

    override fun initEvent() {
        super.initEvent()
        // Scoped to the activity, so the user id is shared with other components of the same
        // activity.
        val model = ViewModelProvider(requireActivity()).get(BuzzBenefitViewModel::class.java)
        userId = Preference.getString("user_id") ?: ""
        // Each new user id reloads that user's stored click date and recomputes the check-in mark.
        model.data.observe(viewLifecycleOwner) {
            userId = it
            refreshBuzzBenefitBanner()
        }
    }

    override fun initView() {
        super.initView()
        mAdapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> {
                    trackEvent("check_in_banner")
                    // The date is saved before refreshing, so the check-in mark clears at once on
                    // tap.
                    Preference.put(userId, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
                    refreshBuzzBenefitBanner()
                    ChannelScope.post(GoEntertainmentEvent(2))
                }
                1 -> {
                    trackEvent("lucky_draw_banner")
                    ChannelScope.post(GoEntertainmentEvent(3))
                }
                2 -> {
                    trackEvent("my_friends_banner")
                    ChannelScope.post(GoEntertainmentEvent(4))
                }
                3 -> {
                    trackEvent("panellock_banner")
                    openActivity(context, PanellockActivity::class.java)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The check-in refresh is skipped until a user id is known.
        if (userId.isNotEmpty()) {
            refreshBuzzBenefitBanner()
        }
        // Called on every resume and cancels the previous job first, so collectors do not pile up.
        getPlayAdmobAdsCount()
    }
}

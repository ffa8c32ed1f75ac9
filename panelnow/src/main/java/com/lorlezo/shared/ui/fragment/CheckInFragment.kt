package com.lorlezo.shared.ui.fragment

import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseFragment
import com.lorlezo.shared.bus.sendEvent
import com.lorlezo.shared.data.CheckInData
import com.lorlezo.shared.data.CheckInEvent
import com.lorlezo.shared.data.EventTabShadowEvent
import com.lorlezo.shared.data.GoEntertainmentEvent
import com.lorlezo.shared.databinding.FragmentCheckInBinding
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.dialog.PromptPopup
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.viewmodel.CheckInViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.lxj.xpopup.XPopup
import java.util.Date
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CheckInFragment : BaseFragment<FragmentCheckInBinding>() {
    private var promptPopupView: PromptPopup? = null
    private val viewmodel: CheckInViewModel by viewModels()
    private var renderDate = ""
    private lateinit var component: List<ImageView>

    companion object {
        @JvmStatic
        fun newInstance(): CheckInFragment {
            return CheckInFragment()
        }
    }

    override val pageName: String get() {
        return "";
    }

    override fun initEvent() {
        // The order must match day 1..9, because index + 1 picks each slot's drawable.
        component = listOf(
            mBinding.checkIn1,
            mBinding.checkIn2,
            mBinding.checkIn3,
            mBinding.checkIn4,
            mBinding.checkIn5,
            mBinding.checkIn6,
            mBinding.checkIn7,
            mBinding.checkIn8,
            mBinding.checkIn9
        )

        mBinding.tvCheck.setOnClickListener {
            trackEvent("btn_check_in")
            check(component)
        }
    }

    override fun initView() {
        mBinding.nestedScrollView.setOnScrollChangeListener{v, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (oldScrollY < 50 && scrollY >= 50) {
                sendEvent(EventTabShadowEvent(true))
            } else if (oldScrollY >= 50 && scrollY < 50) {
                sendEvent(EventTabShadowEvent(false))
            }
        }
    }

    override fun onLazyInitData() { }

    override fun onResume() {
        super.onResume()
        // Reloads only when the card was last drawn on a different calendar day ("%tF" gives
        // yyyy-MM-dd).
        if (renderDate != String.format("%tF", Date()))
            getCheckInData(component)

        LOG.I("123", "checkin onResume y=${mBinding.nestedScrollView.scrollY}")
        // The scroll listener fires only when crossing 50, so the current shadow state is re-sent
        // on every resume.
        sendEvent(EventTabShadowEvent(mBinding.nestedScrollView.scrollY > 50))
    }

    private fun check(component: List<ImageView>) {
        val apiFlow = viewmodel.check()
        lifecycleScope.launch {
            // Each call starts a new collector. Collection stops once the lifecycle falls below
            // CREATED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                apiFlow.collect {
                    when (it) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            val data = it.data
                            // Posted before the UI refresh. A null payload reports no ticket.
                            ChannelScope.post(CheckInEvent(ticket = data?.get_ticket ?: false))
                            showUI(component, data)
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)
                        }
                    }
                }
            }
        }
    }

    private fun showPrompt(title: String, subtitle: String, button: String){
        // The popup is built, attached and given its listener only once. Later calls just replace
        // its content.
        if (promptPopupView == null) {
            promptPopupView = PromptPopup(requireContext())
            XPopup.Builder(requireContext()).dismissOnBackPressed(true).enableDrag(false).asCustom(promptPopupView)

            promptPopupView?.setOnClickButtonListener {
                trackEvent("Check-in \u2013 Got ticket_btn_go_to_lucky_draw", true)
                ChannelScope.post(GoEntertainmentEvent(3))
            }
        }
        promptPopupView?.setContent(
            title,
            subtitle,
            button,
            R.drawable.img_paneo_congrats_half
        )

        promptPopupView?.show()
    }

    fun showUI(component: List<ImageView>, data: CheckInData?) {
        if (data != null) {
            // Recorded so that later resumes on the same day skip the reload.
            renderDate = String.format("%tF", Date())
            // every round of 10 check-ins moves on to the next of three characters;
            // a round completed today still shows its own character
            var idx = data.check_in_times / 10
            // Example: 20 check-ins with today's done gives idx 2 (urvi) and a full card. 20
            // without today's gives idx 3 (ello) and a fresh card. 0 gives idx 1 (paneo). 23 gives
            // idx 3 (ello) with 3 stamps.
            if ((data.check_in_times == 0) ||
                (data.check_in_times % 10 != 0) ||
                !data.check_in_today)
            {
                idx += 1
            }

            // 0 is ello, 1 is paneo, 2 is urvi.
            val character: Int = (idx) % 3
            val checkInTimes = data.check_in_times % 10
            val characterName =
                when (character) {
                    1 -> "paneo"
                    2 -> "urvi"
                    else -> "ello"
                }


            component.forEachIndexed { index, imageView ->
                if ((((checkInTimes == 0) && (data.check_in_times != 0) && data.check_in_today) || (checkInTimes >= index + 1))) {
                    imageView.setImageResource(
                        findResourceIdByName(
                            characterName,
                            "stamp",
                            index + 1
                        )
                    )
                } else if (checkInTimes + 1 == index + 1 && !data.check_in_today) {
                    imageView.setImageResource(
                        findResourceIdByName(
                            characterName,
                            "highlight",
                            index + 1
                        )
                    )
                } else {
                    imageView.setImageResource(
                        findResourceIdByName(
                            characterName,
                            "default",
                            index + 1
                        )
                    )
                }
            }

            if (data.check_in_today) {
                mBinding.tvCheck.setText(R.string.check_in_complete_button)
                mBinding.tvCheck.setTextColor(resources.getColor(R.color.colorTheme))
            } else {
                mBinding.tvCheck.setText(R.string.check_in_click_button)
                mBinding.tvCheck.setTextColor(resources.getColor(R.color.colorWhite))
            }
            // Once today's check-in is done, the button stays disabled until data arrives with
            // check_in_today false.
            mBinding.tvCheck.isEnabled = !data.check_in_today
            mBinding.tvCheck.getDelegate().invalidate()

            // The gift box opens only on the same day a round of ten is completed. By the next day
            // checkInTimes is 0 with check_in_today false, so it closes again.
            if ((data.check_in_times != 0) && (checkInTimes == 0) && data.check_in_today) {
                mBinding.ivGiftBox.setImageResource(R.drawable.img_checkin_gift_box_open)
            } else {
                mBinding.ivGiftBox.setImageResource(R.drawable.img_checkin_gift_box_close)
            }

            if (data.get_ticket) {
                showPrompt(getString(R.string.check_in_pop_up_get_lucky_draw_ticket_title),
                    getString(R.string.check_in_pop_up_get_lucky_draw_ticket),
                    getString(R.string.check_in_pop_up_go_to_lucky_draw_ticket_button))

            }
        }
    }

    private fun getCheckInData(component: List<ImageView>) {
        val apiFlow = viewmodel.getCheckInData()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                apiFlow.collect {
                    when (it) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            showUI(component, it.data)
                       }
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds names like "img_checkin_paneo_stamp_day3". getIdentifier returns 0 when no such
     * drawable exists.
     */
    private fun findResourceIdByName(character: String, state: String, day: Int): Int {
        return resources.getIdentifier(
            "img_checkin_${character}_${state}_day$day",
            "drawable",
            context?.packageName
        )
    }

    override val binding: FragmentCheckInBinding get() {
        return FragmentCheckInBinding.inflate(layoutInflater)
    }


}

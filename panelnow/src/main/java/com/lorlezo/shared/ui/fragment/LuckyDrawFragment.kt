/*
 * Drives a lucky draw screen that shows the user's ticket count, the prize pool and a prize
 * ranking, and lets the user spend a ticket. On every resume getLuckyDraw fetches the state, and a
 * tap on draw runs drawTicket. Both collect a ViewModel flow of ResponseResult, show loading for
 * Loading and feed showUI on Success. showUI sets emptyPool, which onClick reads to choose between
 * a local prompt and a server draw. One PromptPopup is created lazily and reused for every prompt.
 */
package com.lorlezo.shared.ui.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlezo.shared.R
import com.lorlezo.shared.bus.sendEvent
import com.lorlezo.shared.data.EventTabShadowEvent
import com.lorlezo.shared.data.GoEntertainmentEvent
import com.lorlezo.shared.data.LuckDrawEvent
import com.lorlezo.shared.data.RefreshPointEvent
import com.lorlezo.shared.databinding.FragmentLuckyDrawBinding
import com.lorlezo.shared.eventbus.ChannelScope
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.adapter.NumberAdapter
import com.lorlezo.shared.ui.adapter.RankAdapter
import com.lorlezo.shared.ui.dialog.PromptPopup
import com.lorlezo.shared.viewmodel.LuckyDrawViewModel
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup
import java.text.DecimalFormat

@AndroidEntryPoint
class LuckyDrawFragment : Hilt_LuckyDrawFragment<FragmentLuckyDrawBinding>(), View.OnClickListener {

    /**
     * Stays null until the first showPrompt call, then the same instance is kept for the
     * fragment's lifetime.
     */
    private var promptPopupView:PromptPopup? = null
    /**
     * Holds the current state-loading collector so that each resume cancels the previous one
     * before starting another, keeping only one collector alive.
     */
    private var luckyDrawJob: Job? = null
    /**
     * Starts true, so tapping draw before the first successful load shows the pool-insufficient
     * prompt instead of calling the server; only showUI changes it.
     */
    private var emptyPool:Boolean = true
    private val viewModel: LuckyDrawViewModel by viewModels()
    override val pageName: String
        get() = ""

    /**
     * Each read of this getter inflates a new binding; the views used here are reached through
     * mBinding.
     */
    override val binding: FragmentLuckyDrawBinding
        get() = FragmentLuckyDrawBinding.inflate(layoutInflater)

    override fun onLazyInitData() {

    }

    override fun initEvent() {
        mBinding.tvDraw.setOnClickListener(this)
        mBinding.tvCheckIn.setOnClickListener(this)
        mBinding.tvSurvey.setOnClickListener(this)
    }

    override fun initView() {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)

        // show the tab shadow once the content is scrolled past 50px, hide it again when back above
        mBinding.nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (oldScrollY < 50 && scrollY >= 50) {
                // Events fire only when the 50px line is crossed: scrolling 40 → 70 sends true,
                // while 70 → 90 sends nothing.
                sendEvent(EventTabShadowEvent(true))
            } else if (oldScrollY >= 50 && scrollY < 50) {
                sendEvent(EventTabShadowEvent(false))
            }
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.tv_draw -> {
                trackEvent("btn_lucky_draw")
                // The draw button is already disabled at zero tickets, so this branch covers the
                // case where the user has tickets but the last loaded pool was 0.
                if (emptyPool){
                    //prize pool is 0, cannot draw
                    showPrompt( getString(R.string.lucky_draw_prize_pool_insufficient_modal_title),
                                getString(R.string.lucky_draw_prize_pool_insufficient_modal_subtitle),
                                getString(R.string.label_ok),
                                R.drawable.img_paneo_dismay_half,
                                "Lucky draw ticket - prize pool insufficient_btn_close")
                }else{
                    drawTicket()
                }
            }
            R.id.tv_check_in -> {
                trackEvent("lucky_draw_how_to_get_1")
                ChannelScope.post(GoEntertainmentEvent(2))
            }
            R.id.tv_survey -> {
                trackEvent("lucky_draw_how_to_get_2")
                // Opens the home route with primary_fragment set to 2 instead of posting a bus
                // event like the check-in button.
                TheRouter.build("/home")
                    .withInt("primary_fragment", 2)
                    .navigation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The state is reloaded on every resume, so tickets and pool are current after the user
        // returns from the check-in or survey paths.
        getLuckyDraw(requireContext())
        // The scroll listener reports only crossings, so the shadow state is re-sent from the
        // current offset each time the page comes back.
        sendEvent(EventTabShadowEvent(mBinding.nestedScrollView.scrollY >= 50))
    }

    companion object {
        @JvmStatic
        fun newInstance(): LuckyDrawFragment {
            return LuckyDrawFragment()
        }
    }

    private fun formatNum(num: Int) : String{

        // Pads to eight digits, so 1234 becomes "00001234". showUI caps the value at 99999999, so
        // the string never exceeds eight characters.
        val decimalFormat = DecimalFormat("00000000")
        return decimalFormat.format(num)
    }

    private fun drawTicket() {
        // Each tap starts a new flow and coroutine that are not stored, unlike luckyDrawJob in
        // getLuckyDraw.
        val flow = viewModel.drawTicket()
        lifecycleScope.launch {
            // Collection runs while the lifecycle is at least CREATED and is cancelled when the
            // fragment is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading ->{
                            showLoading()
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            val error = handleApiError(it.exception)

                            when(error.code){
                                // A server-side empty pool gets the same prompt as the local
                                // emptyPool check; other error codes show nothing beyond what
                                // handleApiError does.
                                403020 ->{
                                    //prize pool is 0, cannot draw
                                    showPrompt( getString(R.string.lucky_draw_prize_pool_insufficient_modal_title),
                                                getString(R.string.lucky_draw_prize_pool_insufficient_modal_subtitle),
                                                getString(R.string.label_ok),
                                                R.drawable.img_paneo_dismay_half,
                                                "Lucky draw ticket - prize pool insufficient_btn_close")
                                }
                                else ->{

                                }
                            }
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            // If Success carries no data, loading is hidden but the counts and
                            // prompt are left unchanged.
                            it.data?.let { data ->
                                showUI(data.number_of_ticket,data.prize_pool_amount)

                                showPrompt( getString(R.string.label_congrats),
                                            getString(R.string.lucky_draw_complete_popup_subtitle,data.prize_point.toString()),
                                            getString(R.string.label_close),
                                            R.drawable.img_paneo_congrats_half,
                                            "Lucky draw ticket - get ticket_btn_close")

                                // A draw changes the user's points, so a refresh is broadcast;
                                // LuckDrawEvent is posted only when the draw used up the last
                                // ticket.
                                ChannelScope.post(RefreshPointEvent())
                                if(data.number_of_ticket == 0){
                                    ChannelScope.post(LuckDrawEvent())
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getLuckyDraw(context: Context) {
        val flow = viewModel.getLuckyDraw()
        luckyDrawJob?.cancel()
        luckyDrawJob = lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading ->{
                            showLoading()
                        }
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(it.exception)
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            it.data?.let { data ->
                                data.prize_detail?.let {
                                    // The ranking adapter is replaced only when prize_detail is
                                    // present; otherwise the list from the previous load stays on
                                    // screen.
                                    mBinding.recyclerView.adapter = RankAdapter(context, data.prize_detail)
                                }
                                showUI(data.number_of_ticket,data.prize_pool_amount)
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * The popup is built with isDestroyOnDismiss(false) so the same instance can be shown again,
     * and outside touches do not close it, which leaves the button as the way out. Content and
     * listener are set before each show.
     */
    fun showPrompt(title:String,subTitle:String,btnText:String,resId:Int,eventName:String) {
        if(promptPopupView == null){
            promptPopupView = PromptPopup(requireContext())
            XPopup.Builder(requireContext())
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false)
                .asCustom(promptPopupView)
        }

        // rebound on every call so the tracked event matches the prompt being shown
        promptPopupView?.setOnClickButtonListener {
            trackEvent(eventName, true)
        }

        promptPopupView?.setContent(title, subTitle, btnText, resId)
        promptPopupView?.show()
    }

    /**
     * Renders a state from either load or draw, and is the only place where emptyPool is updated.
     */
    fun showUI(tickets:Int, prize_pool_amount:Int){
        mBinding.tvTicketNumber.text = tickets.toString()

        //btn enable or disable
        mBinding.tvDraw.isEnabled = tickets > 0
        // The background goes through the view's delegate so the color matches the enabled state:
        // theme color when tickets > 0, grey otherwise.
        mBinding.tvDraw.delegate.setBackgroundColor(if(tickets > 0) resources.getColor(R.color.colorTheme) else resources.getColor(R.color.greyBackground))

        //到一億的特規，超過一億顯示99.999.999
        var showTotal = 0
        if(prize_pool_amount >= 100000000){
            showTotal = 99999999
        }else{
            showTotal = prize_pool_amount
        }

        // The capped value is used, and only exactly 0 marks the pool empty: an amount of 0 sets
        // true, and 5 sets false.
        emptyPool = showTotal == 0

        // The eight padded digits become a char array, one adapter item per digit, so 1234 fills
        // the grid as 0,0,0,0,1,2,3,4.
        val adapter = NumberAdapter(requireContext(),formatNum(showTotal).toCharArray())
        mBinding.gridView.adapter = adapter

    }

}

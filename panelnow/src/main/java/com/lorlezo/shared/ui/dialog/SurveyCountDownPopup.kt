/*
 * Shows the surveys in a list and counts down to endTime once a second, dismissing itself when
 * time runs out. setData refills the list the adapter shares and restarts the countdown, but
 * before onCreate it only stores the values, and onCreate starts the tick. Folding hides the list
 * and tells the listener; dismissal stops the tick and reports a fold.
 */
package com.lorlezo.shared.ui.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlezo.shared.R
import com.lorlezo.shared.data.Survey
import com.lorlezo.shared.databinding.PopCountdownBoxBinding
import com.lorlezo.shared.ext.minuteSecond
import com.lorlezo.shared.ui.adapter.CostSurveyAdapter
import com.lxj.xpopup.core.BottomPopupView

/**
 * The box over the home screen that offers the expense surveys until the countdown ends: unfolded
 * it lists them (a tap answers one), folded it shows only the countdown.
 */
class SurveyCountDownPopup(context: Context) : BottomPopupView(context) {

    interface OnSwitchListener {
        fun answerSurvey(survey: Survey)
        fun fold()
        fun unfold()
    }

    private var listener: OnSwitchListener? = null
    private var binding: PopCountdownBoxBinding? = null
    private val surveys = mutableListOf<Survey>()
    private val adapter = CostSurveyAdapter(R.layout.item_survey_countdown, surveys)
    private var endTime = 0L
    private var folded = false
    /**
     * Reposts itself every second while time is left. Integer division truncates, so 90500 ms left
     * shows 90 seconds, and an endTime of 0 or in the past dismisses at once.
     */
    private val tick = object : Runnable {
        override fun run() {
            val left = ((endTime - System.currentTimeMillis()) / 1000).toInt()
            if (left <= 0) {
                dismiss()
            } else {
                binding?.tvCountdownTimer?.text = left.minuteSecond()
                postDelayed(this, 1000)
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.pop_countdown_box

    override fun onCreate() {
        super.onCreate()
        val bind = PopCountdownBoxBinding.bind(popupImplView)
        binding = bind
        bind.recyclerView.layoutManager = LinearLayoutManager(context)
        bind.recyclerView.adapter = adapter
        // The adapter wraps this same surveys list, so a click position indexes it directly.
        adapter.setOnItemClickListener { _, _, position -> listener?.answerSurvey(surveys[position]) }
        bind.ivSwitch.setOnClickListener { if (folded) unfold() else fold() }
        bind.ivClose.setOnClickListener { dismiss() }
        unfold()
        tick.run()
    }

    fun setOnSwitchListener(listener: OnSwitchListener) {
        this.listener = listener
    }

    /** The surveys to offer, until endTime (ms). */
    fun setData(list: List<Survey>, endTime: Long) {
        surveys.clear()
        surveys.addAll(list)
        adapter.notifyDataSetChanged()
        this.endTime = endTime
        // Cleared first so only one tick chain is queued; without it each call would add another
        // per-second loop.
        removeCallbacks(tick)
        if (binding != null) tick.run()
    }

    fun fold() {
        folded = true
        binding?.recyclerView?.visibility = View.GONE
        listener?.fold()
    }

    private fun unfold() {
        folded = false
        binding?.recyclerView?.visibility = View.VISIBLE
        listener?.unfold()
    }

    override fun onDismiss() {
        removeCallbacks(tick)
        // Reports a fold so the listener sees the box collapsed once it is gone.
        listener?.fold()
        super.onDismiss()
    }
}

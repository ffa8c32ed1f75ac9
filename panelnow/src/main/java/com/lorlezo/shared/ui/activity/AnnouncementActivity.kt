package com.lorlezo.shared.ui.activity

import android.content.Context
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.lorlezo.shared.R
import com.lorlezo.shared.databinding.ActivityAnnouncementBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.dialog.CheckAnnouncementDialog
import com.lorlezo.shared.util.parseUTC
import com.lorlezo.shared.viewmodel.WinnerAnnouncementDetailViewModel
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BasePopupView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

@AndroidEntryPoint
class AnnouncementActivity : Hilt_AnnouncementActivity<ActivityAnnouncementBinding>() {
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .init()

    }

    override fun initView() {
        val params = mBinding.navigationToolbar.layoutParams as RelativeLayout.LayoutParams
        // Moves the toolbar below the status bar. The cast requires the toolbar's parent to be a
        // RelativeLayout.
        params.topMargin = ImmersionBar.getStatusBarHeight(this)
        mBinding.navigationToolbar.layoutParams = params
        mBinding.navigationToolbar.setOnChildClickListener(this)

        val sdkInt = Build.VERSION.SDK_INT
        mBinding.ivThumbnail.foreground = resources.getDrawable(R.drawable.bg_gradient)
        val nestedscrollView:View? = findViewById(R.id.nestedScrollView)
        val tvNext:View? = findViewById(R.id.tv_next)
        // On API 35 and above the root gets bottom padding via applyBotPadding.
        if (sdkInt >= 35) {
            val targetView = mBinding.root
            applyBotPadding(targetView)
        }
    }

    override val pageName: String get() = "Winner Announcement Detail"

    var result: String = ""

    private val viewmodel: WinnerAnnouncementDetailViewModel by viewModels()

    fun getQualification(age_min: Int?, age_max: Int?, gender: String?): List<String> {
        val result = mutableListOf<String>()

        // The age label needs both bounds; if either is null, no age label is added.
        if (age_min != null && age_max != null) {
            // An age range of 14 or under up to 99 or over counts as "no age limit", so no age
            // label is added for it.
            if (!(age_min <= 14 && age_max >= 99)) {
                // With equal bounds a single age is shown, e.g. 30 and 30 give "30" plus the
                // years-old label.
                if (age_min == age_max) {
                    result.add(age_min.toString() + getString(R.string.label_years_old))
                } else {
                    // Ranges starting under 50 show both ends, e.g. 20 and 29 give "20-29"; from
                    // 50 up only the lower bound is shown, e.g. 55 to 70 becomes the "over 55"
                    // label.
                    if(age_min<50){
                        result.add("$age_min-$age_max" + getString(R.string.label_years_old))
                    }else{
                        result.add(getString(R.string.label_years_old_over, age_min.toString()))
                    }

                }
            }
        }

        if (gender != null) {
            // Only "MALE" and "FEMALE" add a label; any other gender value adds nothing.
            when (gender) {
                "MALE" -> result.add(getString(R.string.label_gender_male))
                "FEMALE" -> result.add(getString(R.string.label_gender_female))
            }
        }

        return result
    }

    private fun getWinnerAnnouncementDetail(slug: String, context: Context) {
        val flow = viewmodel.getWinnerAnnouncementDetail(slug, getLocale())
        lifecycleScope?.launch {
            // CREATED keeps the collection running while the activity is stopped, up to
            // destruction.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    when (result) {
                        is ResponseResult.Loading -> showLoading()
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(result.exception)
                        }

                        is ResponseResult.Success -> {
                            hideLoading()
                            // A Success without data ends handling of this emission only; loading
                            // is already hidden.
                            val entity = result.data ?: return@collect

                            // Kept so the tvNext click can pick a dialog. Only the exact value
                            // "WINNER" shows the winner dialog; anything else, including the
                            // initial empty string, shows the not-winner one.
                            this@AnnouncementActivity.result = entity.result

                            // Tied to the passed context, so the load follows that activity's
                            // lifecycle.
                            Glide.with(context)
                                .load(entity.landing_image)
                                .into(mBinding.ivThumbnail)
                            mBinding.tvHowToParticipate.text = entity.how_to_participate_in
                            mBinding.tvRewardInfo.text = entity.reward_info

                            // Both dates share the "yyyy.MM.dd" format, joined as "from - to".
                            mBinding.tvEventPeriod.text = entity.event_period_from.parseUTC("yyyy.MM.dd") + " - " + entity.event_period_to.parseUTC("yyyy.MM.dd")
                            mBinding.tvWinnerAnnouncementDate.text = entity.winner_announcement_date.parseUTC("yyyy.MM.dd")

                            // The check-winner button stays disabled until the winner list is
                            // uploaded.
                            if(entity.winnerlist_uploaded){
                                mBinding.tvNext.text = getString(R.string.label_check_winner)
                                mBinding.tvNext.isEnabled = true
                            }else{
                                mBinding.tvNext.text = getString(R.string.event_winner_not_ready)
                                mBinding.tvNext.isEnabled = false
                            }

                            for (item in entity.important_notes) {
                                // With a null parent the root's XML layout params are dropped; the
                                // cast below requires that root to be a TextView.
                                val textView = layoutInflater.inflate(R.layout.view_dotview, null)
                                val view = textView as TextView
                                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                view.setText(item)
                                mBinding.llImportantNotes.addView(view)
                            }
                            val qualifications = getQualification(entity.age_min, entity.age_max, entity.gender)
                            val mAdapter: TagAdapter<String?> = object : TagAdapter<String?>(qualifications) {
                                override fun getView(
                                    parent: FlowLayout,
                                    position: Int,
                                    t: String?
                                ): View {
                                    // Passing the FlowLayout as parent with attach false keeps the
                                    // XML layout params, and the FlowLayout adds the view itself.
                                    val view = LayoutInflater.from(context).inflate(R.layout.item_qualification_label,
                                        mBinding.flowLayout, false) as TextView
                                    view.text = t
                                    return view
                                }
                            }
                            mBinding.flowLayout.adapter = mAdapter
                            // An empty qualification list hides the tag row instead of leaving an
                            // empty gap.
                            if(qualifications.isEmpty())  mBinding.flowLayout.visibility = View.GONE
                            else mBinding.flowLayout.visibility = View.VISIBLE
                            mBinding.tvTitle.text = entity.title
                            mBinding.tvSubtitle.text = entity.description

                        }
                    }
                }
            }
        }
    }

    override val binding: ActivityAnnouncementBinding get() {
        return ActivityAnnouncementBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        val statusBarPlaceholder = findViewById<View>(R.id.statusBarPlaceholder)
        ViewCompat.setOnApplyWindowInsetsListener(statusBarPlaceholder) { v, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val layoutParams = v.layoutParams
            // The placeholder's height follows the status/system bar's top inset; the insets are
            // consumed here, so children get none.
            layoutParams.height = systemBars.top
            v.requestLayout()
            WindowInsetsCompat.CONSUMED
        }

        mBinding.nestedScrollView.setOnXScrollChangeListener{
                _, scrollX, scrollY, oldScrollX, oldScrollY ->
            if(scrollY<50){
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = false
                ImmersionBar.with(this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .init()
                mBinding.navigationToolbar.setBackgroundColor(resources.getColor(android.R.color.transparent))
                mBinding.navigationToolbar.setBackImageResource(R.drawable.ic_back_white)
                statusBarPlaceholder.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
            }else{
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
                ImmersionBar.with(this)
                        .statusBarColor(R.color.colorWhite)
                        .statusBarDarkFont(true)
                        .init()
                mBinding.navigationToolbar.setBackgroundColor(resources.getColor(R.color.colorWhite))
                mBinding.navigationToolbar.setBackImageResource(R.drawable.ic_back_color)
                statusBarPlaceholder.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite))
            }
            mBinding.navigationToolbar.switchStatus(if(scrollY<50) true else false)
        }

        mBinding.tvNext.setOnClickListener {

            trackEvent("btn_check_winner")

            var popup: BasePopupView?=null
            if(result == "WINNER"){
                popup =
                    CheckAnnouncementDialog(
                        this,
                        R.layout.layout_check_announcement_winner,
                        R.drawable.img_paneo_congrats_half,
                        getString(R.string.winner_yes_title),
                        getString(R.string.winner_yes_subtitle)
                    ).setOnClickButtonListener {
                        trackEvent("Winner Announcement - Winner_btn_close", true)
                    }
            }else{
                popup = CheckAnnouncementDialog(
                    this,
                    R.layout.layout_check_announcement_not_winner,
                    R.drawable.img_paneo_sad,
                    getString(R.string.winner_no_title),
                    getString(R.string.winner_no_subtitle)
                ).setOnClickButtonListener {
                    trackEvent("Winner Announcement - Failed_btn_close", true)
                }
            }
            // The popup is attached to the builder before it is shown.
            XPopup.Builder(this)
                .asCustom(popup)
            popup.show()

        }

        // A missing extra still triggers a request, with an empty slug.
        val slug = intent.getStringExtra("content_identifier")
        getWinnerAnnouncementDetail(slug?:"", this)

    }
}

/*
 * Hosts a fragment in a card that slides up over a fading background, as its own activity.
 * startActivity puts a provider class and two flags in the intent; onCreate picks a layout, binds
 * the views, and has getFragment build the provider and ask it for the fragment, which is added as
 * the enter slide starts. The overridden finish runs the exit animations while the activity is
 * resumed, and their end handler calls finish again to really close. A switch between night and
 * day mode rebuilds the fragment from a new provider.
 */
package com.zenvitec.buzzresource.components.bottomsheet

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.zenvitec.buzzresource.R
import com.zenvitec.buzzresource.extensions.WindowInsetsUtil

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

open class ZenvitecBottomSheet: AppCompatActivity() {

    companion object {
        const val KEY_ALLOW_DISMISS =
            "com.zenvitec.buzzresource.components.bottomsheet.KEY_ALLOW_DISMISS"
        const val KEY_FRAGMENT_PROVIDER =
            "com.zenvitec.buzzresource.components.bottomsheet.KEY_VIEW_PROVIDER"
        const val KEY_WRAP_CONTENT =
            "com.zenvitec.buzzresource.components.bottomsheet.KEY_WRAP_CONTENT"
        private const val NO_GUIDELINE_PERCENT = -1f

        /**
         * Caller extras are merged after the three keys, so an extra with the same key replaces
         * the value set here. FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start
         * the sheet.
         */
        @JvmStatic
        @JvmOverloads
        fun startActivity(context: Context,
                          fragmentProviderClass: Class<out ZenvitecBottomSheetFragmentProvider>,
                          extras: Bundle? = null,
                          shouldWrapContent: Boolean = false,
                          allowDismissByUserInteraction: Boolean = true) {
            val intent = Intent(context, ZenvitecBottomSheet::class.java)
            intent.putExtra(KEY_FRAGMENT_PROVIDER, fragmentProviderClass)
            intent.putExtra(KEY_WRAP_CONTENT, shouldWrapContent)
            intent.putExtra(KEY_ALLOW_DISMISS, allowDismissByUserInteraction)

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            extras?.let { intent.putExtras(it) }

            context.startActivity(intent)
        }
    }

    /**
     * Set when the exit slide ends or when closing with no animation; it makes the next finish
     * call skip the animated path.
     */
    private var exitAnimationEnded = false
    private var exitAnimationStarted = false
    /**
     * Night mode seen at creation or the last handled change, so a rebuild happens only on an
     * actual switch.
     */
    private var currentNightModeOn = false

    private lateinit var bottomSheetBackground: View
    private lateinit var bottomSheetHeader: FrameLayout
    private lateinit var bottomSheetCardView: CardView

    private var topMargin: Guideline? = null

    /**
     * A missing extra, or one that is not a Boolean, counts as true, so the sheet can be
     * dismissed.
     */
    private val allowDismiss by lazy {
        intent.extras?.get(KEY_ALLOW_DISMISS) as? Boolean ?: true
    }

    private fun beginTransition(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }

    private fun checkCurrentNightModeOn() {
        val uiModeNightMask = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        currentNightModeOn = uiModeNightMask == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Runs from an animation callback and from configuration changes, which may come after state
     * is saved, where a plain commit would throw.
     */
    private fun fillBottomSheetContainer(fragment: Fragment) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment)
            .commitAllowingStateLoss()
    }

    private fun finishWithoutAnimation() {
        // Set first so the overridden finish goes straight to the base finish instead of
        // animating.
        exitAnimationEnded = true
        finish()
    }

    private fun hideBackgroundWithAnimation() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.zenvitec_fade_out_short)
        bottomSheetBackground.startAnimation(animation)
    }

    private fun hideBottomSheet() {
        // Only one exit slide starts. It replaces an enter slide that is still running.
        if (exitAnimationStarted) return
        exitAnimationStarted = true

        val animation = AnimationUtils.loadAnimation(this, R.anim.zenvitec_slide_out_from_top_to_bottom)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                bottomSheetCardView.clearAnimation()
                // Hiding the card keeps it from showing at its place again in the frame after the
                // slide is detached.
                bottomSheetCardView.visibility = View.GONE
                exitAnimationEnded = true
                // Re-enters the overridden finish, which now takes the immediate path since
                // exitAnimationEnded is true.
                finish()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        bottomSheetCardView.startAnimation(animation)
    }

    private fun setBottomSheetBackgroundView() {
        bottomSheetBackground = findViewById(R.id.bottomSheetBackground)
        bottomSheetHeader = findViewById(R.id.bottomSheetHeader)
        bottomSheetCardView = findViewById(R.id.bottomSheetCardView)

        bottomSheetBackground.setOnClickListener {
            if (allowDismiss) {
                // Goes through the overridden finish, so a resumed sheet closes with the exit
                // animations.
                finish()
            }
        }
    }

    private fun setBottomSheetContentView() {
        val shouldWrapContent = intent.getBooleanExtra(KEY_WRAP_CONTENT, false)
        if (shouldWrapContent) {
            setContentView(R.layout.zenvitec_activity_zenvitec_bottom_sheet_wrap_content)
        } else {
            setContentView(R.layout.zenvitec_activity_zenvitec_bottom_sheet)
            // Only this layout is looked up for the guideline; with wrap content topMargin stays
            // null and setTopMarginWithDp does nothing.
            topMargin = findViewById(R.id.topMargin)
        }
    }

    private fun showBackgroundWithAnimation() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.zenvitec_fade_in_short)
        bottomSheetBackground.startAnimation(animation)
    }

    private fun showBottomSheet(fragment: Fragment) {
        val animation = AnimationUtils.loadAnimation(this, R.anim.zenvitec_slide_in_from_bottom_to_top)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // The fragment is committed only when the slide begins to draw, after onCreate
                // returns.
                fillBottomSheetContainer(fragment)
            }

            override fun onAnimationEnd(animation: Animation?) {
                // Detaches the finished enter slide from the card.
                bottomSheetCardView.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        bottomSheetCardView.startAnimation(animation)
    }

    fun clearHeaderView() {
        bottomSheetHeader.removeAllViews()
    }

    override fun finish() {
        // Example: a background tap while resumed animates; the end handler's second call sees
        // exitAnimationEnded and closes. A call from onCreate, where the state is still CREATED,
        // closes at once.
        val shouldAnimate = !exitAnimationEnded &&
                lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        if (shouldAnimate) {
            hideBottomSheet()
            hideBackgroundWithAnimation()
        } else {
            super.finish()
            // Zero resources suppress the system window transition, leaving only this class's own
            // animations.
            overridePendingTransition(0, 0)
        }
    }

    fun forceFinish() {
        // Before creation the base onCreate is run with no saved state, then the base finish is
        // called so no exit animation plays.
        if (lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            super.onCreate(null)
        }
        super.finish()
    }

    open fun getFragment(): Fragment? {
        val provider = try {
            // Any failure reading the class, creating it (a public no-argument constructor is
            // needed) or casting it yields null; exceptions from the provider's own getFragment
            // are not caught here.
            val providerClass = intent.extras
                ?.get(KEY_FRAGMENT_PROVIDER) as? Class<*> ?: return null
            providerClass.newInstance() as ZenvitecBottomSheetFragmentProvider
        } catch (e: Exception) {
            return null
        }
        return provider.getFragment(this, intent.extras)
    }

    override fun onBackPressed() {
        // With dismissal disallowed the back press is ignored.
        if (allowDismiss) {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // UI_MODE_NIGHT_UNDEFINED matches neither branch and leaves the stored mode unchanged.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                if (!currentNightModeOn) {
                    refreshBottomSheetContainer()
                }

                currentNightModeOn = true
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                if (currentNightModeOn) {
                    refreshBottomSheetContainer()
                }

                currentNightModeOn = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the views are looked up in setBottomSheetBackgroundView.
        setBottomSheetContentView()
        setBottomSheetBackgroundView()
        overridePendingTransition(0, 0)
        // Records the starting mode that onConfigurationChanged compares against.
        checkCurrentNightModeOn()

        getFragment()?.also { fragment ->
            showBackgroundWithAnimation()
            showBottomSheet(fragment)
        } ?: run {
            // With no fragment the activity closes at once with no animation.
            finishWithoutAnimation()
        }

        WindowInsetsUtil.setupBottomSheetWindowInsets(this, R.id.container)
    }

    fun refreshBottomSheetContainer() {
        // Builds a fresh provider and fragment and replaces the current one; a null result closes
        // the sheet without animation.
        getFragment()?.also {
            fillBottomSheetContainer(it)
        } ?: run {
            finishWithoutAnimation()
        }
    }

    fun setHeaderView(view: View) {
        // Removing the old children first keeps at most the one view added by this method in the
        // header.
        bottomSheetHeader.removeAllViews()
        bottomSheetHeader.addView(view)
    }

    fun setTopMarginWithDp(dp: Float) {
        topMargin?.apply {
            // The negative percent is set before the begin offset so the guideline is positioned
            // by the begin value.
            this.setGuidelinePercent(NO_GUIDELINE_PERCENT)
            // The value is truncated toward zero, so 24.9 gives a begin of 24.
            this.setGuidelineBegin(dp.toInt())
        }
    }

}

/*
 * A base fragment that builds its view binding, runs setup hooks in a fixed order, and gives
 * subclasses shared helpers. The binding comes from an overridden binding property or from generic
 * inflation, and it lands in mBinding, which initToolbar also reads. Dialogs and toasts go through
 * the host activity only when it is a BaseActivity. API errors are mapped by code to logout,
 * dialogs, an update screen or a region check. It also keeps one reusable full-screen loading
 * dialog and sends analytics events whose names are prefixed per page.
 */
package com.lorlezo.shared.base

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.lorlezo.shared.Config
import com.lorlezo.shared.EventTracker
import com.lorlezo.shared.R
import com.lorlezo.shared.ext.getColor
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.traceroute.TrackName
import com.lorlezo.shared.util.ActivityCollector
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference
import com.therouter.TheRouter

import me.jessyan.autosize.internal.CustomAdapt

@Suppress("LeakingThis")
abstract class BaseFragment<VB : ViewBinding> : Fragment(), CustomAdapt {
    fun showDialog(
        @StringRes messageId: Int,
        @StringRes positiveId: Int,
        @StringRes titleId: Int = -1,
        @StringRes negativeId: Int = -1,
        cancel: Boolean = true,
        action: () -> Unit
    ) {
        // When the fragment is detached or hosted by some other activity, nothing is shown.
        if (activity != null && activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).showDialog(
                messageId,
                positiveId,
                titleId,
                negativeId,
                cancel,
                action
            )
        }
    }

    private fun showRegionCheckDialog() {
        if (activity != null && activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).showRegionCheckDialog()
        }
    }

    fun forceUpdate() {
        val request = TheRouter.build("/update")
        request.navigation(requireContext())
    }

    /**
     * Codes not listed here pass through with no side effect, and the same exception is always
     * returned so the caller can keep handling it.
     */
    fun handleApiError(exception: ApiException): ApiException {
        when (exception.code) {
            // Both codes clear the session: the account service is notified, preferences and
            // locale are cleared, every activity held by ActivityCollector is finished, and the
            // app then routes to /home/proxy.
            401000, 401011 -> {
                ServiceManager.accountService.notifyLogout()
                Preference.clearData()
                Config.locale = ""
                ActivityCollector.finishAll()
                TheRouter.build("/home/proxy").navigation(context)
            }

            // These dialogs only offer a close button, so the action passed in is empty.
            429001 -> {
                showDialog(R.string.error_daily_limit_2, R.string.label_close, R.string.error_daily_limit_1) {

                }
            }

            429002 -> {
                showDialog(R.string.error_access_denied_2, R.string.label_close, R.string.error_access_denied) {

                }
            }

            503004 -> {
                showDialog(R.string.error_otp, R.string.label_close) {

                }
            }

            403011 -> {
                showDialog(R.string.recaptcha_fail, R.string.label_close) {

                }
            }

            403022 -> {
                // This opens the /update route through TheRouter using the fragment's context.
                forceUpdate()
            }

            403033 -> {
                showRegionCheckDialog()
            }
        }
        return exception
    }

    lateinit var mBinding: VB
    var mRootView: View? = null
    open val toolbarBinding: Toolbar?
        get() {
            return null
        }

    private var loadingDialog: AlertDialog? = null
    var isLoadData = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so that routed fields are filled before any view hook uses them.
        TheRouter.inject(this)
        LOG.I("123","Fragment onCreate: ${javaClass.simpleName}")
    }

    open val binding: VB?
        get() {
            return null
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A non-null binding override takes precedence, and otherwise the binding is inflated from
        // the generic type VB.
        mBinding = binding ?: inflateWithGeneric(this, layoutInflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LOG.I("123","Fragment onDestroyView: ${javaClass.simpleName}")
        deinit()
    }

    @CallSuper
    open fun deinit() {

    }

    override fun onResume() {
        super.onResume()
        // The flag lives on the fragment and not on the view, so onLazyInitData runs on the first
        // resume only, even if the view is later rebuilt.
        if (!isLoadData) {
            onLazyInitData();
            isLoadData = true;
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hooks run in this order once the view exists, so observers are registered before
        // initData starts loading.
        initView();
        initObserver();
        initClickListener();
        initData();
        initEvent()
    }


    abstract fun initView()

    @CallSuper
    open fun initEvent() {
    }

    @CallSuper
    open fun initClickListener() {

    }

    open fun onLazyInitData() {

    }

    @CallSuper
    open fun initData() {
    }

    @CallSuper
    open fun initObserver() {

    }

    @CallSuper
    @Suppress("DEPRECATION")
    fun showLoading() {
        // The dialog is built on the first call only, and later calls show the same instance
        // again.
        if (this.loadingDialog == null) {
            val dialog_loading = View.inflate(requireContext(), R.layout.dialog_loading, null);
            val gifImg = dialog_loading.findViewById<ImageView>(R.id.gifImg)
            Glide.with(this).asGif().load(R.drawable.img_ello_fly).into(gifImg)
            // 在这里操作你的loadingDialog，添加或删除view
            loadingDialog = AlertDialog.Builder(requireActivity(), R.style.AppThemeDialog).create()
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setCancelable(false)
            loadingDialog?.show()
            // The content is set after show so the custom layout replaces the content that
            // AlertDialog installs when it is first shown.
            loadingDialog?.setContentView(dialog_loading)
            loadingDialog?.window?.run {
                LOG.I("123", "fragment showLoading setNavBarColor")
                BarUtils.setNavBarColor(this, getColor(R.color.colorTransparent))
                val params = attributes
                // The loading window fills the whole screen, which blocks touches, and the dialog
                // cannot be cancelled.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                attributes = params
            } ?: let {
                // When the window is missing, the navigation bar colour and size are not applied,
                // and the dialog stays shown.
                LOG.E("123","loadingDialog window is null, cannot setNavBarColor")
            }
        } else {
            loadingDialog?.show()
        }
    }

    @CallSuper
    open fun initToolbar(
        title: String? = null,
        @DrawableRes backIconResId: Int? = null,
        onNavigation: (() -> Unit)? = null
    ) {
        // The default toolbarBinding is null, so this method does nothing unless a subclass
        // supplies a toolbar.
        toolbarBinding?.let { toolbar ->
            backIconResId?.let {
                LOG.I("123","initToolbar backIconResId: $it")
                toolbar.setNavigationIcon(it)
            }
            toolbar.setNavigationOnClickListener {
                if (onNavigation != null) {
                    onNavigation()
                } else {
                    // With no callback, the back arrow finishes the host activity.
                    requireActivity().finish()
                }
            }
            // The title view is looked up inside mBinding, so this call must come after
            // onCreateView, and a null title clears the text.
            mBinding.root.findViewById<TextView>(R.id.base_toolbar_title_tv)?.text = title
        }
    }

    @CallSuper
    fun hideLoading() {
        // The dialog is only dismissed, not released, so the next showLoading reuses it.
        loadingDialog?.dismiss()
    }

    companion object {
        private const val BASE_WIDTH: Float = 760f
    }

    /**
     * Because isBaseOnWidth returns false, AutoSize treats 760 dp as the screen height.
     */
    override fun getSizeInDp(): Float {
        return BASE_WIDTH
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    fun showToast(@StringRes msgId: Int) {
        if (activity != null && activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).showToast(msgId)
        }
    }

    val locale: String get() = getString(R.string.user_locale)

    /**
     * 分析事件跟踪
     */
    open fun trackEvent(eventName: String, conflict: Boolean = false) {
        // When the fragment has no context, no event is sent.
        context?.let {
            Config.instances.forEach { eventTracker ->
                if (conflict) {
                    EventTracker.track(eventTracker, it, eventName)
                    return@forEach
                }
                val path = try {
                    val aClass = javaClass
                    // The prefix falls back to the TrackName annotation on the concrete subclass,
                    // and an empty string is used if it is missing, empty or cannot be read.
                    val aClassAnnotation = aClass.getAnnotation(TrackName::class.java)
                    aClassAnnotation?.name.takeIf { name -> name?.isNotEmpty() == true } ?: ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
                // pageName wins over the annotation. With eventName "click": pageName "home" gives
                // "home_click", an empty pageName with a TrackName of "login" gives "login_click",
                // and neither gives "click".
                val finalEventName = if (pageName.isNotEmpty()) {
                    "${pageName}_${eventName}"
                } else if (path.isNotEmpty()) {
                    "${path}_${eventName}"
                } else {
                    eventName
                }
                LOG.I("trackEvent", finalEventName)
                EventTracker.track(eventTracker, it, finalEventName)
            }
        }
    }

    /**
     * Subclasses override this to set the event prefix.
     */
    open val pageName: String
        get() {
            return ""
        }
}

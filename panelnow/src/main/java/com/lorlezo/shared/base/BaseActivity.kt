/*
 * Abstract base for the app's screens that fixes the startup order. onCreate injects router
 * fields, installs the view binding, registers the activity with ActivityCollector, and then calls
 * the subclass hooks in a set sequence. It also colours the system bars and pads views for insets,
 * with the padding applied only from VANILLA_ICE_CREAM. It shows toasts, dialogs and a loading
 * overlay, reusing one instance of the loading and region dialogs. API error codes are mapped to
 * UI reactions such as logout or a forced update, and resources are pinned to font scale 1 with an
 * optionally localised base context.
 */
package com.lorlezo.shared.base

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.lorlezo.shared.Config
import com.lorlezo.shared.EventTracker
import com.lorlezo.shared.R
import com.lorlezo.shared.ext.getColor
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.util.ActivityCollector
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.LanguageUtil
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.widget.NavigationToolbar
import com.google.android.material.snackbar.Snackbar
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter
import me.jessyan.autosize.internal.CustomAdapt

/**
 * Through CustomAdapt, AutoSize scales this screen by height, because isBaseOnWidth returns false,
 * against a design height of 760dp from getSizeInDp.
 */
abstract class BaseActivity<VB: ViewBinding>: AppCompatActivity(), CustomAdapt, NavigationToolbar.OnChildClickListener {

  /**
   * Built on the first region error and reused afterwards, so repeated errors show the same dialog
   * instead of stacking new ones.
   */
  private var regionCheckDialog: AlertDialog? = null
  /**
   * Created lazily by showLoading() and kept for reuse; hideLoading() only dismisses it, and it is
   * dismissed in onDestroy().
   */
  private var loadingDialog: AlertDialog? = null
  /**
   * Assigned in onCreate before any init hook runs, so the hooks can use it; reading it earlier
   * throws UninitializedPropertyAccessException.
   */
  lateinit var mBinding: VB

  override fun getSizeInDp(): Float = 760f

  override fun isBaseOnWidth(): Boolean = false

  /**
   * Subclasses return false to skip ImmersionBar setup; it is skipped anyway from
   * VANILLA_ICE_CREAM on.
   */
  open val isImmersionBarEnabled: Boolean
    get() = true

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Content is kept inside the system bars; on newer SDKs the apply*Padding helpers add inset
    // padding on top of this.
    WindowCompat.setDecorFitsSystemWindows(window, true)

    // Injection runs before the binding and hooks, so injected fields are already filled when
    // initData or initView read them.
    TheRouter.inject(this)

    // An overridden binding wins; otherwise inflateWithGeneric builds one from the layoutInflater.
    mBinding = this.binding ?: this.inflateWithGeneric(layoutInflater)
    setContentView(mBinding.root)

    // Registration lets logout() finish this screen through ActivityCollector.finishAll();
    // onDestroy() removes it again.
    ActivityCollector.addActivity(this)
    initObserver()
    initData()

    initView()
    // This runs after initView, so a navigation bar colour set in initView is replaced by black;
    // set it in initEvent or later instead.
    setNavigationBarColor(R.color.colorBlack.getColor())
    if (this.isImmersionBarEnabled&&Build.VERSION.SDK_INT<Build.VERSION_CODES.VANILLA_ICE_CREAM) this.initImmersionBar()
    initEvent()
    initClickListener()
  }

  public override fun onDestroy() {
    // The loading dialog is dismissed before super.onDestroy so its window is not left attached to
    // a destroyed activity.
    loadingDialog?.dismiss()
    super.onDestroy()
    ActivityCollector.removeActivity(this)
  }

  /**
   * Subclasses may return a ready binding; null makes onCreate inflate one generically.
   */
  open val binding: VB?
    get() = null

  abstract fun initView()

  fun hideNavBar() {
    BarUtils.setNavBarVisibility(this, false)
    // The colour is resolved from the framework transparent colour resource through the getColor
    // extension.
    window.navigationBarColor = android.R.color.transparent.getColor()
  }

  open fun initImmersionBar() {
    ImmersionBar.with(this)
      .fitsSystemWindows(true)
      .statusBarDarkFont(true)
      .init()
  }

  open fun initObserver() {}

  open fun initData() {}

  open fun initEvent() {}

  open fun initClickListener() {}

  open val toolbarMenu: Int?
    get() = null

  open val pageName: String
    get() = ""

  /**
   * Sends the event to each tracker in Config.instances. With conflict false the name gets a page
   * prefix, so pageName "login" and eventName "ic_back" give "login_ic_back". An empty pageName
   * gives "_ic_back", and conflict true sends eventName unchanged.
   */
  fun trackEvent(eventName: String, conflict: Boolean = false) {
    Config.instances.forEach { tracker ->
      if (conflict) {
        EventTracker.track(tracker, this, "${eventName}")
      } else {
        EventTracker.track(tracker, this, "${pageName}_${eventName}")
      }
    }
  }

  /**
   * Luminance of at least 0.5 picks dark navigation icons. White has luminance 1.0 and gets dark
   * icons; black has 0.0 and gets light icons. From VANILLA_ICE_CREAM the system is also asked to
   * enforce bar contrast.
   */
  fun setNavigationBarColor(@ColorInt color: Int) {
    BarUtils.setNavBarColor(this, color)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      window.isNavigationBarContrastEnforced = true
      WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars =
        ColorUtils.calculateLuminance(color) >= 0.5
    } else {
      BarUtils.setNavBarLightMode(this, ColorUtils.calculateLuminance(color) >= 0.5)
      WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars =
        ColorUtils.calculateLuminance(color) >= 0.5
    }
  }

  /**
   * Sets the status bar colour, then the light-icon flag through BarUtils and
   * WindowInsetsControllerCompat using the same 0.5 luminance threshold. From R onward the flag is
   * also set on the platform insetsController.
   */
  fun setStateBarColor(@ColorInt color: Int) {
    LOG.I("123", "activity setStateBarColor color=$color ${ColorUtils.calculateLuminance(color)}")
    BarUtils.setStatusBarColor(this, color)
    BarUtils.setStatusBarLightMode(this, ColorUtils.calculateLuminance(color) >= 0.5)
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
      ColorUtils.calculateLuminance(color) >= 0.5
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      window.insetsController?.setSystemBarsAppearance(
        if (ColorUtils.calculateLuminance(color) >= 0.5) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0,
        if (ColorUtils.calculateLuminance(color) >= 0.5) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0
      )
    }
  }

  /**
   * Only on VANILLA_ICE_CREAM and above, installs a listener that overwrites top padding with the
   * status bar height and bottom padding with the navigation bar height. The default view is
   * mBinding.root, so call this after onCreate; passing null throws.
   */
  open fun applyPadding(v: View? = mBinding.root) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      ViewCompat.setOnApplyWindowInsetsListener(v!!) { view, insets ->
        val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.updatePadding(
          top = statusBars.top,
          bottom = navigationBars.bottom
        )
        // Insets are returned unconsumed so child views still receive them.
        insets
      }
    }
  }

  /**
   * The view must exist in the current layout. Its height becomes dp_56 plus the status bar inset,
   * so 168px plus a 63px inset gives 231px, and the top padding keeps the toolbar content below
   * the bar.
   */
  fun applyTopPadding(viewId: Int=R.id.navigation_toolbar){
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      ViewCompat.setOnApplyWindowInsetsListener(findViewById<LinearLayout>(viewId)) {
          v, insets ->

        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        v.updatePadding(top = top)

        val lp = v.layoutParams

        lp.height = resources.getDimensionPixelSize(R.dimen.dp_56) + top

        v.layoutParams = lp
        insets
      }
    }
  }

  /**
   * viewHeight is in pixels and defaults to dp_56. With 150px and a 48px navigation inset, the
   * view grows to 198px with 48px bottom padding, so its content area stays 150px.
   */
  open fun applyBotPadding(viewId: Int = R.id.btn_answer, viewHeight: Int? = null) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      ViewCompat.setOnApplyWindowInsetsListener(
        findViewById<View>(viewId)) { v, insets ->
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val defaultHeight = resources.getDimensionPixelSize(R.dimen.dp_56)
        val pxHeight = viewHeight ?: defaultHeight
        val lp = v.layoutParams
        lp.height = pxHeight + navigationBars.bottom
        v.layoutParams = lp
        v.updatePadding(
          bottom = navigationBars.bottom
        )
        insets
      }
    }
  }

  /**
   * Unlike the id overload, this only pads the bottom and leaves the view's height unchanged.
   */
  open fun applyBotPadding(v: View) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
      ViewCompat.setOnApplyWindowInsetsListener(
        v) { view, insets ->
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        view.updatePadding(
          bottom = navigationBars.bottom
        )
        insets
      }
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)
    // Nothing is inflated when toolbarMenu is null; returning true still lets the menu be
    // displayed.
    toolbarMenu?.let { menuInflater.inflate(it, menu) }

    return true
  }

  open val toolbarBinding: Toolbar?
    get() = null

  @SuppressLint("CheckResult")
  open fun initToolbar(title: String? = null, @DrawableRes backIconResId: Int? = null, onNavigation: (() -> Unit)? = null) {
    // Does nothing when toolbarBinding is null. The navigation click runs onNavigation if one is
    // given, otherwise it finishes the activity.
    toolbarBinding?.apply {
      backIconResId?.let { setNavigationIcon(backIconResId) }
      setSupportActionBar(this)
      setNavigationOnClickListener {
        if (onNavigation != null) {
          onNavigation()
        } else {
          finish()
        }
      }
      // The built-in title is hidden; the title text goes into base_toolbar_title_tv when the
      // layout has one, and null becomes an empty string.
      supportActionBar?.setDisplayShowTitleEnabled(false)
      mBinding.root.findViewById<TextView>(R.id.base_toolbar_title_tv)?.let {
        it.text = title ?: ""
      }
    }
  }

  /**
   * Back from NavigationToolbar logs "pageName_ic_back" only when pageName is set, then finishes.
   */
  override fun onBack() {
    if (pageName.isNotEmpty()) {
      trackEvent("ic_back")
    }
    finish()
  }

  override fun onMenu() {
  }

  // Ignore the system font scale so text sizes stay fixed.
  override fun getResources(): Resources {
    val res = super.getResources()
    val config = Configuration(res.configuration)
    config.fontScale = 1f
    // updateConfiguration changes the shared Resources object on every call, so font scale is
    // reset to 1 each time resources are read.
    res.updateConfiguration(config, res.displayMetrics)
    return res
  }

  public override fun attachBaseContext(newBase: Context) {
    // Only when the supportMultipleLanguages flag is true is the context wrapped by LanguageUtil
    // before it is attached.
    if (newBase?.resources?.getBoolean(R.bool.supportMultipleLanguages) == true) {
      val newContext = LanguageUtil.attachBaseContext(newBase)
      super.attachBaseContext(newContext)
    } else {
      super.attachBaseContext(newBase)
    }
  }

  @SuppressLint("InflateParams")
  fun showToast(@StringRes msgId: Int) {
    // The snackbar is made with empty text and a transparent background, and the custom toast view
    // is inserted at index 0, so only that view shows.
    val localView = LayoutInflater.from(this).inflate(R.layout.layout_toast, null)
    localView.findViewById<TextView>(R.id.toast_text).text = getString(msgId)
    Snackbar.make(findViewById<ViewGroup>(android.R.id.content), "", Snackbar.LENGTH_SHORT).apply {
      val bar = view as Snackbar.SnackbarLayout
      bar.addView(localView, 0)
      bar.setBackgroundColor(Color.TRANSPARENT)
      animationMode = Snackbar.ANIMATION_MODE_FADE
      show()
    }
  }

  /**
   * A value of -1 for titleId or negativeId leaves out the title or the negative button. The
   * positive button runs action and then dismisses. cancel controls only outside touches, because
   * setCancelable is never changed.
   */
  @Suppress("MagicNumber")
  fun showDialog(
    message: String,
    positiveId: Int,
    titleId: Int = -1,
    negativeId: Int = -1,
    cancel: Boolean = true,
    action: () -> Unit
  ) {
    AlertDialog.Builder(this)
      .setMessage(message)
      .setPositiveButton(positiveId) { d, _ ->
        action()
        d.dismiss()
      }.also {
        if (negativeId != -1) {
          it.setNegativeButton(negativeId) { d, _ ->
            d.dismiss()
          }
        }
      }.also {
        if (titleId != -1) {
          it.setTitle(titleId)
        }
      }
      .create()
      .apply {
        setCanceledOnTouchOutside(cancel)
        // The window is sized after show(); a 1080px-wide screen gives a 972px dialog at 90%.
        show()
        window?.let { window ->
          val width = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            dm.widthPixels
          } else {
            windowManager.currentWindowMetrics.bounds.width()
          }
          window.attributes?.let { params ->
            params.width = (width * 0.9).toInt()
            params.gravity = Gravity.CENTER
            window.attributes = params
          }
        }
      }
  }

  /**
   * Same as the String overload, but the message comes from a string resource.
   */
  @Suppress("MagicNumber")
  fun showDialog(
    @StringRes messageId: Int,
    positiveId: Int,
    titleId: Int = -1,
    negativeId: Int = -1,
    cancel: Boolean = true,
    action: () -> Unit
  ) {
    AlertDialog.Builder(this)
      .setMessage(messageId)
      .setPositiveButton(positiveId) { d, _ ->
        action()
        d.dismiss()
      }.also {
        if (negativeId != -1) {
          it.setNegativeButton(negativeId) { d, _ ->
            d.dismiss()
          }
        }
      }.also {
        if (titleId != -1) {
          it.setTitle(titleId)
        }
      }
      .create()
      .apply {
        setCanceledOnTouchOutside(cancel)
        show()
        window?.let { window ->
          val width = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            val dm = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(dm)
            dm.widthPixels
          } else {
            windowManager.currentWindowMetrics.bounds.width()
          }
          window.attributes?.let { params ->
            params.width = (width * 0.9).toInt()
            params.gravity = Gravity.CENTER
            window.attributes = params
          }
        }
      }
  }

  /**
   * Read from the user_locale string resource, so it follows whichever locale the resources were
   * loaded with.
   */
  val locale: String
    get() = getString(R.string.user_locale)

  fun forceUpdate() {
    TheRouter.build("/update").navigation(this)
  }

  @Suppress("MagicNumber")
  fun handleApiError(exception: ApiException): ApiException {
    when (exception.code) {
      403022-> forceUpdate()
      400000 ->
        showDialog(R.string.error_request_bad_request_conflict_unprocessable, R.string.label_close) {}
      501001, 403003, 400010 -> {
      }
      401000 ->
        logout()
      401011 ->
        logout()
      403032, 403033 ->
        showRegionCheckDialog()
      429001 ->
          showDialog(R.string.error_daily_limit_2, R.string.label_close,R.string.error_daily_limit_1) {}
      429002 ->
         showDialog(R.string.error_access_denied_2, R.string.label_close,R.string.error_access_denied) {}
      403011 ->
        showDialog(R.string.recaptcha_fail, R.string.label_close) {}
      503004 ->
        showDialog(R.string.error_otp, R.string.label_close) {}
    }

    return exception
  }

  /**
   * The order matters: the account service is notified first, then stored data and Config.locale
   * are cleared. All registered activities, this one included, are finished, and only then is
   * /home/proxy opened using this activity as context.
   */
  fun logout() {
    ServiceManager.accountService.notifyLogout()
    Preference.clearData()
    Config.locale = ""
    ActivityCollector.finishAll()
    LOG.I("123", "User logged out, redirecting to main proxy")
    TheRouter.build("/home/proxy").navigation(this)

  }

  fun showLoading(show: Boolean) {
    if (show) {
      showLoading()
    } else {
      hideLoading()
    }
  }

  /**
   * The first call builds a non-cancelable, full-screen dialog with a Glide GIF; later calls just
   * show the same instance again.
   */
  fun showLoading() {
    if (loadingDialog == null) {
      val rootView: ViewGroup? = null
      val l = View.inflate(this, R.layout.dialog_loading, rootView)
      val gifImageView = l.findViewById<ImageView>(R.id.gifImg)
      Glide.with(this).asGif().load(R.drawable.img_ello_fly).into(gifImageView)
      loadingDialog = AlertDialog.Builder(this, R.style.AppThemeDialog).create()
      loadingDialog!!.setCanceledOnTouchOutside(false)
      loadingDialog!!.setCancelable(false)
      loadingDialog!!.show()

      // The content view is set after show(), so it replaces the layout the AlertDialog installed
      // when it was first shown.
      loadingDialog!!.setContentView(l)
      loadingDialog!!.window?.run {
        LOG.I("123", "activity showLoading setNavBarColor")
        BarUtils.setNavBarColor(this, R.color.colorTransparent.getColor())
      }
      // colorLoading tints the overlay on older SDKs. From VANILLA_ICE_CREAM it is replaced by a
      // transparent background, zero decor padding, and decorFitsSystemWindows false, so the
      // overlay also covers the system bars.
      loadingDialog!!.window?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorLoading)))
      loadingDialog!!.window?.attributes?.let {
        it.width = WindowManager.LayoutParams.MATCH_PARENT
        it.height = WindowManager.LayoutParams.MATCH_PARENT
        loadingDialog!!.window?.attributes = it
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        loadingDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog!!.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        loadingDialog!!.window?.decorView?.setPadding(0, 0, 0, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
          loadingDialog!!.window?.setDecorFitsSystemWindows(false)
        }

      }
    } else {
      loadingDialog!!.show()
    }
  }

  fun hideLoading() {
    loadingDialog?.dismiss()
  }

  fun showRegionCheckDialog() {
    // The dialog joins two localised strings with a newline; it is built once and kept.
    if (regionCheckDialog == null) {
      regionCheckDialog = AlertDialog.Builder(this)
        .setMessage(getString(R.string.error_field_region) + "\n" + getString(R.string.error_access_denied_1))
        .setTitle(R.string.error_access_denied)
        .setPositiveButton(R.string.label_close) { d, _ -> d.dismiss() }
        .create()
    }

    // Skipped while already visible, so back-to-back 403032 or 403033 errors show only one dialog;
    // the width is worked out again at every show.
    if (!regionCheckDialog!!.isShowing) {
      regionCheckDialog!!.show()

      val width = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        dm.widthPixels
      } else {
        windowManager.currentWindowMetrics.bounds.width()
      }
      regionCheckDialog!!.window?.let {
        it.attributes?.let { params ->
          params.width = (width * 0.9).toInt()
          params.gravity = Gravity.CENTER
          it.attributes = params
        }
      }
    }
  }
}

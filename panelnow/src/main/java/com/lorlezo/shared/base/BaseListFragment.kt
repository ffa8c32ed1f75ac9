/*
 * Base for list screens that inflates one fixed FragmentBaseListBinding, runs subclass setup
 * inside onCreateView and drives data loading from onResume. Subclasses supply four callbacks:
 * initView, then initEvent, both before the root view is returned; onInitData on every resume; and
 * onLazyInitData once per instance. It also offers a reusable full-screen loading dialog and a
 * handler that reacts to a few API error codes.
 */
package com.lorlezo.shared.base

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.BarUtils
import com.bumptech.glide.Glide
import com.lorlezo.shared.Config
import com.lorlezo.shared.R
import com.lorlezo.shared.databinding.FragmentBaseListBinding
import com.lorlezo.shared.ext.getColor
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.service.ServiceManager
import com.lorlezo.shared.util.ActivityCollector
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.Preference
import com.therouter.TheRouter

import me.jessyan.autosize.internal.CustomAdapt

abstract class BaseListFragment : Fragment(), CustomAdapt {
    fun forceUpdate() {
        val request = TheRouter.build("/update")
        request.navigation(requireContext())
    }

    /**
     * The same exception is always returned, so a caller can handle or rethrow it after any side
     * effect here.
     */
    fun handleApiError(exception: ApiException): ApiException {
        // Only the logout and forced-update codes are handled here. All others pass through
        // untouched.
        when (exception.code) {
            // The session is torn down before routing: logout is notified, stored preferences and
            // locale are cleared, and every collected activity is finished, then /home/proxy
            // opens.
            401000, 401011 -> {
                ServiceManager.accountService.notifyLogout()
                Preference.clearData()
                Config.locale = ""
                ActivityCollector.finishAll()
                TheRouter.build("/home/proxy").navigation(context)
            }
            403022 -> {
                forceUpdate()
            }
        }
        return exception
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * and it is not cleared when the view is destroyed.
     */
    lateinit var bind: FragmentBaseListBinding
    private var loadingDialog: AlertDialog? = null
    /**
     * Never reset, so onLazyInitData runs once per fragment instance even when the view is
     * recreated.
     */
    var isLoadData = false

    abstract fun initView()

    abstract fun initEvent()
    abstract fun onInitData()
    abstract fun onLazyInitData()

    @CallSuper
    @Suppress("DEPRECATION")
    fun showLoading() {
        // The dialog is created once and reused on later calls.
        if (this.loadingDialog == null) {
            val dialog_loading = View.inflate(context, R.layout.dialog_loading, null);
            val gifImg = dialog_loading.findViewById<ImageView>(R.id.gifImg)
            Glide.with(this).asGif().load(R.drawable.img_ello_fly).into(gifImg)
            // 在这里操作你的loadingDialog，添加或删除view
            loadingDialog = AlertDialog.Builder(context, R.style.AppThemeDialog).create()
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setCancelable(false)
            // show() precedes setContentView so AlertDialog's own layout does not overwrite the
            // loading view.
            loadingDialog?.show()
            loadingDialog?.setContentView(dialog_loading)
            // The navigation bar is made transparent on the dialog window, not on the activity
            // window.
            loadingDialog?.let{
                it.window?.let { window ->
                    LOG.I("123", "List fragment showLoading setNavBarColor")
                    BarUtils.setNavBarColor(window, getColor(R.color.colorTransparent))
                }
            }
            loadingDialog?.window?.run {

                // This loading background applies below API 35. On newer versions it is replaced
                // by a transparent one below.
                setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.colorLoading)))

                // 3. 设置对话框窗口尺寸和全屏属性（确保占满屏幕）
                val params = this.attributes
                // MATCH_PARENT in both directions makes the loading view cover the whole screen on
                // every API level.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.attributes = params

                // 4. 适配 Android 15 横屏/沉浸式导航栏
                if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    // 1. 关闭系统自带的 decorFitsSystemWindows（核心：让 View 顶到导航栏位置）
                    navigationBarColor = Color.BLACK
                    // Edge-to-edge layout lets the loading view extend under the system bars on
                    // API 35 and above.
                    setDecorFitsSystemWindows(false)
                    // This replaces the colorLoading background set above, so on API 35 and above
                    // only the loading view itself is drawn.
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT
                    )
                    // 2. 强制清除 DecorView 的 Padding
                    decorView?.setPadding(0, 0, 0, 0)

                    // 3. 让 DecorView 不避开系统栏
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        setDecorFitsSystemWindows(false)
                    }
                }
            }
        } else {
            // Later calls reuse the first dialog, so its content, size and bar colors are not
            // applied again.
            loadingDialog?.show()
        }
    }

    @CallSuper
    fun hideLoading() {
        loadingDialog?.dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated from the fragment's own layoutInflater with no parent container, so layout
        // params on the root are not created at this point.
        bind = FragmentBaseListBinding.inflate(layoutInflater)
        // bind is assigned first because initView and initEvent may read it; both run again each
        // time the view is recreated.
        initView()
        initEvent()
        return bind.root
    }

    override fun onResume() {
        super.onResume()
        // onInitData runs on every resume. onLazyInitData runs only on the first resume of this
        // instance.
        onInitData()
        if (!isLoadData) {
            onLazyInitData();
            isLoadData = true;
        }

    }

    companion object {
        private const val BASE_WIDTH: Float = 760f
    }

    /**
     * Reports a 760 dp design size, and isBaseOnWidth returning false makes AutoSize match it
     * against screen height, the same as BaseFragment.
     */
    override fun getSizeInDp(): Float {
        return BASE_WIDTH
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}

package com.lorlezo.shared.ui.activity

import android.os.Build
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.data.NotificationItem
import com.lorlezo.shared.databinding.ActivityNotificationSettingBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.ui.adapter.NotificationAdapter
import com.lorlezo.shared.viewmodel.NotificationSettingViewModel
import com.gyf.immersionbar.ImmersionBar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Subclasses supply the rows through prepareData(); the server list only fills in ids.
 */
@AndroidEntryPoint
open class NotificationSettingActivity : 
    BaseActivity<ActivityNotificationSettingBinding>(), 
    View.OnClickListener {

    private val viewmodel: NotificationSettingViewModel by viewModels()
    
    override val pageName get() = "notification_setting"
    
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.colorTheme)
            .init()
    }
    
    override fun initView() {
        applyTopPadding()
        applyBotPadding(R.id.recyclerView)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.navigationToolbar.setOnChildClickListener(this)
    }

    override fun initEvent() {
        getNotificationSetting()
    }

    override fun onClick(v: View?) {}
    
    /**
     * Subclasses must override this to supply the notification items
     */
    open fun prepareData(): List<NotificationItem> {
        // Fails at runtime rather than showing an empty list, so every subclass must override
        // this.
        throw Exception("please prepare data in each panel")
    }

    override val binding: ActivityNotificationSettingBinding get() = ActivityNotificationSettingBinding.inflate(layoutInflater)

    private fun getNotificationSetting() {
        val flow = viewmodel.sharedGetNotificationSetting()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            // With null data no adapter is set, and the list stays empty.
                            it.data?.let { data ->
                                initAdapter(data)
                            }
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
     * Runs on each Success, so a repeat emission calls prepareData() again and replaces the
     * adapter.
     */
    fun initAdapter(data: List<NotificationItem>) {
        // Rows keep whatever id prepareData() gave them unless a server entry matches both
        // notify_type and notify_method; with duplicate matches the last one wins.
        val mData = prepareData()
        mData.forEach { item ->
            // If there's an ID, the item is turned on, so find the ID corresponding to the item
            data.forEach { itemOn ->
                if (item.notify_type == itemOn.notify_type && item.notify_method == itemOn.notify_method) item.id = itemOn.id
            }
        }
        // toMutableList() copies the list but not the items, so id changes made through mData are
        // visible to the adapter.
        val adapterNotification = NotificationAdapter(
            R.layout.item_notification_category,
            R.layout.item_notification_setting,
            mData = mData.toMutableList()
        )
        mBinding.recyclerView.adapter = adapterNotification
        // Reading mData by position assumes the adapter's list keeps the same order and size as
        // mData.
        adapterNotification.setOnItemChildClickListener { adapter, _, position ->
            val item = mData[position]
            // An empty id calls the turn-off request and stores the returned id; a non-empty id is
            // sent to the turn-on request and then cleared to "".
            if (item.id.isEmpty()) {
                turnOffNotification(item)
            } else {
                turnOnNotification(item)
            }
        }
    }

    private fun turnOffNotification(item: NotificationItem) {
        val flow = viewmodel.sharedTurnOffNotification(item.notify_type, item.notify_method)
        // Each click starts a new collector; it runs while the activity is at least CREATED.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            it.data?.let { data ->
                                item.id = data.id
                            }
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

    private fun turnOnNotification(item: NotificationItem) {
        val flow = viewmodel.sharedTurnOnNotification(item.id)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect {
                    when (it) {
                        is ResponseResult.Loading -> {
                            showLoading()
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            item.id = ""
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
    
    override fun applyBotPadding(viewId: Int, viewHeight: Int?) {
        // Below API 35 no listener is set, so the bottom padding stays as laid out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<View>(viewId)) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                resources.getDimensionPixelSize(R.dimen.dp_56)
                v.layoutParams = v.layoutParams
                // Replaces any existing bottom padding with the navigation bar height.
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
                // Insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }
}

package com.lorlezo.shared.ui.activity

import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.databinding.ActivityExchangeBinding
import com.lorlezo.shared.ext.getSdp
import com.lorlezo.shared.http.ApiException
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.addComma
import com.lorlezo.shared.ui.dialog.NoticePopup
import com.lorlezo.shared.util.LOG
import com.lorlezo.shared.util.SoftKeyBoardListener
import com.lorlezo.shared.viewmodel.ExchangeItemInfoViewModel
import com.lorlezo.shared.widget.XNestedScrollView
import com.google.gson.GsonBuilder
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.core.BasePopupView
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import com.lxj.xpopup.XPopup

@AndroidEntryPoint
open class ExchangeActivity : BaseActivity<ActivityExchangeBinding>(), View.OnClickListener {

    var balance: Int = 0
    private var unitPrice: Int = 0
    private val shareViewModel: ExchangeItemInfoViewModel by viewModels()

    var deliveryType: String = ""
    /**
     * Both bounds stay at 1 until the item details load.
     */
    private var min_order_quantity: Int = 1
    private var max_order_quantity: Int = 1
    private var dataJson: String = ""

    override val pageName: String
        get() = "point_exchange_item_detail"

    override val binding: ActivityExchangeBinding
        get() = ActivityExchangeBinding.inflate(layoutInflater)

    var clientName = ""

    @JvmField
    var id: String = ""

    private fun getSpecificExchangeMethod(info: Any, id: String) {
        val flow = shareViewModel.getSpecificExchangeMethod(
            id,
            locale
        )
        lifecycleScope?.launch {
            // The flow is created once, before launch, and collected while the activity is at
            // least CREATED. Collection is cancelled when the activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { state ->
                    when (state) {
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(state.exception)
                        }

                        is ResponseResult.Loading -> {
                            showLoading()
                        }

                        is ResponseResult.Success -> {
                            hideLoading()
                            state.data?.let { data ->
                                Glide.with(this@ExchangeActivity).load(data.image).into(mBinding.ivCover)
                                mBinding.tvName.text = data.name
                                mBinding.tvDetail.text = data.detail
                                mBinding.tvPoint.text =
                                    addComma(data.unit_price) + getString(R.string.label_point)
                                // The arrival date is today plus the estimated days. For example,
                                // 3 days from 2.Jan gives the same year, month 01 and day 05 in
                                // yyyy.MM.dd.
                                mBinding.tvArrivalDate.text =
                                    LocalDate.now().plusDays(data.estimate_delivery_days.toLong())
                                        .format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))
                                deliveryType = data.delivered_place
                                clientName = data.client_name ?: ""
                                unitPrice = data.unit_price
                                min_order_quantity = data.min_order_quantity
                                max_order_quantity = data.max_order_quantity
                                // Writing the field fires the TextWatcher, which recomputes the
                                // button states, the quantity check and the total.
                                mBinding.etNum.text = min_order_quantity.toString()
                                // This replaces the unit price shown above with the total for the
                                // minimum quantity. For example, a minimum of 2 at 1500 each gives
                                // 3000 points.
                                mBinding.tvPoint.text =
                                    addComma(min_order_quantity * data.unit_price) + getString(R.string.label_point)
                                // The whole item is serialized to JSON so it can travel to
                                // "/exchange/confirm" as a single string extra.
                                dataJson = GsonBuilder().create().toJson(data)
                                // The first display of the delivery place gets an empty fields
                                // map. The updated fields arrive only from
                                // updateUserSensitiveInfo.
                                showDeliveryPlace(info, emptyMap<String, Any>())
                                data.important_notes.forEach {
                                    val view =
                                        layoutInflater.inflate(R.layout.view_dotview, null) as TextView
                                    view.text = it
                                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                                    mBinding.llImportantNotes.addView(view)
                                }
                                data.other_notes?.let {
                                    mBinding.otherNotesDivider.visibility = View.VISIBLE
                                    mBinding.otherNotes.visibility = View.VISIBLE
                                    var note: String = ""
                                    // Every note, including the last, is followed by a newline.
                                    it.forEach { stringBuilder ->
                                        note += "$stringBuilder" + "\n"
                                    }
                                    mBinding.otherNotes.text = note
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getUserInfo(id: String) {
        val flow = shareViewModel.getUserInfo()
        lifecycleScope?.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { state ->
                    when (state) {
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleApiError(state.exception)
                        }

                        is ResponseResult.Loading -> {
                            showLoading()
                        }

                        is ResponseResult.Success -> {
                            hideLoading()
                            // Item details are requested only after user info succeeds, and that
                            // user info is passed on as `info` to showDeliveryPlace.
                            state.data?.let { data -> getSpecificExchangeMethod(data, id) }
                        }
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * When re-auth is needed, the action is not run; the re-auth screen opens with requestCode
     * instead.
     */
    fun clickAction(requestCode: Int, action: () -> Unit) {
        if (shareViewModel.isNeedReauth()) {
            TheRouter.build("/re-auth").navigation(this, requestCode)
        } else {
            action()
        }
    }

    override fun initEvent() {
        //設置toolbar的圖標監聽事件
        mBinding.navigationToolbar.setOnChildClickListener(this)

        getUserInfo(id)

        mBinding.etNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val value = mBinding.etNum.text.toString().trim()
                // An empty field counts as 0, so clearing it does not throw and falls below any
                // minimum of 1 or more.
                val num = if (value.isEmpty()) 0 else value.toInt()
                // Minus is enabled only above the minimum and plus only below the maximum. With a
                // range of 1..5 and a value of 1, only plus is enabled.
                mBinding.ivMinus.isEnabled = num > min_order_quantity
                mBinding.ivPlus.isEnabled = num < max_order_quantity
                // Both bounds are inclusive; the result drives buttonState, which enables or
                // disables tvNext.
                shareViewModel.checkQuantity(
                    num in (min_order_quantity..max_order_quantity)
                )
                mBinding.tvPoint.text =
                    addComma(num * unitPrice) + getString(R.string.label_point)
            }
        })
        mBinding.ivMinus.setOnClickListener {
            mBinding.etNum.clearFocus()
            var num = mBinding.etNum.text.toString().trim().toInt()
            num--
            mBinding.etNum.text = num.toString()
        }
        mBinding.ivPlus.setOnClickListener {
            mBinding.etNum.clearFocus()
            var num = mBinding.etNum.text.toString().trim()
            if (num.isNotEmpty()) {
                num = (num.toInt() + 1).toString()
                mBinding.etNum.text = num
            } else {
                mBinding.etNum.text = min_order_quantity.toString()
            }
        }
        mBinding.tvNext.setOnClickListener {
            trackEvent("point_exchange_button")

            // Subclasses return false from onInterceptEvent to stop the exchange flow after the
            // event is tracked.
            if (onInterceptEvent()) {
                val num = mBinding.etNum.text.toString().toInt()
                LOG.I("123", "balance: $balance, need point: ${num * unitPrice}, num: $num, unitPrice: $unitPrice")

                // Points needed are quantity times unit price. A balance of 2000 against 3 × 800 =
                // 2400 shows the notice popup instead of navigating.
                if (balance < num * unitPrice) {
                    val popup: BasePopupView = NoticePopup(this)
                    XPopup.Builder(this).asCustom(popup)
                    popup.show()
                } else {
                    // The quantity is read from the field again at navigation time.
                    TheRouter.build("/exchange/confirm")
                        .withString("data", dataJson)
                        .withString("content_identifier", id)
                        .withString(
                            "delivery_address",
                            mBinding.catalogueDeliveryPlace.getRemark()
                        )
                        .withString("delivery_type", deliveryType)
                        .withInt("balance", balance)
                        .withInt("quantity", mBinding.etNum.text.toString().toInt())
                        .navigation()
                }
            }
        }
    }

    open fun onInterceptEvent() = true

    open fun showDeliveryPlace(info: Any, fields: Map<String, Any>) {

    }

    fun registered() {
        shareViewModel.verifyRegisterState(true)
    }

    fun updateUserSensitiveInfo(fields: Map<String, Any>) {
        val flow = shareViewModel.updateUserSensitiveInfo(fields)
        lifecycleScope?.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { state ->
                    when (state) {
                        is ResponseResult.Error -> {
                            hideLoading()
                            handleUpdateBankError(fields, state.exception)
                        }

                        is ResponseResult.Loading -> {
                            showLoading()
                        }

                        is ResponseResult.Success -> {
                            hideLoading()
                            // The response data and the submitted fields both go to
                            // showDeliveryPlace so the subclass can refresh the delivery place.
                            state.data?.let { data -> showDeliveryPlace(data, fields) }
                        }
                    }
                }
            }
        }
    }

    open fun handleUpdateBankError(fields: Map<String, Any>, ex: ApiException) {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView() {
        applyBotPadding(R.id.botContainer)

        // The toolbar is pushed below the status bar because the immersion bar lets content draw
        // behind it.
        var layoutParams = mBinding.navigationToolbar.layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        mBinding.navigationToolbar.layoutParams = layoutParams

        // This placeholder quantity is replaced by the item's minimum once details load.
        mBinding.etNum.text = "1"
        val buttonStateFlow = shareViewModel.buttonState
        lifecycleScope?.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                buttonStateFlow.collect { buttonState ->
                    mBinding.tvNext.isEnabled = buttonState
                    mBinding.tvNext.delegate.update()
                }
            }
        }

        SoftKeyBoardListener.setListener(this, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                // The lift waits 100 ms after the keyboard shows, while hiding it resets the
                // offset immediately.
                mBinding.botContainer.postDelayed({
                    mBinding.botContainer.translationY = -getSdp(R.dimen.dp_18).toFloat()
                }, 100)
            }

            override fun keyBoardHide(height: Int) {
                mBinding.botContainer.translationY = 0f
            }
        })
        // From API 35, the scroll view takes the navigation bar height as bottom padding so its
        // content is not covered by that bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<XNestedScrollView>(R.id.nestedScrollView)) { v, insets ->
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeInsets.bottom)
                insets
            }
        }
    }
}

package com.lorlezo.shared.ui.activity

import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.lorlezo.shared.R
import com.lorlezo.shared.data.ExchangeItem
import com.lorlezo.shared.databinding.ActivityExchangeConfirmBinding
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.http.addComma
import com.lorlezo.shared.ui.dialog.NoticePopup
import com.lorlezo.shared.ui.dialog.ReauthPopup
import com.lorlezo.shared.util.Preference
import com.lorlezo.shared.viewmodel.ExchangeConfirmViewModel
import com.google.gson.GsonBuilder
import com.lxj.xpopup.core.BasePopupView
import com.therouter.TheRouter
import com.therouter.router.Autowired
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup

@AndroidEntryPoint
open class ExchangeConfirmActivity : Hilt_ExchangeConfirmActivity<ActivityExchangeConfirmBinding>(), ReauthPopup.OnReauthListener {

    private val viewmodel: ExchangeConfirmViewModel by viewModels()

    internal var deliveryPlace: String = ""
    @Autowired
    @JvmField
    var data: String = ""
    @Autowired
    @JvmField
    var delivery_address: String = ""
    @Autowired
    @JvmField
    var balance = 0
    @Autowired
    @JvmField
    var content_identifier: String = ""
    @Autowired
    @JvmField
    var quantity = 0

    override val pageName: String
    get() = "point_exchange_confirmation"

    override val binding: ActivityExchangeConfirmBinding get() = ActivityExchangeConfirmBinding.inflate(layoutInflater)

    override fun initEvent() {

        mBinding.navigationToolbar.setOnChildClickListener(this)


        mBinding.btnOk.setOnClickListener {
            trackEvent("label_next")

            // When reauth is needed, the order is not placed here. It is placed only after
            // reauth() succeeds.
            if (viewmodel.isNeedReauth()) {
                showReauthPopupView()
            } else {
                order(content_identifier, quantity)
            }
        }
}

    override fun initView() {
        applyTopPadding()
        applyBotPadding(R.id.btn_ok)
        // On API 35 and above, only the bottom padding tracks the navigation-bar inset, and the
        // other sides keep their current values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<NestedScrollView>(R.id.nestedScrollView)) { v, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                v.updatePadding(
                    left = v.paddingLeft,
                    top = v.paddingTop,
                    right = v.paddingRight,
                    bottom = insets.bottom
                )
                // The insets are returned as they came in, so they keep being passed on to child
                // views.
                windowInsets
            }
        }


        // These local copies are captured by the terms-link lambda below.
        val data = data
        // deliveryPlace is kept in a field so the order-success handler can pass it to the
        // complete screen.
        deliveryPlace = delivery_address
        val balance = balance


         // data holds an ExchangeItem as JSON, and every price and name on screen comes from it.
         GsonBuilder().create().fromJson(data, ExchangeItem::class.java).also {
            Glide.with(this).load(it.image).into(mBinding.ivCover)
            mBinding.tvName.text = it.name
            mBinding.tvPoint.text = "${addComma(it.unit_price)}${getString(R.string.label_point)}"
            mBinding.tvSubtotal.text =
                getString(R.string.point_exchange_subtotal) + "(" + (if(quantity > 1) getString(R.string.point_exchange_quantity_counts, quantity.toString()) else getString(R.string.point_exchange_quantity_count, quantity.toString())) + ")"
            mBinding.tvTotalPoint.text = "${addComma(it.unit_price * quantity)} ${getString(R.string.label_point)}"
            // This can go negative, because nothing here checks the total against the balance. For
            // example, a balance of 5000 with unit_price 1200 and quantity 3 gives a total of 3600
            // and 1400 left.
            mBinding.tvRestPoint.text = "${addComma(balance-(it.unit_price * quantity))} ${getString(R.string.label_point)}"
            mBinding.tvDeliveryPlace.text = deliveryPlace
            // The date uses the device clock. With estimate_delivery_days = 3 it shows today plus
            // three days, formatted as yyyy.MM.dd.
            mBinding.tvArrivalDate.text = LocalDate.now().plusDays(it.estimate_delivery_days.toLong()).format(DateTimeFormatter.ofPattern("yyyy.MM.dd"))
            mBinding.tvTermsofuse.setHtml(getString(R.string.point_exchange_important_term_agree_app)) {
                // The link target is opened as a route, with en dashes turned into hyphens, and it
                // receives the same five values this screen received, under the same keys.
                TheRouter.build(it.replace("–","-"))
                    .withString("data", data)
                    .withString("delivery_address", deliveryPlace)
                    .withInt("balance", balance)
                    .withString("content_identifier", content_identifier)
                    .withInt("quantity", quantity)
                    .navigation()
            }
        }


    }


    fun order(id:String, quantity:Int){
        val flow = viewmodel.exchangeOrder(id, quantity)
        lifecycleScope?.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    when(result) {
                        is ResponseResult.Error -> {
                            hideLoading()
                            // Error codes not listed here only hide the loading indicator, and
                            // nothing is shown to the user.
                            when(result.exception.code) {
                                400153 -> {
                                    val noticePopup: BasePopupView = NoticePopup(this@ExchangeConfirmActivity)
                                    XPopup.Builder(this@ExchangeConfirmActivity).asCustom(noticePopup)
                                    noticePopup.show()
                                }
                                400158 -> {
                                    showDialog(
                                        R.string.error_form_popup_point_exchange_costsurvey,
                                        R.string.label_close,
                                        R.string.label_hold_on
                                    ) {
                                    }
                                }
                                400156 -> {
                                    showDialog(
                                        R.string.error_form_popup_point_exchange_daily_maxlimit,
                                        R.string.label_close,
                                        R.string.label_hold_on
                                    ) {
                                    }
                                }
                                400157 -> {
                                    showDialog(
                                        R.string.error_form_popup_point_exchange_monthly_maxlimit,
                                        R.string.label_close,
                                        R.string.label_hold_on
                                    ) {
                                    }
                                }
                                403022 -> {
                                    forceUpdate()
                                }
                                // These codes open the reauth popup. A successful reauth then
                                // places the order again through reauth().
                                401000,401011 -> {
                                    showReauthPopupView()
                                }
                            }
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            // A success with null data hides the loading indicator and does not
                            // navigate.
                            result.data?.let {
                                Intent(this@ExchangeConfirmActivity, ExchangeCompleteActivity::class.java).apply {
                                    putExtra("delivery_address", deliveryPlace)
                                    // The complete screen gets the server's
                                    // estimate_delivery_date, not the date worked out locally for
                                    // tvArrivalDate.
                                    putExtra("estimate_delivery_date", it.estimate_delivery_date)
                                }.let {
                                    startActivity(it)
                                }
                            }
                        }
                        ResponseResult.Loading -> {
                            showLoading()
                        }
                    }
                }
            }
        }
    }

    override fun reauth(mobile: String) {
        val flow = viewmodel.sharedReAuth(mapOf("mobile" to mobile))
        lifecycleScope?.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { result ->
                    when(result) {
                        is ResponseResult.Error -> {
                            hideLoading()
                            // Only 400014 produces a message here. Any other code just ends the
                            // loading state.
                            when(handleApiError(result.exception).code) {
                                400014 -> {
                                    showDialog(
                                        R.string.error_field_reauth,
                                        R.string.label_close
                                    ) {
                                    }
                                }
                            }
                        }
                        is ResponseResult.Success -> {
                            hideLoading()
                            result.data?.let {
                                Preference.put("x-reauthorization", it.authorization_token)
                                Preference.put("last_reauth_timestamp", System.currentTimeMillis()) // 본인인증 timestamp 저장
                                popupView?.dismiss()
                                // This retries the same order with the current content_identifier
                                // and quantity once the new token is stored, so the user does not
                                // have to press the button again.
                                order(content_identifier, quantity)
                            }
                        }
                        ResponseResult.Loading -> {
                            showLoading()
                        }
                    }
                }
            }
        }
    }

    internal var popupView: ReauthPopup? = null

    /**
     * The popup is built and its listener attached only once. Later calls show the same instance
     * again.
     */
    open fun showReauthPopupView() {
        if(popupView == null){
            popupView = ReauthPopup(this@ExchangeConfirmActivity)
            XPopup.Builder(this@ExchangeConfirmActivity).asCustom(popupView!!)
            popupView?.setOnReauthListener(this)
        }
        popupView?.show()
    }
}

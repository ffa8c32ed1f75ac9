/*
 * Shows a finished point exchange, with the delivery address and estimated delivery date taken
 * from intent extras. The verify button and back both navigate to the home route, each with its
 * own fragment extras.
 */
package com.lorlezo.shared.ui.activity

import com.lorlezo.shared.R
import com.lorlezo.shared.base.BaseActivity
import com.lorlezo.shared.databinding.ActivityExchangeCompleteBinding
import com.lorlezo.shared.util.parseUTC
import com.therouter.TheRouter

class ExchangeCompleteActivity : BaseActivity<ActivityExchangeCompleteBinding>() {

    /**
     * Every read of this getter inflates a new binding.
     */
    override val binding: ActivityExchangeCompleteBinding get() {
        return ActivityExchangeCompleteBinding.inflate(layoutInflater)
    }

    override val pageName: String get() {
        return "point_exchange_complete"
    }

    override fun initView() {

        // Either extra may be missing. A null address sets the text to null, and a null date skips
        // parseUTC, so the date view also gets null.
        val deliveryAddress = intent.getStringExtra("delivery_address")
        val estimateDeliveryDate = intent.getStringExtra("estimate_delivery_date")

        applyTopPadding()
        applyBotPadding(R.id.btn_verify)

        mBinding.tvDeliveryPlace.text = deliveryAddress
        // parseUTC is given the display pattern yyyy.MM.dd.
        mBinding.tvEstimateDeliveryDate.text = estimateDeliveryDate?.parseUTC("yyyy.MM.dd")
    }

    override fun initEvent() {
        // The activity itself handles clicks on the toolbar's children.
        mBinding.navigationToolbar.setOnChildClickListener(this)
        mBinding.btnVerify.setOnClickListener {
            trackEvent("point_exchange_go_to_exchange_history")
            TheRouter.build("/home")
                .withInt("primary_fragment", 3)
                .withInt("secondary_fragment", 4)
                .navigation()
        }
    }

    /**
     * Back sets only primary_fragment, while the verify button sets both primary_fragment and
     * secondary_fragment.
     */
    override fun onBack() {
        TheRouter.build("/home")
            .withInt("primary_fragment", 7)
            .navigation()
    }
}

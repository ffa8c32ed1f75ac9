/*
 * Binds one point-exchange order per list row, turning its status, delivery place, dates, quantity
 * and price into text, colors and badge styling. Each convert call fills a recycled row for one
 * Order, with two separate when blocks choosing the status badge and the delivery-place text. Taps
 * on the delivery-place text are registered as child clicks, so the hosting screen gets them
 * through the adapter's child-click listener, not through a listener set here.
 */
package com.lorlezo.shared.ui.adapter

import android.text.Html
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.shared.R
import com.lorlezo.shared.data.Order
import com.lorlezo.shared.http.addComma
import com.lorlezo.shared.util.parseUTC

class PointExchangeHistoryAdapter(@LayoutRes private val layoutResId: Int, data: MutableList<Order>) : BaseQuickAdapter<Order, BaseViewHolder>(layoutResId, data) {
    init {
        // Registering this id routes taps on the delivery-place text to the adapter's child-click
        // callback. The "My Message" case below underlines that text when delivery_address is
        // non-empty.
        addChildClickViewIds(R.id.tv_deliveryPlace)
    }
    override fun convert(helper: BaseViewHolder, item: Order) {
        val tvStatus = helper.getView<RadiusTextView>(R.id.tv_status)
        // Each matched status sets the text color, badge fill and badge stroke together through
        // the RadiusTextView delegate. Any status other than the four listed leaves the badge and
        // date views as the recycled row last had them.
        when (item.status) {
            "WAITING", "PROCESSING" -> {
                helper.setText(R.id.tv_status, context.getString(R.string.my_activities_point_exchange_history_status1))
                helper.setTextColor(R.id.tv_status, context.resources.getColor(R.color.colorOrange))
                tvStatus.delegate.setBackgroundColor(context.resources.getColor(R.color.color10Orange))
                tvStatus.delegate.setStrokeColor(context.resources.getColor(R.color.colorOrange))
                // Pending orders show the estimated delivery date and finished ones show
                // process_end_at. Every date in this method goes through parseUTC with the pattern
                // yyyy.MM.dd.
                helper.setText(R.id.tv_estimate_date, context.getString(R.string.my_activities_point_exchange_history_estimated_date) + ": " + item.estimate_delivery_date.parseUTC("yyyy.MM.dd"))
            }
            "SUCCESS" -> {
                helper.setText(R.id.tv_status, context.getString(R.string.my_activities_point_exchange_history_status2))
                helper.setTextColor(R.id.tv_status, context.resources.getColor(R.color.colorGreen))
                tvStatus.delegate.setBackgroundColor(context.resources.getColor(R.color.color10Green))
                tvStatus.delegate.setStrokeColor(context.resources.getColor(R.color.colorGreen))
                // A null process_end_at yields an empty string, so the completion label still
                // shows, followed by ": " and nothing.
                helper.setText(R.id.tv_estimate_date, context.getString(R.string.my_activities_point_exchange_history_complete_date) + ": " + (item.process_end_at?.let { it.parseUTC("yyyy.MM.dd") } ?: ""))
            }
            "FAILURE" -> {
                helper.setText(R.id.tv_status, context.getString(R.string.my_activities_point_exchange_history_status3))
                helper.setTextColor(R.id.tv_status, context.resources.getColor(R.color.colorRed))
                tvStatus.delegate.setBackgroundColor(context.resources.getColor(R.color.color10Red))
                tvStatus.delegate.setStrokeColor(context.resources.getColor(R.color.colorRed))
                helper.setText(R.id.tv_estimate_date, context.getString(R.string.my_activities_point_exchange_history_complete_date) + ": " + (item.process_end_at?.let { it.parseUTC("yyyy.MM.dd") } ?: ""))
            }
        }
        helper.setText(R.id.tv_name, item.item_name)
        val tvDeliveryPlace = helper.getView<TextView>(R.id.tv_deliveryPlace)
        // Alipay, DANA, GoPay, LinkAja and PayPal show a fixed resource string. Only Mobile, Bank
        // Account and My Message read delivery_address. Any other value leaves the text as the
        // recycled row had it.
        when (item.delivered_place) {
            "Mobile" -> {
                tvDeliveryPlace.setTextColor(context.resources.getColor(R.color.colorTextDark))
                // A null client_name becomes an empty string and falls through to the masking
                // branch. There, an address of abcdefgh shows as abcde***. An address of five or
                // fewer characters shows whole, because the repeat count is clamped to zero.
                tvDeliveryPlace.text = Html.fromHtml(when (item.client_name ?: "") {
                    "Jingdong" -> {
                        context.getString(R.string.delivered_place_after_jingdong)
                    }
                    "Tmall" -> {
                        context.getString(R.string.delivered_place_after_tmall)
                    }
                    "iQIYI" -> {
                        context.getString(R.string.delivered_place_after_iqiyi)
                    }
                    "True Money" -> {
                        context.getString(R.string.delivered_place_after_truemoney)
                    }
                    else -> {
                        // Show the first five characters and mask the rest
                        item.delivery_address.take(5) + "*".repeat(maxOf(0, item.delivery_address.length - 5))
                    }
                })
            }
            "Alipay Account" -> {
                tvDeliveryPlace.setTextColor(context.resources.getColor(R.color.colorTextDark))
                tvDeliveryPlace.text = Html.fromHtml(context.getString(R.string.delivered_place_after_alipay))
            }
            "Bank Account" -> {
                tvDeliveryPlace.setTextColor(context.resources.getColor(R.color.colorTextDark))
                // Only the part before the first comma is shown. An address without a comma is
                // shown whole.
                tvDeliveryPlace.text = Html.fromHtml(item.delivery_address.split(",")[0])
            }
            "DANA account" -> {
                tvDeliveryPlace.setTextColor(context.resources.getColor(R.color.colorTextDark))
                tvDeliveryPlace.text = Html.fromHtml(context.getString(R.string.delivered_place_after_dana))
            }
            "GoPay account" -> {
                tvDeliveryPlace.setTextColor(context.resources.getColor(R.color.colorTextDark))
                tvDeliveryPlace.text = Html.fromHtml(context.getString(R.string.delivered_place_after_gopay))
            }
            "LinkAja account" -> {
                tvDeliveryPlace.setTextColor(context.resources.getColor(R.color.colorTextDark))
                tvDeliveryPlace.text = Html.fromHtml(context.getString(R.string.delivered_place_after_linkaja))
            }
            "PayPal account" -> {
                tvDeliveryPlace.setTextColor(context.resources.getColor(R.color.colorTextDark))
                tvDeliveryPlace.text = Html.fromHtml(context.getString(R.string.paypal_account_title))
            }
            "My Message" -> {
                // A non-empty delivery_address renders the label underlined in the theme color. An
                // empty one renders it as plain dark text.
                if (item.delivery_address.isNotEmpty()) {
                    tvDeliveryPlace.setTextColor(context.resources.getColor(R.color.colorTheme))
                    tvDeliveryPlace.text = Html.fromHtml("<u>${context.getString(R.string.label_my_message)}</u>")
                } else {
                    tvDeliveryPlace.setTextColor(context.resources.getColor(R.color.colorTextDark))
                    tvDeliveryPlace.text = Html.fromHtml(context.getString(R.string.label_my_message))
                }
            }
        }
        helper.setText(R.id.tv_order_date, item.created_at.parseUTC("yyyy.MM.dd"))
        // Quantities above one use the plural resource and all others the singular one. Both get
        // the quantity as a string argument.
        if (item.quantity > 1)
            helper.setText(R.id.tv_quantity, context.getString(R.string.point_exchange_quantity_counts, item.quantity.toString()))
        else
            helper.setText(R.id.tv_quantity, context.getString(R.string.point_exchange_quantity_count, item.quantity.toString()))
        // The total is quantity times unit_price, so 3 × 1500 gives 4500. It is formatted by
        // addComma and followed by the point label.
        helper.setText(R.id.tv_point, (item.quantity * item.unit_price).addComma() + context.getString(R.string.label_point))
        helper.setText(R.id.tv_order_number, context.getString(R.string.label_number) + item.id)
    }
}

package com.lorlezo.panelnow.ui.adapter

import android.content.Intent
import android.text.method.LinkMovementMethod

import androidx.annotation.LayoutRes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.ui.activity.PdfActivity

import org.sufficientlysecure.htmltextview.HtmlTextView

class HistoryAdapter(@LayoutRes private val layoutResId: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_prefix, " ")
        val htmlTextView = holder.getView<HtmlTextView>(R.id.text)
        // Needed so anchor tags in the HTML receive taps.
        htmlTextView.movementMethod = LinkMovementMethod.getInstance()
        htmlTextView.setHtml(item)
        // A tapped link opens PdfActivity with its href under "key_url" and counts as handled, so
        // the link is not also opened elsewhere. A null href is left to the default handling.
        htmlTextView.setOnClickATagListener { widget, spannedText, href ->
            href?.run {
                val intent = Intent(context, PdfActivity::class.java)
                intent.putExtra("key_url", this)
                context.startActivity(intent)
            }
            href != null
        }
    }
}

/*
 * Turns an HTML string into styled text and makes its links tappable. setHtml parses the HTML and,
 * when a callback is given, swaps every link span for a clickable span that hands the link's href
 * to the callback. It then sets the text and the movement method that lets spans react to taps.
 */
package com.lorlezo.shared.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

/**
 * Shows HTML text. With onLink, a tapped link's href goes to onLink (the callers route it) instead
 * of being opened.
 */
class HyperTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setHtml(html: String?, onLink: ((String) -> Unit)? = null) {
        // A null html is parsed as empty text; the builder copy is what lets spans be removed and
        // added.
        val text = SpannableStringBuilder(HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY))
        if (onLink != null) {
            text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                // The link span is removed so only its replacement, placed on the same start and
                // end, handles the tap.
                text.removeSpan(span)
                text.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) = onLink(span.url)
                }, start, end, 0)
            }
        }
        setText(text)
        // Without LinkMovementMethod the spans would not receive taps; it is also set when onLink
        // is null, so plain links still open through their URLSpan.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

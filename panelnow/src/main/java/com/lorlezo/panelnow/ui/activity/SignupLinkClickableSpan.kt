/*
 * Makes links in the sign-up form's text clickable by routing on each URL span's path. Three paths
 * open PdfActivity with a fixed document address under key_url, and the terms path opens
 * TermsofUseActivity with the form's page name. Any other path does nothing when clicked.
 */
package com.lorlezo.panelnow.ui.activity

import android.content.Intent
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View

internal class SignupLinkClickableSpan(
    private val urlSpan: URLSpan,
    private val activity: SignupFormActivity,
) : ClickableSpan() {
    override fun onClick(view: View) {
        // The span's URL is compared as an exact string, with no parsing or normalising.
        when (urlSpan.url) {
            "/info–agreement" -> {
                activity.trackEvent("policy")
                val intent = Intent(activity, PdfActivity::class.java).also { it.putExtra("key_url", "https://files.example/assets/info-agreement-20231101.pdf") }
                activity.startActivity(intent)
            }
            "/terms–of–use" -> {
                // Unlike the PDF branches, this one sends no tracking event; it passes pageName
                // under page_name instead.
                val intent = Intent(activity, TermsofUseActivity::class.java).also { it.putExtra("page_name", activity.pageName) }
                activity.startActivity(intent)
            }
            "/cross–border" -> {
                activity.trackEvent("cross-border")
                val intent = Intent(activity, PdfActivity::class.java).also { it.putExtra("key_url", "https://files.example/assets/cross-border.pdf") }
                activity.startActivity(intent)
            }
            "/marketing–notice" -> {
                activity.trackEvent("marketing-notice")
                val intent = Intent(activity, PdfActivity::class.java).also { it.putExtra("key_url", "https://files.example/assets/marketing-notice.pdf") }
                activity.startActivity(intent)
            }
        }
    }
}

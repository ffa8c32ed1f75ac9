/*
 * Adds sharing and link opening on top of the shared ongoing-event detail screen. onMenu shows a
 * share popup that is built only once. Its item index sends a single event link to KakaoTalk,
 * Facebook or the clipboard. Facebook results come back through onActivityResult into
 * callbackManager, so initEvent must have created it before any result arrives. The Custom Tabs
 * service is bound in onStart and unbound in onStop, and the canUseCustomTabs flag decides whether
 * openWeb uses a Custom Tab or the in-app WebActivity.
 */
package com.lorlezo.panelnow.ui.activity

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.customtabs.CustomTabActivityHelper
import com.lorlezo.shared.data.SNS
import com.lorlezo.shared.ui.activity.WebActivity
import com.lorlezo.shared.ui.dialog.SharePopup
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.kakao.sdk.common.util.KakaoCustomTabsClient
import com.kakao.sdk.share.ShareClient
import com.kakao.sdk.share.WebSharerClient
import com.kakao.sdk.template.model.Button
import com.kakao.sdk.template.model.Content
import com.kakao.sdk.template.model.FeedTemplate
import com.kakao.sdk.template.model.Link
import com.lxj.xpopup.XPopup

class OngoingEventDetailActivity : com.lorlezo.shared.ui.activity.OngoingEventDetailActivity(), SharePopup.OnItemClickListener, FacebookCallback<Sharer.Result> {
    /**
     * Assigned in initEvent and used in onActivityResult; a result delivered before initEvent
     * would hit an uninitialized lateinit and throw.
     */
    private lateinit var callbackManager: CallbackManager
    private lateinit var customTabActivityHelper: CustomTabActivityHelper
    private lateinit var shareDialog: ShareDialog
    private var canUseCustomTabs: Boolean = false
    private var isCustomTabOrBrowserOpened = false
    private var sharePopupView: SharePopup? = null

    /**
     * Builds the popup only on the first call; later calls return the same instance and ignore the
     * sns argument.
     */
    private fun createSharePopupView(sns: List<SNS>): SharePopup? {
        if (null == sharePopupView) {
            sharePopupView = SharePopup(this, sns)
            XPopup.Builder(this)
                .moveUpToKeyboard(true)
                .autoDismiss(false).asCustom(sharePopupView)
            sharePopupView?.setOnItemClickListener(this)
        }
        return sharePopupView
    }

    /**
     * Order matters: positions 0, 1 and 2 here are the indexes onItemClick switches on for Kakao,
     * Facebook and copy link.
     */
    private val sns: List<SNS> by lazy {
        listOf(
            SNS(R.drawable.ic_sns_kakao, getString(R.string.label_kakaotalk)),
            SNS(R.drawable.ic_sns_facebook, getString(R.string.label_facebook)),
            SNS(R.drawable.ic_share_copy_link, getString(R.string.label_copy_url))
        )
    }

    override fun initEvent() {
        super.initEvent()

        // The manager must exist before the dialog registers with it, and this activity is the
        // callback that receives onSuccess, onCancel and onError.
        callbackManager = CallbackManager.Factory.create()
        shareDialog = ShareDialog(this@OngoingEventDetailActivity)
        shareDialog.registerCallback(callbackManager, this@OngoingEventDetailActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding lets the Facebook share dialog's result reach this class's FacebookCallback
        // methods.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customTabActivityHelper = CustomTabActivityHelper()
        // With a null callback, nothing is notified when the Custom Tabs service connects or
        // disconnects.
        customTabActivityHelper.setConnectionCallback(null)
    }

    override fun onItemClick(position: Int) {
        val theEventLink = "https://www.app.example/events/event-detail/${eventId}"
        when (position) {
            0 -> { // kakao
                trackEvent("ic_kakao")
                // Both the card's content link and its single button open the same event link, on
                // desktop and mobile web.
                val defaultFeed = FeedTemplate(
                    content = Content(
                        title = eventTitle,
                        description = description,
                        imageUrl = imageUrl,
                        link = Link(
                            webUrl = theEventLink,
                            mobileWebUrl = theEventLink
                        )
                    ),
                    buttons = listOf(
                        Button(
                            getString(R.string.label_share_kakao_ongoing_event),
                            Link(
                                webUrl = theEventLink,
                                mobileWebUrl = theEventLink
                            )
                        ),
                    )
                )

                // 카카오톡 설치여부 확인
                if (ShareClient.instance.isKakaoTalkSharingAvailable(this)) {
                    // 카카오톡으로 카카오톡 공유 가능
                    ShareClient.instance.shareDefault(this, defaultFeed) { sharingResult, error ->
                        if (error != null) {
                            Log.e("test", "Kakao Talk sharing failed.", error)
                        } else if (sharingResult != null) {
                            Log.d(
                                "test",
                                "Succeeded in Kakao Talk sharing. " + sharingResult.intent
                            )
                            // The Kakao SDK only returns an intent, so the activity must start it
                            // itself to open KakaoTalk.
                            startActivity(sharingResult.intent)

                            Log.w("test", "Warning Msg: " + sharingResult.warningMsg)
                            Log.w("test", "Argument Msg: " + sharingResult.argumentMsg)
                        }
                    }
                } else {
                    // 카카오톡 설치가 되어있지 않음: 웹 공유 사용
                    val sharerUrl = WebSharerClient.instance.makeDefaultUrl(template = defaultFeed)
                    try {
                        // If neither a Custom Tab nor any browser can open the sharer URL, the
                        // ActivityNotFoundException is caught and the tap does nothing visible.
                        KakaoCustomTabsClient.openWithDefault(this, sharerUrl)
                    } catch (e: UnsupportedOperationException) {
                        // No Custom Tabs browser: fall back to any browser
                        try {
                            KakaoCustomTabsClient.open(this, sharerUrl)
                        } catch (e: ActivityNotFoundException) {
                        }
                    }
                }
            }
            1 -> {
                // facebook
                trackEvent("ic_facebook")
                // When the Facebook dialog cannot show link content, the branch ends without any
                // message to the user.
                if (ShareDialog.canShow(ShareLinkContent::class.java)) {
                    val shareContent = ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(theEventLink))
                        .build()
                    shareDialog.show(shareContent)
                }
            }

            2 -> {
                // copy link
                trackEvent("ic_link")

                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager

                // The clip has no label and holds only the plain link text.
                val clipData = ClipData.newPlainText(null, theEventLink)
                clipboardManager.setPrimaryClip(clipData)
            }
        }

    }

    override fun onMenu() {
        trackEvent("ic_share")
        createSharePopupView(sns = sns)?.show()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // bindCustomTabsService returns true only when binding succeeded, and only then is the
        // flag set.
        if (customTabActivityHelper.bindCustomTabsService(this)) {
            canUseCustomTabs = true
        }
    }

    override fun onStop() {
        super.onStop()
        if (canUseCustomTabs)
            // Unbinds only if the flag is set, so a failed bind in onStart is never unbound here.
            customTabActivityHelper.unbindCustomTabsService(this)
    }

    override fun openWeb(url: String) {
        // Custom Tabs when available, otherwise the in-app WebActivity
        if (canUseCustomTabs) {
            val customTabsColorParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.colorTheme))
                .setSecondaryToolbarColor(ContextCompat.getColor(this, R.color.colorTheme))
                .build()
            isCustomTabOrBrowserOpened = true
            val session =
                customTabActivityHelper.session
            val customTabsIntent = CustomTabsIntent.Builder(session)
                .setShowTitle(true)
                .setDefaultColorSchemeParams(customTabsColorParams)
                .build()

            val uri = Uri.parse(url)
            // Passes null as the fallback argument to CustomTabActivityHelper.openCustomTab.
            CustomTabActivityHelper.openCustomTab(
                this,
                customTabsIntent,
                uri,
                null
            )
        } else {
            val intent = Intent(this, WebActivity::class.java)
            // The URL is passed under the extra key "key_url".
            intent.putExtra("key_url", url)
            startActivity(intent)
        }
    }

    /**
     * Facebook share outcomes are received but not acted on.
     */
    override fun onSuccess(result: Sharer.Result) {
    }

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
    }


}

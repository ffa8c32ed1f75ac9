// Stand-in for the Kakao SDK's WebSharerClient (com.kakao.sdk:v2-share, not served): the web page address that
// shares a message template when KakaoTalk isn't installed.
package com.kakao.sdk.share

import android.net.Uri
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.template.model.DefaultTemplate

class WebSharerClient {
    fun makeDefaultUrl(template: DefaultTemplate): Uri =
        Uri.parse("https://sharer.kakao.com/picker/link").buildUpon()
            .appendQueryParameter("app_key", KakaoSdk.appKey)
            .appendQueryParameter("template_json", template.toJson().toString())
            .build()

    companion object {
        @JvmStatic
        val instance: WebSharerClient by lazy { WebSharerClient() }
    }
}

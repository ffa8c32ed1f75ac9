// Stand-in for the Kakao SDK's ShareClient (com.kakao.sdk:v2-share, not served; a service not rebuilt here): builds
// the intent that hands a message template to KakaoTalk and reports the share as sent with it.
package com.kakao.sdk.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.kakao.sdk.common.KakaoSdk
import com.kakao.sdk.template.model.DefaultTemplate

data class SharingResult(
    val intent: Intent,
    val warningMsg: Map<String, String>,
    val argumentMsg: Map<String, String>
)

class ShareClient {
    fun isKakaoTalkSharingAvailable(context: Context): Boolean =
        Intent(Intent.ACTION_SEND).setPackage(KAKAO_TALK).resolveActivity(context.packageManager) != null

    fun shareDefault(
        context: Context,
        defaultTemplate: DefaultTemplate,
        serverCallbackArgs: Map<String, String>? = null,
        callback: (sharingResult: SharingResult?, error: Throwable?) -> Unit
    ) {
        val uri = Uri.Builder().scheme("kakaolink").authority("send")
            .appendQueryParameter("appkey", KakaoSdk.appKey)
            .appendQueryParameter("template_json", defaultTemplate.toJson().toString())
            .build()
        val intent = Intent(Intent.ACTION_VIEW, uri).setPackage(KAKAO_TALK)
        callback(SharingResult(intent, emptyMap(), serverCallbackArgs ?: emptyMap()), null)
    }

    companion object {
        private const val KAKAO_TALK = "com.kakao.talk"

        @JvmStatic
        val instance: ShareClient by lazy { ShareClient() }
    }
}

// Stand-in for the Kakao SDK's KakaoSdk (com.kakao.sdk:v2-common, not served; a sign-in service not rebuilt here):
// keeps the app key the app starts it with.
package com.kakao.sdk.common

import android.content.Context

object KakaoSdk {
    lateinit var appKey: String
        private set

    fun init(context: Context, appKey: String) {
        this.appKey = appKey
    }
}

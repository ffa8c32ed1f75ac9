// Stand-in for the Kakao SDK's UserApiClient (com.kakao.sdk:v2-user, not served; a sign-in service not rebuilt here):
// signs the device's stand-in Kakao account in. The account id is the system property standin.kakao.account
// (default kakao-user-1); the token is "kakao-standin:<account id>", which the stand-in API server takes as a Kakao
// sign-in. There is no KakaoTalk app here unless one is installed, so the Kakao-account path is the one taken.
package com.kakao.sdk.user

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.kakao.sdk.auth.model.OAuthToken
import java.util.Date
import java.util.concurrent.TimeUnit

class UserApiClient {
    fun isKakaoTalkLoginAvailable(context: Context): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse("kakaokompassauth://authorize")).resolveActivity(context.packageManager) != null

    fun loginWithKakaoTalk(context: Context, nonce: String? = null, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        login(callback)

    fun loginWithKakaoAccount(context: Context, nonce: String? = null, callback: (token: OAuthToken?, error: Throwable?) -> Unit) =
        login(callback)

    private fun login(callback: (token: OAuthToken?, error: Throwable?) -> Unit) {
        val account = System.getProperty("standin.kakao.account", "kakao-user-1")
        val now = System.currentTimeMillis()
        val token = OAuthToken(
            accessToken = "kakao-standin:$account",
            accessTokenExpiresAt = Date(now + TimeUnit.HOURS.toMillis(12)),
            refreshToken = "kakao-standin-refresh:$account",
            idToken = null
        )
        // like the SDK, the answer comes later on the main thread
        Handler(Looper.getMainLooper()).post { callback(token, null) }
    }

    companion object {
        @JvmStatic
        val instance: UserApiClient by lazy { UserApiClient() }
    }
}

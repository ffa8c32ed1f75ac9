// Stand-in for the Kakao SDK's Utility (com.kakao.sdk:v2-common, not served): the app's key hash, the Base64 SHA-1
// of its signing certificate ("" when the package has none).
package com.kakao.sdk.common.util

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest

object Utility {
    @Suppress("DEPRECATION")
    fun getKeyHash(context: Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        val signature = info.signatures?.firstOrNull() ?: return ""
        return Base64.encodeToString(MessageDigest.getInstance("SHA").digest(signature.toByteArray()), Base64.NO_WRAP)
    }
}

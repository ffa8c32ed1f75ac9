package com.zenvitec.permission

import android.content.Context
import io.reactivex.Single

// Stand-ins for the SDK's permission helper (not in the vendored code).

enum class GrantStatus {
    GRANTED,
}

interface BuzzPermission {
    fun requestNotificationPermissionIfNeeded(context: Context): Single<GrantStatus>
    fun startSettingsActivityForNotification(context: Context): Single<GrantStatus>
}

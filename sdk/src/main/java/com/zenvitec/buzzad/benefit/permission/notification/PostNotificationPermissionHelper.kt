/*
 * Asks for the post-notification permission through BuzzPermission. Once an optional request has
 * been recorded in PostNotificationPreferenceStore, later optional requests skip the prompt. It
 * can also open the notification settings screen.
 */
package com.zenvitec.buzzad.benefit.permission.notification

import android.content.Context
import com.zenvitec.permission.BuzzPermission
import com.zenvitec.permission.GrantStatus
import io.reactivex.Single

class PostNotificationPermissionHelper(
    private val context: Context,
    private val postNotificationPreferenceStore: PostNotificationPreferenceStore,
    private val buzzPermission: BuzzPermission
) {
    
    /**
     * A later optional request returns GRANTED without asking. A required request always goes to
     * BuzzPermission and is never recorded.
     */
    fun requestPostNotificationPermissionIfNeeded(isRequired: Boolean): Single<GrantStatus> =
        if (postNotificationPreferenceStore.getIsRequested() && isRequired.not()) {
            Single.just(GrantStatus.GRANTED)
        } else {
            buzzPermission.requestNotificationPermissionIfNeeded(context)
                .doOnSuccess { onPermissionRequestResult(isRequired) }
        }

    fun startAppSettings(): Single<GrantStatus> = buzzPermission.startSettingsActivityForNotification(context)

    private fun onPermissionRequestResult(isRequired: Boolean) {
        // Only optional requests are remembered as already asked
        if (isRequired.not()) {
            postNotificationPreferenceStore.setIsRequested()
        }
    }
}

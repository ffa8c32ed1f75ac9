package com.zenvitec.buzzad.benefit.permission.notification

import android.content.Context
import com.zenvitec.permission.BuzzPermission
import com.zenvitec.permission.GrantStatus
import io.reactivex.d0_2

class PostNotificationPermissionHelper(
    private val context: Context,
    private val postNotificationPreferenceStore: PostNotificationPreferenceStore,
    private val buzzPermission: BuzzPermission
) {
    
    fun requestPostNotificationPermissionIfNeeded(isRequired: Boolean): d0_2<GrantStatus> =
        if (postNotificationPreferenceStore.getIsRequested() && isRequired.not()) {
            // Answers GRANTED without prompting, whatever the actual permission state is.
            d0_2.t(GrantStatus.GRANTED)
        } else {
            buzzPermission.requestNotificationPermissionIfNeeded(context)
                .k { onPermissionRequestResult(isRequired) }
        }

    fun startAppSettings(): d0_2<GrantStatus> = buzzPermission.startSettingsActivityForNotification(context)

    /**
     * Required requests never set the flag, so they prompt again on every call.
     */
    private fun onPermissionRequestResult(isRequired: Boolean) {
        // Only optional requests are remembered as already asked
        if (isRequired.not()) {
            postNotificationPreferenceStore.setIsRequested()
        }
    }
}

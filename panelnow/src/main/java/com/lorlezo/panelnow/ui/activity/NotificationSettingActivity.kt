/*
 * Supplies the shared notification settings screen with its row list. Each group gets a header row
 * showing its label, followed by one row per delivery method. Group keys become `notify_type` and
 * method keys become `notify_method`.
 */
package com.lorlezo.panelnow.ui.activity

import com.lorlezo.panelnow.R
import com.lorlezo.shared.data.NotificationItem
import com.lorlezo.shared.ui.activity.NotificationSettingActivity as SharedNotificationSettingActivity

class NotificationSettingActivity : SharedNotificationSettingActivity() {
    override fun prepareData(): MutableList<NotificationItem> {
        val result = mutableListOf<NotificationItem>()

        // mapOf keeps insertion order, so groups and methods appear in the order listed.
        val groups = mapOf(
            "SURVEY" to R.string.label_survey,
            "QUICKPOLL" to R.string.label_quickpoll,
            "PROMOTION" to R.string.label_event,
            "NOTICE" to R.string.label_announcement,
        )

        val types = mapOf(
            "APP_PUSH" to R.string.settings_notifications_type_app_push,
            "PROMOTION_EMAIL" to R.string.label_email,
            "SMS" to R.string.label_sms,
        )

        groups.forEach {
            // Header row for the group
            result.add(
                NotificationItem(
                    "",
                    "",
                    "",
                    0,
                    getString(it.value),
                )
            )

            // Method rows carry the group key and method key; the header row above has empty keys
            // and a zero id and only shows text.
            types.forEach { type ->
                result.add(
                    NotificationItem(
                        notify_type = it.key,
                        notify_method = type.key,
                        notify_method_message_id = type.value,
                    )
                )
            }
        }

        // Four groups times one header plus three methods gives 16 items.
        return result
    }
}

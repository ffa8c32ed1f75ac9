/*
 * Listens for SMS Retriever broadcasts and, when a message was retrieved successfully, takes the
 * digits found inside square brackets in its text and posts them as an SMSEvent on ChannelScope.
 * Broadcasts with another action, no extras, a non-success status or no bracketed digits post
 * nothing.
 */
package com.lorlezo.panelnow.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lorlezo.panelnow.data.SMSEvent
import com.lorlezo.shared.eventbus.ChannelScope
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class MySMSBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras

            if (extras != null) {
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    // Get SMS message contents
                    val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String

                    // Extract the digits enclosed in square brackets
                    val regex = "(?<=\\[)(\\d+)(?=\\])".toRegex()
                    // find returns only the first match, so "Code [4821], ref [77]" posts "4821";
                    // brackets holding anything other than digits, like "[48a1]", do not match.
                    regex.find(message)?.also {
                        ChannelScope.post(SMSEvent(it.value))
                    }

                }
            }
        }
    }
}

package com.lorlezo.panelnow.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lorlezo.panelnow.R
import com.lorlezo.panelnow.di.PanelNowModule
import com.lorlezo.shared.di.MainModule
import com.lorlezo.shared.ext.launch
import com.lorlezo.shared.http.ResponseResult
import com.lorlezo.shared.receiver.NotificationReceiver
import com.lorlezo.shared.repository.MainRepository
import com.lorlezo.shared.util.Preference
import kotlin.random.Random

/**
 * Receives FCM messages, as the older app's MyFireBaseMessagingService does: a message is shown as
 * a notification whose tap hands NotificationReceiver the message's link and the other keys it
 * reads. A new token goes to the server as the home screen sends it, and is kept once taken.
 */
class MyFireBaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val intent = Intent(this, NotificationReceiver::class.java)
        for (key in listOf("link", "content_identifier", "category", "unique_id", "sending_date")) {
            intent.putExtra(key, data[key])
        }
        // One random value is both the request code and the notification id: each push is its own.
        val requestId = Random.nextInt()
        val pendingIntent = PendingIntent.getBroadcast(
            this, requestId, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val title = remoteMessage.notification?.title ?: data["title"]
        val body = remoteMessage.notification?.body ?: data["body"]
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_white)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setColor(getColor(R.color.colorTheme))
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "PanelNow Push Notification", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        manager.notify(requestId, notification)
    }

    override fun onNewToken(token: String) {
        val repository = MainRepository(MainModule().provideService(PanelNowModule().provideServiceGenerator()))
        launch {
            repository.postPushToken(mapOf("client_type" to "Android", "service_type" to "FCM", "token" to token))
                .collect { if (it is ResponseResult.Success) Preference.put("push_token", token) }
        }
    }

    companion object {
        const val CHANNEL_ID = "panelnow_default"
    }
}

/*
 * A one-shot Android service that, on creation, raises itself to the foreground behind a silent
 * notification. On each start it calls BuzzScreenHost.enableBridgeComponents with itself as the
 * context and then stops itself. onBind returns null, so clients can start it but cannot bind to
 * it.
 */
package com.zenvitec.buzzscreen.extension;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.zenvitec.lib.BuzzLog;

public class BridgeEnableService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from Android O, so older versions skip both the channel
        // and the foreground promotion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "BuzzScreenBridgeService";
            String description = "BuzzScreenBridgeService";
            // Minimum importance keeps the ongoing notification quiet and out of the status bar.
            int importance = NotificationManager.IMPORTANCE_MIN;
            NotificationChannel channel = new NotificationChannel(channelId, description, importance);
            channel.setDescription(description);
            channel.setShowBadge(false);
            NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
            builder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
            builder.setOngoing(true);
            // From Android 14 a foreground service type must be given; the short-service type
            // limits how long it may stay in the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                startForeground(5002,
                        builder.build(),
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_SHORT_SERVICE);

            } else {
                startForeground(5002, builder.build());
            }
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BuzzLog.d("BridgeEnableService", "BridgeEnableService onStartCommand");
        BuzzScreenHost.enableBridgeComponents(this);
        // Stops the service as soon as enableBridgeComponents returns, which also removes the
        // foreground notification.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

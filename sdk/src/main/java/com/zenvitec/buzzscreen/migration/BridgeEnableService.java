/*
 * Runs as a short-lived service whose only work is to call MigrationHost.enableBridgeComponents
 * with its own context and then stop itself. On Android O and later, onCreate first creates a
 * minimum-importance notification channel and promotes the service to the foreground before
 * onStartCommand runs.
 */
package com.zenvitec.buzzscreen.migration;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.zenvitec.lib.BuzzLog;

/**
 * Start service for enable bridge components.
 */
public class BridgeEnableService extends Service {
    private static final String TAG = "BridgeEnableService";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels and foreground promotion with a channel id exist only from API 26,
        // so older versions skip straight to onStartCommand.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // create notification channel
            NotificationChannel notificationChannel = new NotificationChannel("BuzzScreenBridgeService", "BuzzScreenBridgeService", NotificationManager.IMPORTANCE_MIN);
            notificationChannel.setDescription("BuzzScreenBridgeService");
            notificationChannel.setShowBadge(false);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

            // start foreground service
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, notificationChannel.getId());
            // Promotion reuses the id of the channel registered just above, so the channel must be
            // created first.
            startForeground(5002, notificationBuilder.build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BuzzLog.d(TAG, "BridgeEnableService onStartCommand");
        MigrationHost.enableBridgeComponents(this);
        // The service stops itself right after the enable call returns, so each start runs the
        // enable step once and does not keep the service alive.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }
}

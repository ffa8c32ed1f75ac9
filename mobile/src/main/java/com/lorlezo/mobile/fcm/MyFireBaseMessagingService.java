/*
 * Receives Firebase push messages and turns those that carry a notification payload into system
 * notifications, and keeps the device's push token registered. onMessageReceived drops
 * uninstall-tracking and data-only messages, uses the data keys "type" and "id" to build the
 * Intent the notification will open, and hands both to sendNotification. onNewToken fetches the
 * current instance token asynchronously and passes it to sendRegistrationToServer. That method
 * either posts the token to the server, when the stored preferences show a login, or saves it in
 * the same preferences file.
 */
package com.lorlezo.mobile.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.appsflyer.AppsFlyerLib;
import com.lorlezo.mobile.MainActivity;
import com.lorlezo.mobile.R;
import com.lorlezo.mobile.VoteWebActivity;
import com.lorlezo.mobile.api.ServiceGenerator;
import com.lorlezo.mobile.api.res.UserPushNotificationToken;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFireBaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "MyFireBaseMessaging";

    private void sendNotification(
            RemoteMessage.Notification notification,
            Intent intent
    ) {
        // The random value serves as both the PendingIntent request code and the notification id.
        // Each notification therefore gets its own slot and its own PendingIntent, so the extras
        // of one push do not replace another's.
        final int requestId = new Random().nextInt();
        // FLAG_ONE_SHOT lets this PendingIntent fire only once. After the first tap it cannot be
        // sent again.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestId, intent, PendingIntent.FLAG_ONE_SHOT);
        String channelId = getString(R.string.default_notification_channel_id);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // BigTextStyle shows the full body when the notification is expanded. setContentText
        // supplies the one-line collapsed text. Auto-cancel removes the notification once it is
        // tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification_survey)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getBody()))
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Toast.makeText(this, "Received a notification , but can't be shown caused by getting system service failed", Toast.LENGTH_LONG).show();
            return;
        }
        // From Android O a notification posts only to an existing channel, so the channel is
        // created before notify. Creating a channel that already exists does not create a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "PanelNow Push Notification",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        notificationManager.notify(requestId, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();

        // skip AppsFlyer uninstall-tracking messages
        if (data.containsKey("af-uinstall-tracking")) {
            return;
        }

        Set<String> keys = data.keySet();
        for (String key : keys) {
            String value = data.get(key);
        }

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages have no notification payload, so nothing is shown for them.
        if (notification == null) {
            return;
        }
        notification.getTitle();
        notification.getBody();

        if (remoteMessage.getNotification() != null) {
            String type = data.get("type");
            String id = data.get("id");
            // A switch on a null String throws NullPointerException. A missing "type" is therefore
            // mapped to "", which falls into the default branch.
            if (type == null) {
                type = "";
            }
            Intent intent;

            switch (type) {
                // For type "q" with id "42", the vote URL is the panel-site domain string followed
                // by "/vote/index/42". It opens in VoteWebActivity with the "ongoing" label as its
                // title.
                case "q":
                    String voteUrl = getString(R.string.domain_panelsite) + "/vote/index/" + id;
                    intent = new Intent(this, VoteWebActivity.class);
                    intent.putExtra("vote_url", voteUrl);
                    intent.putExtra("vote_title", getString(R.string.label_ongoing));
                    break;
                case "u":
                default:
                    // Types "u", "", and any unknown type open MainActivity.
                    // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing MainActivity
                    // instead of stacking a new copy.
                    intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    break;
            }

            // These extras go on every notification Intent, whichever branch built it. The opened
            // activity receives the click marker plus the original type and id.
            intent.putExtra("track_event", "push_click");
            intent.putExtra("id", id);
            intent.putExtra("type", type);
            sendNotification(remoteMessage.getNotification(), intent);
        }
    }

    @Override
    public void onNewToken(String s) {
        // The token is read again asynchronously rather than taken from the parameter. Only the
        // success listener forwards it, so a failed lookup sends nothing to the server.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        String refreshedToken = instanceIdResult.getToken();
                        Log.i(TAG, "onTokenRefresh");
                        sendRegistrationToServer(refreshedToken);
                    }
                });

        // AppsFlyer gets the token passed in directly, without waiting for the asynchronous lookup
        // above.
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
    }

    public void sendRegistrationToServer(final String token) {
        SharedPreferences sp = getSharedPreferences("preference", Context.MODE_PRIVATE);
        // When logged in, the token is posted with token_type "FCM", authenticated by the stored
        // panel-site API token. The outcome is only logged, and a failed post is not retried here.
        if (Preference.isLogin(sp)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("token_type", "FCM");
            ServiceGenerator.createPanelsiteService(getString(R.string.domain_panelsite),
                    StringUtil.getUserAgentName(this))
                    .postUserPushNotificationToken(Preference.getPanelsiteApiToken(sp), map)
                    .enqueue(new Callback<UserPushNotificationToken>() {
                        @Override
                        public void onResponse(Call<UserPushNotificationToken> call, Response<UserPushNotificationToken> response) {
                            if (!response.isSuccessful()) {
                                Log.i(TAG, "Failed to update push notification token" + response.errorBody());
                            } else {
                                Log.i(TAG, "Succeeded to update push notification token");
                            }
                        }

                        @Override
                        public void onFailure(Call<UserPushNotificationToken> call, Throwable t) {
                            Log.i(TAG, "Failed to update push notification token due to offline");
                        }
                    });
        } else {
            // With no login the token is only stored in the "preference" file under Preference's
            // token key.
            Preference.setGcmToken(sp, token);
        }
    }
}

/*
 * Replaces the device's Firebase Cloud Messaging token. A background thread deletes the current
 * instance ID, requests a new one and, when it arrives, saves its token with
 * Preference.setGcmToken into the activity's shared preferences. Nothing starts if the activity is
 * null or finishing.
 */
package com.lorlezo.mobile.util;

import android.util.Log;

import androidx.annotation.NonNull;

import com.lorlezo.mobile.BaseActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.IOException;

public class TaskUtils {
    public static final String TAG = "TaskUtils";

    public static void reGenerateFcmPushToken(final BaseActivity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // deleteInstanceId is a blocking call that does network I/O, which is why the work runs on
        // a new thread rather than the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i(TAG, "Start run task: reGenerateFcmPushToken");
                    FirebaseInstanceId.getInstance().deleteInstanceId(); // Delete old FCM push token. New token will be generated asynchronously.
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                @Override
                                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                    try {
                                        // getResult throws when the task failed; any exception
                                        // here is caught, leaving the stored token unchanged.
                                        InstanceIdResult result = task.getResult();
                                        String newToken = null;
                                        newToken = result.getToken();
                                        Log.i(TAG, "Genera FCM push token complete");

                                        Preference.setGcmToken(activity.getSharedPreferences(), newToken);
                                    } catch (Exception e) {
                                        String msg = e.getMessage();
                                    }
                                }
                            });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}

/*
 * Exposes MsgRequestHandler to other processes as a bound service: onBind hands out the binder of
 * a Messenger that wraps the handler, and clients send Messages to it. The platform calls onCreate
 * before onBind, so the messenger already exists when it is returned.
 */
package com.zenvitec.buzzscreen.bridge;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

public class MessengerService extends Service {

    public final static String TAG = "MessengerService";

    public Messenger messenger;
    public MsgRequestHandler handler;

    @Override
    public IBinder onBind(Intent intent) {
        LogHelper.d(MessengerService.TAG, "onBind");
        return this.messenger.getBinder();
    }

    @Override
    public void onCreate() {
        LogHelper.d(MessengerService.TAG, "onCreate");
        this.handler = new MsgRequestHandler();
        this.messenger = new Messenger(this.handler);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        LogHelper.d(MessengerService.TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogHelper.d(MessengerService.TAG, "onUnbind");
        return super.onUnbind(intent);
    }
}

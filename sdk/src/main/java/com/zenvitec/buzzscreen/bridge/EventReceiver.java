package com.zenvitec.buzzscreen.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the events that the peer app posts to this package (EventHandler.postBundle addresses
 * it by name) and hands them to the listeners registered with EventHandler.
 */
public class EventReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogHelper.d(EventHandler.TAG, "onReceive " + intent.getAction());
        EventHandler.dispatchIntent(intent);
    }
}

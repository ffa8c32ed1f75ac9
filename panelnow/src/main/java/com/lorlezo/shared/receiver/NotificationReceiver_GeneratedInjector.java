/*
 * Lets a component inject dependencies into an existing NotificationReceiver.
 */
package com.lorlezo.shared.receiver;

public interface NotificationReceiver_GeneratedInjector {
    void injectNotificationReceiver(NotificationReceiver notificationReceiver);
}

/*
 * Single-method interface; its void method receives a NotificationActivity to inject.
 */
package com.lorlezo.shared.ui.activity;

public interface NotificationActivity_GeneratedInjector {
  void injectNotificationActivity(NotificationActivity notificationActivity);
}

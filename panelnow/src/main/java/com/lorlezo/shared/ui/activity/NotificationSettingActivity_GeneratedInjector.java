/*
 * One void method receiving a NotificationSettingActivity instance for injection.
 */
package com.lorlezo.shared.ui.activity;

public interface NotificationSettingActivity_GeneratedInjector {
  void injectNotificationSettingActivity(NotificationSettingActivity notificationSettingActivity);
}

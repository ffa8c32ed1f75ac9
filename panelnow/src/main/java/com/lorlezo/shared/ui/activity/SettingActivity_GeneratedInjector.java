/*
 * One void method receiving a SettingActivity instance for injection.
 */
package com.lorlezo.shared.ui.activity;

public interface SettingActivity_GeneratedInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}

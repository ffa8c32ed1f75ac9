/*
 * Declares a single method that injects dependencies into a MyAccountActivity.
 */
package com.lorlezo.panelnow.ui.activity;

public interface MyAccountActivityInjector {
  void injectMyAccountActivity(MyAccountActivity myAccountActivity);
}

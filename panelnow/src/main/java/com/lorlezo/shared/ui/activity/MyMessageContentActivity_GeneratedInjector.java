/*
 * Declares a single void method taking a MyMessageContentActivity to inject.
 */
package com.lorlezo.shared.ui.activity;

public interface MyMessageContentActivity_GeneratedInjector {
  void injectMyMessageContentActivity(MyMessageContentActivity myMessageContentActivity);
}

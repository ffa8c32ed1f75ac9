/*
 * Declares a single void method taking a MyMessageActivity to inject.
 */
package com.lorlezo.shared.ui.activity;

public interface MyMessageActivity_GeneratedInjector {
  void injectMyMessageActivity(MyMessageActivity myMessageActivity);
}

/*
 * Declares a single void method taking a SuggestQuickpollActivity to inject.
 */
package com.lorlezo.shared.ui.activity;

public interface SuggestQuickpollActivity_GeneratedInjector {
  void injectSuggestQuickpollActivity(SuggestQuickpollActivity suggestQuickpollActivity);
}

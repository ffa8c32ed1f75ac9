/*
 * Declares a single method that injects dependencies into a LinkAccountActivity.
 */
package com.lorlezo.panelnow.ui.activity;

public interface LinkAccountActivityInjector {
  void injectLinkAccountActivity(LinkAccountActivity linkAccountActivity);
}

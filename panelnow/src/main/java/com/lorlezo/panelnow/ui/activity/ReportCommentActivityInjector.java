/*
 * Declares a single method that injects dependencies into a ReportCommentActivity.
 */
package com.lorlezo.panelnow.ui.activity;

public interface ReportCommentActivityInjector {
  void injectReportCommentActivity(ReportCommentActivity reportCommentActivity);
}

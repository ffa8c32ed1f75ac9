/*
 * Declares the one method that injects an InquiryActivity instance.
 */
package com.lorlezo.shared.ui.activity;

public interface InquiryActivity_GeneratedInjector {
  void injectInquiryActivity(InquiryActivity inquiryActivity);
}

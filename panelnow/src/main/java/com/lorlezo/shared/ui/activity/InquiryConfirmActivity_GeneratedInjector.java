/*
 * One-method interface that accepts an InquiryConfirmActivity for injection and returns nothing.
 */
package com.lorlezo.shared.ui.activity;

public interface InquiryConfirmActivity_GeneratedInjector {
  void injectInquiryConfirmActivity(InquiryConfirmActivity inquiryConfirmActivity);
}

/*
 * Writes PanelnowApp's service field directly; the method is static, so callers need no instance
 * of this abstract class.
 */
package com.lorlezo.panelnow;

import com.lorlezo.panelnow.api.PanelNowService;

import dagger.MembersInjector;

public abstract class PanelnowApp_MembersInjector implements MembersInjector<PanelnowApp> {
  public static void injectPanelNowService(PanelnowApp instance, PanelNowService service) {
    instance.service = service;
  }
}

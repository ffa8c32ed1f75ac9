package com.lorlezo.panelnow;

import com.lorlezo.panelnow.api.PanelNowService;

public abstract class AppServiceInjector implements id.a_2 {
  /**
   * Overwrites instance.service with no check, so a null service is stored as given.
   */
  public static void injectService(PanelnowApp instance, PanelNowService service) {
    instance.service = service;
  }
}

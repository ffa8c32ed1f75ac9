/*
 * Copies four dependencies into a BuzzAdBenefitBase: the core, the base config, the remote config
 * and the notification permission helper. Each injectMembers call asks each of the four holder
 * fields for its value with get() and casts the value to the expected type. It then passes the
 * value to a static setter, which writes the matching field of the target. The static setters can
 * also be called on their own to set a single field, and create does the same as the constructor.
 */
package com.zenvitec.buzzad.benefit;

import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitRemoteConfig;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.permission.notification.PostNotificationPermissionHelper;

import id.a_2;

public final class BuzzAdBenefitBase_MembersInjector implements a_2 {
  public final of.a_2 coreProvider;

  public final of.a_2 configProvider;

  public final of.a_2 remoteConfigProvider;

  public final of.a_2 postNotificationPermissionHelperProvider;

  public BuzzAdBenefitBase_MembersInjector(of.a_2 coreProvider,
      of.a_2 configProvider,
      of.a_2 remoteConfigProvider,
      of.a_2 postNotificationPermissionHelperProvider) {
    this.coreProvider = coreProvider;
    this.configProvider = configProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.postNotificationPermissionHelperProvider = postNotificationPermissionHelperProvider;
  }

  public static a_2 create(
      of.a_2 coreProvider, of.a_2 configProvider,
      of.a_2 remoteConfigProvider,
      of.a_2 postNotificationPermissionHelperProvider) {
    return new BuzzAdBenefitBase_MembersInjector(coreProvider, configProvider, remoteConfigProvider, postNotificationPermissionHelperProvider);
  }

  /**
   * Untyped entry point: the cast throws ClassCastException for any object that is not a
   * BuzzAdBenefitBase.
   */
  @Override
  public void injectMembers(Object instance) {
    injectMembers((BuzzAdBenefitBase) instance);
  }

  /**
   * Fields are written in a fixed order: core, config, remote config, then permission helper. Each
   * get() runs just before its own setter, so if a later get() fails, the earlier fields are
   * already set.
   */
  public void injectMembers(BuzzAdBenefitBase instance) {
    injectCore(instance, (BuzzAdBenefitCore) coreProvider.get());
    injectConfig(instance, (BuzzAdBenefitBaseConfig) configProvider.get());
    injectBuzzAdBenefitRemoteConfig(instance, (BuzzAdBenefitRemoteConfig) remoteConfigProvider.get());
    injectPostNotificationPermissionHelper(instance, (PostNotificationPermissionHelper) postNotificationPermissionHelperProvider.get());
  }

  public static void injectCore(BuzzAdBenefitBase instance, BuzzAdBenefitCore core) {
    // The core written here is the field that BuzzBenefitInternal.getCore reads back through
    // BuzzAdBenefitBase.getInstance().
    instance.core = core;
  }

  public static void injectConfig(BuzzAdBenefitBase instance, BuzzAdBenefitBaseConfig config) {
    instance.config = config;
  }

  public static void injectBuzzAdBenefitRemoteConfig(BuzzAdBenefitBase instance,
      BuzzAdBenefitRemoteConfig buzzAdBenefitRemoteConfig) {
    instance.buzzAdBenefitRemoteConfig = buzzAdBenefitRemoteConfig;
  }

  public static void injectPostNotificationPermissionHelper(BuzzAdBenefitBase instance,
      PostNotificationPermissionHelper postNotificationPermissionHelper) {
    instance.postNotificationPermissionHelper = postNotificationPermissionHelper;
  }
}

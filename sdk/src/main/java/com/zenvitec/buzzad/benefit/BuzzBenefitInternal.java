/*
 * Holds the process-wide SDK object and runs its one-time setup. Under a class lock, init derives
 * the effective config, enables or disables the pop restart receiver, and builds the component. It
 * then publishes the instance, fills its fields, brings up BuzzAdBenefitBase and the optional
 * modules, and registers a session-ready receiver. When that receiver fires, runInitTasks joins
 * the remote config, web theme and banner key tasks into one task and then runs the caller's
 * onFinish. Before init, getPrivacyPolicyManager and getUserProfile log an error and return null,
 * and getCore reads the core that BuzzAdBenefitBase_MembersInjector writes into the base instance.
 */
package com.zenvitec.buzzad.benefit;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.zenvitec.buzzad.benefit.base.internal.bi_event.AppResumeBiEventCallbacks;
import com.zenvitec.buzzad.benefit.base.internal.bi_event.GeneralEventTracker;
import com.zenvitec.buzzad.benefit.buzzbanner.BuzzBannerFamiliesAgeVerifier;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.auth.SessionReadyListenerInternal;
import com.zenvitec.buzzad.benefit.core.models.UserProfileInternal;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitBaseComponent;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitComponent;
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitProvider;
import com.zenvitec.buzzad.benefit.interactor.PopInteractor;
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase;
import com.zenvitec.buzzad.benefit.pop.PopConfigInternal;
import com.zenvitec.buzzad.benefit.pop.restart.RestartReceiver;
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService;
import com.zenvitec.buzzad.benefit.util.InquiryManager;
import com.zenvitec.buzzad.benefit.util.SessionEventBroadcastManager;
import com.zenvitec.buzzbenefit.BuzzBenefitConfig;
import com.zenvitec.buzzbenefit.PrivacyPolicyManager;
import com.zenvitec.dagger.base.Injection;
import com.zenvitec.entrypoint.BuzzEntryPoint;
import com.zenvitec.lib.BuzzLog;

import io.reactivex.b_2;
import io.reactivex.g_2;

import j$.util.Objects;

import kotlin.Pair;

import zd.a_2;

/**
 * init builds one object of this class and stores it in instance, passing the constructor the
 * config it derived.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class BuzzBenefitInternal {
    /**
     * volatile, so the assignment made inside the lock in init is visible to getInstance callers
     * that read without the lock.
     */
    public static volatile BuzzBenefitInternal instance;
    /**
     * This is the effective config after addPopConfigIfNeeded, not necessarily the object the
     * caller passed to init.
     */
    public final BuzzBenefitConfig config;
    /**
     * Set by BuzzBenefitInternal_MembersInjector. The three fetch methods and
     * initBannerFromAppKeyToSecret call it, so injection must have run before they are used.
     */
    public BuzzAdBenefitRemoteConfigService buzzAdBenefitRemoteConfigService;
    public PrivacyPolicyManager privacyPolicyManager;
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public final BuzzAdBenefitProvider buzzAdBenefitProvider;
    /**
     * Not set by the injector: init assigns it from the component after config.invokeOnInitialized
     * and also passes it to the banner age verifier.
     */
    public IsRestrictedByFamiliesPolicyUseCase isRestrictedByFamiliesPolicyUseCase;

    public BuzzBenefitInternal(
            Context applicationContext,
            BuzzBenefitConfig config,
            BuzzAdBenefitProvider buzzAdBenefitProvider
    ) {
        this.buzzAdBenefitProvider = buzzAdBenefitProvider;
        this.config = config;
    }

    /**
     * Returns the BuzzBenefit instance that was initialized in {@link BuzzBenefitInternal#init(Context, BuzzBenefitConfig, Runnable)}
     */
    @Nullable
    public static BuzzBenefitInternal getInstance() {
        return instance;
    }

    @Nullable
    public static PrivacyPolicyManager getPrivacyPolicyManager() {
        // Before init, this logs an error and returns null instead of throwing.
        if (getInstance() == null) {
            BuzzLog.e("BuzzBenefit", "BuzzBenefit is not initialized. Check `BuzzBenefit.init` method.");
            return null;
        }
        return getInstance().privacyPolicyManager;
    }

    @Nullable public static UserProfileInternal getUserProfile() {
        // Same guard as getPrivacyPolicyManager. Once init has run, the profile comes from the
        // core held by BuzzAdBenefitBase.
        if (getInstance() == null) {
            BuzzLog.e("BuzzBenefit", "BuzzBenefit is not initialized. Check `BuzzBenefit.init` method.");
            return null;
        }
        return getInstance().getCore().getUserProfile();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void updateUserProfileAndSession(@NonNull UserProfileInternal userProfile, @Nullable SessionReadyListenerInternal sessionReadyListener) {
        // Goes through BuzzAdBenefitBase directly with no guard, so init must have run first.
        BuzzAdBenefitBase.getInstance().getCore().updateUserProfileAndSession(userProfile, sessionReadyListener);
    }

    /**
     * Initializes the BuzzBenefit SDK. Later calls return the instance created by the first one.
     *
     * @param applicationContext {@link Context} of the running application.
     * @param initialConfig      {@link BuzzBenefitConfig} to use at initialization.
     * @param onFinish           run when the init tasks started after the session is ready have completed.
     */
    public static BuzzBenefitInternal init(@NonNull Context applicationContext, @NonNull BuzzBenefitConfig initialConfig, @Nullable final Runnable onFinish) {
        // The class lock makes the null check and the whole setup a single step, so two threads
        // calling init at once build one instance, and later callers just receive it at the end.
        synchronized (BuzzBenefitInternal.class) {
            if (instance == null) {
                // Disable BuzzBenefit logs
                BuzzLog.setEnabled(false);

                BuzzLog.d("BuzzBenefit", "BuzzBenefit:init()");
                // The rest of init, including the constructor, uses this derived config rather
                // than initialConfig.
                BuzzBenefitConfig config = addPopConfigIfNeeded(applicationContext, initialConfig);
                // Runs with the derived config, so a pop config set by addPopConfigIfNeeded
                // decides whether RestartReceiver is enabled.
                updatePopRestartReceiver(applicationContext.getApplicationContext(), config);
                final BuzzAdBenefitProvider buzzAdBenefitProvider = new BuzzAdBenefitProvider();
                BuzzAdBenefitComponent buzzAdBenefitComponent =
                        buzzAdBenefitProvider.createBuzzAdBenefitComponent(applicationContext.getApplicationContext(), config);

                Injection.INSTANCE.getProviderMap().put("BuzzAdBenefit", buzzAdBenefitProvider);

                PopInteractor.initPopProvider(buzzAdBenefitProvider);

                // instance is assigned before injection and the later steps, because inject, the
                // families-policy assignment and registerSessionReadyReceiver all act on it.
                instance = new BuzzBenefitInternal(
                        applicationContext.getApplicationContext(),
                        config,
                        buzzAdBenefitProvider
                );

                // The remote config service that runInitTasks later depends on is one of the two
                // fields BuzzBenefitInternal_MembersInjector sets.
                buzzAdBenefitComponent.inject(instance);

                BuzzAdBenefitBaseComponent buzzAdBenefitBaseComponent = buzzAdBenefitComponent.getBuzzAdBenefitBaseComponent();

                // The BuzzInsight flag in BuzzAdBenefitBase is read once at this point. Since this
                // block runs only while instance is null, changing the flag afterwards does not
                // start BenefitBI for this instance.
                if (BuzzAdBenefitBase.isBuzzInsightEnabled) {
                    BuzzLog.d("BuzzBenefit", "BuzzAdBenefit:init() INIT BuzzInsight because it is enabled");
                    BenefitBI.init(
                            applicationContext, config.getAppId(),
                            buzzAdBenefitBaseComponent,
                            buzzAdBenefitComponent.getRetrofit()
                    );
                } else {
                    BuzzLog.d("BuzzBenefit", "BuzzAdBenefit:init() SKIP BuzzInsight init because it is disabled");
                }

                // Comes before the BuzzAdBenefitBase.getInstance() calls below, which reach the
                // banner and, through getCore, the core.
                BuzzAdBenefitBase.init(buzzAdBenefitBaseComponent);

                // Initialize BuzzEntryPoint if available
                try {
                    // A failure is caught, logged as a warning with its message, and init carries
                    // on, so the entry point cannot stop the rest of the setup.
                    BuzzEntryPoint.Companion.init(applicationContext, buzzAdBenefitComponent);
                } catch (Exception e) {
                    BuzzLog.w("BuzzBenefit", "BuzzEntryPoint init failed: " + e.getMessage());
                }

                // Runs the config's own callback after the base and entry point are set up, but
                // before the families-policy use case is stored and before the session-ready
                // receiver is registered.
                config.invokeOnInitialized(applicationContext);

                instance.isRestrictedByFamiliesPolicyUseCase = buzzAdBenefitComponent.getIsRestrictedByFamiliesPolicyUseCase();
                // The age verifier is attached only when the banner reports it is integrated;
                // otherwise the banner is left unchanged.
                if (BuzzAdBenefitBase.getInstance().getBuzzBanner().isIntegrated()) {
                    BuzzAdBenefitBase.getInstance().getBuzzBanner().setBuzzBannerAgeVerifier(
                            new BuzzBannerFamiliesAgeVerifier(instance.isRestrictedByFamiliesPolicyUseCase)
                    );
                }

                // onFinish is not run here: it is captured by the receiver and runs only after a
                // session-ready broadcast triggers runInitTasks.
                instance.registerSessionReadyReceiver(onFinish);

                // The app-resume callbacks below are registered on the application context cast to
                // Application, and that cast throws ClassCastException if it is some other kind of
                // Context.
                GeneralEventTracker.INSTANCE.trackEventTypeInitSdkNameAppOpen();
                ((Application) applicationContext.getApplicationContext()).registerActivityLifecycleCallbacks(new AppResumeBiEventCallbacks());
            }
        }
        // Every call returns the stored instance; on calls after the first, the config and
        // onFinish passed in are ignored.
        return instance;
    }

    /**
     * Always returns builder.build(). The pop config is replaced with
     * PopConfigInternal.copyOf(old, context) only when pop is integrated, a pop config exists and
     * its unit id is empty. For example, unit id "" triggers the copy, while a set unit id or no
     * pop config leaves the builder's copy unchanged.
     */
    public static BuzzBenefitConfig addPopConfigIfNeeded(Context context, BuzzBenefitConfig buzzBenefitConfig) {
        BuzzBenefitConfig.Builder builder = new BuzzBenefitConfig.Builder(buzzBenefitConfig);

        if (PopInteractor.isPopIntegrated()) {
            PopConfigInternal oldConfig = buzzBenefitConfig.getUnitConfig(PopConfigInternal.class);
            if (oldConfig != null && oldConfig.getUnitId().isEmpty()) {
                builder.setPopConfig(PopConfigInternal.Companion.copyOf(oldConfig, context));
            }
        }
        return builder.build();
    }

    @Deprecated
    public static void unregisterSessionReadyBroadcastReceiver(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver) {
        unregisterSessionReadyBroadcastReceiver(broadcastReceiver);
    }

    public static void unregisterSessionReadyBroadcastReceiver(@NonNull BroadcastReceiver broadcastReceiver) {
        SessionEventBroadcastManager.unregisterSessionReadyBroadcastReceiver(broadcastReceiver);
    }

    @SuppressLint("AndroidLogIssue")
    public void showInquiryPage(Context context) {
        InquiryManager.showInquiryPage(context);
    }

    public static void registerSessionReadyBroadcastReceiver(@NonNull Context context, @NonNull BroadcastReceiver broadcastReceiver) {
        // Passes the current user profile, which is null (with an error logged) if init has not
        // run.
        SessionEventBroadcastManager.registerSessionReadyBroadcastReceiver(context, broadcastReceiver, getUserProfile());
    }

    @NonNull
    public BuzzAdBenefitCore getCore() {
        // Reads the core field of the base instance, the field that
        // BuzzAdBenefitBase_MembersInjector.injectCore writes.
        return BuzzAdBenefitBase.getInstance().core;
    }

    /**
     * Returns the {@link Context} of the buzzAdBenefit {@link BuzzAdBenefitComponent}.
     *
     * @return {@link Context}
     */
    public final Context getComponentContext() {
        // Uses the component kept on the provider, not the context passed to the constructor.
        return buzzAdBenefitProvider.buzzAdBenefitComponent.getContext();
    }

    /**
     * Returns the current BuzzBenefitConfig value for this SDK instance.
     *
     * @return BuzzBenefitConfig the current BuzzBenefitConfig
     */
    public BuzzBenefitConfig getConfig() {
        return config;
    }

    /**
     * When pop is not integrated, the receiver's enabled state is left untouched; otherwise it
     * follows whether the config has a pop config.
     */
    public static void updatePopRestartReceiver(Context context, BuzzBenefitConfig config) {
        if (PopInteractor.isPopIntegrated()) {
            if (PopInteractor.hasPopConfig(config)) {
                enableComponent(context, RestartReceiver.class);
            } else {
                disableComponent(context, RestartReceiver.class);
            }
        }
    }

    /**
     * DONT_KILL_APP keeps the app process running when the component state changes.
     */
    public static void disableComponent(Context context, Class<?> clazz) {
        ComponentName receiver = new ComponentName(context, clazz);
        context.getPackageManager().setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Mirrors disableComponent with the enabled state; like any PackageManager component setting,
     * it persists until changed again.
     */
    public static void enableComponent(Context context, Class<?> clazz) {
        ComponentName receiver = new ComponentName(context, clazz);
        context.getPackageManager().setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * Each of the three fetch methods logs success with its own onFetch...Success handler and
     * failures with its own handle...Error handler, and all of these handlers only log.
     */
    public final b_2 fetchWebThemeColorCompletable() {
        return buzzAdBenefitRemoteConfigService
                .fetchBuzzBenefitWebThemeColor()
                .k(BuzzBenefitInternal::onFetchWebThemeColorSuccess)
                .l(BuzzBenefitInternal::handleWebThemeColorError);
    }

    public final b_2 fetchWebThemeModeCompletable() {
        return buzzAdBenefitRemoteConfigService
                .fetchBuzzBenefitWebThemeMode()
                .k(BuzzBenefitInternal::onFetchWebThemeModeSuccess)
                .l(BuzzBenefitInternal::handleWebThemeModeError);
    }

    public final b_2 fetchRemoteConfigsCompletable() {
        return buzzAdBenefitRemoteConfigService
                .fetchRemoteConfigs()
                .k(BuzzBenefitInternal::onFetchRemoteConfigsSuccess)
                .l(BuzzBenefitInternal::handleRemoteConfigsError);
    }

    /**
     * The error logger is chained onto the key fetch itself; after it, the pair of app key and
     * secret goes to initBuzzBanner.
     */
    public final b_2 initBannerFromAppKeyToSecret(Context applicationContext) {
        return buzzAdBenefitRemoteConfigService
                .getBannerAppKeyToSecret()
                .l(BuzzBenefitInternal::handleBannerAppKeyToSecretError)
                .r(appKeyToSecret -> initBuzzBanner(applicationContext, (Pair) appKeyToSecret));
    }

    public static void onFetchWebThemeColorSuccess() {
        BuzzLog.d("BuzzBenefit", "fetchBuzzBenefitWebThemeColor onSuccess");
    }

    public static void onFetchWebThemeModeSuccess() {
        BuzzLog.d("BuzzBenefit", "fetchBuzzBenefitWebThemeMode onSuccess");
    }

    public static void onFetchRemoteConfigsSuccess() {
        BuzzLog.d("BuzzBenefit", "fetchRemoteConfigs onSuccess");
    }

    public static void onAllRemoteConfigCallsCompleted() {
        BuzzLog.d("BuzzBenefit", "All remote config calls completed");
    }

    public static void handleWebThemeColorError(Throwable error) {
        BuzzLog.e("BuzzBenefit", "fetchBuzzBenefitWebThemeColor onError: " + Objects.requireNonNull(error.getMessage()));
    }

    public static void handleWebThemeModeError(Throwable error) {
        BuzzLog.e("BuzzBenefit", "fetchBuzzBenefitWebThemeMode onError: " + Objects.requireNonNull(error.getMessage()));
    }

    public static void handleRemoteConfigsError(Throwable error) {
        BuzzLog.e("BuzzBenefit", "fetchRemoteConfigs onError: " + Objects.requireNonNull(error.getMessage()));
    }

    /**
     * Handler for the combined task in runInitTasks, as opposed to the per-fetch handlers above
     * it.
     */
    public static void handleRemoteConfigInitError(Throwable error) {
        BuzzLog.e("BuzzBenefit", "Remote config init failed: " + error.getMessage());
    }

    public static void handleBannerAppKeyToSecretError(Throwable error) {
        BuzzLog.e("BuzzBenefit", "getBannerAppKeyToSecret onError: " + Objects.requireNonNull(error.getMessage()));
    }

    /**
     * Both pair members are cast to String. If either is empty (for example key "abc" with secret
     * ""), the banner is not initialized and only a warning is logged. Both paths return b_2.g(),
     * so the calling chain gets the same result either way.
     */
    public static g_2 initBuzzBanner(Context applicationContext, Pair appKeyToSecret) {
        String appKey = (String) appKeyToSecret.getFirst();
        String secret = (String) appKeyToSecret.getSecond();

        if (appKey.isEmpty() || secret.isEmpty()) {
            BuzzLog.w("BuzzBenefit", "initBuzzBanner skipped due to empty appKey or secret");
            return b_2.g();
        }

        BuzzAdBenefitBase.getInstance().getBuzzBanner().init(appKey, secret, applicationContext);
        BuzzLog.d("BuzzBenefit", "initBuzzBanner success");
        return b_2.g();
    }

    public final void registerSessionReadyReceiver(@Nullable final Runnable onFinish) {
        // Each time the receiver gets a broadcast, it calls handleSessionReady, and so
        // runInitTasks, with the onFinish captured here.
        final BroadcastReceiver sessionReadyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BuzzBenefitInternal.handleSessionReady(BuzzBenefitInternal.this, context, onFinish);
            }
        };
        // Registered with the component context rather than with any context a caller passed in.
        BuzzBenefitInternal.registerSessionReadyBroadcastReceiver(getComponentContext(), sessionReadyReceiver);
    }

    public static void handleSessionReady(BuzzBenefitInternal instance, Context context, @Nullable Runnable onFinish) {
        instance.runInitTasks(context, onFinish);
    }

    public final void runInitTasks(Context applicationContext, @Nullable final Runnable onFinish) {
        // The four tasks are joined into one with b_2.s, listing the remote config fetch first and
        // the banner key setup last.
        b_2 initTasks = b_2.s(
                fetchRemoteConfigsCompletable(),
                fetchWebThemeModeCompletable(),
                fetchWebThemeColorCompletable(),
                initBannerFromAppKeyToSecret(applicationContext)
        )
                .z(lf.a_2.c())
                .t(a_2.a());
        // onFinish is optional
        if (onFinish != null) {
            // The null check matters: evaluating a method reference on a null onFinish throws
            // NullPointerException immediately.
            initTasks = initTasks.k(onFinish::run);
        }
        // Subscribes with a success logger and an error logger, so a failure of the combined task
        // goes to handleRemoteConfigInitError rather than to the caller.
        initTasks.x(
                BuzzBenefitInternal::onAllRemoteConfigCallsCompleted,
                BuzzBenefitInternal::handleRemoteConfigInitError
        );
    }
}

/*
 * Connects the SDK host app to a separate lock screen app through the bridge classes. init stores
 * the context and target package in static fields, enables the bridge components, and sets up
 * storage, event and messenger channels. It also registers a responder, a deactivate event
 * listener and a show condition. Later calls such as requestActivation, requestUserProfileSync and
 * requestDeactivation read those same static fields, so init must run first. User data travels as
 * the Bundle from UserProfile, and an auto-activate timestamp in seconds is kept in DataStorage,
 * with a static fallback used when storing fails.
 */
package com.zenvitec.buzzscreen.migration;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvitec.buzzscreen.bridge.DataStorage;
import com.zenvitec.buzzscreen.bridge.EventHandler;
import com.zenvitec.buzzscreen.bridge.LogHelper;
import com.zenvitec.buzzscreen.bridge.MsgRequestHandler;
import com.zenvitec.buzzscreen.bridge.MsgSender;
import com.zenvitec.buzzscreen.bridge.Request;
import com.zenvitec.lib.BuzzLog;

/**
 * A interface that share data to LockScreen App.
 */
public class MigrationHost {
    private static final String TAG = "MigrationHost";

    /**
     * Set by init; methods that read it before init runs get null.
     */
    public static Context context;
    public static String lockScreenPackage;
    public static String lockScreenMarketLink;
    /**
     * Null until setLockScreenAppSignature receives a non-empty string; while it is null,
     * enableBridgeComponents returns early and requestActivation skips its bridge check.
     */
    public static Signature lockScreenSignature;
    /**
     * Holds seconds since the epoch and is written only when storing the timestamp in DataStorage
     * fails; getAutoActivateTimestamp returns the larger of it and the stored value.
     */
    public static int fallbackTimestamp; // in-memory-cache for auto activate timestamp

    public static UserProfile userProfile;

    /**
     * Called after the lock screen app posts a deactivate event; it may be null, in which case
     * nothing is notified.
     */
    public static OnDeactivatedByLockScreenAppListener deactivatedListener;

    /**
     * Internal initialize. Using SDK host app.
     * @param context context
     * @param lockScreenPackage package name of LockScreen App
     */
    public static void init(final Context context, final String lockScreenPackage) {
        BuzzLog.d(TAG, "init");
        // Both statics must be set before enableBridgeComponents, which reads lockScreenPackage
        // from the field rather than from the parameter.
        MigrationHost.context = context;
        MigrationHost.lockScreenPackage = lockScreenPackage;

        enableBridgeComponents(context);
        MigrationSetup.setUp(context, "BuzzMigrationHost");

        DataStorage.init(context, lockScreenPackage);
        EventHandler.init(context, lockScreenPackage);
        MsgSender.init(context, lockScreenPackage);

        // Refreshes the stored timestamp only when BuzzScreen is integrated and currently
        // activated.
        updateActivationTimestamp();

        // The profile must exist before the responder, the activation requests and the sync
        // requests below read it.
        userProfile = new UserProfile(context);

        final PackageInstallWatcher.Listener listener = new PackageInstallWatcher.Listener() {
            @SuppressLint("AndroidLogIssue")
            @Override
            public void onInstallFinished() {
                BuzzLog.d(TAG, "onInstallFinished");

                try {
                    Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(MigrationHost.lockScreenPackage);
                    if (launchIntent != null) {
                        BuzzLog.d(TAG, "request Launch L App");
                        // The lock screen app is started in a fresh task, because the context here
                        // need not be an activity.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(launchIntent);
                    }
                } catch (ActivityNotFoundException e) {

                }
            }

            @Override
            public void onAlreadyInstalled() {
                BuzzLog.d(TAG, "onAlreadyInstalled");
            }
        };

        // The install receiver is registered only when the package is missing; an already
        // installed app just gets a log line through onAlreadyInstalled.
        if (MigrationUtils.isPackageInstalled(context, lockScreenPackage)) {
            listener.onAlreadyInstalled();
        } else {
            PackageInstallWatcher.InstallReceiver packageInstallReceiver = new PackageInstallWatcher.InstallReceiver(lockScreenPackage, listener);
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            context.registerReceiver(packageInstallReceiver, filter);
        }

        // Answers requests with code 2000 from the lock screen app. Agreement is true exactly when
        // a user id is set, and the reply carries the profile Bundle and the auto-activate
        // timestamp, refreshed just before being read.
        MsgRequestHandler.addResponder(2000, new MsgRequestHandler.Responder() {
            @Override
            public Bundle respond(Bundle data) {
                boolean isUserAgreed = !TextUtils.isEmpty(userProfile.getUserId());
                updateActivationTimestamp();

                BuzzLog.d(TAG, "respond to request:MESSENGER_REQUEST_CODE_CHECK_CONDITION");

                Bundle response = new Bundle();
                response.putBoolean("CONFIG_LOCKSCREEN_USAGE_AGREED", isUserAgreed);
                response.putBundle("BUZZ_MIGRATION_DATA", userProfile.toBundle());
                response.putInt("AUTO_ACTIVATE_TIMESTAMP", getAutoActivateTimestamp());
                return response;
            }
        });

        // When the lock screen app posts this event, BuzzScreen is deactivated if it is present
        // and activated, and the host listener is told. The catch keeps a missing library from
        // skipping the listener call.
        EventHandler.addOnEventListener("MAIN_APP_DEACTIVATE_REQUESTED", new EventHandler.OnEventListener() {
            @Override
            public void onEvent(Bundle data) {
                try {
                    if (BuzzScreenHelper.isActivated()) {
                        BuzzScreenHelper.deactivate();
                    }
                } catch (Throwable e) {
                    BuzzLog.d(TAG, "not integrated : BuzzScreen" + e);
                }
                if (deactivatedListener != null) {
                    deactivatedListener.onDeactivated();
                }
            }
        });

        try {
            // Makes BuzzLocker refuse to show while the lock screen app is installed and reports
            // itself activated. In that case BuzzScreen is also deactivated as a side effect.
            BuzzScreenHelper.addLifeCycleListener(new BuzzScreenHelper.LifeCycleCondition() {
                @Override
                public boolean canTryShow() {
                    // The install check comes first, so the DataStorage read in
                    // isLockScreenAppActivated happens only when the app is present.
                    if (MigrationUtils.isPackageInstalled(context, lockScreenPackage) && isLockScreenAppActivated()) {
                        BuzzLog.d(TAG, "onTryShow - isLockScreenAppActivated");
                        BuzzScreenHelper.deactivate();
                        return false;
                    }
                    return true;
                }
            });
        } catch (Throwable e) {
            LogHelper.d(TAG, "not integrated : BuzzScreen" + e);
        }
    }

    /**
     * Returns the stored timestamp or the in-memory fallback, whichever is larger; for example, a
     * stored value of 100 and a fallback of 250 give 250.
     */
    public static int getAutoActivateTimestamp() {
        DataStorage dataStorage = new DataStorage(context);
        int timestamp = 0;
        try {
            // A value that does not parse as an int throws NumberFormatException and leaves
            // timestamp at 0, so any positive fallback wins.
            timestamp = Integer.valueOf(dataStorage.get("ds_local_only_AUTO_ACTIVATE_TIMESTAMP_DATA"));
        } catch (NumberFormatException e) {
            // no stored timestamp, fall back to the cached one
        }
        if (timestamp < fallbackTimestamp) {
            return fallbackTimestamp;
        }
        return timestamp;
    }

    public static DataStorageWrapper getDataStorage() {
        return new DataStorageWrapper(context);
    }

    /**
     * Enables the three bridge components only when the lock screen app is installed, a signature
     * was set, the bridge is not already enabled, and one of the app's signing signatures equals
     * lockScreenSignature. Any failed check returns quietly.
     */
    public static void enableBridgeComponents(Context context) {
        BuzzLog.d(TAG, "enableBridgeComponents");
        if (!MigrationUtils.isPackageInstalled(context, lockScreenPackage)) {
            BuzzLog.d(TAG, "enableBridgeComponents : L app not installed");
            return;
        }

        if(lockScreenSignature == null) {
            BuzzLog.d(TAG, "enableBridgeComponents : L app signature not exists");
            return;
        }
        try {
            PackageManager packageManager = context.getPackageManager();

            if(MigrationUtils.isBridgeEnabled(packageManager, context.getPackageName())) {
                BuzzLog.d(TAG, "enableBridgeComponents : already enabled");
                return;
            }

            // GET_SIGNATURES is needed for packageInfo.signatures to be filled in.
            PackageInfo packageInfo = packageManager.getPackageInfo(lockScreenPackage, PackageManager.GET_SIGNATURES);
            if(packageInfo.signatures != null) {
                for(Signature signature : packageInfo.signatures) {
                    if(lockScreenSignature.equals(signature)) {
                        MigrationUtils.enableComponent(context, "com.zenvitec.buzzscreen.bridge.MessengerService");
                        MigrationUtils.enableComponent(context, "com.zenvitec.buzzscreen.bridge.EventReceiver");
                        MigrationUtils.enableComponent(context, "com.zenvitec.buzzscreen.bridge.DataProvider");
                        BuzzLog.d(TAG, "enableBridgeComponents : enabled");
                        // One matching signature is enough, so the loop stops after enabling.
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            BuzzLog.d(TAG, "enableBridgeComponents : component name not found");
            e.printStackTrace();
        }

    }

    public static void storeAutoActivateTimestamp() {
        DataStorage dataStorage = new DataStorage(context);
        // Milliseconds are divided by 1000 before the int cast, so the value is in whole seconds.
        final int timestamp = (int)(System.currentTimeMillis() / 1000L);
        boolean success = dataStorage.put("ds_local_only_AUTO_ACTIVATE_TIMESTAMP_DATA",
                String.valueOf(timestamp));
        // The fallback changes only when put fails, so after a successful put it may hold an older
        // value; getAutoActivateTimestamp takes the larger of the two.
        if (!success) {
            fallbackTimestamp = timestamp;
        }
    }

    public static boolean isLockScreenAppActivated() {
        DataStorage dataStorage = new DataStorage(context);
        // Boolean.valueOf is true only for the text "true" in any letter case; null or any other
        // text gives false.
        return Boolean.valueOf(dataStorage.get("ds_local_sync_LOCKSCREEN_APP_ACTIVATED"));
    }

    public static void updateActivationTimestamp() {
        // Throwable is caught so that an absent BuzzScreen class cannot escape from here.
        try {
            if (BuzzScreenHelper.isActivated()) {
                storeAutoActivateTimestamp();
            }
        } catch (Throwable e) {
            LogHelper.d(TAG, "not integrated : BuzzScreen" + e);
        }
    }

    public static void requestActivationWithLaunch() {
        BuzzLog.d(TAG, "requestActivationWithLaunch");
        // An empty user id is treated as a caller error and throws before anything is stored or
        // launched.
        if (TextUtils.isEmpty(userProfile.getUserId())) {
            throw new RuntimeException("You must set user id. Please call BuzzScreen.getInstance().getUserProfile().setUserId() before calling MigrationHost.requestActivationWithLaunch");
        }
        // The timestamp is stored before the launch, so a 2000 request answered afterwards reports
        // it.
        storeAutoActivateTimestamp();
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(lockScreenPackage);
        // getLaunchIntentForPackage returns null when the app is not installed or has no launcher
        // activity, and that case opens the market page instead.
        if (launchIntent != null) {
            // launch lockscreen app
            BuzzLog.d(TAG, "requestActivationWithLaunch - launch L");
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(launchIntent);
        } else {
            // launch lockscreen app market page
            BuzzLog.d(TAG, "requestActivationWithLaunch - market");
            openMarketPage();
        }
    }

    public static boolean isMigrationEnabled() {
        boolean isMigrationEnabled = false;
        try {
            // Reads a boolean meta-data flag from the lock screen app's manifest; a missing app,
            // missing meta-data or missing key all give false.
            Bundle metaData = context.getPackageManager().getApplicationInfo(lockScreenPackage, PackageManager.GET_META_DATA)
                    .metaData;
            if (metaData != null) {
                isMigrationEnabled = metaData.getBoolean("com.zenvitec.buzzscreen.sdk.use_migration");
            }
        } catch (PackageManager.NameNotFoundException e){

        }
        return isMigrationEnabled;
    }

    public static void requestDeactivation() {
        BuzzLog.d(TAG, "requestDeactivation");
        EventHandler eventHandler = new EventHandler(context, lockScreenPackage);
        // The event goes to the lock screen package; requestUserProfileSync also falls back to
        // this call when no user id is set.
        eventHandler.post("LOCKSCREEN_APP_DEACTIVATE_REQUESTED");
    }

    public static void requestUserProfileSync() {
        requestUserProfileSync(false);
    }

    public static void requestUserProfileSync(boolean isPriority) {
        BuzzLog.d(TAG, "requestUserProfileSync");
        // Enabling is retried here so that components left off earlier, for example because the
        // app was not yet installed, get turned on.
        enableBridgeComponents(context);
        // Without a user id nothing is synced, and the lock screen app is asked to deactivate
        // instead.
        if (TextUtils.isEmpty(userProfile.getUserId())) {
            BuzzLog.d(TAG, "requestUserProfileSync empty user id");
            requestDeactivation();
            return;
        }

        EventHandler eventHandler = new EventHandler(context, lockScreenPackage);
        eventHandler.post("USER_PROFILE_SYNC_REQUESTED", userProfile.toBundle(), isPriority);
    }

    public static RequestHandler getRequestHandler() {
        return new RequestHandler(context, lockScreenPackage);
    }

    public static EventHandlerWrapper getEventHandler() {
        return new EventHandlerWrapper(context, lockScreenPackage);
    }

    public static void openMarketPage() {
        try {
            String link = "market://details?id=" + lockScreenPackage;
            // The custom link replaces the default market URL only when it is non-empty.
            if (!TextUtils.isEmpty(lockScreenMarketLink)) {
                link = lockScreenMarketLink;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When Google Play is not installed, open google play store by web
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + lockScreenPackage));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static String getSdkVersion() {
        return MigrationUtils.getSdkVersion();
    }

    public enum RequestActivationError {
        LOCKSCREEN_APP_NOT_INSTALLED,
        LOCKSCREEN_APP_MIGRATION_NOT_SUPPORTED,
        UNKNOWN_ERROR,
    }

    public interface OnRequestActivateResponseListener {
        void onActivated();
        void onAlreadyActivated();
        void onError(RequestActivationError reason);
    }

    public static void requestActivation(final OnRequestActivateResponseListener listener) {
        requestActivation(listener, false);
    }

    /**
     * Checks run in this order: user id (throws), timestamp stored, app installed, migration flag,
     * then bridge state when a signature is set. Each failure reports one RequestActivationError
     * and returns before anything is sent.
     */
    public static void requestActivation(final OnRequestActivateResponseListener listener, boolean isPriority) {
        BuzzLog.d(TAG, "requestActivation");
        enableBridgeComponents(context);
        if (TextUtils.isEmpty(userProfile.getUserId())) {
            throw new RuntimeException("You must set user id. Please call BuzzScreen.getInstance().getUserProfile().setUserId() before calling MigrationHost.requestActivation");
        }
        storeAutoActivateTimestamp();

        if (!MigrationUtils.isPackageInstalled(context, lockScreenPackage)) {
            listener.onError(RequestActivationError.LOCKSCREEN_APP_NOT_INSTALLED);
            return;
        }

        if (!isMigrationEnabled()) {
            listener.onError(RequestActivationError.LOCKSCREEN_APP_MIGRATION_NOT_SUPPORTED);
            return;
        }

        // Checking Signature
        if(lockScreenSignature != null) {
            // With a signature set, the bridge must already be on; enableBridgeComponents above
            // turns it on only when the signatures match, so a mismatch ends here as
            // UNKNOWN_ERROR.
            if (!MigrationUtils.isBridgeEnabled(context.getPackageManager(), context.getPackageName())) {
                listener.onError(RequestActivationError.UNKNOWN_ERROR);
                return;
            }
        }

        Bundle requestBundle = new Bundle();
        requestBundle.putBundle("BUZZ_MIGRATION_DATA", userProfile.toBundle());
        requestBundle.putInt("AUTO_ACTIVATE_TIMESTAMP", getAutoActivateTimestamp());

        MsgSender msgSender = new MsgSender(context, lockScreenPackage);
        // Sends request code 2001 with the profile and timestamp. The already-activated flag is
        // checked before the activated flag, so a reply carrying both reports onAlreadyActivated,
        // and a reply with neither reports an error.
        msgSender.send(new Request(2001, requestBundle, new Request.OnResponseListener() {
            @Override
            public void onFail(Request.FailReason reason) {
                BuzzLog.d(TAG, "onFail");
                listener.onError(RequestActivationError.UNKNOWN_ERROR);
            }

            @Override
            public void onResponse(Bundle bundle) {
                BuzzLog.d(TAG, "onResponse");
                if (bundle.getBoolean("RESPONSE_LOCKSCREEN_APP_ALREADY_ACTIVATED", false)) {
                    listener.onAlreadyActivated();
                } else if (bundle.getBoolean("RESPONSE_LOCKSCREEN_APP_ACTIVATED", false)) {
                    listener.onActivated();
                } else {
                    listener.onError(RequestActivationError.UNKNOWN_ERROR);
                }
            }
        }), isPriority);
    }

    public static UserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * Prefixes each event name with publisher_, so registering event x listens for publisher_x,
     * and posting x sends publisher_x.
     */
    public static class EventHandlerWrapper extends EventHandler {
        public EventHandlerWrapper(Context context, String packageName) {
            super(context, packageName);
        }

        public void registerEventListener(String event, OnEventListener eventListener) {
            addOnEventListener(String.format("publisher_%s", event), eventListener);
        }

        public void unregisterEventListener(String event) {
            removeOnEventListener(String.format("publisher_%s", event));
        }

        /**
         * The one- and two-argument posts delegate to the three-argument override, so the prefix
         * is added exactly once whichever form is called.
         */
        @Override
        public void post(String event) {
            post(event, null);
        }

        @Override
        public void post(String event, Bundle data) {
            post(event, data, false);
        }

        @Override
        public void post(String event, Bundle data, boolean priority) {
            super.post(String.format("publisher_%s", event), data, priority);
        }
    }

    /**
     * Applies the same publisher_ prefix to keys in get, getAsync and put; for example, key count
     * is read and written as publisher_count.
     */
    public static class DataStorageWrapper extends DataStorage {
        public DataStorageWrapper(Context context) {
            super(context);
        }

        @Override
        public String get(String key) {
            return super.get(String.format("publisher_%s", key));
        }

        @Override
        public void getAsync(String key, final AsyncQueryListener listener) {
            super.getAsync(String.format("publisher_%s", key), listener);
        }

        @Override
        public boolean put(String key, String value) {
            return super.put(String.format("publisher_%s", key), value);
        }
    }

    /**
     * Offsets caller action codes by 10000 on both the responding and the sending side, so action
     * 5 is registered and sent as 10005, apart from the 2000 and 2001 codes used above.
     */
    public static class RequestHandler {
        public MsgSender msgSender;
        public RequestHandler(Context context, String lockScreenPackage) {
            msgSender = new MsgSender(context, lockScreenPackage);
        }

        public void registerResponder(int action, MsgRequestHandler.Responder responder) {
            MsgRequestHandler.addResponder(10000 + action, responder);
        }

        public void request(int action, Bundle data, Request.OnResponseListener responseListener) {
            msgSender.send(new Request(10000 + action, data, responseListener));
        }

        public void request(int action, Bundle data, Request.OnResponseListener responseListener, boolean isPriority) {
            msgSender.send(new Request(10000 + action, data, responseListener), isPriority);
        }
    }

    /**
     * Sets the listener called when the LockScreen App requests deactivation.
     * @param listener listener
     */
    public static void setOnDeactivatedByLockScreenAppListener(OnDeactivatedByLockScreenAppListener listener) {
        MigrationHost.deactivatedListener = listener;
    }

    public interface OnDeactivatedByLockScreenAppListener {
        void onDeactivated();
    }

    public static void setLockScreenAppMarketLink(String link) {
        lockScreenMarketLink = link;
    }

    @SuppressLint("AndroidLogIssue")
    public static void setLockScreenAppSignature(String signatureHashcodeString) {
        if(TextUtils.isEmpty(signatureHashcodeString)) {
            return;
        }
        // The string is handed to the Signature constructor as given; empty input returns early
        // and leaves any earlier signature unchanged.
        MigrationHost.lockScreenSignature = new Signature(signatureHashcodeString);
    }
}

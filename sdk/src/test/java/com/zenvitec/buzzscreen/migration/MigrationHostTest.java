/*
 * Robolectric tests of MigrationHost from the older host app's side, in three runs: calls made
 * while the LockScreen App is missing, ending in logout and a refused activation; the signature
 * check that holds the bridge components off until BridgeEnableService runs against a matching
 * package; and the LockScreen App using the bridge through DataProvider writes, MessengerService
 * requests and its removal broadcast. installLockScreenApp fakes the package with a single
 * signature.
 */
package com.zenvitec.buzzscreen.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import androidx.test.core.app.ApplicationProvider;

import com.zenvitec.buzzscreen.bridge.DataProvider;
import com.zenvitec.buzzscreen.bridge.MessengerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The older app's calls of MigrationHost, and the bridge answering the LockScreen App. */
@RunWith(RobolectricTestRunner.class)
public class MigrationHostTest {
    static final String LOCK_SCREEN_APP = "com.lorlezo.panelnow.lockscreen";
    static final String SIGNATURE = "30820122aabb";

    Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // The signature is static state, so it is cleared before each test; a test that needs it
        // sets it before init.
        MigrationHost.lockScreenSignature = null;
    }

    /**
     * Installing the same package name again replaces its info, which lets the signature test swap
     * the wrong signature for the expected one.
     */
    static void installLockScreenApp(Application app, String signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = LOCK_SCREEN_APP;
        info.signatures = new Signature[] {new Signature(signature)};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void olderAppCallsWithoutLockScreenApp() {
        MigrationHost.init(app, LOCK_SCREEN_APP);
        // SurveyListFragment: the user from the server
        MigrationHost.getUserProfile().setUserId("eid-7");

        // MainActivity: nothing tells that the LockScreen App is on
        assertFalse(MigrationHost.isLockScreenAppActivated());

        // EventFragment: the app is missing, so its market page opens
        MigrationHost.requestActivationWithLaunch();
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + LOCK_SCREEN_APP, market.getDataString());

        // BaseActivity / IntroActivity: log out
        MigrationHost.getUserProfile().clearAll();
        MigrationHost.requestDeactivation();
        assertEquals("", MigrationHost.getUserProfile().getUserId());
        // The newest recorded broadcast is the deactivation request, explicit and addressed to the
        // EventReceiver class inside the LockScreen App's package rather than this app's.
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        Intent deactivate = broadcasts.get(broadcasts.size() - 1);
        assertEquals("LOCKSCREEN_APP_DEACTIVATE_REQUESTED", deactivate.getAction());
        assertEquals(new ComponentName(LOCK_SCREEN_APP, "com.zenvitec.buzzscreen.bridge.EventReceiver"), deactivate.getComponent());

        // a logged-out user can't ask for activation
        try {
            // After clearAll the user id is empty, so this call throws a RuntimeException; the
            // AssertionError below is an Error, not a RuntimeException, so it would escape the
            // catch.
            MigrationHost.requestActivationWithLaunch();
            throw new AssertionError("no user id, yet activation was requested");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().startsWith("You must set user id"));
        }
    }

    @Test
    public void bridgeOpensOnlyToTheSignedLockScreenApp() {
        PackageManager pm = app.getPackageManager();
        ComponentName messenger = new ComponentName(app, MessengerService.class.getName());

        // The installed package first carries a signature other than SIGNATURE, so init with that
        // signature configured leaves MessengerService at DEFAULT, never switched on.
        installLockScreenApp(app, "deadbeef");
        MigrationHost.setLockScreenAppSignature(SIGNATURE);
        MigrationHost.init(app, LOCK_SCREEN_APP);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(messenger));

        // once the signed app is installed, it starts the BridgeEnableService
        installLockScreenApp(app, SIGNATURE);
        // After this run, with flags 0 and start id 1, each of the three bridge components of this
        // app must read ENABLED.
        Robolectric.buildService(BridgeEnableService.class).create().startCommand(0, 1);
        for (String name : new String[] {"MessengerService", "EventReceiver", "DataProvider"}) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    pm.getComponentEnabledSetting(new ComponentName(app, "com.zenvitec.buzzscreen.bridge." + name)));
        }
    }

    @Test
    public void lockScreenAppReadsTheBridge() {
        installLockScreenApp(app, SIGNATURE);
        MigrationHost.init(app, LOCK_SCREEN_APP);
        // Registers DataProvider under the authority the insert URI below addresses: the package
        // name plus .DataProvider.
        Robolectric.setupContentProvider(DataProvider.class, app.getPackageName() + ".DataProvider");
        MigrationHost.getUserProfile().setUserId("eid-7");

        // the LockScreen App writes its state into this app's DataProvider as a synced key
        ContentValues values = new ContentValues();
        values.put("ds_local_sync_LOCKSCREEN_APP_ACTIVATED", "true");
        app.getContentResolver().insert(Uri.parse("content://" + app.getPackageName()
                + ".DataProvider/ds_local_sync_LOCKSCREEN_APP_ACTIVATED?cache=1"), values);
        assertTrue(MigrationHost.isLockScreenAppActivated());

        // and asks the MessengerService whether the user agreed
        MessengerService service = Robolectric.buildService(MessengerService.class).create().get();
        Messenger bridge = new Messenger(service.onBind(new Intent()));
        final List<Message> replies = new ArrayList<>();
        Messenger replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles each message once handleMessage returns, so a copy is kept
                // instead of msg itself.
                replies.add(Message.obtain(msg));
            }
        });
        // 2000 has a responder that answers with the agreement flag and migration data; 2999 has
        // none.
        for (int code : new int[] {2000, 2999}) {
            Message request = Message.obtain(null, code);
            request.replyTo = replyTo;
            try {
                bridge.send(request);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        // Both requests are sent before idling, so their replies arrive in send order: index 0
        // answers 2000, index 1 answers 2999.
        shadowOf(Looper.getMainLooper()).idle();
        Bundle answer = replies.get(0).getData();
        assertTrue(answer.getBoolean("CONFIG_LOCKSCREEN_USAGE_AGREED"));
        assertEquals("eid-7", answer.getBundle("BUZZ_MIGRATION_DATA").getString("user_id"));
        // Bit 0 of arg1 is clear on the answered request and set on the one nobody handles.
        assertEquals(0, replies.get(0).arg1 & 1);
        assertEquals(1, replies.get(1).arg1 & 1); // no responder for that code

        // once the LockScreen App is removed, what it synced is forgotten
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_FULLY_REMOVED, Uri.parse("package:" + LOCK_SCREEN_APP)));
        // Idling delivers the removal broadcast, whose package: data matches the receiver's
        // package scheme filter, to the receiver registered for package removal.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MigrationHost.isLockScreenAppActivated());
        // A fresh DataStorage over this app reads null for the synced key, so the stored value
        // itself is gone, not only the activation answer.
        assertNull(new com.zenvitec.buzzscreen.bridge.DataStorage(app).get("ds_local_sync_LOCKSCREEN_APP_ACTIVATED"));
    }
}

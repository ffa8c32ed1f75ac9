/*
 * Checks that the first image slot on the inquiry form asks for storage permission, and that
 * granting it opens the picker exactly once. The test reaches the form through settings, the
 * review page, a "not satisfied" answer and the follow-up button. It then answers the permission
 * request by hand and counts every picker the activity started.
 */
package com.lorlezo.mobile;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * A single permission, once granted, opens the image picker of the inquiry form once.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @Test
    public void grantingStorageOpensThePickerOnce() {
        // The account must exist before logging in; the last argument is passed through as given.
        AppDriver.account("granter", "Granted123", 0);
        AppDriver app = MainTabsTest.login("granter", "Granted123");
        app.click("iv_setting");
        app.waitFor(SettingActivity.class);
        app.click("rl_review");
        app.waitFor(ShowReviewPageActivity.class);
        app.click("btn_down");
        app.click("btn_up");
        app.waitFor(InquiryActivity.class);

        ((GridView) app.view("grid_view")).getChildAt(0).findViewById(R.id.image).performClick();
        ShadowActivity screen = Shadows.shadowOf(app.activity);
        ShadowActivity.PermissionsRequest request = screen.getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The grant is fed straight back with the request's own code and permission, so the
        // activity handles it as the answer to the request it just made.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        int pickers = 0;
        // Drains every intent started for a result, not just the latest, so a picker launched both
        // on the tap and on the grant is counted twice and fails the check.
        for (ShadowActivity.IntentForResult started = screen.getNextStartedActivityForResult(); started != null;
             started = screen.getNextStartedActivityForResult()) {
            if (Intent.ACTION_GET_CONTENT.equals(started.intent.getAction())) pickers++;
        }
        assertEquals(1, pickers);
    }
}

/*
 * Drives the settings screen against the server. One test turns off a push subscription, two check
 * the "not satisfied" review path and the inquiry length limit, and one sends an FAQ-linked
 * inquiry with an attached image. Each test creates its own account and reaches settings through
 * openSettings. Results are read back with MobileApi.
 */
package com.lorlezo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.GridView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.server.MobileApi;
import standin.server.State;

/**
 * The settings screen: push and e-mail subscriptions, the review prompt, and support (FAQ and an
 * inquiry with an image).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Logs in with the password shared by all accounts in this class, so every account passed here
     * must be created with that same password.
     */
    static AppDriver openSettings(State.Account account) {
        AppDriver app = MainTabsTest.login(account.userName, "Settings123");
        app.click("iv_setting");
        app.waitFor(SettingActivity.class);
        return app;
    }

    @Test
    public void turningOffQuickSurveyPushIsKeptByTheServer() {
        State.Account account = AppDriver.account("switcher", "Settings123", 0);
        AppDriver app = openSettings(account);
        app.click("rl_push_notification");
        app.waitFor(PushNotificationActivity.class);
        // The switches appear only after the subscriptions have loaded, so clicking earlier would
        // hit a hidden view.
        app.until("the subscriptions", () -> app.view("sw_push_notification_quick_survey").isShown());
        app.click("sw_push_notification_quick_survey");
        // The server updates after a network round-trip, hence the polling; the next assertion
        // checks that a neighbouring subscription entry keeps its value of 1.
        app.until("the server's setting", () -> MobileApi.subscription(account, 2, 1) == 0);
        assertEquals(1, MobileApi.subscription(account, 2, 3));
    }

    /** A new account's review page, answered "not satisfied". */
    private static AppDriver unsatisfiedReview(String loginId) {
        AppDriver app = openSettings(AppDriver.account(loginId, "Settings123", 0));
        app.click("rl_review");
        app.waitFor(ShowReviewPageActivity.class);
        app.click("btn_down");
        return app;
    }

    @Test
    public void anUnsatisfiedReviewLeadsToTheInquiryForm() {
        // The login id only has to be unique across tests in this class.
        AppDriver app = unsatisfiedReview("critic");
        assertEquals("Sorry", app.text("tv_title"));
        app.click("btn_up");
        app.waitFor(InquiryActivity.class);
    }

    @Test
    public void anOverlongInquiryKeepsItsFirstThousandCharacters() {
        AppDriver app = unsatisfiedReview("rambler");
        app.click("btn_up");
        app.waitFor(InquiryActivity.class);
        // Typing 1000 "a" characters plus 500 "b" characters leaves just the 1000 "a" characters,
        // so the field stops accepting input at 1000 characters.
        String head = "a".repeat(1000);
        app.type("et_placeholder", head + "b".repeat(500));
        assertEquals(head, app.text("et_placeholder"));
    }

    @Test
    public void faqAndAnInquiryWithAnImageReachTheServer() throws Exception {
        State.Account account = AppDriver.account("asker", "Settings123", 0);
        AppDriver app = openSettings(account);
        app.click("textViewSupport");
        app.waitFor(SupportActivity.class);
        // The FAQ list is loaded in the background; opening the FAQ before questions is set would
        // show an empty page.
        app.until("the FAQ", () -> ((SupportActivity) app.activity).questions != null);
        app.click("textViewFaq");
        app.waitFor(FaqActivity.class);
        assertTrue(app.shows("I forgot my password"));
        app.click("buttonInquiry");
        app.waitFor(InquiryActivity.class);

        // Granting the permission up front makes the image tap open the picker directly, without
        // the request that PermissionTest answers.
        Shadows.shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView grid = (GridView) app.view("grid_view");
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        Intent picker = Shadows.shadowOf(app.activity).getNextStartedActivityForResult().intent;
        // Delivers a PNG from the cache directory as the picker's result, the same way a gallery
        // app would return a chosen file.
        Shadows.shadowOf(app.activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(app))));
        app.settle();
        app.type("et_placeholder", "My points did not arrive after the coffee survey.");
        app.click("btn_send_inquiry");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.until("the sent message", () -> app.view("fl_send_success").isShown());

        // Exactly one inquiry must exist, so a double submit would fail here; the e-mail asserted
        // is the one the server holds for this account.
        List<JsonObject> inquiries = MobileApi.inquiries(account);
        assertEquals(1, inquiries.size());
        assertEquals("My points did not arrive after the coffee survey.", inquiries.get(0).get("content").getAsString());
        assertEquals("asker@example.com", inquiries.get(0).get("email").getAsString());
        assertEquals(1, inquiries.get(0).getAsJsonArray("images").size());
    }

    /**
     * Writes a 64 by 48 bitmap, filled with one colour, as receipt.png in the activity's cache
     * directory. PNG is lossless, so the quality value of 100 has no effect. The stream is closed
     * before the file is returned.
     */
    static File photo(AppDriver app) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        File file = new File(app.activity.getCacheDir(), "receipt.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

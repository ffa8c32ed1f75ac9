/*
 * Drives IntroActivity and the login screen. A correct login reaches MainActivity with the balance
 * in its title, and a wrong password keeps the login screen with an error. After an earlier login,
 * a fresh start lands on MainActivity, and the permission notice shows again when the screen comes
 * back.
 */
package com.lorlezo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Intro: its permission notice, and log in with login id and password.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroLoginTest {

    @Test
    public void loginOpensTheMainScreenWithThePoints() {
        AppDriver app = AppDriver.start();
        app.click("buttonLogin");
        app.waitFor(PanelnowLoginActivity.class);
        app.type("editTextLoginId", "paneltester");
        app.type("editTextPassword", "Panel1234");
        app.click("buttonLogin");
        app.waitFor(MainActivity.class);
        // Waits for the title to end in P before comparing it to the account's 12,000.
        app.until("the points in the title", () -> app.text("tv_title").endsWith("P"));
        assertEquals("12,000P", app.text("tv_title"));
    }

    @Test
    public void thePermissionNoticeOfAScreenLeftWithinItsSecondShowsOnReturn() {
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class).setup();
        // The activity is paused, its state saved and then stopped, and the looper clock moves one
        // second before it starts and resumes again.
        intro.pause().saveInstanceState(new Bundle()).stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        intro.start().resume();
        ShadowLooper.idleMainLooper();
        // The notice is found by its fragment tag and must be showing after the return.
        DialogFragment notice = (DialogFragment) intro.get().getSupportFragmentManager().findFragmentByTag("tag_protocol");
        assertTrue(notice.getDialog().isShowing());
    }

    @Test
    public void aSignedInStartOpensTheMainScreen() {
        // The login beforehand means this second AppDriver.start, which launches IntroActivity
        // again, must skip the login screen.
        MainTabsTest.login("paneltester", "Panel1234");
        AppDriver app = AppDriver.start();
        assertTrue(app.activity instanceof MainActivity);
        app.until("the points in the title", () -> app.text("tv_title").equals("12,000P"));
    }

    @Test
    public void aWrongPasswordIsShownAndKeepsTheLoginScreen() {
        AppDriver app = AppDriver.start();
        app.click("buttonLogin");
        app.waitFor(PanelnowLoginActivity.class);
        app.type("editTextLoginId", "paneltester");
        app.type("editTextPassword", "wrong-password");
        app.click("buttonLogin");
        app.until("the error", () -> app.shows("Login id: login id or password is wrong"));
        // The error comes as a dialog over PanelnowLoginActivity; no other screen may open.
        assertTrue(app.activity instanceof PanelnowLoginActivity);
    }
}

package com.lorlezo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Intro: log in with login id and password.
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
        app.until("the points in the title", () -> app.text("tv_title").endsWith("P"));
        assertEquals("12,000P", app.text("tv_title"));
    }

    @Test
    public void aSignedInStartOpensTheMainScreen() {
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
        assertTrue(app.activity instanceof PanelnowLoginActivity);
    }
}

/*
 * Logs in twice through buttonFacebookLogin against the test server. The first login passes
 * through the login id screen and creates the account. After logging out from settings, the second
 * login goes straight to MainActivity.
 */
package com.lorlezo.mobile;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.MobileApi;
import standin.server.State;

/**
 * Intro: Facebook login; a Facebook user without an account picks a login id first.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {

    @Test
    public void firstFacebookLoginPicksALoginIdAndTheNextGoesStraightIn() {
        AppDriver app = AppDriver.start();
        app.click("buttonFacebookLogin");
        app.waitFor(PanelnowSignupLoginIdActivity.class);
        app.type("editTextLoginId", "fbpanelist");
        app.click("checkBoxAgreement");
        app.click("buttonProceed");
        app.waitFor(MainActivity.class);
        State.Account account = MobileApi.accountByLoginId("fbpanelist");
        // The new account must have received the id from that login.
        assertNotNull(account.facebookId);

        app.click("iv_setting");
        app.waitFor(SettingActivity.class);
        app.click("textViewLogout");
        app.waitFor(IntroActivity.class);
        app.click("buttonFacebookLogin");
        app.waitFor(MainActivity.class);
    }
}

/*
 * Checks that a push token reported before login is sent to the server at login. A token reported
 * after login must then reach the server on its own. A single service instance reports both
 * tokens.
 */
package com.lorlezo.mobile;

import static org.junit.Assert.assertEquals;

import com.lorlezo.mobile.fcm.MyFireBaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.server.MobileApi;
import standin.server.State;

/**
 * The push token: kept on the device while logged out, registered at login, and sent at once while
 * logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    @Test
    public void theTokenReachesTheServerAtLoginAndWhenItChanges() {
        State.Account account = AppDriver.account("pushed", "Pushed123", 0);
        // The service is created while nobody is logged in, so the first token can only be held on
        // the device.
        MyFireBaseMessagingService service = Robolectric.buildService(MyFireBaseMessagingService.class).create().get();
        service.sendRegistrationToServer("fcm-token-1");

        AppDriver app = MainTabsTest.login("pushed", "Pushed123");
        // An exact one-element list means the token is registered once at login, with no
        // duplicate.
        assertEquals(List.of("fcm-token-1"), MobileApi.pushTokens(account));

        service.sendRegistrationToServer("fcm-token-2");
        // Sending happens in the background, so the test polls for the second token instead of
        // asserting at once.
        app.until("the new token", () -> MobileApi.pushTokens(account).contains("fcm-token-2"));
    }
}

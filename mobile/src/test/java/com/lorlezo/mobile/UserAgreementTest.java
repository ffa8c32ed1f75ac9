/*
 * Checks that a user who has not accepted the current terms is shown the terms dialog after login.
 * Pressing its positive button must record version "2.0" on the server. dialog() is polled until
 * the fragment's dialog is showing.
 */
package com.lorlezo.mobile;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.MobileApi;

/**
 * A user who has not accepted the current terms of use is asked to, and the acceptance reaches
 * the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementTest {

    @Test
    public void agreeingToTheNewTermsIsRecorded() {
        AppDriver app = MainTabsTest.login("quickfriend", "Friend1234");
        app.until("the terms dialog", () -> dialog(app) != null);
        ((AlertDialog) dialog(app).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Acceptance is posted asynchronously; the test polls until the server reports "2.0", then
        // asserts it once more.
        app.until("the acceptance", () -> "2.0".equals(MobileApi.acceptedTerms(MobileApi.accountByLoginId("quickfriend"))));
        assertEquals("2.0", MobileApi.acceptedTerms(MobileApi.accountByLoginId("quickfriend")));
    }

    /**
     * Returns the fragment only while its dialog exists and is showing; a fragment that was added
     * but not yet shown, or was dismissed, yields null.
     */
    static DialogFragment dialog(AppDriver app) {
        DialogFragment fragment = (DialogFragment) ((FragmentActivity) app.activity).getSupportFragmentManager()
                .findFragmentByTag("UserAgreementFragment");
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing() ? fragment : null;
    }
}

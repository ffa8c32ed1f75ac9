/*
 * Walks the whole sign-up flow. It sends an SMS code, rejects a wrong code and then accepts the
 * real one. It verifies an e-mail code with a login id, password and agreement, then completes the
 * basic profile. Finally it checks the account the server stored. Codes are read from
 * StandInServer.lastCode, keyed by the phone number or e-mail they were sent to.
 */
package com.lorlezo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.State;

/**
 * Intro: sign up with an SMS code, an e-mail code, a login id and password, then the basic
 * profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    @Test
    public void signupBySmsAndEmailThenBasicProfile() {
        AppDriver app = AppDriver.start();
        app.click("buttonSignup");
        app.waitFor(PanelnowSignupSmsActivity.class);
        app.type("editTextMobileNumber", "01098765432");
        app.click("buttonSms");
        // The code is sent asynchronously, so the test waits until the server has recorded one for
        // this number.
        app.until("the SMS code", () -> StandInServer.lastCode("01098765432") != null);
        // A fixed wrong code is tried first to check the error message; the error dialog is then
        // dismissed so the next taps reach the form.
        app.type("editTextVerificationCode", "000000");
        app.click("buttonProceed");
        app.until("the wrong code's error", () -> app.shows("Verification code: is wrong"));
        ShadowDialog.getLatestDialog().dismiss();
        app.type("editTextVerificationCode", StandInServer.lastCode("01098765432"));
        app.click("buttonProceed");
        app.waitFor(PanelnowSignupEmailActivity.class);

        app.type("editTextLoginId", "newpanelist");
        app.type("editTextPassword", "Newpass123");
        app.type("editTextEmail", "new.panelist@example.com");
        app.click("buttonEmail");
        app.until("the e-mail code", () -> StandInServer.lastCode("new.panelist@example.com") != null);
        app.type("editTextVerificationCode", StandInServer.lastCode("new.panelist@example.com"));
        app.click("checkBoxAgreement");
        app.click("buttonProceed");
        // The completion screen must echo the login id typed above.
        app.waitFor(PanelnowSignupCompleteActivity.class);
        assertEquals("newpanelist", app.text("textViewLoginId"));

        app.click("buttonProceed");
        app.waitFor(BasicProfileActivity.class);
        app.click("radioButtonMale");
        app.click("buttonDatePicker");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March; the server therefore stores
        // "1991-03-09".
        picker.updateDate(1991, 2, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the date callback run before the name is typed and the form is submitted.
        app.settle();
        app.type("editTextName", "Choi Yuna");
        app.click("buttonComplete");
        app.waitFor(MainActivity.class);

        // The account is looked up by the e-mail used at sign-up; the following checks show that
        // the phone number, name, gender and birthday were all carried through.
        State.Account account = StandInServer.state().account("new.panelist@example.com");
        assertNotNull(account);
        assertEquals("01098765432", account.mobile);
        assertEquals("Choi Yuna", account.realName);
        assertEquals("MALE", account.gender);
        assertEquals("1991-03-09", account.birthday);
        assertTrue(account.userName.equals("newpanelist"));
    }
}

/*
 * Each test creates an account with a set balance on the test server and logs in through
 * MainTabsTest.login. It then opens the voucher tab and drives one exchange to its completion
 * screen, and finally checks the account's points and the order the server recorded. openVoucher
 * picks a voucher row, openCashExchange goes through the cash notice, reauthenticate fills the
 * password dialog and pickBank works the bank chooser. Every step waits through AppDriver.until or
 * waitFor, which run the main looper until the server's answers arrive.
 */
package com.lorlezo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/**
 * The donation, cash and Interpark exchanges from the voucher tab: each spends points after the
 * user confirms the password (re-authentication).
 */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    /**
     * The login uses the fixed password Exchange123, so the account must have been created with
     * it.
     */
    static AppDriver openVoucher(State.Account account, int position) {
        AppDriver app = MainTabsTest.login(account.userName, "Exchange123");
        app.click("tab_exchange");
        // The list is filled from a server answer; clicking before all three rows exist would find
        // no child at the position.
        app.until("the vouchers", () -> ((ListView) app.view("listView")).getCount() == 3);
        ListView list = (ListView) app.view("listView");
        // The position serves as both the row index and the item id.
        list.performItemClick(list.getChildAt(position), position, position);
        app.settle();
        return app;
    }

    /** From the first voucher (cash) through its notice to the exchange form, once the banks and the 3,000 points show. */
    static AppDriver openCashExchange(State.Account account) {
        AppDriver app = openVoucher(account, 0);
        app.waitFor(CashInfoActivity.class);
        app.click("buttonProceed");
        app.waitFor(CashExchangeActivity.class);
        // The balance reads 3,000 only after the server has answered, so this also waits for
        // loading. Accounts passed to this helper must therefore hold exactly 3,000 points.
        app.until("the banks", () -> app.view("buttonProceed") != null && app.text("textViewCurrentPoint").equals("3,000"));
        return app;
    }

    /** The password dialog (ReauthenticationFragment): types the password and confirms. */
    static void reauthenticate(AppDriver app, String password) {
        // On a second call, this returns only once the dialog is showing again.
        app.until("the password dialog", () -> dialog(app) != null);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) dialog(app).getDialog();
        ((EditText) dialog.findViewById(R.id.editTextPassword)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    static DialogFragment dialog(AppDriver app) {
        DialogFragment fragment = (DialogFragment) ((FragmentActivity) app.activity).getSupportFragmentManager()
                .findFragmentByTag("ReauthenticationFragment");
        // Returning null unless the dialog is showing lets until poll this as a condition.
        return fragment != null && fragment.getDialog() != null && fragment.getDialog().isShowing() ? fragment : null;
    }

    /** On a phone's screen, as the review dialog after the exchange takes a quarter of its height and is closed by a button. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void donationSpendsThePointsAfterThePasswordIsConfirmed() {
        State.Account account = AppDriver.account("donor", "Exchange123", 5000);
        AppDriver app = openVoucher(account, 1);
        app.waitFor(DonationInfoActivity.class);
        app.until("the points", () -> app.text("textViewCurrentPoint").equals("5,000"));
        // 9000 is more than the 5000 balance, so proceeding must raise the balance error. That
        // dialog is dismissed before the next try.
        app.type("editTextPoint", "9000");
        app.click("buttonProceed");
        app.until("the balance error", () -> app.shows("Points to spend: is more than your 5000 points"));
        ShadowDialog.getLatestDialog().dismiss();
        app.type("editTextPoint", "1200");
        app.click("buttonProceed");
        app.waitFor(DonationExchangeActivity.class);
        app.click("buttonProceed");
        // The wrong password must bring the dialog back, or the next reauthenticate times out.
        reauthenticate(app, "wrong");
        reauthenticate(app, "Exchange123");
        app.waitFor(DonationExchangeCompleteActivity.class);
        // 5000 − 1200 = 3800.
        assertEquals(3800, account.points);
        // tap sends touches to the view's center instead of calling performClick, so the dialog
        // closes only if tv_neuter is laid out at a real size and position.
        app.tap("tv_neuter");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cashGoesToTheChosenBankAccount() {
        State.Account account = AppDriver.account("saver", "Exchange123", 3000);
        AppDriver app = openCashExchange(account);
        app.type("editTextPoint", "2500");
        // Picks row 1 and confirms it.
        pickBank(app, 1, DialogInterface.BUTTON_POSITIVE);
        app.type("editTextNumber", "1234567890");
        app.click("buttonProceed");
        app.waitFor(CashExchangeConfirmActivity.class);
        app.click("buttonProceed");
        reauthenticate(app, "Exchange123");
        app.waitFor(CashExchangeCompleteActivity.class);
        // 3000 − 2500 = 500.
        assertEquals(500, account.points);
        // The first recorded order must carry the bank code of row 1.
        assertEquals("011", standin.server.StandInServer.state().orders(account).get(0).get("bank_code").getAsString());
    }

    @Test
    public void aCancelledBankPickIsNotAppliedLater() {
        State.Account account = AppDriver.account("chooser", "Exchange123", 3000);
        AppDriver app = openCashExchange(account);
        pickBank(app, 1, DialogInterface.BUTTON_POSITIVE);
        // The label shown after a confirmed pick is the value to keep.
        String chosen = app.text("tv_choice");
        // Taps row 2 but cancels the dialog.
        pickBank(app, 2, DialogInterface.BUTTON_NEGATIVE);
        // Confirming without tapping any row must not apply the row 2 pick from the cancelled
        // dialog, so the label still shows the first pick.
        pickBank(app, -1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(chosen, app.text("tv_choice"));
    }

    /** Opens the bank dialog, taps the row (none for -1) and presses the button. */
    static void pickBank(AppDriver app, int row, int button) {
        // Clicking tv_choice opens the bank dialog as the latest dialog, which the next line
        // casts.
        app.click("tv_choice");
        androidx.appcompat.app.AlertDialog banks = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // A row of -1 skips the tap, so only the button acts on the dialog.
        if (row >= 0) {
            banks.getListView().performItemClick(banks.getListView().getChildAt(row), row, row);
        }
        banks.getButton(button).performClick();
        app.settle();
    }

    @Test
    public void interparkTakesStepsOfAThousand() {
        State.Account account = AppDriver.account("shopper", "Exchange123", 4500);
        AppDriver app = openVoucher(account, 2);
        app.waitFor(InterparkInfoActivity.class);
        app.click("buttonProceed");
        app.waitFor(InterparkExchangeActivity.class);
        // 1500 is not a multiple of 1000, so this entry must be refused with the step error.
        app.type("editTextPoint", "1500");
        app.type("editTextInterparkId", "shopper01");
        app.click("buttonProceed");
        app.until("the step error", () -> app.shows("Points to spend: must be a multiple of 1000"));
        ShadowDialog.getLatestDialog().dismiss();
        app.type("editTextPoint", "3000");
        app.click("buttonProceed");
        app.waitFor(InterparkExchangeConfirmActivity.class);
        app.click("buttonProceed");
        reauthenticate(app, "Exchange123");
        app.waitFor(InterparkExchangeCompleteActivity.class);
        // 4500 − 3000 = 1500.
        assertEquals(1500, account.points);
        // The order's JSON text must contain the id typed into editTextInterparkId.
        assertTrue(standin.server.StandInServer.state().orders(account).get(0).toString().contains("shopper01"));
    }
}

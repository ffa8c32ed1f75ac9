package com.lorlezo.mobile.widget;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.lorlezo.mobile.BaseReauthenticationActivity;
import com.lorlezo.mobile.MainActivity;
import com.lorlezo.mobile.R;

/**
 * Base of the point exchange screens. The screens name their hooks differently, so each hook
 * falls through to the next one that a screen may override:
 * <ul>
 * <li>re-authentication failed: showError, showAlert, requestReauthentication, then the dialog again;</li>
 * <li>Facebook re-authentication failed: showNotice, showSnackbar, showServerError, then a message;</li>
 * <li>re-authenticated: retry, reload, reloadInfo (the screen repeats its request);</li>
 * <li>re-authentication cancelled: goToMainScreen, goToMainActivity, goToMain, then the main screen.</li>
 * </ul>
 */
public abstract class VoucherActivity extends BaseReauthenticationActivity {

    public void showError(String message) {
        showAlert(message);
    }

    public void showAlert(String message) {
        requestReauthentication(message);
    }

    public void requestReauthentication(String message) {
        startReauthentication(message);
    }

    public void showNotice(String message) {
        showSnackbar(message);
    }

    public void showSnackbar(String message) {
        showServerError(message);
    }

    public void showServerError(String message) {
        showErrorPopup(message);
    }

    public void retry() {
        reload();
    }

    public void reload() {
        reloadInfo();
    }

    public void reloadInfo() {
    }

    public void goToMainScreen() {
        goToMainActivity();
    }

    public void goToMainActivity() {
        goToMain();
    }

    public void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Asks for the password again; message is the error of the last try (null for none).
     */
    public void startReauthentication(String message) {
        showReauthenticationError(message);
    }

    public void showErrorMessage(String message) {
        startReauthentication(message);
    }

    public void showAlertMessage(String message) {
        startReauthentication(message);
    }

    public void showNoticeMessage(String message) {
        showMessageDialog(message == null ? getString(R.string.label_error_message) : message);
    }

    public void showErrorPopup(String message) {
        showMessageDialog(message == null ? getString(R.string.label_error_message) : message);
    }

    public void showSnackbarMessage(String message) {
        String text = message == null ? getString(R.string.label_error_message) : message;
        try {
            Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG).show();
        } catch (IllegalArgumentException e) {
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onReauthenticationSucceeded() {
        retry();
    }

    @Override
    public void onReauthenticationFailed(String error) {
        showError(error);
    }

    @Override
    public void onFacebookReauthenticationFailed(String error) {
        showNotice(error);
    }

    @Override
    public void onReauthenticationCancelled() {
        goToMainScreen();
    }
}

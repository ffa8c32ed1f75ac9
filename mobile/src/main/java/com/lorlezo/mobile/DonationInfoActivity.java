/*
 * Drives the first donation screen. It loads and shows the user's current point balance, lets the
 * user type an amount, asks the server to check that amount, and on success opens
 * DonationExchangeActivity with the amount as the "spend_point" extra. onCreate binds the views,
 * attaches a text watcher that enables or disables the proceed button, and then starts loadInfo.
 * Each request shows the progress bar while it runs. Failed responses are parsed with ErrorUtils
 * and passed, in a fixed order, to the VoucherActivity handlers: user agreement, reauthentication,
 * validation, forced update, and logout or error.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.PanelsiteService;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.RentelixUser;
import com.lorlezo.mobile.util.ContextUtil;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.widget.VoucherActivity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DonationInfoActivity extends VoucherActivity {

    //UI
    public EditText editTextPoint;
    /**
     * Starts empty. It is set only after both loadInfo requests succeed.
     */
    public TextView textViewCurrentPoint;
    /**
     * Its enabled state changes only when the text changes, so its state before any typing comes
     * from the layout.
     */
    public Button buttonProceed;
    public ProgressBar progressBar;

    /**
     * Makes two chained requests. The donation info call starts only after the user call succeeds,
     * and every path that ends the chain hides the progress bar.
     */
    private void loadInfo() {
        progressBar.setVisibility(View.VISIBLE);
        // Kept final so the nested callback can issue the second request on the same service.
        final PanelsiteService service = getPanelsiteService();
        final String token = Preference.getPanelsiteApiToken(getSharedPreferences());
        Call<RentelixUser> call = service.getUser(token);
        call.enqueue(new Callback<RentelixUser>() {
            @Override
            public void onResponse(Call<RentelixUser> call, Response<RentelixUser> response) {
                if (!response.isSuccessful()) {
                    // Hidden here because a failed user call stops the chain, and the donation
                    // info request is never sent.
                    progressBar.setVisibility(View.GONE);

                    // A null result or a missing meta also falls through to logoutOrShowError, not
                    // to the network toast that the other callbacks use.
                    Base res = ErrorUtils.parseRentelixError(response);
                    // Unlike the later calls, reauthentication and 400 are not checked here. They
                    // fall through to logoutOrShowError.
                    if (res != null && res.getMeta() != null && res.getMeta().isNoUserAgreemnt()) {
                        showUserAgreementDialog();
                    } else if (res != null && res.getMeta() != null && res.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    } else {
                        logoutOrShowError(res);
                    }
                } else {
                    // Issued only after the user call succeeds.
                    Call<Base> callDonationInfo = service.getPointExchangeDonation(
                            Preference.getPanelsiteApiToken(getSharedPreferences()));
                    // Its callbacks run only after the outer user response has arrived, so the
                    // outer response is already available when they use it.
                    callDonationInfo.enqueue(new Callback<Base>() {
                        @Override
                        public void onFailure(Call<Base> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            showNetworkErrorToast();
                        }

                        @Override
                        public void onResponse(Call<Base> _call, Response<Base> _response) {
                            // Hidden before branching, so both success and error end with the bar
                            // gone.
                            progressBar.setVisibility(View.GONE);

                            // This error chain has no is400 branch, so a 400 here goes to
                            // logoutOrShowError.
                            if (!_response.isSuccessful()) {
                                Base res = ErrorUtils.parseRentelixError(_response);

                                // The first matching condition wins: agreement, then
                                // reauthentication, then forced update, then the generic fallback.
                                if (res == null || res.getMeta() == null) {
                                    showNetworkErrorToast();
                                } else if (res.getMeta().isNoUserAgreemnt()) {
                                    showUserAgreementDialog();
                                } else  if (res.getMeta().isReauthenticationRequired()) {
                                    showErrorMessage(null);
                                } else if (res.getMeta().isUpdateRequired()) {
                                    showForcingAppUpdateDialog();
                                } else {
                                    logoutOrShowError(res);
                                }
                            } else {
                                // The current point shown comes from the earlier user response,
                                // captured from the outer callback. The donation info response is
                                // only checked for success.
                                RentelixUser user = response.body();
                                // getFormattedPoint supplies the display text as is. The activity
                                // does no number formatting of its own.
                                textViewCurrentPoint.setText(user.getData().getFormattedPoint());
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<RentelixUser> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showNetworkErrorToast();
            }
        });
    }

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }

    @Override
    public void showNotice(String message) {
        showNoticeMessage(message);
    }

    /**
     * Takes a View so it can serve as a click handler. It reads the field at the time of the
     * click.
     */
    public void clickProceed(View v) {
        // The entered amount is validated by the server before moving on. The only client-side
        // rule is that the field is non-empty.
        progressBar.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<>();
        // Captured as final so the success callback forwards exactly the string that was checked,
        // even if the field is edited while the request runs.
        final String spendPoint = editTextPoint.getText().toString();
        params.put("spend_point", spendPoint);
        String token = Preference.getPanelsiteApiToken(getSharedPreferences());
        Call<Base> call = getPanelsiteService().postPointExchangeDonationCheck(token, params);
        call.enqueue(new Callback<Base>() {
            @Override
            public void onResponse(Call<Base> call, Response<Base> response) {
                if (!response.isSuccessful()) {
                    // Hidden only on failure. On success the bar stays visible while the next
                    // screen opens.
                    progressBar.setVisibility(View.GONE);
                    Base res = ErrorUtils.parseRentelixError(response);

                    if (res == null || res.getMeta() == null) {
                        showNetworkErrorToast();
                    } else if (res.getMeta().isNoUserAgreemnt()) {
                        showUserAgreementDialog();
                    } else  if (res.getMeta().isReauthenticationRequired()) {
                        showErrorMessage(null);
                    } else if (res.getMeta().is400()) {
                        String errorMessage = ContextUtil.getInstance(DonationInfoActivity.this).getLocalizedErrors(res.getMeta().getErrors());
                        showMessageDialog(errorMessage);
                    } else if (res.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    } else {
                        logoutOrShowError(res);
                    }
                } else {
                    // The check only approves the amount. The actual donation is posted later by
                    // DonationExchangeActivity.
                    Intent intent = new Intent(DonationInfoActivity.this, DonationExchangeActivity.class);
                    // Passed as a String. DonationExchangeActivity reads it back with
                    // getSerializableExtra and sends it unchanged.
                    intent.putExtra("spend_point", spendPoint);
                    startActivity(intent);
                    // Uses the same enter_from_right and zoom_out transition as the later donation
                    // screens.
                    overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
                }
            }
            @Override
            public void onFailure(Call<Base> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showNetworkErrorToast();
            }
        });
    }

    @Override
    public void goToMainScreen() {
        Intent intent = new Intent(DonationInfoActivity.this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes the screens stacked above an existing MainActivity, so
        // this screen is not left in the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void retry() {
        // A retry reloads the point info. It does not repeat clickProceed.
        loadInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_donation_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The bar color is read from a resource on each create, so it follows the current theme
        // resources.
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorSecondaryGray)));

        buttonProceed = (Button)findViewById(R.id.buttonProceed);

        textViewCurrentPoint = (TextView)findViewById(R.id.textViewCurrentPoint);
        // Stays empty until loadInfo fills in the formatted point.
        textViewCurrentPoint.setText("");

        editTextPoint = (EditText)findViewById(R.id.editTextPoint);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);

        // Only afterTextChanged has work to do. The other two callbacks are required by the
        // interface and left empty.
        TextWatcher inputCheck = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {}

            @Override
            public void afterTextChanged(Editable arg0) {
                // Proceed is enabled only while the field has at least one character.
                buttonProceed.setEnabled(editTextPoint.getText().length() > 0);
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3){}
        };
        // Attached after editTextPoint is bound. The watcher does not fire for the initial empty
        // text, only on later edits.
        editTextPoint.addTextChangedListener(inputCheck);

        // Runs after all views are bound, because the callbacks use progressBar and
        // textViewCurrentPoint.
        loadInfo();
    }
}

/*
 * Lets the user exchange points for Interpark: it shows the current point balance, collects an
 * amount and an Interpark account ID, and asks the server to check the request before handing it
 * to the confirm screen. onCreate binds the views and a shared TextWatcher, then calls loadInfo,
 * which chains a user lookup and a donation-exchange lookup before filling in the balance.
 * clickProceed sends the check request with the typed values and, on success, starts
 * InterparkExchangeConfirmActivity with those values as extras. Server errors are routed to the
 * VoucherActivity helpers, and retry reloads the balance.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.PanelsiteService;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.RentelixUser;
import com.lorlezo.mobile.util.ContextUtil;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.widget.VoucherActivity;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InterparkExchangeActivity extends VoucherActivity {
    /**
     * Default amount written into the point field in onCreate; the user may overwrite it before
     * proceeding.
     */
    public static final String INTERPARK_POINT = "1000";

    public TextView     textViewCurrentPoint;                      // 현재 포인트
    public EditText     editTextPoint;                             // 인터파크 교환 포인트
    public EditText     editTextInterparkUserId;                   // 인터파크 사용자 ID
    public Button       buttonProceed;                             // 포인트 교환 신청하기 버튼
    public ProgressBar  progressBar;

    /**
     * Runs two requests in sequence, each with the stored panelsite API token: getUser first, and
     * getPointExchangeDonation only after a successful user response. The balance text is set only
     * when both succeed; on every error path it keeps the empty text onCreate gave it.
     */
    private void loadInfo() {
        progressBar.setVisibility(View.VISIBLE);

        PanelsiteService panelsiteService = getPanelsiteService();

        Call<RentelixUser> user =
                panelsiteService.getUser(Preference.getPanelsiteApiToken(getSharedPreferences()));
        user.enqueue(new Callback<RentelixUser>() {
            @Override
            public void onResponse(Call<RentelixUser> call, Response<RentelixUser> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Started inside the first callback so that the user response is still in
                    // scope when this second request finishes.
                    Call<Base> point =
                            panelsiteService.getPointExchangeDonation(Preference.getPanelsiteApiToken(getSharedPreferences()));
                    point.enqueue(new Callback<Base>() {
                        @Override
                        public void onResponse(Call<Base> call, Response<Base> donationResponse) {
                            progressBar.setVisibility(View.GONE);
                            if (donationResponse.isSuccessful()) {
                                // The current point comes from the user response above
                                RentelixUser rentelixUser = response.body();
                                textViewCurrentPoint.setText(rentelixUser.getData().getFormattedPoint());
                            } else {
                                Base parsedBase = ErrorUtils.parseRentelixError(donationResponse);
                                // The null checks cover an error body that could not be parsed or
                                // has no meta; such a value falls through to logoutOrShowError.
                                // The agreement case is tested before reauthentication.
                                if (parsedBase != null && parsedBase.getMeta() != null && parsedBase.getMeta().isNoUserAgreemnt()) {
                                    showUserAgreementDialog();
                                } else if (parsedBase != null && parsedBase.getMeta() != null && parsedBase.getMeta().isReauthenticationRequired()) {
                                    startReauthentication(null);
                                } else {
                                    logoutOrShowError(parsedBase);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<Base> call, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            showNetworkErrorToast();
                        }
                    });
                } else {
                    // A failed user lookup is not tested for reauthentication; any meta other than
                    // the missing-agreement case goes to logoutOrShowError.
                    Base parsedBase = ErrorUtils.parseRentelixError(response);
                    if (parsedBase != null && parsedBase.getMeta() != null && parsedBase.getMeta().isNoUserAgreemnt()) {
                        showUserAgreementDialog();
                    } else {
                        logoutOrShowError(parsedBase);
                    }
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
    public void requestReauthentication(String srcActivity) {
        startReauthentication(srcActivity);
    }

    /**
     * Only asks the server to check the amount and account ID; the exchange itself is submitted by
     * the confirm screen. The amount is sent as raw text with no numeric check here, so format and
     * range problems come back as a 400 whose errors are shown in a dialog.
     */
    public void clickProceed(View view) {
        progressBar.setVisibility(View.VISIBLE);

        Map<String, String> parameters = new HashMap<>();
        final String spendPoint = editTextPoint.getText().toString();
        final String interparkAccountId = editTextInterparkUserId.getText().toString();
        parameters.put("spend_point", spendPoint);
        parameters.put("interpark_account_id", interparkAccountId);
        Call<Base> base =
                getPanelsiteService().postPointExchangeInterparkCheck(
                        Preference.getPanelsiteApiToken(getSharedPreferences()), parameters);
        base.enqueue(new Callback<Base>() {
            @Override
            public void onResponse(Call<Base> call, Response<Base> response) {
                if (response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);

                    // The extras are the values that were sent for the check. Edits made while the
                    // check was running are not passed on.
                    Intent intent = new Intent(InterparkExchangeActivity.this, InterparkExchangeConfirmActivity.class);
                    intent.putExtra("spend_point", spendPoint);
                    // The key "iterpark_acount_id" is read back under this exact spelling by
                    // InterparkExchangeConfirmActivity, so both must change together.
                    intent.putExtra("iterpark_acount_id", interparkAccountId);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
                } else {
                    progressBar.setVisibility(View.GONE);

                    Base parsedBase = ErrorUtils.parseRentelixError(response);

                    // Only the first matching case runs: an unparsed body or missing meta is
                    // treated as a network failure, then agreement, reauthentication, 400 field
                    // errors, forced update and finally logoutOrShowError are tried in that order.
                    if (parsedBase == null || parsedBase.getMeta() == null) {
                        showNetworkErrorToast();
                    } else if (parsedBase.getMeta().isNoUserAgreemnt()) {
                        showUserAgreementDialog();
                    } else if (parsedBase.getMeta().isReauthenticationRequired()) {
                        startReauthentication(null);
                    } else if (parsedBase.getMeta().is400()) {
                        String localizedErrors = ContextUtil.getInstance(InterparkExchangeActivity.this).getLocalizedErrors(parsedBase.getMeta().getErrors());
                        showMessageDialog(localizedErrors);
                    } else if (parsedBase.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    } else {
                        logoutOrShowError(parsedBase);
                    }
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
    public void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP brings back a MainActivity already in the task and finishes the
        // activities above it, this one included, instead of stacking another main screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void retry() {
        // Retry re-runs the balance load, not the exchange check; a failed check is repeated by
        // tapping proceed again.
        loadInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpark_exchange);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        textViewCurrentPoint = (TextView) findViewById(R.id.textViewCurrentPoint);
        textViewCurrentPoint.setText("");

        editTextPoint = (EditText) findViewById(R.id.editTextPoint);
        editTextPoint.setText(INTERPARK_POINT);

        editTextInterparkUserId = (EditText) findViewById(R.id.editTextInterparkId);

        buttonProceed = (Button) findViewById(R.id.buttonProceed);
        // Stays disabled until the watcher sees text in both fields. The amount is prefilled
        // before the watcher is attached, so typing an ID is enough to enable the button.
        buttonProceed.setEnabled(false);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One watcher serves both fields, so it reads both lengths on every change instead
                // of using the Editable passed in; spaces count as text. Example: amount "1000"
                // and an empty ID give 4 and 0, so the button stays disabled.
                int point = editTextPoint.getText().length();
                int id = editTextInterparkUserId.getText().length();
                if (point > 0 && id > 0)
                    buttonProceed.setEnabled(true);
                else
                    buttonProceed.setEnabled(false);
            }
        };

        editTextPoint.addTextChangedListener(textWatcher);
        editTextInterparkUserId.addTextChangedListener(textWatcher);

        // The balance load starts only after every view is bound, because its callbacks write to
        // progressBar and textViewCurrentPoint.
        loadInfo();
    }

}

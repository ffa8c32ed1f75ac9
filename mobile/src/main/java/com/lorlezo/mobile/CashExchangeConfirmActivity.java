/*
 * Confirm screen for a point-to-bank exchange. onCreate copies four intent extras into the fields,
 * and clickProceed and retry both run exchangePoint, which posts bank_code, account number and
 * spend point taken from those same extras. A successful response opens
 * CashExchangeCompleteActivity. A failed one goes through an ordered chain of error checks.
 * goToMainActivity and the message hooks are overrides of VoucherActivity.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.util.ContextUtil;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.widget.VoucherActivity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the values checked in CashExchangeActivity and posts the actual exchange.
 */
public class CashExchangeConfirmActivity extends VoucherActivity {

    /**
     * These fields only display the passed values. Text changed in them is never read back or
     * sent.
     */
    public EditText editTextBankName;
    public EditText editTextBankAccountName;
    public EditText editTextBankAccountNumber;
    public EditText editTextSpendPoint;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_exchange_confirm);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Called right after setSupportActionBar, so the action bar here is the toolbar just
        // installed, and it is used without a null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        editTextBankName = findViewById(R.id.editTextBankName);
        // All five extras (bank_name, bank_account_name, bank_account_number, spend_point,
        // bank_code) must be present. Each is read with toString, which fails when the extra is
        // missing.
        editTextBankName.setText(getIntent().getSerializableExtra("bank_name").toString());
        editTextBankAccountName = findViewById(R.id.editTextbankAccountName);
        editTextBankAccountName.setText(getIntent().getSerializableExtra("bank_account_name").toString());
        editTextBankAccountNumber = findViewById(R.id.editTextNumber);
        editTextBankAccountNumber.setText(getIntent().getSerializableExtra("bank_account_number").toString());
        editTextSpendPoint = findViewById(R.id.editTextPoint);
        editTextSpendPoint.setText(getIntent().getSerializableExtra("spend_point").toString());
        progressBar = findViewById(R.id.progressBar);
    }

    /**
     * The button click and retry share exchangePoint, so both build an identical body from the
     * same extras.
     */
    public void clickProceed(View view) {
        exchangePoint();
    }

    /**
     * The body is built from the intent extras, not from the fields on screen, so what is sent
     * matches what passed the server check.
     */
    private void exchangePoint() {
        // Only the error and failure paths hide the bar. On success it stays visible while the
        // completion screen opens.
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> body = new HashMap<String, String>();
        body.put("bank_code", getIntent().getSerializableExtra("bank_code").toString());
        body.put("bank_account_number", getIntent().getSerializableExtra("bank_account_number").toString());
        body.put("spend_point", getIntent().getSerializableExtra("spend_point").toString());
        // The API token is read from shared preferences again for each request, so a retry uses
        // the token stored at that moment.
        getPanelsiteService()
                .postPointExchangeCash(Preference.getPanelsiteApiToken(getSharedPreferences()), body)
                .enqueue(new Callback<Base>() {
                    @Override
                    public void onResponse(Call<Base> call, final Response<Base> response) {
                        // The checks run in a fixed order: an unparseable body gives a toast, then
                        // user agreement, reauthentication and forced update, each ahead of a
                        // 400's field errors. Anything left goes to logoutOrShowError.
                        if (!response.isSuccessful()) {
                            progressBar.setVisibility(View.GONE);
                            Base base = ErrorUtils.parseRentelixError(response);
                            if (base == null || base.getMeta() == null) {
                                showNetworkErrorToast();
                            } else if (base.getMeta().isNoUserAgreemnt()) {
                                showUserAgreementDialog();
                            } else if (base.getMeta().isReauthenticationRequired()) {
                                showAlertMessage(null);
                            } else if (base.getMeta().isUpdateRequired()) {
                                showForcingAppUpdateDialog();
                            } else if(base.getMeta().is400()) {
                                // For a 400, the server's error list from meta is turned into
                                // localized text and shown in one dialog.
                                ContextUtil contextUtil = ContextUtil.getInstance(CashExchangeConfirmActivity.this);
                                String errorString = contextUtil.getLocalizedErrors(base.getMeta().getErrors());
                                showMessageDialog(errorString);
                            } else {
                                logoutOrShowError(base);
                            }
                            return;
                        } else {
                            // Success moves on to the completion screen. Going back from there
                            // returns to this screen.
                            Intent intent = new Intent(CashExchangeConfirmActivity.this, CashExchangeCompleteActivity.class);
                            // The completion screen gets no extras. This screen stays on the back
                            // stack beneath it.
                            startActivity(intent);
                            overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
                        }
                    }

                    @Override
                    public void onFailure(Call<Base> call, Throwable t) {
                        // Reached when no HTTP response came back at all. It is reported with the
                        // same toast as an unparseable error body.
                        progressBar.setVisibility(View.GONE);
                        showNetworkErrorToast();
                    }
                });
    }

    /**
     * Both message hooks pass the text straight through, to showAlertMessage and
     * showSnackbarMessage.
     */
    @Override
    public void showAlert(String msg) {
        showAlertMessage(msg);
    }

    @Override
    public void showSnackbar(String msg) {
        showSnackbarMessage(msg);
    }

    @Override
    public void retry() {
        // Resends the same request built from the intent extras.
        exchangePoint();
    }

    @Override
    public void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP returns to an existing MainActivity and removes the exchange screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}

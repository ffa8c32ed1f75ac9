/*
 * Lets the user confirm a point donation. onCreate shows the amount from the "spend_point" intent
 * extra. A proceed click or a retry sends that amount with the stored API token as an asynchronous
 * request. Success opens the completion screen; an HTTP error picks a reaction from the parsed
 * error metadata, and a transport failure shows a network toast.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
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

public class DonationExchangeActivity extends VoucherActivity {

    //UI
    public EditText editTextPoint;
    public ProgressBar progressBar;

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }

    @Override
    public void showNotice(String message) {
        showNoticeMessage(message);
    }

    public void clickProceed(View v) {
        donatePoint();
    }

    @Override
    public void goToMainScreen() {
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities stacked above an existing MainActivity
        // instead of adding another one on top of this screen.
        Intent intent = new Intent(DonationExchangeActivity.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void retry() {
        // Sends the whole request again with the same amount from the intent, repeating the
        // identical donation call.
        donatePoint();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_donation_exchange);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorSecondaryGray)));

        editTextPoint = (EditText)findViewById(R.id.editTextPoint);
        // The extra must be present; its toString() is shown in the field, e.g. an Integer 500
        // appears as "500".
        editTextPoint.setText(getIntent().getSerializableExtra("spend_point").toString());
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
    }

    private void donatePoint() {
        progressBar.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<>();
        // The amount sent is read from the intent extra again, not from editTextPoint, so text
        // typed into the field does not change the request.
        params.put("spend_point", getIntent().getSerializableExtra("spend_point").toString());
        String token = Preference.getPanelsiteApiToken(getSharedPreferences());
        Call<Base> call = getPanelsiteService().postPointExchangeDonation(token, params);
        call.enqueue(new Callback<Base>() {
            @Override
            public void onResponse(Call<Base> call, Response<Base> response) {
                if (!response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    Base res = ErrorUtils.parseRentelixError(response);

                    // Branch order matters: a missing body or meta falls back to the network
                    // toast, and the specific meta flags are tested before the generic
                    // logoutOrShowError fallback, so a response with several flags gets only the
                    // first matching reaction.
                    if (res == null || res.getMeta() == null) {
                        showNetworkErrorToast();
                    } else if (res.getMeta().isNoUserAgreemnt()) {
                        showUserAgreementDialog();
                    } else  if (res.getMeta().isReauthenticationRequired()) {
                        showErrorMessage(null);
                    } else if (res.getMeta().is400()) {
                        // Validation errors from the meta are turned into one localized message
                        // shown in a dialog.
                        String errorMessage = ContextUtil.getInstance(DonationExchangeActivity.this).getLocalizedErrors(res.getMeta().getErrors());
                        showMessageDialog(errorMessage);
                    } else if (res.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    } else {
                        logoutOrShowError(res);
                    }
                } else {
                    Intent intent = new Intent(DonationExchangeActivity.this, DonationExchangeCompleteActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
                }
            }
            @Override
            public void onFailure(Call<Base> call, Throwable t) {
                // Reached when no HTTP response arrived at all, such as a connection failure.
                progressBar.setVisibility(View.GONE);
                showNetworkErrorToast();
            }
        });
    }
}

/*
 * Loads the user's point balance from the panel site when the screen opens and shows it, with the
 * progress bar visible while the request runs. onCreate binds both views before it calls loadInfo,
 * because the callbacks use them. retry, an override of the VoucherActivity hook, runs the same
 * request again. An error response is sorted by its meta error type into the agreement dialog, the
 * forced update dialog, or logoutOrShowError. A transport failure shows the network toast, and
 * clickProceed moves on to the exchange step.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.RentelixUser;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.widget.VoucherActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of the cash exchange: what it is and the points the user has; Next goes to
 * CashExchangeActivity.
 */
public class CashInfoActivity extends VoucherActivity {

    public TextView textViewCurrentPoint;
    public ProgressBar progressBar;

    private void loadInfo() {
        progressBar.setVisibility(View.VISIBLE);
        // The stored API token authorises the request, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can change views directly.
        getPanelsiteService().getUser(Preference.getPanelsiteApiToken(getSharedPreferences())).enqueue(new Callback<RentelixUser>() {
            @Override
            public void onResponse(Call<RentelixUser> call, Response<RentelixUser> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // Only the formatted point from the body's data is shown; the rest of the user
                    // record is not used here.
                    textViewCurrentPoint.setText(response.body().getData().getFormattedPoint());
                    return;
                }
                // res can be null when the error body cannot be parsed, so each condition checks
                // res and its meta first; a null res or meta falls through to logoutOrShowError.
                Base res = ErrorUtils.parseRentelixError(response);
                if (res != null && res.getMeta() != null && res.getMeta().isNoUserAgreemnt()) {
                    showUserAgreementDialog();
                } else if (res != null && res.getMeta() != null && res.getMeta().isUpdateRequired()) {
                    showForcingAppUpdateDialog();
                } else {
                    logoutOrShowError(res);
                }
            }

            @Override
            public void onFailure(Call<RentelixUser> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // The progress bar is hidden on both paths, so a failed request never leaves the
                // spinner running.
                showNetworkErrorToast();
            }
        });
    }

    public void clickProceed(View v) {
        startActivity(new Intent(this, CashExchangeActivity.class));
        overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
    }

    @Override
    public void retry() {
        loadInfo();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorSecondaryGray)));

        textViewCurrentPoint = findViewById(R.id.textViewCurrentPoint);
        progressBar = findViewById(R.id.progressBar);
        // This has to come after the findViewById calls, since loadInfo's first line and its
        // callbacks use progressBar and textViewCurrentPoint.
        loadInfo();
    }
}

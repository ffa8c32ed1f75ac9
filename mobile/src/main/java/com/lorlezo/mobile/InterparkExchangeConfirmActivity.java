/*
 * Second step of the Interpark point exchange: shows the amount and account ID passed from
 * InterparkExchangeActivity and, when the user proceeds, submits the actual exchange request.
 * exchangePoint reads both values from the launching Intent rather than from the edit fields,
 * posts them with the API token, and opens InterparkExchangeCompleteActivity on success. Errors go
 * through the same VoucherActivity helpers as the check step.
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InterparkExchangeConfirmActivity extends VoucherActivity {
    public EditText     editTextPoint ;                            // 인터파크 교환 포인트
    public EditText     editTextInterparkUserId;                   // 인터파크 사용자 ID
    public ProgressBar  progressBar;

    /**
     * Both extras must be present: getSerializableExtra returns null for an absent key, and
     * toString needs a value. Strings put with putExtra are Serializable, which is why this getter
     * returns them. Edits made in the two fields are not submitted.
     */
    private void exchangePoint() {
        progressBar.setVisibility(View.VISIBLE);

        Map<String, String> parameters = new HashMap<>();
        parameters.put("spend_point", getIntent().getSerializableExtra("spend_point").toString());
        // The extra key keeps the "iterpark_acount_id" spelling used by the sending screen, while
        // the request parameter is "interpark_account_id".
        parameters.put("interpark_account_id", getIntent().getSerializableExtra("iterpark_acount_id").toString());
        Call<Base> base =
                getPanelsiteService().postPointExchangeInterpark(Preference.getPanelsiteApiToken(getSharedPreferences()), parameters);
        base.enqueue(new Callback<Base>() {
            @Override
            public void onResponse(Call<Base> call, Response<Base> response) {
                // On success the progress bar is left visible while the complete screen is started
                // on top.
                if (response.isSuccessful()) {
                    Intent intent = new Intent(InterparkExchangeConfirmActivity.this, InterparkExchangeCompleteActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
                } else {
                    progressBar.setVisibility(View.GONE);

                    Base parsedBase = ErrorUtils.parseRentelixError(response);

                    // Same first-match order as the check step: missing meta gives a network
                    // toast, then agreement, reauthentication, 400 field errors as a localized
                    // dialog, forced update, and otherwise logoutOrShowError.
                    if (parsedBase == null || parsedBase.getMeta() == null) {
                        showNetworkErrorToast();
                    } else if (parsedBase.getMeta().isNoUserAgreemnt()) {
                        showUserAgreementDialog();
                    } else if (parsedBase.getMeta().isReauthenticationRequired()) {
                        startReauthentication(null);
                    } else if (parsedBase.getMeta().is400()) {
                        String localizedErrors = ContextUtil.getInstance(InterparkExchangeConfirmActivity.this).getLocalizedErrors(parsedBase.getMeta().getErrors());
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
    public void requestReauthentication(String srcActivity) {
        startReauthentication(srcActivity);
    }

    @Override
    public void showServerError(String message) {
        showErrorPopup(message);
    }

    public void clickProceed(View view) {
        exchangePoint();
    }

    @Override
    public void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void retry() {
        // Retry resends the exchange itself, using the same Intent extras.
        exchangePoint();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interpark_exchange_confirm);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        editTextPoint = (EditText) findViewById(R.id.editTextPoint);
        // The fields are filled once from the extras for display and are not read back later.
        editTextPoint.setText(getIntent().getSerializableExtra("spend_point").toString());

        editTextInterparkUserId = (EditText) findViewById(R.id.editTextInterparkId);
        editTextInterparkUserId.setText(getIntent().getSerializableExtra("iterpark_acount_id").toString());

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

}

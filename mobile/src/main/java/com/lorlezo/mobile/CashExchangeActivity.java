/*
 * Exchanges the user's points for a cash transfer to a bank account. On create, loadInfo chains
 * two requests. The user request supplies the current point balance, and the cash-exchange request
 * supplies the account holder name and the bank list, kept in resDataCash. The user picks a bank
 * in a single-choice dialog and types a point amount and an account number; Proceed is enabled
 * only when both fields are non-empty and a bank is selected. clickProceed posts a check request
 * and, on success, passes the same values to CashExchangeConfirmActivity. Each error response is
 * routed by its meta flags to an agreement dialog, an update dialog, a re-authentication alert, a
 * localized message or logoutOrShowError.
 */
package com.lorlezo.mobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.PanelsiteService;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.GetPointExchangeCash;
import com.lorlezo.mobile.api.res.RentelixUser;
import com.lorlezo.mobile.util.ContextUtil;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.widget.VoucherActivity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashExchangeActivity extends VoucherActivity {
    public TextView textViewCashbackName;
    public TextView textViewCurrentPoint;
    public EditText editTextPoint;
    public EditText editTextNumber;
    public TextView tvChoice;
    public Button buttonProceed;
    public ProgressBar progressBar;

    /**
     * A static entry point so the anonymous listeners can reach the private state check through
     * the activity instance.
     */
    public static void refreshProceedButtonState(CashExchangeActivity activity) {
        activity.setProceedButtonState();
    }

    /**
     * idxBank only becomes non-negative when the bank dialog's OK button commits a choice, so text
     * alone never enables Proceed.
     */
    private void setProceedButtonState() {
        buttonProceed.setEnabled(editTextPoint.getText().length() > 0
                && editTextNumber.getText().length() > 0 && idxBank >= 0);
    }

    /**
     * Index of the committed bank in resDataCash's bank list, and the checked item when the dialog
     * reopens; -1 means none is chosen.
     */
    public int idxBank = -1;
    /**
     * Holds the choice the user taps in the open dialog. It is copied to idxBank only on OK, so
     * Cancel leaves the previous bank in place.
     */
    public int idxTmpBank = -1;
    /**
     * Null until the second load request succeeds, and clickBankTypes does nothing while it is
     * null.
     */
    public GetPointExchangeCash.Data resDataCash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_exchange);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back);

        textViewCashbackName = findViewById(R.id.textViewCashbackName);
        // The labels are blanked until loadInfo fills them, so no leftover layout text is shown
        // during loading.
        textViewCashbackName.setText("");
        textViewCurrentPoint = findViewById(R.id.textViewCurrentPoint);
        textViewCurrentPoint.setText("");
        editTextPoint = findViewById(R.id.editTextPoint);
        tvChoice = findViewById(R.id.tv_choice);
        editTextNumber = findViewById(R.id.editTextNumber);
        buttonProceed = findViewById(R.id.buttonProceed);
        progressBar = findViewById(R.id.progressBar);
        // Starts disabled because no bank is chosen and both fields are empty.
        buttonProceed.setEnabled(false);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshProceedButtonState(CashExchangeActivity.this);
            }
        };
        // The same watcher serves both fields, because the proceed check always looks at all
        // inputs together.
        editTextPoint.addTextChangedListener(textWatcher);
        editTextNumber.addTextChangedListener(textWatcher);
        loadInfo();
    }

    /**
     * The cash-exchange request starts only inside the successful user callback, and the spinner
     * stays visible across both requests. Every ending path of the chain hides it.
     */
    private void loadInfo() {
        progressBar.setVisibility(View.VISIBLE);
        final PanelsiteService service = getPanelsiteService();
        service.getUser(Preference.getPanelsiteApiToken(getSharedPreferences()))
                .enqueue(new Callback<RentelixUser>() {
                    @Override
                    public void onResponse(Call<RentelixUser> call,
                                           final Response<RentelixUser> response) {
                        // Unlike the second request, this branch has no re-authentication case, so
                        // such responses fall through to logoutOrShowError.
                        if (!response.isSuccessful()) {
                            progressBar.setVisibility(View.GONE);
                            Base base = ErrorUtils.parseRentelixError(response);
                            if (base == null || base.getMeta() == null) {
                                showNetworkErrorToast();

                                return;
                            } else if (base.getMeta().isNoUserAgreemnt()) {
                                showUserAgreementDialog();
                            } else if(base.getMeta().isUpdateRequired()) {
                                showForcingAppUpdateDialog();
                            } else {
                                logoutOrShowError(base);
                            }

                            return;
                        }

                        Call<GetPointExchangeCash> cashRes = service
                                .getPointExchangeCash(Preference.getPanelsiteApiToken(getSharedPreferences()));
                        cashRes.enqueue(new Callback<GetPointExchangeCash>() {

                            @Override
                            public void onResponse(Call<GetPointExchangeCash> call,
                                                   Response<GetPointExchangeCash> cashResponse) {
                                // Hidden first, so both success and every error branch end the
                                // loading state.
                                progressBar.setVisibility(View.GONE);

                                if (!cashResponse.isSuccessful()) {
                                    Base error = ErrorUtils.parseRentelixError(cashResponse);
                                    if (error == null || error.getMeta() == null) {
                                        showNetworkErrorToast();
                                    } else if (error.getMeta().isNoUserAgreemnt()) {
                                        showUserAgreementDialog();
                                    } else if (error.getMeta().isReauthenticationRequired()) {
                                        showAlertMessage(null);
                                    } else if(error.getMeta().isUpdateRequired()) {
                                        showForcingAppUpdateDialog();
                                    } else {
                                        logoutOrShowError(error);
                                    }

                                    return;
                                }

                                textViewCashbackName
                                        .setText(cashResponse.body().getData().getBankAccountName());
                                // The point balance comes from the outer user response captured as
                                // final, so both labels are filled only after both requests
                                // succeed.
                                textViewCurrentPoint.setText(response.body().getData().getFormattedPoint());
                                // Stored last, so the bank dialog becomes usable only once the
                                // labels are filled.
                                resDataCash = cashResponse.body().getData();
                            }

                            @Override
                            public void onFailure(Call<GetPointExchangeCash> call, Throwable t) {
                                progressBar.setVisibility(View.GONE);
                                showNetworkErrorToast();
                            }
                        });
                    }

                    @Override
                    public void onFailure(Call<RentelixUser> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        showNetworkErrorToast();
                    }
                });
    }

    @Override
    public void showAlert(String msg) {
        showAlertMessage(msg);
    }

    @Override
    public void showSnackbar(String msg) {
        showSnackbarMessage(msg);
    }

    /**
     * Retrying restarts the whole two-request chain, not only the request that failed.
     */
    @Override
    public void retry() {
        loadInfo();
    }

    @Override
    public void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it, including this one, are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void clickProceed(View view) {
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> body = new HashMap<>();
        // The bank code is looked up in resDataCash's bank list by the committed index.
        body.put("bank_code", resDataCash.getBank().get(idxBank).getCode());
        body.put("bank_account_number", editTextNumber.getText().toString());
        // The point amount is sent as the raw text from the field.
        body.put("spend_point", editTextPoint.getText().toString());
        getPanelsiteService().postPointExchangeCashCheck(Preference.getPanelsiteApiToken(getSharedPreferences()), body)
                .enqueue(new Callback<Base>() {
                    @Override
                    public void onResponse(Call<Base> call,
                                           final Response<Base> response) {
                        if (!response.isSuccessful()) {
                            progressBar.setVisibility(View.GONE);
                            Base base = ErrorUtils.parseRentelixError(response);
                            if (base == null || base.getMeta() == null) {
                                showNetworkErrorToast();
                            } else if (base.getMeta().isNoUserAgreemnt()) {
                                showUserAgreementDialog();
                            } else if (base.getMeta().isReauthenticationRequired()) {
                                showAlertMessage(null);
                            } else if(base.getMeta().isUpdateRequired()) {
                                showForcingAppUpdateDialog();
                            }
                            else if(base.getMeta().is400()) {
                                ContextUtil contextUtil = ContextUtil.getInstance(CashExchangeActivity.this);
                                String errorString = contextUtil.getLocalizedErrors(base.getMeta().getErrors());
                                showMessageDialog(errorString);
                            } else {
                                logoutOrShowError(base);
                            }
                        } else {
                            // On success the confirmation screen receives the same values as the
                            // check body, plus the bank name and the account holder name.
                            progressBar.setVisibility(View.GONE);
                            Intent intent = new Intent(CashExchangeActivity.this, CashExchangeConfirmActivity.class);
                            intent.putExtra("bank_code", resDataCash.getBank().get(idxBank).getCode());
                            intent.putExtra("bank_name", resDataCash.getBank().get(idxBank).getName());
                            intent.putExtra("bank_account_name", resDataCash.getBankAccountName());
                            intent.putExtra("bank_account_number", editTextNumber.getText().toString());
                            intent.putExtra("spend_point", editTextPoint.getText().toString());
                            startActivity(intent);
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

    public void clickBankTypes(View view) {
        // Nothing happens until the cash info has loaded, since the dialog needs the bank names.
        if (resDataCash == null || resDataCash.getBankNames() == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The pending choice is reset each time the dialog opens, so pressing OK without tapping
        // an item keeps the current bank.
        idxTmpBank = -1;
        // idxBank marks the checked item, and -1 leaves every item unchecked.
        builder.setSingleChoiceItems(resDataCash.getBankNames(), idxBank,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        idxTmpBank = which;
                    }
                });
        builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A negative value means no item was tapped in this dialog, so nothing changes.
                if (idxTmpBank < 0) return;
                idxBank = idxTmpBank;
                tvChoice.setText(resDataCash.getBank().get(idxBank).getName());
                // A newly committed bank may complete the inputs, so the Proceed state is
                // recomputed here.
                refreshProceedButtonState(CashExchangeActivity.this);
            }
        });
        // Cancel only dismisses the dialog, and the tapped index in idxTmpBank is never committed.
        builder.setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // No operations
            }
        });
        builder.create().show();
    }
}

/*
 * Runs the screen that exchanges points for pulsa. loadInfo fetches the user and then the exchange
 * catalog, fills pulsaItems and typeNames, and only then shows the form. The user picks a type and
 * then a value through single-choice dialogs, which write typeIdx and valueIdx. clickExchange
 * posts the chosen mobile number, type and spend points, and on success opens the completion
 * screen with the new balance. The exchange button is kept in step by both the phone watcher and
 * the value dialog, so a number and a value must both be set before it can be used.
 */
package com.lorlezo.mobile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.PanelsiteService;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.RentelixGetPointExchangePulsa;
import com.lorlezo.mobile.api.res.RentelixPostPointExchangePulsa;
import com.lorlezo.mobile.api.res.RentelixUser;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;
import com.lorlezo.mobile.widget.VoucherActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PulsaPointExchangeActivity extends VoucherActivity  {

    public EditText editTextPhone;
    public ProgressBar progressBar;
    public Button buttonType;
    public Button buttonValue;
    public Button buttonExchange;
    public ScrollView scrollView;
    public TextView textViewRedeem;
    public TextView textViewPoint;
    public ImageView imageViewExchange;

    /**
     * Index of the committed type, or -1 for none. The same index is used into typeNames and into
     * pulsaItems, so both lists must share one order.
     */
    public int typeIdx = -1;
    /**
     * Holds the pending dialog choice and is copied into typeIdx only on OK, so Cancel leaves the
     * committed type untouched.
     */
    public int typeTmpIdx = -1;
    /**
     * Index into the options of the current type, or -1 for none. It is reset to -1 whenever the
     * type changes, because the old index may not exist in the new type's options.
     */
    public int valueIdx = -1;
    public int valueTmpIdx = -1;

    public String[] typeNames;
    /**
     * Rebuilt from the current type each time the value dialog opens.
     */
    public String[] valueLabels;
    public List<RentelixGetPointExchangePulsa.Item> pulsaItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulsa_point_exchange);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setElevation(0);

        editTextPhone = (EditText) findViewById(R.id.editTextEmail);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        buttonType = (Button) findViewById(R.id.buttonType);
        buttonValue = (Button) findViewById(R.id.buttonValue);
        // Value and exchange start disabled and are enabled only by the type and value dialogs,
        // which enforce the type, then value, then exchange order.
        buttonValue.setEnabled(false);
        buttonExchange = (Button) findViewById(R.id.buttonExchange);
        buttonExchange.setEnabled(false);
        textViewRedeem = (TextView) findViewById(R.id.textViewRedeem);
        textViewPoint = (TextView) findViewById(R.id.textViewMoney);
        imageViewExchange = (ImageView) findViewById(R.id.imageViewExchange);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        // The form stays hidden until both requests in loadInfo succeed, so no dialog can read
        // pulsaItems while it is still null.
        scrollView.setVisibility(View.GONE);
        hideRedeemInfo();

        // Any empty text disables exchange. Non-empty text enables it only once a value is chosen;
        // with valueIdx still -1 the button is left as it was.
        TextWatcher mEmailTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (editTextPhone.getText().length() == 0) {
                    buttonExchange.setEnabled(false);
                }else if (editTextPhone.getText().length() > 0 && valueIdx != -1) {
                    buttonExchange.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        editTextPhone.addTextChangedListener(mEmailTextWatcher);

        loadInfo();
    }


    @Override
    public void reloadInfo() {
        // A reload repeats the whole two-request chain in loadInfo.
        loadInfo();
    }

    /******************************************************************
     * private method
     ******************************************************************/

    private void enabledControls(boolean enabled){
        editTextPhone.setEnabled(enabled);
        buttonType.setEnabled(enabled);
        buttonValue.setEnabled(enabled);
        buttonExchange.setEnabled(enabled);
    }

    private void loadInfo() {

        PanelsiteService service = getPanelsiteService();
        // The catalog request is issued only after the user request succeeds, and the outer
        // response is kept so the inner callback can read the user's mobile number.
        service.getUser(Preference.getPanelsiteApiToken(getSharedPreferences())).enqueue(new Callback<RentelixUser>() {
            @Override
            public void onFailure(Call<RentelixUser> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(PulsaPointExchangeActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<RentelixUser> call, Response<RentelixUser> response) {
                if (!response.isSuccessful()) {
                    // 失敗
                    progressBar.setVisibility(View.GONE);
                    Base error = ErrorUtils.parseRentelixError(response);
                    // The user-agreement check comes before the update check. Any other failure,
                    // including an unparsable error (null), goes to logoutOrShowError.
                    if (error != null && error.getMeta() != null && error.getMeta().isNoUserAgreemnt()) {
                        showUserAgreementDialog();
                    }else if (error != null && error.getMeta() != null && error.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    }else {
                        logoutOrShowError(error);
                    }
                }else {
                    service.getPointExchangePulsa(Preference.getPanelsiteApiToken(getSharedPreferences())).enqueue(new Callback<RentelixGetPointExchangePulsa>() {
                        @Override
                        public void onFailure(Call<RentelixGetPointExchangePulsa> call1, Throwable t) {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(PulsaPointExchangeActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onResponse(Call<RentelixGetPointExchangePulsa> call1, Response<RentelixGetPointExchangePulsa> response1) {
                            progressBar.setVisibility(View.GONE);

                            if (!response1.isSuccessful()) {
                                // 失敗
                                Base error = ErrorUtils.parseRentelixError(response1);
                                // Catalog failures check only for a required update, not for a
                                // missing user agreement.
                                if (error != null && error.getMeta() != null && error.getMeta().isUpdateRequired()) {
                                    showForcingAppUpdateDialog();
                                }else {
                                    logoutOrShowError(error);
                                }

                            }else {

                                RentelixUser user = response.body();
                                RentelixUser.Data data = user.getData();
                                // A stored mobile number locks the field. setText also fires the
                                // watcher, which leaves exchange disabled while no value is
                                // chosen.
                                if (!TextUtils.isEmpty(data.getMobileNumber())) {
                                    editTextPhone.setText(data.getMobileNumber());
                                    editTextPhone.setEnabled(false);
                                }
                                pulsaItems = response1.body().getData();
                                typeNames = response1.body().getTypeNames();

                                scrollView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps the space in the layout, so the form does not shift when
     * the cost appears.
     */
    private void hideRedeemInfo() {
        textViewRedeem.setVisibility(View.INVISIBLE);
        textViewPoint.setVisibility(View.INVISIBLE);
        imageViewExchange.setVisibility(View.INVISIBLE);
    }

    private void showRedeemInfo(String point) {
        textViewRedeem.setVisibility(View.VISIBLE);
        // Appends the unit label after the formatted points, for example "10,000" becomes "10,000
        // " followed by the label_unit_survey text.
        textViewPoint.setText(new StringBuilder(point).append(" ").append(getString(R.string.label_unit_survey)).toString());
        textViewPoint.setVisibility(View.VISIBLE);
        imageViewExchange.setVisibility(View.VISIBLE);
    }



    /******************************************************************
     * referenced method
     ******************************************************************/
    public void clickEcouponType(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Starting the pending index at the committed one means pressing OK without tapping
        // anything changes nothing. With typeIdx at -1 no item is preselected.
        typeTmpIdx = typeIdx;
        builder.setSingleChoiceItems(typeNames, typeIdx, new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int item) {
                typeTmpIdx = item;
            }
        });

        builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Runs only on a real change. For example, going from type 0 to type 1 sets
                // typeIdx to 1, clears the value back to -1, hides the cost and disables exchange
                // until a new value is picked.
                if (typeIdx != typeTmpIdx) {
                    typeIdx = typeTmpIdx;
                    // The button text comes from pulsaItems, not typeNames, which again relies on
                    // the two lists sharing one index.
                    buttonType.setText(pulsaItems.get(typeTmpIdx).getName());
                    // reset
                    valueIdx = -1;
                    valueTmpIdx = -1;
                    buttonValue.setEnabled(true);
                    buttonValue.setText(getResources().getText(R.string.label_pulsa_please_select_value));

                    hideRedeemInfo();
                    buttonExchange.setEnabled(false);
                }
            }
        });

        builder.setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) { /* do nothing*/ }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void clickValue(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // typeIdx is always set here, because the value button is enabled only after a type is
        // committed.
        valueLabels = pulsaItems.get(typeIdx).getOptionLables();
        valueTmpIdx = valueIdx;
        builder.setSingleChoiceItems(valueLabels, valueIdx, new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int item) {
                valueTmpIdx = item;
            }
        });

        builder.setPositiveButton(R.string.label_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // nothing selected yet
                if (valueTmpIdx == -1) {
                    return;
                }
                valueIdx = valueTmpIdx;
                // The label and spend points come from getOptions() at the index chosen in
                // getOptionLables(), so those two lists must share one order.
                buttonValue.setText(pulsaItems.get(typeIdx).getOptions().get(valueIdx).getLabel());
                showRedeemInfo(StringUtil.convCommaNumber(pulsaItems.get(typeIdx).getOptions().get(valueIdx).getSpendPoint()));

                // exchange可否
                if (!TextUtils.isEmpty(editTextPhone.getText())) {
                    buttonExchange.setEnabled(true);
                }
            }
        });

        builder.setNegativeButton(R.string.label_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) { /* do nothing*/ }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void clickExchange(View view) {
        // 応募
        progressBar.setVisibility(View.VISIBLE);
        // Snapshot of whether the phone was editable, so a number locked from the profile stays
        // locked when the controls are restored.
        final boolean phoneEditable = editTextPhone.isEnabled();
        // Disabling all inputs during the request blocks a second submission and any change to the
        // selection while it runs.
        enabledControls(false);

        PanelsiteService service = getPanelsiteService();

        Map<String, String> body = new HashMap<>();
        body.put("mobile", editTextPhone.getText().toString());
        body.put("type_id", pulsaItems.get(typeIdx).getTypeId());
        // The raw spend-point value is sent, not the comma-formatted text shown to the user.
        body.put("spend_point", pulsaItems.get(typeIdx).getOptions().get(valueIdx).getSpendPoint());
        service.postPointExchangePulsa(Preference.getPanelsiteApiToken(getSharedPreferences()), body).enqueue(new Callback<RentelixPostPointExchangePulsa>() {
            @Override
            public void onFailure(Call<RentelixPostPointExchangePulsa> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // enabledControls(true) also enables the value and exchange buttons, and only then
                // is the phone field put back to its snapshot state.
                enabledControls(true);
                editTextPhone.setEnabled(phoneEditable);
                Toast.makeText(PulsaPointExchangeActivity.this, getString(R.string.label_network_error_message), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(Call<RentelixPostPointExchangePulsa> call, Response<RentelixPostPointExchangePulsa> response) {
                progressBar.setVisibility(View.GONE);
                enabledControls(true);
                editTextPhone.setEnabled(phoneEditable);

                if (!response.isSuccessful()) {
                    // 失敗

                    Base error = ErrorUtils.parseRentelixError(response);
                    // A 400 response shows every server error message in a plain dialog and leaves
                    // the form filled so the user can correct it. Other failures go to
                    // logoutOrShowError.
                    if (error != null && error.getMeta() != null && error.getMeta().is400()) {
                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(PulsaPointExchangeActivity.this);
                        builder.setMessage(error.getMeta().getAllErros());
                        builder.setPositiveButton(R.string.label_ok, null);
                        builder.create().show();

                    }else {
                        logoutOrShowError(error);
                    }

                }else {

                    Intent intent = new Intent(PulsaPointExchangeActivity.this, PulsaPointExchangeCompleteActivity.class);
                    // The balance is formatted here and passed as a String, which the completion
                    // screen reads back under the same key.
                    intent.putExtra("key_available_point", StringUtil.convCommaNumber(response.body().getData().getBalancePointValue()));
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
                }
            }
        });
    }


}

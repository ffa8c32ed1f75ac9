/*
 * Lets a signed-in user trade points for a PayPal payout. onCreate builds the screen with the form
 * hidden, then loadInfo fetches the user and, only after that succeeds, the PayPal exchange
 * settings, so userData is set before paypalData. One text watcher enables the exchange button and
 * shows a money preview from calcMoney. clickExchange posts the email and point amount and, on
 * success, opens PaypalPointExchangeCompleteActivity with the remaining balance.
 */
package com.lorlezo.mobile;

import android.app.AlertDialog;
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

import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.PanelsiteService;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.RentelixGetPointExchangePaypal;
import com.lorlezo.mobile.api.res.RentelixPostPointExchangePaypal;
import com.lorlezo.mobile.api.res.RentelixUser;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;
import com.lorlezo.mobile.widget.VoucherActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaypalPointExchangeActivity extends VoucherActivity {

  public EditText editTextEmail;
  public EditText editTextPoint;
  public TextView textViewMinRedeem;
  public TextView textViewRedeem;
  public TextView textViewPoint;
  public ImageView imageViewExchange;
  public Button buttonExchange;
  public ProgressBar progressBar;
  public ScrollView scrollView;

  public RentelixUser.Data userData;
  public RentelixGetPointExchangePaypal.Data paypalData;

  /**
   * Static wrapper that the exchange callbacks use to re-enable the form through enabledControls.
   */
  public static void setControlsEnabled(PaypalPointExchangeActivity activity, boolean isEnable) {
    activity.enabledControls(isEnable);
  }

  /**
   * Static wrapper the text watcher calls to format the previewed payout amount.
   */
  public static String convertPointsToMoney(PaypalPointExchangeActivity activity, int point, float rate) {
    return activity.calcMoney(point, rate);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_paypal_point_exchange);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    toolbar.setNavigationIcon(R.drawable.ic_back);
    getSupportActionBar().setElevation(0);

    editTextEmail = (EditText) findViewById(R.id.editTextEmail);
    editTextPoint = (EditText) findViewById(R.id.editTextPoint);
    textViewMinRedeem = (TextView) findViewById(R.id.textViewMinRedeem);
    // The minimum label and the preview row stay invisible until the settings load or a valid
    // amount is typed; INVISIBLE keeps their space so the layout does not shift.
    textViewMinRedeem.setVisibility(View.INVISIBLE);
    textViewRedeem = (TextView) findViewById(R.id.textViewRedeem);
    textViewRedeem.setVisibility(View.INVISIBLE);
    textViewPoint = (TextView) findViewById(R.id.textViewMoney);
    textViewPoint.setVisibility(View.INVISIBLE);
    imageViewExchange = (ImageView) findViewById(R.id.imageViewExchange);
    imageViewExchange.setVisibility(View.INVISIBLE);
    buttonExchange = (Button) findViewById(R.id.buttonExchange);
    progressBar = (ProgressBar) findViewById(R.id.progressBar);
    scrollView = findViewById(R.id.scrollView);
    // The whole form stays hidden until both loads in loadInfo succeed, so the user cannot type
    // before paypalData exists.
    scrollView.setVisibility(View.GONE);

    // One watcher is shared by both fields, so any edit to either one re-checks the preview and
    // the button together.
    TextWatcher textWatcher = new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        boolean enabled = true;
        int email = editTextEmail.length();
        int point = 0;

        // Email is reduced to a 0/1 flag: any non-empty text counts, and its format is not checked
        // here.
        if (email > 0) {
          email = 1;
        }
        // Points count only when present and at least the server minimum; with a minimum of 500,
        // typing 499 gives 0 and 500 gives 1. The empty check comes first so parseInt never sees
        // an empty field, and it must stay first because paypalData is only read past it.
        if (editTextPoint.length() == 0 || Integer.parseInt(paypalData.getMinPointAmount()) > Integer.parseInt(editTextPoint.getText().toString())) {
          point = 0;
        } else {
          point = 1;
        }

        if (point == 1) {
          // The preview is the currency followed by calcMoney's floored amount, for example 37
          // points at rate 0.125 shows the currency then "4.62".
          textViewPoint.setText(paypalData.getCurrency() + " " + convertPointsToMoney(PaypalPointExchangeActivity.this, Integer.parseInt(editTextPoint.getText().toString()), Float.parseFloat(paypalData.getExchangeRate())));
          textViewRedeem.setVisibility(View.VISIBLE);
          textViewPoint.setVisibility(View.VISIBLE);
          imageViewExchange.setVisibility(View.VISIBLE);
        } else {
          textViewRedeem.setVisibility(View.INVISIBLE);
          textViewPoint.setVisibility(View.INVISIBLE);
          imageViewExchange.setVisibility(View.INVISIBLE);
        }

        // The button needs both a valid amount and a non-empty email.
        if (point == 0 || email == 0) {
          enabled = false;
        }

        buttonExchange.setEnabled(enabled);
      }
    };

    editTextEmail.addTextChangedListener(textWatcher);
    editTextPoint.addTextChangedListener(textWatcher);
    loadInfo();
  }

  /**
   * The email field is toggled only when the account has no stored PayPal email, so a prefilled
   * email stays locked after every re-enable; userData must already be loaded.
   */
  private void enabledControls(boolean enable) {
    if (TextUtils.isEmpty(userData.getPaypalEmail())) {
      editTextEmail.setEnabled(enable);
    }
    editTextPoint.setEnabled(enable);
    buttonExchange.setEnabled(enable);
  }

  /**
   * Multiplies the rate's decimal form by the points, then floors to two decimals, so fractions of a cent are dropped rather
   * than rounded up. For example, 37 points at rate 0.125 gives 4.625, shown as "4.62".
   */
  private String calcMoney(int point, float rate) {
    // Going through the string gives BigDecimal the float's short decimal form instead of its
    // full binary expansion.
    BigDecimal value = new BigDecimal(String.valueOf(rate)).multiply(BigDecimal.valueOf(point));
    return value.setScale(2, RoundingMode.FLOOR).toString();
  }

  /**
   * Chains two requests: the PayPal settings are requested inside the user request's success
   * callback. Both requests send the saved API token, and each failure path hides the progress
   * bar.
   */
  private void loadInfo() {
    final PanelsiteService service = getPanelsiteService();
    final Call<RentelixUser> call = service.getUser(Preference.getPanelsiteApiToken(this.getSharedPreferences()));

    call.enqueue(new Callback<RentelixUser>() {
      @Override
      public void onResponse(Call<RentelixUser> call, Response<RentelixUser> response) {
        // An error asking for an app update wins, then a missing user agreement, and anything else
        // goes to logoutOrShowError.
        if (!response.isSuccessful()) {
          PaypalPointExchangeActivity.this.progressBar.setVisibility(View.GONE);
          Base error = ErrorUtils.parseRentelixError(response);
          if (error != null && error.getMeta() != null && error.getMeta().isUpdateRequired()) {
            showForcingAppUpdateDialog();
          } else if (error != null && error.getMeta() != null && error.getMeta().isNoUserAgreemnt()) {
            showUserAgreementDialog();
          } else {
            logoutOrShowError(error);
          }
          return;
        }

        // Kept for enabledControls and for prefilling the email once the second response arrives.
        userData = response.body().getData();

        Call<RentelixGetPointExchangePaypal> getPointExchangePaypalCall = service
            .getPointExchangePaypal(Preference.getPanelsiteApiToken(PaypalPointExchangeActivity.this.getSharedPreferences()));
        getPointExchangePaypalCall.enqueue(new Callback<RentelixGetPointExchangePaypal>() {
          @Override
          public void onResponse(Call<RentelixGetPointExchangePaypal> call,
                                 Response<RentelixGetPointExchangePaypal> response) {
            // This second check handles only the forced update; other errors go to
            // logoutOrShowError.
            if (!response.isSuccessful()) {
              PaypalPointExchangeActivity.this.progressBar.setVisibility(View.GONE);
              Base error = ErrorUtils.parseRentelixError(response);
              if (error != null && error.getMeta() != null && error.getMeta().isUpdateRequired()) {
                showForcingAppUpdateDialog();
              } else {
                logoutOrShowError(error);
              }
              return;
            }

            progressBar.setVisibility(View.GONE);
            // A stored PayPal email is filled in and locked, so payouts go to that address.
            if (!TextUtils.isEmpty(userData.getPaypalEmail())) {
              editTextEmail.setText(userData.getPaypalEmail());
              editTextEmail.setEnabled(false);
            }
            String label = getResources().getString(R.string.label_minimum_needed);
            // The minimum is shown with thousands separators through StringUtil.convCommaNumber
            // inside the localized label.
            textViewMinRedeem.setText(StringUtil.format(label, StringUtil.convCommaNumber(response.body().getData().getMinPointAmount())));
            textViewMinRedeem.setVisibility(View.VISIBLE);
            // Stored for the text watcher, which reads the minimum, currency and exchange rate
            // from it.
            paypalData = response.body().getData();

            scrollView.setVisibility(View.VISIBLE);
          }

          @Override
          public void onFailure(Call<RentelixGetPointExchangePaypal> call, Throwable t) {
            // On a network failure the form stays hidden and only a toast is shown.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(PaypalPointExchangeActivity.this,
                getString(R.string.label_network_error_message),
                Toast.LENGTH_LONG).show();
          }
        });
      }

      @Override
      public void onFailure(Call<RentelixUser> call, Throwable t) {
        PaypalPointExchangeActivity.this.progressBar.setVisibility(View.GONE);
        Toast.makeText(PaypalPointExchangeActivity.this,
            getString(R.string.label_network_error_message),
            Toast.LENGTH_LONG).show();
      }
    });
  }

  /**
   * Locks the inputs and shows progress while the request is in flight, so the form cannot be sent
   * twice before a response.
   */
  public void clickExchange(View view) {
    enabledControls(false);
    progressBar.setVisibility(View.VISIBLE);

    PanelsiteService apiClient = getPanelsiteService();
    HashMap<String, String> params = new HashMap<>();
    // The raw field text is sent: "email" and "spend_point" as typed.
    params.put("email", editTextEmail.getText().toString());
    params.put("spend_point", editTextPoint.getText().toString());
    Call<RentelixPostPointExchangePaypal> call = apiClient
        .postPointExchangePaypal(Preference.getPanelsiteApiToken(PaypalPointExchangeActivity.this.getSharedPreferences()), params);
    call.enqueue(new Callback<RentelixPostPointExchangePaypal>() {
      @Override
      public void onResponse(Call<RentelixPostPointExchangePaypal> call,
                             Response<RentelixPostPointExchangePaypal> response) {
        // Progress is hidden and the controls re-enabled before the result is checked, so both the
        // success and the error paths leave the form usable.
        progressBar.setVisibility(View.GONE);
        setControlsEnabled(PaypalPointExchangeActivity.this, true);

        if (!response.isSuccessful()) {
          Base error = ErrorUtils.parseRentelixError(response);
          // A 400 response shows the server's collected error messages in a simple OK dialog
          // instead of the generic handling.
          if (error != null && error.getMeta() != null && error.getMeta().is400()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PaypalPointExchangeActivity.this);
            alertDialogBuilder.setMessage(error.getMeta().getAllErros());
            alertDialogBuilder.setPositiveButton(R.string.label_ok, null);
            alertDialogBuilder.create().show();
          } else {
            if (error != null && error.getMeta() != null && error.getMeta().isUpdateRequired()) {
              showForcingAppUpdateDialog();
            } else {
              logoutOrShowError(error);
            }
          }
          return;
        }

        // The new balance is passed already formatted with separators under "key_available_point",
        // which the completion screen shows as is.
        Intent intent = new Intent(PaypalPointExchangeActivity.this,
            PaypalPointExchangeCompleteActivity.class);
        intent.putExtra("key_available_point",
            StringUtil.convCommaNumber(response.body().getData().getBalancePointValue()));
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
      }

      @Override
      public void onFailure(Call<RentelixPostPointExchangePaypal> call, Throwable t) {
        progressBar.setVisibility(View.GONE);
        setControlsEnabled(PaypalPointExchangeActivity.this, true);
        Toast.makeText(PaypalPointExchangeActivity.this,
            getString(R.string.label_network_error_message),
            Toast.LENGTH_LONG).show();
      }
    });
  }

  /**
   * Re-runs both loads, refreshing userData and paypalData.
   */
  @Override
  public void reload() {
    loadInfo();
  }
}

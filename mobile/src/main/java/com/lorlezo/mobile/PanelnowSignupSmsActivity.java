/*
 * Runs the two-step SMS check in the signup flow. First the mobile number is posted under the
 * session id passed in the intent. The server answers with a new session id in the X-PN-API-SID
 * header and a code expiry, which drives an on-screen countdown. Then the verification code is
 * sent under that new id, and on success the next header id is passed to
 * PanelnowSignupEmailActivity. sidPostMobileNumber links the two steps and gates the proceed
 * button. The single timer is cancelled on resend, on successful verification and on destroy.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.PanelnowSignup;
import com.lorlezo.mobile.util.ContextUtil;
import com.lorlezo.mobile.util.EventTrackUtils;
import com.lorlezo.mobile.util.Preference;

import java.util.HashMap;

import okhttp3.Headers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PanelnowSignupSmsActivity extends BaseActivity {

    public static final String TAG = "PNSignupSmsActvty";
    public EditText editTextVerificationCode;
    public EditText editTextMobileNumber;
    public TextView textViewTimer;
    public Button buttonProceed;
    public Button buttonSms;
    /**
     * Holds at most one countdown; each successful number send replaces it.
     */
    public CountDownTimer timer;

    /**
     * Session id taken from the intent and used for every number send, including resends.
     */
    public String sidGetMobileNumber;
    /**
     * Null until a number send succeeds. Each later successful send overwrites it with the latest
     * header value.
     */
    public String sidPostMobileNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panelnow_signup_sms);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setElevation(0);

        Intent intent = getIntent();
        // The launching intent must carry a "key_sid" extra; without it, the toString call throws.
        sidGetMobileNumber = intent.getSerializableExtra("key_sid").toString();

        buttonProceed = (Button) findViewById(R.id.buttonProceed);
        // Both action buttons start disabled, and only their field watchers enable them.
        buttonProceed.setEnabled(false);
        buttonSms = (Button) findViewById(R.id.buttonSms);
        buttonSms.setEnabled(false);
        editTextVerificationCode = (EditText) findViewById(R.id.editTextVerificationCode);
        editTextMobileNumber = (EditText) findViewById(R.id.editTextMobileNumber);
        textViewTimer = (TextView) findViewById(R.id.textViewTimer);
        textViewTimer.setText("");
        textViewTimer.setVisibility(getWindow().getDecorView().GONE);

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The spinner is a local here; the click handlers look it up again by id rather than
        // keeping a field.
        progressBar.setVisibility(progressBar.GONE);

        TextWatcher textWatcherMobileNumber = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits to the number only affect the SMS button, and edits to the code only
                // affect the proceed button.
                changeSmsButtonState();
            }
        };
        editTextMobileNumber.addTextChangedListener(textWatcherMobileNumber);

        TextWatcher textWatcherVerificationCode = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeProceedButtonState();
            }
        };
        editTextVerificationCode.addTextChangedListener(textWatcherVerificationCode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled: it closes the screen with the reverse slide
        // animation. Any other item returns false.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.zoom_in, R.anim.go_to_right);
                return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition override must follow super.onBackPressed so it applies to the finish that
        // call triggers.
        overridePendingTransition(R.anim.zoom_in, R.anim.go_to_right);
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from writing to views, or showing the expiry dialog,
        // after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void changeProceedButtonState() {
        // The code must be non-empty, and a number must have been sent successfully so that a
        // session id exists.
        if (editTextVerificationCode.getText().length() > 0 && sidPostMobileNumber != null) {
            buttonProceed.setEnabled(true);
        } else {
            buttonProceed.setEnabled(false);
        }
    }

    private void changeSmsButtonState() {
        if (editTextMobileNumber.getText().length() > 0 && editTextMobileNumber != null) {
            buttonSms.setEnabled(true);
        } else {
            buttonSms.setEnabled(false);
        }
    }

    public void clickSendMobileNumer(View view) {
        // Cancelling before a resend keeps only one countdown updating the timer text; the next
        // success starts a fresh one.
        if(timer!=null) {
            timer.cancel();
        }

        if(Preference.isFirstTime(getSharedPreferences(), "click_sms_verification")) {
            EventTrackUtils.trackEvent(PanelnowSignupSmsActivity.this, "click_sms_verification", null);
        }

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(progressBar.VISIBLE);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile_number", editTextMobileNumber.getText().toString());

        // The first session id is used again on every resend; only a success changes
        // sidPostMobileNumber.
        Call<PanelnowSignup> call = getPanelsiteService().postSignupMobileNumber(sidGetMobileNumber, hashMap);
        call.enqueue(new Callback<PanelnowSignup>() {
            @Override
            public void onResponse(Call<PanelnowSignup> call, Response<PanelnowSignup> response) {
                // On an HTTP error the spinner is hidden and the old timer stays cancelled. If the
                // error body can't be parsed or has no meta, a network toast is shown. If an
                // update is required, the forced-update dialog is shown. Otherwise the localized
                // server errors are shown.
                if (!response.isSuccessful()) {
                    progressBar.setVisibility(progressBar.GONE);
                    Base base = ErrorUtils.parseRentelixError(response);
                    if (base == null || base.getMeta() == null) {
                        showNetworkErrorToast();
                    } else if (base.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    } else {
                        String errorMessage = ContextUtil.getInstance(PanelnowSignupSmsActivity.this).getLocalizedErrors(base.getMeta().getErrors());
                        showMessageDialog(errorMessage);
                    }
                    return;
                }
                Headers headers = response.headers();
                sidPostMobileNumber = headers.get("X-PN-API-SID");
                progressBar.setVisibility(progressBar.GONE);
                showMessageDialog(getString(R.string.label_number_sent));
                // After the first successful send, the same button is relabeled as a resend
                // action.
                buttonSms.setText(getString(R.string.label_number_resend));
                textViewTimer.setVisibility(getWindow().getDecorView().VISIBLE);

                // The remaining lifetime is worked out by the response data against the current
                // clock, so it reflects the time already used.
                long verificationCodeExpiresMillis = response.body().getData().getRemainingMillisForExpiration(System.currentTimeMillis());

                // Ticks once a second. With 125000 ms left, min = 125000 / 60000 = 2 and sec =
                // (125000 % 60000) / 1000 = 5, so the label shows "02" and "05" with the localized
                // minute and second labels.
                timer = new CountDownTimer(verificationCodeExpiresMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int min = (int)(millisUntilFinished / (1000*60));
                        int sec = (int)(millisUntilFinished % (1000*60))/1000;

                        String strMilisUntilFinished = String.format("%02d", min) + getString(R.string.label_min)
                                + " " + String.format("%02d", sec) + getString(R.string.label_sec);
                        textViewTimer.setText(strMilisUntilFinished);
                    }
                    @Override
                    public void onFinish() {
                        // At expiry the label shows zero time and a dialog says the code has
                        // expired; sidPostMobileNumber is left as it is.
                        String strTime = "0"+ getString(R.string.label_min)
                                + " "+ "0" + getString(R.string.label_sec);
                        textViewTimer.setText(strTime);
                        showMessageDialog(getString(R.string.label_number_expired));
                    }
                }.start();
            }
            @Override
            public void onFailure(Call<PanelnowSignup> call, Throwable t) {
                progressBar.setVisibility(progressBar.GONE);
                showNetworkErrorToast();
            }
        });
    }

    public void clickSendVerificationCode(View view) {
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(getWindow().getDecorView().VISIBLE);

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("verification_code", editTextVerificationCode.getText().toString());

        // Uses the session id from the last successful number send; the proceed button stays
        // disabled until one exists.
        Call<PanelnowSignup> call = getPanelsiteService().putSignupMobileNumber(sidPostMobileNumber, hashMap);
        call.enqueue(new Callback<PanelnowSignup>() {
            @Override
            public void onResponse(Call<PanelnowSignup> call, Response<PanelnowSignup> response) {
                // The spinner is hidden first so that every response, error or success, clears it.
                progressBar.setVisibility(getWindow().getDecorView().GONE);
                if (!response.isSuccessful()) {
                    Base base = ErrorUtils.parseRentelixError(response);
                    if (base == null || base.getMeta() == null) {
                        showNetworkErrorToast();
                    } else if (base.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    }
                    else if (base.getMeta().isSessionExpired()) {
                        showMessageDialog(getString(R.string.label_number_expired));
                    }
                    else {
                        String errorMessage = ContextUtil.getInstance(PanelnowSignupSmsActivity.this).getLocalizedErrors(base.getMeta().getErrors());
                        showMessageDialog(errorMessage);
                    }
                    return;
                }
                // The timer is cancelled here on success, so its expiry dialog cannot appear after
                // moving on to the email step.
                if(timer!=null) {
                    textViewTimer.setText("");
                    timer.cancel();
                }
                // Unlike the click event, this completion event is sent on every successful
                // verification, with no first-time check.
                EventTrackUtils.trackEvent(PanelnowSignupSmsActivity.this, "complete_sms_verification", null);

                Headers headers = response.headers();
                Intent intent = new Intent(PanelnowSignupSmsActivity.this, PanelnowSignupEmailActivity.class);
                // The email step receives the session id from this response's header, not
                // sidPostMobileNumber.
                intent.putExtra("key_sid", headers.get("X-PN-API-SID"));
                startActivity(intent);
                overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
            }

            @Override
            public void onFailure(Call<PanelnowSignup> call, Throwable t) {
                progressBar.setVisibility(getWindow().getDecorView().GONE);
                showNetworkErrorToast();
            }
        });
    }
}

/*
 * Runs the email-verification step of a signup flow, then creates the account and signs the user
 * in. The mobile step's session id comes in through the intent. clickSendEmail exchanges it for an
 * email session id and starts an expiry countdown. clickProceed sends the emailed code under that
 * id, keeps the session id returned for a verified email, and passes it to postSignupProfile.
 * postSignupProfile posts the login id and password, stores the access token, optionally registers
 * a push token, and opens the completion screen. Text watchers enable the buttons and show
 * server-side login id and password checks while the user types.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.PanelsiteService;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.PanelnowSignup;
import com.lorlezo.mobile.api.res.SignUpCheck;
import com.lorlezo.mobile.api.res.UserPushNotificationToken;
import com.lorlezo.mobile.util.ContextUtil;
import com.lorlezo.mobile.util.EventTrackUtils;
import com.lorlezo.mobile.util.Preference;
import com.lorlezo.mobile.util.StringUtil;
import com.lorlezo.mobile.widget.CustomEditText;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the whole signup form state in public fields. The three session ids and the isEmailAuthed
 * flag must move forward in order: mobile sid, then email sid, then verified-email sid.
 */
public class PanelnowSignupEmailActivity extends BaseActivity {

    public EditText editTextLoginId;
    public CustomEditText editTextPassword;
    public EditText editTextEmail;
    public EditText editTextVerificationCode;
    public CheckBox checkBox;
    public Button buttonEmail;
    public Button buttonProceed;
    public TextView textViewTimer;
    public TextView tvLoginIdErrorMsg;
    public TextView tvPasswordErrorMsg;
    public ProgressBar progressBar;
    public CountDownTimer timer;
    public static final String TAG = "PNSignupEmailActvty";

    /**
     * Read from the intent in onCreate. It hides the flow image and is passed on to the completion
     * screen.
     */
    public boolean skipSmsVerification;
    /**
     * Session id from the mobile number step; the email send request is made under it.
     */
    public String sidPutMobileNumber;
    /**
     * Session id from the X-PN-API-SID header of a successful email send. It stays null until
     * then, which keeps the proceed button disabled.
     */
    public String sidPostEmail;
    /**
     * Set true once the emailed code is accepted, so a later proceed skips re-verifying. A new
     * email send resets it to false.
     */
    public boolean isEmailAuthed = false;
    /**
     * Session id returned when the code is accepted; the profile request is sent under it. It is
     * cleared on each new email send.
     */
    public String emailedAuthSessionId;
    /**
     * True while the password is shown in plain text; flipped by the eye icon.
     */
    public boolean toggleShowPassword = false;

    /**
     * Static pass-throughs used by the listeners to re-evaluate button state on this activity.
     */
    public static void refreshProceedButton(PanelnowSignupEmailActivity ph) {
        ph.changeProceedButtonState();
    }

    public static void refreshEmailButton(PanelnowSignupEmailActivity ph) {
        ph.changeEmailButtonState();
    }

    /**
     * The send button needs only a non-empty email; the format is left to the server.
     */
    private void changeEmailButtonState() {
        if(editTextEmail.getText().length() > 0) {
            buttonEmail.setEnabled(true);
        }else {
            buttonEmail.setEnabled(false);
        }
    }

    /**
     * Proceed is enabled only when all four fields are non-empty, the agreement box is checked and
     * an email has been sent (sidPostEmail is set). Any one missing keeps it disabled.
     */
    private void changeProceedButtonState() {
        if (editTextLoginId.getText().length() > 0
                && editTextPassword.getText().length() > 0
                && editTextEmail.getText().length() > 0
                && editTextVerificationCode.getText().length() > 0
                && checkBox.isChecked()
                && sidPostEmail != null) {
            buttonProceed.setEnabled(true);
        } else {
            buttonProceed.setEnabled(false);
        }
    }

    /**
     * Final step, reached only after the code is verified. On success it stores login state and
     * the API token, then branches on whether a push token is stored. Every failure path hides the
     * progress bar and reports the error instead of navigating.
     */
    private void postSignupProfile(PanelsiteService panelsiteService) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("login_id", editTextLoginId.getText().toString());
        params.put("password", editTextPassword.getText().toString());
        // Owner type and registration route come from shared preferences written by earlier
        // screens.
        params.put("owner_type", Preference.getOwnerType(getSharedPreferences()));
        params.put("registration_route", Preference.getRoute(getSharedPreferences()));
        // Sent under the verified-email session id, not the email send id.
        Call<PanelnowSignup> callSignupProfile = panelsiteService.postSignupProfile(emailedAuthSessionId, params);
        callSignupProfile.enqueue(new Callback<PanelnowSignup>() {
            @Override
            public void onResponse(@NonNull Call<PanelnowSignup> call, @NonNull Response<PanelnowSignup> response) {
                if (response.isSuccessful()) {
                    // The countdown is stopped here, so its onFinish cannot show an expiry dialog
                    // after signup has succeeded.
                    if(null != timer) {
                        textViewTimer.setText("");
                        timer.cancel();
                    }
                    // Email アドレス認証の完了をトラッキング
                    EventTrackUtils.trackEvent(PanelnowSignupEmailActivity.this, "compllete_email_verification", null);
                    Preference.setLogin(getSharedPreferences());
                    Calendar calendar = Calendar.getInstance();
                    // The token is stored together with the current time in milliseconds.
                    Preference.setPanelsiteApiToken(getSharedPreferences(), response.body().getData().getAccessToken(), calendar.getTimeInMillis());

                    String gcmToken = Preference.getGcmToken(getSharedPreferences());
                    // With no stored push token, the app goes straight to the completion screen.
                    // Otherwise the token is first registered with the new API token, and the app
                    // moves on only if that call succeeds.
                    if(StringUtil.isEmpty(gcmToken)) {
                        progressBar.setVisibility(View.GONE);
                        Intent intent = new Intent(PanelnowSignupEmailActivity.this, PanelnowSignupCompleteActivity.class);
                        intent.putExtra("skip_sms_verification", skipSmsVerification);
                        intent.putExtra("loginId", editTextLoginId.getText().toString());
                        startActivity(intent);
                    } else {
                        HashMap<String, Object> params= new HashMap<>();
                        params.put("token", gcmToken);
                        params.put("token_type", "FCM");
                        // Reads back the token saved a few lines above, so the push registration
                        // is authorised as the new user.
                        String apiToken = Preference.getPanelsiteApiToken(getSharedPreferences());
                        getPanelsiteService().postUserPushNotificationToken(apiToken, params).enqueue(new Callback<UserPushNotificationToken>() {
                            @Override
                            public void onResponse(@NonNull Call<UserPushNotificationToken> call, @NonNull Response<UserPushNotificationToken> response) {
                                progressBar.setVisibility(View.GONE);
                                if(response.isSuccessful()) {
                                    Intent intent = new Intent(PanelnowSignupEmailActivity.this, PanelnowSignupCompleteActivity.class);
                                    // Clears the existing task so the completion screen starts a
                                    // fresh back stack.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    intent.putExtra("skip_sms_verification", skipSmsVerification);
                                    intent.putExtra("loginId", editTextLoginId.getText().toString());
                                    startActivity(intent);
                                } else {
                                    // Same error ladder as elsewhere: an unparsable error body
                                    // means a network toast, a required update forces the update
                                    // dialog, and anything else shows a generic message.
                                    Base errorMessage = ErrorUtils.parseRentelixError(response);
                                    if(errorMessage == null || errorMessage.getMeta() == null) {
                                        showNetworkErrorToast();
                                    } else if(errorMessage.getMeta().isUpdateRequired()) {
                                        showForcingAppUpdateDialog();
                                    }else {
                                        Toast.makeText(PanelnowSignupEmailActivity.this, getString(R.string.label_error_message), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                            @Override
                            public void onFailure(@NonNull Call<UserPushNotificationToken> call, @NonNull Throwable t) {
                                progressBar.setVisibility(View.GONE);
                                showNetworkErrorToast();
                            }
                        });
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    // No meta means a network toast, an update flag forces the update dialog, and
                    // otherwise the server's errors are shown localised in a dialog.
                    Base errorMessage = ErrorUtils.parseRentelixError(response);
                    if(errorMessage == null || errorMessage.getMeta() == null) {
                        showNetworkErrorToast();
                    } else if(errorMessage.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    }
                    else {
                        String mess = ContextUtil.getInstance(PanelnowSignupEmailActivity.this).getLocalizedErrors(errorMessage.getMeta().getErrors());
                        showMessageDialog(mess);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PanelnowSignup> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                showNetworkErrorToast();
            }
        });
    }

    /**
     * Shows progress, then either verifies the code first or goes straight to the profile when the
     * code was already accepted. The progress bar is hidden on every failure path, and on success
     * by postSignupProfile.
     */
    public void clickProceed(@SuppressWarnings("unused") View view) {
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, Object> params = new HashMap<>();
        // Only the verification branch below uses these parameters.
        params.put("verification_code", editTextVerificationCode.getText().toString());

        final PanelsiteService panelsiteService = getPanelsiteService();
        // Lets the user retry after a profile error, such as a taken login id, without sending the
        // code again.
        if (isEmailAuthed) {
            postSignupProfile(panelsiteService);
        } else {
            // Sends the code under the email send session id.
            Call<PanelnowSignup> callPutMobileNumber = panelsiteService.putSignupEmail(sidPostEmail, params);
            callPutMobileNumber.enqueue(new Callback<PanelnowSignup>() {
                @Override
                public void onResponse(@NonNull Call<PanelnowSignup> call, @NonNull Response<PanelnowSignup> response) {
                    if (response.isSuccessful()) {
                        // The flag and id are stored before the profile call, so a failure there
                        // is retried via the branch above.
                        isEmailAuthed = true;
                        // This header is the session id the profile request must use.
                        emailedAuthSessionId = response.headers().get("X-PN-API-SID");
                        resumeSignupProfile(PanelnowSignupEmailActivity.this, panelsiteService);
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Base errorMessage = ErrorUtils.parseRentelixError(response);
                        if(errorMessage == null || errorMessage.getMeta() == null) {
                            showNetworkErrorToast();
                        } else if(errorMessage.getMeta().isUpdateRequired()) {
                            showForcingAppUpdateDialog();
                        }else if(errorMessage.getMeta().isSessionExpired()) {
                            showMessageDialog(getString(R.string.label_number_expired));
                        } else {
                            String mess = ContextUtil.getInstance(PanelnowSignupEmailActivity.this).getLocalizedErrors(errorMessage.getMeta().getErrors());
                            showMessageDialog(mess);
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<PanelnowSignup> call, @NonNull Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    showNetworkErrorToast();
                }
            });
        }
    }

    /**
     * Static entry to postSignupProfile used from the verification callback.
     */
    public static void resumeSignupProfile(PanelnowSignupEmailActivity ph, PanelsiteService panelsiteService) {
        ph.postSignupProfile(panelsiteService);
    }

    /**
     * Sends, or resends, the verification email and restarts the countdown from the server's
     * expiry.
     */
    public void clickSendEmail(@SuppressWarnings("unused") View view) {
        // Stops the previous countdown so two timers never write to the same label.
        if(null != timer) {
            timer.cancel();
        }

        // Tracks the event only the first time this button is ever clicked.
        if (Preference.isFirstTime(getSharedPreferences(), "click_email_verification")) {
            // Clicked Email アドレス認証メールを認証するトラッキング
            EventTrackUtils.trackEvent(this, "click_email_verification", null);
        }
        
        progressBar.setVisibility(View.VISIBLE);

        HashMap<String, Object> params = new HashMap<>();
        params.put("email", editTextEmail.getText().toString());
        // Sent under the mobile step's session id, so a resend always starts from that id.
        Call<PanelnowSignup> callPostEmail = getPanelsiteService().postSignupEmail(sidPutMobileNumber, params);
        callPostEmail.enqueue(new Callback<PanelnowSignup>() {
            @Override
            public void onResponse(@NonNull Call<PanelnowSignup> call, @NonNull Response<PanelnowSignup> response) {

                if(response.isSuccessful()) {
                    // Overwrites any earlier email session id, so only the latest email's code can
                    // be verified.
                    sidPostEmail = response.headers().get("X-PN-API-SID");
                    progressBar.setVisibility(View.GONE);
                    showMessageDialog(getString(R.string.label_confirm_email_number));
                    // A new email invalidates any earlier verification, so the next proceed must
                    // verify the code again.
                    isEmailAuthed = false;
                    emailedAuthSessionId = null;
                    buttonEmail.setText(getString(R.string.label_number_resend));

                    textViewTimer.setVisibility(View.VISIBLE);

                    // Remaining lifetime computed from the response body against the current
                    // clock.
                    long remainingMillis_sid_postEmail =
                            response.body().getData().getRemainingMillisForExpiration(System.currentTimeMillis());

                    // Ticks every second for the remaining time.
                    timer = new CountDownTimer(remainingMillis_sid_postEmail, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Splits the remaining ms into minutes and seconds; for example,
                            // 125000 ms gives minute 2 and second 5, shown as "02" then the minute
                            // label, and "05" then the second label.
                            int minute = (int)(millisUntilFinished / 60000);
                            int second = (int)(millisUntilFinished % 60000 / 1000);
                            String time = String.format("%02d", minute) + getString(R.string.label_min) + " " + String.format("%02d", second) + getString(R.string.label_sec);
                            textViewTimer.setText(time);
                        }

                        @Override
                        public void onFinish() {
                            // Writes zeros explicitly, because the last tick may have shown a
                            // non-zero second.
                            String time = "0" + getString(R.string.label_min)+ " " + "0" + getString(R.string.label_sec);
                            textViewTimer.setText(time);
                            showMessageDialog(getString(R.string.label_number_expired));
                        }
                    }.start();
                } else {
                    progressBar.setVisibility(View.GONE);
                    Base errorMessage = ErrorUtils.parseRentelixError(response);
                    if(errorMessage == null || errorMessage.getMeta() == null) {
                        showNetworkErrorToast();
                    } else if(errorMessage.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    }else {
                        String mess = ContextUtil.getInstance(PanelnowSignupEmailActivity.this).getLocalizedErrors(errorMessage.getMeta().getErrors());
                        showMessageDialog(mess);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<PanelnowSignup> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                showNetworkErrorToast();
            }
        });
    }

    /**
     * Opens the privacy policy in the in-app web view with a slide-in transition.
     */
    public void clickPrivacyPolicy(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("key_url", StringUtil.getPanelsiteUrl(this, R.string.path_privacy_policy));
        intent.putExtra("key_title", this.getResources().getString(R.string.label_privacy_policy));
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
    }

    /**
     * Same as the privacy policy, but for the terms of use page.
     */
    public void clickTermOfUse(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("key_url", StringUtil.getPanelsiteUrl(this, R.string.path_term_of_use));
        intent.putExtra("key_title", getResources().getString(R.string.label_terms_of_use));
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reverse transition matching the slide-in used when this screen and the web pages open.
        overridePendingTransition(R.anim.zoom_in, R.anim.go_to_right);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_panelnow_signup_email);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        getSupportActionBar().setElevation(0);

        editTextLoginId = findViewById(R.id.editTextLoginId);
        editTextPassword = findViewById(R.id.editTextPassword);
        editTextEmail = findViewById(R.id.editTextEmail);
        editTextVerificationCode = findViewById(R.id.editTextVerificationCode);
        checkBox = findViewById(R.id.checkBoxAgreement);
        buttonEmail = findViewById(R.id.buttonEmail);
        // Disabled until the email field has text.
        buttonEmail.setEnabled(false);
        buttonProceed = findViewById(R.id.buttonProceed);
        textViewTimer = findViewById(R.id.textViewTimer);
        tvLoginIdErrorMsg = findViewById(R.id.tv_login_id_error_msg);
        tvPasswordErrorMsg = findViewById(R.id.tv_password_error_msg);
        textViewTimer.setText("");
        textViewTimer.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progressBar);

        // Starts the password masked; the eye icon listener below switches it.
        editTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Expects a key_sid extra from the previous step; its string form becomes the mobile
        // session id.
        sidPutMobileNumber = getIntent().getSerializableExtra("key_sid").toString();
        skipSmsVerification = getIntent().getBooleanExtra("skip_sms_verification", false);

        if(skipSmsVerification) {
            findViewById(R.id.imageViewFlow).setVisibility(View.GONE);
        }

        // 認証情報送信ボタン非活性化
        buttonProceed.setEnabled(false);
        // Shared by the email and verification code fields; it only re-evaluates both buttons.
        TextWatcher textWatcherEmail = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshProceedButton(PanelnowSignupEmailActivity.this);
                refreshEmailButton(PanelnowSignupEmailActivity.this);
            }
        };
        TextWatcher textWatcherLoginId = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every change posts a new check and never cancels earlier ones. Only a response
                // for the text still in the field sets the message and tint.
                String loginId = editTextLoginId.getText().toString();
                PanelsiteService panelsiteService = getPanelsiteService();
                // Asks the server to validate the login id as typed.
                Call<SignUpCheck> checkCall = panelsiteService.postCheckLoginId(loginId);
                checkCall.enqueue(new Callback<SignUpCheck>() {
                    @Override
                    public void onResponse(@NonNull Call<SignUpCheck> call, @NonNull Response<SignUpCheck> response) {
                        if (!response.isSuccessful()) {
                            return;
                        }
                        if (!loginId.equals(editTextLoginId.getText().toString())) {
                            return;
                        }
                        String errorMessage = "";
                        // The message of the first failed check is shown. If all checks pass, the
                        // empty string clears both the label and the red tint.
                        List<SignUpCheck.Check> loginIdCheck = response.body().getData().getLoginId();
                        for (SignUpCheck.Check loginId : loginIdCheck) {
                            if (!loginId.getStatus()) {
                                errorMessage = loginId.getMessage();
                                break;
                            }
                        }
                        if (!"".equals(errorMessage)){
                            // mutate() keeps the red filter on this field's background and not on
                            // a drawable shared with other views.
                            editTextLoginId.getBackground().mutate().setColorFilter(getResources().getColor(R.color.colorThinRed), PorterDuff.Mode.SRC_ATOP);
                        }else {
                            editTextLoginId.getBackground().mutate().clearColorFilter();
                        }
                        tvLoginIdErrorMsg.setText(errorMessage);
                    }

                    @Override
                    public void onFailure(@NonNull Call<SignUpCheck> call, @NonNull Throwable t) {
                    }
                });
            }
            @Override
            public void afterTextChanged(Editable editable) {
                refreshProceedButton(PanelnowSignupEmailActivity.this);
                refreshEmailButton(PanelnowSignupEmailActivity.this);
            }

        };
        TextWatcher textWatcherPassword = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The password check sends the current login id too, but it is not re-run when
                // only the login id changes.
                String loginId = editTextLoginId.getText().toString();
                String password = editTextPassword.getText().toString();
                PanelsiteService panelsiteService = getPanelsiteService();
                Call<SignUpCheck> checkCall = panelsiteService.postCheckPassword(loginId, password);
                checkCall.enqueue(new Callback<SignUpCheck>() {
                    @Override
                    public void onResponse(@NonNull Call<SignUpCheck> call, @NonNull Response<SignUpCheck> response) {
                        if (!response.isSuccessful()) {
                            return;
                        }
                        // A response for a password the user has since edited is dropped, so
                        // out-of-order replies cannot show a stale result.
                        if (!password.equals(editTextPassword.getText().toString())) {
                            return;
                        }

                        String errorMessage = "";
                        // Like the login id, the first failed password rule gives the message.
                        List<SignUpCheck.Check> loginIdCheck = response.body().getData().getPassword();
                        for (SignUpCheck.Check password : loginIdCheck) {
                            if (!password.getStatus()) {
                                errorMessage = password.getMessage();
                                break;
                            }
                        }

                        if (!"".equals(errorMessage)) {
                            editTextPassword.getBackground().mutate().setColorFilter(getResources().getColor(R.color.colorThinRed), PorterDuff.Mode.SRC_ATOP);
                        }else {
                            editTextPassword.getBackground().mutate().clearColorFilter();
                        }
                        tvPasswordErrorMsg.setText(errorMessage);
                    }
                    @Override
                    public void onFailure(@NonNull Call<SignUpCheck> call, @NonNull Throwable t) {
                    }
                });
            }
            @Override
            public void afterTextChanged(Editable editable) {
                refreshProceedButton(PanelnowSignupEmailActivity.this);
                refreshEmailButton(PanelnowSignupEmailActivity.this);
            }
        };
        CustomEditText.onDrawableRightListener drawableRightListener = new CustomEditText.onDrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                // Each tap on the right-hand icon flips between shown and masked.
                toggleShowPassword = !toggleShowPassword;

                // 左の鍵アイコン
                Drawable keyDrawable = getResources().getDrawable(R.drawable.ic_password);

                Drawable eyeDrawable;
                if (toggleShowPassword) {
                    // パスワードを表示
                    editTextPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // 右の閉じた目のアイコン
                    eyeDrawable = getResources().getDrawable(R.drawable.ic_password_hide);
                } else {
                    // パスワードを隠す
                    editTextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // 右の開いた目のアイコン
                    eyeDrawable = getResources().getDrawable(R.drawable.ic_password_show);
                }

                // ドロワブルの更新
                editTextPassword.setCompoundDrawablesWithIntrinsicBounds(
                        keyDrawable,
                        null,
                        eyeDrawable,
                        null
                );
            }
        };

        editTextLoginId.addTextChangedListener(textWatcherLoginId);
        editTextPassword.addTextChangedListener(textWatcherPassword);
        editTextPassword.setDrawableRightListener(drawableRightListener);
        editTextEmail.addTextChangedListener(textWatcherEmail);
        // The verification code field reuses the email watcher, since it only needs the button
        // refresh.
        editTextVerificationCode.addTextChangedListener(textWatcherEmail);
        // Checking or unchecking the agreement only affects the proceed button.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                refreshProceedButton(PanelnowSignupEmailActivity.this);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so its callbacks do not update views or open dialogs after the
        // activity is destroyed.
        if(null != timer) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow acts like back, with the same exit transition.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.zoom_in, R.anim.go_to_right);
            return true;
        }
        // Other menu items are not handled here.
        return false;
    }
}

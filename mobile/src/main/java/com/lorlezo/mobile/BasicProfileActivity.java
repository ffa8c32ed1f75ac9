/*
 * Collects a name, a sex and a birth date for a basic profile and sends them to the server. The
 * Complete button is enabled only when the name is not empty, a birth date has been picked in
 * DatePickerFragment (which reports back through onDateSet), and one of the sex radio buttons is
 * checked. Every name edit, radio click and date choice re-runs that check. On completion the
 * three fields are sent with putUser; success logs an event chosen by the signup type and opens
 * MainActivity in a fresh task, while errors show a toast, an update dialog or a localized
 * message.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.PanelsiteService;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.RentelixUser;
import com.lorlezo.mobile.fragment.DatePickerFragment;
import com.lorlezo.mobile.util.ContextUtil;
import com.lorlezo.mobile.util.EventTrackUtils;
import com.lorlezo.mobile.util.Preference;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BasicProfileActivity extends BaseActivity
        implements DatePickerFragment.OnFragmentInteractionListener {

    // 기본 생년월일 선택 시작위치는 31년을 기준으로 한다.
    public static int DEFAULT_BIRTHDAY_YEAR_FROM = -31;
    // 최대 생년월일은 14년 전을 기준으로 한다.
    public static int MAX_BIRTHDAY_YEAR_FROM = -14;

    public RadioButton radioButtonMale;
    public RadioButton radioButtonFemale;
    public Button buttonDatePicker;
    public Button buttonComplete;
    public ProgressBar progressBar;
    public EditText editTextName;

    /**
     * A value of -1 means no date has been picked yet. month is zero-based as delivered by the
     * picker, so onDateSet adds 1 only when it builds the string.
     */
    public int year = -1;
    public int month = -1;
    public int day = -1;
    /**
     * Stays null until onDateSet runs, and setCompleteButtonState tests that null to decide
     * whether a birth date exists.
     */
    public String dateOfBith;

    private Calendar getDefaultDate() {
        // 기본 생년월일피커에 표시할 값을 계산(현재기준 -31년)
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, DEFAULT_BIRTHDAY_YEAR_FROM);

        return calendar;
    }

    private Calendar getMaxDate() {
        // 최대 생년월일 선택(현재기준 -14년)
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, MAX_BIRTHDAY_YEAR_FROM);

        return calendar;
    }

    /**
     * All three conditions must hold; for example, a typed name and a checked radio button still
     * leave the button disabled while no date has been picked.
     */
    private void setCompleteButtonState() {
        buttonComplete.setEnabled(editTextName.length() > 0 && dateOfBith != null
                && (radioButtonMale.isChecked() || radioButtonFemale.isChecked()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        radioButtonMale = findViewById(R.id.radioButtonMale);
        radioButtonFemale = findViewById(R.id.radioButtonFemale);
        buttonDatePicker = findViewById(R.id.buttonDatePicker);
        buttonComplete = findViewById(R.id.buttonComplete);
        // Starts disabled because no field has been filled when the screen opens.
        buttonComplete.setEnabled(false);
        progressBar = findViewById(R.id.progressBar);
        editTextName = findViewById(R.id.editTextName);
        TextWatcher paymentInputTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions that empty the field, so clearing the
                // name disables the button again.
                refreshCompleteButtonState(BasicProfileActivity.this);
            }
        };
        editTextName.addTextChangedListener(paymentInputTextWatcher);
    }

    public void clickDatePickerButton(View view) {
        DatePickerFragment datePickerDialog = new DatePickerFragment();
        // year is positive only after onDateSet, so reopening the picker starts at the last chosen
        // date. The other calendar fields keep the current time, and only year, month and day are
        // overwritten.
        if(year > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            // The maximum selectable date is set in both branches, so a reopened picker is still
            // capped at 14 years before now.
            datePickerDialog.setDayMax(getMaxDate());
            datePickerDialog.setDayDefault(calendar);
        } else {
            datePickerDialog.setDayMax(getMaxDate());
            datePickerDialog.setDayDefault(getDefaultDate());
        }

        datePickerDialog.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Re-evaluates the button after a radio selection changes, since radio clicks fire no text
     * event.
     */
    public void clickRadio(View view) {
        setCompleteButtonState();
    }

    public void clickComplete(View view) {
        progressBar.setVisibility(View.VISIBLE);
        PanelsiteService service = getPanelsiteService();
        HashMap<String, String> body = new HashMap<>();
        // Any state other than male checked sends "FEMALE"; the enable rule ensures that one of
        // the two is checked before this runs.
        body.put("sex", radioButtonMale.isChecked() ? "MALE" : "FEMALE");
        body.put("birthday", dateOfBith);
        body.put("name", editTextName.getText().toString());
        service.putUser(Preference.getPanelsiteApiToken(getSharedPreferences()), body).enqueue(new Callback<RentelixUser>() {
            @Override
            public void onResponse(Call<RentelixUser> call, Response<RentelixUser> res) {
                // The spinner is hidden before the success check, so both outcomes stop it.
                progressBar.setVisibility(View.GONE);
                if(!res.isSuccessful()) {
                    Base base = ErrorUtils.parseRentelixError(res);
                    // A missing or unparsable error body is treated as a network problem, and an
                    // update requirement takes priority over the error list.
                    if(base == null || base.getMeta() == null) {
                        showNetworkErrorToast();
                    } else if(base.getMeta().isUpdateRequired()) {
                        showForcingAppUpdateDialog();
                    } else {
                        ContextUtil contextUtil = ContextUtil.getInstance(BasicProfileActivity.this);
                        String errorString = contextUtil.getLocalizedErrors(base.getMeta().getErrors());
                        showMessageDialog(errorString);
                    }

                    // Returning keeps the user on this screen with the inputs intact, so they can
                    // correct them and submit again.
                    return;
                }

                Serializable signupType = getIntent().getSerializableExtra("key_signup_type");
                // equals is called on the extra with a String argument, so only a String extra
                // with exactly that value selects the Facebook event name.
                String eventName = (signupType != null && signupType.equals("signup_type_facebook")) ? "complete_facebook_basic_profile" : "complete_basic_profile";
                EventTrackUtils.trackEvent(BasicProfileActivity.this, eventName, null);
                // 성공적으로 설정완료된 경우에는 메인화면으로 이동한다.
                Intent intent = new Intent(BasicProfileActivity.this, MainActivity.class);
                // Clearing the task removes this screen and its predecessors, so Back from
                // MainActivity cannot return to the profile form.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onFailure(Call<RentelixUser> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                showNetworkErrorToast();
            }
        });
    }

    /**
     * A static entry point so the anonymous TextWatcher can reach the private state check through
     * the activity instance.
     */
    public static void refreshCompleteButtonState(BasicProfileActivity activity) {
        activity.setCompleteButtonState();
    }

    @Override
    public void onDateSet(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;

        // 사용자가 최종 선택한 생년월일 설정
        dateOfBith = String.format("%1$04d-%2$02d-%3$02d", year, month + 1, dayOfMonth);
        // Showing the string as the hint makes the chosen date visible on the picker button
        // itself.
        buttonDatePicker.setHint(dateOfBith);
        setCompleteButtonState();
    }

    @Override
    public void onDatePickerFragmentInteraction(Uri uri) {

    }
}

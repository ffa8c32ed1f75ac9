/*
 * Reads the username and inquiry e-mail from its extras and starts loading the FAQ questions as it
 * opens, keeping the result in a field. The FAQ and inquiry buttons share open, which forwards the
 * e-mail and the questions to the chosen screen and does nothing while the questions are still
 * null. API errors follow the meta branches: agreement dialog, forced update dialog, otherwise
 * logoutOrShowError. A transport failure shows the network toast and leaves the questions null.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.api.ErrorUtils;
import com.lorlezo.mobile.api.res.Base;
import com.lorlezo.mobile.api.res.Questions;
import com.lorlezo.mobile.util.Preference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Support page of the settings (extras username, inquiry_email): the FAQ, and the inquiry form.
 * The FAQ is loaded here and handed to both.
 */
public class SupportActivity extends BaseActivity {

    /**
     * Null until loadQuestions succeeds; open checks it to decide whether either button does
     * anything.
     */
    public Questions questions;
    /**
     * The inquiry_email extra, passed on as it is; it is null if the extra was not supplied.
     */
    public String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.label_support);

        email = getIntent().getStringExtra("inquiry_email");
        ((TextView) findViewById(R.id.textViewUsername)).setText(getIntent().getStringExtra("username"));
        loadQuestions();
    }

    private void loadQuestions() {
        getPanelsiteService().getQuestions(Preference.getPanelsiteApiToken(getSharedPreferences())).enqueue(new Callback<Questions>() {
            @Override
            public void onResponse(Call<Questions> call, Response<Questions> response) {
                if (response.isSuccessful()) {
                    // From here on, both the FAQ and inquiry buttons work.
                    questions = response.body();
                    return;
                }
                // base is null when the error body cannot be parsed, so each condition checks it
                // and its meta; that case ends in logoutOrShowError.
                Base base = ErrorUtils.parseRentelixError(response);
                if (base != null && base.getMeta() != null && base.getMeta().isNoUserAgreemnt()) {
                    showUserAgreementDialog();
                } else if (base != null && base.getMeta() != null && base.getMeta().isUpdateRequired()) {
                    showForcingAppUpdateDialog();
                } else {
                    logoutOrShowError(base);
                }
            }

            @Override
            public void onFailure(Call<Questions> call, Throwable t) {
                // Nothing in this class loads the questions again, so after this both buttons stay
                // inert until the screen is opened anew.
                showNetworkErrorToast();
            }
        });
    }

    public void clickFaq(View view) {
        open(FaqActivity.class);
    }

    public void clickInquiry(View view) {
        open(InquiryActivity.class);
    }

    /**
     * Both screens need the FAQ; until it has loaded, a click does nothing.
     */
    private void open(Class<?> screen) {
        if (questions == null) {
            return;
        }
        Intent intent = new Intent(this, screen);
        intent.putExtra("inquiry_email", email);
        // The whole Questions object goes to either screen under inquiry_datas, so neither screen
        // has to fetch it again.
        intent.putExtra("inquiry_datas", questions);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

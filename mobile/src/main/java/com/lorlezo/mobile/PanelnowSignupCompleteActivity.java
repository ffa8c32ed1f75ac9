/*
 * Shows the new account's login id and, when the loginId extra is present, creates shared
 * preferences for that account. clickProceed then opens BasicProfileActivity marked as an e-mail
 * sign-up.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.util.Preference;

/**
 * Shown once the e-mail sign-up made the account (extras loginId, skip_sms_verification); the
 * next step is the basic profile.
 */
public class PanelnowSignupCompleteActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panelnow_signup_complete);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        String loginId = getIntent().getStringExtra("loginId");
        ((TextView) findViewById(R.id.textViewLoginId)).setText(loginId);
        // A missing loginId leaves the label empty and skips creating account preferences, since
        // those are keyed by the id.
        if (loginId != null) {
            Preference.createAccountSharedPreferences(this, loginId);
        }
    }

    public void clickProceed(View view) {
        Intent intent = new Intent(this, BasicProfileActivity.class);
        // signup_type_email tells BasicProfileActivity which sign-up path led to it.
        intent.putExtra("key_signup_type", "signup_type_email");
        startActivity(intent);
        overridePendingTransition(R.anim.enter_from_right, R.anim.zoom_out);
    }
}

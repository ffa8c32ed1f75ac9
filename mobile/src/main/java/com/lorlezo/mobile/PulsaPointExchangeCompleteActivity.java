/*
 * Shows the confirmation after a pulsa point exchange, with the balance text passed under the key
 * "key_available_point".
 */
package com.lorlezo.mobile;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.base.BaseCompleteActivity;

public class PulsaPointExchangeCompleteActivity extends BaseCompleteActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pulsa_point_exchange_complete);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView textView = (TextView) findViewById(R.id.textViewAvailablePoint);
        // The extra is a String put by the exchange screen. If it is missing, toString() on null
        // throws.
        textView.setText(getIntent().getSerializableExtra("key_available_point").toString());
    }
}

/*
 * Shows the confirmation screen after a PayPal point exchange, displaying the remaining point
 * balance that the exchange screen passes under "key_available_point".
 */
package com.lorlezo.mobile;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.base.BaseCompleteActivity;

public class PaypalPointExchangeCompleteActivity extends BaseCompleteActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_paypal_point_exchange_complete);
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    TextView textViewAvailablePoint = (TextView) findViewById(R.id.textViewAvailablePoint);
    // The exchange screen stores a String here, so toString gives back the text exactly as it was
    // formatted there.
    textViewAvailablePoint.setText(getIntent().getSerializableExtra("key_available_point").toString());
  }
}

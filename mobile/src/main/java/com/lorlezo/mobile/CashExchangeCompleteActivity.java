/*
 * Closing screen of the cash exchange. onCreate puts up a gray toolbar with no up navigation, and
 * clickComplete leads back to MainActivity.
 */
package com.lorlezo.mobile;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.lorlezo.mobile.base.BaseCompleteActivity;

/**
 * Final step of the cash exchange. It has no up button, so the only way out is clickComplete.
 */
public class CashExchangeCompleteActivity extends BaseCompleteActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cash_exchange_complete);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // This must follow setSupportActionBar, because getSupportActionBar refers to the toolbar
        // only once it has been attached.
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorSecondaryGray)));
    }

    public void clickComplete(View v) {
        Intent intent = new Intent(CashExchangeCompleteActivity.this, MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, the screens above
        // it, this one included, are removed instead of another MainActivity being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}

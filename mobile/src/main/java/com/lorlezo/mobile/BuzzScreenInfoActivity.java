/*
 * Info screen for the lock-screen feature. onCreate builds a toolbar with an up button and takes
 * its title from the key_title extra. clickActivate hands the request to MigrationHost, and the up
 * button closes the screen.
 */
package com.lorlezo.mobile;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.zenvitec.buzzscreen.migration.MigrationHost;

/**
 * What the lock-screen app offers (extra key_title); the button turns it on, or opens its store
 * page when it isn't installed.
 */
public class BuzzScreenInfoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buzz_screen_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getStringExtra returns null when key_title is absent, so the title then comes from a
        // null value.
        getSupportActionBar().setTitle(getIntent().getStringExtra("key_title"));
    }

    public void clickActivate(View view) {
        // This screen keeps no state about the activation; whatever happens next is decided inside
        // MigrationHost.
        MigrationHost.requestActivationWithLaunch();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up button enabled in onCreate; every other item is left to the
        // base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

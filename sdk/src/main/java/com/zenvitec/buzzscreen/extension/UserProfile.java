package com.zenvitec.buzzscreen.extension;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The user profile under BuzzScreenHost's name: the same profile as MigrationHost's, kept in the
 * same preferences.
 */
public class UserProfile extends com.zenvitec.buzzscreen.migration.UserProfile {
    public UserProfile(@NonNull Context context) {
        super(context);
    }
}

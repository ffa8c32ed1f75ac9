/*
 * Persists targeting fields for one user in the private BuzzScreen SharedPreferences file, with
 * one key per field. toBundle copies them under the same key names for sending to the lock screen
 * app. Getters read the stored value on every call and return an empty string or 0 when a field is
 * unset.
 */
package com.zenvitec.buzzscreen.migration;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class UserProfile {
    /**
     * These are the gender values the profile offers; setGender stores whatever string it receives
     * without checking it.
     */
    public static final String Male = "M";
    public static final String Female = "F";

    public SharedPreferences preferences;

    public UserProfile(@NonNull Context context) {
        preferences = context.getSharedPreferences("BuzzScreen", Context.MODE_PRIVATE);
    }

    public void clearAll() {
        // Resetting the id to an empty string makes MigrationHost treat the profile as having no
        // user, so activation requests throw and a sync request turns into a deactivation request.
        setUserId("");
        setBirthYear(0);
        setGender("");
        setRegion("");
        setCustomTarget1("");
        setCustomTarget2("");
        setCustomTarget3("");
    }

    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        // The Bundle keys match the preference keys, so the receiver sees the same field names.
        bundle.putString("user_id", getUserId());
        bundle.putString("user_gender", getGender());
        bundle.putString("user_region", getRegion());
        bundle.putInt("user_birth_year", getBirthYear());
        bundle.putString("user_custom_target_1", getCustomTarget1());
        bundle.putString("user_custom_target_2", getCustomTarget2());
        bundle.putString("user_custom_target_3", getCustomTarget3());
        return bundle;
    }

    public String getGender() {
        return preferences.getString("user_gender", "");
    }

    public void setGender(String gender) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // an immediate getter call already sees the new value.
        preferences.edit().putString("user_gender", gender).apply();
    }

    public int getBirthYear() {
        return preferences.getInt("user_birth_year", 0);
    }

    public void setBirthYear(int birthYear) {
        preferences.edit().putInt("user_birth_year", birthYear).apply();
    }

    public String getUserId() {
        return preferences.getString("user_id", "");
    }

    public void setUserId(String userId) {
        preferences.edit().putString("user_id", userId).apply();
    }

    public String getRegion() {
        return preferences.getString("user_region", "");
    }

    public void setRegion(String region) {
        preferences.edit().putString("user_region", region).apply();
    }

    public String getCustomTarget1() {
        return preferences.getString("user_custom_target_1", "");
    }

    public void setCustomTarget1(String customTarget1) {
        preferences.edit().putString("user_custom_target_1", customTarget1).apply();
    }

    public String getCustomTarget2() {
        return preferences.getString("user_custom_target_2", "");
    }

    public void setCustomTarget2(String customTarget2) {
        preferences.edit().putString("user_custom_target_2", customTarget2).apply();
    }

    public String getCustomTarget3() {
        return preferences.getString("user_custom_target_3", "");
    }

    public void setCustomTarget3(String customTarget3) {
        preferences.edit().putString("user_custom_target_3", customTarget3).apply();
    }
}

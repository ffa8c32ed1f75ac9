package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The process-wide key/value store behind the bridge's DataProvider, kept in the shared
 * preferences file named at init.
 */
public final class KeyValueStore {
    private static SharedPreferences preferences;

    private KeyValueStore() {
    }

    public static void init(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}

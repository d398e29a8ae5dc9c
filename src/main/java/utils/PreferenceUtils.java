/*
 * Every call fetches the default SharedPreferences for the given context, so no state is held here
 * and any context of the app reaches the same store.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept in the app's default preferences: the PIN, the purchase state.
 */
public class PreferenceUtils {
    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    /** The value, or null when none is stored. */
    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void saveString(Context context, String key, String value) {
        // apply writes to disk in the background, so the call returns at once, while later reads
        // through the same preferences already see the value.
        preferences(context).edit().putString(key, value).apply();
    }
}

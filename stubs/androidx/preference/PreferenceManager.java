// Stand-in for AndroidX PreferenceManager: the default SharedPreferences file; a screen's manager collects the
// preference writes in one editor while mNoCommit is set.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    public SharedPreferences.Editor mEditor;
    public boolean mNoCommit;
    public PreferenceScreen mPreferenceScreen;
    final SharedPreferences preferences;

    public PreferenceManager(Context context) {
        preferences = getDefaultSharedPreferences(context);
    }

    /** The same file as android.preference.PreferenceManager's default. */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The shared editor while mNoCommit is set, otherwise a new one. */
    SharedPreferences.Editor editor() {
        if (!mNoCommit) {
            return preferences.edit();
        }
        if (mEditor == null) {
            mEditor = preferences.edit();
        }
        return mEditor;
    }
}

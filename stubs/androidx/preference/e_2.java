// Stand-in for AndroidX PreferenceManager (minified name): the screen's manager; while e is set, preference writes collect in one editor d.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class e_2 extends PreferenceManager {
    /** mEditor, mNoCommit, mPreferenceScreen */
    public SharedPreferences.Editor d;
    public boolean e;
    public PreferenceScreen g;
    final SharedPreferences preferences;

    public e_2(Context context) {
        preferences = a(context);
    }

    /** getDefaultSharedPreferences */
    public static SharedPreferences a(Context context) {
        return getDefaultSharedPreferences(context);
    }

    /** getEditor: the shared editor while e is set, otherwise a new one. */
    SharedPreferences.Editor editor() {
        if (!e) {
            return preferences.edit();
        }
        if (d == null) {
            d = preferences.edit();
        }
        return d;
    }
}

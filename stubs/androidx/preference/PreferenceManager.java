// Stand-in for AndroidX PreferenceManager (real name): the default SharedPreferences file, shared with androidx.preference.e_2.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    /** The same file as android.preference.PreferenceManager's default. */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}

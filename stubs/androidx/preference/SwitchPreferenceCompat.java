// Stand-in for AndroidX SwitchPreferenceCompat: a boolean stored under its key; a click toggles and stores it before the listener runs.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

public class SwitchPreferenceCompat extends Preference {
    /** mSummaryOn, mSummaryOff */
    public CharSequence a0;
    public CharSequence b0;
    /** mChecked */
    public boolean Z;
    private final boolean defaultValue;
    private boolean set;

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        a0 = text(context, attrs, "summaryOn");
        b0 = text(context, attrs, "summaryOff");
        defaultValue = attrs.getAttributeBooleanValue(ANDROID, "defaultValue", false);
    }

    /** The stored value, or the default value (which is then stored). */
    @Override
    void onAttached() {
        SharedPreferences preferences = manager.preferences;
        F(preferences.contains(key) ? preferences.getBoolean(key, false) : defaultValue);
    }

    /** setChecked: stores the value; a change refreshes the row. */
    public void F(boolean checked) {
        boolean differs = Z != checked;
        if (differs || !set) {
            Z = checked;
            set = true;
            SharedPreferences.Editor editor = manager.editor();
            editor.putBoolean(key, checked);
            if (!manager.e) {
                editor.apply();
            }
            if (differs) {
                n();
            }
        }
    }

    @Override
    CharSequence summary() {
        CharSequence shown = Z ? a0 : b0;
        return shown != null ? shown : super.summary();
    }

    @Override
    void onClick() {
        F(!Z);
    }
}

// Stand-in for AndroidX SwitchPreferenceCompat: a boolean stored under its key; a click toggles and stores it before the listener runs.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

public class SwitchPreferenceCompat extends Preference {
    public CharSequence mSummaryOn;
    public CharSequence mSummaryOff;
    public boolean mChecked;
    private final boolean defaultValue;
    private boolean set;

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSummaryOn = text(context, attrs, "summaryOn");
        mSummaryOff = text(context, attrs, "summaryOff");
        defaultValue = attrs.getAttributeBooleanValue(ANDROID, "defaultValue", false);
    }

    /** The stored value, or the default value (which is then stored). */
    @Override
    void onAttached() {
        SharedPreferences preferences = manager.preferences;
        setChecked(preferences.contains(key) ? preferences.getBoolean(key, false) : defaultValue);
    }

    /** Stores the value; a change refreshes the row. */
    public void setChecked(boolean checked) {
        boolean differs = mChecked != checked;
        if (differs || !set) {
            mChecked = checked;
            set = true;
            SharedPreferences.Editor editor = manager.editor();
            editor.putBoolean(key, checked);
            if (!manager.mNoCommit) {
                editor.apply();
            }
            if (differs) {
                notifyChanged();
            }
        }
    }

    @Override
    CharSequence summary() {
        CharSequence shown = mChecked ? mSummaryOn : mSummaryOff;
        return shown != null ? shown : super.summary();
    }

    @Override
    void onClick() {
        // No change listener can veto the toggle here; AndroidX first asks
        // OnPreferenceChangeListener and keeps the old value when it returns false.
        setChecked(!mChecked);
    }
}

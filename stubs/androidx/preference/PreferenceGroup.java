// Stand-in for AndroidX PreferenceGroup: an ordered list of child preferences.
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {
    final List<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the child and attaches it when this group already is. */
    public void addPreference(Preference child) {
        children.add(child);
        if (manager != null) {
            child.onAttachedToHierarchy(manager);
        }
    }

    /** This group, then its children depth-first. */
    public Preference findPreference(CharSequence key) {
        // A null key matches the first preference without a key, often this group itself; AndroidX
        // throws IllegalArgumentException for a null key.
        if (TextUtils.equals(this.key, key)) {
            return this;
        }
        for (Preference child : children) {
            Preference found = child instanceof PreferenceGroup group ? group.findPreference(key)
                    : TextUtils.equals(child.key, key) ? child : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void onDetached() {
        super.onDetached();
        for (Preference child : children) {
            child.onDetached();
        }
    }
}

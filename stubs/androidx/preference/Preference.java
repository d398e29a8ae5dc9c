// Stand-in for AndroidX Preference: one setting (key, title, summary) read from android: XML attributes; a row click runs onClick, then the listener.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class Preference {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public OnPreferenceClickListener mOnClickListener;

    final String key;
    final CharSequence title;
    final CharSequence summary;
    final boolean enabled;
    final boolean selectable;
    PreferenceManager manager;
    /** Set by the fragment showing this preference: refreshes its row. */
    Runnable onChange;

    public Preference(Context context, AttributeSet attrs) {
        // Only android: attributes are read, so app: ones such as app:key are ignored here, while
        // AndroidX reads both.
        CharSequence keyText = text(context, attrs, "key");
        key = keyText == null ? null : keyText.toString();
        title = text(context, attrs, "title");
        summary = text(context, attrs, "summary");
        enabled = attrs.getAttributeBooleanValue(ANDROID, "enabled", true);
        selectable = attrs.getAttributeBooleanValue(ANDROID, "selectable", true);
    }

    /** An android: text attribute, with a resource reference (@string/...) resolved. */
    static CharSequence text(Context context, AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(ANDROID, name, 0);
        return id != 0 ? context.getText(id) : attrs.getAttributeValue(ANDROID, name);
    }

    /** Idempotent for the same manager. */
    public void onAttachedToHierarchy(PreferenceManager preferenceManager) {
        if (manager != preferenceManager) {
            manager = preferenceManager;
            onAttached();
        }
    }

    void onAttached() {
    }

    /** Refreshes the shown row. */
    public void notifyChanged() {
        if (onChange != null) {
            onChange.run();
        }
    }

    /** The row stops following this preference. */
    public void onDetached() {
        onChange = null;
    }

    CharSequence summary() {
        return summary;
    }

    /** Disabled or unselectable: nothing. Otherwise the preference's own action first, then the listener. */
    void performClick() {
        if (enabled && selectable) {
            onClick();
            if (mOnClickListener != null) {
                mOnClickListener.onPreferenceClick(this);
            }
        }
    }

    void onClick() {
    }

    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }
}

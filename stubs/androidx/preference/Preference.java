// Stand-in for AndroidX Preference: one setting (key, title, summary) read from android: XML attributes; a row click runs onClick, then the listener.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public class Preference {
    static final String ANDROID = "http://schemas.android.com/apk/res/android";

    /** mOnClickListener */
    public c_2 r;

    final String key;
    final CharSequence title;
    final CharSequence summary;
    final boolean enabled;
    final boolean selectable;
    e_2 manager;
    /** Set by the fragment showing this preference: refreshes its row. */
    Runnable onChange;

    public Preference(Context context, AttributeSet attrs) {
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

    /** onAttachedToHierarchy: idempotent for the same manager. */
    public void q(e_2 preferenceManager) {
        if (manager != preferenceManager) {
            manager = preferenceManager;
            onAttached();
        }
    }

    void onAttached() {
    }

    /** notifyChanged: refreshes the shown row. */
    public void n() {
        if (onChange != null) {
            onChange.run();
        }
    }

    /** onDetached: the row stops following this preference. */
    public void t() {
        onChange = null;
    }

    CharSequence summary() {
        return summary;
    }

    /** Disabled or unselectable: nothing. Otherwise the preference's own action first, then the listener. */
    void performClick() {
        if (enabled && selectable) {
            onClick();
            if (r != null) {
                r.a(this);
            }
        }
    }

    void onClick() {
    }

    /** OnPreferenceClickListener */
    public interface c_2 {
        boolean a(Preference preference);
    }
}

// Stand-in for AndroidX PreferenceInflater: builds a preference tree from an XML resource.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

public class PreferenceInflater {
    private final Context context;
    private final PreferenceManager manager;

    public PreferenceInflater(Context context, PreferenceManager manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * The XML root element (or the given root, which then receives its children) is attached to the
     * manager; each child is added to its parent group, which attaches it. Tags without a dot are androidx.preference
     * classes; every class needs a (Context, AttributeSet) constructor.
     */
    public Preference inflate(XmlPullParser parser, PreferenceGroup root) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        Deque<Preference> open = new ArrayDeque<>();
        Preference top = root;
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    Preference preference = open.isEmpty() && root != null ? root : create(parser.getName(), attrs);
                    if (open.isEmpty()) {
                        top = preference;
                        top.onAttachedToHierarchy(manager);
                    } else {
                        ((PreferenceGroup) open.peek()).addPreference(preference);
                    }
                    open.push(preference);
                } else if (type == XmlPullParser.END_TAG) {
                    open.pop();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new InflateException(parser.getPositionDescription(), e);
        }
        return top;
    }

    private Preference create(String name, AttributeSet attrs) {
        // An intent or extra tag is taken for a class name here and fails to load with
        // InflateException; AndroidX reads those tags into the preference's Intent.
        String className = name.indexOf('.') < 0 ? "androidx.preference." + name : name;
        try {
            return (Preference) context.getClassLoader().loadClass(className)
                    .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            throw new InflateException(attrs.getPositionDescription() + ": cannot create " + className, e);
        }
    }
}

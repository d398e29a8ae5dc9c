// Stand-in for AndroidX PreferenceInflater (minified name): builds a preference tree from an XML resource.
package f2;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.InflateException;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

public class e_2 {
    private final Context context;
    private final androidx.preference.e_2 manager;

    public e_2(Context context, androidx.preference.e_2 manager) {
        this.context = context;
        this.manager = manager;
    }

    /**
     * inflate: the XML root element (or the given root, which then receives its children) is attached to the
     * manager; each child is added to its parent group, which attaches it. Tags without a dot are androidx.preference
     * classes; every class needs a (Context, AttributeSet) constructor.
     */
    public Preference c(XmlPullParser parser, PreferenceGroup root) {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        Deque<Preference> open = new ArrayDeque<>();
        Preference top = root;
        try {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG) {
                    Preference preference = open.isEmpty() && root != null ? root : create(parser.getName(), attrs);
                    if (open.isEmpty()) {
                        top = preference;
                        top.q(manager);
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
        String className = name.indexOf('.') < 0 ? "androidx.preference." + name : name;
        try {
            return (Preference) context.getClassLoader().loadClass(className)
                    .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ReflectiveOperationException e) {
            throw new InflateException(attrs.getPositionDescription() + ": cannot create " + className, e);
        }
    }
}

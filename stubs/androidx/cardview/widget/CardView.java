// Stand-in for AndroidX CardView: a plain FrameLayout (no rounded corners or shadow).
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    /** Passes the XML attributes on, so android:onClick and the other View attributes work. */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

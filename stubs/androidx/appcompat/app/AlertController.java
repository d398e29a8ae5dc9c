// Stand-in for AppCompat AlertController: only its AlertParams (minified subclass b_2) is used, as the builder's state.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        /** mTitle */
        public CharSequence d;
        /** mMessage */
        public CharSequence f;
        /** mPositiveButtonText, mPositiveButtonListener */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        /** mNegativeButtonText, mNegativeButtonListener */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** mItems, mOnClickListener */
        public CharSequence[] m;
        public DialogInterface.OnClickListener o;
        /** mViewLayoutResId, mView */
        public int p;
        public View q;
    }

    public static class b_2 extends AlertParams {
    }
}

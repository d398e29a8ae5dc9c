// Stand-in for the RatingDialog library under its minified name: rating.RatingDialog; builder a_2 with threshold n, listener l, build a().
package g5;

import android.content.Context;

import rating.RatingDialog;

public class c_2 extends RatingDialog {
    private c_2(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends RatingDialog.Builder {
        public float n;
        public a_3 l;

        public a_2(Context context) {
            super(context);
        }

        public c_2 a() {
            threshold = n;
            formListener = l::c;
            return new c_2(this);
        }

        public interface a_3 {
            void c(String feedback);
        }
    }
}

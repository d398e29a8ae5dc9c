// Stand-in for the RatingDialog library under a second name: rating.RatingDialog with the listener field named `listener`.
package app.rating;

import rating.RatingDialog;

public class RateAppDialog extends RatingDialog {
    private RateAppDialog(Builder builder) {
        super(builder);
    }

    public static class Builder extends RatingDialog.Builder {
        public FormListener listener;

        public Builder(android.content.Context context) {
            super(context);
        }

        @Override
        public RateAppDialog build() {
            formListener = listener;
            return new RateAppDialog(this);
        }
    }
}

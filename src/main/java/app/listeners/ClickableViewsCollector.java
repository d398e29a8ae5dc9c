package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Sets the sponsored-label text and builds the ArrayList of clickable
 * views registered for ad interaction.
 */
public final class ClickableViewsCollector {

    /**
     * The sponsored label gets its text but is not made clickable; the new list holds only the
     * title, then the call-to-action button.
     */
    public static ArrayList collectClickableViews(
            TextView sponsoredLabel,
            String sponsoredTranslation,
            TextView nativeAdTitle,
            Button nativeAdCallToAction) {
        sponsoredLabel.setText(sponsoredTranslation);

        // You can use the following to specify the clickable areas.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        return clickableViews;
    }
}

/*
 * Shows a native banner ad in the cards list screen's ad_container, falling back to a plain banner
 * through adHelper with CARDS_ARRAY_AD_KEY. The fallback runs when loading fails or when the
 * loaded ad is not the activity's current nativeBannerAd. On a match the last binding is
 * unregistered and a fresh NativeAdLayout is built with the inflated unit inside, both kept in
 * activity fields. The helper classes then set the call-to-action, title, social context and
 * sponsored label before the views are registered for interaction.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.fendatra.idcardswallet.Activities.CrdsArrayActivity;
import com.fendatra.idcardswallet.R;

import utils.AdConfig;

import java.util.List;

public class CrdsArrayAdListener implements NativeAdListener {
    public final CrdsArrayActivity activity;

    public CrdsArrayAdListener(CrdsArrayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A failed load clears the container first, so the fallback banner does not sit next to
        // leftover native views.
        LinearLayout adContainer = activity.findViewById(R.id.ad_container);
        adContainer.removeAllViews();
        activity.adHelper.loadBanner(adContainer, AdConfig.CARDS_ARRAY_AD_KEY);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check skips rendering for any ad other than the one the activity currently
        // holds. The container is cleared before the fallback banner is requested.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            LinearLayout adContainer = activity.findViewById(R.id.ad_container);
            adContainer.removeAllViews();
            activity.adHelper.loadBanner((LinearLayout) activity.findViewById(R.id.ad_container), AdConfig.CARDS_ARRAY_AD_KEY);
            return;
        }

        // Unregister last ad
        activity.nativeBannerAd.unregisterView();

        // Add the Ad Network ad to the layout
        activity.nativeAdLayout = new NativeAdLayout(activity);
        ((LinearLayout) activity.findViewById(R.id.ad_container)).addView(activity.nativeAdLayout);
        // The unit is inflated without attaching so that it takes the NativeAdLayout's layout
        // params. It is added by hand on the next line and replaces any earlier value of
        // activity.adContainer.
        activity.adContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.native_banner_ad_unit, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adContainer);

        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = activity.adContainer.findViewById(R.id.ad_choices_container);
        // Clearing the ad-choices slot before inserting at index 0 leaves exactly one
        // AdOptionsView there.
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd, activity.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = activity.adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.adContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.adContainer.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = activity.adContainer.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = activity.adContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        String sponsoredTranslation = NativeAdViewBinder.bindAdViews(nativeAdCallToAction, !CallToActionHelper.applyCallToAction(activity.nativeBannerAd, nativeAdCallToAction) ? View.INVISIBLE : View.VISIBLE, activity.nativeBannerAd, nativeAdTitle, nativeAdSocialContext);

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = ClickableViewsCollector.collectClickableViews(sponsoredLabel, sponsoredTranslation, nativeAdTitle, nativeAdCallToAction);

        // Registration follows the filling of every view. The button text comes from
        // applyCallToAction, whose boolean selects VISIBLE or INVISIBLE. The returned sponsored
        // translation becomes the label text. Only the title and the call-to-action button are
        // clickable, with the MediaView given as the icon.
        activity.nativeBannerAd.registerViewForInteraction(
                activity.adContainer,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * The list screen reacts to no click, impression or media event.
     */
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}

/*
 * Handles a Facebook native banner ad for ImageView_Activity in the same way as for the home
 * screen. A matching loaded ad is laid out inside the activity's ad container; an error or a
 * mismatched ad clears the container, and the activity's adHelper then loads a banner for
 * AdConfig.IMAGE_AD_SLOT. The new NativeAdLayout and the inflated unit are stored in the
 * activity's nativeAdLayout and adContainer fields, so the activity can still reach them after
 * this callback.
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
import com.fendatra.idcardswallet.Activities.ImageView_Activity;
import com.fendatra.idcardswallet.R;
import utils.AdConfig;

import java.util.List;

public class ImageViewNativeAdListener implements NativeAdListener{

    public final ImageView_Activity activity;

    public ImageViewNativeAdListener(ImageView_Activity activity) {
        this.activity=activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // This local container is the R.id.ad_container view, which is not the same view as the
        // activity's adContainer field, the inflated ad unit.
        LinearLayout adContainer = activity.findViewById(R.id.ad_container);
        adContainer.removeAllViews();
        activity.adHelper.loadBanner(adContainer,AdConfig.IMAGE_AD_SLOT);

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A null stored ad and a different ad instance both clear the container before the
        // fallback banner loads, so this method lays out only the current nativeBannerAd.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            ((LinearLayout)activity.findViewById(R.id.ad_container)).removeAllViews();
            activity.adHelper.loadBanner(activity.findViewById(R.id.ad_container),AdConfig.IMAGE_AD_SLOT);
            return;
        }
        // Inflate Native Banner Ad into Container
        activity.nativeBannerAd.unregisterView();

        // Replaces the activity's nativeAdLayout on every matching load; the new layout is
        // appended to the container, and earlier children are not removed.
        activity.nativeAdLayout = new NativeAdLayout(activity);
        LinearLayout adContainer = activity.findViewById(R.id.ad_container);
        adContainer.addView(activity.nativeAdLayout);

        // From here the activity's adContainer field points at the inflated unit, and the view
        // lookups below search inside it.
        activity.adContainer = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.native_banner_ad_unit, activity.nativeAdLayout, false);
        activity.nativeAdLayout.addView(activity.adContainer);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = activity.adContainer.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd, activity.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = activity.adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = activity.adContainer.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = activity.adContainer.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = activity.adContainer.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = activity.adContainer.findViewById(R.id.native_ad_call_to_action);

        // The button is VISIBLE when CallToActionHelper returns true and INVISIBLE otherwise. The
        // binder's result, together with the sponsored label, title and button, forms the views
        // registered for taps.
        List<View> clickableViews = ClickableViewsCollector.collectClickableViews(sponsoredLabel,
                NativeAdViewBinder.bindAdViews(nativeAdCallToAction, CallToActionHelper.applyCallToAction(activity.nativeBannerAd, nativeAdCallToAction) ?
                        View.VISIBLE : View.INVISIBLE, activity.nativeBannerAd, nativeAdTitle, nativeAdSocialContext),
                nativeAdTitle, nativeAdCallToAction);

        // The inflated unit is registered as the ad's view, with the MediaView as the icon.
        activity.nativeBannerAd.registerViewForInteraction(activity.adContainer, nativeIconView, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}

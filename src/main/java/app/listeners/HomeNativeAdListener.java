/*
 * Handles a Facebook native banner ad for HomeActivity. When the loaded ad matches the one stored
 * on the activity, its views are built inside the ad container and registered for taps. On an
 * error or a mismatched ad, the activity's adManager loads a banner for AdConfig.HOME_AD_SLOT
 * instead. The button's visibility and the list of tap targets come from CallToActionHelper,
 * NativeAdViewBinder and ClickableViewsCollector.
 */
package app.listeners;

import android.util.Log;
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
import com.fendatra.idcardswallet.Activities.HomeActivity;
import com.fendatra.idcardswallet.R;
import utils.AdConfig;

import java.util.List;

public class HomeNativeAdListener implements NativeAdListener{

    public final HomeActivity activity;

    public HomeNativeAdListener(HomeActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The container is cleared before the fallback banner loads, and the error message is only
        // logged.
        LinearLayout adContainer = activity.findViewById(R.id.ad_container);
        adContainer.removeAllViews();
        Log.e("com.fendatra.idcardswallet.Activities.HomeActivity","onError: FB " + adError.getErrorMessage());
        activity.adManager.loadBanner(adContainer,AdConfig.HOME_AD_SLOT);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad currently held in nativeBannerAd is laid out; a null stored ad or a
        // different ad instance triggers the fallback banner. Unlike onError, this path does not
        // clear the container first.
        if (activity.nativeBannerAd == null || activity.nativeBannerAd != ad) {
            activity.adManager.loadBanner(activity.findViewById(R.id.ad_container),AdConfig.HOME_AD_SLOT);
            return;
        }
        // Inflate Native Banner Ad into Container
        activity.nativeBannerAd.unregisterView();

        // A new NativeAdLayout is appended to the container on each matching load, and earlier
        // children are not removed.
        NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
        LinearLayout adContainer = activity.findViewById(R.id.ad_container);
        adContainer.addView(nativeAdLayout);

        // Inflated with attachToRoot false and then added by hand, so nativeAdLayout supplies the
        // layout params and the unit is added exactly once.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.native_banner_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, activity.nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // CallToActionHelper's boolean selects VISIBLE or INVISIBLE for the button.
        // NativeAdViewBinder receives that value with the ad and the two text views, and its
        // result joins the sponsored label, title and button in ClickableViewsCollector to give
        // the list registered below.
        List<View> clickableViews = ClickableViewsCollector.collectClickableViews(sponsoredLabel,
                NativeAdViewBinder.bindAdViews(nativeAdCallToAction, CallToActionHelper.applyCallToAction(activity.nativeBannerAd, nativeAdCallToAction) ?
                        View.VISIBLE : View.INVISIBLE, activity.nativeBannerAd, nativeAdTitle, nativeAdSocialContext),
                nativeAdTitle, nativeAdCallToAction);

        // adView is registered as the ad's view, with nativeIconView as the icon and
        // clickableViews as the tap targets.
        activity.nativeBannerAd.registerViewForInteraction(adView, nativeIconView, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}

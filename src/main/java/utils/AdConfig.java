/*
 * Plain static fields that the ad code reads directly. None is final, so any of them can be
 * reassigned at run time. Several fields hold the same id under different names.
 */
package utils;

/**
 * Ad settings. adNetwork chooses the network: a value containing "ad" is AdMob, one containing
 * "mp" is MoPub, anything else Facebook Audience Network. The unit ids are the networks' test ids.
 */
public class AdConfig {
    /**
     * Matched by substring, not by equality: a value such as "admob" also counts as AdMob.
     */
    public static String adNetwork = "fb";

    public static String adUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static String admobBannerDashboard = "ca-app-pub-3940256099942544/6300978111";
    public static String admobBannerCardList = "ca-app-pub-3940256099942544/6300978111";
    public static String bannerAdUnitId = "ca-app-pub-3940256099942544/6300978111";
    public static String admobInterstitialId = "ca-app-pub-3940256099942544/1033173712";

    public static String mopubAdUnitId = "b195f8dd8ded45fe847ad89ed1d016da";
    /**
     * The MoPub id that AdBannerLoader uses for every screen's MoPub banner.
     */
    public static String MOPUB_BANNER_UNIT_ID = "b195f8dd8ded45fe847ad89ed1d016da";
    public static String mopubBannerDashboard = "b195f8dd8ded45fe847ad89ed1d016da";
    public static String mopubBannerCardList = "b195f8dd8ded45fe847ad89ed1d016da";
    public static String mopubInterstitialId = "24534e1901884e398f1253216226017e";
    public static String mopubInterstitial = "24534e1901884e398f1253216226017e";
    public static String moPubAdUnitId = "24534e1901884e398f1253216226017e";

    /** AdMob banners shown when a screen's Facebook banner fails. */
    public static String HOME_AD_SLOT = "ca-app-pub-3940256099942544/6300978111";
    public static String IMAGE_AD_SLOT = "ca-app-pub-3940256099942544/6300978111";
    public static String DASHBOARD_AD_KEY = "ca-app-pub-3940256099942544/6300978111";
    public static String CARDS_ARRAY_AD_KEY = "ca-app-pub-3940256099942544/6300978111";
    public static String CARD_DETAIL_AD_KEY = "ca-app-pub-3940256099942544/6300978111";
    public static String SETTINGS_AD_KEY = "ca-app-pub-3940256099942544/6300978111";
}

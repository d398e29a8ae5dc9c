package com.fendatra.idcardswallet.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.hardware.biometrics.BiometricManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.biometric.p_2;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import app.listeners.SettingsAdListener;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.fendatra.idcardswallet.R;
import com.mopub.mobileads.MoPubView;

import constants.AppConstants;

import e.h_2;

import utils.AdBannerLoader;
import utils.AdConfig;
import utils.AppUtils;
import utils.PreferenceUtils;

/**
 * Settings screen. It hosts the preference fragment and, unless the app is purchased, loads one
 * banner ad when online.
 */
public class Settings_Activity extends h_2 {

    public NativeBannerAd nativeBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);
        // The fragment is added only on first creation; after recreation the restored fragment
        // would otherwise get a duplicate on top.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = D();
            androidx.fragment.app.c_2 transaction = new androidx.fragment.app.c_2(fragmentManager);
            transaction.f(R.id.settings, new SettingsFragment());
            transaction.i();
        }
        e.a_2 actionBar = H();
        if (actionBar != null) {
            actionBar.q(true);
        }

        AppUtils.initActivity(this);

        // A purchase hides the ad area. With no network nothing loads, but the area stays visible.
        if (!PreferenceUtils.getBoolean(this, "IS_APP_PURCHASED", false)) {
            if (AppUtils.isNetworkAvailable(this)) {

                adLoader = new AdBannerLoader(Settings_Activity.this);
                // Matching uses contains, so order decides: a provider value containing both "ad"
                // and "mp" takes this first branch.
                if (AdConfig.adNetwork.contains("ad")) {
                    adLoader.loadBanner(findViewById(R.id.ad_container), AdConfig.adUnitId);
                } else if (AdConfig.adNetwork.contains("mp")) {
                    moPubView = new MoPubView(Settings_Activity.this);
                    moPubView.setAdUnitId(AdConfig.mopubAdUnitId);

                    LinearLayout adLayout = findViewById(R.id.ad_container);
                    // The container is cleared so the MoPub view is its only child.
                    adLayout.removeAllViews();
                    adLayout.addView(moPubView);

                    moPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);

                    moPubView.loadAd();
                } else {
                    nativeBannerAd = new NativeBannerAd(Settings_Activity.this, this.getString(R.string.FacebookNativeBannerIdSettingPassword));
                    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new SettingsAdListener(this)).build());

                }
            }
        } else {
            findViewById(R.id.ad_top).setVisibility(View.GONE);
        }
    }


    /** The MoPub banner is destroyed with the screen, which stops its refresh. */
    @Override
    public void onDestroy() {
        if (moPubView != null) {
            moPubView.destroy();
        }
        super.onDestroy();
    }

    public MoPubView moPubView;
    public AdBannerLoader adLoader;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;


    /**
     * Preference fragment for root_preferences. It wires the click actions for sharing, rating,
     * PIN change and biometrics.
     */
    public static class SettingsFragment extends androidx.preference.b_2 {

        public Context parentContext;

        @Override
        public void y0(Bundle savedInstanceState, String rootKey) {
            // Inflate the preference hierarchy and install it as this fragment's screen
            androidx.preference.e_2 preferenceManager = this.l0;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = p();
            // This flag stays set only while inflating. Editor changes made during inflation are
            // applied once, before it is cleared.
            preferenceManager.e = true;
            f2.e_2 inflater = new f2.e_2(context, preferenceManager);
            XmlResourceParser xml = context.getResources().getXml(R.xml.root_preferences);
            Preference inflated;
            try {
                inflated = inflater.c(xml, null);
            } finally {
                xml.close();
            }
            PreferenceScreen rootScreen = (PreferenceScreen) inflated;
            Preference preference = rootScreen;
            preference.q(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.d;
            if (editor != null) {
                editor.apply();
            }
            preferenceManager.e = false;
            // A rootKey selects a nested screen, which must itself be a PreferenceScreen or
            // creation fails.
            if (rootKey != null) {
                preference = rootScreen.F(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(d.c_2.a("Preference object with key ", rootKey,
                            " is not a PreferenceScreen"));
                }
            }
            PreferenceScreen screen = (PreferenceScreen) preference;
            androidx.preference.e_2 manager = this.l0;
            PreferenceGroup currentScreen = manager.g;
            boolean changed;
            // The screen is swapped only when it differs, and the old screen gets t() before the
            // replacement.
            if (screen != currentScreen) {
                if (currentScreen != null) {
                    currentScreen.t();
                }
                manager.g = screen;
                changed = true;
            } else {
                changed = false;
            }
            if (changed && screen != null) {
                n0 = true;
                // Message 1 is posted only if none is queued, so repeated calls don't stack
                // duplicate posts.
                if (o0 && !q0.hasMessages(1)) {
                    q0.obtainMessage(1).sendToTarget();
                }
            }

            // Every key looked up here must exist in root_preferences; a missing one makes the
            // next line throw.
            Preference findPreference = d("moreApps");
            findPreference.r = new Preference.c_2() {
                @Override
                public boolean a(Preference preference) {
                    AppUtils.openMoreApps(k());
                    return true;
                }
            };

            Preference findPreference2 = d("shareApp");
            findPreference2.r = new Preference.c_2() {
                @Override
                public boolean a(Preference preference) {
                    Activity activity = k();
                    // The shared text is the store listing URL built from this package name.
                    String share = "https://play.google.com/store/apps/details?id="
                            + activity.getPackageName();
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = activity.getString(R.string.app_name);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, share);
                    activity.startActivity(Intent.createChooser(sharingIntent, "Share With"));
                    return true;
                }
            };

            Preference findPreference3 = d("rateus");
            findPreference3.r = new Preference.c_2() {
                @Override
                public boolean a(Preference preference) {

                    g5.c_2.a_2 mCRatePreference = new g5.c_2.a_2(k());
                    mCRatePreference.n = 3.0F;
                    mCRatePreference.l = new g5.c_2.a_2.a_3() {
                        @Override
                        public void c(String str) {
                            AppUtils.showErrorMessage(k(), str);
                        }

                    };
                    mCRatePreference.a().show();
                    return true;
                }
            };


            Preference pinPreference = d("changePassword");
            pinPreference.r = new Preference.c_2() {
                @Override
                public boolean a(Preference preference) {
                    // Same flag and target as the forgot-PIN path on the sign-in screen, so the
                    // reset screen behaves the same from either entry.
                    AppConstants.resetRequested = true;
                    // parentContext is set in O before super, so it is non-null once the fragment
                    // is attached.
                    parentContext.startActivity(new Intent(parentContext, Reset_Pin_Activity.class));
                    return true;
                }
            };


            Preference biometricPreference = (SwitchPreferenceCompat) d("biometric");
            biometricPreference.r = new Preference.c_2() {
                @Override
                public boolean a(Preference preference) {

                    // Availability is checked again on each click, so the switch follows hardware
                    // or enrollment changes since the screen opened.
                    p_2 biometricManager = new p_2(new p_2.c_2(j0()));

                    switch (biometricManager.a()) {
                        case BiometricManager.BIOMETRIC_SUCCESS:
                            ((SwitchPreferenceCompat) preference).a0 = "Biometrics authentication enabled";
                            if (((SwitchPreferenceCompat) preference).Z) {
                                ((SwitchPreferenceCompat) preference).n();
                            }
                            ((SwitchPreferenceCompat) preference).b0 = "App can authenticate using biometrics.";
                            if (!((SwitchPreferenceCompat) preference).Z) {
                                ((SwitchPreferenceCompat) preference).n();
                            }
                            break;
                        case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                            ((SwitchPreferenceCompat) preference).b0 = "No biometric features available on this device.";
                            if (!((SwitchPreferenceCompat) preference).Z) {
                                ((SwitchPreferenceCompat) preference).n();
                            }
                            ((SwitchPreferenceCompat) preference).F(false);
                            Toast.makeText(k(), "No biometric features available on this device.", Toast.LENGTH_SHORT).show();
                            // Each error case turns the switch off before returning.
                            return false;
                        case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                            ((SwitchPreferenceCompat) preference).b0 = "Biometric features are currently unavailable";
                            if (!((SwitchPreferenceCompat) preference).Z) {
                                ((SwitchPreferenceCompat) preference).n();
                            }
                            Toast.makeText(k(), "Biometric features are currently unavailable", Toast.LENGTH_SHORT).show();
                            ((SwitchPreferenceCompat) preference).F(false);
                            return false;
                        case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                            ((SwitchPreferenceCompat) preference).b0 = "Biometric features are available but not enrolled!";
                            if (!((SwitchPreferenceCompat) preference).Z) {
                                ((SwitchPreferenceCompat) preference).n();
                            }
                            Toast.makeText(k(), "Biometric features are available but not enrolled!", Toast.LENGTH_SHORT).show();
                            ((SwitchPreferenceCompat) preference).F(false);
                            //Prompts the user to create credentials that your app accepts.
                            final Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                            // strong biometrics or device credential
                            enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                    32783);
                            // Request code 12 pairs with the check in N, which turns the switch on
                            // only if enrollment returns RESULT_OK.
                            x0(enrollIntent, 12);
                            return false;
                    }

                    return false;
                }

            };

            // The same check runs when the screen is built, so the switch matches current
            // availability before any click. At build time the not-enrolled case only turns the
            // switch off, with no toast and no enrollment.
            final p_2 biometricManager = new p_2(new p_2.c_2(j0()));
            switch (biometricManager.a()) {
                case BiometricManager.BIOMETRIC_SUCCESS:
                    ((SwitchPreferenceCompat) biometricPreference).a0 = "Biometrics authentication enabled";
                    if (((SwitchPreferenceCompat) biometricPreference).Z) {
                        ((SwitchPreferenceCompat) biometricPreference).n();
                    }
                    ((SwitchPreferenceCompat) biometricPreference).b0 = "App can authenticate using biometrics enable it now";
                    if (!((SwitchPreferenceCompat) biometricPreference).Z) {
                        ((SwitchPreferenceCompat) biometricPreference).n();
                    }
                    break;
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                    ((SwitchPreferenceCompat) biometricPreference).b0 = "No biometric features available on this device.";
                    if (!((SwitchPreferenceCompat) biometricPreference).Z) {
                        ((SwitchPreferenceCompat) biometricPreference).n();
                    }
                    ((SwitchPreferenceCompat) biometricPreference).F(false);
                    Toast.makeText(k(), "No biometric features available on this device.", Toast.LENGTH_SHORT).show();
                    break;
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                    ((SwitchPreferenceCompat) biometricPreference).b0 = "Biometric features are currently unavailable";
                    if (!((SwitchPreferenceCompat) biometricPreference).Z) {
                        ((SwitchPreferenceCompat) biometricPreference).n();
                    }
                    Toast.makeText(k(), "Biometric features are currently unavailable", Toast.LENGTH_SHORT).show();
                    ((SwitchPreferenceCompat) biometricPreference).F(false);
                    break;
                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    ((SwitchPreferenceCompat) biometricPreference).b0 = "Biometric features are available but not enrolled!";
                    if (!((SwitchPreferenceCompat) biometricPreference).Z) {
                        ((SwitchPreferenceCompat) biometricPreference).n();
                    }
                    ((SwitchPreferenceCompat) biometricPreference).F(false);
                    break;
            }

        }

        @Override
        public void N(int requestCode, int resultCode, Intent data) {
            super.N(requestCode, resultCode, data);
            // Any other result leaves the switch off.
            if (requestCode == 12) {
                if (resultCode == RESULT_OK) {
                    Preference biometricPreference = d("biometric");
                    ((SwitchPreferenceCompat) biometricPreference).F(true);
                }
            }
        }

        @Override
        public void O(Context context) {
            // The context is stored before super so the click handlers can start activities with
            // it.
            parentContext = context;
            super.O(context);
        }
    }

}

/*
 * Settings screen that shows a preference list with a banner ad above it. The activity adds
 * SettingsFragment on first creation and loads an ad only when the app is not purchased and the
 * network is up, choosing the ad source from AdConfig.adNetwork. The fragment inflates
 * root_preferences into its screen by hand, then wires handlers for more apps, sharing, rating,
 * changing the PIN and the biometric switch. The biometric switch's summaries and checked state
 * follow BiometricManager.canAuthenticate() both when the screen is built and on each tap, and an
 * enrollment launched from a tap comes back through onActivityResult with request code 12.
 */
package com.fendatra.idcardswallet.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import app.listeners.SettingsAdListener;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.fendatra.idcardswallet.R;
import com.mopub.mobileads.MoPubView;

import constants.AppConstants;

import utils.AdBannerLoader;
import utils.AdConfig;
import utils.AppUtils;
import utils.PreferenceUtils;

public class Settings_Activity extends AppCompatActivity {

    /**
     * Set only when neither ad network string matches; its load listener gets this activity.
     */
    public NativeBannerAd nativeBannerAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.settings_activity);
        // After a recreation the fragment manager restores the existing SettingsFragment, so
        // adding one again here would stack a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
            transaction.replace(R.id.settings, new SettingsFragment());
            transaction.commit();
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        AppUtils.initActivity(this);

        // IS_APP_PURCHASED defaults to false, so with no stored value ads are attempted. A
        // purchase hides the whole ad_top area, while no network means nothing is loaded and the
        // area is left as is.
        if (!PreferenceUtils.getBoolean(this, "IS_APP_PURCHASED", false)) {
            if (AppUtils.isNetworkAvailable(this)) {

                adLoader = new AdBannerLoader(Settings_Activity.this);
                // Branch order matters: a value containing "ad" takes the AdBannerLoader path even
                // if it also contains "mp". The native banner is used only when neither matches.
                if (AdConfig.adNetwork.contains("ad")) {
                    adLoader.loadBanner(findViewById(R.id.ad_container), AdConfig.adUnitId);
                } else if (AdConfig.adNetwork.contains("mp")) {
                    moPubView = new MoPubView(Settings_Activity.this);
                    moPubView.setAdUnitId(AdConfig.mopubAdUnitId);

                    LinearLayout adLayout = findViewById(R.id.ad_container);
                    // The container is emptied first so it holds only the new MoPub view.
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

    /**
     * Non-null only after the MoPub branch of onCreate, hence the null check in onDestroy.
     */
    public MoPubView moPubView;
    public AdBannerLoader adLoader;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;


    public static class SettingsFragment extends PreferenceFragmentCompat {

        /**
         * Host context that the change-password handler uses to launch the PIN reset screen.
         */
        public Context parentContext;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Inflate the preference hierarchy and install it as this fragment's screen
            PreferenceManager preferenceManager = this.mPreferenceManager;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            Context context = getContext();
            // With mNoCommit set, defaults written while the hierarchy is inflated and attached
            // collect in one editor and are applied once below, instead of being committed per
            // preference.
            preferenceManager.mNoCommit = true;
            PreferenceInflater inflater = new PreferenceInflater(context, preferenceManager);
            XmlResourceParser xml = context.getResources().getXml(R.xml.root_preferences);
            Preference inflated;
            try {
                // The parser is closed in finally, so it is released even when inflation throws.
                inflated = inflater.inflate(xml, null);
            } finally {
                xml.close();
            }
            // The cast requires root_preferences to have a PreferenceScreen at its top.
            PreferenceScreen rootScreen = (PreferenceScreen) inflated;
            Preference preference = rootScreen;
            preference.onAttachedToHierarchy(preferenceManager);
            SharedPreferences.Editor editor = preferenceManager.mEditor;
            if (editor != null) {
                // The editor exists only if inflation wrote some default; when nothing was written
                // there is nothing to apply.
                editor.apply();
            }
            preferenceManager.mNoCommit = false;
            // A non-null rootKey selects a nested screen of the same hierarchy, and that key has
            // to name a PreferenceScreen or this throws.
            if (rootKey != null) {
                preference = rootScreen.findPreference(rootKey);
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + rootKey
                            + " is not a PreferenceScreen");
                }
            }
            PreferenceScreen screen = (PreferenceScreen) preference;
            PreferenceManager manager = this.mPreferenceManager;
            PreferenceGroup currentScreen = manager.mPreferenceScreen;
            boolean changed;
            // The screen is swapped only when it differs, and the old screen gets onDetached() before the
            // replacement.
            if (screen != currentScreen) {
                if (currentScreen != null) {
                    currentScreen.onDetached();
                }
                manager.mPreferenceScreen = screen;
                changed = true;
            } else {
                changed = false;
            }
            // Only a real change to a non-null screen flags the fragment as having preferences. If
            // its setup is already done, message 1 is queued on its handler to bind the list, and
            // the hasMessages check keeps at most one queued.
            if (changed && screen != null) {
                mHavePrefs = true;
                if (mInitDone && !mHandler.hasMessages(1)) {
                    mHandler.obtainMessage(1).sendToTarget();
                }
            }

            // Each key looked up here must exist in root_preferences, because the result is used
            // without a null check.
            Preference findPreference = findPreference("moreApps");
            findPreference.mOnClickListener = new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    AppUtils.openMoreApps(getActivity());
                    // Returning true reports the click as handled.
                    return true;
                }
            };

            Preference findPreference2 = findPreference("shareApp");
            findPreference2.mOnClickListener = new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Activity activity = getActivity();
                    // The shared text is the store page address built from this package name, with
                    // the app name as subject.
                    String share = "https://play.google.com/store/apps/details?id="
                            + activity.getPackageName();
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = activity.getString(R.string.app_name);
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, share);
                    // A chooser titled Share With lets the user pick the target app each time.
                    activity.startActivity(Intent.createChooser(sharingIntent, "Share With"));
                    return true;
                }
            };

            Preference findPreference3 = findPreference("rateus");
            findPreference3.mOnClickListener = new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    RatingDialog.Builder ratingBuilder = new RatingDialog.Builder(getActivity());
                    // The 3-star threshold is handed to the rating dialog; text submitted through
                    // its form is shown with showErrorMessage.
                    ratingBuilder.threshold = 3.0F;
                    ratingBuilder.ratingDialogFormListener = new RatingDialog.Builder.RatingDialogFormListener() {
                        @Override
                        public void onFormSubmitted(String str) {
                            AppUtils.showErrorMessage(getActivity(), str);
                        }

                    };
                    ratingBuilder.build().show();
                    return true;
                }
            };


            Preference pinPreference = findPreference("changePassword");
            pinPreference.mOnClickListener = new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // Sets the same shared reset flag as the sign-in forgot-PIN link before
                    // opening the reset screen.
                    AppConstants.resetRequested = true;
                    // parentContext is set in onAttach before super, so it is non-null once the fragment
                    // is attached.
                    parentContext.startActivity(new Intent(parentContext, Reset_Pin_Activity.class));
                    return true;
                }
            };


            // The biometric key has to be a SwitchPreferenceCompat, since it is cast here and in
            // every handler below.
            Preference biometricPreference = (SwitchPreferenceCompat) findPreference("biometric");
            biometricPreference.mOnClickListener = new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {

                    // Capability is checked again on every tap rather than reused from screen
                    // creation, so a device that has since enrolled or lost a sensor is seen.
                    BiometricManager biometricManager = new BiometricManager(new BiometricManager.DefaultInjector(requireContext()));

                    switch (biometricManager.canAuthenticate()) {
                        // Each summary is stored in its field directly, and notifyChanged() runs
                        // only when that summary is the one currently shown: on for checked, off
                        // for unchecked. On success the switch keeps the state the tap gave it.
                        case BiometricManager.BIOMETRIC_SUCCESS:
                            ((SwitchPreferenceCompat) preference).mSummaryOn = "Biometrics authentication enabled";
                            if (((SwitchPreferenceCompat) preference).mChecked) {
                                ((SwitchPreferenceCompat) preference).notifyChanged();
                            }
                            ((SwitchPreferenceCompat) preference).mSummaryOff = "App can authenticate using biometrics.";
                            if (!((SwitchPreferenceCompat) preference).mChecked) {
                                ((SwitchPreferenceCompat) preference).notifyChanged();
                            }
                            break;
                        // In these failure cases the switch is forced off and false is returned,
                        // so a tap cannot leave biometrics on without usable hardware.
                        case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                            ((SwitchPreferenceCompat) preference).mSummaryOff = "No biometric features available on this device.";
                            if (!((SwitchPreferenceCompat) preference).mChecked) {
                                ((SwitchPreferenceCompat) preference).notifyChanged();
                            }
                            ((SwitchPreferenceCompat) preference).setChecked(false);
                            Toast.makeText(getActivity(), "No biometric features available on this device.", Toast.LENGTH_SHORT).show();
                            return false;
                        case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                            ((SwitchPreferenceCompat) preference).mSummaryOff = "Biometric features are currently unavailable";
                            if (!((SwitchPreferenceCompat) preference).mChecked) {
                                ((SwitchPreferenceCompat) preference).notifyChanged();
                            }
                            Toast.makeText(getActivity(), "Biometric features are currently unavailable", Toast.LENGTH_SHORT).show();
                            ((SwitchPreferenceCompat) preference).setChecked(false);
                            return false;
                        // When no biometric is enrolled, the switch is forced off and the system
                        // enrollment screen is also opened.
                        case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                            ((SwitchPreferenceCompat) preference).mSummaryOff = "Biometric features are available but not enrolled!";
                            if (!((SwitchPreferenceCompat) preference).mChecked) {
                                ((SwitchPreferenceCompat) preference).notifyChanged();
                            }
                            Toast.makeText(getActivity(), "Biometric features are available but not enrolled!", Toast.LENGTH_SHORT).show();
                            ((SwitchPreferenceCompat) preference).setChecked(false);
                            //Prompts the user to create credentials that your app accepts.
                            final Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                            // Enrollment may set up a strong biometric or a device credential.
                            enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                    BiometricManager.Authenticators.BIOMETRIC_STRONG | BiometricManager.Authenticators.DEVICE_CREDENTIAL);
                            // Request code 12 pairs with the check in onActivityResult, which turns the switch on
                            // only if enrollment returns RESULT_OK.
                            startActivityForResult(enrollIntent, 12);
                            return false;
                    }

                    // Any other result leaves the switch as tapped and still returns false.
                    return false;
                }

            };

            // The same checks run when the screen is built, so the switch reflects the device
            // before any tap. Unlike the tap handler, the success off-summary invites enabling it,
            // and the not-enrolled case only forces the switch off, with no toast and no
            // enrollment screen.
            final BiometricManager biometricManager = new BiometricManager(new BiometricManager.DefaultInjector(requireContext()));
            switch (biometricManager.canAuthenticate()) {
                case BiometricManager.BIOMETRIC_SUCCESS:
                    ((SwitchPreferenceCompat) biometricPreference).mSummaryOn = "Biometrics authentication enabled";
                    if (((SwitchPreferenceCompat) biometricPreference).mChecked) {
                        ((SwitchPreferenceCompat) biometricPreference).notifyChanged();
                    }
                    ((SwitchPreferenceCompat) biometricPreference).mSummaryOff = "App can authenticate using biometrics enable it now";
                    if (!((SwitchPreferenceCompat) biometricPreference).mChecked) {
                        ((SwitchPreferenceCompat) biometricPreference).notifyChanged();
                    }
                    break;
                case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
                    ((SwitchPreferenceCompat) biometricPreference).mSummaryOff = "No biometric features available on this device.";
                    if (!((SwitchPreferenceCompat) biometricPreference).mChecked) {
                        ((SwitchPreferenceCompat) biometricPreference).notifyChanged();
                    }
                    ((SwitchPreferenceCompat) biometricPreference).setChecked(false);
                    Toast.makeText(getActivity(), "No biometric features available on this device.", Toast.LENGTH_SHORT).show();
                    break;
                case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                    ((SwitchPreferenceCompat) biometricPreference).mSummaryOff = "Biometric features are currently unavailable";
                    if (!((SwitchPreferenceCompat) biometricPreference).mChecked) {
                        ((SwitchPreferenceCompat) biometricPreference).notifyChanged();
                    }
                    Toast.makeText(getActivity(), "Biometric features are currently unavailable", Toast.LENGTH_SHORT).show();
                    ((SwitchPreferenceCompat) biometricPreference).setChecked(false);
                    break;
                case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                    ((SwitchPreferenceCompat) biometricPreference).mSummaryOff = "Biometric features are available but not enrolled!";
                    if (!((SwitchPreferenceCompat) biometricPreference).mChecked) {
                        ((SwitchPreferenceCompat) biometricPreference).notifyChanged();
                    }
                    ((SwitchPreferenceCompat) biometricPreference).setChecked(false);
                    break;
            }

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only the enrollment request is handled; a cancelled enrollment leaves the switch
            // off, as the tap handler already forced it.
            if (requestCode == 12) {
                if (resultCode == RESULT_OK) {
                    Preference biometricPreference = findPreference("biometric");
                    ((SwitchPreferenceCompat) biometricPreference).setChecked(true);
                }
            }
        }

        @Override
        public void onAttach(Context context) {
            parentContext = context;
            super.onAttach(context);
        }
    }

}

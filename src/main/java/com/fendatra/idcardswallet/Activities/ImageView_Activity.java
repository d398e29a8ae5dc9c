/*
 * Full-screen viewer for one image file: onCreate decodes the path from the image_path extra
 * straight into the ImageView, then shows or skips the banner under the same rules as the card
 * detail screen.
 */
package com.fendatra.idcardswallet.Activities;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ImageViewNativeAdListener;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.fendatra.idcardswallet.R;

import utils.AdBannerLoader;
import utils.AdConfig;
import utils.AppUtils;
import utils.PreferenceUtils;

/**
 * Shows one card image, the file in the "image_path" extra, over the whole screen, with a banner
 * ad on top unless the app is purchased.
 */
public class ImageView_Activity extends AppCompatActivity {
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;
    public AdBannerLoader adHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        AppUtils.initActivity(this);
        ImageView image = findViewById(R.id.full_image);
        // decodeFile gives null for an unreadable file, which leaves the view empty instead of
        // failing.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("image_path")));

        // A purchase hides the ad area. Otherwise a banner loads only when the network is
        // available, and the loader and ad are kept in fields for the life of the screen.
        if (PreferenceUtils.getBoolean(this, "IS_APP_PURCHASED", false)) {
            findViewById(R.id.ad_top).setVisibility(View.GONE);
        } else if (AppUtils.isNetworkAvailable(this)) {
            adHelper = new AdBannerLoader(this);
            nativeBannerAd = adHelper.loadScreenBanner(findViewById(R.id.ad_container), AdConfig.IMAGE_AD_SLOT,
                    getString(R.string.FacebookNativeBannerIdImageView), new ImageViewNativeAdListener(this));
        }
    }
}

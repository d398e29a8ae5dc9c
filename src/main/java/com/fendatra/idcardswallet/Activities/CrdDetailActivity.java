/*
 * Shows a stored card's two images and lets the user open or export them. onCreate sets the title
 * from the card_name extra, decides on the banner, wires the taps, and observes the card row. The
 * observer fills frontFile and backFile, which the tap handlers read later. Long presses go
 * through askToSave, and saveBitmap is the static writer for the shared Pictures collection.
 */
package com.fendatra.idcardswallet.Activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.CrdDetailAdListener;
import app.listeners.DismissClickListener;
import app.listeners.SaveBitmapClickListener;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.fendatra.idcardswallet.R;

import constants.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import utils.AdBannerLoader;
import utils.AdConfig;
import utils.AppUtils;
import utils.PreferenceUtils;

import viewmodels.CardViewModel;

/**
 * One card, AppConstants.selectedCardId: its front and back images. A tap shows an image full
 * screen, a long press offers to save it to the gallery. A banner ad sits on top unless the app is
 * purchased.
 */
public class CrdDetailActivity extends AppCompatActivity {
    /**
     * nativeBannerAd and adHelper are set only on the online, unpurchased path in onCreate;
     * otherwise they stay null.
     */
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adContainer;
    public AdBannerLoader adHelper;
    /**
     * Both stay null until the card query first delivers a non-empty list, so taps before that do
     * nothing.
     */
    public File frontFile;
    public File backFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        setTitle(getIntent().getStringExtra("card_name"));
        AppUtils.initActivity(this);

        // The purchase check comes first: a purchased app hides the ad area even when online. An
        // unpurchased app that is offline keeps the area visible but never loads a banner.
        if (PreferenceUtils.getBoolean(this, "IS_APP_PURCHASED", false)) {
            findViewById(R.id.ad_top).setVisibility(View.GONE);
        } else if (AppUtils.isNetworkAvailable(this)) {
            adHelper = new AdBannerLoader(this);
            // The returned banner is kept in a field so it lives as long as the screen; the
            // listener is given this activity.
            nativeBannerAd = adHelper.loadScreenBanner(findViewById(R.id.ad_container), AdConfig.CARD_DETAIL_AD_KEY,
                    getString(R.string.FacebookNativeBannerIdCardDetail), new CrdDetailAdListener(this));
        }

        ImageView frontImage = findViewById(R.id.front_image);
        ImageView backImage = findViewById(R.id.back_image);
        // The lambdas read frontFile and backFile when tapped, not now, so they see the paths the
        // observer sets later.
        frontImage.setOnClickListener(v -> openImage(frontFile));
        backImage.setOnClickListener(v -> openImage(backFile));
        frontImage.setOnLongClickListener(new FrontLongClickListener(this));
        backImage.setOnLongClickListener(new BackLongClickListener(this));

        // The observer runs again whenever the card row changes while the screen is active, and
        // re-reads both files each time. An empty list leaves the last images and files in place.
        new ViewModelProvider(this).get(CardViewModel.class).repository.getCardById(AppConstants.selectedCardId)
                .observe(this, cards -> {
                    if (!cards.isEmpty()) {
                        frontFile = new File(cards.get(0).frontSideImagePath);
                        backFile = new File(cards.get(0).backSideImagePath);
                        // decodeFile returns null for a missing or unreadable file, which clears
                        // the ImageView instead of throwing.
                        frontImage.setImageBitmap(BitmapFactory.decodeFile(frontFile.getPath()));
                        backImage.setImageBitmap(BitmapFactory.decodeFile(backFile.getPath()));
                    }
                });
    }

    /** Shows the image file full screen. */
    public void openImage(File file) {
        // A null file means the card has not loaded yet, so the tap is ignored.
        if (file != null) {
            startActivity(new Intent(this, ImageView_Activity.class).putExtra("image_path", file.getPath()));
        }
    }

    /**
     * Fills the builder's params directly instead of through its setters; the negative button uses
     * one shared dismiss listener instance.
     */
    public void askToSave(DialogInterface.OnClickListener saveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.P.mTitle = getString(R.string.card_detail_save_title);
        builder.P.mPositiveButtonText = getString(R.string.card_detail_save);
        builder.P.mPositiveButtonListener = saveListener;
        builder.P.mNegativeButtonText = getString(R.string.card_detail_cancel);
        builder.P.mNegativeButtonListener = DismissClickListener.INSTANCE;
        builder.create().show();
    }

    /**
     * Writes the bitmap as a JPEG to Pictures/folder/fileName: through MediaStore from Android 10,
     * as a plain file before.
     */
    public static void saveBitmap(Context context, Activity activity, Bitmap bitmap, String folder, String fileName) throws IOException {
        // A null bitmap fails before any MediaStore row or file is created.
        if (bitmap == null) {
            throw new IOException("no image");
        }
        OutputStream out;
        // From Android 10 the image goes into the MediaStore Images collection under
        // Pictures/folder. A null insert result becomes a null stream, which the check below turns
        // into an IOException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + folder);
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            out = uri == null ? null : context.getContentResolver().openOutputStream(uri);
        } else {
            // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
            // constructor throws FileNotFoundException, which is an IOException.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
            dir.mkdirs();
            out = new FileOutputStream(new File(dir, fileName));
        }
        if (out == null) {
            throw new IOException("cannot create " + fileName);
        }
        // try-with-resources closes the stream even when compress returns false or throws; quality
        // 100 is the JPEG maximum.
        try (OutputStream stream = out) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                throw new IOException("cannot write " + fileName);
            }
        }
        // The toast fills the folder name into the card_detail_saved format, and it shows only
        // after the stream has closed without an exception.
        Toast.makeText(activity, activity.getString(R.string.card_detail_saved, folder), Toast.LENGTH_SHORT).show();
    }

    /** Long press on the front image: asks to save it to the gallery. */
    public static class FrontLongClickListener implements View.OnLongClickListener {
        public final CrdDetailActivity activity;

        public FrontLongClickListener(CrdDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onLongClick(View view) {
            // SaveBitmapClickListener receives this long-press listener, whose public activity
            // field leads back to the screen. Returning true consumes the press, so no click, and
            // no full-screen open, follows it.
            activity.askToSave(new SaveBitmapClickListener(this));
            return true;
        }
    }

    /** Long press on the back image: asks to save it to the gallery. */
    public static class BackLongClickListener implements View.OnLongClickListener {
        public final CrdDetailActivity activity;

        public BackLongClickListener(CrdDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onLongClick(View view) {
            // Differs from the front handler only in passing this back listener to
            // SaveBitmapClickListener.
            activity.askToSave(new SaveBitmapClickListener(this));
            return true;
        }
    }
}

/*
 * Builds a new card from a name and two images and hands it to CardViewModel. Tapping a slot
 * records the side and opens the source dialog. openCamera and openGallery are also called from
 * onRequestPermissionsResult once request 200 or 123 is granted. Scanner and crop results are read
 * from the shared AppUtils.currentBitmap slot, while a gallery pick loads its bitmap here and is
 * sent through the crop screen with the plain side code. saveCard writes both bitmaps as files and
 * stores their paths.
 */
package com.fendatra.idcardswallet.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.listeners.PermissionDialogListener;

import com.fendatra.idcardswallet.R;

import constants.AppConstants;

import entity.CardEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import utils.AppUtils;
import utils.ImageLoader;

import viewmodels.CardViewModel;

/**
 * Adds a card to the category AppConstants.selectedCategoryId: a name and a front and a back image,
 * each from the camera scanner or the gallery, then the crop screen. The request code of each
 * image is its side (FRONT or BACK); a gallery pick adds GALLERY to it.
 */
public class New_Card_Activity extends AppCompatActivity {
    /**
     * Side codes stay below GALLERY, so any code above it is a gallery pick: FRONT + GALLERY = 11,
     * BACK + GALLERY = 12, and subtracting GALLERY gives the side back.
     */
    public static final int FRONT = 1;
    public static final int BACK = 2;
    public static final int GALLERY = 10;

    public String[] cameraPermissions = {Manifest.permission.CAMERA};
    /** The side whose slot was tapped last. */
    public int side = FRONT;
    public EditText nameView;
    public ImageView frontImage;
    public ImageView backImage;
    public Bitmap frontBitmap;
    public Bitmap backBitmap;
    public CardViewModel cardViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_card);
        AppUtils.initActivity(this);
        cardViewModel = new ViewModelProvider(this).get(CardViewModel.class);
        nameView = findViewById(R.id.card_name);
        frontImage = findViewById(R.id.front_image);
        backImage = findViewById(R.id.back_image);
        frontImage.setOnClickListener(v -> chooseImage(FRONT));
        backImage.setOnClickListener(v -> chooseImage(BACK));
        findViewById(R.id.save_card).setOnClickListener(v -> saveCard());
    }

    /** Asks for the image source: item 0 is the camera, 1 the gallery. */
    public void chooseImage(int side) {
        // The side is stored before the dialog shows, because the later camera or gallery launch
        // reads it, possibly after a permission round trip.
        this.side = side;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.P.mTitle = getString(R.string.new_card_source);
        builder.P.mItems = new String[]{"Camera", "Gallery"};
        builder.P.mOnClickListener = new PermissionDialogListener(this);
        builder.create().show();
    }

    public void openCamera() {
        // The request code is the side itself, 1 or 2, so the result fills the matching slot
        // directly.
        startActivityForResult(new Intent(this, Scanner_Activity.class), side);
    }

    public void openGallery() {
        // ACTION_GET_CONTENT with an image type lets any picker answer; the code is side + 10, for
        // example 11 for the front.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), side + GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step changes nothing, neither the slots nor the shared bitmap.
        if (resultCode != RESULT_OK) {
            return;
        }
        // The test is strictly greater: 11 and 12 are gallery picks, while 1 and 2, from the
        // scanner or the crop screen, fall through to the slot assignment.
        if (requestCode > GALLERY) {
            // The picked image goes through the crop screen like a scanned one.
            try {
                // A missing intent and a load failure both end as null, which the next check turns
                // into a toast.
                AppUtils.currentBitmap = data == null ? null : ImageLoader.loadImage(this, data.getData());
            } catch (IOException e) {
                AppUtils.currentBitmap = null;
            }
            if (AppUtils.currentBitmap == null) {
                Toast.makeText(this, R.string.new_card_load_failed, Toast.LENGTH_SHORT).show();
            } else {
                // Relaunched with 11 - 10 = 1 or 12 - 10 = 2, so the crop result returns as a
                // plain side code and fills that slot.
                startActivityForResult(new Intent(this, CropDocument_Activity.class), requestCode - GALLERY);
            }
            return;
        }
        // Whatever is in the shared slot is taken, even null. A null leaves frontBitmap or
        // backBitmap null, so saveCard refuses until that side is chosen again.
        Bitmap bitmap = AppUtils.currentBitmap;
        // Taken out of the hand-over slot so the next scan cannot recycle it.
        AppUtils.currentBitmap = null;
        if (requestCode == FRONT) {
            frontBitmap = bitmap;
            frontImage.setImageBitmap(bitmap);
        } else if (requestCode == BACK) {
            backBitmap = bitmap;
            backImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as from an interrupted request, counts as denied. For the storage
        // pair only the first entry, read access, is checked.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        // A denial does nothing here; the user has to tap the slot again.
        if (requestCode == 200 && granted) {
            openCamera();
        } else if (requestCode == 123 && granted) {
            openGallery();
        }
    }

    /** Needs a name and both images; the images are written as JPEG files in app storage. */
    public void saveCard() {
        String name = nameView.getText().toString().trim();
        // The name is trimmed, so one made only of spaces counts as empty; both sides must also
        // hold a bitmap.
        if (name.isEmpty() || frontBitmap == null || backBitmap == null) {
            Toast.makeText(this, R.string.new_card_incomplete, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            CardEntity card = new CardEntity();
            card.name = name;
            // Both files are written before the insert, so an IOException skips insert and finish
            // and keeps the screen open for another try.
            card.frontSideImagePath = writeJpeg(frontBitmap, "front");
            card.backSideImagePath = writeJpeg(backBitmap, "back");
            card.cardCategoryId = AppConstants.selectedCategoryId;
            // finish follows insert directly, so the screen closes as soon as that call returns.
            cardViewModel.insert(card);
            finish();
        } catch (IOException e) {
            Toast.makeText(this, "Saving Failed!" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public String writeJpeg(Bitmap bitmap, String side) throws IOException {
        // getExternalFilesDir returns null when shared storage is unavailable, so internal app
        // storage is the fallback; neither location needs a permission.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // Names look like card_<millis>_front.jpg; the side suffix keeps the two files apart even
        // when both are written in the same millisecond.
        File file = new File(dir != null ? dir : getFilesDir(), "card_" + System.currentTimeMillis() + "_" + side + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90. A false return from compress becomes an IOException, which saveCard
            // turns into a toast.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("cannot write " + file.getName());
            }
        }
        // The absolute path is what the card stores, and what the detail screen later opens with
        // new File.
        return file.getAbsolutePath();
    }
}

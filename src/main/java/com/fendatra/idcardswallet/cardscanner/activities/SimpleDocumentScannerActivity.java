/*
 * Loads a document image, either from a file path in the launch intent or from an image the user
 * picks, and shows it in a crop holder under a polygon overlay. When the enhance button is
 * pressed, it passes the polygon corners and the bitmap to the presenter's save task. onCreate
 * wires the views and builds the OpenCV loader callback before calling initOpenCV. initOpenCV
 * first tries the bundled native libraries and falls back to binding the OpenCV Manager service,
 * and onResume runs it again. The presenter is always cast to ScannerPresenterImpl, and its bitmap
 * field carries the picked image from onActivityResult to the save in onClick.
 */
package com.fendatra.idcardswallet.cardscanner.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.fendatra.idcardswallet.R;
import com.fendatra.idcardswallet.adskaf.libary.PolygonView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;

import org.opencv.android.AsyncServiceHelper;
import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.StaticHelper;
import org.opencv.core.Core;

import mvp.ScannerPresenter;
import mvp.ScannerPresenterImpl;
import mvp.ScannerView;

import utils.FileUtils;
import utils.ImageUtils;
import utils.Logger;

// Document scanner activity
public class SimpleDocumentScannerActivity extends AppCompatActivity implements ScannerView, View.OnClickListener {
    public ImageView previewImage;
    public PolygonView polygonView;
    public FrameLayout cropHolder;
    public ScannerPresenter presenter;
    /**
     * Request code matched in onActivityResult to recognise results from the image chooser, as
     * opposed to the separate code 100 handled there.
     */
    public int pickImageRequestCode = 1;
    /**
     * Must exist before initOpenCV runs, because initOpenCV either calls it directly or hands it
     * to the OpenCV Manager helpers.
     */
    public BaseLoaderCallback openCVCallback;

    public ImageView enhanceButton;
    public String folderPath;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_simple_document_scanner);

        // Set custom Actionbar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_24dp);

        // Set layout elements
        previewImage = findViewById(R.id.imageView);
        polygonView = findViewById(R.id.polygonView);
        cropHolder = findViewById(R.id.holderImageCrop);
        // Set presenter and callback

        presenter = new ScannerPresenterImpl(this, this);

        enhanceButton = findViewById(R.id.btnImageEnhance);
        // Set by start together with the document path.
        folderPath = getIntent().getStringExtra("folderPath");
        enhanceButton.setOnClickListener(this);

        // Status 0 is the success path and does nothing, status 3 closes the activity, and each
        // other status logs and shows an error.
        openCVCallback = new BaseLoaderCallback(this) {
            @Override
            public void onManagerConnected(int status) {
                switch (status) {
                    case 0:
                        break;
                    // OpenCV Manager is incompatible with internal package. Throw a warning
                    case 4:
                        Logger.info("OpenCV Manager Service is incompatible with this app!");
                        showError("OpenCV Manager Outdated", "The OpenCV Manager installed on this device is incompatible with this app.  Try to update it via Google Play.");
                        break;
                    // No market app to install the OpenCV Manager from
                    case 2:
                        Logger.error("Package installation failed, there is no market app.");
                        showError("Unable to open Google Market", "The document scanner depends on the OpenCV Manager application available on Google Play.  We were unable to launch the Google Play Market on your device.");
                        break;
                    case 3:
                        Logger.info("OpenCV library installation was canceled by the user");
                        finish();
                        break;
                    default:
                        Logger.error("OpenCV loading failed!");
                        showError("OpenCV Error", "OpenCV is unable initialize!  Document scanner is unavailable.");
                        break;
                }
            }
        };

        // Called here and again from onResume, so a fresh launch runs the library loading twice,
        // which the lifecycle order makes certain.
        initOpenCV();

        // Load chosen image
        ScannerPresenter scannerPresenter = this.presenter;
        // An empty path means there is no document, so the picker opens; any other value is
        // treated as a file path.
        String stringExtra = getIntent().getStringExtra("key_document");
        ScannerPresenterImpl scannerPresenterImpl = (ScannerPresenterImpl) scannerPresenter;
        Objects.requireNonNull(scannerPresenterImpl);

        /**
         * Here you can load the default image
         */

        if (stringExtra.equals("")) {
            ((SimpleDocumentScannerActivity) scannerPresenterImpl.view).openImagePicker();
        } else {
            try {
                Uri imageUri = Uri.fromFile(new File(stringExtra));
                ScannerPresenterImpl scannerPresenterImpl2 = (ScannerPresenterImpl) scannerPresenterImpl;
                // The file is decoded through the content resolver from a file URI, then rotated
                // according to the same path before display.
                Bitmap uri = MediaStore.Images.Media.getBitmap(scannerPresenterImpl2.context.getContentResolver(), imageUri);
                if (!TextUtils.isEmpty(stringExtra)) {
                    uri = ImageUtils.correctOrientation(uri, stringExtra);
                }
                SimpleDocumentScannerActivity simpleDocumentScannerActivity = (SimpleDocumentScannerActivity) scannerPresenterImpl.view;
                // Posting to cropHolder runs the display step on the UI thread after pending
                // layout work, so the holder is measured when the bitmap is placed.
                simpleDocumentScannerActivity.cropHolder.post(new ImageDisplayRunnable(simpleDocumentScannerActivity, uri));
            } catch (Exception e) {
                // A file that cannot be read is only logged, leaving the preview empty.
                e.printStackTrace();
            }
        }
    }

    /**
     * Passing an empty keyDocumentPath makes the activity open the image picker as soon as it is
     * created.
     */
    public static void start(Context context, String keyDocumentPath, String folderPath) {
        Intent intent = new Intent(context, SimpleDocumentScannerActivity.class);
        intent.putExtra("key_document", keyDocumentPath);
        intent.putExtra("folderPath", folderPath);
        context.startActivity(intent);
    }

    /**
     * The chooser lists GET_CONTENT handlers plus the gallery ACTION_PICK as an extra initial
     * entry; the choice comes back through onActivityResult under pickImageRequestCode.
     */
    public void openImagePicker() {
        // Create an image chooser with a gallery option

        Intent chooserIntent;
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.setType("image/*");

        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");

        chooserIntent = Intent.createChooser(pickIntent, "Select Image");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{galleryIntent});
        startActivityForResult(chooserIntent, pickImageRequestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        initOpenCV();
    }

    public final void initOpenCV() {

        // Starts true and is ANDed with every load result, so one failed library fails the whole
        // attempt: for the list "a;b" where b fails, loaded ends false.
        boolean loaded = true;

        Log.d("OpenCV/StaticHelper", "Trying to get library list");

        String opencvLibs = "";
        try {
            // If the info library cannot load, opencvLibs stays empty and the single opencv_java3
            // library is tried instead.
            System.loadLibrary("opencv_info");
            opencvLibs = StaticHelper.getLibraryList();
        } catch (UnsatisfiedLinkError e) {
            Log.e("OpenCV/StaticHelper", "OpenCV error: Cannot load info library for OpenCV");
        }
        Log.d("OpenCV/StaticHelper", "Library list: \"" + opencvLibs + "\"");
        Log.d("OpenCV/StaticHelper", "First attempt to load libs");
        Log.d("OpenCV/StaticHelper", "Trying to init OpenCV libs");

        if (opencvLibs == null || opencvLibs.length() == 0) {
            loaded &= StaticHelper.loadLibrary("opencv_java3");
        } else {
            Log.d("OpenCV/StaticHelper", "Trying to load libs by dependency list");
            // Libraries are loaded in list order, split on semicolons, so "x;y" loads x before y.
            StringTokenizer tokenizer = new StringTokenizer(opencvLibs, ";");
            while (tokenizer.hasMoreTokens())
                loaded &= StaticHelper.loadLibrary(tokenizer.nextToken());
        }

        if (loaded) {
            Log.d("OpenCV/StaticHelper", "First attempt to load libs is OK");
            // The build information is split on the platform line separator and logged one line at
            // a time.
            String eol = System.getProperty("line.separator");
            for (String str : Core.getBuildInformation_0().split(eol)) {
                Log.i("OpenCV/StaticHelper", str);
            }
        } else {
            Log.d("OpenCV/StaticHelper", "First attempt to load libs fails");
        }

        // Check if the package has initialised openCV properly
        if (!loaded) {
            Log.e("TAG", "initOpenCV: Internal OpenCV library not found.");
            Logger.info("Internal OpenCV library not found. Using OpenCV Manager for initialization");
            //Init using OpenCV Manager
            BaseLoaderCallback callback = openCVCallback;
            // Asks the manager service for version 3.1.0 with the same callback, which later
            // reports the outcome through onManagerConnected.
            AsyncServiceHelper connector = new AsyncServiceHelper("3.1.0", this, callback);
            Intent intent = new Intent("org.opencv.engine.BIND");
            intent.setPackage("org.opencv.engine");
            // When binding fails, the connection is released and the install flow starts instead,
            // reporting through the same callback.
            if (!bindService(intent, connector.mServiceConnection, Context.BIND_AUTO_CREATE)) {
                // Manager service not available, ask to install it
                unbindService(connector.mServiceConnection);
                AsyncServiceHelper.InstallService(this, callback);
            }
        } else {
            // Init using precompiled library
            Logger.info("OpenCV library found inside package. Using it!");
            // With bundled libraries loaded, the callback is invoked directly with the success
            // status, skipping the manager service entirely.
            openCVCallback.onManagerConnected(0);
        }
    }

    // Handle selected image
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful chooser results that carry a data URI are handled; a cancelled pick
        // changes nothing.
        if (requestCode == pickImageRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                enhanceButton.setVisibility(View.VISIBLE);
                ScannerPresenter presenter = this.presenter;
                Uri uri = data.getData();

                ScannerPresenterImpl scannerPresenterImpl = (ScannerPresenterImpl) presenter;
                Objects.requireNonNull(scannerPresenterImpl);

                Bitmap bitmap = null;
                // The try-with-resources closes the stream once decoding and orientation
                // correction finish, before the bitmap is shown.
                try (InputStream input = scannerPresenterImpl.context.getContentResolver().openInputStream(uri)) {

                    bitmap = BitmapFactory.decodeStream(input);
                    // The path can be empty for content URIs with no backing file; then the
                    // decoded bitmap is used without orientation correction.
                    String path = FileUtils.getPath(scannerPresenterImpl.context, uri);
                    if (!TextUtils.isEmpty(path)) {
                        bitmap = ImageUtils.correctOrientation(bitmap, path);
                    }
                    // Storing the bitmap on the presenter is what lets onClick save the picked
                    // image later.
                    scannerPresenterImpl.bitmap = bitmap;
                } catch (IOException e) {
                    // A pick that cannot be read is reported and changes nothing.
                    e.printStackTrace();
                    Toast.makeText(this, R.string.file_not_found, Toast.LENGTH_SHORT).show();
                    return;
                }
                previewImage.setImageBitmap(bitmap);

                SimpleDocumentScannerActivity simpleDocumentScannerActivity = (SimpleDocumentScannerActivity) scannerPresenterImpl.view;
                // Display is posted to cropHolder, as in onCreate, so it runs after the preview
                // has been updated.
                simpleDocumentScannerActivity.cropHolder.post(new ImageDisplayRunnable(simpleDocumentScannerActivity, bitmap));

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            enhanceButton.setVisibility(View.VISIBLE);
            setResult(RESULT_OK);
            finish();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_simple_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the screen and the gallery item reopens the picker; both cases still pass to
        // the superclass.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        }
        if (itemId == R.id.action_gallery) {
            openImagePicker();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.btnImageEnhance) {
            ScannerPresenter presenter = this.presenter;
            // The corners come from the overlay as the user last adjusted them, keyed by integer
            // position.
            Map<Integer, PointF> points = polygonView.getPoints();
            Bitmap initialBitmap = ((ScannerPresenterImpl) this.presenter).bitmap;
            ImageView cropImageView = previewImage;

            ScannerPresenterImpl scannerPresenterImpl = (ScannerPresenterImpl) presenter;
            // Make sure the output directory exists before saving
            File directory = new File(ScannerPresenterImpl.imageDirectoryPath);
            // The directory is created before the task starts so the save has a place to write its
            // output.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            // finish is called right after execute returns, so the activity closes without waiting
            // for the task to complete.
            scannerPresenterImpl.new SaveImageTask(points, initialBitmap, cropImageView).execute();
            finish();


        }

    }
}

package com.fendatra.idcardswallet.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;

import base.BaseActivity;

import com.fendatra.idcardswallet.R;
import com.fendatra.idcardswallet.cardscanner.process.view.ProcessImageActivity;
import com.scanlibrary.ScanActivity;

import me.pqpo.smartcropperlib.view.CropImageView;

import utils.AppUtils;

/**
 * Crop and filter screen for the image in AppUtils.currentBitmap. originalBitmap is the unfiltered
 * source every filter and brightness change starts from. processedBitmap holds the last filter
 * result shown.
 */
public class CropDocument_Activity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public CropImageView cropView;
    public Bitmap originalBitmap;
    public Bitmap processedBitmap;
    public ProgressDialog progressDialog;
    public ImageView originalView, colorView, grayView, blackWhiteView;
    public SeekBar brightnessSeekBar;


    /**
     * Adds brightness to the red, green and blue channels and leaves alpha as is, with results
     * clamped to 0..255. With brightness 20, a pixel (100, 150, 250) becomes (120, 170, 255). It
     * always draws from originalBitmap, so changes do not stack: moving the bar from 30 to 10
     * gives +10, not +40.
     */
    public final void applyBrightness(float brightness) {
        ColorMatrix cm = new ColorMatrix(new float[]{
                1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0});
        CropImageView QuadrilateralImageView = this.cropView;
        Bitmap bitmap = this.originalBitmap;
        // Same size and config as the source, so the result lines up with the crop view's image.
        Bitmap changedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas newCanvas = new Canvas(changedBitmap);
        Paint mPaint = new Paint();
        mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
        newCanvas.drawBitmap(bitmap, 0.0f, 0.0f, mPaint);
        // Only the displayed image changes; originalBitmap keeps the unadjusted pixels.
        QuadrilateralImageView.setImageBitmap(changedBitmap);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop_document);
        AppUtils.initActivity(this);
        ImageView mRetake = findViewById(R.id.iv_add_new_scan);

        brightnessSeekBar = this.findViewById(R.id.seekBarBrightness);
        ImageView imageView = findViewById(R.id.iv_back);
        ImageView mEdit = findViewById(R.id.iv_edit);
        ImageView mDone = findViewById(R.id.iv_done);
        cropView = findViewById(R.id.iv_preview_crop);
        ImageView imageView2 = findViewById(R.id.iv_full_crop);
        LinearLayout lyRotateDoc = findViewById(R.id.ly_rotate_doc);
        LinearLayout lyCurrentFilter = findViewById(R.id.ly_current_filter);

        CardView iv_retake = findViewById(R.id.iv_retake);
        CardView iv_Rotate_Doc = findViewById(R.id.iv_Rotate_Doc);
        originalView = findViewById(R.id.iv_original);
        colorView = findViewById(R.id.iv_color);
        grayView = findViewById(R.id.iv_sharp_black);
        blackWhiteView = findViewById(R.id.iv_ocv_black);

        originalView = findViewById(R.id.iv_original);
        colorView = findViewById(R.id.iv_color);
        grayView = findViewById(R.id.iv_sharp_black);
        blackWhiteView = findViewById(R.id.iv_ocv_black);

        // Only a bitmap that was handed over is loaded for cropping, shown with a starting
        // brightness of +20.
        if (AppUtils.currentBitmap != null) {
            this.cropView.setImageToCrop(AppUtils.currentBitmap);
            originalBitmap = AppUtils.currentBitmap;
            this.applyBrightness(20);
        }
        this.brightnessSeekBar.setOnSeekBarChangeListener(this);

        // One preview per filter button, each built on the UI thread from the full-size original,
        // when there is one.
        if (originalBitmap != null) {
            originalView.setImageBitmap(originalBitmap);
            colorView.setImageBitmap(ScanActivity.getMagicColorBitmap(originalBitmap));
            grayView.setImageBitmap(ScanActivity.getGrayBitmap(originalBitmap));
            blackWhiteView.setImageBitmap(ScanActivity.getBWBitmap(originalBitmap));
        }
    }


    /**
     * Dismisses only the dialog made by the latest showProgress call.
     */
    public void dismissProgress() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Each call builds a new dialog. Back presses and outside taps cannot cancel it, so it stays
     * up until dismissProgress runs.
     */
    public final void showProgress() {
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setIndeterminate(true);
        this.progressDialog.setMessage("Applying Filter...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_Rotate_Doc:
                // Rotates by 90 degrees into a new bitmap, which swaps the sides: 400×300 becomes
                // 300×400. The old bitmap is not recycled: the Original thumbnail still shows it.
                Bitmap bitmap = AppUtils.currentBitmap;
                Matrix matrix = new Matrix();
                matrix.postRotate((float) 90);
                Bitmap tempBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                System.gc();
                // Both references move to the rotated copy, so later filters, brightness and the
                // crop result start from it.
                AppUtils.currentBitmap = tempBmp;
                originalBitmap = tempBmp;
                this.cropView.setImageToCrop(tempBmp);
                cropView.setFullImgCrop();
                Log.e("CropDocument_Activity", "onClick: Rotate");
                return;

            case R.id.iv_back:
                onBackPressed();
                return;
            case R.id.iv_color:
                showProgress();
                // The filter runs off the UI thread, and views are updated back on it through
                // runOnUiThread.
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Built from originalBitmap, not from what the view shows, so filters
                            // replace each other instead of stacking.
                            processedBitmap = ScanActivity.getMagicColorBitmap(originalBitmap);
                        } catch (OutOfMemoryError e) {
                            // When memory runs out, the unfiltered original is shown instead.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = processedBitmap = originalBitmap;
                                    cropView.setImageBitmap(bitmap);
                                    e.printStackTrace();
                                    dismissProgress();
                                }
                            });
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cropView.setImageBitmap(processedBitmap);
                                dismissProgress();
                            }
                        });
                    }
                });
                return;
            case R.id.iv_done:
                if (this.cropView.canRightCrop()) {
                    AppUtils.currentBitmap = this.cropView.crop();
                    // -1 is RESULT_OK and 0 is RESULT_CANCELED, so the caller gets OK only when a
                    // cropped bitmap was produced.
                    setResult(AppUtils.currentBitmap != null ? -1 : 0);
                    finish();
                    return;
                }
                return;
            case R.id.iv_edit:
                if (this.cropView.canRightCrop()) {
                    AppUtils.currentBitmap = this.cropView.crop();
                    Intent intent = new Intent(this, ProcessImageActivity.class);
                    // Since this activity finishes right after, the result ProcessImageActivity sets
                    // goes to this activity's caller.
                    intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(intent);
                    finish();
                    return;
                }
                return;
            case R.id.iv_full_crop:
                this.cropView.setFullImgCrop();
                return;
            case R.id.iv_ocv_black:
                showProgress();
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            processedBitmap = ScanActivity.getBWBitmap(originalBitmap);
                        } catch (OutOfMemoryError e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = processedBitmap = originalBitmap;
                                    cropView.setImageBitmap(bitmap);
                                    e.printStackTrace();
                                    dismissProgress();
                                }
                            });
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cropView.setImageBitmap(processedBitmap);
                                dismissProgress();
                            }
                        });
                    }
                });
                return;
            case R.id.iv_original:
                try {
                    showProgress();
                    // The original is shown directly with no copy, so no background work is
                    // needed.
                    processedBitmap = originalBitmap;
                    cropView.setImageBitmap(processedBitmap);
                    dismissProgress();
                    return;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    dismissProgress();
                    return;
                }
            case R.id.iv_sharp_black:
                showProgress();
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            processedBitmap = ScanActivity.getGrayBitmap(originalBitmap);
                        } catch (OutOfMemoryError e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = processedBitmap = originalBitmap;
                                    cropView.setImageBitmap(bitmap);
                                    e.printStackTrace();
                                    dismissProgress();
                                }
                            });
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cropView.setImageBitmap(processedBitmap);
                                dismissProgress();
                            }
                        });
                    }
                });
                return;
            case R.id.ly_current_filter:
                if (this.cropView.canRightCrop()) {
                    // Stores the crop result but keeps the screen open.
                    AppUtils.currentBitmap = this.cropView.crop();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only the brightness bar is handled; its progress is used as the offset as is.
        if (seekBar.getId() == R.id.seekBarBrightness) {
            applyBrightness(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

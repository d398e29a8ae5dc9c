/*
 * Handles a photo from the camera view. The JPEG bytes are first written to a file in the app's
 * external pictures directory, named by the current time in milliseconds. They are then decoded,
 * reduced to half size and drawn centered on a new canvas. The result is rotated by the angle read
 * from the saved file's EXIF orientation and published through AppUtils.currentBitmap before the
 * crop screen opens. A failed write returns early and leaves the scanner open with its progress
 * bar shown.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import utils.AppUtils;

import com.fendatra.idcardswallet.Activities.CropDocument_Activity;
import com.fendatra.idcardswallet.Activities.Scanner_Activity;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Turns a captured photo into a half-size, EXIF-rotated bitmap, hands it to the crop screen
 * through AppUtils.currentBitmap, then closes the scanner.
 */
public class ScannerPictureCallback extends CameraListener {
    public final Scanner_Activity activity;

    public ScannerPictureCallback(Scanner_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(PictureResult picture) {
        byte[] data = picture.getData();
        Log.e("Scanner_Activity", "onPictureTaken " + data.length);
        Toast.makeText(activity, "Picture Taken", Toast.LENGTH_SHORT).show();
        Bitmap photoBitmap = null;
        int rotateAngle = 0;
        String fileName = "";
        File pictureDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File photoFile = new File(pictureDir, System.currentTimeMillis() + ".jpg");
        try {
            // try-with-resources closes the stream even when write throws; that IOException then
            // reaches the outer catch.
            try (FileOutputStream fos = new FileOutputStream(photoFile)) {
                fos.write(data);
            }
            final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            photoBitmap = bitmap;
            // Integer halving: a 4000x3000 photo gives a 2000x1500 target, and an odd width of
            // 3001 gives 1500.
            int dWidth = bitmap.getWidth() / 2;
            int dHeight = bitmap.getHeight() / 2;
            int[] flashIcons = Scanner_Activity.flashIcons;
            // A side of 1 pixel halves to 0, and createBitmap rejects zero sizes. Such images skip
            // the resize and keep the full decoded bitmap.
            if (dHeight > 0 && dWidth > 0) {
                // Scale the photo down to half size, keeping its aspect ratio, and center it
                float scaleWidth = ((float) dWidth) / bitmap.getWidth();
                float scaleHeight = ((float) dHeight) / bitmap.getHeight();
                float implRatio = scaleWidth;
                int newWidth = (int) Math.floor(implRatio * bitmap.getWidth());
                int newHeight = (int) Math.floor(implRatio * bitmap.getHeight());
                // If the width-based size spills past the target on either side, the height ratio
                // is used instead. For 4000x3000 the width ratio 0.5 gives 2000x1500, which fits,
                // so this branch is skipped.
                if (newWidth > dWidth || newHeight > dHeight) {
                    implRatio = scaleHeight;
                    newWidth = (int) Math.floor(implRatio * bitmap.getWidth());
                    newHeight = (int) Math.floor(implRatio * bitmap.getHeight());
                }
                final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                final Bitmap targetBitmap = Bitmap.createBitmap(dWidth, dHeight, Bitmap.Config.ARGB_8888);
                // The axis with spare room is centered. For 4000x3000 both ratios are 1.333…, so
                // scaledRatio >= target, targetX is 0 and targetY is (1500-1500)/2 = 0.
                float scaledRatio = ((float) newWidth) / newHeight;
                float targetBitmapRatio = ((float) dWidth) / dHeight;
                float targetX = (scaledRatio >= targetBitmapRatio) ? 0.0F : (dWidth - newWidth) / 2.0F;
                float targetY = (scaledRatio >= targetBitmapRatio) ? (dHeight - newHeight) / 2.0F : 0.0F;
                final Canvas canvas = new Canvas(targetBitmap);
                // Drawing with a null Paint uses defaults. Any area not covered by the scaled
                // image stays transparent in the ARGB_8888 target.
                canvas.drawBitmap(scaledBitmap, targetX, targetY, null);
                photoBitmap = targetBitmap;
            }
            // The path is set only after a successful write, and the EXIF step reads orientation
            // from that saved file.
            fileName = photoFile.getPath();
        } catch (IOException e) {
            Log.w("Scanner_Activity", "Cannot write to " + photoFile, e);
            return;
        }

        // CORRECT CAPTURED IMAGE ROTATION
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(new File(fileName).getAbsolutePath());
            // A missing tag counts as normal. Only the 90, 180 and 270 values set an angle;
            // mirrored or transposed values leave it at 0.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateAngle = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateAngle = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateAngle = 270;
                    break;
            }
        } catch (Exception e) {
            // Any EXIF read failure is only printed, and the bitmap is then used unrotated.
            e.printStackTrace();
        }

        Matrix mat = new Matrix();
        mat.postRotate(rotateAngle);
        // With a 90-degree angle a 2000x1500 bitmap comes out 1500x2000. The filter flag smooths
        // the resampling.
        AppUtils.currentBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), mat, true);
        activity.progressBar.setVisibility(View.GONE);
        Intent cropintent = new Intent(activity, CropDocument_Activity.class);
        // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the crop screen, so
        // a result set there goes to whoever started the scanner.
        cropintent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        activity.startActivity(cropintent);
        // The scanner finishes after the crop screen starts, so back navigation from the crop
        // screen skips it.
        activity.finish();
    }
}

/*
 * The constructor needs an Activity context and copies that activity's folderPath extra into a
 * static field, so the last presenter built decides where every later SaveImageTask writes.
 * SaveImageTask takes its bitmap and corner points when it is constructed, on the calling thread,
 * and turns the points into bitmap pixels there using the ImageView's size. doInBackground then
 * warps the marked quadrilateral into an upright rectangle and writes it as a JPEG.
 */
package mvp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/** Holds the document scanner's image and saves the crop of it. */
public class ScannerPresenterImpl implements ScannerPresenter {
    /** Where SaveImageTask writes the cropped images: the document folder given as extra "folderPath". */
    public static String imageDirectoryPath;

    public final Context context;
    public final ScannerView view;
    /** The image being cropped, in full size. */
    public Bitmap bitmap;

    public ScannerPresenterImpl(Context context, ScannerView view) {
        this.context = context;
        this.view = view;
        // The cast fails unless context is an Activity.
        imageDirectoryPath = ((Activity) context).getIntent().getStringExtra("folderPath");
    }

    /**
     * Maps the polygon (in the shown image's coordinates) onto an upright rectangle of the full-size
     * bitmap and writes it as a JPEG into imageDirectoryPath, named like the document's camera pages so
     * that it sorts as the last page. Needs no activity once started.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        private final Bitmap bitmap;
        /** The corners TL, TR, BR, BL in bitmap pixels, as x, y pairs. */
        private final float[] corners = new float[8];

        public SaveImageTask(Map<Integer, PointF> points, Bitmap bitmap, ImageView imageView) {
            this.bitmap = bitmap;
            // With no bitmap the corners stay zero and doInBackground writes nothing.
            if (bitmap == null) return;
            // Scale from view to bitmap on each axis: a bitmap 4000 pixels wide shown 1000 wide
            // gives 4, so a touch at x 250 becomes 1000.
            float scaleX = bitmap.getWidth() / (float) imageView.getWidth();
            float scaleY = bitmap.getHeight() / (float) imageView.getHeight();
            // The points keys 0, 1, 3 and 2 become TL, TR, BR and BL, so key 3 is the bottom right
            // corner and key 2 the bottom left.
            int[] order = {0, 1, 3, 2};
            for (int i = 0; i < 4; i++) {
                corners[2 * i] = points.get(order[i]).x * scaleX;
                corners[2 * i + 1] = points.get(order[i]).y * scaleY;
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            if (bitmap == null) return null;
            // The output size takes the longer side of each opposite pair. Example: TL (0,0), TR
            // (100,0), BR (110,200), BL (0,190) give top 100 and bottom about 110.5, so width 110;
            // left 190 and right about 200.2, so height 200. Math.max(1, ...) keeps the sizes
            // above zero when corners coincide.
            int width = Math.max(1, Math.round(Math.max(edge(0, 1), edge(3, 2))));
            int height = Math.max(1, Math.round(Math.max(edge(0, 3), edge(1, 2))));
            Matrix matrix = new Matrix();
            // Maps the four corners onto the rectangle's corners in the same TL, TR, BR, BL order,
            // so the marked area fills the output upright.
            matrix.setPolyToPoly(corners, 0, new float[]{0, 0, width, 0, width, height, 0, height}, 0, 4);
            Bitmap crop = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // FILTER_BITMAP_FLAG smooths the pixels while the bitmap is stretched or skewed.
            new Canvas(crop).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            // The name is page_ followed by the time in milliseconds, which sorts after the
            // numbered names such as 01.jpg because digits come before letters.
            File file = new File(imageDirectoryPath, "page_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                crop.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /** Length of the side between corners i and j. */
        private float edge(int i, int j) {
            return (float) Math.hypot(corners[2 * j] - corners[2 * i], corners[2 * j + 1] - corners[2 * i + 1]);
        }
    }
}

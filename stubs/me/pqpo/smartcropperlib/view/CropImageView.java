// Stand-in for SmartCropper's CropImageView: an image with a draggable crop quadrilateral and a perspective crop.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    /** Crop corners in bitmap pixels: top-left, top-right, bottom-right, bottom-left as x, y pairs. */
    private final float[] points = new float[8];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dragged = -1;

    {
        paint.setColor(Color.CYAN);
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the bitmap with the whole image as the crop. */
    public void setImageToCrop(Bitmap bitmap) {
        // When auto scan is on, SmartCropper's setImageToCrop detects the document edges to place
        // the corners; this one always starts from the full image.
        setImageBitmap(bitmap);
        setFullImgCrop();
    }

    /** Sets the crop to the whole image. */
    public void setFullImgCrop() {
        Bitmap b = bitmap();
        float w = b == null ? 0 : b.getWidth(), h = b == null ? 0 : b.getHeight();
        System.arraycopy(new float[]{0, 0, w, 0, w, h, 0, h}, 0, points, 0, 8);
        invalidate();
    }

    /** Whether there is an image and the crop corners form a convex quadrilateral. */
    public boolean canRightCrop() {
        if (bitmap() == null) return false;
        float sign = 0;
        for (int i = 0; i < 4; i++) {
            int a = 2 * i, b = (a + 2) % 8, c = (a + 4) % 8;
            float cross = (points[b] - points[a]) * (points[c + 1] - points[b + 1])
                    - (points[b + 1] - points[a + 1]) * (points[c] - points[b]);
            if (cross == 0 || cross * sign < 0) return false;
            sign = cross;
        }
        return true;
    }

    /** The quadrilateral of the shown bitmap mapped onto an upright rectangle; null without a bitmap. */
    public Bitmap crop() {
        Bitmap b = bitmap();
        if (b == null) return null;
        int w = Math.round(Math.max(edge(0, 1), edge(3, 2))), h = Math.round(Math.max(edge(0, 3), edge(1, 2)));
        Matrix m = new Matrix();
        m.setPolyToPoly(points, 0, new float[]{0, 0, w, 0, w, h, 0, h}, 0, 4);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(b, m, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private float edge(int i, int j) {
        return (float) Math.hypot(points[2 * j] - points[2 * i], points[2 * j + 1] - points[2 * i + 1]);
    }

    private Bitmap bitmap() {
        return getDrawable() instanceof BitmapDrawable d ? d.getBitmap() : null;
    }

    /** Bitmap pixels to view coordinates, as ImageView draws its drawable. */
    private Matrix toView() {
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap() == null) return;
        float[] v = points.clone();
        toView().mapPoints(v);
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(v[i], v[i + 1], v[(i + 2) % 8], v[(i + 3) % 8], paint);
            canvas.drawCircle(v[i], v[i + 1], 20, paint);
        }
    }

    /** A touch near a corner drags it within the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Bitmap b = bitmap();
        if (b == null) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float[] v = points.clone();
            toView().mapPoints(v);
            dragged = -1;
            double nearest = 60;
            for (int i = 0; i < 4; i++) {
                double d = Math.hypot(v[2 * i] - event.getX(), v[2 * i + 1] - event.getY());
                if (d < nearest) {
                    nearest = d;
                    dragged = i;
                }
            }
        } else if (dragged >= 0 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            Matrix toImage = new Matrix();
            toView().invert(toImage);
            float[] p = {event.getX(), event.getY()};
            toImage.mapPoints(p);
            points[2 * dragged] = Math.max(0, Math.min(b.getWidth(), p[0]));
            points[2 * dragged + 1] = Math.max(0, Math.min(b.getHeight(), p[1]));
            invalidate();
        } else if (event.getActionMasked() != MotionEvent.ACTION_MOVE) {
            dragged = -1;
        }
        return dragged >= 0;
    }
}

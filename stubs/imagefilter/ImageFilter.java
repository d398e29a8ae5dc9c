// Stand-in for the colour-matrix image filter library: shows an ImageView's bitmap through a filter and contrast.
package imagefilter;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Interpolator;
import android.widget.ImageView;

public class ImageFilter {
    private static final float X = 5 / 3f, Y = -1 / 3f, T = 1 / 3f;
    private static final float[] IDENTITY = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0};
    /** Rows r, g, b of each filter code 0..9 as {r, g, b, offset}; code -1 is the identity. */
    private static final float[][] FILTERS = {
            {X, Y, Y, 0, Y, X, Y, 0, Y, Y, X, 0}, // 0 Saturation
            {T, T, T, 0, T, T, T, 0, T, T, T, 0}, // 1 Grey Scale
            {-1, 0, 0, 255, 0, -1, 0, 255, 0, 0, -1, 255}, // 2 Invert
            {0, 0, 1, 0, 0, 1, 0, 0, 1, 0, 0, 0}, // 3 RGB to BGR
            {.393f, .769f, .189f, 0, .349f, .686f, .168f, 0, .272f, .534f, .131f, 0}, // 4 Sepia
            {.3f, .6f, .1f, 0, .3f, .6f, .1f, 0, .3f, .6f, .1f, 0}, // 5 Black & White
            {1.3f, 0, 0, 0, 0, 1.3f, 0, 0, 0, 0, 1.3f, 0}, // 6 Bright
            {.6279f, .3202f, -.0397f, 9.651f, .0258f, .6441f, .0326f, 7.463f, .0466f, -.0851f, .5242f, 5.159f}, // 7 Vintage
            {1.1286f, -.3967f, -.0399f, 63.73f, -.164f, 1.0835f, -.055f, 24.73f, -.1679f, -.5603f, 1.6015f, 35.63f}, // 8 Kodachrome
            {1.9125f, -.8545f, -.0916f, 11.79f, -.3088f, 1.7659f, -.106f, -70.35f, -.2311f, -.7502f, 1.8476f, 30.95f}, // 9 Technicolor
    };

    public static class Builder {
        final ImageView target;
        final int type;
        public boolean animate;
        public int duration;
        public Interpolator interpolator;

        public Builder(ImageView target, int type) {
            this.target = target;
            this.type = type;
        }
    }

    /** Contrast around mid-grey, applied after the filter: v * c + 128 * (1 - c). */
    public float contrast = 1;
    private final Builder builder;
    private int type;
    private float[] shown = matrix(-1, 1);
    private ValueAnimator animator;

    /** The second argument is ignored (callers pass null). */
    public ImageFilter(Builder builder, Object listener) {
        this.builder = builder;
        this.type = builder.type;
    }

    public void setFilterType(int type) {
        this.type = type;
    }

    /** Shows the view's current bitmap through the filter, cross-fading from the last one when animated. */
    public void apply() {
        float[] from = shown, to = matrix(type, contrast);
        if (animator != null) animator.cancel();
        if (!builder.animate) {
            show(to);
            return;
        }
        animator = ValueAnimator.ofFloat(0, 1).setDuration(builder.duration);
        animator.setInterpolator(builder.interpolator);
        animator.addUpdateListener(a -> {
            float t = a.getAnimatedFraction();
            float[] m = new float[20];
            for (int i = 0; i < 20; i++) m[i] = from[i] + (to[i] - from[i]) * t;
            show(m);
        });
        animator.start();
    }

    private void show(float[] m) {
        shown = m;
        builder.target.setColorFilter(new ColorMatrixColorFilter(m));
    }

    /** The view's current bitmap drawn through the filter into a new bitmap; null when it shows none. */
    public Bitmap getBitmap() {
        if (!(builder.target.getDrawable() instanceof BitmapDrawable d)) return null;
        Bitmap in = d.getBitmap(), out = Bitmap.createBitmap(in.getWidth(), in.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix(type, contrast)));
        new Canvas(out).drawBitmap(in, 0, 0, paint);
        return out;
    }

    /** The 4x5 android ColorMatrix of a filter followed by contrast; alpha kept. */
    private static float[] matrix(int type, float contrast) {
        float[] f = type < 0 ? IDENTITY : FILTERS[type], m = new float[20];
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) m[row * 5 + col] = f[row * 4 + col] * contrast;
            m[row * 5 + 4] = f[row * 4 + 3] * contrast + 128 * (1 - contrast);
        }
        m[18] = 1;
        return m;
    }
}

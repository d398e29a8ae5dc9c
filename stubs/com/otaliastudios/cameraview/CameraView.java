// Stand-in for CameraView (otaliastudios): a plain camera whose pictures are JPEGs of a grey frame.
package com.otaliastudios.cameraview;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    public final CameraEngine mCameraEngine = new CameraEngine();
    /** The listeners told of each picture. */
    public final List<CameraListener> mListeners = new ArrayList<>();
    private Facing facing = Facing.BACK;
    private boolean opened;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the camera while the owner is resumed, closes it otherwise and lets go of the listeners at destroy. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        Lifecycle lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this::onState);
        onState(lifecycle.getCurrentState());
    }

    private void onState(Lifecycle.State state) {
        if (state == Lifecycle.State.RESUMED) {
            open();
        } else {
            close();
            if (state == Lifecycle.State.DESTROYED) mListeners.clear();
        }
    }

    /** Opens the camera when the CAMERA permission is granted. */
    public void open() {
        // Without the permission the view stays closed and picture requests are dropped; the
        // library's view asks its activity for the permission instead.
        opened = getContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public void close() {
        opened = false;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        if (this.facing == facing) return;
        this.facing = facing;
        if (opened) {
            close();
            open();
        }
    }

    /** The plain frames need no flash. */
    public void setFlash(Flash flash) {
    }

    public final class CameraEngine {
        /** Takes a picture when open: a JPEG of a plain frame the size of the view, posted to every listener. */
        public void takePicture(PictureResult.Stub stub) {
            if (!opened) return;
            boolean sized = getWidth() > 0 && getHeight() > 0;
            // Before layout the width or height is 0, so the frame falls back to 640x480; the
            // library returns the camera's own picture instead.
            Bitmap frame = Bitmap.createBitmap(sized ? getWidth() : 640, sized ? getHeight() : 480, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            PictureResult result = new PictureResult(jpeg.toByteArray());
            new Handler(Looper.getMainLooper()).post(() -> {
                for (CameraListener listener : new ArrayList<>(mListeners)) listener.onPictureTaken(result);
            });
        }
    }
}

// Stand-in for CameraView's CameraListener: told of the pictures the camera takes.
package app.camera;

import com.otaliastudios.cameraview.PictureResult;

public abstract class CameraEventsCallback {
    /** Called on the main thread with the JPEG of a picture taken. */
    public void onPictureTaken(PictureResult result) {
    }
}

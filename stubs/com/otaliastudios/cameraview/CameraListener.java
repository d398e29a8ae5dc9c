// Stand-in for CameraView's CameraListener: told of the pictures the camera takes.
package com.otaliastudios.cameraview;

public abstract class CameraListener {
    /** Called on the main thread with the JPEG of a picture taken. */
    public void onPictureTaken(PictureResult result) {
    }
}

// Stand-in for CameraView's PictureResult: the JPEG bytes of a picture taken.
package com.otaliastudios.cameraview;

public class PictureResult {
    private final byte[] data;

    public PictureResult(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    /** A picture request, passed to the camera engine. */
    public static class Stub {
    }
}

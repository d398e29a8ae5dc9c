// Stand-in for CameraView's PictureResult under its obfuscated name: only its Stub, a picture request.
package com.otaliastudios.cameraview;

public class f_2 {
    /** A picture request, passed to CameraView.B.O0. */
    public static class a_2 {
    }
}

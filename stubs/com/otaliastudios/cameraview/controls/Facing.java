// Stand-in for CameraView's Facing: which camera the view uses.
package com.otaliastudios.cameraview.controls;

public enum Facing {
    BACK, FRONT
}

// Stand-in for CameraView's Flash: the flash mode.
package com.otaliastudios.cameraview.controls;

public enum Flash {
    OFF, ON, AUTO
}

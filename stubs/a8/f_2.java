// Stand-in for CameraView's Flash (obfuscated name): the flash mode.
package a8;

public enum f_2 {
    OFF, ON, AUTO
}

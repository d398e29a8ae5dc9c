// Stand-in for CameraView's Facing (obfuscated name): which camera the view uses.
package a8;

public enum e_2 {
    BACK, FRONT
}

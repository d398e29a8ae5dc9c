// Stand-in for the shrinker's unboxed kotlinx CoroutineStart: 1 DEFAULT, 2 LAZY, 3 ATOMIC, 4 UNDISPATCHED, 0 null.
package app.startmodes;

public final class StartModes {
    public static void checkNotNull(int mode) {
        if (mode == 0) {
            throw new NullPointerException("start");
        }
    }

    public static int ordinal(int mode) {
        return mode - 1;
    }
}

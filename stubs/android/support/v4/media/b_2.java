// Stand-in for an R8-outlined helper: starts a StringBuilder.
package android.support.v4.media;

public class b_2 {
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}

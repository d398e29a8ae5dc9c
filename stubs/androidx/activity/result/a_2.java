// Stand-in for AndroidX ActivityResultCallback (minified name).
package androidx.activity.result;

public interface a_2<O> {
    void a(O result);
}

// Stand-in for AndroidX Lifecycle: a class with a lifecycle.
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}

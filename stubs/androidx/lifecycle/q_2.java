// Stand-in for AndroidX MutableLiveData (minified name), as the home screen's purchase state calls it.
package androidx.lifecycle;

import android.os.Looper;

public class q_2<T> extends LiveData<T> {
    /** Sets the value now on the main thread, otherwise posts it there. */
    public void h(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setValue(value);
        } else {
            postValue(value);
        }
    }

    /** observe */
    public void d(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }
}

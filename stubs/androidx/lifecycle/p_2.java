// Stand-in for AndroidX MediatorLiveData (minified name); only created, used as a MutableLiveData.
package androidx.lifecycle;

public class p_2<T> extends q_2<T> {
}

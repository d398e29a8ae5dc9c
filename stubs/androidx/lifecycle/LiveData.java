// Stand-in for AndroidX LiveData: delivers the latest value on the main looper to observers whose owner is started.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class LiveData<T> {
    public static final Object NOT_SET = new Object();

    /** The current value (mData), NOT_SET until one is set; the purchase flow reads it under this name. */
    public volatile Object e = NOT_SET;

    private final Map<Observer<? super T>, ObserverWrapper> observers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int version = -1;
    private int activeCount;

    /** The observer gets values while the owner is at least started; it is dropped when the owner is destroyed. */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // An observer already registered is ignored even under a different owner, where AndroidX
        // throws IllegalArgumentException.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) {
            return;
        }
        ObserverWrapper wrapper = new ObserverWrapper(owner, observer);
        observers.put(observer, wrapper);
        owner.getLifecycle().addObserver(wrapper);
        // Never deliver from inside observe(): the caller may not be ready for it yet.
        mainHandler.post(() -> wrapper.onStateChanged(owner.getLifecycle().getCurrentState()));
    }

    public void removeObserver(Observer<? super T> observer) {
        ObserverWrapper wrapper = observers.remove(observer);
        if (wrapper != null) {
            wrapper.owner.getLifecycle().removeObserver(wrapper);
            wrapper.setActive(false);
        }
    }

    protected void setValue(T value) {
        version++;
        e = value;
        for (ObserverWrapper wrapper : new ArrayList<>(observers.values())) {
            wrapper.deliver();
        }
    }

    protected void postValue(T value) {
        // Every post is delivered in order; AndroidX keeps only the latest pending value, so rapid
        // posts collapse into one delivery.
        mainHandler.post(() -> setValue(value));
    }

    protected void onActive() {
    }

    protected void onInactive() {
    }

    private final class ObserverWrapper implements Lifecycle.StateObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        ObserverWrapper(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(Lifecycle.State state) {
            if (state == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            if (observers.get(observer) != this) return;
            setActive(state.isAtLeast(Lifecycle.State.STARTED));
            deliver();
        }

        void setActive(boolean newActive) {
            if (active == newActive) return;
            active = newActive;
            activeCount += active ? 1 : -1;
            if (active && activeCount == 1) onActive();
            if (!active && activeCount == 0) onInactive();
        }

        @SuppressWarnings("unchecked")
        void deliver() {
            if (!active || lastVersion >= version) return;
            lastVersion = version;
            observer.onChanged((T) e);
        }
    }
}

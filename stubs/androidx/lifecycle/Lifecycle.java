// Stand-in for AndroidX Lifecycle: the owner's current state, reported to its observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class Lifecycle {
    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    /** Told of every state the owner moves to. */
    public interface StateObserver {
        void onStateChanged(State state);
    }

    private final List<StateObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State newState) {
        if (state == newState) return;
        state = newState;
        for (StateObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(newState);
        }
        if (newState == State.DESTROYED) observers.clear();
    }

    public void addObserver(StateObserver observer) {
        // A new observer is not brought up to the current state here; AndroidX's registry replays
        // the events up to it when it is added.
        if (!observers.contains(observer)) observers.add(observer);
    }

    public void removeObserver(StateObserver observer) {
        observers.remove(observer);
    }
}

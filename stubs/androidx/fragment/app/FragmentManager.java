// Stand-in for AndroidX FragmentManager: runs add/replace transactions and keeps the added fragments at the host's state.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle.State;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity host;
    final List<Fragment> added = new ArrayList<>();
    boolean stateSaved;
    private final List<Runnable> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private State state = State.INITIALIZED;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public boolean isStateSaved() {
        return stateSaved;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : added) {
            // A null tag throws NullPointerException here, while AndroidX returns null; AndroidX
            // also searches from the most recently added fragment, where this stub returns the
            // first match in add order.
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    /** Runs the committed transactions now. */
    public boolean execPendingActions(boolean allowStateLoss) {
        boolean ran = !pending.isEmpty();
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
        return ran;
    }

    /** Nothing is ever postponed. */
    public void forcePostponedTransactions() {
    }

    /** A commit runs on the next main-looper turn, or earlier when the host moves or execPendingActions is called. */
    void enqueue(List<Runnable> ops) {
        pending.addAll(ops);
        handler.post(() -> execPendingActions(true));
    }

    void add(int containerId, Fragment fragment, String tag, boolean replace) {
        if (state == State.DESTROYED) {
            return;
        }
        if (replace) {
            for (Fragment old : new ArrayList<>(added)) {
                if (old.containerId == containerId) {
                    remove(old);
                }
            }
        }
        fragment.manager = this;
        fragment.host = host;
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragment.state = State.INITIALIZED;
        added.add(fragment);
        fragment.moveTo(state);
    }

    void remove(Fragment fragment) {
        added.remove(fragment);
        fragment.moveTo(State.DESTROYED);
    }

    void moveTo(State newState) {
        if (newState.isAtLeast(State.STARTED)) {
            stateSaved = false;
        } else if (state.isAtLeast(State.STARTED)) {
            stateSaved = true; // stopped
        }
        state = newState;
        if (newState != State.DESTROYED) {
            execPendingActions(true);
        }
        for (Fragment fragment : new ArrayList<>(added)) {
            fragment.moveTo(newState);
        }
    }

    /** Class name, tag, container and arguments of each added fragment. */
    ArrayList<Bundle> save() {
        // No per-fragment saved state or back stack is stored, unlike AndroidX, which saves each
        // fragment's own state alongside these fields.
        ArrayList<Bundle> saved = new ArrayList<>();
        for (Fragment fragment : added) {
            Bundle entry = new Bundle();
            entry.putString("class", fragment.getClass().getName());
            entry.putString("tag", fragment.tag);
            entry.putInt("container", fragment.containerId);
            entry.putBundle("arguments", fragment.mArguments);
            saved.add(entry);
        }
        return saved;
    }

    /** Re-instantiates saved fragments; they get their views when the host starts (the container comes later). */
    void restore(List<Bundle> saved) {
        for (Bundle entry : saved) {
            Fragment fragment;
            try {
                fragment = (Fragment) host.getClassLoader().loadClass(entry.getString("class"))
                        .getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to instantiate fragment " + entry.getString("class"), e);
            }
            fragment.mArguments = entry.getBundle("arguments");
            add(entry.getInt("container"), fragment, entry.getString("tag"), false);
        }
    }
}

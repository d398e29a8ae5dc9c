// Stand-in for AndroidX FragmentTransaction: queued add/replace operations.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    /** beginTransaction */
    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    /** op 1 = add, 2 = replace; container 0 = no view. */
    public void doAddOp(int containerId, Fragment fragment, String tag, int op) {
        ops.add(() -> manager.add(containerId, fragment, tag, op == 2));
    }

    public void replace(int containerId, Fragment fragment) {
        doAddOp(containerId, fragment, null, 2);
    }

    /** -1: not on the back stack */
    public int commit() {
        // There is no isStateSaved check, so commit behaves like commitAllowingStateLoss; AndroidX
        // throws IllegalStateException from commit after state is saved.
        manager.enqueue(ops);
        return -1;
    }

    public int commitAllowingStateLoss() {
        return commit();
    }
}

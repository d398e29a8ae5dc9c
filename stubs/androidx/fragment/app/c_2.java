// Stand-in for AndroidX FragmentTransaction (minified name): queued add/replace operations.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final FragmentManager manager;
    private final List<Runnable> ops = new ArrayList<>();

    /** beginTransaction */
    public c_2(FragmentManager manager) {
        this.manager = manager;
    }

    /** doAddOp: op 1 = add, 2 = replace; container 0 = no view. */
    public void d(int containerId, Fragment fragment, String tag, int op) {
        ops.add(() -> manager.add(containerId, fragment, tag, op == 2));
    }

    /** replace */
    public void f(int containerId, Fragment fragment) {
        d(containerId, fragment, null, 2);
    }

    /** commit; -1: not on the back stack */
    public int i() {
        manager.enqueue(ops);
        return -1;
    }

    /** commitAllowingStateLoss */
    public int j() {
        return i();
    }
}

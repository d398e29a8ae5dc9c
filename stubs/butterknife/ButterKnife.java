// Stand-in for ButterKnife 10: runs the hand-written <Target>_ViewBinding class found by name; no annotation processing.
package butterknife;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {
    /** Binds an activity to its window's views. */
    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView());
    }

    /**
     * Builds {@code <binary class name>_ViewBinding(target, source)}, e.g. {@code DocumentAdapter$ViewHolder_ViewBinding},
     * for the target's class or its nearest superclass that has one; {@link Unbinder#EMPTY} when none has.
     */
    public static Unbinder bind(Object target, View source) {
        // Reflects on every call, where ButterKnife caches each class's binding constructor.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            String name = type.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) break;
            Class<?> binding;
            try {
                binding = Class.forName(name + "_ViewBinding", true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return (Unbinder) binding.getConstructor(type, View.class).newInstance(target, source);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException cause) throw cause;
                // An Error cause is wrapped here; ButterKnife rethrows it unchanged.
                throw new RuntimeException("Unable to create binding instance.", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create binding instance.", e);
            }
        }
        return Unbinder.EMPTY;
    }
}

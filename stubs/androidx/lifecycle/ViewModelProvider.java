// Stand-in for AndroidX ViewModelProvider: one instance per owner and class, built with its (Application) constructor when it has one.
package androidx.lifecycle;

import android.app.Application;
import android.content.Context;

public class ViewModelProvider {
    private final ViewModelStoreOwner owner;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        ViewModelStore store = owner.getViewModelStore();
        String key = modelClass.getName();
        ViewModel existing = store.map.get(key);
        if (modelClass.isInstance(existing)) {
            return modelClass.cast(existing);
        }
        T viewModel;
        try {
            try {
                // The owner must be a Context here, or this cast throws ClassCastException, which
                // is not caught below; AndroidX also accepts fragments and other owners.
                Application app = (Application) ((Context) owner).getApplicationContext();
                viewModel = modelClass.getConstructor(Application.class).newInstance(app);
            } catch (NoSuchMethodException e) {
                viewModel = modelClass.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
        store.map.put(key, viewModel);
        return viewModel;
    }
}

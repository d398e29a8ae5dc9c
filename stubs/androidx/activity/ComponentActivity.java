// Stand-in for AndroidX ComponentActivity: lifecycle, view-model store, back dispatcher and result launchers on android.app.Activity.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    /** Request codes of the launchers from registerForActivityResult: far above the app's own codes and the fragments' (index << 16). */
    private static final int LAUNCHER_CODES = 0x7f000000;

    /** Its fallback is Activity's own onBackPressed (not this class's, which calls the dispatcher). */
    public final OnBackPressedDispatcher mOnBackPressedDispatcher = new OnBackPressedDispatcher(super::onBackPressed);

    private final Lifecycle lifecycle = new Lifecycle();
    private final List<BiConsumer<Integer, Intent>> launchers = new ArrayList<>();
    private ViewModelStore viewModelStore;

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** The store survives a configuration change through the non-configuration instance. */
    @Override
    public ViewModelStore getViewModelStore() {
        // AndroidX throws IllegalStateException when this is called before the activity is
        // attached to its Application; this stub builds the store whenever it is first asked.
        if (viewModelStore == null) {
            Object retained = getLastNonConfigurationInstance();
            viewModelStore = retained instanceof ViewModelStore ? (ViewModelStore) retained : new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return viewModelStore;
    }

    /** Touches no Context, so it may run in a field initializer. */
    public <I, O> ActivityResultLauncher<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        // AndroidX throws IllegalStateException when an activity registers after it is STARTED;
        // this stub accepts a registration at any time. Each launcher's code is LAUNCHER_CODES
        // plus its position, so the second launcher gets 0x7f000001.
        int requestCode = LAUNCHER_CODES + launchers.size();
        launchers.add((resultCode, data) -> callback.onActivityResult(contract.parseResult(resultCode, data)));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input, Bundle options) {
                startActivityForResult(contract.createIntent(ComponentActivity.this, input), requestCode, options);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode - LAUNCHER_CODES;
        if (index >= 0 && index < launchers.size()) {
            launchers.get(index).accept(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        mOnBackPressedDispatcher.onBackPressed();
    }

    /** Reports a new lifecycle state; FragmentActivity also moves its fragments. */
    protected void moveToState(Lifecycle.State state) {
        lifecycle.setCurrentState(state);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModelStore(); // the retained store is readable only until onResume
    }

    @Override
    protected void onStart() {
        super.onStart();
        moveToState(Lifecycle.State.CREATED); // the first callback after onCreate has returned
        moveToState(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        moveToState(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        moveToState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        moveToState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        moveToState(Lifecycle.State.DESTROYED);
        if (viewModelStore != null && !isChangingConfigurations()) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }
}

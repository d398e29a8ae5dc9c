// Stand-in for AndroidX Fragment: FragmentManager moves it with its activity.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle.State;

public class Fragment {
    public Bundle mArguments;

    FragmentManager manager;
    FragmentActivity host;
    int containerId;
    String tag;
    State state = State.INITIALIZED;
    private View view;

    public FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public FragmentActivity requireActivity() {
        requireContext();
        return getActivity();
    }

    public String getString(int resId) {
        return getResources().getString(resId);
    }

    public Resources getResources() {
        return requireContext().getResources();
    }

    /** The host gets ((index of this fragment + 1) << 16) | code and hands the result back to onActivityResult with the code. */
    public void startActivityForResult(Intent intent, int requestCode) {
        // AndroidX throws IllegalArgumentException for a code that uses more than the low 16 bits;
        // this stub silently masks it. For example, the fragment at index 0 with code 1 gives the
        // host 0x10001.
        requireActivity().startActivityForResult(intent, ((manager.added.indexOf(this) + 1) << 16) | (requestCode & 0xffff));
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public void onAttach(Context context) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** Puts the view from onCreateView into the container, once, when the fragment first starts. */
    void createView() {
        ViewGroup container = containerId == 0 ? null : host.findViewById(containerId);
        if (view == null && container != null) {
            view = onCreateView(host.getLayoutInflater(), container, null);
            if (view != null) {
                container.addView(view);
            }
        }
    }

    void destroyView() {
        if (view != null) {
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
        }
    }

    /** Steps through the lifecycle to the target; a destroyed fragment stays destroyed until added again. */
    void moveTo(State target) {
        while (state != State.DESTROYED && state != target) {
            if (state.compareTo(target) < 0) {
                switch (state) {
                    case INITIALIZED -> {
                        onAttach(host);
                        // This stub always passes null, so a fragment re-created from saved state
                        // gets no Bundle, unlike AndroidX.
                        onCreate(null);
                        state = State.CREATED;
                    }
                    case CREATED -> {
                        createView();
                        onStart();
                        state = State.STARTED;
                    }
                    default -> {
                        onResume();
                        state = State.RESUMED;
                    }
                }
            } else {
                switch (state) {
                    case RESUMED -> {
                        onPause();
                        state = State.STARTED;
                    }
                    case STARTED -> {
                        onStop();
                        state = State.CREATED;
                    }
                    default -> {
                        if (state == State.CREATED) {
                            destroyView();
                            onDestroy();
                        }
                        state = State.DESTROYED;
                        host = null;
                    }
                }
            }
        }
    }
}

// Stand-in for AndroidX FragmentActivity: owns one FragmentManager, moves its fragments with the activity and routes their results.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle.State;

public class FragmentActivity extends ComponentActivity {
    private static final String FRAGMENTS = "android:support:fragments";
    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            fragments.restore(savedInstanceState.getParcelableArrayList(FRAGMENTS));
        }
        fragments.moveTo(State.CREATED); // fragments added during the subclass's onCreate get created at once
    }

    @Override
    protected void moveToState(State state) {
        super.moveToState(state);
        fragments.moveTo(state);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(FRAGMENTS, fragments.save());
        fragments.stateSaved = true;
    }

    /** Codes from Fragment.startActivityForResult go back to that fragment's onActivityResult with the original code. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 16) - 1;
        if (index >= 0 && index < fragments.added.size()) {
            fragments.added.get(index).onActivityResult(requestCode & 0xffff, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

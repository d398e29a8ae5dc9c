// Stand-in for AndroidX OnBackPressedDispatcher: no callbacks are ever added, so back runs the activity's default.
package androidx.activity;

public final class OnBackPressedDispatcher {
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void onBackPressed() {
        fallback.run();
    }
}

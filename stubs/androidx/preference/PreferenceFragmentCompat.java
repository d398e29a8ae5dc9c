// Stand-in for AndroidX PreferenceFragmentCompat: shows the preference screen as a scrolling list of rows.
package androidx.preference;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public abstract class PreferenceFragmentCompat extends Fragment {
    public PreferenceManager mPreferenceManager;
    public boolean mHavePrefs;
    /** The view exists. */
    public boolean mInitDone;
    /** Message 1 rebuilds the rows. */
    public final Handler mHandler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            bind();
        }
        return true;
    });
    private LinearLayout rows;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPreferenceManager = new PreferenceManager(requireContext());
        onCreatePreferences(savedInstanceState, mArguments == null ? null
                : mArguments.getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(requireContext());
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        mInitDone = true;
        if (mHavePrefs) {
            bind();
        }
        return scroll;
    }

    public Preference findPreference(CharSequence key) {
        // Before a screen is set this throws NullPointerException; AndroidX returns null then.
        return mPreferenceManager.mPreferenceScreen.findPreference(key);
    }

    private void bind() {
        rows.removeAllViews();
        addRows(mPreferenceManager.mPreferenceScreen);
    }

    /** One row per preference below the screen, depth-first. */
    private void addRows(PreferenceGroup group) {
        for (Preference preference : group.children) {
            addRow(preference);
            if (preference instanceof PreferenceGroup child) {
                addRows(child);
            }
        }
    }

    /** Title and summary, plus a Switch for a switch preference; tagged with the key; notifyChanged refreshes it. */
    private void addRow(Preference preference) {
        Context context = requireContext();
        LinearLayout row = new LinearLayout(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTag(preference.key);
        // Only the row itself is disabled, so its title and summary keep their normal look;
        // AndroidX disables the row's child views too, greying them out.
        row.setEnabled(preference.enabled);
        TypedValue background = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true);
        row.setBackgroundResource(background.resourceId);
        row.setOnClickListener(clicked -> preference.performClick());

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        texts.addView(title);
        TextView summary = new TextView(context);
        texts.addView(summary);
        Switch toggle = new Switch(context);
        toggle.setClickable(false);
        toggle.setFocusable(false);
        if (preference instanceof SwitchPreferenceCompat) {
            row.addView(toggle);
        }

        preference.onChange = () -> {
            title.setText(preference.title);
            summary.setText(preference.summary());
            summary.setVisibility(TextUtils.isEmpty(preference.summary()) ? View.GONE : View.VISIBLE);
            toggle.setChecked(preference instanceof SwitchPreferenceCompat switchPreference && switchPreference.mChecked);
        };
        preference.notifyChanged();
        rows.addView(row);
    }
}

// Stand-in for AndroidX PreferenceFragmentCompat (minified name): shows the preference screen as a scrolling list of rows.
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

public abstract class b_2 extends Fragment {
    /** mPreferenceManager */
    public e_2 l0;
    /** mHavePrefs */
    public boolean n0;
    /** mInitDone: the view exists. */
    public boolean o0;
    /** mHandler: message 1 rebuilds the rows. */
    public final Handler q0 = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == 1) {
            bind();
        }
        return true;
    });
    private LinearLayout rows;

    /** onCreatePreferences */
    public abstract void y0(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        l0 = new e_2(requireContext());
        y0(savedInstanceState, t == null ? null
                : t.getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(requireContext());
        rows = new LinearLayout(requireContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        o0 = true;
        if (n0) {
            bind();
        }
        return scroll;
    }

    /** findPreference */
    public Preference d(CharSequence key) {
        return l0.g.F(key);
    }

    private void bind() {
        rows.removeAllViews();
        addRows(l0.g);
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

    /** Title and summary, plus a Switch for a switch preference; tagged with the key; n() refreshes it. */
    private void addRow(Preference preference) {
        Context context = requireContext();
        LinearLayout row = new LinearLayout(context);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTag(preference.key);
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
            toggle.setChecked(preference instanceof SwitchPreferenceCompat switchPreference && switchPreference.Z);
        };
        preference.n();
        rows.addView(row);
    }
}

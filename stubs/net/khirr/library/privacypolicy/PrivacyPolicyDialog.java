// Stand-in for the net.khirr privacy-policy dialog: texts, colours and state; the caller builds the dialog itself.
package net.khirr.library.privacypolicy;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPolicyDialog {
    public int backgroundColor = Color.WHITE, titleTextColor = Color.BLACK, termsOfServiceSubtitleTextColor = Color.DKGRAY,
            linkTextColor = Color.BLUE, policyTextColor = Color.DKGRAY, acceptButtonColor = Color.BLUE, acceptTextColor = Color.WHITE;
    public int cancelTextColor = Color.GRAY;
    public String acceptText = "Accept", cancelText = "Cancel";
    /** The subtitle template has {accept}, {privacy}...{/privacy} and {terms}...{/terms} marks. */
    public String title = "Terms of Service and Privacy Policy";
    public String termsOfServiceSubtitle = "By tapping {accept} you agree to our {terms}Terms of Service{/terms} and {privacy}Privacy Policy{/privacy}.";
    public final List<String> policies = new ArrayList<>();
    public OnClickListener onClickListener;
    /** The dialog, once shown. */
    public AlertDialog dialog;
    /** Holds "netKhirrPoliciesAccepted". */
    public final SharedPreferences sharedPreferences;
    /** Once shown. */
    public PolicyLinesAdapter adapter;
    public final AppCompatActivity activity;
    public final String termsOfServiceUrl, privacyPolicyUrl;

    public PrivacyPolicyDialog(AppCompatActivity activity, String termsOfServiceUrl, String privacyPolicyUrl) {
        this.activity = activity;
        this.termsOfServiceUrl = termsOfServiceUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    public void addPoliceLine(String line) {
        policies.add(line);
    }

    public interface OnClickListener {
        /** True when the user has just accepted, false when the policies were accepted before. */
        void onAccept(boolean isFirstTime);
    }
}

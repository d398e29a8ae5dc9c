// Stand-in for the net.khirr privacy-policy dialog builder (minified ba.b_2): texts, colours and state; the caller builds the dialog itself.
package ba;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    /** Colours: background, title, subtitle, links, policy lines, accept button, accept text. */
    public int a = Color.WHITE, b = Color.BLACK, c = Color.DKGRAY, d = Color.BLUE, e = Color.DKGRAY, f = Color.BLUE, g = Color.WHITE;
    /** Cancel text colour. */
    public int j = Color.GRAY;
    /** Accept and cancel labels. */
    public String h = "Accept", i = "Cancel";
    /** Title, and the subtitle template with its {accept}, {privacy}...{/privacy} and {terms}...{/terms} marks. */
    public String k = "Terms of Service and Privacy Policy";
    public String l = "By tapping {accept} you agree to our {terms}Terms of Service{/terms} and {privacy}Privacy Policy{/privacy}.";
    /** Policy lines. */
    public final List<String> m = new ArrayList<>();
    /** Accept callback. */
    public a_2 n;
    /** The dialog, once shown. */
    public AlertDialog o;
    /** Holds "netKhirrPoliciesAccepted". */
    public final SharedPreferences p;
    /** The policy-line adapter, once shown. */
    public ba.a_2 q;
    public final AppCompatActivity r;
    /** Terms and privacy-policy URLs. */
    public final String s, t;

    public b_2(AppCompatActivity activity, String termsUrl, String privacyUrl) {
        r = activity;
        s = termsUrl;
        t = privacyUrl;
        p = PreferenceManager.getDefaultSharedPreferences(activity);
    }

    /** Adds a policy line. */
    public void b(String line) {
        m.add(line);
    }

    public interface a_2 {
        void a(boolean accepted);
    }
}

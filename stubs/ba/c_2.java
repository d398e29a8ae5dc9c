// Stand-in for the net.khirr privacy-policy dialog's accept click (minified ba.c_2): stores the acceptance, closes, reports it.
package ba;

import android.view.View;

public class c_2 implements View.OnClickListener {
    private final b_2 policies;

    public c_2(b_2 policies) {
        this.policies = policies;
    }

    @Override
    public void onClick(View view) {
        policies.p.edit().putBoolean("netKhirrPoliciesAccepted", true).apply();
        policies.o.dismiss();
        policies.n.a(true);
    }
}

// Stand-in for the net.khirr privacy-policy dialog's accept click: stores the acceptance, closes, reports it.
package net.khirr.library.privacypolicy;

import android.view.View;

public class AcceptClickListener implements View.OnClickListener {
    private final PrivacyPolicyDialog policies;

    public AcceptClickListener(PrivacyPolicyDialog policies) {
        this.policies = policies;
    }

    @Override
    public void onClick(View view) {
        policies.sharedPreferences.edit().putBoolean("netKhirrPoliciesAccepted", true).apply();
        policies.dialog.dismiss();
        policies.onClickListener.onAccept(true);
    }
}

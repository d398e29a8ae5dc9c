// Stand-in for the net.khirr privacy-policy dialog's cancel click: closes the dialog.
package net.khirr.library.privacypolicy;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    private final PrivacyPolicyDialog policies;

    public CancelClickListener(PrivacyPolicyDialog policies) {
        this.policies = policies;
    }

    @Override
    public void onClick(View view) {
        policies.dialog.dismiss();
    }
}

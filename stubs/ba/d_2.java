// Stand-in for the net.khirr privacy-policy dialog's cancel click (minified ba.d_2): closes the dialog.
package ba;

import android.view.View;

public class d_2 implements View.OnClickListener {
    private final b_2 policies;

    public d_2(b_2 policies) {
        this.policies = policies;
    }

    @Override
    public void onClick(View view) {
        policies.o.dismiss();
    }
}

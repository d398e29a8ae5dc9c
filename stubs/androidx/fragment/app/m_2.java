// Stand-in for AndroidX DialogFragment (minified name): shows the dialog from z0 while started; dismissing it removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

public class m_2 extends Fragment {
    private Dialog dialog;

    /** onCreateDialog */
    public Dialog z0(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    /** show(manager, tag) */
    public void C0(FragmentManager manager, String tag) {
        c_2 transaction = new c_2(manager);
        transaction.d(0, this, tag, 1);
        transaction.i();
    }

    @Override
    void createView() {
        if (dialog == null) {
            dialog = z0(null);
            dialog.setOnDismissListener(dismissed -> manager.remove(this));
        }
    }

    @Override
    void destroyView() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        dialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        dialog.hide();
    }
}

// Stand-in for AndroidX DialogFragment: shows the dialog from onCreateDialog while started; dismissing it removes the fragment.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;

public class DialogFragment extends Fragment {
    private Dialog dialog;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = new FragmentTransaction(manager);
        transaction.doAddOp(0, this, tag, 1);
        transaction.commit();
    }

    @Override
    void createView() {
        if (dialog == null) {
            dialog = onCreateDialog(null);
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

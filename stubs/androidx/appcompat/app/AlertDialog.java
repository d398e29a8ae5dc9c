// Stand-in for AppCompat AlertDialog: its Builder fills AlertParams and builds an android.app.AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {
    public static class Builder {
        /** mP */
        public final AlertController.b_2 P = new AlertController.b_2();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** create */
        public android.app.AlertDialog a() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context)
                    .setTitle(P.d)
                    .setMessage(P.f)
                    .setItems(P.m, P.o);
            if (P.g != null) {
                builder.setPositiveButton(P.g, P.h);
            }
            if (P.i != null) {
                builder.setNegativeButton(P.i, P.j);
            }
            if (P.q != null) {
                builder.setView(P.q);
            } else if (P.p != 0) {
                builder.setView(P.p);
            }
            return builder.create();
        }

        /** setMessage */
        public Builder c(int messageId) {
            P.f = context.getText(messageId);
            return this;
        }

        /** setNegativeButton */
        public Builder f(int textId, DialogInterface.OnClickListener listener) {
            P.i = context.getText(textId);
            P.j = listener;
            return this;
        }

        /** setPositiveButton */
        public Builder h(int textId, DialogInterface.OnClickListener listener) {
            P.g = context.getText(textId);
            P.h = listener;
            return this;
        }

        /** show */
        public android.app.AlertDialog n() {
            android.app.AlertDialog dialog = a();
            dialog.show();
            return dialog;
        }
    }
}

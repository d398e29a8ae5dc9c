// Stand-in for codemybrainsout's RatingDialog: a Dialog with a RatingBar, shown every session-th time until rated or declined.
package com.codemybrainsout.ratingdialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class RatingDialog extends Dialog {
    private final Builder builder;
    private final SharedPreferences prefs;

    protected RatingDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        prefs = builder.context.getSharedPreferences("RatingDialog", Context.MODE_PRIVATE);
    }

    /** Session 1 always shows; otherwise every session-th call shows, until the user rated or chose "Never". */
    @Override
    public void show() {
        if (builder.session > 1) {
            if (prefs.getBoolean("never", false)) {
                return;
            }
            int sessions = prefs.getInt("sessions", 0) + 1;
            boolean due = sessions >= builder.session;
            prefs.edit().putInt("sessions", due ? 0 : sessions).apply();
            if (!due) {
                return;
            }
        }
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        setTitle("How was your experience with us?");
        // Views are built in code with fixed English texts, where the library inflates its own
        // layout and lets the Builder set the title and button texts.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);

        RatingBar bar = new RatingBar(context);
        bar.setNumStars(5);
        bar.setStepSize(1);
        EditText feedback = new EditText(context);
        feedback.setHint("What could we do better?");
        Button submit = new Button(context);
        submit.setText("Submit");
        Button never = new Button(context);
        never.setText("Never");
        feedback.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);

        bar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            prefs.edit().putBoolean("never", true).apply();
            if (rating >= builder.threshold) {
                openStorePage(context);
                dismiss();
            } else {
                bar.setVisibility(View.GONE);
                never.setVisibility(View.GONE);
                feedback.setVisibility(View.VISIBLE);
                submit.setVisibility(View.VISIBLE);
            }
        });
        submit.setOnClickListener(v -> {
            String text = feedback.getText().toString().trim();
            if (text.isEmpty()) {
                feedback.setError("Please write your feedback");
                return;
            }
            builder.ratingDialogFormListener.onFormSubmitted(text);
            dismiss();
        });
        never.setOnClickListener(v -> {
            prefs.edit().putBoolean("never", true).apply();
            dismiss();
        });

        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(feedback);
        root.addView(submit);
        root.addView(never);
        setContentView(root);
    }

    private static void openStorePage(Context context) {
        String id = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException noStore) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }

    public static class Builder {
        public final Context context;
        /** Lowest rating (stars) that opens the store page; lower ratings open the feedback form. */
        public float threshold;
        public int session = 1;
        public RatingDialogFormListener ratingDialogFormListener;

        public Builder(Context context) {
            this.context = context;
        }

        public RatingDialog build() {
            return new RatingDialog(this);
        }

        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }
    }
}

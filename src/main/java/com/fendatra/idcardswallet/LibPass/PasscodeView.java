/*
 * Custom PIN entry widget that builds its own keypad and keeps the typed digits in the passcode
 * buffer. Each key press goes through onKey, which edits the buffer and calls redraw to repaint
 * the dots. Once the buffer is full in check mode, a fade-in of indicatorView carries a success or
 * fail animation listener. setState and clearPasscode are static hooks that change the dot colour
 * or empty the buffer, each followed by a redraw; keys are ignored until the buffer is cleared.
 */
package com.fendatra.idcardswallet.LibPass;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatra.idcardswallet.R;

/**
 * PIN pad: a title, one dot per digit, a keypad and the forgotPin link. When passcodeLength
 * digits are in and passcodeType is 1, the input is checked against localPasscode and the success
 * or fail animation runs.
 */
public class PasscodeView extends FrameLayout {
    /**
     * Number of digits: redraw rebuilds the dots when it changes, and onKey starts the check only
     * at exactly this length.
     */
    public int passcodeLength = 5;
    /**
     * Compared with equals against the typed digits, so a null value makes every check fail.
     */
    public String localPasscode;
    /**
     * Only the value 1 starts the check; with any other value a full input simply stops taking
     * keys.
     */
    public int passcodeType;
    public PasscodeListener passcodeListener;
    public boolean notifyOnFail = true;

    public CharSequence failTitle;
    public CharSequence successTitle;
    /** States are the colours of the dots. */
    public int idlePasscodeState = Color.WHITE;
    public int failedState = 0xFFFF8A80;
    public int successPasscodeState = 0xFFB9F6CA;
    /**
     * Starts as the idle colour; setState changes it, and redraw paints it on every dot's outline
     * and on the filled centres.
     */
    public int state = idlePasscodeState;

    public TextView titleView;
    public LinearLayout shakeTarget;
    public View indicatorView;
    public View pinEntryView;
    public View successView;

    /**
     * Holds only digits, at most passcodeLength of them.
     */
    public final StringBuilder passcode = new StringBuilder();

    public PasscodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_passcode_view, this);
        titleView = findViewById(R.id.passcode_title);
        shakeTarget = findViewById(R.id.passcode_dots);
        indicatorView = findViewById(R.id.passcode_indicator);
        pinEntryView = findViewById(R.id.passcode_entry);
        successView = findViewById(R.id.passcode_success);
        failTitle = context.getText(R.string.passcode_fail);
        successTitle = context.getText(R.string.passcode_success);

        // Keys 1-9, then an empty cell, 0 and delete.
        GridLayout keypad = findViewById(R.id.passcode_keypad);
        // The empty label becomes a disabled button, so its grid cell is kept but can never be
        // tapped.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", context.getString(R.string.passcode_delete)};
        for (String key : keys) {
            Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
            button.setText(key);
            button.setTextColor(Color.WHITE);
            button.setTextSize(24);
            button.setEnabled(!key.isEmpty());
            // Each lambda captures its own label. The delete label is not a single digit, so onKey
            // treats it as a deletion.
            button.setOnClickListener(v -> onKey(key));
            keypad.addView(button);
        }
        // Draws the initial dots, all unfilled because the buffer is empty.
        redraw();
    }

    /** A digit is added, anything else deletes the last digit. A full input waits for its check. */
    public void onKey(String key) {
        // Checked before the key is applied, so even delete is ignored once the buffer is full;
        // only clearPasscode reopens input.
        if (passcode.length() >= passcodeLength) {
            return;
        }
        // A single-digit label is appended; for example, "7" on "12" gives "127".
        if (key.length() == 1 && Character.isDigit(key.charAt(0))) {
            passcode.append(key);
        } else if (passcode.length() > 0) {
            passcode.setLength(passcode.length() - 1);
        }
        // Every accepted key replaces whatever title was showing with the default prompt.
        titleView.setText(R.string.passcode_title);
        redraw();
        // With length 5, the fifth digit starts the check and the fourth never does. The
        // comparison picks the listener before the fade starts.
        if (passcode.length() == passcodeLength && passcodeType == 1) {
            indicatorView.setVisibility(View.VISIBLE);
            // A 300 ms fade of the indicator from transparent to opaque; the chosen listener
            // receives its events.
            Animator animator = ObjectAnimator.ofFloat(indicatorView, View.ALPHA, 0f, 1f).setDuration(300);
            animator.addListener(passcode.toString().equals(localPasscode)
                    ? new SuccessAnimationListener(this) : new FailAnimationListener(this));
            animator.start();
        }
    }

    /** Draws passcodeLength dots in the state's colour, filled for the digits entered. */
    public void redraw() {
        // 16 dp in pixels; for example, density 2.0 gives 32 px dots with 16 px side margins and a
        // 4 px outline.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        // Children are rebuilt only when their count differs from passcodeLength, so a length
        // change rebuilds them while ordinary key presses only repaint.
        if (shakeTarget.getChildCount() != passcodeLength) {
            shakeTarget.removeAllViews();
            for (int i = 0; i < passcodeLength; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(size / 2, 0, size / 2, 0);
                shakeTarget.addView(new View(getContext()), params);
            }
        }
        for (int i = 0; i < passcodeLength; i++) {
            // A new oval for each dot on every redraw: the outline is always in the state colour,
            // and only the first passcode.length() dots are filled, for example 3 of 5 after three
            // digits.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(size / 8, state);
            dot.setColor(i < passcode.length() ? state : Color.TRANSPARENT);
            shakeTarget.getChildAt(i).setBackground(dot);
        }
    }

    public Animator createShakeAnimator(View view) {
        // Moves the view by 30, -30, 24, -24, 12 and -12 px and back to 0 over 500 ms, a shake
        // that dies down; the caller must start it.
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 30, -30, 24, -24, 12, -12, 0).setDuration(500);
    }

    /**
     * Static, so code holding the view can recolour it; the redraw applies the colour at once.
     */
    public static void setState(PasscodeView view, int state) {
        view.state = state;
        view.redraw();
    }

    public static void clearPasscode(PasscodeView view) {
        // Emptying the buffer is what lets onKey accept digits again after a full input.
        view.passcode.setLength(0);
        view.redraw();
    }

    public interface PasscodeListener {
        void onSuccess();

        void onFail();
    }
}

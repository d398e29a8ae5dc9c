// Stand-in for the chaos PinView: a numeric EditText that takes at most five digits.
package com.chaos.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class PinView extends EditText {
    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // digits only; a number variation set in XML (e.g. numberPassword) is kept
        if ((getInputType() & InputType.TYPE_MASK_CLASS) != InputType.TYPE_CLASS_NUMBER) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Fixed at five; the library's itemCount attribute is not read.
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(5)});
    }
}

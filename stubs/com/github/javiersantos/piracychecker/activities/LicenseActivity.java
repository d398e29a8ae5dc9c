// Stand-in for PiracyChecker's LicenseActivity: shows the refusal text from the extra "content".
package com.github.javiersantos.piracychecker.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class LicenseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        // Only the "content" extra is read here; the library's licence screen also reads colour
        // and layout extras.
        text.setText(getIntent().getStringExtra("content"));
        setContentView(text);
    }
}

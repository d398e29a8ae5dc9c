// Stand-in for PiracyChecker's default callback from start(): a refusal opens the licence screen (Display.ACTIVITY, the only mode) and finishes the checked activity.
package com.github.javiersantos.piracychecker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.github.javiersantos.piracychecker.activities.LicenseActivity;
import com.github.javiersantos.piracychecker.callbacks.PiracyCheckerCallback;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

public class PiracyChecker$start$1 extends PiracyCheckerCallback {
    private final PiracyChecker checker;

    public PiracyChecker$start$1(PiracyChecker checker) {
        this.checker = checker;
    }

    @Override
    public void allow() {
    }

    @Override
    public void a(PiracyCheckerError error, PirateApp app) {
        Context context = checker.m;
        if (context == null || context instanceof Activity activity && activity.isFinishing()) {
            return;
        }
        String content = "This copy of the app is not licensed (" + error + (app != null ? ": " + app.packageName : "")
                + "). Please install it from Google Play.";
        context.startActivity(new Intent(context, LicenseActivity.class).putExtra("content", content));
        if (context instanceof Activity activity) {
            activity.finish();
        }
        checker.m = null;
    }
}

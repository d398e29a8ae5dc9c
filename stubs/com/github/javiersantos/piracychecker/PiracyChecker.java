// Stand-in for PiracyChecker: the installer check is inlined by the caller; a(true) runs the extra checks as installed-package look-ups.
package com.github.javiersantos.piracychecker;

import android.content.Context;
import android.content.pm.PackageManager;

import com.github.javiersantos.piracychecker.callbacks.AllowCallback;
import com.github.javiersantos.piracychecker.callbacks.DoNotAllowCallback;
import com.github.javiersantos.piracychecker.callbacks.OnErrorCallback;
import com.github.javiersantos.piracychecker.enums.Display;
import com.github.javiersantos.piracychecker.enums.InstallerID;
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError;
import com.github.javiersantos.piracychecker.enums.PirateApp;

import java.util.ArrayList;
import java.util.List;

public class PiracyChecker {
    /** How a refusal is shown. */
    public Display a;
    /** Look for installed patcher apps. */
    public boolean e;
    /** Look for installed third-party stores. */
    public boolean f;
    /** Allowed installers. */
    public final List<InstallerID> g = new ArrayList<>();
    public AllowCallback i;
    public DoNotAllowCallback j;
    public OnErrorCallback k;
    /** The checked context; cleared once a refusal has been shown. */
    public Context m;

    public PiracyChecker(Context context) {
        m = context;
    }

    /** Extra verification after the installer check: refuses if it failed or a flagged app is installed, else allows. */
    public void a(boolean possibleSuccess) {
        if (!possibleSuccess) {
            j.a(PiracyCheckerError.NOT_LICENSED, null);
            return;
        }
        for (PirateApp app : PirateApp.values()) {
            if ((app.store ? f : e) && isInstalled(app.packageName)) {
                j.a(app.store ? PiracyCheckerError.THIRD_PARTY_STORE_INSTALLED : PiracyCheckerError.PIRATE_APP_INSTALLED, app);
                return;
            }
        }
        i.allow();
    }

    private boolean isInstalled(String packageName) {
        try {
            m.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException notInstalled) {
            return false;
        }
    }
}

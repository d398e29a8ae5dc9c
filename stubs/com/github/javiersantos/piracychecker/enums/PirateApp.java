// Stand-in for PiracyChecker's PirateApp: a few well-known patcher apps and third-party stores, by package name.
package com.github.javiersantos.piracychecker.enums;

public enum PirateApp {
    LUCKY_PATCHER("com.chelpus.lackypatch", false),
    LUCKY_PATCHER_ALT("com.dimonvideo.luckypatcher", false),
    FREEDOM("cc.madkite.freedom", false),
    APTOIDE("cm.aptoide.pt", true),
    BLACKMART("org.blackmart.market", true),
    MOBOGENIE("com.mobogenie", true);

    public final String packageName;
    public final boolean store;

    PirateApp(String packageName, boolean store) {
        this.packageName = packageName;
        this.store = store;
    }
}

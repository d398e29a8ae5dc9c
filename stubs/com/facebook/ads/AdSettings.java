// Stand-in for Facebook Audience Network's AdSettings: test devices are not needed.
package com.facebook.ads;

public final class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}

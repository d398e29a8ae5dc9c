// Stand-in for MoPub's SdkConfiguration: carries nothing.
package com.mopub.common;

public final class SdkConfiguration {
    public static final class Builder {
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}

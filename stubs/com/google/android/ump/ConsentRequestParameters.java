// Stand-in for UMP's ConsentRequestParameters (Builder.build() inlined by the caller); nothing reads them here.
package com.google.android.ump;

public class ConsentRequestParameters {
    public ConsentRequestParameters(Builder builder) {
    }

    public static class Builder {
        public boolean tagForUnderAgeOfConsent;
    }
}

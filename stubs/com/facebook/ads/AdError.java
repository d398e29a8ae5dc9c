// Stand-in for Facebook Audience Network's AdError: a message (no stand-in reports errors on its own).
package com.facebook.ads;

public final class AdError {
    private String message;

    /**
     * Always null here, as nothing sets the message.
     */
    public String getErrorMessage() {
        return message;
    }
}

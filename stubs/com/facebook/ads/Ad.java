// Stand-in for Facebook Audience Network's Ad: marker type; listeners compare ads by identity.
package com.facebook.ads;

public interface Ad {
}

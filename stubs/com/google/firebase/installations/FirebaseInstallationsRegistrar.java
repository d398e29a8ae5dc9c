// Stand-in for Firebase Installations' registrar: builds the component from the container.
package com.google.firebase.installations;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public class FirebaseInstallationsRegistrar {
    /** The installations component: the app context it works in. */
    public record FirebaseInstallations(Context context) {
    }

    public static Object a(ComponentContainer container) {
        return new FirebaseInstallations(container.get(Context.class));
    }
}

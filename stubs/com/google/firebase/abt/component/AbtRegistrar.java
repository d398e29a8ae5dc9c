// Stand-in for Firebase A/B testing's registrar: builds the component from the container.
package com.google.firebase.abt.component;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {
    /** The A/B testing component: the app context it works in. */
    public record AbtComponent(Context context) {
    }

    public static Object a(ComponentContainer container) {
        return new AbtComponent(container.get(Context.class));
    }
}

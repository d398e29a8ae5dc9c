// Stand-in for Firebase ComponentFactory: builds a component from a container.
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}

// Stand-in for Firebase ComponentContainer: hands out the dependencies a component asks for.
package com.google.firebase.components;

public interface ComponentContainer {
    <T> T get(Class<T> type);
}

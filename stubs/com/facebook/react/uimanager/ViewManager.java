/*
 * Stand-in for React Native's ViewManager (com.facebook.react.uimanager): makes one kind of native
 * view for JS.
 */
package com.facebook.react.uimanager;

public abstract class ViewManager {
    public abstract String getName();
}

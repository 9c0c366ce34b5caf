package com.bytedance.ttgame.module.webview.api.aidl;

/**
 * A command that pages in the web view process may call by name.
 */
public interface Command {
    String name();
}

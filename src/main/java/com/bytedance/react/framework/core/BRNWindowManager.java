/*
 * Keeps a process-wide list of open windows, each a full-screen ReactRootView added over the
 * activity's content and driven by its own ReactInstanceManager. open takes a token from a shared
 * counter, hands it to the JS app as the windowToken prop and records the window. Every other call
 * finds the window by a linear search of that list. close tears the window down and drops it from
 * the list, and popAll does this for each entry.
 */
package com.bytedance.react.framework.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.UIManagerModuleConstantsHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The React Native windows: pages shown as views over the game's activity. Each has a token the
 * game uses to hide, show, close it or send it events.
 */
public class BRNWindowManager {
    private static final String TAG = "BRNWindowManager";
    /**
     * Shared by all windows and never reset, so tokens run rn_window_1, rn_window_2 and so on for
     * the life of the process, and a closed window's token is not given out again.
     */
    private static final AtomicInteger NEXT = new AtomicInteger(1);
    /**
     * Copy-on-write, so the loops in find, getOpenWindowList and popAll each walk a snapshot, and
     * close can remove entries while one of them runs.
     */
    private static final List<Window> WINDOWS = new CopyOnWriteArrayList<>();

    /** Answers hide, show and close. */
    public interface IOperationWindowListener {
        void onOperationResult(boolean success);
    }

    /**
     * One open window: the root view and instance manager it owns, plus the values it reports
     * through IBRNWindow; open stores "" here in place of a null inGameId.
     */
    static class Window implements IBRNWindow {
        final String token;
        final String url;
        final String inGameId;
        final int type;
        final ReactRootView rootView;
        final ReactInstanceManager manager;

        Window(String token, String url, String inGameId, int type, ReactRootView rootView, ReactInstanceManager manager) {
            this.token = token;
            this.url = url;
            this.inGameId = inGameId;
            this.type = type;
            this.rootView = rootView;
            this.manager = manager;
        }

        @Override
        public String getInGameId() {
            return inGameId;
        }

        @Override
        public boolean isShow() {
            // Read live from the view, so a window put away with hide reports false until show
            // makes it VISIBLE again.
            return rootView.getVisibility() == View.VISIBLE;
        }

        @Override
        public int getType() {
            return type;
        }

        @Override
        public String getWindowToken() {
            return token;
        }

        @Override
        public String getRNUrl() {
            return url;
        }
    }

    /** Opens the page as a window over the activity; the answer is its token. */
    static String open(Activity activity, BRNPageInfo page, File bundle, String inGameId, Map<String, ?> extra) {
        // getAndIncrement keeps tokens unique even when two threads open windows at once; the
        // first window gets rn_window_1.
        String token = "rn_window_" + NEXT.getAndIncrement();
        ReactInstanceManager manager = new ReactInstanceManager(activity.getApplication(),
                UIManagerModuleConstantsHelper.getPackages(), bundle.getAbsolutePath());
        ReactRootView rootView = new ReactRootView(activity);
        Bundle props = page.props(inGameId, extra);
        // The token goes into the page's props so the JS app knows the token the game uses for it.
        props.putString("windowToken", token);
        rootView.startReactApplication(manager, page.moduleName, props);
        // Full-screen layout params stack the root view over whatever content the activity already
        // shows.
        activity.addContentView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Marks the activity as resumed for this new instance manager; close later pairs it with
        // onHostDestroy.
        manager.onHostResume(activity, null);
        WINDOWS.add(new Window(token, page.url, inGameId == null ? "" : inGameId, page.windowType, rootView, manager));
        BRNLogger.d(TAG, "window " + token + " opened: " + page.moduleName);
        return token;
    }

    /**
     * Exact match on the token; null for an unknown or already closed token, which every caller
     * treats as a failure.
     */
    private static Window find(String token) {
        for (Window window : WINDOWS) {
            if (window.token.equals(token)) {
                return window;
            }
        }
        return null;
    }

    /** The React context of an open window; null for an unknown token. */
    public static ReactContext getReactContext(String token) {
        Window window = find(token);
        // Also null while the manager has not yet created its React context.
        return window == null ? null : window.manager.getCurrentReactContext();
    }

    /**
     * The activity argument is not used; only the token decides which window changes.
     */
    public static void hide(Activity activity, String token, IOperationWindowListener listener) {
        setVisible(token, View.GONE, listener);
    }

    public static void show(Activity activity, String token, IOperationWindowListener listener) {
        setVisible(token, View.VISIBLE, listener);
    }

    /**
     * The listener, if any, gets true only when the token matched an open window; hiding uses
     * GONE, so the hidden view takes no layout space.
     */
    private static void setVisible(String token, int visibility, IOperationWindowListener listener) {
        Window window = find(token);
        if (window != null) {
            window.rootView.setVisibility(visibility);
        }
        if (listener != null) {
            listener.onOperationResult(window != null);
        }
    }

    public static void closeWindow(Activity activity, String token, IOperationWindowListener listener) {
        // An unknown or already closed token changes nothing and reports false.
        Window window = find(token);
        if (window != null) {
            close(window);
        }
        if (listener != null) {
            listener.onOperationResult(window != null);
        }
    }

    private static void close(Window window) {
        // Taken off the list first, so lookups by this token fail from here on.
        WINDOWS.remove(window);
        window.rootView.unmountReactApplication();
        // getParent is null once the view is detached; removeView runs only while it still has a
        // parent.
        ViewGroup parent = (ViewGroup) window.rootView.getParent();
        if (parent != null) {
            parent.removeView(window.rootView);
        }
        // The host is destroyed before destroy releases the instance manager itself.
        window.manager.onHostDestroy(null);
        window.manager.destroy();
        BRNLogger.d(TAG, "window " + window.token + " closed");
    }

    /** Emits the event with its data to the window's JS side; nothing for an unknown token. */
    public static void sendEventToRN(String eventName, String data, String token) {
        ReactContext context = getReactContext(token);
        // Unknown tokens, and windows whose context is not created yet, are logged and the event
        // is dropped rather than thrown.
        if (context == null) {
            BRNLogger.e(TAG, "no window " + token + " for event " + eventName);
            return;
        }
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
    }

    public static List<IBRNWindow> getOpenWindowList() {
        // A copy, so the caller can neither change the open list nor see windows opened or closed
        // later.
        return new ArrayList<IBRNWindow>(WINDOWS);
    }

    /** Closes every window. */
    public static void popAll(Activity activity) {
        // close removes entries while this loop runs; the copy-on-write iterator keeps walking its
        // snapshot, so each window open at the start is closed once.
        for (Window window : WINDOWS) {
            close(window);
        }
    }
}

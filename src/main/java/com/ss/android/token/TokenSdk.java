/*
 * Static entry point that forwards token calls to the TokenEngine singleton once init has run.
 * Before init most calls do nothing, except addHosts, which buffers hosts in pendingHosts, and the
 * listener methods, which work at any time. init creates the engine, applies the enabled flag,
 * then marks the SDK initialized and hands over the buffered hosts, these last two under the class
 * lock that addHosts also takes. Registered TokenListener objects are consulted by getTokens and
 * by the two-argument setTokens.
 */
package com.ss.android.token;

import android.content.Context;

import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.ApiResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TokenSdk {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile, so a thread that reads true also sees the engine set up before the write; nothing
     * in this class resets it.
     */
    private static volatile boolean initialized = false;
    /**
     * Changes only once initialized is true, so init always applies its starting value, true.
     */
    private static volatile boolean enabled = true;
    /**
     * Buffers hosts added before init; it is set to null after a non-empty flush, and addHosts
     * checks for that.
     */
    private static Set<String> pendingHosts = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Kept in registration order, which is the order getTokens and setTokens visit listeners.
     */
    private static List<TokenListener> listeners = new ArrayList<>();

    public static void init(Context context, CookieHostManager cookieHostManager) {
        // Boolean arguments in these PatchProxy calls are passed as Byte 1 or 0; a non-null result
        // ends the call before the body runs.
        if (PatchProxy.proxy(new Object[]{context, cookieHostManager}, null, changeQuickRedirect, true, "fbcf69408fdc47d51f4c3f75bb8139c2") != null) {
            return;
        }
        // The engine is created and enabled before initialized is set, so the methods that check
        // initialized reach TokenEngine.getInstance() only after the engine exists.
        if (!initialized) {
            // init
            TokenEngine.init(context, cookieHostManager);
            // enable
            TokenEngine.getInstance().setEnabled(enabled);
            synchronized (TokenSdk.class) {
                // Set under the lock before the flush: a concurrent addHosts either adds to the
                // buffer before this block or waits and then goes straight to the engine, so no
                // host stays in the buffer.
                initialized = true;

                // An empty buffer is left in place rather than nulled, which changes nothing
                // because initialized is already true.
                if (pendingHosts.size() != 0) {
                    TokenEngine.getInstance().addHosts(pendingHosts);
                    pendingHosts.clear();
                    pendingHosts = null;
                }
            }
        }
    }

    /**
     * Same as the five-argument updateToken with overwrite and apply both true.
     */
    public static void setTokens(String host, List<TokenPair> tokens, ApiCallback<ApiResponse> listener) {
        if (PatchProxy.proxy(new Object[]{host, tokens, listener}, null, changeQuickRedirect, true, "806b37e48f9efe7a1aee5e1641d301c8") != null) {
            return;
        }
        if (initialized) {
            TokenEngine.getInstance().updateToken(host, tokens, true, true, listener);
        }
    }

    public static void updateToken(String host, List<TokenPair> tokens, boolean overwrite, ApiCallback<ApiResponse> listener) {
        if (PatchProxy.proxy(new Object[]{host, tokens, new Byte(overwrite ? (byte) 1 : (byte) 0), listener}, null, changeQuickRedirect, true, "31a20088712da35ecb240cff61850650") != null) {
            return;
        }
        if (initialized) {
            // Passes true as the apply argument of the five-argument engine call.
            TokenEngine.getInstance().updateToken(host, tokens, overwrite, true, listener);
        }
    }

    public static void updateToken(String host, List<TokenPair> tokens, boolean overwrite, boolean apply, ApiCallback<ApiResponse> listener) {
        if (PatchProxy.proxy(new Object[]{host, tokens, new Byte(overwrite ? (byte) 1 : (byte) 0), new Byte(apply ? (byte) 1 : (byte) 0), listener}, null, changeQuickRedirect, true, "837379d4fcbc5d387ddfad5113ebe311") != null) {
            return;
        }
        if (initialized) {
            TokenEngine.getInstance().updateToken(host, tokens, overwrite, apply, listener);
        }
    }

    public static void updateToken(String host, List<TokenPair> tokens, boolean synchronous) {
        if (PatchProxy.proxy(new Object[]{host, tokens, new Byte(synchronous ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "27c1f78e423f1bc7a38c5a2994f38b84") != null) {
            return;
        }
        if (initialized) {
            // Uses a separate three-argument engine method rather than the five-argument one.
            TokenEngine.getInstance().updateToken(host, tokens, synchronous);
        }
    }

    public static void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "7da87cdc5b2f584833675e0d96b23b74") != null) {
            return;
        }
        // Before init this does nothing and the value is not kept; a call repeating the current
        // value is also skipped.
        if (initialized && enabled != TokenSdk.enabled) {
            TokenEngine.getInstance().setEnabled(enabled);
            TokenSdk.enabled = enabled;
        }
    }

    public static void triggerBeat() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "93a290d5c6dfbd52a39be94a023950db") != null) {
            return;
        }
        if (initialized) {
            TokenEngine.getInstance().triggerBeat();
        }
    }

    /**
     * Returns null before init. Afterwards the engine's map, or a new empty one when it is null,
     * is filled with each listener's tokens in order, so a later listener overrides earlier ones
     * on the same key: engine {a=1} plus a listener giving {a=2, b=3} yields {a=2, b=3}.
     */
    public static Map<String, String> getTokens(String host) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{host}, null, changeQuickRedirect, true, "c06b9fe398812b789cb92f9433fafe65");
        if (proxy != null) {
            return (Map) proxy.result;
        }
        if (initialized) {
            Map<String, String> tokens = TokenEngine.getInstance().getTokens(host);
            if (listeners != null) {
                if (tokens == null) {
                    tokens = new HashMap<>();
                }
                for (TokenListener listener : listeners) {
                    if (listener != null) {
                        Map<String, String> listenerTokens = listener.getTokens(host);
                        if (listenerTokens != null) {
                            tokens.putAll(listenerTokens);
                        }
                    }
                }
            }
            return tokens;
        }
        return null;
    }

    public static void setTokens(String host, List<TokenPair> tokens) {
        if (PatchProxy.proxy(new Object[]{host, tokens}, null, changeQuickRedirect, true, "20b3383ed29df9ee9839d91c0506f7ad") != null) {
            return;
        }
        if (initialized) {
            // The engine gets the tokens first, then each non-null listener in registration order.
            TokenEngine.getInstance().setTokens(host, tokens);
            if (listeners != null) {
                for (TokenListener listener : listeners) {
                    if (listener != null) {
                        listener.setTokens(host, tokens);
                    }
                }
            }
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String getToken(boolean isSwitching, boolean isWebview, String host) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(isSwitching ? (byte) 1 : (byte) 0), new Byte(isWebview ? (byte) 1 : (byte) 0), host}, null, changeQuickRedirect, true, "9fa728fbfd06e97f017be853afdf07ac");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return TokenEngine.getInstance().getToken(isSwitching, isWebview, host);
    }

    /**
     * Before init() the hosts are buffered, and after a flush they go straight to the engine. The
     * buffer is nulled only after initialized becomes true, under the same lock as this method.
     */
    public static void addHosts(Collection<String> hosts) {
        if (PatchProxy.proxy(new Object[]{hosts}, null, changeQuickRedirect, true, "ac4cbee8ffc392561d12a86292a68ca9") != null) {
            return;
        }
        synchronized (TokenSdk.class) {
            if (initialized) {
                TokenEngine.getInstance().addHosts(hosts);
            } else if (pendingHosts != null) {
                pendingHosts.addAll(hosts);
            }
        }
    }

    public static void persist() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "bbf6a873658f2fdbc3962e901bda8d19") != null) {
            return;
        }
        if (initialized) {
            TokenEngine.getInstance().persist();
        }
    }

    public static void refresh() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "51784f6741de8e36fee8123d7ef0e5a6") != null) {
            return;
        }
        if (initialized) {
            TokenEngine.getInstance().refresh();
        }
    }

    public static void checkTokens() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "c5abdc1872850feb48e109a96e8c3603") != null) {
            return;
        }
        if (initialized) {
            // Both flags passed to the engine are false.
            TokenEngine.getInstance().checkTokens(false, false);
        }
    }

    public static String getCurrentToken() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "676d3bd3ae38e7cecf11d62b3a816db6");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // Null before init.
        if (initialized) {
            return TokenEngine.getInstance().getCurrentToken();
        }
        return null;
    }

    public static void addListener(TokenListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, "496aa85e6e314bf196d10fc11d417eb3") != null) {
            return;
        }
        // Recreates the list if it is null, so a listener can be registered before or after init.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public static void removeListener(TokenListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, "4316028657ed2b5c790df6fdb57828a8") != null) {
            return;
        }
        if (listeners != null) {
            // Removes only the first entry equal to the listener, so a listener added twice needs
            // two calls.
            listeners.remove(listener);
        }
    }

    public static void clearListeners() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "d404482846e0850b6f9a903ebbd8d846") != null) {
            return;
        }
        if (listeners != null) {
            listeners.clear();
        }
    }
}

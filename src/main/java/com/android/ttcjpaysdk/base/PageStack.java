/*
 * Keeps one process-wide stack of page URL strings, shared by every static method here, as a
 * navigation history with the newest page on top. navigateToPage pushes a URL not yet on the
 * stack; if the URL is already deeper down, it pops entries until that URL is on top, so going
 * back to a page drops the history after it. getPreviousPage reads the entry just below the top.
 * Every method first calls PatchProxy.proxy with its own key, and a non-null result from that call
 * replaces the method's normal body.
 */
package com.android.ttcjpaysdk.base;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Stack;

public class PageStack {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so the history lasts for the life of the process and is shared by all callers until
     * clear() empties it.
     */
    private static Stack<String> stack = new Stack<>();

    public static void navigateToPage(String url) {
        if (PatchProxy.proxy(new Object[]{url}, (Object)null, changeQuickRedirect, true, "8b3c875e1287f39aa77a7fb918665768") == null) {
            // A null or empty URL leaves the stack untouched.
            if (!TextUtils.isEmpty(url)) {
                // Stack.search gives the 1-based distance from the top: 1 means the URL is already
                // on top (nothing to do), -1 means it is absent. For example, with A, B, C pushed
                // in that order, search(A) is 3.
                int distance = getPageDistance(url);
                if (distance == -1) {
                    pushPage(url);
                } else if (distance > 1) {
                    // The page is already on the stack: drop everything above it
                    while(!url.equals(peekPage())) {
                        // Once the stack is empty peekPage returns null, and url.equals(null)
                        // stays false, so this break is what ends the loop.
                        if (isStackEmpty()) {
                            break;
                        }

                        // Tracing A, B, C with C on top and navigateToPage(A): C is popped, then
                        // B, and the loop stops with A on top.
                        popPage();
                    }
                }

            }
        }
    }

    public static String getPreviousPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, "ff1000714a69e381bd2835ed1e921c82");
        if (proxyResult != null) {
            return (String)proxyResult.result;
        } else {
            // Reads the second entry from the top without removing it. For example, with A then B
            // pushed it returns A; with zero or one entry it returns null.
            return stack.size() > 1 ? (String)stack.get(stack.size() - 2) : null;
        }
    }

    private static int getPageDistance(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, (Object)null, changeQuickRedirect, true, "0a27a877d4d3461370353489ebc7df65");
        return proxyResult != null ? (Integer)proxyResult.result : stack.search(url);
    }

    private static String popPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, "3468778786c63676b4c9d81266efc8b6");
        // Returns null on an empty stack instead of letting Stack.pop throw EmptyStackException;
        // peekPage below does the same for peek.
        return proxyResult != null ? (String)proxyResult.result : !stack.isEmpty() ? (String)stack.pop() : null;
    }

    private static String peekPage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, "fa84ec0050c46b54e5ea1d6f45b51ba7");
        return proxyResult != null ? (String)proxyResult.result : !stack.isEmpty() ? (String)stack.peek() : null;
    }

    private static void pushPage(String url) {
        if (PatchProxy.proxy(new Object[]{url}, (Object)null, changeQuickRedirect, true, "7a09e3fff5402a93a22562f78d913543") == null) {
            stack.push(url);
        }
    }

    public static boolean isStackEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, "b9f1baccd602c10d8c988811013addaa");
        return proxyResult != null ? (Boolean)proxyResult.result : stack.isEmpty();
    }

    public static void clear() {
        if (PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, "5e95544a38515b73aa661dbb9884ad74") == null) {
            // Drops the whole history, so the next navigateToPage starts a fresh stack.
            stack.clear();
        }
    }
}

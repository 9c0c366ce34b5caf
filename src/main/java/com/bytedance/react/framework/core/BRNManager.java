/*
 * Forwards calls from the React Native layer to two collaborators that the host installs: a
 * BRNActiveManager for bundle lookups and a BRNExtendCallBack for everything else, such as
 * logging, networking, device and environment info, sharing and payment. Each method first hands
 * its arguments to PatchProxy.proxy, and a non-null result replaces the method's own work.
 * Otherwise the method checks its collaborator: when it is unset, void methods do nothing and
 * getters return fixed defaults. All state is static, so every BRNManager sees the same
 * collaborators, and the setters must run before other calls do real work. getDeviceLevel alone
 * adds logic of its own: a fallback that reads shared preferences and caches the value.
 */
package com.bytedance.react.framework.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.react.framework.acitive.BRNActiveManager;
import com.bytedance.react.framework.acitive.ResultCallback;
import com.bytedance.react.framework.model.ShareEventCallback;
import com.bytedance.ttgame.rn.network.NetworkTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no per-instance state; each instance reads and writes the same static fields.
 */
public class BRNManager {
    /**
     * Stays null until setActiveActivtManager runs; the three bundle methods return without
     * calling their callback while it is null.
     */
    private static BRNActiveManager mBRNActiveManager;
    /**
     * Only stored and handed back here; getLogger returns null until setLogger has run.
     */
    private static LoggerHelper mBRNLogger;
    /**
     * Filled lazily by newInstance; because every field is static, an instance made any other way
     * behaves identically.
     */
    private static BRNManager mBRNAPIManager;
    /**
     * The target of nearly every forwarder below; while it is null, each forwarder falls back to
     * its own default instead of throwing.
     */
    private static BRNExtendCallBack mBRNExtendCallBack;
    /**
     * Cache for the device level read from shared preferences; it starts empty, which
     * getDeviceLevel treats as not yet loaded.
     */
    private static String mSavedDeviceLevel = "";
    /**
     * Passed to every PatchProxy.proxy call in this class; a non-null result from that call makes
     * the method return at once, using that result if the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call, unless the proxy supplies a result first.
     */
    public static BRNManager newInstance() {
        // The receiver is null and the static flag is true because this method is static; instance
        // methods below pass this and false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "3e6e0a2d82d872badd5a898c3aaaed85");
        if (proxy != null) {
            return (BRNManager) proxy.result;
        }
        if (mBRNAPIManager == null) {
            mBRNAPIManager = new BRNManager();
        }
        return mBRNAPIManager;
    }

    /**
     * Replaces the shared logger for all callers; passing null clears it.
     */
    public void setLogger(LoggerHelper loggerHelper) {
        mBRNLogger = loggerHelper;
    }

    public LoggerHelper getLogger() {
        return mBRNLogger;
    }

    /**
     * Supplies the manager that the three bundle methods delegate to; until it is set, those
     * methods quietly do nothing.
     */
    public void setActiveActivtManager(BRNActiveManager activeManager) {
        mBRNActiveManager = activeManager;
    }

    /**
     * The callback is only passed on; if the proxy handles the call or no manager is set, the
     * callback is never invoked, so callers must not wait on it unconditionally.
     */
    public void getCommonBundle(ResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "be97764db668bbebadd89b3501b0540b") != null || mBRNActiveManager == null) {
            return;
        }
        mBRNActiveManager.getCommonBundle(callback);
    }

    /**
     * Same guard as getCommonBundle: the callback is dropped when the proxy intercepts or the
     * manager is missing.
     */
    public void getActivityBundle(ResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "1f9595a53c670fe100b30b74fd6906bf") != null || mBRNActiveManager == null) {
            return;
        }
        mBRNActiveManager.getActivityBundle(callback);
    }

    /**
     * Delegates to the manager's V2 lookup under the same guard as getActivityBundle; the two are
     * separate calls on the manager.
     */
    public void getActivityBundleV2(ResultCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "a65fb714cbe1b37e0ecf7cba511b5bd9") != null || mBRNActiveManager == null) {
            return;
        }
        mBRNActiveManager.getActivityBundleV2(callback);
    }

    /**
     * Installs the collaborator for every forwarder below; setting it to null returns all of them
     * to their defaults.
     */
    public void setExtendCallBack(BRNExtendCallBack extendCallBack) {
        mBRNExtendCallBack = extendCallBack;
    }

    /**
     * The boolean is boxed as a Byte of 1 or 0 only for the proxy argument array; the callback
     * still receives the original boolean.
     */
    public void setResizeMode(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5a300e713c69a1c6ab157e2d7e75074f") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.setResizeMode(z);
    }

    /**
     * Arguments pass through unchanged, with no null checks here; the message is silently dropped
     * when no callback is installed.
     */
    public void sendMessageToGame(String str, Map map, String str2) {
        if (PatchProxy.proxy(new Object[]{str, map, str2}, this, changeQuickRedirect, false, "311f05ff4aea8715844a9a9bc76773dc") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.sendMessageToGame(str, map, str2);
    }

    /**
     * Without a callback this returns a fresh two-element array of zeros, so callers may change it
     * without touching shared state.
     */
    public int[] getFPSflag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "07c17c4e70bced2b2a2e7dd7779ef184");
        if (proxy != null) {
            return (int[]) proxy.result;
        }
        if (mBRNExtendCallBack == null) {
            return new int[]{0, 0};
        }
        return mBRNExtendCallBack.getFPSflag();
    }

    /**
     * Like setResizeMode, the flag is boxed as a Byte for the proxy and forwarded unchanged.
     */
    public void setFreshMode(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "342f0d532a57f4810732b61eb53ceaaf") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.setFreshMode(z);
    }

    /**
     * The version callback is never invoked when no extend callback is installed, so a caller
     * waiting on it would not be notified.
     */
    public void updateLocalBundleVersion(VersionCheckCallBack versionCheckCallBack) {
        if (PatchProxy.proxy(new Object[]{versionCheckCallBack}, this, changeQuickRedirect, false, "3d66f1a1dd5784921800047e6de9a831") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.updateLocalBundleVersion(versionCheckCallBack);
    }

    /**
     * Forwarded as given; nothing here validates or stores the package name.
     */
    public void setCommonPackage(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "484e186a8278fed01e8d808ab6d6c7d1") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.setCommonPackage(str);
    }

    /**
     * Falls back to an empty string rather than null, so callers can use the result without a null
     * check.
     */
    public String getGumihoVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2d5287d0b092f136a44d04cb831c0d11");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? "" : mBRNExtendCallBack.getGumihoVersion();
    }

    /**
     * Unlike the string getters that default to an empty string, this one returns null without a
     * callback, so callers must check for null before indexing.
     */
    public String[] getVersionCode(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, "1c82bb4d21063f66989c282f40339afd");
        if (proxy != null) {
            return (String[]) proxy.result;
        }
        return mBRNExtendCallBack == null ? null : mBRNExtendCallBack.getVersionCode(str, str2);
    }

    /**
     * The list is passed by reference and not copied here.
     */
    public void setPrelodPackage(ArrayList<String> arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, "f7d15881d601345f193c9f13ac075e7c") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.setPrelodPackage(arrayList);
    }

    /**
     * Reports false when no callback is installed, so features gated on it stay off until
     * setExtendCallBack has run.
     */
    public boolean isRNSupported() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e9c602f640006e2bd2d756edaa5d0b77");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mBRNExtendCallBack == null) {
            return false;
        }
        return mBRNExtendCallBack.isRNSupported();
    }

    /**
     * Empty string without a callback.
     */
    public String getDefinedPackageName() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d032e6ed12264f898b17bd1648212f6d");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? "" : mBRNExtendCallBack.getDefinedPackageName();
    }

    /**
     * Returns null without a callback; the key is forwarded as given.
     */
    public String getRegexpRule(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "89d4f0fc06a7579e6b8746ab585280d5");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? null : mBRNExtendCallBack.getRegexpRule(str);
    }

    /**
     * Defaults to 1 without a callback; for example, a setBundleMode(2) made before any callback
     * exists is dropped, and this still returns 1.
     */
    public int getBundleMode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a3f90350a84af827a7621ffd5d59cf1b");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        if (mBRNExtendCallBack == null) {
            return 1;
        }
        return mBRNExtendCallBack.getBundleMode();
    }

    /**
     * The int is boxed as an Integer for the proxy array; with no callback the value is not
     * remembered anywhere.
     */
    public void setBundleMode(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "51080e8d99b8641580bf3d0a9049e154") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.setBundleMode(i);
    }

    /**
     * Both strings are forwarded as given; with no callback the rule is lost, and a later
     * getRegexpRule returns null.
     */
    public void setRegexpRule(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, "de7957ac92de7dc825355b58840e7896") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.setRegexpRule(str, str2);
    }

    /**
     * With no callback, the exception and its extra data are dropped without being logged or
     * rethrown.
     */
    public void postReactException(Exception exc, HashMap hashMap) {
        if (PatchProxy.proxy(new Object[]{exc, hashMap}, this, changeQuickRedirect, false, "d6090173394e8a712f02b94719e1610e") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.postReactException(exc, hashMap);
    }

    /**
     * One of two overloads; this one has no boolean and is forwarded to the matching two-argument
     * method on the callback.
     */
    public void sendLog(String str, JSONObject json) {
        if (PatchProxy.proxy(new Object[]{str, json}, this, changeQuickRedirect, false, "8817565f6614edb7e6107603fc44291e") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.sendLog(str, json);
    }

    /**
     * The boolean is boxed as a Byte for the proxy array and forwarded to the three-argument
     * overload of the callback.
     */
    public void sendLog(boolean z, String str, JSONObject json) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), str, json}, this, changeQuickRedirect, false, "32e6954c1871bedd5f8ea4ce6a8294df") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.sendLog(z, str, json);
    }

    /**
     * Order of the nested conditional: a proxy result wins, then null when no callback exists,
     * then the callback's instance cast to T.
     */
    public <T> T createRetrofit(Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, "6c96a03ef8e3b1a21eff9704cdd32701");
        return proxy != null ? (T) proxy.result : mBRNExtendCallBack == null ? null : (T) mBRNExtendCallBack.createRetrofit(cls);
    }

    /**
     * Twelve positional arguments, four of them booleans boxed as Bytes for the proxy; their order
     * must match the interface exactly. Returns null without a callback, so callers must handle a
     * null task.
     */
    public <T> NetworkTask requestNetwork(boolean z, boolean z2, String str, Map<String, Object> map, Map<String, String> map2, Map<String, Object> map3, Class<T> cls, Object obj, Map<String, String> map4, String str2, boolean z3, boolean z4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), str, map, map2, map3, cls, obj, map4, str2, new Byte(z3 ? (byte) 1 : (byte) 0), new Byte(z4 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "23dfbc4964aefc09e6e15cdba8894acc");
        return proxy != null ? (NetworkTask) proxy.result : mBRNExtendCallBack == null ? null : mBRNExtendCallBack.requestNetwork(z, z2, str, map, map2, map3, cls, obj, map4, str2, z3, z4);
    }

    /**
     * Unlike getGumihoVersion, which falls back to an empty string, this returns null without a
     * callback.
     */
    public String getGumihoHost() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3a3b22f85a550d130e1f75f514aeaea1");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? null : mBRNExtendCallBack.getGumihoHost();
    }

    /**
     * Returns null, not the input, when no callback is installed; callers must not treat a null
     * result as ciphertext.
     */
    public String encrypt(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "998ace8c0518751bb5786d2946488093");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? null : mBRNExtendCallBack.encrypt(str);
    }

    /**
     * Returns null without a callback, which callers must tell apart from an empty clipboard text.
     */
    public String getClipboardText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bfe088710ae5d2fffb921d2928bbd64e");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? null : mBRNExtendCallBack.getClipboardText();
    }

    /**
     * A no-op without a callback.
     */
    public void clearClipboardText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9b9da062ef4fafb9ae9b161e1b6687fe") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.clearClipboardText();
    }

    /**
     * Empty string without a callback.
     */
    public String getAppID() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9913ce0aef5c7caafbded368a90e238b");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? "" : mBRNExtendCallBack.getAppID();
    }

    /**
     * Returns null without a callback; getApplicatonContext and getAppContext are separate calls
     * on the callback and may yield different objects.
     */
    public Application getApplication() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bbc788c543878e3cbdf946620a329afa");
        if (proxy != null) {
            return (Application) proxy.result;
        }
        return mBRNExtendCallBack == null ? null : mBRNExtendCallBack.getApplication();
    }

    /**
     * The route string is forwarded as given; nothing is parsed in this class.
     */
    public void parserRoute(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "60bb61e25a1b4aa72002e1d654032d71") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.parserRoute(str);
    }

    /**
     * Returns false both when no callback exists and when the callback reports failure, so a false
     * result cannot say which case happened.
     */
    public boolean downloadPackage(List<String> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "8ffe4c7fd408404f1d44f9ebcbe02476");
        return proxy != null ? ((Boolean) proxy.result).booleanValue() : mBRNExtendCallBack == null ? false : mBRNExtendCallBack.downloadPackage(list);
    }

    /**
     * Both request and result codes are boxed as Integers for the proxy; the intent goes through
     * unchanged, even if null.
     */
    public void handleShareResultOnActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2), intent}, this, changeQuickRedirect, false, "e73438ff35443b40f98523ae6146b48c") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.handleShareResultOnActivityResult(i, i2, intent);
    }

    /**
     * Dropped silently without a callback.
     */
    public void sendMonitorCommonLog(JSONObject json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, "dafb61b4c677efcdc8f283e74630ec9b") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.sendMonitorCommonLog(json);
    }

    /**
     * Empty string without a callback.
     */
    public String getServerDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7ddecfcc7cb67ce7982304a91e640c6b");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? "" : mBRNExtendCallBack.getServerDeviceId();
    }

    /**
     * Empty string without a callback; a separate call from getServerDeviceId.
     */
    public String getServerDeviceIdAgent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "166c201386dedfd11799d10ef94f13ac");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? "" : mBRNExtendCallBack.getServerDeviceIdAgent();
    }

    /**
     * The three JSON objects are forwarded in the same positions they arrive in.
     */
    public void reportMonitor(String str, JSONObject json, JSONObject json2, JSONObject json3) {
        if (PatchProxy.proxy(new Object[]{str, json, json2, json3}, this, changeQuickRedirect, false, "cbfd224eef9a6e46e3311555579e1d0e") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.reportMonitor(str, json, json2, json3);
    }

    /**
     * Empty string without a callback.
     */
    public String getSDKVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dfd761b695bb6ecc02385e0594c50f1f");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? "" : mBRNExtendCallBack.getSDKVersion();
    }

    /**
     * Returns false without a callback, which callers can use to detect that no web view was
     * shown.
     */
    public boolean showWebView(Context context, String str, String str2, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str, str2, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "bd38ab0c5d9910bfbdf318508e8591e0");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mBRNExtendCallBack == null) {
            return false;
        }
        return mBRNExtendCallBack.showWebView(context, str, str2, z);
    }

    /**
     * Empty string without a callback.
     */
    public String getGlobalVersion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "62e54a118c01c43a3be74d0f7de5afd1");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? "" : mBRNExtendCallBack.getGlobalVersion();
    }

    /**
     * This is the context getDeviceLevel uses to open shared preferences; null without a callback.
     */
    public Context getApplicatonContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "319bc7d08fc3f6fff8f8013835971969");
        if (proxy != null) {
            return (Context) proxy.result;
        }
        return mBRNExtendCallBack == null ? null : mBRNExtendCallBack.getApplicatonContext();
    }

    /**
     * False without a callback, so debug-only paths stay off by default.
     */
    public boolean isDebug() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "58992705c6c56a4fa76467c94293f2ac");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mBRNExtendCallBack == null) {
            return false;
        }
        return mBRNExtendCallBack.isDebug();
    }

    /**
     * Null without a callback; a separate call from getApplicatonContext.
     */
    public Context getAppContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e8e0bfd505f4aeb9d2fbc17be01e722d");
        if (proxy != null) {
            return (Context) proxy.result;
        }
        return mBRNExtendCallBack == null ? null : mBRNExtendCallBack.getAppContext();
    }

    /**
     * False without a callback.
     */
    public boolean isCnFlavor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f82be57084f379c0de72e5b51754e471");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mBRNExtendCallBack == null) {
            return false;
        }
        return mBRNExtendCallBack.isCnFlavor();
    }

    /**
     * False without a callback.
     */
    public boolean isSanbox() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2894acc6ea495079f38fa499e2697abc");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mBRNExtendCallBack == null) {
            return false;
        }
        return mBRNExtendCallBack.isSanbox();
    }

    /**
     * False without a callback.
     */
    public boolean isBoe() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "960fa982d93ff3bdee67ae61d2c16d41");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mBRNExtendCallBack == null) {
            return false;
        }
        return mBRNExtendCallBack.isBoe();
    }

    /**
     * The exception and bundle are dropped without a callback.
     */
    public void handleError(Exception exc, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{exc, bundle}, this, changeQuickRedirect, false, "9d1150c15987b3a4c36e07ac1c58c7ae") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.handleError(exc, bundle);
    }

    /**
     * Returns an int rather than a boolean, and -1 when no callback exists, so callers must handle
     * -1 as well as whatever the callback returns.
     */
    public int isEmulator() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ce3ffd0476f9adfe6a5a212c56ff709e");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        if (mBRNExtendCallBack == null) {
            return -1;
        }
        return mBRNExtendCallBack.isEmulator();
    }

    /**
     * Without a callback, a new empty HashMap is built on each call, so changing it affects
     * nothing else.
     */
    public Map<String, Object> getCommonParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "36656b2caf0faa33e0cb5e8c610bbc25");
        if (proxy != null) {
            return (Map) proxy.result;
        }
        return mBRNExtendCallBack == null ? new HashMap<>() : mBRNExtendCallBack.getCommonParams();
    }

    /**
     * Both strings are forwarded as given; dropped without a callback.
     */
    public void logSceneEvent(String str, String str2) {
        if (PatchProxy.proxy(new Object[]{str, str2}, this, changeQuickRedirect, false, "b3f49df289dfbaa662aac3344edfe555") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.logSceneEvent(str, str2);
    }

    /**
     * A no-op without a callback.
     */
    public void logMemoryUsage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e75946791706b0d05813f5aa5e47c08e") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.logMemoryUsage();
    }

    /**
     * logSceneStart and logSceneEnd are forwarded separately; this class does not track or enforce
     * that they are paired.
     */
    public void logSceneStart(Map<String, Object> map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, "bceca9155a62f391128492a03fa2b2e1") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.logSceneStart(map);
    }

    /**
     * A no-op without a callback; there is no check that a start was logged before.
     */
    public void logSceneEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ef6a948a13462a169895b30b6fe9269f") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.logSceneEnd();
    }

    /**
     * Falls back to a new empty Bundle on each call without a callback, so callers always get a
     * non-null result.
     */
    public Bundle getCommonDeviceInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "30447648b808e2ee57cf90f31d9163ea");
        return proxy != null ? (Bundle) proxy.result : mBRNExtendCallBack == null ? new Bundle() : mBRNExtendCallBack.getCommonDeviceInfo();
    }

    /**
     * Only forwards the level; the cached mSavedDeviceLevel is not updated, so the preference
     * fallback in getDeviceLevel keeps its previously read value.
     */
    public void setDeviceLevel(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "2ab0382949b7ac3550be03d2913dbf16") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.setDeviceLevel(str);
    }

    /**
     * Resolution order: a proxy result, then "default" without a callback, then a non-empty level
     * from the callback, then the cached preference value, then "default".
     */
    public String getDeviceLevel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e28159889992f0c3887a428ef2116659");
        if (proxy != null) {
            return (String) proxy.result;
        }
        // Without a callback the preference cache is never consulted, even if it was filled
        // earlier.
        if (mBRNExtendCallBack == null) {
            return "default";
        }
        // A null or empty value from the callback is treated the same and moves on to the
        // preference fallback.
        String deviceLevel = mBRNExtendCallBack.getDeviceLevel();
        if (!TextUtils.isEmpty(deviceLevel)) {
            return deviceLevel;
        }
        // Fall back to the level cached in shared preferences
        if (TextUtils.isEmpty(mSavedDeviceLevel)) {
            // If this context is null, the cache stays empty and the preferences are tried again
            // on the next call.
            Context applicatonContext = mBRNExtendCallBack.getApplicatonContext();
            if (applicatonContext != null) {
                // Mode 0 is Context.MODE_PRIVATE; a missing key yields "default", and that value
                // is then cached for every later call.
                mSavedDeviceLevel = applicatonContext.getSharedPreferences("ReactKVConfig", 0).getString("device_level", "default");
            }
        }
        // Covers the case where the stored value was itself empty or no context was available: the
        // result is still "default" and never empty.
        return !TextUtils.isEmpty(mSavedDeviceLevel) ? mSavedDeviceLevel : "default";
    }

    /**
     * Empty string without a callback.
     */
    public String getAccessToken() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "339d94c4f904b7fa70cd7ab102f57be8");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? "" : mBRNExtendCallBack.getAccessToken();
    }

    /**
     * Like getCommonDeviceInfo, falls back to a new empty Bundle on each call.
     */
    public Bundle getCommonRiskInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6123c934fe09ad26445ba70c116f34b6");
        return proxy != null ? (Bundle) proxy.result : mBRNExtendCallBack == null ? new Bundle() : mBRNExtendCallBack.getCommonRiskInfo();
    }

    /**
     * Forwards to the callback's onShareStart, whose name differs from this method; the share
     * callback is never invoked when no extend callback is installed.
     */
    public void startShare(Activity activity, Map<String, Object> map, ShareEventCallback shareEventCallback) {
        if (PatchProxy.proxy(new Object[]{activity, map, shareEventCallback}, this, changeQuickRedirect, false, "e2aab33a63f2402c1fb016211d29d977") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.onShareStart(activity, map, shareEventCallback);
    }

    /**
     * False without a callback.
     */
    public boolean isLogin() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "db158eb1098c356863a0125c7de7572d");
        if (proxy != null) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (mBRNExtendCallBack == null) {
            return false;
        }
        return mBRNExtendCallBack.isLogin();
    }

    /**
     * -1 without a callback; callers must handle it along with the callback's own region values.
     */
    public int getServerRegion() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a498b9fd195defb2a64644b14a86a450");
        if (proxy != null) {
            return ((Integer) proxy.result).intValue();
        }
        if (mBRNExtendCallBack == null) {
            return -1;
        }
        return mBRNExtendCallBack.getServerRegion();
    }

    /**
     * Falls back to "en" rather than an empty string.
     */
    public String getAppLanguage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c8f06173218fac4b033466db7584c337");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? "en" : mBRNExtendCallBack.getAppLanguage();
    }

    /**
     * Empty string without a callback.
     */
    public String getRegisterCountry() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8c987886d43270ab99e72f5473da89c1");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? "" : mBRNExtendCallBack.getRegisterCountry();
    }

    /**
     * Empty string without a callback.
     */
    public String getChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "13974656d5d22610ee69bf8a47213758");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? "" : mBRNExtendCallBack.getChannel();
    }

    /**
     * Empty string without a callback; a separate call from getChannel.
     */
    public String getChannelOp() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5ff877d9f1aba993366556a3d3989539");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? "" : mBRNExtendCallBack.getChannelOp();
    }

    /**
     * With no callback the pay result listener is never notified, so callers must not wait on it
     * unconditionally.
     */
    public void pay(Activity activity, HashMap<String, Object> hashMap, PayResultListener payResultListener) {
        if (PatchProxy.proxy(new Object[]{activity, hashMap, payResultListener}, this, changeQuickRedirect, false, "52385bed510bd143e51204bed16ff23e") != null || mBRNExtendCallBack == null) {
            return;
        }
        mBRNExtendCallBack.pay(activity, hashMap, payResultListener);
    }

    /**
     * Empty string without a callback.
     */
    public String getInstallId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "69bc984edc54072cac657a6592a1c483");
        if (proxy != null) {
            return (String) proxy.result;
        }
        return mBRNExtendCallBack == null ? "" : mBRNExtendCallBack.getInstallId();
    }

    /**
     * Supplied through setLogger; this class only stores and returns it and never calls its
     * methods itself.
     */
    public interface LoggerHelper {
        void d(String str, String str2);

        void e(String str, String str2);

        void i(String str, String str2);
    }

    /**
     * Implemented by the host and installed with setExtendCallBack; BRNManager's forwarders call
     * these methods only after the proxy check and a null check on the installed instance.
     */
    public interface BRNExtendCallBack {
        void clearClipboardText();

        <T> T createRetrofit(Class<T> cls);

        boolean downloadPackage(List<String> list);

        String encrypt(String str);

        String getAccessToken();

        Context getAppContext();

        String getAppID();

        String getAppLanguage();

        Application getApplication();

        /**
         * Besides its own forwarder, this is called inside getDeviceLevel to reach shared
         * preferences when the level is empty.
         */
        Context getApplicatonContext();

        int getBundleMode();

        String getChannel();

        String getChannelOp();

        String getClipboardText();

        Bundle getCommonDeviceInfo();

        Map<String, Object> getCommonParams();

        Bundle getCommonRiskInfo();

        String getDefinedPackageName();

        /**
         * A null or empty result makes BRNManager.getDeviceLevel fall back to the cached
         * preference value.
         */
        String getDeviceLevel();

        /**
         * BRNManager's fallback when no callback exists is a two-element zero array.
         */
        int[] getFPSflag();

        String getGlobalVersion();

        String getGumihoCustom();

        String getGumihoHost();

        String getGumihoVersion();

        String getInstallId();

        String getRegexpRule(String str);

        String getRegisterCountry();

        String getSDKVersion();

        String getServerDeviceId();

        String getServerDeviceIdAgent();

        int getServerRegion();

        String[] getVersionCode(String str, String str2);

        void handleError(Exception exc, Bundle bundle);

        void handleShareResultOnActivityResult(int i, int i2, Intent intent);

        boolean isBoe();

        boolean isCnFlavor();

        boolean isDebug();

        int isEmulator();

        boolean isLogin();

        boolean isRNSupported();

        boolean isSanbox();

        void logMemoryUsage();

        void logSceneEnd();

        void logSceneEvent(String str, String str2);

        void logSceneStart(Map<String, Object> map);

        /**
         * Reached through BRNManager.startShare.
         */
        void onShareStart(Activity activity, Map<String, Object> map, ShareEventCallback shareEventCallback);

        void parserRoute(String str);

        /**
         * The listener is passed through from BRNManager.pay unchanged.
         */
        void pay(Activity activity, HashMap<String, Object> hashMap, PayResultListener payResultListener);

        void postReactException(Exception exc, HashMap hashMap);

        <T> NetworkTask requestNetwork(boolean z, boolean z2, String str, Map<String, Object> map, Map<String, String> map2, Map<String, Object> map3, Class<T> cls, Object obj, Map<String, String> map4, String str2, boolean z3, boolean z4);

        void reportMonitor(String str, JSONObject json, JSONObject json2, JSONObject json3);

        void sendLog(String str, JSONObject json);

        void sendLog(boolean z, String str, JSONObject json);

        void sendMessageToGame(String str, Map map, String str2);

        void sendMonitorCommonLog(JSONObject json);

        void setBundleMode(int i);

        void setCommonPackage(String str);

        void setDeviceLevel(String str);

        void setFreshMode(boolean z);

        void setPrelodPackage(ArrayList<String> arrayList);

        void setRegexpRule(String str, String str2);

        void setResizeMode(boolean z);

        boolean showWebView(Context context, String str, String str2, boolean z);

        /**
         * Reached only through BRNManager.updateLocalBundleVersion, which passes the version
         * callback through unchanged.
         */
        void updateLocalBundleVersion(VersionCheckCallBack versionCheckCallBack);
    }
}

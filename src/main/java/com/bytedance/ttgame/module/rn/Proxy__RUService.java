/*
 * Wraps an RUService so each IRUService call passes two steps before reaching it. First
 * PatchProxy.proxy gets the arguments, this, the static changeQuickRedirect and a per-method key
 * string. A non-null result ends the call, and methods that return a value cast its result field
 * and return it. Otherwise the wrapped service's moduleApiMonitor is told of entry, the same-named
 * RUService method runs with the same arguments, and exit is reported before the value goes back.
 * Apart from changeQuickRedirect, the only state is the wrapped instance.
 */
package com.bytedance.ttgame.module.rn;

import com.bytedance.ttgame.module.rn.api.IRUService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Proxy__RUService implements IRUService {
    /**
     * Static and shared by every instance. It is passed unchanged into each PatchProxy.proxy call,
     * so one assignment affects all wrappers at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built once per wrapper. Every method reaches the monitor through this object's
     * moduleApiMonitor field, so that field must be non-null before any method runs.
     */
    private RUService proxy = new RUService();

    /**
     * Hands back the raw service, so calls made on it skip both the PatchProxy check and the enter
     * and exit reports.
     */
    public IRUService getProxy() {
        return proxy;
    }

    @Override
    public  java.lang.String bundlePrePath() {
        // new Object[0] because there are no arguments. The methods that take parameters list them
        // in declaration order.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"141a0bd661412f7a2bf337c2df73a0f8");
        if (proxyResult != null) {
            // The cast expects the short-circuit result to be a String. Any other type fails here
            // with ClassCastException.
            return (java.lang.String) proxyResult.result;
        }
        // The arguments name, in order, the module key, the interface and implementation class
        // names, the method name, the parameter type names (none here) and the return type name,
        // so the monitor knows exactly which API was entered.
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "bundlePrePath", new String[]{}, "java.lang.String");
        java.lang.String proxyReturnResult = proxy.bundlePrePath();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "bundlePrePath", new String[]{}, "java.lang.String");
        // The value is held in a local so that exit is reported before returning. If
        // proxy.bundlePrePath throws, the exception propagates and onProxyApiExit never runs,
        // because nothing wraps it in finally.
        return proxyReturnResult;
    }

    @Override
    public  java.lang.String getAccessToken() {
        // Every no-argument method passes the same empty array and this, so the key string is the
        // only argument that tells this call apart from getAppId's or getDeviceId's.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"83fc31861734ea4f499ffbc670ca5cc4");
        if (proxyResult != null) {
            return (java.lang.String) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getAccessToken", new String[]{}, "java.lang.String");
        // Returned as RUService gives it, with no caching or checking, so a null token reaches the
        // caller unchanged.
        java.lang.String proxyReturnResult = proxy.getAccessToken();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getAccessToken", new String[]{}, "java.lang.String");
        return proxyReturnResult;
    }

    @Override
    public  java.lang.String getAppId() {
        // Even with nothing to pass, the call still goes through PatchProxy first, so the returned
        // id can differ from what RUService.getAppId would give.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"ad30a1a124dac9a1faa620ac97aace0a");
        if (proxyResult != null) {
            return (java.lang.String) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getAppId", new String[]{}, "java.lang.String");
        java.lang.String proxyReturnResult = proxy.getAppId();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getAppId", new String[]{}, "java.lang.String");
        return proxyReturnResult;
    }

    @Override
    public  java.lang.String getChannelOp() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"0203245574c8b30c0a5a49f226ba8909");
        if (proxyResult != null) {
            return (java.lang.String) proxyResult.result;
        }
        // Entry is reported only after PatchProxy declines to short-circuit, so short-circuited
        // calls never show up in the monitor at all.
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getChannelOp", new String[]{}, "java.lang.String");
        java.lang.String proxyReturnResult = proxy.getChannelOp();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getChannelOp", new String[]{}, "java.lang.String");
        return proxyReturnResult;
    }

    @Override
    public  java.util.HashMap getCommonParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"0b40bea512e8c545c126fb4ec2ea4500");
        if (proxyResult != null) {
            // A raw HashMap, as declared. The key and value types are checked neither here nor by
            // the compiler at callers.
            return (java.util.HashMap) proxyResult.result;
        }
        // The return type name reported is the raw java.util.HashMap, which matches the
        // declaration.
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getCommonParams", new String[]{}, "java.util.HashMap");
        java.util.HashMap proxyReturnResult = proxy.getCommonParams();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getCommonParams", new String[]{}, "java.util.HashMap");
        return proxyReturnResult;
    }

    @Override
    public  java.lang.String getDeviceId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"377ba962eac2f65699729de1b6d637d6");
        if (proxyResult != null) {
            // A null result field still casts to String without error, so a short-circuit can make
            // this return null even where RUService would not.
            return (java.lang.String) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getDeviceId", new String[]{}, "java.lang.String");
        java.lang.String proxyReturnResult = proxy.getDeviceId();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getDeviceId", new String[]{}, "java.lang.String");
        return proxyReturnResult;
    }

    @Override
    public  java.lang.String getGumihoVersion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"c6b52935489aa0ab138742b78014b4f6");
        if (proxyResult != null) {
            return (java.lang.String) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getGumihoVersion", new String[]{}, "java.lang.String");
        // The local keeps the value while the exit report runs, so the monitor hears of exit
        // before the caller gets the version string.
        java.lang.String proxyReturnResult = proxy.getGumihoVersion();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getGumihoVersion", new String[]{}, "java.lang.String");
        return proxyReturnResult;
    }

    @Override
    public  java.lang.String getHostGsdkOpenId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"e23aa513e3a56ae56177cd0e9c826e0e");
        if (proxyResult != null) {
            return (java.lang.String) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getHostGsdkOpenId", new String[]{}, "java.lang.String");
        // Each call reads afresh from RUService. Nothing is stored in the wrapper, so two calls
        // can return different ids if RUService's answer changes.
        java.lang.String proxyReturnResult = proxy.getHostGsdkOpenId();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getHostGsdkOpenId", new String[]{}, "java.lang.String");
        return proxyReturnResult;
    }

    @Override
    public  java.lang.String getHostRoleId() {
        // getHostRoleId and getRoleId have separate keys and forward only to their own same-named
        // methods. Changing one leaves the other's path untouched.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"00ee8d43f0a98d6b38af07a085d70390");
        if (proxyResult != null) {
            return (java.lang.String) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getHostRoleId", new String[]{}, "java.lang.String");
        java.lang.String proxyReturnResult = proxy.getHostRoleId();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getHostRoleId", new String[]{}, "java.lang.String");
        return proxyReturnResult;
    }

    @Override
    public  java.util.Map getKvConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"39f169f6bbe0871286521bc5e984c907");
        if (proxyResult != null) {
            // The cast to raw Map matches the declared return type. Entries are not checked for
            // type until a caller reads them.
            return (java.util.Map) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getKvConfig", new String[]{}, "java.util.Map");
        java.util.Map proxyReturnResult = proxy.getKvConfig();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getKvConfig", new String[]{}, "java.util.Map");
        return proxyReturnResult;
    }

    @Override
    public  java.lang.String getRoleId() {
        // The key here differs from getHostRoleId's, so a short-circuit aimed at one of them does
        // not affect the other.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"39ce541730b027ea7b964ba0e77059d0");
        if (proxyResult != null) {
            return (java.lang.String) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getRoleId", new String[]{}, "java.lang.String");
        java.lang.String proxyReturnResult = proxy.getRoleId();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getRoleId", new String[]{}, "java.lang.String");
        return proxyReturnResult;
    }

    @Override
    public  java.lang.String getRoleName() {
        // Beyond the RUService call, each call costs one PatchProxy check and two monitor calls.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"64c04d064b0db3be8d27815003f2d7d0");
        if (proxyResult != null) {
            return (java.lang.String) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getRoleName", new String[]{}, "java.lang.String");
        java.lang.String proxyReturnResult = proxy.getRoleName();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getRoleName", new String[]{}, "java.lang.String");
        return proxyReturnResult;
    }

    @Override
    public  java.lang.String getSdkVersion() {
        // The monitor receives only names and type strings, never the version value, which goes
        // straight back to the caller.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"1e616aec0f05423b268243c8901f9066");
        if (proxyResult != null) {
            return (java.lang.String) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getSdkVersion", new String[]{}, "java.lang.String");
        java.lang.String proxyReturnResult = proxy.getSdkVersion();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getSdkVersion", new String[]{}, "java.lang.String");
        return proxyReturnResult;
    }

    @Override
    public  java.lang.String getSecretUid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"0b252f511bd03946c78f53eb01e52c96");
        if (proxyResult != null) {
            return (java.lang.String) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getSecretUid", new String[]{}, "java.lang.String");
        // Same as the other getters: the uid passes from RUService to the caller untouched, and
        // none of it is given to the monitor.
        java.lang.String proxyReturnResult = proxy.getSecretUid();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getSecretUid", new String[]{}, "java.lang.String");
        return proxyReturnResult;
    }

    @Override
    public  java.lang.String getServerId() {
        // Returned as a String, while getServerRegion below returns a primitive int.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"de1f945348a3e7a9380eb9f501155c6e");
        if (proxyResult != null) {
            return (java.lang.String) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getServerId", new String[]{}, "java.lang.String");
        java.lang.String proxyReturnResult = proxy.getServerId();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getServerId", new String[]{}, "java.lang.String");
        return proxyReturnResult;
    }

    @Override
    public  int getServerRegion() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"83c7690db38868251f257d8db92c76c6");
        if (proxyResult != null) {
            // Casting an Object to int unboxes it, so the result must be an Integer. Another boxed
            // type throws ClassCastException, and a null result throws NullPointerException.
            return (int) proxyResult.result;
        }
        // The return type is reported by its primitive name, int, not java.lang.Integer.
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getServerRegion", new String[]{}, "int");
        int proxyReturnResult = proxy.getServerRegion();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getServerRegion", new String[]{}, "int");
        return proxyReturnResult;
    }

    @Override
    public  java.lang.String getUniqueId() {
        // Last of the no-argument getters. The methods below take arguments and return void.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,"c247c0486224ab6ad8a76769feee908d");
        if (proxyResult != null) {
            return (java.lang.String) proxyResult.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getUniqueId", new String[]{}, "java.lang.String");
        java.lang.String proxyReturnResult = proxy.getUniqueId();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "getUniqueId", new String[]{}, "java.lang.String");
        return proxyReturnResult;
    }

    @Override
    public  void monitorEvent(java.lang.String eventName, org.json.JSONObject category, org.json.JSONObject metric, org.json.JSONObject extra) {
        // The four arguments go into the array in declaration order. Being void, a non-null result
        // just ends the call and nothing in it is used.
        if (PatchProxy.proxy(new Object[]{eventName, category, metric, extra}, this, changeQuickRedirect, false, "2754ba4ca6578839d12343688a472e6a") != null) {
            return;
        }
        // The JSONObject arguments are handed to RUService as the same references the caller gave.
        // Only their type names go to the monitor.
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
        proxy.monitorEvent(eventName, category, metric, extra);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "monitorEvent", new String[]{"java.lang.String", "org.json.JSONObject", "org.json.JSONObject", "org.json.JSONObject"}, "void");
    }

    @Override
    public  void request(java.lang.String method, java.lang.String url, java.util.Map headers, java.util.Map params, int timeout, com.bytedance.ttgame.module.rn.api.IRURequestListener listener) {
        // timeout is autoboxed to Integer to fit the Object array. listener is never called from
        // the wrapper itself, so a response reaches it only through RUService.
        if (PatchProxy.proxy(new Object[]{method, url, headers, params, timeout , listener}, this, changeQuickRedirect, false, "e84226860e4d51b53cb191222a14618d") != null) {
            return;
        }
        // Both request overloads report the name request, so this six-entry parameter-type array
        // is what lets the monitor tell this overload apart.
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "request", new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
        proxy.request(method, url, headers, params, timeout , listener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "request", new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
    }

    @Override
    public  void request(java.lang.String method, java.lang.String url, java.util.Map headers, java.util.Map params, java.lang.String body, int timeout, com.bytedance.ttgame.module.rn.api.IRURequestListener listener) {
        // body sits between params and timeout, matching this overload's parameter order.
        if (PatchProxy.proxy(new Object[]{method, url, headers, params, body , timeout ,listener}, this, changeQuickRedirect, false, "0dd660248912b22c0a4bdb8512a222e7") != null) {
            return;
        }
        // Seven type names instead of six. The extra java.lang.String for body is the only
        // difference from the other overload's report.
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "request", new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "java.lang.String", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
        // When PatchProxy short-circuits above, neither RUService.request nor listener is called
        // from this method.
        proxy.request(method, url, headers, params, body , timeout ,listener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRUService", "com.bytedance.ttgame.module.rn.RUService", "request", new String[]{"java.lang.String", "java.lang.String", "java.util.Map", "java.util.Map", "java.lang.String", "int", "com.bytedance.ttgame.module.rn.api.IRURequestListener"}, "void");
    }
}

package com.bytedance.ttgame.module.apimonitor;

import java.util.Arrays;

import timber.log.Timber;

/**
 * Records each call into a module's service: enter and exit, with the component, interface,
 * implementation, method, parameter types and return type. Proxy calls (the Proxy__ classes) are
 * recorded apart. The record goes to the verbose log under the tag "ModuleApiMonitor".
 */
public class ModuleApiMonitor {
    private static final String TAG = "ModuleApiMonitor";

    public void onApiEnter(String component, String api, String impl, String method, String[] paramTypes, String returnType) {
        record("enter", component, api, impl, method, paramTypes, returnType);
    }

    public void onApiExit(String component, String api, String impl, String method, String[] paramTypes, String returnType) {
        record("exit", component, api, impl, method, paramTypes, returnType);
    }

    public void onProxyApiEnter(String component, String api, String impl, String method, String[] paramTypes, String returnType) {
        record("proxy enter", component, api, impl, method, paramTypes, returnType);
    }

    public void onProxyApiExit(String component, String api, String impl, String method, String[] paramTypes, String returnType) {
        record("proxy exit", component, api, impl, method, paramTypes, returnType);
    }

    private static void record(String what, String component, String api, String impl, String method,
                               String[] paramTypes, String returnType) {
        Timber.tag(TAG).v("%s %s %s#%s(%s):%s [%s]", what, component, impl, method,
                paramTypes == null ? "" : String.join(",", Arrays.asList(paramTypes)), returnType, api);
    }
}

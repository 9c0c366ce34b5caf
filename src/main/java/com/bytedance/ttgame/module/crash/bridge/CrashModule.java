/*
 * Exposes crash-reporting calls to the game bridge. Each annotated method is reached by its
 * callName, turns its JSON arguments into string maps and forwards them to the ICrashService
 * fetched from ServiceManager at call time. getBridgeTunnel reports the tunnel name given to
 * either constructor, for routing.
 */
package com.bytedance.ttgame.module.crash.bridge;

import android.text.TextUtils;

import com.bytedance.ttgame.framework.gbridge.IApplicationProvider;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.module.crash.api.ICrashService;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CrashModule implements BaseModule {
  public static ChangeQuickRedirect changeQuickRedirect;
  private String mTunnel;
  private IApplicationProvider mApplication;

  public CrashModule(String tunnelName) {
    mTunnel = tunnelName;
  }

  public CrashModule(String tunnelName, IApplicationProvider applicationProvider) {
    mTunnel = tunnelName;
    mApplication = applicationProvider;
  }

  @GBridgeMethod(
          callName = "requestGMAddTags"
  )
  public void addTags(
          @GBridgeParam(value = "data") JSONObject data) {
    // A non-null Robust patch result replaces the whole method body.
    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "3fdbf719aa3323870b382e112ef98a48") != null) {
      return;
    }
    SdkLog.i("SdkInteraction", "addTags");

    Map<String, String> tags = new HashMap<>();
    // Copies every top-level key, and optString turns each value into text, so
    // {"lvl":3,"opt":{"x":1}} yields lvl="3" and opt="{"x":1}". data must be non-null because
    // keys() is called on it directly.
    Iterator<String> iterator = data.keys();
    while (iterator.hasNext()) {
      String key = iterator.next();
      String value = data.optString(key);
      tags.put(key, value);
    }
    ServiceManager.get().getService(ICrashService.class).addTags(tags);
  }

  @GBridgeMethod(
          callName = "requestGMAddCustomInfo"
  )
  public void addCustomParams(
          @GBridgeParam(value = "data") JSONObject data) {
    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "2776cf2263f21965e75a87a0a666998e") != null) {
      return;
    }
    SdkLog.i("SdkInteraction", "addCustomParams");

    // Same conversion as in addTags; only the ICrashService method that receives the map differs.
    Map<String, String> tags = new HashMap<>();
    Iterator<String> iterator = data.keys();
    while (iterator.hasNext()) {
      String key = iterator.next();
      String value = data.optString(key);
      tags.put(key, value);
    }
    ServiceManager.get().getService(ICrashService.class).addCustomParams(tags);
  }

  @GBridgeMethod(
          callName = "requestGMLogException"
  )
  public void reportCrash(
          @GBridgeParam(value = "reason") String reason,
          @GBridgeParam(value = "name") String name,
          @GBridgeParam(value = "stack") String stack,
          @GBridgeParam(value = "filters", optional = true) JSONObject filters,
          @GBridgeParam(value = "params", optional = true) JSONObject params) {
    if (PatchProxy.proxy(new Object[]{reason, name, stack, filters, params}, this, changeQuickRedirect, false, "aa01fdc1a51622f2e084463827be14e0") != null) {
      return;
    }
    SdkLog.i("SdkInteraction", "reportCrash");

    ICrashService crashService = ServiceManager.get().getService(ICrashService.class);
    // When neither optional object is supplied, the plain three-argument report is used; supplying
    // either one switches to the map-based overload.
    if (filters == null && params == null) {
      crashService.reportCrash(reason, name, stack);
    } else {
      try {
        // Both maps start empty, so a missing filters or params still reaches the service as an
        // empty map and never as null.
        Map<String, String> filterMap = new HashMap<>();
        Map<String, String> paramsMap = new HashMap<>();
        if (filters != null && !TextUtils.isEmpty(filters.toString())) {
          filterMap = new Gson().fromJson(filters.toString(), Map.class);
        }
        if (params != null && !TextUtils.isEmpty(params.toString())) {
          paramsMap = new Gson().fromJson(params.toString(), Map.class);
        }
        crashService.reportCrash(name, reason, stack, filterMap, paramsMap);
      } catch (Exception e) {
        SdkLog.e("SdkInteraction", "Fail to report crash with filter. " + e.getMessage());
      }
    }
  }

  @Override
  public String getBridgeTunnel() {
    // Returns the name fixed at construction; both constructors set it.
    return mTunnel;
  }
}

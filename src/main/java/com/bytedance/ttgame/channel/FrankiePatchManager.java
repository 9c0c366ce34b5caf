/*
 * Connects the game SDK to the Frankie hot-fix client and offers static entry points for loading
 * patches. init builds several callback objects and registers them with the Frankie singleton,
 * then calls its init once. The config supplies the app, device and channel data and sends the
 * patch-info HTTP request. The listener logs download and apply outcomes, another object forwards
 * monitor events to the SDK monitor service, and the emulator checker answers per process.
 * loadLocalPatch, fetchRemotePatch and forceLoadRemote delegate to that singleton, and the static
 * helpers build the query string, the JSON request body and a component-to-version map.
 */
package com.bytedance.ttgame.channel;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.FrankieListener;
import com.bytedance.frankie.FrankieLoadListener;
import com.bytedance.frankie.IFrankieConfig;
import com.bytedance.frankie.SdkVersionMapProvider;
import com.bytedance.frankie.emulator.EmulatorCheckCallback;
import com.bytedance.frankie.emulator.EmulatorChecker;
import com.bytedance.frankie.so.SoPatchInfo;
import com.bytedance.robust.monitor.a_2;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.library.module_manager.BridgeModule;
import com.bytedance.ttgame.library.module_manager.Component;
import com.bytedance.ttgame.library.module_manager.ImplModule;
import com.bytedance.ttgame.library.module_manager.Library;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService;
import com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * HotFix.
 */
public class FrankiePatchManager {
  /**
   * Redirect hook read by the static methods' PatchProxy.proxy calls; when such a call yields a
   * non-null result, the method returns that result instead of running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Sent as the aid query parameter, and used as the fallback version code when the SDK version
   * string is empty or has no digits.
   */
  private static final int GsdkVersion;
  private static final String TAG = "gsdk_Frankie";

  static {
    ModuleManager.INSTANCE.getService(IGameSdkConfigService.class);
    GsdkVersion = 2292;
  }

  /**
   * Returns false without touching Frankie when context or config is null or Frankie is already
   * inited; otherwise returns Frankie's own init result, or false if any setup step throws. config
   * and isMainProcess are captured by the anonymous callbacks below, so they keep answering with
   * these values for as long as Frankie holds them.
   */
  public static boolean init(final Context context, final ConfigParserCommon.Config config, final boolean isMainProcess) {
    // A non-null proxy result replaces the whole method; the same check opens most methods below.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, config, new Byte(isMainProcess ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "63683924d05e68b4108fdfe2fbdea8b8");
    if (proxy != null) {
      return ((Boolean) proxy.result).booleanValue();
    }
    if (context == null || config == null) {
      Timber.tag(TAG).e("init, param illegal");
      return false;
    }
    if (Frankie.getInstance().isInited()) {
      Timber.tag(TAG).e("init, already inited");
      return false;
    }
    // Frankie queries this config for the application, the IDs, the channel and the patch
    // directory, and uses it to send the patch-info request.
    IFrankieConfig iFrankieConfig = new IFrankieConfig() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @NonNull
      @Override
      public Application getApplication() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "34f4b88a0e44752b3738e15e0f5c9a8b");
        if (proxy != null) {
          return (Application) proxy.result;
        }
        return (Application) ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext();
      }

      @Nullable
      @Override
      public String executePatchRequest(int i,
          @NonNull String urlStr,
          @NonNull byte[] bArr,
          @NonNull String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), urlStr, bArr, str}, this, changeQuickRedirect, false, "82568810de6491703afe129957260fd0");
        if (proxy != null) {
          return (String) proxy.result;
        }
        try {
          final SdkConfig sdkConfig = ModuleManager.INSTANCE.getService(IMainInternalService.class)
              .getSdkConfig();
          if (sdkConfig != null) {
            String appId = sdkConfig.appId;
            String deviceId = getDeviceIDForHotfix();
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(deviceId)) {
              // The same derived code is sent twice, as version_code and as update_version_code.
              final String versionCode = getVersionCode(ModuleManager.INSTANCE.getService(
                  IGameSdkConfigService.class).getSdkVersion());
              // Example: device "abc", channel "ch", appId "42" and SDK version "1.2.3" give
              // ?device_id=abc&channel=ch&aid=2292&haid=42&version_code=123&device_platform=android&os_api=…&os_version=…&update_version_code=123.
              String queryParam = "?device_id="
                  + deviceId
                  + "&channel="
                  + getChannelForHotfix(config)
                  + "&aid="
                  + GsdkVersion
                  + "&haid="
                  + appId
                  + "&version_code="
                  + versionCode
                  + "&device_platform=android&os_api="
                  + Build.VERSION.SDK_INT
                  + "&os_version="
                  + Build.VERSION.RELEASE
                  + "&update_version_code="
                  + versionCode;
              String url = urlStr + queryParam;
              // The Content-Type header and the body's media type both come from str; the body is
              // the JSON built by getRequestBody.
              Request request = new Request.Builder()
                  .url(url)
                  .addHeader("Content-Type", str)
                  .post(RequestBody.create(MediaType.parse(str),
                      getRequestBody()))
                  .build();
              // A new OkHttpClient is built on every call; execute() is synchronous, so the thread
              // this runs on waits for the response.
              Response response = new OkHttpClient.Builder()
                  .build().newCall(request).execute();
              return response.body().string();
            }
          }
        } catch (Throwable th) {
          Timber.tag(TAG).e(th);
        }
        return null;
      }

      @Override
      public boolean isMainProcess() {

        return isMainProcess;
      }

      @Override
      public long getAppId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "af7fa8b45bc9880c52d715a5c1a80ae3");
        if (proxy != null) {
          return ((Long) proxy.result).longValue();
        }
        // Yields 0 when SdkConfig is missing or when appId is empty or not a valid int, e.g.
        // "12ab" gives 0.
        SdkConfig sdkConfig = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
        if (sdkConfig == null) {
          Timber.tag(TAG).e("getAppId, sdkConfig is null");
          return 0;
        }
        return getInt(sdkConfig.appId);

      }

      @Override
      public String getChannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9bd802c1b03640233b9907e68802a81e");
        if (proxy != null) {
          return (String) proxy.result;
        }
        return getChannelForHotfix(config);
      }

      @Override
      public String getDeviceId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a8074d267c5516a6d7613ae5022158ec");
        if (proxy != null) {
          return (String) proxy.result;
        }
        return getDeviceIDForHotfix();
      }

      @Nullable
      @Override
      public String getPatchDirName() {
        // Fixed directory name handed to Frankie for patch storage.
        return "cachepatch";
      }
    };
    // The listener only logs; the three So-related callbacks do nothing.
    FrankieListener frankieListener = new FrankieListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onPatchDownloadResult(int i, Patch patch) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), patch}, this, changeQuickRedirect, false, "4769f097c1fb7b6c0a4f7fd64abf7405");
        if (proxy != null) {
          return;
        }
        logD("onPatchDownloadResult, status:" + i, true);
        // Statuses 0, 1 and 2 mean start, success and failure; any other status is logged only by
        // the line above.
        if (i == 0) {
          logD("download patch start", true);
        } else if (i == 1) {
          logD("download patch success", true);
        } else if (i == 2) {
          logD("download patch failed", true);
        }
      }

      @Override
      public void onPatchResult(boolean z, Patch patch) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), patch}, this, changeQuickRedirect, false, "a7e9ebdab77943dde6d738c16bf37b4c");
        if (proxy != null) {
          return;
        }
        if (z) {
          logD("onPatchResult success", true);
        } else {
          logD("onPatchResult failed", true);
        }
      }

      @Override
      public void onPatchInfoResponse(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "904cb0504187dff0cf2caab374183183");
        if (proxy != null) {
          return;
        }
        // Patch info goes through Timber (flag false) rather than straight to android Log.
        logD("onPatchInfoResponse, patchInfo:" + str, false);
      }

      @Override
      public void exceptionLog(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, "49e37f2ed719ae2b50676819ff91b0f4");
        if (proxy != null) {
          return;
        }
        Timber.tag(TAG).e("exceptionLog:" + str);
      }

      @Override
      public void onPatchSoInstall(boolean z, Patch patch, SoPatchInfo soPatchInfo, String str) {
      }

      @Override
      public void onPatchSoAutoLoadAfterInstall(boolean z,
          String str,
          List<String> list,
          String str2) {
      }

      @Override
      public void onPatchSoLoad(String str) {
      }
    };
    // Registered through setPatchMonitor; its a method passes all four arguments unchanged to
    // ISdkMonitorLogService.monitorEvent.
    a_2 monitor = new a_2() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void a(String tag,
          JSONObject jsonObject,
          JSONObject jsonObject2,
          JSONObject jsonObject3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{tag, jsonObject, jsonObject2, jsonObject3}, this, changeQuickRedirect, false, "ba5de3febb90e730ee4ea1f8fe5f3b3a");
        if (proxy != null) {
          return;
        }
        ModuleManager.INSTANCE.getService(ISdkMonitorLogService.class).monitorEvent(tag, jsonObject, jsonObject2, jsonObject3);
      }
    };
    EmulatorChecker emulatorChecker = new EmulatorChecker() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void checkEmulator(EmulatorCheckCallback emulatorCheckCallback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{emulatorCheckCallback}, this, changeQuickRedirect, false, "fec325c93bdc46ce3a946961af60a563");
        if (proxy != null) {
          return;
        }
        // In the main process the check is delegated to ISecureService asynchronously; other
        // processes read results cached under gsdk_cache_repo instead.
        if (isMainProcess) {
          ModuleManager.INSTANCE.getService(ISecureService.class)
              .isEmulatorBackUp(new ISecureEmulatorCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void OnSuccess(boolean z, String str) {
                  PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), str}, this, changeQuickRedirect, false, "520d14649fba9ed62b47b450c248b08b");
                  if (proxy != null) {
                    return;
                  }
                  logD("checkEmulator onSuccess, result:" + z + ", brand:" + str, true);
                  EmulatorCheckCallback callback = emulatorCheckCallback;
                  if (callback != null) {
                    callback.onSuccess(z, str);
                  }
                }

                @Override
                public void OnFailed(GSDKError gSDKError) {
                  PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gSDKError}, this, changeQuickRedirect, false, "c6d659d8f89a2b48536f406f8f753224");
                  if (proxy != null) {
                    return;
                  }
                  Timber.tag(TAG).e("checkEmulator onFailed, error:" + gSDKError);
                  // On failure the callback gets the error's code and message, or 0 and "" when no
                  // error object arrives.
                  EmulatorCheckCallback callback = emulatorCheckCallback;
                  if (callback != null) {
                    if (gSDKError != null) {
                      callback.onFailed(gSDKError.getCode(), gSDKError.getMessage());
                    } else {
                      callback.onFailed(0, "");
                    }
                  }
                }
              });
        } else {
          try {
            ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
            // "is_emulator" defaults to "-1", and non-numeric text parses to 0, so a missing or
            // bad entry reports not-emulator; only exactly 1 counts as an emulator.
            int i = getInt(cacheService.getString("gsdk_cache_repo", "is_emulator", "-1"));
            String string = cacheService.getString("gsdk_cache_repo", "emulator_type", "");
            logD("subprocess checkEmulator, result:" + i + ", brand:" + string, true);
            if (emulatorCheckCallback != null) {
              emulatorCheckCallback.onSuccess(i == 1, string);
            }
          } catch (Throwable th) {
            // Any failure while reading the cache, such as a missing service, is reported as
            // onFailed(0, "").
            Timber.tag(TAG).e("subprocess checkEmulator onFailed", th);
            if (emulatorCheckCallback != null) {
              emulatorCheckCallback.onFailed(0, "");
            }
          }
        }
      }
    };
    logD("Frankie init, isMainProcess:" + isMainProcess, true);
    try {
      // The provider rebuilds the map with getSdkVersionMap each time Frankie asks for it.
      Frankie.getInstance().addSdkVersionMapProvider(new SdkVersionMapProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Map<String, String> getSdkVersionMap() {
          PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a0d946ec43a723b38b92427894a2f16c");
          if (proxy != null) {
            return (Map) proxy.result;
          }
          return FrankiePatchManager.getSdkVersionMap();
        }
      });
      // The interval, emulator checker, monitor and provider are all set before Frankie.init runs.
      Frankie.getInstance().setRequestInterval(3600000);
      Frankie.getInstance().setEmulatorChecker(emulatorChecker);
      // appId comes through the config's getAppId, so it is 0 when SdkConfig is missing or appId
      // is not numeric.
      Frankie.getInstance().setPatchMonitor(iFrankieConfig.getAppId(), monitor);
      boolean init = Frankie.getInstance().init(iFrankieConfig, frankieListener);
      // rescueIfNeed runs only after a successful init.
      if (init) {
        Frankie.getInstance().rescueIfNeed();
      }
      return init;
    } catch (Throwable th) {
      Timber.tag(TAG).e(th);
      return false;
    }
  }

  /**
   * Any throwable is logged and swallowed, so callers get no failure signal; fetchRemotePatch and
   * forceLoadRemote behave the same way.
   */
  public static void loadLocalPatch() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "7d31cfe04254466893e49c635e3ddb96") != null) {
      return;
    }
    try {
      logD("loadLocalPatch", true);
      Frankie.getInstance().loadLocalPatch();
    } catch (Throwable th) {
      Timber.tag(TAG).e(th);
    }
  }

  public static void fetchRemotePatch() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "5469109a5463eaae7c6234abedf1b970") != null) {
      return;
    }
    try {
      // The logged device ID is the same value sent in the patch request query.
      logD("fetchRemotePatch, deviceId:" + getDeviceIDForHotfix(), true);
      Frankie.getInstance().loadRemotePatch();
    } catch (Throwable th) {
      Timber.tag(TAG).e(th);
    }
  }

  public static void forceLoadRemote(FrankieLoadListener frankieLoadListener) {
    if (PatchProxy.proxy(new Object[]{frankieLoadListener}, null, changeQuickRedirect, true, "f97cec1d17586b1b25c494722101c9ce") != null) {
      return;
    }
    try {
      logD("forceLoadRemote", true);
      Frankie.getInstance().forceLoadRemote(frankieLoadListener);
    } catch (Throwable th) {
      Timber.tag(TAG).e(th);
    }
  }

  /**
   * Never returns null. It returns the service's ID, "88888" when that ID is empty or null, or ""
   * when the lookup throws, so the empty-ID check in executePatchRequest only fails in the thrown
   * case.
   */
  public static String getDeviceIDForHotfix() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "12e6cc28a8c30a70963978cf1d9ef2fe");
    if (proxy != null) {
      return (String) proxy.result;
    }
    try {
      String deviceId = ModuleManager.INSTANCE.getService(IMainInternalService.class).getDeviceId();
      return TextUtils.isEmpty(deviceId) ? "88888" : deviceId;
    } catch (Throwable th) {
    }
    return "";
  }

  public static String getChannelForHotfix(ConfigParserCommon.Config config) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, "334613b61967c74808e420f59401daf9");
    if (proxy != null) {
      return (String) proxy.result;
    }
    // Returns "" when config or its sdkConfig is null, otherwise the channel from getChannelOp.
    return (config == null || config.sdkConfig == null) ? "" : config.sdkConfig.getChannelOp();
  }

  /**
   * Builds {"plugin":null,"gsdk_info":[{"gsdk_name":…,"gsdk_version":…},…],"auto_request":false}
   * from the map Frankie reports, and returns "" if building throws.
   */
  public static String getRequestBody() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "c58b38ce5de50979e3adce83bcfffd12");
    if (proxy != null) {
      return (String) proxy.result;
    }
    try {
      JSONObject jSONObject = new JSONObject();
      jSONObject.putOpt("plugin", JSONObject.NULL);
      JSONArray jSONArray = new JSONArray();
      Map<String, String> sdkVersionMap = Frankie.getInstance().getSdkVersionMap();
      // A null map still yields an empty gsdk_info array.
      if (sdkVersionMap != null) {
        Iterator<Map.Entry<String, String>> it = sdkVersionMap.entrySet().iterator();
        int i = 0;
        while (it.hasNext()) {
          Map.Entry<String, String> next = it.next();
          if (next != null) {
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("gsdk_name", next.getKey());
            // putOpt skips a null value, so an entry with a null version carries only gsdk_name.
            jSONObject2.putOpt("gsdk_version", next.getValue());
            // i counts only non-null entries, so the array is filled without gaps.
            jSONArray.put(i, jSONObject2);
            i++;
          }
        }
      }
      jSONObject.putOpt("gsdk_info", jSONArray);
      jSONObject.putOpt("auto_request", false);
      return jSONObject.toString();
    } catch (Throwable th) {
      Timber.tag(TAG).e(th);
      return "";
    }
  }

  /**
   * Never returns null; if anything throws, it returns the entries added before the failure.
   */
  public static Map<String, String> getSdkVersionMap() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "45e368a0b7ee7cfbc88746cbffd04aac");
    if (proxy != null) {
      return (Map) proxy.result;
    }
    Map<String, String> map = new HashMap<>();
    try {
      List<Component> components = ModuleManager.INSTANCE.getAllComponents();
      if (components != null && !components.isEmpty()) {
        for (Component component : components) {
          if (component != null) {
            Map<String, ImplModule> impls = component.getImpls();
            if (impls != null && !impls.isEmpty()) {
              for (ImplModule module : impls.values()) {
                if (module != null) {
                  // An impl named "DEFAULT" is keyed by the component name alone, otherwise by
                  // component_name, e.g. component "pay" with impl "google" gives "pay_google". A
                  // later put with the same key overwrites the earlier version.
                  map.put("DEFAULT".equals(module.getName()) ? module.getComponent() : module.getComponent() + "_" + module.getName(), module.getVersion());
                }
              }
            }
            Map<String, BridgeModule> bridges = component.getBridges();
            if (bridges != null && !bridges.isEmpty()) {
              for (BridgeModule bridgeModule : bridges.values()) {
                if (bridgeModule != null) {
                  // Bridges use the same key plus "_bridge", e.g. "pay_bridge" for a DEFAULT
                  // bridge, so they do not collide with impl keys.
                  map.put(("DEFAULT".equals(bridgeModule.getName()) ? bridgeModule.getComponent() : bridgeModule.getComponent() + "_" + bridgeModule.getName()) + "_bridge", bridgeModule.getVersion());
                }
              }
            }
          }
        }
      }
      List<Library> libraries = ModuleManager.INSTANCE.getAllLibraries();
      if (libraries != null && !libraries.isEmpty()) {
        for (Library library : libraries) {
          if (library != null) {
            String name = library.getName();
            // Libraries with a null name or a name ending in "_api" are left out.
            if (name != null && !name.endsWith("_api")) {
              map.put(library.getName(), library.getVersion());
            }
          }
        }
      }
    } catch (Throwable th) {
      Timber.tag(TAG).e(th);
    }
    return map;
  }

  /**
   * Removes dots and keeps only digits. After the first "-", a suffix "alphaN" becomes "00N",
   * "devN" becomes "01N", and any other suffix is dropped: "1.2.3-alpha4" gives "123004",
   * "2.0.1-dev12" gives "2010112", and "1.0-beta" gives "10". Without "-", everything from the
   * first "_" is cut, so "3.1.0_rc" gives "310".
   */
  private static String getVersionCode(String str) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "5b8db2b9332653766f65bff1ea814888");
    if (proxy != null) {
      return (String) proxy.result;
    }
    if (TextUtils.isEmpty(str)) {
      // An empty or null version falls back to "2292".
      return String.valueOf(GsdkVersion);
    }
    String substring = "";
    if (str.contains("-")) {
      int indexOf = str.indexOf("-");
      substring = str.substring(indexOf + 1, str.length());
      str = str.substring(0, indexOf);
      if (!TextUtils.isEmpty(substring)) {
        if (substring.startsWith("alpha")) {
          substring = "00" + substring.substring(5, substring.length());
        } else if (substring.startsWith("dev")) {
          substring = "01" + substring.substring(3, substring.length());
        } else {
          substring = "";
        }
      }
    } else if (str.contains("_")) {
      str = str.substring(0, str.indexOf("_"));
    }
    // filterPureNumber then strips any remaining non-digits and falls back to GsdkVersion if none
    // remain.
    return filterPureNumber(TextUtils.isEmpty(substring) ? str.replaceAll("\\.", "") : str.replaceAll("\\.", "") + substring);
  }

  private static String filterPureNumber(String str) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "810c2c8535e87013859ece27fabe5022");
    if (proxy != null) {
      return (String) proxy.result;
    }
    if (TextUtils.isEmpty(str)) {
      return String.valueOf(GsdkVersion);
    }
    // Removes every non-digit, e.g. "12a3" gives "123", while "abc" leaves nothing and falls back
    // to the constant.
    String trim = Pattern.compile("[^0-9]").matcher(str).replaceAll("").trim();
    return TextUtils.isEmpty(trim) ? String.valueOf(GsdkVersion) : trim;
  }

  /**
   * Returns 0 for empty or null text, for non-numeric text and for values outside int range, e.g.
   * "3000000000".
   */
  private static int getInt(String str) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "d03943e428daa8ad69508912188fbf65");
    if (proxy != null) {
      return ((Integer) proxy.result).intValue();
    }
    if (TextUtils.isEmpty(str)) {
      return 0;
    }
    try {
      return Integer.parseInt(str);
    } catch (Throwable th) {
      return 0;
    }
  }

  /**
   * When z is true the message goes to android Log.d directly; when false it goes through Timber.
   */
  private static void logD(String str, boolean z) {
    if (PatchProxy.proxy(new Object[]{str, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "c4519823182889e31c7cd1a7f3df789f") != null) {
      return;
    }
    if (z) {
      Log.d(TAG, str);
    } else {
      Timber.tag(TAG).d(str);
    }
  }
}

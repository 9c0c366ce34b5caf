/*
 * Registers the app's React Native native modules with the bridge as lazily built specs, and
 * declares no view managers. getNativeModules builds a list of eleven fixed modules. Each one is
 * wrapped in a Provider that constructs the module from the captured context only when get() is
 * called. It then appends one CommonJavaModule for each usable bridge held by BridgeManager. Every
 * method and every Provider.get() first calls PatchProxy.proxy with its own changeQuickRedirect
 * and a fixed key string, and a non-null result is returned instead of running the body.
 */
package com.facebook.react;

import android.text.TextUtils;

import com.bytedance.ttgame.module.rn.modules.BRNPreFetchModule;
import com.bytedance.ttgame.module.rn.modules.PayModule;
import com.bytedance.ttgame.module.rn.modules.RNDebugModule;
import com.bytedance.ttgame.module.rn.modules.RNDouYinModule;
import com.bytedance.ttgame.module.rn.modules.RNEnvironmentModule;
import com.bytedance.ttgame.module.rn.modules.RNEventModule;
import com.bytedance.ttgame.module.rn.modules.RNHttpRequestModule;
import com.bytedance.ttgame.module.rn.modules.RNLiveModule;
import com.bytedance.ttgame.module.rn.modules.RNShareModule;
import com.bytedance.ttgame.module.rn.modules.RNUtilModule;
import com.bytedance.ttgame.module.rn.modules.RNUtilsModule;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.rn.DEFAULT.BridgeManager;
import gsdk.impl.rn.DEFAULT.EnvironmentModule;
import gsdk.impl.rn.DEFAULT.PayModule2;
import gsdk.impl.rn.DEFAULT.RNShareModule2;
import gsdk.impl.rn.DEFAULT.RNUtilsImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

/**
 * Extends LazyReactPackage, so the bridge receives ModuleSpec entries rather than module
 * instances, and module metadata is looked up by reflection in getReactModuleInfoProvider.
 */
public class GReactPackage extends LazyReactPackage {
    /**
     * Static, so every instance's methods pass the same value to PatchProxy.proxy; each anonymous
     * Provider below declares its own separate field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected List<ModuleSpec> getNativeModules(final ReactApplicationContext reactContext) {
        // A null result falls through to building the list; a non-null result is cast to List
        // without a check and returned unchanged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, "72ddc9432e209e3e960f4a4c3878a1ae");
        if (proxyResult != null) {
            return (List) proxyResult.result;
        }
        // Fixed modules are added first and in this order, so any bridge-backed modules always
        // come after them in the returned list.
        List<ModuleSpec> list = new ArrayList<>();
        // The Provider captures the final reactContext parameter and builds nothing now; a new
        // RNUtilModule is constructed on each get() call, so a module the bridge never requests
        // costs only its spec.
        list.add(ModuleSpec.nativeModuleSpec(RNUtilModule.class, new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule get() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8ee2c8d60ec95bb74b738cf8ca880443");
                if (proxyResult != null) {
                    return (NativeModule) proxyResult.result;
                }
                return new RNUtilModule(reactContext);
            }
        }));

        list.add(ModuleSpec.nativeModuleSpec(BRNPreFetchModule.class, new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule get() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bf482d179dd7ee798f976fe8b65ac55c");
                if (proxyResult != null) {
                    return (NativeModule) proxyResult.result;
                }
                return new BRNPreFetchModule(reactContext);
            }
        }));

        list.add(ModuleSpec.nativeModuleSpec(RNDebugModule.class, new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule get() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "43dbbe2615ab04f0e8001701336f7a17");
                if (proxyResult != null) {
                    return (NativeModule) proxyResult.result;
                }
                return new RNDebugModule(reactContext);
            }
        }));

        list.add(ModuleSpec.nativeModuleSpec(RNDouYinModule.class, new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule get() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "65fbb9f99feb567412935126ef1593fe");
                if (proxyResult != null) {
                    return (NativeModule) proxyResult.result;
                }
                return new RNDouYinModule(reactContext);
            }
        }));

        list.add(ModuleSpec.nativeModuleSpec(RNEnvironmentModule.class, new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule get() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aebdcb4663dbc1ea0312a683c88dd48b");
                if (proxyResult != null) {
                    return (NativeModule) proxyResult.result;
                }
                // The environment, share, utils and pay modules each receive a freshly constructed
                // implementation object from the gsdk package on every get(), so two calls yield
                // two separate module and implementation pairs.
                return new RNEnvironmentModule(reactContext, new EnvironmentModule());
            }
        }));


        list.add(ModuleSpec.nativeModuleSpec(RNEventModule.class, new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule get() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "84595f60b769b87764ec58ee3c09be57");
                if (proxyResult != null) {
                    return (NativeModule) proxyResult.result;
                }
                return new RNEventModule(reactContext);
            }
        }));


        list.add(ModuleSpec.nativeModuleSpec(RNHttpRequestModule.class, new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule get() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "73b5dc59f49bc3bf66596132cf7b8542");
                if (proxyResult != null) {
                    return (NativeModule) proxyResult.result;
                }
                return new RNHttpRequestModule(reactContext);
            }
        }));

        list.add(ModuleSpec.nativeModuleSpec(RNShareModule.class, new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule get() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2faabfa5e2ab705f1764ac37918ad869");
                if (proxyResult != null) {
                    return (NativeModule) proxyResult.result;
                }
                return new RNShareModule(reactContext, new RNShareModule2());
            }
        }));

        list.add(ModuleSpec.nativeModuleSpec(RNUtilsModule.class, new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule get() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5c24e79151c330a3205b426134aa4945");
                if (proxyResult != null) {
                    return (NativeModule) proxyResult.result;
                }
                return new RNUtilsModule(reactContext, new RNUtilsImpl());
            }
        }));

        list.add(ModuleSpec.nativeModuleSpec(PayModule.class, new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule get() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0e1fb1d320114195f7a57eb3caf371f9");
                if (proxyResult != null) {
                    return (NativeModule) proxyResult.result;
                }
                return new PayModule(reactContext, new PayModule2());
            }
        }));

        list.add(ModuleSpec.nativeModuleSpec(RNLiveModule.class, new Provider() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public NativeModule get() {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a7a2e7d316a35869720abf1b604fdf3c");
                if (proxyResult != null) {
                    return (NativeModule) proxyResult.result;
                }
                return new RNLiveModule(reactContext);
            }
        }));

        // Bridges are read from the BridgeManager singleton when this method runs; bridges
        // registered after that are not part of this list.
        HashMap<String, ICommonBridgeInterface> bridges = BridgeManager.getInstance().getBridges();
        // A null map or null key set skips the loop entirely, leaving only the eleven fixed specs.
        if (bridges != null) {
            Set<String> keySet = bridges.keySet();
            if (keySet != null) {
                // HashMap iteration order is unspecified, so the relative order of bridge modules
                // in the list is not tied to registration order.
                for (String key : keySet) {
                    ICommonBridgeInterface javaBridge = bridges.get(key);
                    // Null entries and bridges whose getName() is null or empty are skipped; for
                    // example, three bridges with one unnamed give 11 + 2 = 13 specs.
                    if (javaBridge != null && !TextUtils.isEmpty(javaBridge.getName())) {
                        Class<CommonJavaModule> moduleClass = CommonJavaModule.class;
                        // Unlike the fixed modules, this module is built eagerly while the list is
                        // assembled, and its Provider returns this same instance on every get().
                        final CommonJavaModule javaModule = new CommonJavaModule(reactContext, javaBridge);
                        // Every bridge spec uses CommonJavaModule.class as its type; only the
                        // wrapped bridge object tells them apart.
                        list.add(ModuleSpec.nativeModuleSpec(moduleClass, new Provider() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public NativeModule get() {
                                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ba3918404db132474c3b6278a7909c25");
                                if (proxyResult != null) {
                                    return (NativeModule) proxyResult.result;
                                }
                                return javaModule;
                            }
                        }));
                    }
                }
            }
        }

        return list;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reactContext}, this, changeQuickRedirect, false, "926110bcdf499427ea3990ee8ab8fe01");
        if (proxyResult != null) {
            return (List) proxyResult.result;
        }
        // Returns the immutable empty list, so this package contributes no native views.
        return Collections.emptyList();
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "88758ee92f302d7cbf09e22591a512cc");
        if (proxyResult != null) {
            return (ReactModuleInfoProvider) proxyResult.result;
        }
        // Delegates to LazyReactPackage's reflection-based helper, passing this package as the
        // source of module information.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }
}

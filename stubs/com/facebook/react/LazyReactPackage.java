/*
 * Stand-in for React Native's LazyReactPackage (com.facebook.react): a package that gives its
 * modules as ModuleSpecs, each built by its provider when the context is made.
 */
package com.facebook.react;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LazyReactPackage implements ReactPackage {

    /** Module infos read from the package's specs (the old runtime read the annotations). */
    public static ReactModuleInfoProvider getReactModuleInfoProviderViaReflection(final LazyReactPackage lazyReactPackage) {
        return new ReactModuleInfoProvider() {
            @Override
            public Map<String, Class<?>> getReactModuleInfos() {
                Map<String, Class<?>> infos = new HashMap<>();
                for (ModuleSpec spec : lazyReactPackage.getNativeModules(null)) {
                    infos.put(spec.getType().getName(), spec.getType());
                }
                return infos;
            }
        };
    }

    protected abstract List<ModuleSpec> getNativeModules(ReactApplicationContext reactContext);

    public abstract ReactModuleInfoProvider getReactModuleInfoProvider();

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        for (ModuleSpec spec : getNativeModules(reactContext)) {
            modules.add(spec.getProvider().get());
        }
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}

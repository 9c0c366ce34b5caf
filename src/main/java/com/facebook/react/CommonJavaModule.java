/*
 * Exposes an ICommonBridgeInterface to JavaScript as a React Native native module named after that
 * interface. JS calls it through callNativeAPI (callbacks) or call (promise). Both turn the
 * ReadableMap into a HashMap, pass it with the method name to onBridgeCalled, and send any HashMap
 * result back as a JSON string. Events flow the other way: the interface gets an IBridgeEvent that
 * emits through RCTDeviceEventEmitter. The constructor registers the module as activity and
 * lifecycle listener and gives itself to the interface as its activity provider; onHostDestroy
 * undoes all of these. Each method starts with a PatchProxy.proxy check that can return early.
 */
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.react.framework.modules.BridgeLogUtil;
import com.bytedance.ttgame.sdk.module.bridge.IActivityInterface;
import com.bytedance.ttgame.sdk.module.bridge.IBridgeEvent;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

import javax.annotation.Nonnull;

import org.json.JSONObject;

public class CommonJavaModule extends ReactContextBaseJavaModule implements IActivityInterface, ActivityEventListener, LifecycleEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mModuleName;
    private ICommonBridgeInterface mCommonBridgeInterface;
    /**
     * Handed to the bridge interface in the constructor, so native code can send named events to
     * JS. A null hashMap is sent as an empty map rather than null.
     */
    private IBridgeEvent mBridgeEvent = new IBridgeEvent() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void sendMessage(String s, HashMap hashMap) {
            if (PatchProxy.proxy(new Object[]{s, hashMap}, this, changeQuickRedirect, false, "294393ccd7dd94f33b92c94287ace903") != null) {
                return;
            }
            WritableMap map = hashMap != null ? Arguments.makeNativeMap(hashMap) : Arguments.createMap();
            ReactContext context = getReactApplicationContext();
            // With no React context the event is dropped without error.
            if (context == null || context == null) {
                return;
            }
            context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(s, map);
        }
    };

    /**
     * commonBridgeInterface must be non-null, because its name is read at once. The listeners
     * registered here are removed in onHostDestroy.
     */
    public CommonJavaModule(@Nonnull ReactApplicationContext reactContext, ICommonBridgeInterface commonBridgeInterface) {
        super(reactContext);
        mModuleName = commonBridgeInterface.getName();
        mCommonBridgeInterface = commonBridgeInterface;
        mCommonBridgeInterface.setActivityInterface(this);
        reactContext.addActivityEventListener(this);
        reactContext.addLifecycleEventListener(this);
        mCommonBridgeInterface.setEventHandle(mBridgeEvent);
    }

    @Nonnull
    @Override
    public String getName() {
        // Fixed at construction from the bridge interface, so React Native registers this module
        // under that interface's name.
        return mModuleName;
    }

    @ReactMethod
    public void callNativeAPI(String method, ReadableMap map, final Callback successCB, final Callback errorCB) {
        if (PatchProxy.proxy(new Object[]{method, map, successCB, errorCB}, this, changeQuickRedirect, false, "493ce89fd92db0cdc8a96d27a5eacd2c") != null) {
            return;
        }
        if (mCommonBridgeInterface != null) {
            HashMap<String, Object> params = null;
            if (map != null) {
                params = map.toHashMap();
            }
            if (params == null) {
                params = new HashMap<>();
            }
            // Computed once and captured by both result callbacks, so the begin and end log
            // entries carry the same parameter text.
            String relayParam = params.toString();
            // Begin and end logging happens only for the module named "RNGBridgeModule"; other
            // modules skip it.
            if ("RNGBridgeModule".equals(mModuleName)) {
                BridgeLogUtil.reportBegin(getName() + method, relayParam + "");
            }
            mCommonBridgeInterface.onBridgeCalled(method, params, new IResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                // Holds the callbacks passed in, so each result path uses the pair from this call.
                private final Callback succes = successCB;
                private final Callback error = errorCB;

                @Override
                public void onSuccess(HashMap result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "21b1ed3ac568d1ec34751a83030c35c9") != null) {
                        return;
                    }
                    if (result != null) {
                        try {
                            // Builds JSON from the map's entries. For example, a result {code=0}
                            // reaches successCB as the string {"code":0}. A conversion error calls
                            // errorCB with no arguments instead.
                            JSONObject obj = new JSONObject(result);
                            succes.invoke(obj.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            error.invoke();
                        }
                    } else {
                        // A null result counts as a failure even though it came through onSuccess.
                        error.invoke();
                    }
                    // Runs after the JS callback, whether that call succeeded or failed.
                    if ("RNGBridgeModule".equals(mModuleName)) {
                        BridgeLogUtil.reportEnd(getName() + method, relayParam + "");
                    }
                }

                @Override
                public void onFailed(HashMap result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "d15ccdfdb6327732bb17dc3f71a3a5aa") != null) {
                        return;
                    }
                    if (result != null) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // Failure details reach errorCB as a JSON string. If they cannot be
                            // converted, or are null, errorCB is called with no arguments.
                            error.invoke(obj.toString());
                        } catch (Exception e) {
                            error.invoke();
                        }
                    } else {
                        error.invoke();
                    }
                    if ("RNGBridgeModule".equals(mModuleName)) {
                        BridgeLogUtil.reportEnd(getName() + method, relayParam + "");
                    }
                }
            });
        }

    }

    @ReactMethod
    public void call(String method, ReadableMap map, final Promise promise) {
        if (PatchProxy.proxy(new Object[]{method, map, promise}, this, changeQuickRedirect, false, "986005a9d25d2df600e57f5d9fb19eb3") != null) {
            return;
        }
        if (mCommonBridgeInterface != null) {
            HashMap<String, Object> params = null;
            if (map != null) {
                params = map.toHashMap();
            }
            if (params == null) {
                params = new HashMap<>();
            }
            String relayParam = params.toString();
            if ("RNGBridgeModule".equals(mModuleName)) {
                BridgeLogUtil.reportBegin(getName() + method, relayParam + "");
            }
            mCommonBridgeInterface.onBridgeCalled(method, params, new IResultCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                private final Promise promiseCallback = promise;

                @Override
                public void onSuccess(HashMap result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "3fb9f744cfcc9da62cdfc09418ed27db") != null) {
                        return;
                    }
                    if (result != null) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // Only a non-null result that converts to JSON resolves; a conversion
                            // error or a null result rejects with "failed".
                            promiseCallback.resolve(obj.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                            promiseCallback.reject("failed");
                        }
                    } else {
                        promiseCallback.reject("failed");
                    }
                    if ("RNGBridgeModule".equals(mModuleName)) {
                        BridgeLogUtil.reportEnd(getName() + method, relayParam + "");
                    }
                }

                @Override
                public void onFailed(HashMap result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "ffb39086e60696292c6afc880ac8ed18") != null) {
                        return;
                    }
                    if (result != null) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            // Failure details become the rejection string when they convert to
                            // JSON.
                            promiseCallback.reject(obj.toString());
                        } catch (Exception e) {
                            promiseCallback.reject("failed");
                        }
                    } else {
                        promiseCallback.reject("failed");
                    }
                    if ("RNGBridgeModule".equals(mModuleName)) {
                        BridgeLogUtil.reportEnd(getName() + method, relayParam + "");
                    }
                }
            });
        }
    }


    /**
     * Registered as an activity listener, but new intents are not passed to the bridge interface.
     */
    @Override
    public void onNewIntent(Intent intent) {
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "01569c06c9199a75d310d976df45934d") != null) {
            return;
        }
        if (mCommonBridgeInterface != null) {
            // Every activity result seen by the React context is passed on, with the activity that
            // received it.
            mCommonBridgeInterface.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * The resume and pause hooks do nothing; only destroy is handled.
     */
    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0a36055f5751bf59795b0fd2f9d34a2b") != null) {
            return;
        }
        // Clears what the constructor set, so the interface can no longer emit events or ask for
        // the activity through this module. The module also stops receiving activity and lifecycle
        // callbacks.
        mCommonBridgeInterface.setEventHandle(null);
        mCommonBridgeInterface.setActivityInterface(null);
        mBridgeEvent = null;
        getReactApplicationContext().removeActivityEventListener(this);
        getReactApplicationContext().removeLifecycleEventListener(this);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "caadb4c416c59d0e877f21da4b602e7c") != null) {
            return;
        }
        // Only defers to the base class; the teardown of this module happens in onHostDestroy.
        super.onCatalystInstanceDestroy();

    }


    @Override
    public boolean canOverrideExistingModule() {
        // Returning true lets this module replace another native module registered under the same
        // name.
        return true;
    }

    @Override
    public Activity getCurActivity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "90fb95409120f617a87043df406fca53");
        if (result != null) {
            return (Activity) result.result;
        }
        // Returns the React context's current activity, which the bridge interface reaches through
        // setActivityInterface.
        return getCurrentActivity();
    }
}

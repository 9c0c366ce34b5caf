package com.bytedance.ttgame.framework.gbridge;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.module.main.bridge.common.MainBridgeManager;
import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * The game's side of the SDK: the game calls {@link #call} (through JNI) with a tunnel, a call name
 * and its parameters as a JSON object; the bridge module of that tunnel whose @GBridgeMethod has
 * that call name runs. The modules of a tunnel are made on its first call (MainBridgeManager).
 *
 * <p>call answers at once with a JSON object: {"code":0,"message":"success","data":value} for a
 * sync method (its return value), {"code":0,"message":"success","callbackId":n} for the others
 * (which run on the main thread), or {"code":CODE_*,"message":why} when the call cannot be made.
 *
 * <p>Later answers go to the game through UnityPlayer.UnitySendMessage to the game object
 * {@link #GAME_OBJECT}: a context's result to {@link #CALLBACK_METHOD} as
 * {"tunnel","callName","callbackId","data"}, an event to {@link #EVENT_METHOD} as
 * {"tunnel","event","data"}. An event reaches the game only once registered on its tunnel. A
 * method that is not sync and throws answers its callbackId with {"code":CODE_CALL_FAILED,...}.
 */
public class GBridgeManager {
    private static final String TAG = "GBridgeManager";

    public static final String GAME_OBJECT = "GBridge";
    public static final String CALLBACK_METHOD = "OnCallback";
    public static final String EVENT_METHOD = "OnEvent";

    /** No method of the tunnel has the call name. */
    public static final int CODE_UNKNOWN_CALL = -1;
    /** A parameter that is not optional is missing (or null). */
    public static final int CODE_MISSING_PARAM = -2;
    /** A parameter's value does not fit the method's parameter type. */
    public static final int CODE_WRONG_TYPE = -3;
    /** The parameters are not a JSON object. */
    public static final int CODE_BAD_PARAMS = -4;
    /** The method threw, or its result is no JSON value. */
    public static final int CODE_CALL_FAILED = -5;

    private static final Gson GSON = new Gson();

    /** tunnel -> call name -> method. */
    private static final Map<String, Map<String, Target>> tunnels = new ConcurrentHashMap<>();
    /** tunnel -> call name -> method, while its modules are being made (under the class lock). */
    private static final Map<String, Map<String, Target>> creating = new HashMap<>();
    /** tunnel -> registered event names. */
    private static final Map<String, Set<String>> events = new ConcurrentHashMap<>();
    private static final AtomicLong nextCallbackId = new AtomicLong(1);

    private static class Target {
        final IBridgeModule module;
        final Method method;

        Target(IBridgeModule module, Method method) {
            this.module = module;
            this.method = method;
        }
    }

    private static class CallError extends Exception {
        final int code;

        CallError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * The entry of the game: runs callName on tunnel with params (a JSON object's text; null or
     * empty for none) and answers as the class comment says.
     */
    public static String call(String tunnel, String callName, String params) {
        SdkLog.v(TAG, "call %s.%s %s", tunnel, callName, params);
        try {
            Target target = tunnel(tunnel).get(callName == null ? "" : callName);
            if (target == null) {
                throw new CallError(CODE_UNKNOWN_CALL, "unknown call: " + callName);
            }
            JSONObject json;
            try {
                json = params == null || params.trim().isEmpty() ? new JSONObject() : new JSONObject(params);
            } catch (JSONException e) {
                throw new CallError(CODE_BAD_PARAMS, "parameters are not a JSON object: " + e.getMessage());
            }
            GBridgeMethod annotation = target.method.getAnnotation(GBridgeMethod.class);
            long callbackId = annotation.sync() ? 0 : nextCallbackId.getAndIncrement();
            Object[] args = arguments(target.method, json, new GBridgeContext(tunnel, callName, callbackId));
            JSONObject answer = answer(0, "success");
            if (annotation.sync()) {
                answer.put("data", jsonValue(invoke(target, args)));
            } else {
                answer.put("callbackId", callbackId);
                runOnMain(() -> {
                    try {
                        invoke(target, args);
                    } catch (CallError e) {
                        SdkLog.e(TAG, "%s.%s failed: %s", tunnel, callName, e.getMessage());
                        JSONObject result = new JSONObject();
                        try {
                            result.put("code", e.code).put("message", e.getMessage());
                        } catch (JSONException ignored) {
                        }
                        callBack(tunnel, callName, callbackId, result);
                    }
                });
            }
            return answer.toString();
        } catch (CallError e) {
            SdkLog.w(TAG, "call %s.%s: %s", tunnel, callName, e.getMessage());
            return answer(e.code, e.getMessage()).toString();
        } catch (JSONException e) {
            return answer(CODE_CALL_FAILED, "result is no JSON value: " + e.getMessage()).toString();
        }
    }

    /** The methods of a tunnel; its modules are made on its first call. */
    private static Map<String, Target> tunnel(String tunnel) {
        String name = tunnel == null ? "" : tunnel;
        Map<String, Target> methods = tunnels.get(name);
        if (methods == null) {
            synchronized (GBridgeManager.class) {
                methods = tunnels.get(name);
                if (methods == null) {
                    methods = creating.get(name);
                }
                if (methods == null) {
                    methods = new ConcurrentHashMap<>();
                    creating.put(name, methods);
                    for (IBridgeModule module : MainBridgeManager.createModules(name)) {
                        registerModule(module);
                    }
                    creating.remove(name);
                    tunnels.put(name, methods);
                }
            }
        }
        return methods;
    }

    /** Adds module's @GBridgeMethod methods to its tunnel, whose own modules are made first. */
    public static void registerModule(IBridgeModule module) {
        if (module == null) {
            return;
        }
        String tunnel = module.getBridgeTunnel() == null ? "" : module.getBridgeTunnel();
        Map<String, Target> methods = tunnel(tunnel);
        for (Method method : module.getClass().getMethods()) {
            GBridgeMethod annotation = method.getAnnotation(GBridgeMethod.class);
            if (annotation != null) {
                methods.put(annotation.callName(), new Target(module, method));
            }
        }
        SdkLog.d(TAG, "module %s on tunnel %s", module.getClass().getSimpleName(), tunnel);
    }

    public static void registerEvent(String tunnel, String event) {
        events.computeIfAbsent(tunnel == null ? "" : tunnel, key -> ConcurrentHashMap.newKeySet()).add(event);
    }

    public static void sendEvent(String tunnel, String event, JSONObject data) {
        Set<String> registered = events.get(tunnel == null ? "" : tunnel);
        if (registered == null || !registered.contains(event)) {
            SdkLog.w(TAG, "event %s not registered on tunnel %s, dropped", event, tunnel);
            return;
        }
        JSONObject message = new JSONObject();
        try {
            message.put("tunnel", tunnel).put("event", event).put("data", data);
        } catch (JSONException ignored) {
        }
        UnityPlayer.UnitySendMessage(GAME_OBJECT, EVENT_METHOD, message.toString());
    }

    static void callBack(String tunnel, String callName, long callbackId, JSONObject data) {
        JSONObject message = new JSONObject();
        try {
            message.put("tunnel", tunnel).put("callName", callName).put("callbackId", callbackId).put("data", data);
        } catch (JSONException ignored) {
        }
        UnityPlayer.UnitySendMessage(GAME_OBJECT, CALLBACK_METHOD, message.toString());
    }

    private static Object[] arguments(Method method, JSONObject json, GBridgeContext context) throws CallError {
        Class<?>[] types = method.getParameterTypes();
        Type[] generics = method.getGenericParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            GBridgeParam param = null;
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof GBridgeParam) {
                    param = (GBridgeParam) annotation;
                }
            }
            if (types[i] == GBridgeContext.class) {
                args[i] = context;
                continue;
            }
            String key = param == null ? "" : param.value();
            Object value = json.opt(key);
            if (value == null || value == JSONObject.NULL) {
                if (param == null || !param.optional()) {
                    throw new CallError(CODE_MISSING_PARAM, "missing parameter: " + key);
                }
                // the type's default: null, or 0 / false for a primitive
                args[i] = types[i].isPrimitive() ? Array.get(Array.newInstance(types[i], 1), 0) : null;
                continue;
            }
            args[i] = convert(key, value, types[i], generics[i]);
        }
        return args;
    }

    private static Object convert(String key, Object value, Class<?> type, Type generic) throws CallError {
        CallError wrong = new CallError(CODE_WRONG_TYPE,
                "parameter " + key + " is no " + generic.getTypeName() + ": " + value);
        if (type == String.class) {
            // a JSON object or array given for a string is passed as its text
            if (value instanceof String || value instanceof JSONObject || value instanceof JSONArray) {
                return value.toString();
            }
            throw wrong;
        }
        if (type == JSONObject.class || type == JSONArray.class) {
            if (type.isInstance(value)) {
                return value;
            }
            throw wrong;
        }
        if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw wrong;
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type)) {
            if (!(value instanceof Number)) {
                throw wrong;
            }
            Number number = (Number) value;
            if (type == double.class || type == Double.class) {
                return number.doubleValue();
            }
            if (type == float.class || type == Float.class) {
                return number.floatValue();
            }
            boolean whole = number instanceof Integer || number instanceof Long
                    || number.doubleValue() == Math.rint(number.doubleValue());
            if (whole && (type == long.class || type == Long.class)) {
                return number.longValue();
            }
            if (whole && (type == int.class || type == Integer.class)
                    && number.doubleValue() >= Integer.MIN_VALUE && number.doubleValue() <= Integer.MAX_VALUE) {
                return number.intValue();
            }
            throw wrong;
        }
        // lists, maps and models: from the value's JSON through Gson
        try {
            Object converted = GSON.fromJson(value instanceof String ? JSONObject.quote((String) value) : value.toString(), generic);
            if (converted == null) {
                throw wrong;
            }
            return converted;
        } catch (RuntimeException e) {
            throw wrong;
        }
    }

    private static Object invoke(Target target, Object[] args) throws CallError {
        try {
            return target.method.invoke(target.module, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause() == null ? e : e.getCause();
            SdkLog.e(TAG, "%s threw %s", target.method.getName(), android.util.Log.getStackTraceString(cause));
            throw new CallError(CODE_CALL_FAILED, target.method.getName() + " failed: " + cause);
        } catch (IllegalAccessException e) {
            throw new CallError(CODE_CALL_FAILED, target.method.getName() + " failed: " + e);
        }
    }

    /** A sync method's return value as a JSON value: as it is, or as Gson writes it. */
    private static Object jsonValue(Object result) throws JSONException {
        if (result == null) {
            return JSONObject.NULL;
        }
        if (result instanceof String || result instanceof Number || result instanceof Boolean
                || result instanceof JSONObject || result instanceof JSONArray) {
            return result;
        }
        return new JSONTokener(GSON.toJson(result)).nextValue();
    }

    private static JSONObject answer(int code, String message) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", code).put("message", message);
        } catch (JSONException ignored) {
        }
        return answer;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}

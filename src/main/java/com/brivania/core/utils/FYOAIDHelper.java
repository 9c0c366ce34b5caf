/*
 * Keeps one lazily created FYOAIDHelper and a proxy handler for identifier callbacks received by
 * reflection. The handler stores the identifier it reads in a static field and reports it, or an
 * error, to the FYOAIDReflectInterface held in reflectInterface. getOAID itself returns an empty
 * string without using its context or interface arguments.
 */
package com.brivania.core.utils;

import android.content.Context;

import com.brivania.core.api.FYOAIDReflectInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class FYOAIDHelper {
    private static FYOAIDHelper instance;

    private static String oaid;

    private static Class<?> identifyClass;

    private boolean isGetOAIDSuccess;

    private FYOAIDReflectInterface reflectInterface;

    private FYOAIDHelper() {
    }

    public static FYOAIDHelper getInstance() {
        if (instance == null) {
            instance = new FYOAIDHelper();
        }
        return instance;
    }

    public String getOAID(Context mContext, FYOAIDReflectInterface reflectInterface) {
        return "";
    }

    class IdentifyListenerHandler implements InvocationHandler {
        @Override
        public Object invoke(Object proxy, final Method method, Object[] args) throws Throwable {
            try {
                // Only an OnSupport call with a true first argument yields an identifier, read by
                // invoking getOAID from identifyClass on the second argument. OnSupport with false
                // returns without any callback, and any other method name reports an error.
                if ("OnSupport".equals(method.getName())) {
                    if ((boolean) args[0]) {
                        isGetOAIDSuccess = true;
                        FYLog.d("OnSupport:" + oaid);
                        oaid = (String) identifyClass.getDeclaredMethod("getOAID").invoke(args[1]);
                        reflectInterface.onOAIDReflect(oaid);
                        return "";
                    }
                } else {
                    isGetOAIDSuccess = false;
                    reflectInterface.onOAIDReflectError("反射失败");
                    return "";
                }
            } catch (Exception e) {
                reflectInterface.onOAIDReflectError("反射失败");
                return "";
            }
            return "";
        }
    }
}

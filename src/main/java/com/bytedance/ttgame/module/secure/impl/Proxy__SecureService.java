/*
 * Implements ISecureService by wrapping one SecureService and forwarding each call to it through
 * two layers. Every method first hands its arguments, this instance, the static
 * changeQuickRedirect field and a string distinct to that method to PatchProxy.proxy. When that
 * returns non-null, the method returns the carried result, or simply returns for void methods, and
 * the wrapped service never runs. Otherwise it calls the wrapped service's moduleApiMonitor with
 * onProxyApiEnter, forwards the call unchanged, calls onProxyApiExit with the same arguments, and
 * returns the wrapped result.
 */
package com.bytedance.ttgame.module.secure.impl;

import android.app.Activity;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.bytedance.ttgame.module.secure.api.PopCheckCodeCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Proxy__SecureService implements ISecureService {

    /**
     * Created once in the constructor and never reassigned here, so every forwarded call and every
     * monitor notification goes to the same SecureService and its moduleApiMonitor field.
     */
    private SecureService proxy;

    public Proxy__SecureService() {
        // Construction is eager, so the wrapped service exists before any interface method can
        // run. The forwarding methods rely on this, because none of them checks proxy for null.
        this.proxy = new SecureService();
    }

    /**
     * Static and public, so all instances share it. It is passed as the third argument to every
     * PatchProxy.proxy call, and it is the only field here that code outside the class can set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the wrapped SecureService typed as the interface. Calls made on it go straight to
     * the implementation and bypass both the patch check and the monitor notifications.
     */
    public ISecureService getProxy() {
        return proxy;
    }

    @Override
    public boolean canShowVisitor() {
        // The argument array holds the call's parameters in declaration order, none in this case.
        // Each method passes its own distinct string as the last argument.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "33c2bb5e147586ead645022a956df7a3");
        if (patchProxyResult != null) {
            // The carried result is cast to Boolean and unboxed, so a replacement must supply a
            // Boolean. Returning here skips both monitor calls.
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // The arguments are a fixed module key, the interface and implementation class names, the
        // method name, its parameter type names and the return type name. onProxyApiExit below
        // receives exactly the same values, so any signature change must update both calls.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "canShowVisitor", new String[0], "boolean");
        boolean canShowVisitor = this.proxy.canShowVisitor();
        // Exit is reported only after the wrapped call returns normally. With no try/finally, an
        // exception thrown by canShowVisitor propagates and onProxyApiExit is not called.
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "canShowVisitor", new String[0], "boolean");
        return canShowVisitor;
    }

    @Override
    public long emulatorJudgmentWaitTime() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "270be0e60b0d44fdbad0ae9a477cf14f");
        if (patchProxyResult != null) {
            // Unboxed from Long, so a replacement result of another numeric type, such as Integer,
            // fails the cast with ClassCastException.
            return ((Long) patchProxyResult.result).longValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "emulatorJudgmentWaitTime", new String[0], "long");
        // The wait time is read straight from the wrapped service, with no unit conversion or
        // range check here.
        long emulatorJudgmentWaitTime = this.proxy.emulatorJudgmentWaitTime();
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "emulatorJudgmentWaitTime", new String[0], "long");
        return emulatorJudgmentWaitTime;
    }

    @Override
    public String getEmulatorType() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fbbb7801ab8592e8b07d481e6c518a63");
        if (patchProxyResult != null) {
            // Cast without unboxing, so a null value in the replacement result reaches the caller
            // as null.
            return (String) patchProxyResult.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "getEmulatorType", new String[0], "java.lang.String");
        String emulatorType = this.proxy.getEmulatorType();
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "getEmulatorType", new String[0], "java.lang.String");
        return emulatorType;
    }

    @Override
    public byte[] getGPPacketData() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "30bf786820c11eb72c165d1af82c474f");
        if (patchProxyResult != null) {
            // The byte array is returned as the same reference the replacement result holds; no
            // copy is made here.
            return (byte[]) patchProxyResult.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "getGPPacketData", new String[0], "byte[]");
        byte[] gPPacketData = this.proxy.getGPPacketData();
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "getGPPacketData", new String[0], "byte[]");
        return gPPacketData;
    }

    @Override
    public byte[] getGPPacketText() {
        // Same flow as getGPPacketData. Only the method string, the names given to the monitor and
        // the wrapped method called are different.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8e3cff0bbd471889c2fc0c0f8a248037");
        if (patchProxyResult != null) {
            return (byte[]) patchProxyResult.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "getGPPacketText", new String[0], "byte[]");
        byte[] gPPacketText = this.proxy.getGPPacketText();
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "getGPPacketText", new String[0], "byte[]");
        return gPPacketText;
    }

    @Override
    public int getIsEmulatorResult() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "eadd8ba7bb51ed929abd2adb27a8a6cc");
        if (patchProxyResult != null) {
            // Unboxed from Integer, so a null value inside a non-null result throws
            // NullPointerException here.
            return ((Integer) patchProxyResult.result).intValue();
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "getIsEmulatorResult", new String[0], "int");
        int isEmulatorResult = this.proxy.getIsEmulatorResult();
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "getIsEmulatorResult", new String[0], "int");
        return isEmulatorResult;
    }

    @Override
    public void isEmulator(ISecureEmulatorCallback callback) {
        // The callback is the only element of the argument array, so a replacement sees the same
        // callback object the caller passed.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "359b512bde90507e88953c1164e3fba8");
        if (patchProxyResult != null) {
            // For void methods a non-null result ends the call here. The callback is not forwarded
            // to the wrapped service and neither monitor call is made, so nothing in this class
            // invokes the callback in that case.
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "isEmulator", new String[]{"com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback"}, "void");
        // The callback is forwarded unchanged. onProxyApiExit marks the return of isEmulator, not
        // the delivery of a result to the callback.
        this.proxy.isEmulator(callback);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "isEmulator", new String[]{"com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback"}, "void");
    }

    @Override
    public void isEmulatorBackUp(ISecureEmulatorCallback callback) {
        // Same flow as isEmulator but with its own method string and method name, so the two are
        // patched and monitored separately.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "b094fa1682e0d18c93a83f7971165314");
        if (patchProxyResult != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "isEmulatorBackUp", new String[]{"com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback"}, "void");
        this.proxy.isEmulatorBackUp(callback);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "isEmulatorBackUp", new String[]{"com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback"}, "void");
    }

    @Override
    public void popCheckCode(Activity ctx, String aid, String inviteCode, int accountProvideType, PopCheckCodeCallback callback) {
        // The int accountProvideType is boxed with new Integer so it can sit in the Object[] with
        // the four reference arguments, keeping declaration order.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ctx, aid, inviteCode, new Integer(accountProvideType), callback}, this, changeQuickRedirect, false, "298d472e8d60a1b98355cd0c49cc1d58");
        if (patchProxyResult != null) {
            return;
        }
        // The type array lists all five parameters in declaration order, with the primitive
        // written as int. It must stay aligned with the boxed argument array above and with the
        // identical array passed to onProxyApiExit.
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "popCheckCode", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "int", "com.bytedance.ttgame.module.secure.api.PopCheckCodeCallback"}, "void");
        // All five arguments, including the Activity, are forwarded unchanged; nothing here checks
        // them for null.
        this.proxy.popCheckCode(ctx, aid, inviteCode, accountProvideType, callback);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "popCheckCode", new String[]{"android.app.Activity", "java.lang.String", "java.lang.String", "int", "com.bytedance.ttgame.module.secure.api.PopCheckCodeCallback"}, "void");
    }

    @Override
    public void reportNow(String message) {
        // The message is the sole argument. A non-null result means it is never forwarded to the
        // wrapped service.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, "6cbcedfffa461720674d66f0722dc4cf");
        if (patchProxyResult != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "reportNow", new String[]{"java.lang.String"}, "void");
        this.proxy.reportNow(message);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "reportNow", new String[]{"java.lang.String"}, "void");
    }

    @Override
    public void setParams(String field, String content) {
        // Both strings go into the argument array in the order field, content, which is the order
        // a replacement receives them.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{field, content}, this, changeQuickRedirect, false, "f690f57d15d3b0ed459f2bfc8d069499");
        if (patchProxyResult != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "setParams", new String[]{"java.lang.String", "java.lang.String"}, "void");
        // Forwarded without validation: an empty or null field or content reaches SecureService
        // exactly as given.
        this.proxy.setParams(field, content);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "setParams", new String[]{"java.lang.String", "java.lang.String"}, "void");
    }

    @Override
    public void setPriority(int priority) {
        // The priority is boxed like the other int parameters, and no range is enforced before
        // forwarding.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(priority)}, this, changeQuickRedirect, false, "5f8155cd529ad04a7a619955681252e5");
        if (patchProxyResult != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "setPriority", new String[]{"int"}, "void");
        this.proxy.setPriority(priority);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "setPriority", new String[]{"int"}, "void");
    }

    @Override
    public void setSession(String session) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{session}, this, changeQuickRedirect, false, "c2c7ec125971cb091811c909e2c7615c");
        if (patchProxyResult != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "setSession", new String[]{"java.lang.String"}, "void");
        this.proxy.setSession(session);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "setSession", new String[]{"java.lang.String"}, "void");
    }

    @Override
    public void setUserInfo(int sdkVersionCode, String deviceId, String installId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(sdkVersionCode), deviceId, installId}, this, changeQuickRedirect, false, "55726a962717f66aa46e497fb604e5f9");
        if (patchProxyResult != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "setUserInfo", new String[]{"int", "java.lang.String", "java.lang.String"}, "void");
        // Values are forwarded in declaration order. Both ids are String, so the compiler would
        // not catch swapping deviceId and installId here.
        this.proxy.setUserInfo(sdkVersionCode, deviceId, installId);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "setUserInfo", new String[]{"int", "java.lang.String", "java.lang.String"}, "void");
    }

    @Override
    public GSDKError uploadPacketData(byte[] gp) {
        // The byte array is passed by reference to PatchProxy, so a replacement can read the same
        // contents the caller supplied.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{gp}, this, changeQuickRedirect, false, "fe856b2ccd8b4285c52eb73dc8d8109f");
        if (patchProxyResult != null) {
            // The GSDKError in the replacement result is cast and returned as is, including null
            // if the result holds null.
            return (GSDKError) patchProxyResult.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "uploadPacketData", new String[]{"byte[]"}, "com.bytedance.ttgame.base.GSDKError");
        // Whatever GSDKError the wrapped service returns, including null, is passed straight back
        // after the exit notification.
        GSDKError uploadPacketData = this.proxy.uploadPacketData(gp);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "uploadPacketData", new String[]{"byte[]"}, "com.bytedance.ttgame.base.GSDKError");
        return uploadPacketData;
    }

    @Override
    public GSDKError uploadPacketText(byte[] txt) {
        // Mirrors uploadPacketData for the text payload, with its own method string and monitor
        // names.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{txt}, this, changeQuickRedirect, false, "9c0877f9c63465966917e9edbb175c82");
        if (patchProxyResult != null) {
            return (GSDKError) patchProxyResult.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "uploadPacketText", new String[]{"byte[]"}, "com.bytedance.ttgame.base.GSDKError");
        GSDKError uploadPacketText = this.proxy.uploadPacketText(txt);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.secure.api.ISecureService", "com.bytedance.ttgame.module.secure.impl.SecureService", "uploadPacketText", new String[]{"byte[]"}, "com.bytedance.ttgame.base.GSDKError");
        // Returned only after onProxyApiExit has run, so the monitor records the exit before the
        // caller receives the error object.
        return uploadPacketText;
    }
}

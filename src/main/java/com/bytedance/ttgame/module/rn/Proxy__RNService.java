/*
 * Wraps an RNService so that callers use the same IRNService interface but every call passes
 * through an interception check and a pair of monitor reports. Each method first packs its
 * arguments into an Object array and hands it to PatchProxy.proxy, together with the shared static
 * changeQuickRedirect and a string that is different for each method. A non-null PatchProxyResult
 * ends the call at once, and non-void methods return its result. Otherwise the method reports
 * entry to the delegate's moduleApiMonitor, forwards the same arguments to the RNService held in
 * proxy, reports exit with the same descriptor values, and returns the delegate's value. On any
 * one call a caller therefore gets either the PatchProxy answer or the delegate's answer, never
 * both.
 */
package com.bytedance.ttgame.module.rn;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.ttgame.module.rn.api.IActivityListener;
import com.bytedance.ttgame.module.rn.api.IConfigListener;
import com.bytedance.ttgame.module.rn.api.IConfigLoadListener;
import com.bytedance.ttgame.module.rn.api.IMarketListener;
import com.bytedance.ttgame.module.rn.api.IQueryNotifyListener;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.module.rn.api.IRNService;
import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;
import com.bytedance.ttgame.module.rn.api.IWindowOperationListener;
import com.bytedance.ttgame.module.rn.api.ScenseDataListener;
import com.bytedance.ttgame.module.rn.api.WindowListener;
import com.bytedance.ttgame.module.rn.api.model.GmUploadInfo;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

/**
 * The class holds only the delegate reference and the static redirect, so any change in behaviour
 * belongs either in RNService or in what PatchProxy returns. When a method's signature changes,
 * the descriptor strings in its enter and exit calls must be changed by hand to match, because
 * nothing in the code derives them.
 */
public class Proxy__RNService implements IRNService{
    /**
     * The delegate that does the actual work. It is assigned only in the constructor, and
     * moduleApiMonitor is read from it as well, so entry and exit reports go to the monitor owned
     * by the same object that handles the call.
     */
    private RNService proxy;
    public Proxy__RNService() {
        // Each wrapper builds its own RNService when it is constructed, so proxy is already
        // non-null for every later call and the wrapper needs no separate init step.
        proxy = new RNService();
    }

    /**
     * Returns the delegate itself, typed as the interface. Calls made on the returned object go
     * straight to RNService and skip both the PatchProxy check and the monitor reports that the
     * wrapper methods add.
     */
    public IRNService getProxy() {
        return this.proxy;
    }

    /**
     * Public and static, so one value is shared by every instance and can be assigned from outside
     * this class. Every method passes it unchanged as the third argument of PatchProxy.proxy, and
     * the fourth argument is always false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean appOpenMarketUrl(Activity activity, String url) {
        
        // Arguments go into the array in declaration order, activity then url. The string literal
        // differs from method to method, including among the three appOpenMarketUrl overloads, so
        // each overload reaches PatchProxy.proxy with its own value even though they share a name.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,url}, this, changeQuickRedirect, false, "6042d96fc6f337aee723177019b5f7cd");

        // Any non-null PatchProxyResult ends the call here. The delegate is not reached, and the
        // monitor records neither entry nor exit for this call.
        if (result != null) {
            // Casting the Object field to boolean unboxes it, so the result must hold a Boolean. A
            // null value throws NullPointerException, and any other type throws
            // ClassCastException.
            return (boolean)result.result;
        }
        // The six arguments are the group label, the interface name, the implementing class name,
        // the method name, the parameter type names in order, and the return type name. The exit
        // call below repeats exactly these values, so the monitor receives a matching descriptor
        // at both ends of the call.
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "appOpenMarketUrl", new String[]{"android.app.Activity","java.lang.String"}, "boolean");
        // No try/finally surrounds the delegate call. If RNService throws, the exception reaches
        // the caller and the exit report that follows is never made.
        boolean appOpenMarketUrl = getProxy().appOpenMarketUrl(activity,url);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "appOpenMarketUrl", new String[]{"android.app.Activity","java.lang.String"}, "boolean");
        
        // The delegate's value is returned unchanged; on this path the wrapper never alters a
        // result.
        return appOpenMarketUrl;
    }
    /**
     * This overload adds extra and a page listener. Its descriptor array grows to four type names,
     * so the monitor sees a signature that differs from the two-argument form although the method
     * name is the same.
     */
    @Override
    public boolean appOpenMarketUrl(Activity activity, String url, String extra, IRNPageListener iRNPageListener) {
        
        // All four arguments are packed, the listener included, so the PatchProxy side receives
        // the same callback object the delegate would get.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,url,extra,iRNPageListener}, this, changeQuickRedirect, false, "c6056c4db90a424d799283b5b3702c7b");

        if (result != null) {
            return (boolean)result.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "appOpenMarketUrl", new String[]{"android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");
        // The listener is forwarded as is, so any callbacks on it come from RNService and not from
        // this wrapper.
        boolean appOpenMarketUrl = getProxy().appOpenMarketUrl(activity,url,extra,iRNPageListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "appOpenMarketUrl", new String[]{"android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");
        
        return appOpenMarketUrl;
    }
    /**
     * This overload takes a raw Map. The descriptor records that parameter as plain java.util.Map
     * without type arguments, which matches the raw type in the signature.
     */
    @Override
    public boolean appOpenMarketUrl(Activity activity, String url, String extra, Map map, IRNPageListener iRNPageListener) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,url,extra,map,iRNPageListener}, this, changeQuickRedirect, false, "1dd00f9d732babd718bf234dc96e92da");

        if (result != null) {
            return (boolean)result.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "appOpenMarketUrl", new String[]{"android.app.Activity","java.lang.String","java.lang.String","java.util.Map","com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");
        boolean appOpenMarketUrl = getProxy().appOpenMarketUrl(activity,url,extra,map,iRNPageListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "appOpenMarketUrl", new String[]{"android.app.Activity","java.lang.String","java.lang.String","java.util.Map","com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "boolean");
        
        return appOpenMarketUrl;
    }
    /**
     * This method returns boolean like appOpenMarketUrl, so the same unboxing rule applies: a
     * PatchProxy result must carry a non-null Boolean.
     */
    @Override
    public boolean closeRNWindow(Activity activity, String windowName, WindowListener windowListener) {
        
        // It takes a WindowListener, unlike hideRNWindow and showRNWindow, which take
        // IWindowOperationListener. Its descriptor type names must follow that difference.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,windowName,windowListener}, this, changeQuickRedirect, false, "7db042f756b02cdaeb39e5a4f70430f5");

        if (result != null) {
            return (boolean)result.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "closeRNWindow", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.WindowListener"}, "boolean");
        boolean closeRNWindow = getProxy().closeRNWindow(activity,windowName,windowListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "closeRNWindow", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.WindowListener"}, "boolean");
        
        return closeRNWindow;
    }
    /**
     * The parameter is a Context rather than an Activity, which is why its descriptor lists
     * android.content.Context.
     */
    @Override
    public void copyCommonBundle(Context context) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "d997e08fad568f066243143e2ab8a9bc");

        // In void methods only the presence of a PatchProxyResult matters. Its result field is
        // never read, and the method simply returns.
        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "copyCommonBundle", new String[]{"android.content.Context"}, "void");
        getProxy().copyCommonBundle(context);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "copyCommonBundle", new String[]{"android.content.Context"}, "void");
        
    }
    /**
     * There is no Activity parameter here, so the array passed to PatchProxy holds only the id and
     * the listener, in that order.
     */
    @Override
    public void fetchActivityUrlById(String activityId, IMarketListener iMarketListener) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activityId,iMarketListener}, this, changeQuickRedirect, false, "06401fe6ea6eb5b4066cbba1f0defe72");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "fetchActivityUrlById", new String[]{"java.lang.String","com.bytedance.ttgame.module.rn.api.IMarketListener"}, "void");
        // Whatever the delegate does with the listener, now or later, happens outside this
        // wrapper. The exit report only marks that this call returned.
        getProxy().fetchActivityUrlById(activityId,iMarketListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "fetchActivityUrlById", new String[]{"java.lang.String","com.bytedance.ttgame.module.rn.api.IMarketListener"}, "void");
        
    }
    /**
     * The second parameter's descriptor uses the full model class name,
     * com.bytedance.ttgame.module.rn.api.model.GmUploadInfo, and not the short name used in the
     * signature.
     */
    @Override
    public void gameHomeDidLoadWithRoleId(Activity activity, GmUploadInfo gmUploadInfo) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,gmUploadInfo}, this, changeQuickRedirect, false, "76acf9d645c26f17c8a358f9d73a87da");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "gameHomeDidLoadWithRoleId", new String[]{"android.app.Activity","com.bytedance.ttgame.module.rn.api.model.GmUploadInfo"}, "void");
        getProxy().gameHomeDidLoadWithRoleId(activity,gmUploadInfo);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "gameHomeDidLoadWithRoleId", new String[]{"android.app.Activity","com.bytedance.ttgame.module.rn.api.model.GmUploadInfo"}, "void");
        
    }
    @Override
    public void gameWarDidFinish(Activity activity) {
        
        // With a single parameter the array has one element, activity. A null activity is still
        // placed in the array and passed on, since the wrapper checks no argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "c1f7ae4f645e461c663bda6f722eae3c");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "gameWarDidFinish", new String[]{"android.app.Activity"}, "void");
        getProxy().gameWarDidFinish(activity);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "gameWarDidFinish", new String[]{"android.app.Activity"}, "void");
        
    }
    /**
     * This is the only method here that returns a reference type, so its short-circuit path
     * behaves differently from the boolean ones.
     */
    @Override
    public List getOpenWindowList() {
        
        // Methods without parameters pass an empty Object array rather than null, and their
        // descriptor is an empty String array.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0a6c6e6dfacc245619ff12a836687c9c");

        if (result != null) {
            // This is a reference cast, so a null result.result is returned as null, while a value
            // that is not a List throws ClassCastException. Because List is raw, element types are
            // not checked here.
            return (List)result.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "getOpenWindowList", new String[]{}, "java.util.List");
        // The list comes from the delegate as is. The wrapper neither copies it nor wraps it, so
        // the caller gets the same object RNService returns.
        List openWindowList = getProxy().getOpenWindowList();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "getOpenWindowList", new String[]{}, "java.util.List");
        
        return openWindowList;
    }
    @Override
    public boolean getRNDebug() {
        
        // As with getOpenWindowList, the empty array and empty descriptor mark a call that takes
        // no parameters.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "979034d3bdb5261f4b6145897df56473");

        if (result != null) {
            // This is the same unboxing as in appOpenMarketUrl, so the PatchProxy result must be a
            // non-null Boolean.
            return (boolean)result.result;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "getRNDebug", new String[]{}, "boolean");
        boolean rNDebug = getProxy().getRNDebug();
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "getRNDebug", new String[]{}, "boolean");
        
        return rNDebug;
    }
    /**
     * The listener type is spelled ScenseDataListener, and the descriptor on the next lines must
     * use that exact fully qualified name to match the signature.
     */
    @Override
    public void getSceneData(Activity activity, String scene, ScenseDataListener scenseDataListener) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,scene,scenseDataListener}, this, changeQuickRedirect, false, "ce63d0bf8ea88ef914452c56aa9c4f42");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "getSceneData", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.ScenseDataListener"}, "void");
        getProxy().getSceneData(activity,scene,scenseDataListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "getSceneData", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.ScenseDataListener"}, "void");
        
    }
    /**
     * hideRNWindow and showRNWindow have identical parameter lists and descriptors apart from the
     * method name. Only the method name and the PatchProxy string tell them apart in the calls
     * below.
     */
    @Override
    public void hideRNWindow(Activity activity, String windowName, IWindowOperationListener iWindowOperationListener) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,windowName,iWindowOperationListener}, this, changeQuickRedirect, false, "e74074ac860efbee6a53bfb8618b6690");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "hideRNWindow", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");
        getProxy().hideRNWindow(activity,windowName,iWindowOperationListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "hideRNWindow", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");
        
    }
    @Override
    public void initBundlePackages(Activity activity) {
        
        // As in every void method, a non-null result means RNService.initBundlePackages is not run
        // for this call at all.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "10db620c1a658902c638c79d0f7a9ca8");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "initBundlePackages", new String[]{"android.app.Activity"}, "void");
        getProxy().initBundlePackages(activity);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "initBundlePackages", new String[]{"android.app.Activity"}, "void");
        
    }
    @Override
    public void invitationPreBind(Activity activity) {
        
        // This call takes only the Activity, so both the argument array and the descriptor have
        // one entry each.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "6dafbc283740faff037703f1c199768a");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "invitationPreBind", new String[]{"android.app.Activity"}, "void");
        getProxy().invitationPreBind(activity);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "invitationPreBind", new String[]{"android.app.Activity"}, "void");
        
    }
    @Override
    public void notifyIconClickSceneDid(Activity activity) {
        
        // This follows the same short-circuit and monitoring path as the other single-Activity
        // methods such as gameWarDidFinish and popAllWindow.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "316d317815d3dd3166b64c05d1abb385");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "notifyIconClickSceneDid", new String[]{"android.app.Activity"}, "void");
        getProxy().notifyIconClickSceneDid(activity);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "notifyIconClickSceneDid", new String[]{"android.app.Activity"}, "void");
        
    }
    /**
     * openFaceCheck takes an IMarketListener while openFaceVerify below takes an
     * IActivityListener. Each descriptor names its own listener type, so the two are reported as
     * different signatures.
     */
    @Override
    public void openFaceCheck(Activity activity, String params, IMarketListener iMarketListener) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,params,iMarketListener}, this, changeQuickRedirect, false, "a5f15062bab5daf42742f2e05a725157");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "openFaceCheck", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IMarketListener"}, "void");
        getProxy().openFaceCheck(activity,params,iMarketListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "openFaceCheck", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IMarketListener"}, "void");
        
    }
    @Override
    public void openFaceVerify(Activity activity, String params, IActivityListener iActivityListener) {
        
        // The params string is forwarded without parsing or validation; only the delegate
        // interprets it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,params,iActivityListener}, this, changeQuickRedirect, false, "58790711448682f20c72c6e3971eba6c");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "openFaceVerify", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IActivityListener"}, "void");
        getProxy().openFaceVerify(activity,params,iActivityListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "openFaceVerify", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IActivityListener"}, "void");
        
    }
    /**
     * The Bundle is passed by reference and not copied, so changes the delegate makes to it are
     * visible to the caller.
     */
    @Override
    public void openPage(Activity activity, Bundle bundle) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,bundle}, this, changeQuickRedirect, false, "75804cf4967bb379c5dd848446cea136");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "openPage", new String[]{"android.app.Activity","android.os.Bundle"}, "void");
        getProxy().openPage(activity,bundle);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "openPage", new String[]{"android.app.Activity","android.os.Bundle"}, "void");
        
    }
    @Override
    public void popAllWindow(Activity activity) {
        
        // Only the activity is packed, so any PatchProxy handling of this call sees no window
        // name.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "db49d23240381ba3c6685dd387f6023e");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "popAllWindow", new String[]{"android.app.Activity"}, "void");
        getProxy().popAllWindow(activity);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "popAllWindow", new String[]{"android.app.Activity"}, "void");
        
    }
    /**
     * This form takes no id or type. The ById and ByType variants below add a String in the middle
     * position of both the argument array and the descriptor.
     */
    @Override
    public void queryActivityNotify(Activity activity, IConfigLoadListener iConfigLoadListener) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,iConfigLoadListener}, this, changeQuickRedirect, false, "de2ed0e59ee4100ebe37dabd15b8639c");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotify", new String[]{"android.app.Activity","com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
        getProxy().queryActivityNotify(activity,iConfigLoadListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotify", new String[]{"android.app.Activity","com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
        
    }
    /**
     * Two queryActivityNotifyById overloads differ only in the listener type. The compiler picks
     * between them from the static type of the third argument, and each has its own PatchProxy
     * string and descriptor.
     */
    @Override
    public void queryActivityNotifyById(Activity activity, String activityId, IConfigLoadListener iConfigLoadListener) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,activityId,iConfigLoadListener}, this, changeQuickRedirect, false, "087b0945d5e5fad2dde88fc9b9c717ef");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyById", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
        getProxy().queryActivityNotifyById(activity,activityId,iConfigLoadListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyById", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
        
    }
    @Override
    public void queryActivityNotifyById(Activity activity, String activityId, IQueryNotifyListener iQueryNotifyListener) {
        
        // Its argument array has the same shape as the IConfigLoadListener overload. Only the
        // string literal passed here and the listener's runtime type distinguish the two calls on
        // the PatchProxy side.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,activityId,iQueryNotifyListener}, this, changeQuickRedirect, false, "2934bcc79fe4bb0c2ff6d9b0f5c45774");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyById", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IQueryNotifyListener"}, "void");
        getProxy().queryActivityNotifyById(activity,activityId,iQueryNotifyListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyById", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IQueryNotifyListener"}, "void");
        
    }
    /**
     * This pair mirrors the ById pair: the same String position, now named type, with one overload
     * per listener interface.
     */
    @Override
    public void queryActivityNotifyByType(Activity activity, String type, IConfigLoadListener iConfigLoadListener) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,type,iConfigLoadListener}, this, changeQuickRedirect, false, "d099a23eb279eebb59f5236731601b9a");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyByType", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
        getProxy().queryActivityNotifyByType(activity,type,iConfigLoadListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyByType", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
        
    }
    @Override
    public void queryActivityNotifyByType(Activity activity, String type, IQueryNotifyListener iQueryNotifyListener) {
        
        // The listener is packed as the third element, so for this overload the array holds an
        // IQueryNotifyListener where the sibling overload holds an IConfigLoadListener.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,type,iQueryNotifyListener}, this, changeQuickRedirect, false, "cd94876517e551ebeb91dbedd7388a30");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyByType", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IQueryNotifyListener"}, "void");
        getProxy().queryActivityNotifyByType(activity,type,iQueryNotifyListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryActivityNotifyByType", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IQueryNotifyListener"}, "void");
        
    }
    /**
     * The key is forwarded unchanged. An empty or null key reaches RNService exactly as given,
     * because the wrapper checks nothing.
     */
    @Override
    public void queryConfigValueByKey(Activity activity, String key, IConfigLoadListener iConfigLoadListener) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,key,iConfigLoadListener}, this, changeQuickRedirect, false, "cf555e230f218124a2e592577acfdc7e");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryConfigValueByKey", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
        getProxy().queryConfigValueByKey(activity,key,iConfigLoadListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "queryConfigValueByKey", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IConfigLoadListener"}, "void");
        
    }
    /**
     * The parameter type comes from a package outside this module, and the descriptor records its
     * full name, com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface.
     */
    @Override
    public void registerRNAPI(ICommonBridgeInterface iCommonBridgeInterface) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iCommonBridgeInterface}, this, changeQuickRedirect, false, "79ec2a1081d314bcb543e63af6d67f50");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "registerRNAPI", new String[]{"com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface"}, "void");
        getProxy().registerRNAPI(iCommonBridgeInterface);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "registerRNAPI", new String[]{"com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface"}, "void");
        
    }
    @Override
    public void registerRNUnityNotificationListener(IUnityNotificationListener iUnityNotificationListener) {
        
        // Registration goes through the interception check like any other call, so a non-null
        // result means the listener is never handed to RNService.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{iUnityNotificationListener}, this, changeQuickRedirect, false, "d1646ecc08c7464da57a0c55b84dccc3");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "registerRNUnityNotificationListener", new String[]{"com.bytedance.ttgame.module.rn.api.IUnityNotificationListener"}, "void");
        getProxy().registerRNUnityNotificationListener(iUnityNotificationListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "registerRNUnityNotificationListener", new String[]{"com.bytedance.ttgame.module.rn.api.IUnityNotificationListener"}, "void");
        
    }
    /**
     * Three of the four parameters are Strings, so swapping windowName and eventName would still
     * compile. The descriptor then lists java.lang.String three times after android.app.Activity
     * and cannot catch such a swap either.
     */
    @Override
    public void sendEventToRN(Activity activity, String windowName, String eventName, String params) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,windowName,eventName,params}, this, changeQuickRedirect, false, "d7ff4eace97c9cd3717104fbb8a40834");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "sendEventToRN", new String[]{"android.app.Activity","java.lang.String","java.lang.String","java.lang.String"}, "void");
        getProxy().sendEventToRN(activity,windowName,eventName,params);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "sendEventToRN", new String[]{"android.app.Activity","java.lang.String","java.lang.String","java.lang.String"}, "void");
        
    }
    @Override
    public void setRNDebug(boolean debug) {
        
        // The boolean is packed as a Byte and not as a Boolean: true becomes Byte 1 and false
        // becomes Byte 0. Anything reading this array must expect a Byte.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(debug ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "78cd41976e9694bdda9b28dd3d2e8420");

        if (result != null) {
            return;
        }
        // The descriptor uses the primitive name boolean, even though the value in the PatchProxy
        // array above is a Byte.
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "setRNDebug", new String[]{"boolean"}, "void");
        getProxy().setRNDebug(debug);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "setRNDebug", new String[]{"boolean"}, "void");
        
    }
    @Override
    public void showRNWindow(Activity activity, String windowName, IWindowOperationListener iWindowOperationListener) {
        
        // The arguments and descriptor match hideRNWindow except for the method name, so a change
        // to one of these two methods usually needs the same change in the other.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,windowName,iWindowOperationListener}, this, changeQuickRedirect, false, "06a6a77a125e7b974e78c82ea708e2bd");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "showRNWindow", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");
        getProxy().showRNWindow(activity,windowName,iWindowOperationListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "showRNWindow", new String[]{"android.app.Activity","java.lang.String","com.bytedance.ttgame.module.rn.api.IWindowOperationListener"}, "void");
        
    }
    @Override
    public void showTestPage(Activity activity) {
        
        // Like other Activity-only methods, this one forwards the activity without checking
        // whether it is finishing or null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "99c017c1885472c885cad305bb260d65");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "showTestPage", new String[]{"android.app.Activity"}, "void");
        getProxy().showTestPage(activity);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "showTestPage", new String[]{"android.app.Activity"}, "void");
        
    }
    @Override
    public void startBind(Activity activity, IRNPageListener iRNPageListener) {
        
        // The page listener is passed unchanged, as in the appOpenMarketUrl overloads that take an
        // IRNPageListener.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,iRNPageListener}, this, changeQuickRedirect, false, "999a3925c125872ddba2d42ab1889dc9");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "startBind", new String[]{"android.app.Activity","com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "void");
        getProxy().startBind(activity,iRNPageListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "startBind", new String[]{"android.app.Activity","com.bytedance.ttgame.module.rn.api.IRNPageListener"}, "void");
        
    }
    @Override
    public void updateGameConfig(Activity activity, GmUploadInfo gmUploadInfo, IConfigListener iConfigListener) {
        
        // This is the last delegated method, and it follows the same order as the rest: PatchProxy
        // check, entry report, delegate call, exit report.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity,gmUploadInfo,iConfigListener}, this, changeQuickRedirect, false, "9d02895c08dd6864524942a498de7784");

        if (result != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "updateGameConfig", new String[]{"android.app.Activity","com.bytedance.ttgame.module.rn.api.model.GmUploadInfo","com.bytedance.ttgame.module.rn.api.IConfigListener"}, "void");
        // Both the GmUploadInfo and the IConfigListener reach RNService as the same references the
        // caller supplied; the wrapper keeps no copy of either.
        getProxy().updateGameConfig(activity,gmUploadInfo,iConfigListener);
        proxy.moduleApiMonitor.onProxyApiExit("rn:impl:DEFAULT", "com.bytedance.ttgame.module.rn.api.IRNService", "com.bytedance.ttgame.module.rn.RNService", "updateGameConfig", new String[]{"android.app.Activity","com.bytedance.ttgame.module.rn.api.model.GmUploadInfo","com.bytedance.ttgame.module.rn.api.IConfigListener"}, "void");
        
    }

}

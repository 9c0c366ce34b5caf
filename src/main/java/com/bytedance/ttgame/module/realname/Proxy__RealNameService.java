/*
 * Wraps a RealNameService in an IRealNameService, using the same pattern for all seven interface
 * methods. The arguments go first to the Robust PatchProxy hook, and only when it returns null
 * does the wrapper report entry to the delegate's moduleApiMonitor, forward the call unchanged,
 * and report exit. Every method is void, so a patched call simply returns with nothing passed back
 * to the caller.
 */
package com.bytedance.ttgame.module.realname;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IRealVerifyListener;
import com.bytedance.ttgame.rocketapi.realname.IRealNameService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Proxy__RealNameService implements IRealNameService {

    /**
     * One delegate per wrapper, created in the constructor; its moduleApiMonitor field is read
     * directly for the enter and exit reports.
     */
    private com.bytedance.ttgame.module.realname.RealNameService proxy;
    /**
     * Exposes the bare delegate; calls made on it skip the patch check and the monitor.
     */
    public com.bytedance.ttgame.module.realname.RealNameService getProxy(){
        return proxy;
    }

    public Proxy__RealNameService() {
        proxy = new com.bytedance.ttgame.module.realname.RealNameService();
    }

    /**
     * Shared by all instances because it is static; passed to every PatchProxy.proxy call here and
     * never assigned in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 判断是否支持抖音实名认证
     */

    @Override
    public void canVerifyWithDouyin(Activity activity, ICallback callback) {
        // A non-null result means a patch handled the call, and the method returns before the
        // monitor or the delegate is reached; the hex argument is a fixed key, different for each
        // method.
        if (PatchProxy.proxy(new Object[]{activity,callback},this,changeQuickRedirect,false,"d307092a61c8300a1e5c03bc0552fb6d")!=null) {
            return;
        }
        
        // Both reports take the module tag, interface name, implementing class, method name,
        // parameter type names and return type name in that order, and the exit call repeats the
        // enter values so the two match.
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.IRealNameService","com.bytedance.ttgame.module.realname.RealNameService","canVerifyWithDouyin",new String[] { "android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
        proxy.canVerifyWithDouyin(activity,callback);
        // Sent only after the delegate returns normally; if it throws, no exit report follows the
        // enter report.
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.IRealNameService","com.bytedance.ttgame.module.realname.RealNameService","canVerifyWithDouyin",new String[] { "android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
    }

    /**
     * 实名认证结果查询
     */

    @Override
    public void checkResult(Activity activity, ICallback callback) {
        // Same guard as above with this method's own key; a patched call never reaches checkResult
        // on the delegate.
        if (PatchProxy.proxy(new Object[]{activity,callback},this,changeQuickRedirect,false,"733eb64965e78301d626872c25465dff")!=null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.IRealNameService","com.bytedance.ttgame.module.realname.RealNameService","checkResult",new String[] { "android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
        proxy.checkResult(activity,callback);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.IRealNameService","com.bytedance.ttgame.module.realname.RealNameService","checkResult",new String[] { "android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
    }

    /**
     * 获取当前用户的实名认证状况
     */

    @Override
    public void hasVerified(Activity activity, IRealVerifyListener listener) {
        // Same guard; only activity and listener go into the argument array, in parameter order.
        if (PatchProxy.proxy(new Object[]{activity,listener},this,changeQuickRedirect,false,"cd640a65ea13788924eb10bc38ef873f")!=null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.IRealNameService","com.bytedance.ttgame.module.realname.RealNameService","hasVerified",new String[] { "android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IRealVerifyListener"},"void");
        proxy.hasVerified(activity,listener);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.IRealNameService","com.bytedance.ttgame.module.realname.RealNameService","hasVerified",new String[] { "android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IRealVerifyListener"},"void");
    }

    /**
     * 二次实名认证
     */

    @Override
    public void secondVerify(Activity activity, String minor, String gameToken, IAccountCallback accountCallBack) {
        // All four parameters, including minor and gameToken, go into the array in declaration
        // order, matching the type-name list in the monitor reports below.
        if (PatchProxy.proxy(new Object[]{activity,minor,gameToken,accountCallBack},this,changeQuickRedirect,false,"0cd2c4e0483b7150f15c59e91816a2a5")!=null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.IRealNameService","com.bytedance.ttgame.module.realname.RealNameService","secondVerify",new String[] { "android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        // Arguments are forwarded unchanged; the wrapper itself checks none of them for null.
        proxy.secondVerify(activity,minor,gameToken,accountCallBack);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.IRealNameService","com.bytedance.ttgame.module.realname.RealNameService","secondVerify",new String[] { "android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }

    /**
     * 抖音实名认证
     */

    @Override
    public void verifyWithDouyin(Activity activity, String minor, String gameToken, ICallback callback) {
        // Same four-argument shape as secondVerify, but the last element is an ICallback rather
        // than an IAccountCallback, and the key differs.
        if (PatchProxy.proxy(new Object[]{activity,minor,gameToken,callback},this,changeQuickRedirect,false,"fbe692c35e7212960b1b41331babcb51")!=null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.IRealNameService","com.bytedance.ttgame.module.realname.RealNameService","verifyWithDouyin",new String[] { "android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
        proxy.verifyWithDouyin(activity,minor,gameToken,callback);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.IRealNameService","com.bytedance.ttgame.module.realname.RealNameService","verifyWithDouyin",new String[] { "android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"},"void");
    }

    /**
     * 带界面的实名认证
     */

    @Override
    public void verifyWithUI(Activity activity, int type, IAccountCallback callback) {
        // The int type is autoboxed to Integer in the Object array, while the monitor reports name
        // it as the primitive int.
        if (PatchProxy.proxy(new Object[]{activity,type,callback},this,changeQuickRedirect,false,"21b472a5e9898d25703b6b9a46f8261b")!=null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.IRealNameService","com.bytedance.ttgame.module.realname.RealNameService","verifyWithUI",new String[] { "android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        proxy.verifyWithUI(activity,type,callback);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.IRealNameService","com.bytedance.ttgame.module.realname.RealNameService","verifyWithUI",new String[] { "android.app.Activity", "int", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }

    /**
     * 无界面的实名认证
     */

    @Override
    public void verifyWithoutUI(String name, String id, IAccountCallback accountCallBack) {
        // No Activity here, so the array holds only name, id and the callback.
        if (PatchProxy.proxy(new Object[]{name,id,accountCallBack},this,changeQuickRedirect,false,"4dc291075e018ba82f16767a29f66118")!=null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.IRealNameService","com.bytedance.ttgame.module.realname.RealNameService","verifyWithoutUI",new String[] { "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        // name and id are forwarded as given; apart from their type names in the reports, nothing
        // in this wrapper validates or records them.
        proxy.verifyWithoutUI(name,id,accountCallBack);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.IRealNameService","com.bytedance.ttgame.module.realname.RealNameService","verifyWithoutUI",new String[] { "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }

}

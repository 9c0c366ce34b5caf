/*
 * Wraps a CertificateService in an ICertificateService that first offers each call to the Robust
 * PatchProxy hook. Only when that hook returns null does it report entry to the delegate's
 * moduleApiMonitor, forward the call unchanged, and then report exit. Each wrapper owns one
 * delegate, built in the constructor, and every interface method follows these same steps in this
 * order.
 */
package com.bytedance.ttgame.module.realname;

import android.app.Activity;

import com.bytedance.ttgame.rocketapi.realname.ICertificateService;
import com.bytedance.ttgame.rocketapi.realname.callback.IFaceLiveCallback;
import com.bytedance.ttgame.rocketapi.realname.callback.IRealNameCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Proxy__CertificateService implements ICertificateService {

    /**
     * Assigned once in the constructor and never replaced, so every call on one wrapper reaches
     * the same service and the same monitor.
     */
    private com.bytedance.ttgame.module.realname.CertificateService proxy;
    /**
     * Returns the bare delegate; calls made on it directly skip both the patch check and the
     * monitor reports.
     */
    public com.bytedance.ttgame.module.realname.CertificateService getProxy(){
        return proxy;
    }

    public Proxy__CertificateService() {
        proxy = new com.bytedance.ttgame.module.realname.CertificateService();
    }

    /**
     * Static, so one redirect is shared by every wrapper instance; it is handed to each
     * PatchProxy.proxy call and is not assigned anywhere in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 人脸验证
     *
     * @param activity 上下文
     * @param bizToken 验证的bizToken
     * @param gameToken 验证的gameToken
     * @param faceLiveCallback 回调接口
     */

    @Override
    public void doFaceLive(Activity activity, String bizToken, String gameToken, IFaceLiveCallback faceLiveCallback) {
        // The arguments and this go to the patch hook with a fixed per-method key; a non-null
        // result means the call was handled there, so neither the monitor nor the delegate is
        // touched.
        if (PatchProxy.proxy(new Object[]{activity,bizToken,gameToken,faceLiveCallback},this,changeQuickRedirect,false,"3c57afd47cf6656543b405da116ffd36")!=null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.ICertificateService","com.bytedance.ttgame.module.realname.CertificateService","doFaceLive",new String[] { "android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.realname.callback.IFaceLiveCallback"},"void");
        proxy.doFaceLive(activity,bizToken, gameToken, faceLiveCallback);
        // Reached only when the delegate returns normally; if doFaceLive throws, the enter report
        // has no matching exit report.
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.ICertificateService","com.bytedance.ttgame.module.realname.CertificateService","doFaceLive",new String[] { "android.app.Activity", "java.lang.String", "java.lang.String", "com.bytedance.ttgame.rocketapi.realname.callback.IFaceLiveCallback"},"void");
    }

    /**
     * 实名认证接口
     *
     * @param activity 上下文
     * @param realNameCallback 回调接口
     */

    @Override
    public void requestComplianceRealNameAuth(Activity activity, IRealNameCallback realNameCallback) {
        if (PatchProxy.proxy(new Object[]{activity,realNameCallback},this,changeQuickRedirect,false,"eaa559804f0444da64e029bbbcb327a0")!=null) {
            return;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.ICertificateService","com.bytedance.ttgame.module.realname.CertificateService","requestComplianceRealNameAuth",new String[] { "android.app.Activity", "com.bytedance.ttgame.rocketapi.realname.callback.IRealNameCallback"},"void");
        proxy.requestComplianceRealNameAuth(activity,realNameCallback);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.ICertificateService","com.bytedance.ttgame.module.realname.CertificateService","requestComplianceRealNameAuth",new String[] { "android.app.Activity", "com.bytedance.ttgame.rocketapi.realname.callback.IRealNameCallback"},"void");
    }

    /**
     * 透传数据
     */

    @Override
    public ICertificateService setInfo(String gameToken, String bizToken) {
        // Kept in a variable, unlike in the void methods, because a handled call must hand back
        // the patch's value.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameToken,bizToken},this,changeQuickRedirect,false,"ff831039d03f0b547bc06a18b6bdf1e3");
        if (patchResult!=null) {
            // The patch value is cast to ICertificateService; a value of any other type throws
            // ClassCastException here.
            return (com.bytedance.ttgame.rocketapi.realname.ICertificateService) patchResult.result;
        }
        
        proxy.moduleApiMonitor.onProxyApiEnter("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.ICertificateService","com.bytedance.ttgame.module.realname.CertificateService","setInfo",new String[] { "java.lang.String", "java.lang.String"},"com.bytedance.ttgame.rocketapi.realname.ICertificateService");
        com.bytedance.ttgame.rocketapi.realname.ICertificateService result = proxy.setInfo(gameToken, bizToken);
        proxy.moduleApiMonitor.onProxyApiExit("account:impl:DEFAULT","com.bytedance.ttgame.rocketapi.realname.ICertificateService","com.bytedance.ttgame.module.realname.CertificateService","setInfo",new String[] { "java.lang.String", "java.lang.String"},"com.bytedance.ttgame.rocketapi.realname.ICertificateService");
        // Returns the delegate's value unchanged; if that value is the delegate itself, further
        // chained calls go to it directly, without patch checks or monitor reports.
        return result;
    }

}

/*
 * Wraps one VoiceTranslateService and forwards each IVoiceTranslateService call to it. Every
 * forwarded call is surrounded by enter and exit reports on the wrapped service's own
 * moduleApiMonitor. Each method first offers the call to the Robust PatchProxy hook, and if a
 * patch handles it the method returns before any monitoring or delegation. Otherwise the order is
 * fixed: proxy-enter, then the delegate call, then proxy-exit, so the delegate's own onApiEnter
 * and onApiExit reports nest inside the proxy pair.
 */
package com.bytedance.ttgame.module.vtranslate;

import com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener;
import com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Proxy__VoiceTranslateService implements IVoiceTranslateService
{
    /**
     * Robust hot-patch redirect for this class; PatchProxy.proxy consults it, and a non-null
     * result means a patch took over the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Returns the single instance created in the constructor, so callers reach the real service
     * directly and skip the proxy-level reports.
     */
    public IVoiceTranslateService getProxy()
    {
        return (IVoiceTranslateService)this.proxy;
    }
    /**
     * Created once per proxy and never replaced; its moduleApiMonitor is the one every proxy
     * method reports to.
     */
    private VoiceTranslateService proxy;
    
    public Proxy__VoiceTranslateService()
    {
        proxy = new VoiceTranslateService();
    }
   
    @Override public void translate( java.lang.String voiceId,  IVoiceTranslateListener callback)
    {
        // The patch check runs before monitoring, so a patched call produces neither a proxy-enter
        // nor a proxy-exit report.
        if (PatchProxy.proxy(new Object[]{ voiceId, callback},this,changeQuickRedirect,false,"196fd64c9ebf60fe5898b6c2861ac3f5") != null) {
            return ;
        }


        // The module id, interface, implementation, method name, parameter type names and return
        // type must match the exit report below so the monitor can pair the two.
        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translate", new String[]{"java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
        
        
             proxy.translate( voiceId,   callback);
        

        // Reached only when the delegate returns normally; if it throws, no proxy-exit is reported
        // for this call.
        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translate", new String[]{"java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
    }

   
    @Override public void translate( java.lang.String voiceId,  java.lang.String language,  IVoiceTranslateListener callback)
    {
        if (PatchProxy.proxy(new Object[]{ voiceId,  language, callback},this,changeQuickRedirect,false,"efd5bba9615284c506ccd85ece649a40") != null) {
            return ;
        }


        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translate", new String[]{"java.lang.String",  "java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
        
        
             proxy.translate( voiceId,   language,  callback);
        

        // The delegate only enqueues the request, so this exit is reported before the listener
        // hears any result.
        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translate", new String[]{"java.lang.String",  "java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
    }

   
    @Override public void translateLocalVoice( java.lang.String voiceFilePath,  java.lang.String voiceLanguage,  java.lang.String voiceRegion,  java.lang.String textLanguage,  IVoiceTranslateListener callback)
    {
        if (PatchProxy.proxy(new Object[]{ voiceFilePath,  voiceLanguage,  voiceRegion,  textLanguage, callback},this,changeQuickRedirect,false,"4137decb7f717f1a95e821e1f3b1b7ea") != null) {
            return ;
        }


        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translateLocalVoice", new String[]{"java.lang.String",  "java.lang.String",  "java.lang.String",  "java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
        
        
             // Path and file checks happen inside the delegate; all five arguments pass through
             // unchanged.
             proxy.translateLocalVoice( voiceFilePath,   voiceLanguage,   voiceRegion,   textLanguage,  callback);
        

        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translateLocalVoice", new String[]{"java.lang.String",  "java.lang.String",  "java.lang.String",  "java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
    }



}

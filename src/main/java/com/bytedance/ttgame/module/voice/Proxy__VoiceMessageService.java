/*
 * Wraps one VoiceMessageService instance behind the IVoiceMessageService interface so that every
 * interface call passes two steps before it reaches that instance. Each method first offers its
 * arguments to the Robust PatchProxy dispatcher, together with the static redirect field. A
 * non-null result ends the call there. Otherwise the method reports entry to the delegate's
 * moduleApiMonitor, calls the delegate method of the same name with the same arguments, and then
 * reports exit using the same descriptor strings. The delegate is created once per proxy and is
 * the only instance state the methods share.
 */
package com.bytedance.ttgame.module.voice;

import android.app.Activity;

import com.bytedance.ttgame.module.voice.api.IUploadVoiceListener;
import com.bytedance.ttgame.module.voice.api.IVoiceMessageService;
import com.bytedance.ttgame.module.voice.api.VoiceMessageConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Forwards every call to {@link VoiceMessageService}, reporting entry and exit to its module API monitor
 * unless a hot patch takes the call over.
 */
public class Proxy__VoiceMessageService implements IVoiceMessageService {

    /**
     * This field is shared by all instances and is passed to every PatchProxy.proxy call. It is
     * public and static and nothing in this class assigns it, so it stays null until code outside
     * sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The delegate receives every forwarded call and also supplies the monitor used for the entry
     * and exit reports. No method here reassigns it.
     */
    private VoiceMessageService proxy;

    {
        // The instance initializer runs before any constructor body, so the delegate exists before
        // any interface method can be called. Each proxy gets its own delegate instance.
        proxy = new VoiceMessageService();
    }

    /**
     * Returns the bare delegate, so calls made on it skip both the patch check and the monitor
     * reports. It is typed as the interface, so callers need a cast to reach members specific to
     * VoiceMessageService.
     */
    public IVoiceMessageService getProxy() {
        return proxy;
    }

    @Override
    public void beginRecord() {
        // The Object array carries the arguments in declaration order and is empty here. The false
        // flag and the string key are passed through unchanged. When the result is non-null, the
        // method returns before the monitor or the delegate sees the call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "601546cfe23db331a25355856764c422") != null) {
            return;
        }
        // The four leading strings name the module, interface, implementation class and method.
        // The String array lists the parameter type names and the last string gives the return
        // type, so monitor entries for the two beginRecord overloads differ only in that array.
        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "beginRecord", new String[]{}, "void");
        proxy.beginRecord();
        // Exit is reported only when the delegate returns normally. With no try/finally, an
        // exception from the delegate propagates without a matching exit report.
        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "beginRecord", new String[]{}, "void");
    }

    @Override
    public void beginRecord(String first, String second) {
        // Both strings go into the argument array in parameter order, so a patch sees first at
        // index 0 and second at index 1.
        if (PatchProxy.proxy(new Object[]{first, second}, this, changeQuickRedirect, false, "8230de27ca2733e362473ecec3e1f3a7") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "beginRecord", new String[]{"java.lang.String", "java.lang.String"}, "void");
        proxy.beginRecord(first, second);
        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "beginRecord", new String[]{"java.lang.String", "java.lang.String"}, "void");
    }

    @Override
    public void cancelRecord() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "17d5c17fb25aa1ac56e53b6fdae7aed5") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "cancelRecord", new String[]{}, "void");
        proxy.cancelRecord();
        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "cancelRecord", new String[]{}, "void");
    }

    @Override
    public void endRecordAndUpload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8fa4aa58460d641b2fbdc2f52adf538f") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "endRecordAndUpload", new String[]{}, "void");
        proxy.endRecordAndUpload();
        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "endRecordAndUpload", new String[]{}, "void");
    }

    @Override
    public void endRecordWithoutUpload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a4744113a62768f2daf73e4eaa13f9c2") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "endRecordWithoutUpload", new String[]{}, "void");
        proxy.endRecordWithoutUpload();
        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "endRecordWithoutUpload", new String[]{}, "void");
    }

    @Override
    public void fetchVoiceLocalPathByVid(String vid) {
        // A null vid is forwarded as is to both PatchProxy and the delegate. The @NonNull on the
        // interface parameter is only an annotation, and nothing here checks it.
        if (PatchProxy.proxy(new Object[]{vid}, this, changeQuickRedirect, false, "6557a7dc700f4a1d62bbfd1e39a481ae") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "fetchVoiceLocalPathByVid", new String[]{"java.lang.String"}, "void");
        proxy.fetchVoiceLocalPathByVid(vid);
        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "fetchVoiceLocalPathByVid", new String[]{"java.lang.String"}, "void");
    }

    @Override
    public void initWithConfig(Activity activity, VoiceMessageConfig config) {
        if (PatchProxy.proxy(new Object[]{activity, config}, this, changeQuickRedirect, false, "31e29e9eeaacbfdd98e9ea8876d775eb") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "initWithConfig", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.voice.api.VoiceMessageConfig"}, "void");
        // The Activity and config are handed over by reference. This is the point where the
        // delegate receives a VoiceMessageConfig built elsewhere, along with its listeners and
        // expiry settings.
        proxy.initWithConfig(activity, config);
        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "initWithConfig", new String[]{"android.app.Activity", "com.bytedance.ttgame.module.voice.api.VoiceMessageConfig"}, "void");
    }

    @Override
    public void play(String vId) {
        if (PatchProxy.proxy(new Object[]{vId}, this, changeQuickRedirect, false, "d44027ab8f6ecc4b7dddb9ccfe4035d1") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "play", new String[]{"java.lang.String"}, "void");
        proxy.play(vId);
        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "play", new String[]{"java.lang.String"}, "void");
    }

    @Override
    public void play(List vIds) {
        // The parameter is a raw List here, while the interface declares List<String>. After
        // erasure the two signatures match, and the monitor descriptor records only
        // java.util.List, so the element type is never reported.
        if (PatchProxy.proxy(new Object[]{vIds}, this, changeQuickRedirect, false, "280b4e87330ef93ab4f22dfdadc565f1") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "play", new String[]{"java.util.List"}, "void");
        proxy.play(vIds);
        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "play", new String[]{"java.util.List"}, "void");
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "28427a551cab3b72ec1ab2ddf600cb0a") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "release", new String[]{}, "void");
        // Nothing here clears or replaces the delegate, so later calls on this proxy still reach
        // the same delegate after release.
        proxy.release();
        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "release", new String[]{}, "void");
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9183106f2fc20cdf97e9c3a7cd58e346") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "stop", new String[]{}, "void");
        proxy.stop();
        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "stop", new String[]{}, "void");
    }

    @Override
    public void uploadAudioFile(String voiceFilePath, IUploadVoiceListener callback) {
        if (PatchProxy.proxy(new Object[]{voiceFilePath, callback}, this, changeQuickRedirect, false, "6aa2fd3c7c287915ce2b39bffc4a876c") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "uploadAudioFile", new String[]{"java.lang.String", "com.bytedance.ttgame.module.voice.api.IUploadVoiceListener"}, "void");
        // The callback reaches the delegate unwrapped, so its invocations are not reported to the
        // monitor. Only the entry into and return from this call are reported.
        proxy.uploadAudioFile(voiceFilePath, callback);
        proxy.moduleApiMonitor.onProxyApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.voice.api.IVoiceMessageService", "com.bytedance.ttgame.module.voice.VoiceMessageService", "uploadAudioFile", new String[]{"java.lang.String", "com.bytedance.ttgame.module.voice.api.IUploadVoiceListener"}, "void");
    }
}

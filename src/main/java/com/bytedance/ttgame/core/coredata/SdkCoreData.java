/*
 * Extends the base core data into one eagerly created instance, adding a channel config map, a
 * session value taken from AppLog batch events, and event sending through AppLogNewUtils. init
 * forwards the context and config to the base init and then stores the channel map, which is set
 * even when the base init returns early on a null context.
 */
package com.bytedance.ttgame.core.coredata;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.lib.AppLogNewUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class SdkCoreData extends BaseSdkCoreData implements AppLog.ILogSessionHook {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so a value written by the batch-event hook is seen by callers of getSessionValue on
     * any thread.
     */
    private volatile String mSessionValue;

    private static final SdkCoreData sInstance = new SdkCoreData();

    private SdkCoreData() {

    }

    public static SdkCoreData getInstance() {
        return sInstance;
    }

    public void init(Context applicationContext, SdkConfig sdkConfig, Map<String, Object> chnConfig) {
        if (PatchProxy.proxy(new Object[]{applicationContext, sdkConfig, chnConfig}, this, changeQuickRedirect, false, "9a7fd159be1d0e38d1c15d502998718d") != null) {
            return;
        }
        super.init(applicationContext, sdkConfig);
        channelConfig = chnConfig;
    }

    public SdkConfig getConfig() {
        return super.config;
    }

    public void setConfig(SdkConfig config) {
        super.config = config;
    }

    public Map<String, Object> getChannelConfig() {
        return channelConfig;
    }

    public Context getAppContext() {
        return appContext;
    }

    public String getSessionValue() {

        return mSessionValue;
    }

    @Override public void onLogSessionStart(long l) {

    }

    /**
     * Each batch event overwrites the session value with the string it receives; the start and
     * terminate hooks leave it unchanged.
     */
    @Override public void onLogSessionBatchEvent(long l, String s, JSONObject jsonObject) {
        mSessionValue = s;
    }

    @Override public void onLogSessionTerminate(long l, String s, JSONObject jsonObject) {

    }

    public void sendLog(String eventName, JSONObject eventValue) {
        if (PatchProxy.proxy(new Object[]{eventName, eventValue}, this, changeQuickRedirect, false, "6afddb2e0f7b51f16dc4dbc33fa3cb76") != null) {
            return;
        }

        // Defaults cts to true, so events sent this way get the prefix and the extra parameter.
        sendLog(true, eventName, eventValue);
    }

    public void sendLog(boolean cts, String eventName, JSONObject eventValue) {
        if (PatchProxy.proxy(new Object[]{new Byte(cts ? (byte) 1 : (byte) 0), eventName, eventValue}, this, changeQuickRedirect, false, "9833d976753c37f8df5c8642cb6129b3") != null) {
            return;
        }

        // Applies only when cts is set and the name is non-empty and not yet prefixed: for
        // example, login becomes mgame_login, and a non-null eventValue gains params_for_special
        // chosen by flavor; names that already carry the prefix get no extra parameter.
        if (cts && !TextUtils.isEmpty(eventName) && !eventName.startsWith("mgame_")) {
            eventName = "mgame_" + eventName;
            if (eventValue != null) {
                try {
                    eventValue.put("params_for_special", FlavorUtilKt.isCnFlavor() ? "xuanwu" : "xuanwu_overseas");
                } catch (JSONException e) {
                    // A failed put is only logged; the event is still sent below.
                    Timber.tag("mgame_event").e(e.getLocalizedMessage());
                }
            }
        }

        AppLogNewUtils.onEventV3(eventName, eventValue);
    }
}

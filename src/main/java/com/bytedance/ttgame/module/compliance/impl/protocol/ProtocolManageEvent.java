/*
 * A serializable value object that pairs a HandlerRegistry result with an int event type, filled
 * by the constructor or the setters. getEventType and toString each ask the Robust patch hook
 * first and return the patched value when it is non-null. Otherwise getEventType logs the stored
 * type at error level before returning it.
 */
package com.bytedance.ttgame.module.compliance.impl.protocol;

import android.util.Log;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.compliance.protocol.HandlerRegistry;

import java.io.Serializable;

@Keep
public class ProtocolManageEvent implements Serializable {
    /**
     * Static hook that Robust's PatchProxy consults for the patchable methods of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int CLOSE_PROTOCOL_TYPE = 4;
    public static final int OPEN_USERCENTER_TYPE = 5;
    private HandlerRegistry result;
    /**
     * Stored exactly as given; nothing here checks it against the type constants above.
     */
    private int eventType;

    public HandlerRegistry getResult() {
        return result;
    }

    public void setResult(HandlerRegistry result) {
        this.result = result;
    }

    public int getEventType() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a21e7a98aea82ebab4bcfa5f3ffdbd87");
        if (patchResult != null) {
            return (Integer) patchResult.result;
        }
        Log.e("protocol", "getEventType:" + String.valueOf(this.eventType));
        return this.eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public ProtocolManageEvent(HandlerRegistry result, int eventType) {
        this.result = result;
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d6d1462a44aac57f96bdabd9c4a31f90");
        if (patchResult != null) {
            return (String) patchResult.result;
        }
        return "AccountManageEvent{result=" + this.result + ", eventType=" + this.eventType + "}";
    }
}

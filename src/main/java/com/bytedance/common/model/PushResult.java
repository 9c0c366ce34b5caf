/*
 * Mutable result record with chained setters: each setter returns the same instance, so calls can
 * be strung together, and getters read the values back. Code and detail code hold CODE_UNSET until
 * set, and isSuccess only compares code against CODE_OK, so an unset result does not count as
 * successful.
 */
package com.bytedance.common.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PushResult {
    /**
     * Static hook that toString passes to PatchProxy; when the proxy returns a result, that result
     * replaces the built string.
     */
    public static ChangeQuickRedirect patchRedirect;

    public static final int CODE_UNSET = -1;

    public static final int CODE_OK = 0;
    public static final int CODE_FAIL = 1;

    private int code = CODE_UNSET;
    private int detailCode = CODE_UNSET;
    /**
     * Empty by default, but setMessage also accepts null, which string concatenation in toString
     * prints as "null".
     */
    private String message = "";
    private long timestamp;

    public PushResult setCode(int code) {
        this.code = code;

        return this;
    }

    public PushResult setDetailCode(int detailCode) {
        this.detailCode = detailCode;

        return this;
    }

    public PushResult setMessage(String message) {
        this.message = message;

        return this;
    }

    public PushResult setTimestamp(long timestamp) {
        this.timestamp = timestamp;

        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getCode() {
        return code;
    }

    public int getDetailCode() {
        return detailCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == CODE_OK;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, "4bf428baefd3b3dfd75e046824c037c7");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        } else {
            return "Result{mCode=" + code + ", mDetailCode=" + detailCode + ", mMessage='" + message + "'}";
        }
    }

}

/*
 * Base for an object that keeps at most one current PaySession. Subclasses build sessions in
 * newSession and decide in endSession what happens when a session finishes; BasePaySession calls
 * endSession after a failed start and after each result. releaseCurrentPaySession releases the
 * held session and forgets it.
 */
package com.android.ttcjpaysdk.base.paymentbasis;

import android.app.Activity;

import com.android.ttcjpaysdk.base.paymentbasis.common.PayNotInstalledException;
import com.android.ttcjpaysdk.base.paymentbasis.common.PayUnsupportedException;
import com.android.ttcjpaysdk.base.service.ICJPayBasisPaymentService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PayManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when no session is held; subclasses assign it.
     */
    protected PaySession mCurrentSession;

    public PaySession currentSession() {
        return this.mCurrentSession;
    }

    public abstract PaySession newSession(Activity activity, String appId, String params, PayCallback callback, ICJPayBasisPaymentService.OnPayResultCallback onPayResultCallback) throws PayNotInstalledException, PayUnsupportedException;

    public abstract void endSession(PaySession session);

    public void releaseCurrentPaySession() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "049ba8d70acce1b5e0f97e1a58d03d95") == null) {
            // With no session held, the method only resets the field to null.
            if (this.mCurrentSession != null) {
                this.mCurrentSession.release();
            }

            this.mCurrentSession = null;
        }
    }
}

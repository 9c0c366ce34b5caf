/*
 * Template for a PaySession that subclasses fill in with how to send the request and how to read
 * the result. start records the start time, checks the request and calls sendRequest; notifyResult
 * passes the raw result string and the stored callback to onPayResult. The session is handed back
 * to its PayManager through endSession in two cases: when start fails, and after every result.
 */
package com.android.ttcjpaysdk.base.paymentbasis;

import android.text.TextUtils;

import com.android.ttcjpaysdk.base.paymentbasis.common.PayException;
import com.android.ttcjpaysdk.base.service.ICJPayBasisPaymentService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BasePaySession implements PaySession {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The owning manager, told through endSession when this session finishes.
     */
    private PayManager mPayManager;
    /**
     * Milliseconds since the epoch when start was called, for subclasses to use.
     */
    protected long startTime;
    protected PayInfo mRequest;
    protected ICJPayBasisPaymentService.OnPayResultCallback mOnPayResultCallback;
    private PayCallback mCallback;

    public BasePaySession(PayInfo request, PayCallback callback, PayManager payManager, ICJPayBasisPaymentService.OnPayResultCallback onPayResultCallback) {
        this.mRequest = request;
        this.mCallback = callback;
        this.mPayManager = payManager;
        this.mOnPayResultCallback = onPayResultCallback;
    }

    @Override
    public final void start() throws PayException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a4c760798b6fbcac30725dbc66e76f43") == null) {
            // Set before validation, so it holds a value even when start fails.
            this.startTime = System.currentTimeMillis();

            try {
                // By default a request is valid only when it is non-null and has a non-empty sign;
                // subclasses may override validateRequest.
                if (!this.validateRequest()) {
                    throw new PayException(R.string.cj_pay_params_error);
                } else {
                    this.sendRequest();
                }
            } catch (PayException e) {
                // The session is ended before the exception is rethrown, so the manager is told
                // about a failed start; AbstractPayment.executePay then catches the rethrown
                // exception.
                this.mPayManager.endSession(this);
                throw e;
            }
        }
    }

    protected abstract void sendRequest() throws PayException;

    /**
     * Subclasses turn the raw result string into a code on the given callback.
     */
    protected abstract void onPayResult(String result, PayCallback callback);

    @Override
    public final void notifyResult(String result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, "a4d3f06c05118661919be2a6cddda21d") == null) {
            if (this.mCallback != null) {
                this.onPayResult(result, this.mCallback);
            }

            // Runs even when there is no callback, so every result ends the session.
            this.mPayManager.endSession(this);
        }
    }

    protected boolean validateRequest() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d655e4d2beb47f98bf0deb903685abf9");
        return proxyResult != null ? (Boolean)proxyResult.result : this.mRequest != null && !TextUtils.isEmpty(this.mRequest.sign);
    }
}

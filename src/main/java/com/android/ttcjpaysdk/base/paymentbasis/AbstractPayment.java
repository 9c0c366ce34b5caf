/*
 * Base for starting a payment from an Activity and reporting how it ended. executePay gets the
 * Activity from a weak reference, labels the attempt "wxpay" when mWxAppId is non-empty and
 * "alipay" otherwise, asks the subclass's getSession for a PaySession and starts it. A PayCallback
 * created here turns the session's result code into calls on OnPayResultCallback and, through
 * callBackPayResult, into a JSON object with code, msg and raw_code for OnResultCallback. Failures
 * during setup are matched by exception type to a string resource, which is shown, passed to
 * PaymentTracker and, for the not-installed and unsupported cases, also sent as a JSON result.
 */
package com.android.ttcjpaysdk.base.paymentbasis;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.ttcjpaysdk.base.paymentbasis.common.PayException;
import com.android.ttcjpaysdk.base.paymentbasis.common.PayNotInstalledException;
import com.android.ttcjpaysdk.base.paymentbasis.common.PayUnsupportedException;
import com.android.ttcjpaysdk.base.paymentbasis.common.PaymentTracker;
import com.android.ttcjpaysdk.base.service.ICJPayBasisPaymentService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class AbstractPayment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the JSON results; when it is null, callBackPayResult builds nothing.
     */
    private ICJPayBasisPaymentService.OnResultCallback mOnResultCallback;
    protected JSONObject mParams;
    protected PayCallback mPayCallback;
    protected ICJPayBasisPaymentService.OnPayResultCallback mOnPayResultCallback;
    /**
     * A weak reference does not keep the Activity alive; get() can return null after it is
     * collected, and every use below checks for that.
     */
    private WeakReference<Context> mContextRef;
    protected String mWxAppId;

    public AbstractPayment(Context context, String wxAppId, JSONObject params, ICJPayBasisPaymentService.OnPayResultCallback onPayResultCallback, ICJPayBasisPaymentService.OnResultCallback onResultCallback) {
        this.mContextRef = new WeakReference<>(context);
        this.mWxAppId = wxAppId;
        this.mParams = params;
        this.mOnPayResultCallback = onPayResultCallback;
        this.mOnResultCallback = onResultCallback;
    }

    /**
     * The subclass builds the session from the serialized params. A null return means nothing
     * starts and no callback ever fires for this attempt.
     */
    public abstract PaySession getSession(Activity activity, String params, PayCallback callback) throws PayNotInstalledException, PayUnsupportedException;

    public void executePay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f26a8f65ab6e4f066528f80db0dcbe0b") == null) {
            Activity activity = null;
            // Only an Activity context goes on. With an application context or a collected
            // reference, executePay returns without any callback or tracking.
            if (this.mContextRef != null && this.mContextRef.get() != null && this.mContextRef.get() instanceof Activity) {
                activity = (Activity)this.mContextRef.get();
            }

            if (activity != null) {
                String payType;
                // payType serves only as the label for error reporting to PaymentTracker; it does
                // not choose the session.
                if (!TextUtils.isEmpty(this.mWxAppId)) {
                    payType = "wxpay";
                } else {
                    payType = "alipay";
                }

                // Missing params are reported with the params-error string, but callBackPayResult
                // is not called, so OnResultCallback gets nothing on this path.
                if (this.mParams == null) {
                    if (this.mOnPayResultCallback != null && this.mContextRef != null && this.mContextRef.get() != null) {
                        String errorMsg = this.mContextRef.get().getResources().getString(R.string.cj_pay_params_error);
                        this.mOnPayResultCallback.onShowErrorInfo((Context)this.mContextRef.get(), errorMsg);
                        PaymentTracker.instance.trackPayError(payType, errorMsg);
                        PaymentTracker.instance.notifyPayError(payType, errorMsg, this.mOnPayResultCallback);
                    }

                } else {
                    try {
                        // Maps session codes: 0 goes to onSuccess(0), 1 to onFailure(102), 2 to
                        // onCancel(104). Each of these also forwards the same code and rawCode as
                        // JSON. Any other code is ignored.
                        this.mPayCallback = new PayCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResult(int code, String rawCode) {
                                if (PatchProxy.proxy(new Object[]{code, rawCode}, this, changeQuickRedirect, false, "3c1adbe73e032ac264ba8242265c75d1") == null) {
                                    switch(code) {
                                        case 0:
                                            if (AbstractPayment.this.mOnPayResultCallback != null) {
                                                AbstractPayment.this.mOnPayResultCallback.onSuccess(0);
                                            }

                                            // msg is empty here, so the JSON carries only the code
                                            // and a non-empty raw_code. For example, onResult(0,
                                            // "X1") produces {"code":0,"raw_code":"X1"}.
                                            AbstractPayment.this.callBackPayResult(0, "", rawCode);
                                            break;
                                        case 1:
                                            if (AbstractPayment.this.mOnPayResultCallback != null) {
                                                AbstractPayment.this.mOnPayResultCallback.onFailure(102);
                                            }

                                            AbstractPayment.this.callBackPayResult(1, "", rawCode);
                                            break;
                                        case 2:
                                            if (AbstractPayment.this.mOnPayResultCallback != null) {
                                                AbstractPayment.this.mOnPayResultCallback.onCancel(104);
                                            }

                                            AbstractPayment.this.callBackPayResult(2, "", rawCode);
                                    }

                                }
                            }
                        };
                        // The params are turned back into a string because getSession and
                        // PaySession work on the raw JSON text.
                        PaySession session = this.getSession(activity, this.mParams.toString(), this.mPayCallback);
                        if (session != null) {
                            session.start();
                            // The params are parsed again only to read payWay; a value of 3
                            // (MODE_TERTIARY in PaySession) additionally shows the enter-info
                            // message through onDisplayCMBEnterToast.
                            if (this.mOnPayResultCallback != null && PayInfo.parsePayInfo(this.mParams.toString()).payWay == 3) {
                                // The toast gets the application context, while the message text
                                // comes from the referenced context's resources.
                                this.mOnPayResultCallback.onDisplayCMBEnterToast(activity.getApplicationContext(), ((Context)this.mContextRef.get()).getResources().getString(R.string.cj_pay_enter_info));
                            }
                        }
                    } catch (PayNotInstalledException e) {
                        // Not installed: the user sees the message, and the JSON result gets code
                        // 3 (STATUS_NOT_INSTALLED) with the message as msg and no raw_code.
                        if (this.mContextRef != null && this.mContextRef.get() != null && this.mOnPayResultCallback != null) {
                            String errorMsg = this.mContextRef.get().getResources().getString(R.string.cj_pay_wx_not_installed);
                            this.mOnPayResultCallback.onShowErrorInfo((Context)this.mContextRef.get(), errorMsg);
                            this.callBackPayResult(3, errorMsg, "");
                            PaymentTracker.instance.notifyPayError(payType, errorMsg, this.mOnPayResultCallback);
                            PaymentTracker.instance.trackPayError(payType, errorMsg);
                        }

                        // The stack trace is printed even when the callbacks or context are
                        // missing and nothing was reported.
                        e.printStackTrace();
                    } catch (PayUnsupportedException e) {
                        if (this.mContextRef != null && this.mContextRef.get() != null && this.mOnPayResultCallback != null) {
                            String errorMsg = this.mContextRef.get().getResources().getString(R.string.cj_pay_wx_unsupport);
                            this.mOnPayResultCallback.onShowErrorInfo((Context)this.mContextRef.get(), errorMsg);
                            // Unsupported is reported as code 4, matching STATUS_UNSUPPORTED.
                            this.callBackPayResult(4, errorMsg, "");
                            PaymentTracker.instance.notifyPayError(payType, errorMsg, this.mOnPayResultCallback);
                            PaymentTracker.instance.trackPayError(payType, errorMsg);
                        }

                        e.printStackTrace();
                    } catch (PayException e) {
                        // A general PayException, such as the params error thrown by
                        // BasePaySession.start, is reported only when it carries a positive
                        // resource id, and no JSON result is sent for it.
                        if (e.getErrorResId() > 0 && this.mContextRef != null && this.mContextRef.get() != null && this.mOnPayResultCallback != null) {
                            String errorMsg = this.mContextRef.get().getResources().getString(e.getErrorResId());
                            this.mOnPayResultCallback.onShowErrorInfo((Context)this.mContextRef.get(), errorMsg);
                            PaymentTracker.instance.notifyPayError(payType, errorMsg, this.mOnPayResultCallback);
                            PaymentTracker.instance.trackPayError(payType, errorMsg);
                        }
                    }

                }
            }
        }
    }

    /**
     * Builds {"code": code} and adds msg and raw_code only when they are non-empty. For example,
     * (3, "m", "") gives {"code":3,"msg":"m"}. If building the JSON throws, the trace is printed
     * and onResult is not called.
     */
    private void callBackPayResult(int code, String msg, String rawCode) {
        if (PatchProxy.proxy(new Object[]{code, msg, rawCode}, this, changeQuickRedirect, false, "dfed695960d13dc0e637ac2aba07b069") == null) {
            if (this.mOnResultCallback != null) {
                try {
                    JSONObject result = new JSONObject();
                    result.put("code", code);
                    if (!TextUtils.isEmpty(msg)) {
                        result.put("msg", msg);
                    }

                    if (!TextUtils.isEmpty(rawCode)) {
                        result.put("raw_code", rawCode);
                    }

                    this.mOnResultCallback.onResult(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}

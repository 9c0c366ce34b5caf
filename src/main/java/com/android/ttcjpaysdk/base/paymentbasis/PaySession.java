/*
 * Contract for one payment attempt: start launches it, notifyResult delivers the raw outcome and
 * release frees it. The STATUS codes are the code values that AbstractPayment sends in its JSON
 * results.
 */
package com.android.ttcjpaysdk.base.paymentbasis;

import com.android.ttcjpaysdk.base.paymentbasis.common.PayException;

public interface PaySession {
    int STATUS_SUCCESS = 0;
    int STATUS_FAILED = 1;
    int STATUS_CANCELLED = 2;
    int STATUS_NOT_INSTALLED = 3;
    int STATUS_UNSUPPORTED = 4;
    int MODE_PRIMARY = 1;
    int MODE_SECONDARY = 2;
    int MODE_TERTIARY = 3;

    void start() throws PayException;

    void notifyResult(String result);

    void release();
}

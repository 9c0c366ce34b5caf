/*
 * Result of the can-modify check: ApiCall's success flag and error code plus a modifiable flag,
 * readable as a public field or through getModifiable.
 */
package com.bytedance.sdk.account.information.method.can_modify;

import com.bytedance.sdk.account.api.call.ApiCall;
import com.meituan.robust.ChangeQuickRedirect;

public class CanModifyResult extends ApiCall {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean modifiable;

    public CanModifyResult(boolean isSuccess, int errorCode) {
        super(isSuccess, errorCode);
    }

    public boolean getModifiable() {
        return this.modifiable;
    }
}

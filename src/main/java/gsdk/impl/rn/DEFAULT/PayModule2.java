/*
 * Bridges a pay request from the React Native side to the pay flow in RNPayBridge and reports the
 * outcome to an IRNCallback. Checks run in stages: a null activity fails at once with "-2" and an
 * unavailable pay service with "-1". The params are converted to a RocketPayInfo only later, on
 * the UI thread, where a null result also fails with "-2". Once payment starts, begin, end and
 * error reports carry params.toString(), and both success and failure reach the caller through
 * onSuccess with a map built by RNPayBridge.
 */
package gsdk.impl.rn.DEFAULT;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.react.framework.modules.BridgeLogUtil;
import com.bytedance.ttgame.module.rn.modules.IPayInterface;
import com.bytedance.ttgame.module.rn.modules.IRNCallback;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class PayModule2 implements IPayInterface {
    // Robust hotfix hook: when a patch is installed, PatchProxy redirects the methods below.
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held per instance, unlike EnvironmentModule's static name, and null until setName is called.
     */
    private String moduleName;

    @Override
    public void pay(Activity activity, HashMap params, IRNCallback callback) {
        if (PatchProxy.proxy(new Object[]{activity, params, callback}, this, patchRedirect, false, "e28e066208e34916b884a28320111e77") != null) {
            return;
        }
        // Checked before pay availability, so a null activity reports "-2" even when pay is
        // unavailable; the callback itself is never null-checked.
        if (activity == null) {
            callback.onError("-2", "activity is null");
            String moduleName = getModuleName();
            BridgeLogUtil.reportError(moduleName + "-pay", "", "activity is null");
            return;
        }
        // Availability is read on the calling thread, before the switch to the UI thread.
        boolean payAvailable = RNPayBridge.isPayAvailable();
        if (payAvailable) {
            activity.runOnUiThread(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "57becea54cb483614f269f8fd5fd1a50") != null) {
                        return;
                    }
                    // Params are converted on the UI thread, so this failure is reported from
                    // there, after pay() has already returned.
                    RocketPayInfo payInfo = RNPayBridge.buildPayInfo(params);
                    if (payInfo == null) {
                        callback.onError("-2", "params is null");
                        String moduleName = PayModule2.this.getModuleName();
                        BridgeLogUtil.reportError(moduleName + "-pay", "", "params is null");
                        return;
                    }
                    String moduleName2 = PayModule2.this.getModuleName();
                    // The begin report is sent only once payInfo exists, so the earlier failures
                    // produce an error report with no matching begin.
                    BridgeLogUtil.reportBegin(moduleName2 + "-pay", "" + params.toString());
                    RNPayBridge.pay2(activity, payInfo, new IPayCallback() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public void onFailed(@Nullable Object error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, "320779c405340952e6b33ffe7af620aa") != null) {
                                return;
                            }
                            // The untyped failure object is cast to RocketPayResult, so a non-null
                            // object of another type would throw ClassCastException.
                            reportFailure((RocketPayResult) error);
                        }

                        @Override
                        public void onSuccess(@Nullable Object response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "46aa7fad3dd231f9f41e952480e04af6") != null) {
                                return;
                            }
                            reportSuccess((RocketPayResult) response);
                        }

                        public void reportSuccess(@Nullable RocketPayResult response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, "3fd9b4c5b5302deb2c5a257985e5b21f") != null) {
                                return;
                            }
                            String moduleName = PayModule2.this.getModuleName();
                            BridgeLogUtil.reportEnd(moduleName + "-pay", "" + params.toString());
                            callback.onSuccess(RNPayBridge.buildPayResultMap(response));
                        }

                        public void reportFailure(@Nullable RocketPayResult error) {
                            if (PatchProxy.proxy(new Object[]{error}, this, patchRedirect, false, "da1f306742c9b1e68763f5202581c796") != null) {
                                return;
                            }
                            // The error report's message is error.toString(), or "error is null"
                            // when no result object arrived.
                            if (error != null) {
                                String moduleName = PayModule2.this.getModuleName();
                                BridgeLogUtil.reportError(moduleName + "-pay", "" + params.toString(), error.toString());
                            } else {
                                String moduleName = PayModule2.this.getModuleName();
                                BridgeLogUtil.reportError(moduleName + "-pay", "" + params.toString(), "error is null");
                            }
                            // The failure map goes through onSuccess, not onError, so the caller
                            // must read the map to tell a failed payment from a successful one.
                            callback.onSuccess(RNPayBridge.buildPayResultMap(error));
                        }
                    });
                }
            });
            // Returning here skips the unavailable-service branch below; the real outcome arrives
            // later through the pay callback.
            return;
        }
        callback.onError("-1", "pay service cannot use");
        String moduleName2 = getModuleName();
        BridgeLogUtil.reportError(moduleName2 + "-pay", "", "pay service cannot use");
    }

    @Override
    public void setName(String name) {
        this.moduleName = name;
    }

    public String getModuleName() {
        return this.moduleName;
    }
}

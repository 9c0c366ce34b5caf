/*
 * Static bridge calls for two account features: opening the account management panel, and reading
 * the Aweme secure platform uid. Both reach the Rocket CN API through the RocketCn singleton.
 * Results from the panel are only logged under TAG. They are never handed back to the caller.
 */
package gsdk.impl.rn.DEFAULT;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import timber.log.Timber;

public class AccountHelper {
    /**
     * Timber tag used by the panel callback's success and failure logs.
     */
    private static final String TAG = "f";
    public static ChangeQuickRedirect changeQuickRedirect;

    // 账号切换
    public static boolean openAccountPanel(Activity activity) {
        // The method is static, so PatchProxy receives null as the instance. A non-null result
        // carries a patched return value that replaces the whole body.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, "90a0444282357b5dac054cf48924e119");
        if (result != null) {
            return (Boolean) result.result;
        }

        // The panel reports back later through this callback. Each callback casts its data to
        // IndependentAccountResult and only logs; a null payload passes through the cast.
        RocketCn.getInstance().openAccountManagementPanel(activity, new IAccountCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(@Nullable Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "a53ee68617f452e121830b79ad504e20") != null) {
                    return;
                }
                onAccountSuccess((IndependentAccountResult) data);
            }

            public void onAccountSuccess(@Nullable IndependentAccountResult data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "4a5c5e4bba8110dfd0d01dbf9716f799") != null) {
                    return;
                }
                Timber.tag(TAG).i("openAccountManagementPanel success");
            }

            @Override
            public void onFailed(@Nullable Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "97404f7ba48ef1087cb834e4a6d57052") != null) {
                    return;
                }
                onAccountFailure((IndependentAccountResult) data);
            }

            public void onAccountFailure(@Nullable IndependentAccountResult data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "cea87b11427061e8ae66da455f8baeda") != null) {
                    return;
                }
                Timber.tag(TAG).e("openAccountManagementPanel failed");
            }
        });
        // Returns true as soon as the panel has been requested, whatever the panel's later
        // outcome.
        return true;
    }

    // 获取 Aweme 安全平台 uid
    public static String getSecPlatformUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "820a97bd327abb9805552058a90661ae");
        if (result != null) {
            return (String) result.result;
        }
        // A null component means the API is unavailable. The error is then logged under the
        // BridgeDiff tag, and the method returns an empty string rather than null.
        IRocketCnApi api = RocketCn.getInstance().getComponent(IRocketCnApi.class);
        if (null != api) {
            return api.getAwemeSecPlatformUid();
        } else {
            Timber.tag("BridgeDiff").e("Rcketapi null");
        }

        return "";
    }


    public static int getDefaultCode() {
        return 0;
    }
}

/*
 * Picks the default user-agreement and privacy-policy links for the account screens. Each public
 * method first lets PatchProxy supply a replacement result. Otherwise the international flavor
 * gets its plain string resource. The domestic "bsdk" channel, detected by isBsdkChannel, gets the
 * same resource with app id, channel, app version and SDK version appended as a query string.
 * Every other channel falls back to a channel-specific resource. Services are looked up through
 * ModuleManager on each call, so these methods assume the main and config services are already
 * available.
 */
package gsdk.impl.main.DEFAULT;

import android.content.Context;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.framework.module.util.FlavorUtilKt;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.R;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.sdk.module.utils.AppInfoUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AccountDefaultText {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getDefaultUserAgreement(Context context) {
        // A non-null PatchProxy result means a patch is installed, and its value replaces the
        // whole method body; null means the code below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "170444f1f5d7a9a646e73c5d1c7120a7");
        if (result != null) {
            return (String) result.result;
        } else if (FlavorUtilKt.isI18nFlavor()) {
            // The international link is returned without any query parameters.
            return context.getResources().getString(R.string.gsdk_account_default_user_pro);
        } else {
            if (isBsdkChannel()) {
                // bsdk渠道在协议链接后附加应用及SDK信息
                StringBuffer sb = new StringBuffer();
                SdkConfig sdkConfig = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
                // This builds, for example, base +
                // "?aid=1234&channel_id=bsdk&app_version=1.0.0&sdk_version=…". The channel op is
                // known to be "bsdk" here because isBsdkChannel just matched it. The "?" is
                // appended unconditionally, so the base resource is expected to carry no query
                // string.
                String sb2 = sb.append(context.getResources().getString(R.string.gsdk_account_default_user_pro)).append("?aid=").append(sdkConfig.appId).append("&").append("channel_id=").append(sdkConfig.getChannelOp()).append("&").append("app_version=").append(AppInfoUtil.getAppVersionName(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext())).append("&").append("sdk_version=").append(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion()).toString();
                return sb2;
            }
            return context.getResources().getString(R.string.gsdk_channel_default_user_pro);
        }
    }

    public static String getDefaultPrivacyPolicy(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "b8852148cb13def50f0ce5031f95b2fc");
        if (result != null) {
            return (String) result.result;
        } else if (FlavorUtilKt.isI18nFlavor()) {
            return context.getResources().getString(R.string.gsdk_account_default_private_pro);
        } else {
            if (isBsdkChannel()) {
                // bsdk渠道在协议链接后附加应用及SDK信息
                StringBuffer sb = new StringBuffer();
                SdkConfig sdkConfig = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
                // The layout matches the user-agreement link, but channel_id is read from the
                // config's channel field instead of getChannelOp().
                String sb2 = sb.append(context.getResources().getString(R.string.gsdk_account_default_private_pro)).append("?aid=").append(sdkConfig.appId).append("&").append("channel_id=").append(sdkConfig.channel).append("&").append("app_version=").append(AppInfoUtil.getAppVersionName(ModuleManager.INSTANCE.getService(IMainInternalService.class).getAppContext())).append("&").append("sdk_version=").append(ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getSdkVersion()).toString();
                return sb2;
            }
            return context.getResources().getString(R.string.gsdk_channel_default_private_pro);
        }
    }

    /**
     * 国内版且渠道为bsdk
     */
    private static boolean isBsdkChannel() {
        boolean equals;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "3a025805bafa65233e9e34b52b5084a1");
        if (result != null) {
            return (Boolean) result.result;
        } else if (!FlavorUtilKt.isCnFlavor() || !"bsdk".equals(ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().getChannelOp())) {
            equals = false;
        } else {
            equals = true;
        }
        return equals;
    }
}

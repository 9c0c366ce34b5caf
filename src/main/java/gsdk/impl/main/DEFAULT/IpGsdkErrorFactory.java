/*
 * Converts an IP-lookup error code into a GSDKError. The two-argument overload passes an empty
 * extra. Code 0 yields a plain success value. Every other code, including -211030, maps to
 * LocationCommonErrorCode.GET_IP_FAIL with the same message while the raw code, message and extra
 * are kept.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.loccom.api.common.LocationCommonErrorCode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 获取ip错误码
 */
public class IpGsdkErrorFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * 获取ip错误码
     */
    public static GSDKError createIpError(int errorCode, String errorMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, null, changeQuickRedirect, true, "aad8193d01fe5a5c80aa0794f85605bc");
        if (result != null) {
            return (GSDKError) result.result;
        }
        return createIpError(errorCode,errorMessage,"");
    }

    public static GSDKError createIpError(int errorCode, String errorMessage, String extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage, extra}, null, changeQuickRedirect, true, "d7924309c73343df60df9828fc34d2ef");
        if (result != null) {
            return (GSDKError) result.result;
        }
        // Every case that does not return assigns this same constant again, so the mapped code
        // never depends on the input.
        int finalCode = LocationCommonErrorCode.GET_IP_FAIL;
        String gsdkMsg;

        switch (errorCode) {
            case -211030:
                finalCode = LocationCommonErrorCode.GET_IP_FAIL;
                gsdkMsg = "IP获取失败";
                break;
            case 0:
                return new GSDKError(0, "成功");
            default:
                finalCode = LocationCommonErrorCode.GET_IP_FAIL;
                gsdkMsg = "IP获取失败";
                break;
        }
        // The raw message is passed through unchanged, even when it is empty or null.
        return new GSDKError(finalCode, gsdkMsg, errorCode, errorMessage, extra);
    }
}

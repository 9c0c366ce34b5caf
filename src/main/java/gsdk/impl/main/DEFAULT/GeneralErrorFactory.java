/*
 * Maps a few common raw error codes onto SDK codes in a single switch and wraps both in a
 * GSDKError, keeping the raw code, message and extra. Unlisted codes fall through to -429999; for
 * example, -80002 becomes -429999 "未知错误" while still recording -80002 as the raw code.
 */
package gsdk.impl.main.DEFAULT;

import com.bytedance.ttgame.base.GSDKError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 常用错误码转换为GSDKError
 */
public class GeneralErrorFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 常用错误码构建
     */
    public static GSDKError createError(int errorCode, String errorMessage, String extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage, extra}, null, changeQuickRedirect, true, "0a33d703c65514a5ae53dbae2c642173");
        if (result != null) {
            return (GSDKError) result.result;
        }

        int gsdkCode; // gsdk 错误码
        String gsdkMsg; // gsdk 错误信息

        switch (errorCode) {
            case 0:
                gsdkCode = 0;
                gsdkMsg = "success";
                break;
            case -80000: // 网络错误
                gsdkCode = -423001;
                gsdkMsg = "网络错误";
                break;
            case -80001: // sdk参数错误
                gsdkCode = -420001;
                gsdkMsg = "必填参数错误";
                break;
            case -5000: // 服务端错误
                gsdkCode = -425000;
                gsdkMsg = "服务端错误";
                break;
            default:
                gsdkCode = -429999;
                gsdkMsg = "未知错误";
                break;
        }
        // Every path, including success, uses the five-argument form, and the raw message is
        // passed through even when it is empty or null.
        return new GSDKError(gsdkCode, gsdkMsg, errorCode, errorMessage, extra);
    }


}

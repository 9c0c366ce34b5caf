/*
 * Converts error codes from the game packet channel into GSDKError values with SDK codes and
 * messages. The two-argument overload delegates with an empty extra. Each short code -1 to -4 and
 * its long form -231001 to -231004 map to the same -23000x code. -1010 maps to -232101 and keeps
 * the caller's message, 0 returns a plain success value, and anything else becomes -239999.
 */
package gsdk.impl.main.DEFAULT;

import android.text.TextUtils;

import com.bytedance.ttgame.base.GSDKError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GamePacketErrorFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取游戏包通道错误码
     */
    public static GSDKError createPacketError(int errorCode, String errorMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, null, changeQuickRedirect, true, "e2c5d289623a032421b22e7d0d531bcc");
        if (result != null) {
            return (GSDKError) result.result;
        }
        return createPacketError(errorCode,errorMessage,"");
    }

    public static GSDKError createPacketError(int errorCode, String errorMessage, String extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage, extra}, null, changeQuickRedirect, true, "54ce39988b89f55d1674b88438368793");
        if (result != null) {
            return (GSDKError) result.result;
        }
        String gsdkMsg;
        int finalCode;
        switch (errorCode) {
            case -1:
                finalCode = -230001;
                gsdkMsg = "包异常，不能被正确解析";
                break;
            case -2:
                finalCode = -230002;
                gsdkMsg = "gp存储服务端数据本地存储malloc失败";
                break;
            case -3:
                finalCode = -230003;
                gsdkMsg = "未open初始化BDGPGamePacketChannel";
                break;
            case -4:
                finalCode = -230004;
                gsdkMsg = "base64解析失败";
                break;
            case -231001:
                finalCode = -230001;
                gsdkMsg = "包异常，不能被正确解析";
                break;
            case -231002:
                finalCode = -230002;
                gsdkMsg = "gp存储服务端数据本地存储malloc失败";
                break;
            case -231003:
                finalCode = -230003;
                gsdkMsg = "未open初始化BDGPGamePacketChannel";
                break;
            case -231004:
                finalCode = -230004;
                gsdkMsg = "base64解析失败";
                break;
            case -1010:
                finalCode = -232101;
                // This is the only case whose SDK message is the incoming message; if that message
                // is empty, both message slots end up with it as is.
                gsdkMsg = errorMessage;
                break;
            case 0:
                gsdkMsg = "成功";
                finalCode = 0;
                // Success returns early with the two-argument form, so the raw code, message and
                // extra are not carried.
                return new GSDKError(finalCode, gsdkMsg);
            default:
                finalCode = -239999;
                gsdkMsg = "未知错误";
                break;
        }
        // The raw code and message are kept alongside the mapped ones, and an empty or null raw
        // message is replaced by the mapped text. For example, (-2, null) gives code -230002 with
        // the malloc-failure text in both message slots.
        return new GSDKError(finalCode, gsdkMsg, errorCode, TextUtils.isEmpty(errorMessage) ? gsdkMsg : errorMessage, extra);
    }
}

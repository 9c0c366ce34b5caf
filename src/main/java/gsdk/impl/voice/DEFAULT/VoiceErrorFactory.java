/*
 * Turns an internal voice error code plus messages into a GSDKError, mapping each known code to a
 * fixed public code and Chinese message. createError is the short form and delegates to
 * createErrorWithDetail with an empty detail string. Each public method first asks the patch
 * proxy, and a non-null proxy result is returned instead of the code that follows.
 */
package gsdk.impl.voice.DEFAULT;

import com.bytedance.ttgame.base.GSDKError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 错误工厂类，用于将内部错误码转换为GSDK错误对象
 */
public class VoiceErrorFactory {
    /**
     * Patch hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建GSDK错误对象
     * @param errorCode 内部错误码
     * @param errorMessage 错误信息
     * @return GSDKError对象
     */
    public static GSDKError createError(int errorCode, String errorMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, null,
                changeQuickRedirect, true, "2a3d29f1c7fd5f0ee25e3cf4ae9d93bc");
        if (result != null) {
            return (GSDKError) result.result;
        }
        // Empty detail string, so for example createError(2, "bad") yields public code -110202
        // with inner code 2, message "bad" and detail "".
        return createErrorWithDetail(errorCode, errorMessage, "");
    }
    
    /**
     * 创建详细的GSDK错误对象
     * @param innerErrorCode 内部错误码
     * @param innerMsg 内部错误信息
     * @param detailMsg 详细错误信息
     * @return GSDKError对象
     */
    public static GSDKError createErrorWithDetail(int innerErrorCode, String innerMsg, String detailMsg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(innerErrorCode), innerMsg, detailMsg},
                null, changeQuickRedirect, true, "cd6d108b8a1cd1305e6993ce732cb2e3");
        if (result != null) {
            return (GSDKError) result.result;
        }
        // Codes 1 to 7 map to -110200 minus the code, so 3 becomes -110203. Success keeps no inner
        // code or messages, while every other branch carries the inner code and both messages.
        switch (innerErrorCode) {
            case 0: // SUCCESS
                return new GSDKError(0, "成功");
            case 1: // ARGUMENT_ERROR
                return new GSDKError(-110201, "参数错误", innerErrorCode, innerMsg, detailMsg);
            case 2: // TOKEN_WRONG
                return new GSDKError(-110202, "token 错误", innerErrorCode, innerMsg, detailMsg);
            case 3: // VOICEID_WRONG
                return new GSDKError(-110203, "VoiceId 错误", innerErrorCode, innerMsg, detailMsg);
            case 4: // TRANSLATE_ERROR
                return new GSDKError(-110204, "翻译语言错误", innerErrorCode, innerMsg, detailMsg);
            case 5: // SERVER_ERROR
                return new GSDKError(-110205, "服务器错误", innerErrorCode, innerMsg, detailMsg);
            case 6: // OTHER
                return new GSDKError(-110206, "其他失败", innerErrorCode, innerMsg, detailMsg);
            case 7: // DOWNLOAD_RISK
                return new GSDKError(-110207, "命中敏感信息风控", innerErrorCode, innerMsg, detailMsg);
            // The network error code passes through unchanged as the public code.
            case -113001: // 网络错误
                return new GSDKError(-113001, "网络错误", innerErrorCode, innerMsg, detailMsg);
            // Any unlisted code, such as 8 or -1, falls back to -119999 while still keeping the
            // original code and messages for diagnosis.
            default:
                return new GSDKError(-119999, "未知错误", innerErrorCode, innerMsg, detailMsg);
        }
    }
}

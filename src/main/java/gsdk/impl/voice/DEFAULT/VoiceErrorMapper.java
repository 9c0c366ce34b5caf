/*
 * Maps a second set of internal voice codes, mostly negative codes for recording, playback,
 * upload, download and permission results, to GSDKError values with a public code and a Chinese
 * message. Unlike VoiceErrorFactory it attaches no detail text. It also maps inner code 6 to
 * -110106 rather than -110206.
 */
package gsdk.impl.voice.DEFAULT;

import com.bytedance.ttgame.base.GSDKError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 将语音内部错误码映射为 GSDKError
 */
public class VoiceErrorMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a success error with a null message for 0. Every other case keeps innerErrorCode and
     * innerMsg alongside the mapped code.
     */
    public static GSDKError toVoiceError(int innerErrorCode, String innerMsg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(innerErrorCode), innerMsg}, null,
                changeQuickRedirect, true, "2f30873374c28f65b7200ce4357cebd5");
        if (result != null) {
            return (GSDKError) result.result;
        }
        int errorCode;
        String errorMsg;
        switch (innerErrorCode) {
            case 0:
                return new GSDKError(0, null);
            case -101:
                errorCode = -110103;
                errorMsg = "录制语音消息较短";
                break;
            case -1003:
                errorCode = -110102;
                errorMsg = "用户刚通过授权";
                break;
            case -202:
                errorCode = -110105;
                errorMsg = "语音下载失败";
                break;
            // -1001 and -1004 share the same message but map to different public codes, -110101
            // and -112103, so only the code tells them apart.
            case -1001:
                errorCode = -110101;
                errorMsg = "用户没有授权";
                break;
            case -201:
                errorCode = -110104;
                errorMsg = "语音播放失败";
                break;
            case -102:
                errorCode = -112101;
                errorMsg = "录制语音消息出错";
                break;
            case -104:
                errorCode = -112102;
                errorMsg = "未初始化语音消息模块";
                break;
            case -103:
                errorCode = -110107;
                errorMsg = "上传语音失败";
                break;
            case -1004:
                errorCode = -112103;
                errorMsg = "用户没有授权";
                break;
            case 6:
                errorCode = -110106;
                errorMsg = "下载的语音命中敏感信息风控";
                break;
            // Unknown codes, for example -105, become -119999. This branch returns directly, using
            // the same constructor as the shared return at the end.
            default:
                errorCode = -119999;
                errorMsg = "未知错误";
                return new GSDKError(errorCode, errorMsg, innerErrorCode, innerMsg);
        }

        return new GSDKError(errorCode, errorMsg, innerErrorCode, innerMsg);

    }
}

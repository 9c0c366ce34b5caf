package gsdk.impl.voice.DEFAULT;

import com.google.gson.annotations.SerializedName;

/**
 * 语音翻译接口的回包：code 0 且 message 为 "success" 时 data 是翻译出的文字；否则 code 是翻译的
 * 错误码（1 参数错误 … 7 命中风控）。
 */
public class TranslateResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public String data;

    public int getErrorCode() {
        return code;
    }
}

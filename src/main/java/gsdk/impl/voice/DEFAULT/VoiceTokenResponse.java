/*
 * Maps the server's voice token reply via Gson: a code, a message and a data part with domain,
 * auth and user_key values.
 */
package gsdk.impl.voice.DEFAULT;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public class VoiceTokenResponse {

    @SerializedName("data")
    public TokenData data;
    @SerializedName("message")
    public String message;
    @SerializedName("code")
    public int code;

    @NotNull
    @Override
    public String toString() {
        // Printing the object also prints data through TokenData.toString, authorization and user
        // key included.
        return "VoiceTokenResponse{" +
                "message='" + message + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    public static class TokenData {
        @SerializedName("domain")
        public String domain;
        @SerializedName("auth")
        public String authorization;
        @SerializedName("user_key")
        public String userKey;

        @NotNull
        @Override
        public String toString() {
            return "Data{" +
                    "domain='" + domain + '\'' +
                    ", authorization='" + authorization + '\'' +
                    ", userKey='" + userKey + '\'' +
                    '}';
        }
    }

    public boolean isSuccess() {
        // Success needs code 0 and a message equal to "success" ignoring case; a null message
        // counts as failure, whatever data holds.
        return code == 0 && "success".equalsIgnoreCase(message);
    }
}

/*
 * Maps the server's reply to a voice upload via Gson, with the new voice_id inside its data part.
 */
package gsdk.impl.voice.DEFAULT;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public class VoiceUploadResponse {

    @SerializedName("data")
    public UploadData data;
    @SerializedName("message")
    public String message;
    @SerializedName("code")
    public int code;

    @NotNull
    @Override
    public String toString() {
        // UploadData has no toString override, so data prints in Object's default class-and-hash
        // form, not as its voice id.
        return "VoiceUploadResponse{" +
                "message='" + message + '\'' +
                ", code=" + code +
                ", data=" + data +
                '}';
    }

    public static class UploadData {
        @SerializedName("voice_id")
        public String voiceId;
    }

    public boolean isSuccess() {
        return code == 0 && "success".equalsIgnoreCase(message);
    }
}

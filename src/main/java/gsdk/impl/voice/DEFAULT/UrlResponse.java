/*
 * Holds a Gson-parsed server reply whose data part gives a main and a backup URL.
 */
package gsdk.impl.voice.DEFAULT;

import com.google.gson.annotations.SerializedName;

public class UrlResponse {

    @SerializedName("data")
    public UrlData data;
    @SerializedName("message")
    public String message;
    @SerializedName("code")
    public int code;

    public boolean isSuccess() {
        // Needs code 0 and a message of "success" in any letter case; a null message gives false.
        return code == 0 && "success".equalsIgnoreCase(message);
    }

    public static class UrlData {
        @SerializedName("main_url")
        public String mainUrl;
        @SerializedName("backup_url")
        public String backupUrl;
    }
}

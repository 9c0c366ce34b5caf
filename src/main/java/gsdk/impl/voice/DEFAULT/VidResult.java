package gsdk.impl.voice.DEFAULT;

/**
 * Outcome of a vid request. Success is code 0 with a vid, not decided by the message.
 */
public class VidResult {
    private final int code;
    private final String message;
    private final String vid;

    VidResult(int code, String message, String vid) {
        this.code = code;
        this.message = message;
        this.vid = vid;
    }

    public static VidResult success(String vid) {
        return new VidResult(0, "success", vid);
    }

    public static VidResult failure(int code, String message) {
        // A failure carries an empty vid rather than null.
        return new VidResult(code, message, "");
    }

    public String getMessage() {
        return message;
    }

    public String getVid() {
        return vid;
    }

    public boolean isSuccess() {
        return code == 0 && vid != null && !vid.isEmpty();
    }
}

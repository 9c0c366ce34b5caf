package app.anchor.business;

/**
 * Hears one NetRequest: the body with its HTTP code, or an error (status -1 when no answer came).
 */
public interface NetCallback {
    void onError(String url, String message, int statusCode, NetRequest request);

    void onResponse(String url, NetRequest request, String response, int responseCode);
}

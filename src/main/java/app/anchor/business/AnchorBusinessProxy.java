/*
 * Sends two HTTP requests through NetRequest, parses the JSON reply envelope with its "code",
 * "message" and "data" keys, and reduces each outcome to an integer status plus a string for an
 * AnchorNetCallback. Every path through both NetCallback implementations ends in dispatchResult,
 * which posts the result to the main looper, so onResult runs on the UI thread whichever thread
 * delivered the response. Status 0 means success and -1 covers transport errors and malformed
 * JSON. Status 1 differs by method: "no activities" for the entrance request, and a non-zero
 * server code for the anchor-info request.
 */
package app.anchor.business;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.game.share.video.sdk.anchor.net.AnchorNetCallback;
import app.anchor.log.AnchorLogger;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnchorBusinessProxy {
    /**
     * Bound to the main looper when the class is first loaded; both request methods use it to
     * deliver results.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 申请入口
     */
    public static void requestEntrance(String gameId, final AnchorNetCallback callback) {
        NetRequest request = new NetRequest();
        request.url = "https://i.api.example/tfe/route/ttg_showcase/video_stimulation/activity_info";

        // The map is created here with initial capacity 16 only if NetRequest left it unset, and
        // then receives the single query key.
        if (request.params == null) {
            request.params = new HashMap<String, String>(16);
        }
        request.params.put("game_id", gameId);

        request.send(new NetCallback() {
            @Override
            public void onError(String url, String message, int statusCode, NetRequest request) {
                // The transport message is forwarded with status -1; statusCode is not passed on.
                dispatchResult(-1,
                        message, callback);
            }

            @Override
            public void onResponse(String url, NetRequest request, String response, int responseCode) {
                // Holds only the two ids returned on success and is handed to the callback as JSON
                // text.
                JSONObject info = new JSONObject();
                try {
                    JSONObject epBody = new JSONObject(response);

                    String message = epBody.optString("message");

                    // A body without "code" falls back to -1 and takes the failure branch.
                    int code = epBody.optInt("code", -1);

                    if (code == 0) { // success

                        // getJSONObject throws if "data" is missing or is not an object, which
                        // ends in the catch below with status -1.
                        JSONObject data = epBody.getJSONObject("data");
                        JSONArray actUrl = data.optJSONArray("activity_url");
                        // Code 0 with a missing or empty activity_url array is reported as status
                        // 1 with the server message, not as success.
                        if (actUrl == null || actUrl.length() == 0) {
                            AnchorLogger.logError(AnchorBusinessProxy.class.getSimpleName(), "requestEntrance， no activities !");
                            dispatchResult(1,
                                    message, callback);
                        } else {
                            // optLong yields 0 for a missing key, so data
                            // {"activity_url":["x"],"activity_id":7} produces
                            // {"act_id":7,"entrance_id":0}.
                            long actId = data.optLong("activity_id");
                            long entranceId = data.optLong("entrance_id");
                            info.put("act_id", actId);
                            info.put("entrance_id", entranceId);
                            dispatchResult(0,
                                    info.toString(), callback);
                        }
                    } else {
                        dispatchResult(-1,
                                message, callback);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    dispatchResult(-1,
                            e.getMessage(), callback);
                }
            }
        });
    }

    /**
     * 申请主播信息
     */
    public static void requestAnchorInfo(String device, final AnchorNetCallback callback) {
        NetRequest request = new NetRequest();
        request.url = "https://www.showcase.example/ttg_showcase/video_stimulation/anchor_info";

        if (request.params == null) {
            request.params = new HashMap<String, String>(16);
        }
        // The device value is sent under the "client_key" parameter.
        request.params.put("client_key", device);

        request.send(new NetCallback() {
            @Override
            public void onError(String url, String message, int statusCode, NetRequest request) {
                dispatchResult(-1,
                        message, callback);
            }

            @Override
            public void onResponse(String url, NetRequest request, String response, int responseCode) {
                try {
                    JSONObject epBody = new JSONObject(response);

                    int code = epBody.optInt("code", -1);

                    String message;

                    if (code == 0) { // success

                        JSONObject data = epBody.getJSONObject("data");

                        // On success the whole data object is passed on as its JSON text, and the
                        // return skips the status-1 dispatch below.
                        message = data.toString();

                        dispatchResult(0, message, callback);
                        return;
                    } else {
                        // Non-zero codes produce status 1 here, where requestEntrance uses -1. A
                        // missing code reaches this branch through the -1 fallback but prints as
                        // "code = 0", because optInt without a default returns 0.
                        message = "code = " + epBody.optInt("code") + "，msg = " + epBody.optString("message");
                    }

                    dispatchResult(1, message, callback);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Parse errors use status -1 and an "exception = " prefix that the entrance
                    // request does not add.
                    dispatchResult(-1,
                            "exception = " + e.getMessage(), callback);
                }
            }
        });
    }

    public static void dispatchResult(int code, String message,
                                      AnchorNetCallback callback) {
        // Wraps the result in a CallbackRunnable and queues it on the main handler instead of
        // calling the callback directly.
        mainHandler.post(new CallbackRunnable(callback, code, message));
    }
}

/*
 * Process-wide singleton that loads a client's anchor binding over the network and packages it as
 * JSON for the caller. init2 posts a main-thread task that waits for connectivity, fetches the
 * game id and name by client id, then chains a second fetch of the entrance and activity ids by
 * game id; results land in the shared sdkConfig and failures set the two flags. initView3 creates
 * the holder that setSdkDebug2 uses to show or hide a debug ball, and getAnchorInfo2 reads
 * whatever sdkConfig holds at call time.
 */
package com.bytedance.game.share.video.sdk.anchor;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import app.anchor.model.AnchorInfo;
import app.anchor.business.AnchorBusinessProxy;
import app.anchor.config.DebugConfig;
import app.anchor.debug.AnchorViewHolder;
import app.anchor.fragment.SuspendBall;
import app.anchor.log.AnchorLogger;
import app.anchor.log.Toaster;
import com.bytedance.game.share.video.sdk.anchor.net.AnchorNetCallback;

public class AnchorSdk {
    public static final String TAG = "DouYinAnchorSdk";

    /**
     * Double-checked locking in getInstance creates one instance lazily; volatile makes the fully
     * built object visible to other threads.
     */
    public static volatile AnchorSdk instance;
    public Context context;
    public Handler handler;
    public GameInfoCallback listener;
    public AnchorViewHolder anchorViewHolder;
    public SuspendBall suspendBall;

    /**
     * Set by the network callbacks and only logged by getAnchorInfo2; nothing in this class resets
     * them.
     */
    public volatile boolean anchorFailed = false;
    public volatile boolean activityFailed = false;

    public AnchorInfo sdkConfig = new AnchorInfo();

    public static AnchorSdk getInstance() {
        if (instance == null) {
            synchronized (AnchorSdk.class) {
                if (instance == null) {
                    instance = new AnchorSdk();
                }
            }
        }
        return instance;
    }

    public void init2(String clientId, Context context) {
        AnchorLogger.logDebug(TAG, "init() called with: clientId = [" + clientId + "]");
        sdkConfig.mClientId = clientId;
        // The handler is bound to the main looper, so both request tasks run on the main thread;
        // init2 must run before any task is posted.
        this.handler = new Handler(Looper.getMainLooper());
        this.context = context;
        handler.post(anchorInfoTask);
    }

    public void setListener(GameInfoCallback listener) {
        this.listener = listener;
    }

    public void initView3(Activity activity) {
        AnchorLogger.logDebug(TAG, "initView() called with: activity = [" + activity + "]");
        anchorViewHolder = new AnchorViewHolder(activity);
        anchorViewHolder.initView2(sdkConfig);
        suspendBall = new SuspendBall(TAG, activity);
    }

    public void setSdkDebug2(boolean isDebug) {
        AnchorLogger.logDebug(TAG, "setSdkDebug() called with: isDebug = [" + isDebug + "]");
        DebugConfig.isDebug = DebugConfig.enabled = isDebug;
        // Showing the ball needs initView3 to have run first; otherwise only a debug line is
        // logged.
        if (isDebug) {
            //show float ball
            if (anchorViewHolder != null) {
                anchorViewHolder.showSuspendDebugBall2(sdkConfig);
            } else {
                AnchorLogger.logDebug(TAG, "setSdkDebug() called, but mAnchorViewHolder == null !");
            }
        } else {
            if (anchorViewHolder != null) {
                anchorViewHolder.closeSuspendDebugBall2();
            }
        }
    }

    public void getAnchorInfo2(final JSONObject gameExtra, final ResultCallback2 callback) {
        AnchorLogger.logDebug(TAG, "getAnchorInfo() called with: gameExtra = [" + gameExtra + "]");
        // A failed earlier request does not change the result code; it is only logged, and the
        // JSON is built from whatever fields are set.
        int resultCode = ResultCallback2.CODE_OK;
        if (anchorFailed) {
            String error = "getAnchorInfo() called，获取锚点绑定信息失败！";
            AnchorLogger.logError(TAG, error);
        } else if (activityFailed) {
            String error = "getAnchorInfo() called，获取活动相关信息失败！";
            AnchorLogger.logError(TAG, error);
        }

        JSONObject anchorData = new JSONObject();
        JSONObject extraInfo = new JSONObject();
        try {
            extraInfo.put("client_key", sdkConfig.mClientId);
            extraInfo.put("entrance_id", sdkConfig.mEntranceId);
            extraInfo.put("ttgame_showcase_mgr_obj_id", sdkConfig.mActivityId);
            if (gameExtra != null) {
                // The 1000-character limit applies to the whole gameExtra text including aid; over
                // it the result becomes CODE_ERROR but building continues.
                if (gameExtra.toString().length() > 1000) {
                    resultCode = ResultCallback2.CODE_ERROR;
                }
                // Stored before aid is removed, so mGameExtra keeps aid while game_extra does not.
                // Example: {"aid":7,"k":"v"} yields aid 7 in extra and game_extra {"k":"v"}, and
                // the caller's object loses its aid entry.
                sdkConfig.mGameExtra = gameExtra.toString();
                extraInfo.put("aid", gameExtra.opt("aid"));
                gameExtra.remove("aid");
                extraInfo.put("game_extra", gameExtra.toString());
            }
            // extra is nested as a string, not an object, so consumers must parse it again.
            anchorData.put("extra", extraInfo.toString());
            anchorData.put("id", sdkConfig.mGameId);
            anchorData.put("keyword", sdkConfig.mGameName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnchorLogger.logDebug(TAG, "getAnchorInfo() code: " + resultCode + " , anchorContent: " + anchorData.toString());
        // On CODE_ERROR the callback gets an empty string instead of the built JSON; it runs
        // synchronously on the caller's thread.
        callback.onResult(resultCode, resultCode == ResultCallback2.CODE_OK ? anchorData.toString() : "");
    }


    public void destroyView2() {
        AnchorLogger.logDebug(TAG, "destroyView() called");
        if (anchorViewHolder != null) {
            anchorViewHolder.closeSuspendDebugBall2();
        }
        // Only the debug holder is cleared; suspendBall and sdkConfig survive for a later
        // initView3.
        anchorViewHolder = null;
    }

    public String getGameName() {
        return sdkConfig.mGameName;
    }


    public Runnable anchorInfoTask = new Runnable() {
        @Override
        public void run() {
            boolean networkOK = false;
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context.
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                // With a null context the check counts as offline, so the task keeps retrying.
                networkOK = (info != null) && info.isAvailable();
            }
            if (!networkOK) {
                AnchorLogger.logError(TAG, "mRequestAnchorInfoTask 无网络，请检查网络设置！");
                // Retries every 300 ms with no limit until a network is available.
                handler.postDelayed(anchorInfoTask, 300);
                return ;
            }
            requestAnchorInfo2();
        }
    };

    public Runnable actInfoTask = new Runnable() {
        @Override
        public void run() {
            boolean netWorkOK = false;
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context.
                        getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager.getActiveNetworkInfo();
                netWorkOK = (info != null) && info.isAvailable();
            }
            if (!netWorkOK) {
                AnchorLogger.logError(TAG, "mRequestActInfoTask 无网络，请检查网络设置！");
                handler.postDelayed(actInfoTask, 300);
                return ;
            }
            requestActivityInfo();
        }
    };

    /**
     * 通过 clientId 获取绑定信息：gameId & gameName
     */
    private void requestAnchorInfo2() {
        AnchorLogger.logDebug(TAG, "requestAnchorInfo() called");
        AnchorBusinessProxy.requestAnchorInfo(sdkConfig.mClientId, new AnchorNetCallback() {
            @Override
            public void callback(int resultCode , String resultData) {
                AnchorLogger.logDebug(TAG, "callback() called with: code = [" + resultCode + "], resultData = [" + resultData + "]");
                try {
                    // Code 0 stores the ids and notifies the listener before starting the activity
                    // request, which needs mGameId.
                    if (resultCode == 0) {
                        JSONObject json = new JSONObject(resultData);
                        String gameId = json.optString("game_id");
                        String gameName = json.optString("game_name");
                        sdkConfig.mGameId = gameId;
                        sdkConfig.mGameName = gameName;
                        if (listener != null) {
                            listener.onGameInfo(gameName, gameId);
                        }
                        handler.post(actInfoTask);
                    } else {
                        // Code 1 additionally shows a toast; every nonzero code marks the anchor
                        // as failed, and the activity request is never started.
                        if (resultCode == 1) {
                            Toaster.show(context, "ClientId 未绑定锚点！");
                        }
                        anchorFailed = true;
                    }
                } catch (Exception e) {
                    // Any exception, such as unparseable JSON or one thrown by the listener, is
                    // only printed: anchorFailed stays false and actInfoTask may never be posted.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 通过 gameId 获取活动信息：entranceId 和 entranceId & activityId 绑定
     */
    private void requestActivityInfo() {
        AnchorBusinessProxy.requestEntrance(sdkConfig.mGameId, new AnchorNetCallback() {
            @Override
            public void callback(int resultCode , String resultData) {
                AnchorLogger.logDebug(TAG, "callback() called with: code = [" + resultCode + "], resultData = [" + resultData + "]");
                if (resultCode == 0) {
                    try {
                        JSONObject json = new JSONObject(resultData);
                        // getInt and getLong throw when the key is missing or not numeric, which
                        // sets activityFailed; mEntranceId may already have been written.
                        sdkConfig.mEntranceId = json.getInt("entrance_id");
                        sdkConfig.mActivityId = json.getLong("act_id");
                    } catch (Exception e) {
                        e.printStackTrace();
                        activityFailed = true;
                    }
                } else {
                    activityFailed = true;
                }
            }
        });

    }


    /**
     * Sends the entrance request straight to the caller's listener without updating sdkConfig or
     * the failure flags; it reads mGameId, so a game id is only present after the anchor request
     * succeeded.
     */
    public void getActivityIsReady2(final AnchorNetCallback listener) {
        AnchorLogger.logDebug(TAG, "getActivityIsReady() called with: listener = [" + listener + "]");
        AnchorBusinessProxy.requestEntrance(sdkConfig.mGameId, listener);
    }

}

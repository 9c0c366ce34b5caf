/*
 * Declares the game-facing React Native API: opening activity pages and windows by URL, managing
 * open windows by name, querying activity URLs, notify and config data, reporting game events, and
 * registering bridges and message listeners. Asynchronous answers come through this package's
 * listeners, whose errors carry a GSDKError. Several queries come as overload pairs that differ
 * only in listener type: an IConfigLoadListener gets raw JSON text, and an IQueryNotifyListener
 * gets a list of NotifyData.
 */
package com.bytedance.ttgame.module.rn.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import com.bytedance.ttgame.module.rn.api.IActivityListener;
import com.bytedance.ttgame.module.rn.api.IConfigListener;
import com.bytedance.ttgame.module.rn.api.IConfigLoadListener;
import com.bytedance.ttgame.module.rn.api.IMarketListener;
import com.bytedance.ttgame.module.rn.api.IQueryNotifyListener;
import com.bytedance.ttgame.module.rn.api.IRNPageListener;
import com.bytedance.ttgame.module.rn.api.IUnityNotificationListener;
import com.bytedance.ttgame.module.rn.api.IWindowOperationListener;
import com.bytedance.ttgame.module.rn.api.ScenseDataListener;
import com.bytedance.ttgame.module.rn.api.WindowListener;
import com.bytedance.ttgame.module.rn.api.model.GmUploadInfo;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import java.util.List;
import java.util.Map;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * Implemented by RNService; ModuleManager hands out its proxy.
 */
public interface IRNService extends IModuleApi {
    /**
     * The shortest form has no extra data and no listener. The next adds an extra string and an
     * IRNPageListener, and the longest also adds an untyped Map.
     */
    boolean appOpenMarketUrl(Activity activity, String url);

    boolean appOpenMarketUrl(Activity activity, String url, String extra, IRNPageListener iRNPageListener);

    boolean appOpenMarketUrl(Activity activity, String url, String extra, Map map, IRNPageListener iRNPageListener);

    /**
     * Windows here are named by windowName, and the answer comes both as the boolean result and
     * through WindowListener.onWindowClosed.
     */
    boolean closeRNWindow(Activity activity, String windowName, WindowListener windowListener);

    void copyCommonBundle(Context context);

    void fetchActivityUrlById(String activityId, IMarketListener iMarketListener);

    void gameHomeDidLoadWithRoleId(Activity activity, GmUploadInfo gmUploadInfo);

    void gameWarDidFinish(Activity activity);

    /**
     * The list is raw, and its element type is not declared here.
     */
    List getOpenWindowList();

    boolean getRNDebug();

    void getSceneData(Activity activity, String scene, ScenseDataListener scenseDataListener);

    void hideRNWindow(Activity activity, String windowName, IWindowOperationListener iWindowOperationListener);

    void initBundlePackages(Activity activity);

    void invitationPreBind(Activity activity);

    void notifyIconClickSceneDid(Activity activity);

    void openFaceCheck(Activity activity, String params, IMarketListener iMarketListener);

    void openFaceVerify(Activity activity, String params, IActivityListener iActivityListener);

    void openPage(Activity activity, Bundle bundle);

    void popAllWindow(Activity activity);

    void queryActivityNotify(Activity activity, IConfigLoadListener iConfigLoadListener);

    /**
     * The two queryActivityNotifyById overloads and the two queryActivityNotifyByType overloads
     * differ only in listener type. Passing null as the listener is ambiguous to the compiler
     * unless it is cast.
     */
    void queryActivityNotifyById(Activity activity, String activityId, IConfigLoadListener iConfigLoadListener);

    void queryActivityNotifyById(Activity activity, String activityId, IQueryNotifyListener iQueryNotifyListener);

    void queryActivityNotifyByType(Activity activity, String type, IConfigLoadListener iConfigLoadListener);

    void queryActivityNotifyByType(Activity activity, String type, IQueryNotifyListener iQueryNotifyListener);

    void queryConfigValueByKey(Activity activity, String key, IConfigLoadListener iConfigLoadListener);

    /**
     * CommonRNGBridge is one such bridge; it extends ICommonBridgeInterface.
     */
    void registerRNAPI(ICommonBridgeInterface iCommonBridgeInterface);

    /**
     * The listener gets each message as a UnityMessage.
     */
    void registerRNUnityNotificationListener(IUnityNotificationListener iUnityNotificationListener);

    /**
     * The argument order is window, event, then params, while RNBaseInterface.sendEventToRN puts
     * the window token last. All four are Strings, so swapped arguments still compile.
     */
    void sendEventToRN(Activity activity, String windowName, String eventName, String params);

    void setRNDebug(boolean debug);

    void showRNWindow(Activity activity, String windowName, IWindowOperationListener iWindowOperationListener);

    void showTestPage(Activity activity);

    void startBind(Activity activity, IRNPageListener iRNPageListener);

    /**
     * IConfigListener has only an error method, so a successful update is not reported.
     * GmUploadInfo is built through its Builder.
     */
    void updateGameConfig(Activity activity, GmUploadInfo gmUploadInfo, IConfigListener iConfigListener);
}

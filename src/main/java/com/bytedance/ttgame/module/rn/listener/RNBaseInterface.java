/*
 * Mirrors IRNService one level down. The same operations take Gumiho listeners, which report
 * errors as an int code and a message string instead of a GSDKError, and role data arrives as
 * GameInfo instead of GmUploadInfo. Windows are addressed by a window token where IRNService uses
 * a window name. init takes the RnConfig and returns a boolean, and getFissionUrl has no
 * IRNService counterpart.
 */
package com.bytedance.ttgame.module.rn.listener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.react.framework.core.BRNWindowManager;
import com.bytedance.react.framework.core.IBRNWindow;
import com.bytedance.ttgame.module.rn.RnConfig;
import com.bytedance.ttgame.rn.market.IFissionUrlListener;

import java.util.List;
import java.util.Map;

/** What the React Native service module does for RNService: pages, windows, activity data. */
public interface RNBaseInterface {
    boolean init(Application application, RnConfig rnConfig);

    void initBundlePackages(Activity activity);

    void fetchActivityUrlById(String activityId, GumihoMarketListener callback);

    void gameHomeDidLoadWithRoleId(Activity gameActivity, GameInfo gameInfo);

    void queryConfigValueByKey(Activity gameActivity, String key, GumihoConfigListener callback);

    void queryActivityNotify(Activity gameActivity, GumihoConfigListener callback);

    void gameWarDidFinish(Activity gameActivity);

    void updateGameConfig(Activity gameActivity, GameInfo gameInfo, IRNConfigListener callback);

    void invitationPreBind(Activity activity);

    void openPage(Activity gameActivity, Bundle bundle);

    void openFaceCheck(Activity activity, String report, GumihoMarketListener callback);

    void notifyIconClickSceneDid(Activity activity);

    void getSceneData(Activity activity, String report, GumihoDataListener callback);

    void queryActivityNotifyByType(Activity activity, String report, GumihoConfigListener callback);

    void queryActivityNotifyById(Activity activity, String acticityId, GumihoConfigListener callback);

    void copyCommonBundle(Context context);

    void openFaceVerify(Activity activity, String report, GumihoActivityListener callback);

    /**
     * Overloaded with the GumihoConfigListener form above; this form gets a parsed list of
     * ActivityNotify instead of JSON text.
     */
    void queryActivityNotifyByType(Activity activity, String report, GumihoNotifyListener callback);

    void queryActivityNotifyById(Activity activity, String acticityId, GumihoNotifyListener callback);

    /**
     * The hide and show calls answer through BRNWindowManager's own listener type, not a Gumiho
     * listener.
     */
    void hideRNWindow(Activity activity, String windowToken, BRNWindowManager.IOperationWindowListener callback);

    void showRNWindow(Activity activity, String windowToken, BRNWindowManager.IOperationWindowListener callback);

    boolean closeRNWindow(Activity gameActivity, String windowToken, GumihoWindowListener listener);

    /**
     * The argument order is event name, data, then window token, the reverse of IRNService's
     * window-first order.
     */
    void sendEventToRN(Activity activity, String eventName, String data, String windowToken);

    /**
     * A single full form takes inGameId and a typed Map, where IRNService offers three overloads.
     */
    boolean appOpenMarketUrl(Activity activity, String url, String inGameId, Map<String, ?> extraParams, GumihoPageListener callback);

    /**
     * Typed as IBRNWindow, while IRNService returns a raw List.
     */
    List<IBRNWindow> getOpenWindowList();

    void popAllWindow(Activity activity);

    void showTestPage(Activity activity);

    void getFissionUrl(IFissionUrlListener fissionUrlListener);
}

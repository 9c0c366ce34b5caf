package com.bytedance.ttgame.module.deeplink.api;

import android.content.ClipData;
import android.content.Intent;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.module.deeplink.api.callback.DeeplinkCallback;
import com.bytedance.ttgame.module.deeplink.api.callback.ProcessCustomParameter;
import com.bytedance.ttgame.module.deeplink.api.callback.ResultForCheckFission;
import com.bytedance.ttgame.module.deeplink.api.callback.ResultForInvitationCode;

/**
 * Deeplink module API. doAttribution and checkScheme each have a no-arg form and a form that takes
 * a ClipData from the caller.
 */
public interface IDeeplinkService extends IModuleApi {

    /**
     * 处理新的 intent
     * @param intent
     */
    void parseNewIntent(Intent intent);

    /**
     * 归因
     */
    void doAttribution();

    /**
     * 获取邀请码
     * @param resultForInvitationCode {@link ResultForInvitationCode}
     */
    void obtainInvitationCode(ResultForInvitationCode resultForInvitationCode);

    /**
     * 业务方主动设置callback
     * @param DeeplinkCallback {@link DeeplinkCallback}
     */
    void initDeeplinkCallback(DeeplinkCallback DeeplinkCallback);

    /**
     * check 裂变结果
     * @param resultForCheckFission {@link ResultForCheckFission}
     */
    void checkFission(ResultForCheckFission resultForCheckFission);

    /**
     * check 裂变结果, 业务方传入boostId
     * @param boostId
     * @param resultForCheckFission
     */
    void checkFission(String boostId, ResultForCheckFission resultForCheckFission);

    /**
     * The ProcessCustomParameter passed here is held by the implementation and is not returned to
     * the caller.
     */
    void registerAttributionCallback(ProcessCustomParameter processCustomParameter);

    /**
     * userID is typed Object, so callers can pass whatever id type they hold without converting it
     * first.
     */
    String processUrl(String url, String openId, Object userID);

    /**
     * check scheme, 使用传入的 clipData
     * @param clipData
     */
    void checkScheme(ClipData clipData);

    /**
     * check scheme
     */
    void checkScheme();

    /**
     * 使用传入的 clipData 进行归因
     * @param clipData
     */
    void doAttribution(ClipData clipData);
}

/*
 * Interface a host supplies to steer deep-link handling: the accepted schemes, whether checks run
 * automatically, a delay, how clipboard text and scheme parameters are handled, and an app-link
 * callback. Only the fission callback and the forbidden-activity list have defaults, both
 * returning null.
 */
package com.bytedance.ttgame.module.deeplink.api.depend;

import com.bytedance.ttgame.module.deeplink.api.callback.TTCallBackForAppLink;
import com.bytedance.ttgame.module.deeplink.api.callback.TTCallbackForFission;

import java.util.List;

import org.json.JSONObject;

public interface ITTShareDeepLinkConfig {


    boolean getAutoCheck();

    /**
     * 业务方处理scheme后得到的params
     * @param schemeParams 拼接好的数据
     * @return 业务方处理是否正确
     */
    boolean processCustomParameter(final JSONObject schemeParams);

    /**
     * 用于控制当前支持的所有scheme
     * @return 目前支持的scheme的列表
     */
    List<String> getSchemeList();

    TTCallBackForAppLink getCallBackForAppLink();

    long delayMillis() ;

    boolean dealWithClipboard(final boolean inClipboard, final String msgStr) ;
    /**
     * 控制裂变逻辑的回调
     * @return 默认返回 null
     */
    default TTCallbackForFission getCallbackForFission(){return null;};

    /**
     * 用于控制指定activity不做跳转前的相关处理
     * @return 指定不做跳转前处理的activity
     */
    default List<String> getForbiddenActivityList(){return null;};
}

/*
 * Static state shared by the invitation code: the clipboard regex rule, the last matched
 * invitation code, and a set of activity URLs and player, role and server identifiers. The regex
 * rule sits in two places: an in-memory field and a copy stored through BRNManager under a fixed
 * key. setRegexpRule2 writes both copies. getRegexpRule2 returns the in-memory copy and falls back
 * to the stored one when the field is empty. All fields are public or static and need no set-up
 * call, so any code can change them at any time.
 */
package com.bytedance.ttgame.rn.market;

import android.text.TextUtils;

import com.bytedance.react.framework.core.BRNManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * InvitationConfig
 *
 * SDK邀请相关配置信息
 */
public class InvitationConfig {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Key for the stored copy of the regex rule in BRNManager.
     */
    private static final String REGEXP_KEY = "regexp_key";

    //口令正则表达式
    private static String regexpRule;
    /**
     * Null until setInvitationCode is called, for example after a clipboard match.
     */
    private static String invitationCode;

    public static final String ACT_URL = "https://act.vendor.example/";
    public static final String ACT_CLOUD_URL = "https://act.cloud-vendor.example/";
    /**
     * These URL fields start as null, while the identifier strings below start as empty strings.
     */
    public static String hostUrl;
    public static String activityUrl;
    public static String sceneUrl;
    public static String processUrl;
    public static String notifyUrl;


    public static String openId = "";
    public static String roleId = "";
    public static String serverId = "";
    public static String deviceId = "";
    public static String roleName = "";
    public static String serverName = "";
    public static String friendRoleId = "";
    public static String friendUid = "";
    public static String hostOpenId = "";
    public static String hostServerId = "";
    public static String hostRoleId = "";
    public static String activityId = "";
    public static String pageId = "";
    public static String primaryKeySuffix = "";
    public static String secondaryKeySuffix = "";
    public static String urlE = "";
    public static String urlF = "";

    /**
     * 获取邀请码
     *
     * @return 邀请码
     */
    public static String getInvitationCode() {
        return invitationCode;
    }

    public static void setInvitationCode(String invitationCode) {
        InvitationConfig.invitationCode = invitationCode;
    }


    /**
     * 正则是否为空
     *
     * @return true--为空
     */
    public static boolean isRegexpRuleEmpty() {
        // Checks only the in-memory field, so this can return true while getRegexpRule2 still
        // returns a rule from the stored copy.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "3989163ea18358e09e1a746d8d754839");
        if (result != null) {
            return (Boolean) result.result;
        }
        return TextUtils.isEmpty(regexpRule);
    }

    public static String getRegexpRule2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
            "65600f2aefef18cf698a27d74e7abe0f");
        if (result != null) {
            return (String) result.result;
        }
        // An empty in-memory rule, such as after a restart, falls through to the stored copy, so
        // the last saved rule is still used.
        if (!TextUtils.isEmpty(regexpRule)) {
            return regexpRule;
        }
        return BRNManager.newInstance().getRegexpRule(REGEXP_KEY);
    }

    public static void setRegexpRule2(String regexpRule2) {
        if (PatchProxy.proxy(new Object[]{regexpRule2}, null, changeQuickRedirect, true,
            "a0f87bd31d68ac15e11dd35c0454233c") != null) {
            return;
        }
        // Writing the field and the stored copy together keeps both in step for getRegexpRule2.
        InvitationConfig.regexpRule = regexpRule2;
        BRNManager.newInstance().setRegexpRule(REGEXP_KEY, regexpRule2);
    }
}

/*
 * Reads a regular expression from the remote key-value config entry "clipboardConfig", stores it
 * through InvitationConfig, and can then search the clipboard text for an invitation code.
 * Everything runs inside the KvConfigCallback passed to ActivityConfigManager.fetchKvConfig. That
 * callback saves the rule first, and only then calls extractCodeFromClipboard, which reads the
 * rule back with InvitationConfig.getRegexpRule2. Results go to an ActivityCallback: onSuccess
 * gets the matched code, or "" when no read was asked for. onError gets -1 for config problems, -2
 * for an empty clipboard, 0 for no match and -3 for an exception during matching.
 */
package com.bytedance.ttgame.rn.market;

import android.text.TextUtils;

import com.bytedance.react.framework.core.BRNLogger;
import com.bytedance.react.framework.core.BRNManager;
import com.bytedance.ttgame.rn.api.ActivityConfigManager;
import com.bytedance.ttgame.rn.model.ActivityCallback;
import com.bytedance.ttgame.rn.window.KvConfigCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * InvitationCodeHandler
 *
 * 处理剪切板中，口令相关逻辑SDK
 *
 */
public class InvitationCodeHandler {

    /**
     * Passed to each PatchProxy.proxy call in the static methods here; a non-null proxy result
     * makes the method return before its body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String logTag = "gsdk_InvitationCodeHandler";

    /**
     * 初始化方法,用于触发.class类加载
     */
    public static void init() {
    }


    /**
     * Only called from checkClipboard's onResult, after the configured rule has been stored, so
     * getRegexpRule2 returns that rule.
     */
    private static void extractCodeFromClipboard(ActivityCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true,
                "e81bd7c9a1e874e6c1bc42de4722411a") != null) {
            return;
        }

        String clipboardText = BRNManager.newInstance().getClipboardText();
        // An empty clipboard stops here with error -2 and no regex work is done.
        if (TextUtils.isEmpty(clipboardText)) {
            callback.onError(-2);
            return;
        }

        // An invalid pattern throws here, outside this method's try, so the exception reaches the
        // catch in checkClipboard and is reported as -1, not -3.
        Pattern pattern = Pattern.compile(InvitationConfig.getRegexpRule2());
        Matcher matcher = pattern.matcher(clipboardText);

        try {
            // find takes the first match anywhere in the text, not a whole-string match: with rule
            // [A-Z0-9]{6} and text "join ABC123 now", the code is "ABC123".
            if (!matcher.find()) {
                callback.onError(0);
                return;
            }
            // 获取剪切板中的邀请码
            String codeStr = matcher.group();

            // The code is stored before onSuccess fires, so code run from the callback can already
            // read it through InvitationConfig.getInvitationCode.
            InvitationConfig.setInvitationCode(codeStr);

            if(callback != null){
                callback.onSuccess(codeStr);
            }
            BRNLogger.d("gsdk_invitation", "code:" + codeStr);

        } catch (Exception e) {
            // Any exception after the pattern compiles, including one thrown by onSuccess itself,
            // is reported as -3.
            if(callback != null){
                callback.onError(-3);
            }
        }
    }


    /**
     * 使用配置文件正则检测剪切板口令
     */
    public static void checkClipboard(ActivityCallback callback, boolean isNeedRead) {
        // The boolean is passed to the proxy as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{callback, new Byte(isNeedRead ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, "9c445d2b1e8811a565f19ad527a08bcd") != null) {
            return;
        }
        ActivityConfigManager.fetchKvConfig(
            new KvConfigCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean isSuccess) {
                    // isSuccess only goes to the proxy; the config value is read whether or not
                    // the fetch succeeded.
                    if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this,
                            changeQuickRedirect, false, "fd5c544d3ea9858f9485a184c07570b1") != null) {
                        return;
                    }
                    try {

                        Object valueObj = ActivityConfigManager
                            .getConfigValue("clipboardConfig");

                        // A missing or non-HashMap value returns without calling the callback at
                        // all.
                        if(valueObj == null || !(valueObj instanceof HashMap)){
                            return;
                        }

                        HashMap<String, Object> valueMap = (HashMap<String, Object>) valueObj;

                        if(valueMap.containsKey("regexp")){

                            String regexp = (String) valueMap.get("regexp");
                            // An empty rule is rejected with -1 and leaves the stored rule
                            // unchanged.
                            if (TextUtils.isEmpty(regexp)) {
                                if(callback != null){
                                    callback.onError(-1);
                                }
                                return;
                            }

                            // Saved before the clipboard is read, because extractCodeFromClipboard
                            // gets the rule back through InvitationConfig.
                            InvitationConfig.setRegexpRule2(regexp);

                            if(isNeedRead){
                                extractCodeFromClipboard(callback);
                            }else {
                                if(callback != null){
                                    // With isNeedRead false, only the rule is refreshed and
                                    // success is reported with an empty code.
                                    callback.onSuccess("");
                                }
                            }
                        }else {
                            if(callback != null){
                                callback.onError(-1);
                            }
                        }


                    } catch (Exception e) {
                        // This catches failures in this block, such as a non-String "regexp"
                        // value, and also an invalid pattern thrown from extractCodeFromClipboard;
                        // all are reported as -1.
                        if(callback != null){
                            callback.onError(-1);
                        }
                    }
                }
            });
    }

}

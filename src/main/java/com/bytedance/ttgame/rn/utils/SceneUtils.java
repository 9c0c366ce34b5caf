/*
 * Builds a string from a list of Scene.SceneActivity entries. Null or empty input yields an empty
 * string, and a non-null Robust PatchProxy result takes over the whole call.
 */
package com.bytedance.ttgame.rn.utils;

import com.bytedance.ttgame.rn.model.Scene;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SceneUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String toSceneString(List<Scene.SceneActivity> scene) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{scene}, null, changeQuickRedirect, true, "e37f51e2018f5b34d802e1d1cbcbf0b6");
        if (proxyResult != null) {
            return (String) proxyResult.result;
        }

        String result = "";
        // Returns the empty string rather than null, so callers can use the result without a null
        // check.
        if (scene == null || scene.size() == 0) {
            return result;
        }

        for (int i = 0; i < scene.size(); i++) {
            Scene.SceneActivity activity = scene.get(i);
        }

        return result;
    }
}

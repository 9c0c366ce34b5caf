package com.elderex.nvwa.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.bytedance.sdk.bridge.js.JsBridgeManager;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.module.share.bridge.WebShareBridgeModule;
import com.bytedance.ug.sdk.share.impl.ui.panel.c;
import com.elderex.nvwa.AppStart;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/**
 * The player and the device around the share jobs, after share-calls.txt: the player closes the
 * panel the last call showed (a cancel), the Douyin app is put on the device, then the game shares
 * an image to Douyin without and with the panel (the player picks Douyin), and a web page shares
 * a link through the JS bridge. Run: mvn -B -ntp -q test -Dtest=AppStart -Dcalls=share-calls.txt
 * -Dhost=Share
 */
public class ShareHost implements AppStart.Host {
    @Override
    public void play(Activity main) throws Exception {
        Dialog open = ShadowDialog.getLatestDialog();
        if (open != null && open.isShowing()) {
            AppStart.say("the player closes the share panel");
            open.cancel();
            AppStart.idleUntil(() -> false, 1);
        }

        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        Shadows.shadowOf(main.getPackageManager()).installPackage(douyin);
        AppStart.say("the Douyin app is on the device");

        call("requestNeedUsePanel", "{\"need\":false}");
        call("requestShareContent", "{\"data\":{\"contentType\":1,\"shareSource\":6,"
                + "\"imagePath\":\"/data/local/tmp/poster.png\",\"aweHashtag\":\"nvwa\"}}");
        AppStart.say("the Douyin app got " + Shadows.shadowOf(main).getNextStartedActivity());

        call("requestNeedUsePanel", "{\"need\":true}");
        ShadowDialog.reset();
        call("requestShareContent", "{\"data\":{\"contentType\":1,\"imagePath\":\"/data/local/tmp/poster.png\"}}");
        c panel = (c) ShadowDialog.getLatestDialog();
        AppStart.say("the panel offers " + panel.item(0).getText() + ", " + panel.item(1).getText() + "; the player picks " + panel.item(0).getText());
        panel.item(0).performClick();
        AppStart.idleUntil(() -> false, 1);

        WebView page = new WebView(main);
        JsBridgeManager.delegateJavaScriptInterface(page);
        JsBridgeManager.registerJsBridgeWithWebView(new WebShareBridgeModule(), page);
        Object bridge = Shadows.shadowOf(page).getJavascriptInterface(JsBridgeManager.INTERFACE_NAME);
        Method invoke = bridge.getClass().getMethod("_invokeMethod", String.class);
        invoke.setAccessible(true);
        String message = "{\"func\":\"share\",\"__callback_id\":\"1\",\"params\":{\"platform\":\"aweim\",\"share_type\":0,"
                + "\"title\":\"nvwa\",\"desc\":\"come and play\",\"url\":\"https://www.showcase.example/nvwa\"}}";
        AppStart.say("a web page calls JS2NativeBridge._invokeMethod(" + message + ")");
        invoke.invoke(bridge, message);
        AppStart.idleUntil(() -> Shadows.shadowOf(page).getLastEvaluatedJavascript() != null, 5);
        AppStart.say("the page gets " + Shadows.shadowOf(page).getLastEvaluatedJavascript());
    }

    private static void call(String name, String params) throws InterruptedException {
        System.out.println("[game] -> unity " + name + " " + params);
        System.out.println("[game] <- " + GBridgeManager.call("unity", name, params));
        AppStart.idleUntil(() -> false, 1);
    }
}

/*
 * Opens the target of a received push message. A non-empty open URL that the platform's WEB_URL
 * pattern accepts goes to the SDK web view. Any other non-empty URL is sent as an ACTION_VIEW
 * intent. A push with no URL brings up the game's main activity named in the SDK config. Each
 * branch writes to the SDK push log. A missing main activity name or class ends in a log line and
 * not in a thrown exception.
 */
package gsdk.impl.push.DEFAULT;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.push.PushService;
import com.bytedance.ttgame.module.push.api.IPushCallback;
import com.bytedance.ttgame.module.push.api.PushInfo;
import com.bytedance.ttgame.module.webview.api.IWebViewService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PushCallbackHandler implements IPushCallback {

    /**
     * Application context used both to show the web view and to start activities.
     */
    private Context context;

    public PushCallbackHandler(Context context) {
        this.context = context;
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceivedPush(@NotNull PushInfo pushInfo) {
        // A non-null PatchProxy result means a patch handled the call, so the rest of the body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{pushInfo}, this, changeQuickRedirect, false, "511917e519191acbc7d78627226e898e") != null) {
            return;
        }
        PushService.Companion.getSdkLogger().i("gsdk_push_service", "onReceivedPush: " + pushInfo);
        String url = pushInfo.getOpenUrl();

        if (!TextUtils.isEmpty(url)) { //有openurl
            // Strings that match WEB_URL open inside the SDK web view, with an empty second
            // argument. Other strings are parsed as a URI for any installed activity that can view
            // it.
            if (Patterns.WEB_URL.matcher(url).matches()) {
                ModuleManager.INSTANCE.getService(IWebViewService.class).showWebView(context, "", url);
            } else { //打开链接
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The context is the application's, which starts an activity only in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Flags 0 lists every activity matching the intent. A null or empty list means
                // nothing is started and the push is dropped without an error.
                List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentActivities(intent, 0);

                // Set when the push module's own IntransitActivity is among the matching
                // activities. In that case the intent is not started here.
                boolean hitIntransitActivity = false;
                if (resolveInfo != null && !resolveInfo.isEmpty()) {
                    for (ResolveInfo info : resolveInfo) {
                        PushService.Companion.getLogger().i("IntransitActivity", "activityInfo: " + info.activityInfo.name);
                        PushService.Companion.getSdkLogger().i("gsdk_push_service", "IntransitActivity, activityInfo: " + info.activityInfo.name);
                        if ("com.bytedance.ttgame.module.push.IntransitActivity".equals(info.activityInfo.name)) {
                            hitIntransitActivity = true;
                        }
                    }

                    // The intent starts only after the loop has checked every match. One hit
                    // anywhere in the list suppresses it.
                    if (!hitIntransitActivity) {
                        context.startActivity(intent);
                    }
                }
            }

        } else {
            //check activity is exist
            String mainActivityName = null;
            // The main activity name comes from the SDK config. A null config and an empty name
            // both reach the log-and-return below.
            SdkConfig config = ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig();
            if (null != config) {
                mainActivityName = config.mainActivityName;
            }
            if (TextUtils.isEmpty(mainActivityName)) {
                PushService.Companion.getLogger().e("push", "not set main activity");
                PushService.Companion.getSdkLogger().e("gsdk_push_service", "not set main activity");
                return;
            }
            try {
                // The name must be a fully qualified class that this class loader can find.
                // Otherwise the ClassNotFoundException is logged and nothing opens.
                Intent intent = new Intent(context, Class.forName(mainActivityName));
                // NEW_TASK lets a non-activity context start the activity. CLEAR_TOP reuses an
                // existing main activity in the task by finishing the activities above it, instead
                // of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } catch (ClassNotFoundException e) {
                PushService.Companion.getLogger().e("push: start activity", e.toString());
                PushService.Companion.getSdkLogger().e("gsdk_push_service", "push: start activity", e);
            }
        }
    }
}

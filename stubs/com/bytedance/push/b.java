/*
 * Stand-in for the push SDK's entry (obfuscated "b", com.bytedance.push). It takes the
 * configuration the app builds (c), starts when the app starts push, and handles the messages
 * that reach the device: a pass-through message goes to the app's handler (l.a); a notification
 * message is first offered to that handler (l.b), then shown: the app's builder (g) may build it,
 * else the SDK builds its own and shows it through the notification supporter the app packs
 * (com.bytedance.notification.supporter, found by name as the SDK finds its optional parts).
 * Clicking it reaches MessageReceiver, which hands the message to the app's click listener (w).
 * On start it registers its settings service (PushConfigService) and, through the app's keep-alive
 * part (com.melvirex.keepalive.AKeeperImpl, found by name), checks its manifest components,
 * turns MessageReceiver on or off and starts the keep-alive.
 */
package com.bytedance.push;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.notification.interfaze.ComponentProvider;
import com.bytedance.push.alive.AKeeper;
import com.ss.android.pushmanager.app.config.PushConfigService;
import com.ss.android.ug.bus.HandlerRegistry;
import com.ss.android.message.MessageReceiver;

import org.json.JSONObject;

public class b {
    private static final String TAG = "PushSDK";
    /** The SDK's own notification channel, unless the notification supporter names another. */
    private static final String DEFAULT_CHANNEL = "app_notify";
    private static final b INSTANCE = new b();

    private volatile c config;
    private volatile boolean started;

    public static b a() {
        return INSTANCE;
    }

    /** The configuration the app built. */
    public void a(c config) {
        this.config = config;
        Log.i(TAG, "configured: " + config.appInfo + ", host " + config.host + ", process " + config.processName);
    }

    public c getConfig() {
        return config;
    }

    public void start(Context context) {
        if (config == null) {
            Log.w(TAG, "start without a configuration");
            return;
        }
        started = true;
        Log.i(TAG, "started for " + context.getPackageName());
        final Context app = context.getApplicationContext();
        HandlerRegistry.register(PushConfigService.class, () -> !app.getSharedPreferences("push_multi_process_config",
                Context.MODE_PRIVATE).getBoolean("allow_push", true));
        AKeeper keeper = keeper();
        if (keeper != null) {
            try {
                if (!keeper.checkPushComponents(app, config.processName)) {
                    Log.e(TAG, "the manifest lacks push components");
                }
            } catch (Exception e) {
                Log.e(TAG, "push components not checked", e);
            }
            keeper.updateReceiverState(app);
            keeper.startKeepAlive(app, new Handler(Looper.getMainLooper()));
        }
    }

    /** The app's keep-alive part, found by name as the SDK finds its optional parts. */
    private static AKeeper keeper() {
        try {
            return (AKeeper) Class.forName("com.melvirex.keepalive.AKeeperImpl").getMethod("inst").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * A message reached the device on the given push channel ("pass_through": true for a message
     * that is only data). Before the SDK is configured and started, messages are dropped.
     */
    public void receive(Context context, int pushType, JSONObject message) {
        c cfg = config;
        if (cfg == null || !started) {
            Log.w(TAG, "push dropped, the SDK is not started: " + message);
            return;
        }
        PushBody body = new PushBody(message);
        if (message.optBoolean("pass_through")) {
            cfg.passThroughHandler.a(context, pushType, body);
            return;
        }
        if (cfg.passThroughHandler != null && cfg.passThroughHandler.b(context, pushType, body)) {
            return;
        }
        Notification notification = cfg.notificationBuilder == null ? null
                : cfg.notificationBuilder.a(context, pushType, body, null);
        ComponentProvider supporter = supporter();
        if (notification == null) {
            String channel = supporter == null || supporter.getConfig().getChannelId() == null
                    ? DEFAULT_CHANNEL : supporter.getConfig().getChannelId();
            notification = build(context, channel, pushType, body);
        }
        int id = body.m.isEmpty() ? message.toString().hashCode() : body.m.hashCode();
        if (supporter != null) {
            supporter.getNotifier().notify(context, id, notification);
        } else {
            ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        }
        log(cfg, "push_show", body);
    }

    /** A shown push was clicked (from MessageReceiver). */
    public void click(Context context, int pushType, PushBody body) {
        c cfg = config;
        if (cfg == null || cfg.clickHandler == null) {
            return;
        }
        cfg.clickHandler.a(context, pushType, body);
        log(cfg, "push_click", body);
    }

    private static void log(c cfg, String event, PushBody body) {
        if (cfg.logger == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("rule_id", body.m);
        } catch (Exception ignored) {
        }
        cfg.logger.a(event, params);
    }

    private static Notification build(Context context, String channel, int pushType, PushBody body) {
        Intent click = new Intent(context, MessageReceiver.class)
                .setAction(MessageReceiver.ACTION_CLICK)
                .putExtra(MessageReceiver.EXTRA_PUSH_TYPE, pushType)
                .putExtra(MessageReceiver.EXTRA_MESSAGE, body.p.toString());
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, body.p.toString().hashCode(), click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channel) : new Notification.Builder(context);
        return builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(body.title)
                .setContentText(body.text)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
    }

    private static ComponentProvider supporter() {
        try {
            return (ComponentProvider) Class.forName("com.bytedance.notification.supporter.NotificationComponentProvider")
                    .getMethod("getInstance").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    }
}

package com.elderex.nvwa;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import android.text.TextUtils;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.compliance.impl.privacy.R;
import com.bytedance.ttgame.module.compliance.impl.privacy.ui.PrivacyActivity;
import com.bytedance.ttgame.rocketapi.RocketApplication;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.bytedance.ttgame.rocketapi.callback.InitCallback;
import com.bytedance.ttgame.rocketapi.callback.InitResult;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The start command (README): with the server stand-in running, starts the app under Robolectric
 * from its manifest (the Application, the launcher, then the main activity it leads to), calls the
 * SDK's init as the game does, and prints what happens. With -Dcalls=FILE it plays the game's
 * side of the Unity bridge instead of calling init itself: each line of FILE (tunnel, call name,
 * JSON parameters) goes to the bridge's entry, and every answer, callback and event the SDK sends
 * back is printed ("[game]" and "[unity]" lines). Not a test: surefire runs it only when named.
 * The app starts as on its first launch, so init first shows the privacy guide; the player's part
 * agrees to it. -Dstart.log=true also prints the SDK's own log. -Dhost=NAME then plays the part of
 * the game's Java side and of the device that com.elderex.nvwa.host.NAMEHost holds (after init or
 * the calls; the host is made before them, so its constructor can set up the device they use).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = RocketApplication.class)
public class AppStart {
    private static ActivityController<? extends Activity> mainController;

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        SdkServer.start();
        try {
            run();
        } finally {
            SdkServer.stop();
        }
    }

    private void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName() + " attached");

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        say("launcher " + launcher.getClass().getName() + " created");

        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        if (next == null) {
            say("launcher started nothing");
            return;
        }
        say("launcher started " + next.getComponent().getClassName() + " and " + (launcher.isFinishing() ? "finished" : "stays"));
        mainController = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        Activity main = mainController.get();
        say("main activity " + main.getClass().getName() + " created");

        // The host part is made before the calls: what its constructor sets up on the device (a
        // microphone's samples, say) is there when the calls use it.
        String host = System.getProperty("host");
        Host hostPart = host != null && !host.isEmpty()
                ? (Host) Class.forName("com.elderex.nvwa.host." + host + "Host").getDeclaredConstructor().newInstance()
                : null;
        String calls = System.getProperty("calls");
        if (calls != null && !calls.isEmpty()) {
            playGameSide(Paths.get(calls));
        } else {
            init(app);
        }
        if (hostPart != null) {
            say("host part " + host);
            hostPart.play(main);
        }
    }

    /** The game's Java side and the device around the app, played after init by -Dhost=NAME. */
    public interface Host {
        void play(Activity main) throws Exception;
    }

    private static void init(Application app) throws Exception {
        final AtomicReference<String> outcome = new AtomicReference<>();
        RocketCn.getInstance().init(app, new InitCallback() {
            @Override
            public void onSuccess(InitResult result) {
                outcome.set("init success: code " + result.code + ", device id " + result.did);
            }

            @Override
            public void onFailed(GSDKError error) {
                outcome.set("init failed: " + error);
            }
        });
        long deadline = System.currentTimeMillis() + 30_000;
        while (outcome.get() == null && System.currentTimeMillis() < deadline) {
            answerPrivacyGuide();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        say(outcome.get() == null ? "init gave no answer in 30 s" : outcome.get());
    }

    private static void playGameSide(Path file) throws Exception {
        for (String line : Files.readAllLines(file)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\\s+", 3);
            String params = parts.length > 2 ? parts[2] : "{}";
            System.out.println("[game] -> " + parts[0] + " " + parts[1] + " " + params);
            System.out.println("[game] <- " + GBridgeManager.call(parts[0], parts[1], params));
            long deadline = System.currentTimeMillis() + ("requestSDKInit".equals(parts[1]) ? 30_000 : 1_500);
            while (System.currentTimeMillis() < deadline && !("requestSDKInit".equals(parts[1]) && sdkReady())) {
                answerPrivacyGuide();
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The player's part when the privacy guide opens (PrivacyActivity): it is shown over the main
     * activity, then agreed; as Android does, the finished guide is taken down and the main
     * activity comes back to the front.
     */
    private static void answerPrivacyGuide() {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next == null || next.getComponent() == null
                || !PrivacyActivity.class.getName().equals(next.getComponent().getClassName())) {
            return;
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        mainController.pause().stop();
        ActivityController<PrivacyActivity> guide = Robolectric.buildActivity(PrivacyActivity.class, next).setup();
        say("privacy guide shown");
        guide.get().findViewById(R.id.btn_agree).performClick();
        say("privacy guide agreed");
        guide.pause();
        mainController.restart().resume();
        guide.stop().destroy();
        say("privacy guide closed, " + mainController.get().getClass().getSimpleName() + " back in front");
    }

    private static boolean sdkReady() {
        IRocketCnApi api = ModuleManager.INSTANCE.getService(IRocketCnApi.class);
        return api != null && !TextUtils.isEmpty(api.getDeviceID(RuntimeEnvironment.getApplication()));
    }

    /** Runs the main looper until the condition holds or the seconds pass. */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition, long seconds) throws InterruptedException {
        long deadline = System.currentTimeMillis() + seconds * 1000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    public static void say(String line) {
        System.out.println("[start] " + line);
    }
}

/*
 * Checks the anti-addiction status the game reads against the local SDK server. After RocketCn
 * init completes, the status starts as code 0 with an empty message. The test then posts an hour
 * of play time for this device straight to the server, and the next status has code 1 with the
 * used-up message. The status helper turns the callback API into a blocking read, and
 * getLatestStatus must give back that same status.
 */
package com.bytedance.ttgame.module.compliance;

import static org.junit.Assert.assertEquals;

import com.bytedance.ttgame.module.compliance.api.antiaddiction.AntiAddictionStatus;
import com.bytedance.ttgame.module.compliance.api.antiaddiction.IAntiAddictionService;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.InitWaiter;
import com.elderex.nvwa.server.SdkServer;
import com.obdavex.sxd.GameMainActivity;
import com.ss.android.common.applog.AppLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The status the game reads follows the server: free to play, then the day's time used up. */
@RunWith(RobolectricTestRunner.class)
public class AntiAddictionStatusTest {
    @Test
    public void theStatusChangesWhenTheServerSaysTheTimeIsUsedUp() throws Exception {
        SdkServer server = SdkServer.start();
        try {
            Robolectric.buildActivity(GameMainActivity.class).setup();
            // The anonymous InitWaiter subclass calls init from its instance initializer and
            // passes itself as the callback; await(30) then waits up to 30 seconds for the result.
            assertEquals(0, new InitWaiter() {{
                RocketCn.getInstance().init(RuntimeEnvironment.getApplication(), this);
            }}.await(30).result.code);
            IAntiAddictionService service = RocketCn.getInstance().getComponent(IAntiAddictionService.class);

            assertEquals(new AntiAddictionStatus(0, ""), status(service));

            // The device played its hour today elsewhere.
            new OkHttpClient().newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + server.port() + "/gsdk/anti_addiction/play_time?device_id="
                            + AppLog.getServerDeviceId())
                    .post(new FormBody.Builder().add("duration", "3600").build()).build()).execute().close();

            AntiAddictionStatus usedUp = status(service);
            assertEquals(1, usedUp.getCode());
            assertEquals("今日游戏时间已用完", usedUp.getMessage());
            List<AntiAddictionStatus> latest = new ArrayList<>();
            service.getLatestStatus(null, latest::add);
            assertEquals(usedUp, latest.get(0));
        } finally {
            SdkServer.stop();
        }
    }

    private static AntiAddictionStatus status(IAntiAddictionService service) throws InterruptedException {
        List<AntiAddictionStatus> answers = new ArrayList<>();
        service.getServiceStatus(null, answers::add);
        // The answer may need main-thread work, so the main looper is drained every 20 ms for up
        // to 10 seconds. If nothing arrives, get(0) throws IndexOutOfBoundsException.
        long deadline = System.currentTimeMillis() + 10_000;
        while (answers.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return answers.get(0);
    }
}

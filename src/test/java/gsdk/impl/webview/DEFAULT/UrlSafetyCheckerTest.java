/*
 * Checks which URLs UrlSafetyChecker.isSafeUrl accepts, with the local SDK server running and the
 * SDK initialised. It accepts the server's own loopback address, and gamesvc.example with its
 * subdomains in any letter case. It refuses lookalike hosts, another loopback address, file and
 * javascript URLs, the empty string and null.
 */
package gsdk.impl.webview.DEFAULT;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.InitWaiter;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlSafetyCheckerTest {
    @Test
    public void onlyWebPagesOfTheServerOrOfTheConfiguredDomainsAreSafe() throws Exception {
        SdkServer.start();
        try {
            InitWaiter init = new InitWaiter();
            RocketCn.getInstance().init(RuntimeEnvironment.getApplication(), init);
            // The URL checks run only after init has given a non-null result.
            assertNotNull(init.await(30).result);

            assertTrue(UrlSafetyChecker.isSafeUrl("http://127.0.0.1:18080/gsdk/web/bridge.html"));
            assertTrue(UrlSafetyChecker.isSafeUrl("https://gamesvc.example/help"));
            assertTrue(UrlSafetyChecker.isSafeUrl("https://bsdk.GameSvc.example/agreement/user"));

            // A host that merely ends or begins with the known name is refused, so matching a bare
            // suffix or prefix of the text is not enough.
            assertFalse(UrlSafetyChecker.isSafeUrl("https://evilgamesvc.example/"));
            assertFalse(UrlSafetyChecker.isSafeUrl("https://gamesvc.example.evil.test/"));
            assertFalse(UrlSafetyChecker.isSafeUrl("http://127.0.0.2:18080/gsdk/web/bridge.html"));
            assertFalse(UrlSafetyChecker.isSafeUrl("file:///sdcard/gamesvc.example/page.html"));
            assertFalse(UrlSafetyChecker.isSafeUrl("javascript://gamesvc.example/%0aalert(1)"));
            assertFalse(UrlSafetyChecker.isSafeUrl(""));
            assertFalse(UrlSafetyChecker.isSafeUrl(null));
        } finally {
            // The server is stopped in finally so that a failed assertion does not leave it
            // running for the next test.
            SdkServer.stop();
        }
    }
}

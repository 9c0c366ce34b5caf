/*
 * Starts the local SDK server, inits the SDK, then offers patch files through FrankiePaths and
 * forces a remote load. The stored download, the decrypted cache copy and the logged "verifyPatch
 * result" line are checked. forceLoad waits for the load callback, lastCheck reads the log, find
 * walks a directory tree and entry reads one zip entry.
 */
package com.bytedance.frankie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.ttgame.channel.FrankiePatchManager;
import com.bytedance.ttgame.rocketapi.RocketCn;
import com.elderex.nvwa.InitWaiter;
import com.elderex.nvwa.host.FrankieHost;
import com.elderex.nvwa.server.FrankiePaths;
import com.elderex.nvwa.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class PatchSignatureTest {
    /**
     * After init (whose fetch found no patch) the server offers one: it is downloaded as served,
     * decrypted into the cache and its signature passes the check (loading its dex needs Android's
     * runtime, so it is not applied here). A patch whose signature is another dex's is refused at
     * the check.
     */
    @Test
    public void anOfferedPatchIsDownloadedDecryptedAndCheckedAndAWrongSignatureIsRefused() throws Exception {
        // The server must be up before init, whose fetch goes to it.
        SdkServer.start();
        try {
            InitWaiter init = new InitWaiter();
            RocketCn.getInstance().init(RuntimeEnvironment.getApplication(), init);
            init.await(30);
            // The failure message is init's error text, so a failed init shows its cause.
            assertNotNull(String.valueOf(init.error), init.result);

            // This is an arbitrary payload; the decrypted cache copy must give back these bytes as
            // classes.dex.
            byte[] dex = "hot fix".getBytes(StandardCharsets.UTF_8);
            String name = FrankieHost.patchNameForFirstSdk();
            // The flag selects the signature: true here for the accepted patch, false below for
            // the refused one.
            byte[] served = FrankieHost.patchFile(dex, true);
            // The offer is made under the first SDK's patch name with version 1.
            FrankiePaths.offer(name, 1, served);
            forceLoad();
            // The downloaded file is kept byte for byte in the data directory under the patch name
            // plus "_robust".
            assertArrayEquals(served, Files.readAllBytes(find(RuntimeEnvironment.getApplication().getDataDir(), name + "_robust").toPath()));
            // The cache holds a zip whose classes.dex equals the plain payload, so decryption
            // reversed the serving step.
            assertArrayEquals(dex, entry(find(RuntimeEnvironment.getApplication().getCacheDir(), name + "_").getPath(), "classes.dex"));
            assertEquals("verifyPatch result:true", lastCheck());

            // Earlier offers are withdrawn so only the wrongly signed patch, under a new name and
            // version 2, is available.
            FrankiePaths.withdrawAll();
            FrankiePaths.offer(name + "9", 2, FrankieHost.patchFile(dex, false));
            forceLoad();
            assertEquals("verifyPatch result:false", lastCheck());
        } finally {
            // Offers are cleared in finally so a failed assertion leaves no offer for later tests.
            FrankiePaths.withdrawAll();
            SdkServer.stop();
        }
    }

    private static void forceLoad() throws InterruptedException {
        // null means no result yet; the reference carries the callback's value to this polling
        // loop.
        AtomicReference<Boolean> loaded = new AtomicReference<>();
        FrankiePatchManager.forceLoadRemote(loaded::set);
        long deadline = System.currentTimeMillis() + 30_000;
        // Polls up to 30 s, idling the looper so callbacks posted to the main thread run.
        while (loaded.get() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertNotNull("no load result", loaded.get());
    }

    private static String lastCheck() {
        // The last matching line is returned, so after the second load this reads its refusal
        // rather than the first pass; it is null if none was logged.
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Frankie")) {
            if (item.msg.startsWith("verifyPatch result:")) {
                last = item.msg;
            }
        }
        return last;
    }

    /** The file under dir whose name starts with prefix. */
    private static File find(File dir, String prefix) {
        // This is a breadth-first walk. Directories, even empty ones, list non-null children and
        // are never returned themselves; the first plain file whose name has the prefix wins.
        List<File> todo = new ArrayList<>();
        todo.add(dir);
        while (!todo.isEmpty()) {
            File file = todo.remove(0);
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    todo.add(child);
                }
            } else if (file.getName().startsWith(prefix)) {
                return file;
            }
        }
        throw new AssertionError("no " + prefix + " under " + dir);
    }

    private static byte[] entry(String zip, String name) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            // Entries are read in order until the named one appears; an absent name ends in the
            // AssertionError below.
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (entry.getName().equals(name)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // read returns -1 at the end of the current entry, which ends the copy.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    return out.toByteArray();
                }
            }
        }
        throw new AssertionError("no " + name + " in " + zip);
    }
}

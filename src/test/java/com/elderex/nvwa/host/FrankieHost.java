package com.elderex.nvwa.host;

import android.app.Activity;

import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.FrankieListener;
import com.bytedance.frankie.decrypt.XorCipher;
import com.bytedance.frankie.so.SoPatchInfo;
import com.bytedance.ttgame.channel.FrankiePatchManager;
import com.elderex.nvwa.AppStart;
import com.elderex.nvwa.server.FrankiePaths;
import com.meituan.robust.Patch;

import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The patch server's operator: offers one hot patch for one of the SDK's own components (after
 * init, whose fetch found none) and has the SDK fetch the list again (FrankiePatchManager's
 * forceLoadRemote). The patch is downloaded, decrypted and its signature checked; loading its dex
 * is Android's runtime's work, so it stops there. Prints what the SDK's patch listener hears and
 * the check's log. Run by `mvn -B -ntp -q test -Dtest=AppStart -Dhost=Frankie`.
 */
public class FrankieHost implements AppStart.Host {
    @Override
    public void play(Activity main) throws Exception {
        String patchName = patchNameForFirstSdk();
        FrankiePaths.offer(patchName, 1, patchFile("hot fix".getBytes(StandardCharsets.UTF_8), true));
        AppStart.say("patch server offers " + patchName);
        Frankie.getInstance().getPatchManager().addListener(new Listener());
        AtomicReference<Boolean> loaded = new AtomicReference<>();
        FrankiePatchManager.forceLoadRemote(loaded::set);
        AppStart.idleUntil(() -> loaded.get() != null, 30);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Frankie")) {
            if (item.msg.startsWith("verifyPatch")) {
                AppStart.say("check: " + item.msg);
            }
        }
        File temp = new File(main.getCacheDir(), "robust");
        String[] decrypted = temp.list();
        AppStart.say("decrypted copies in " + temp + ": " + (decrypted == null ? "none" : String.join(", ", decrypted)));
        AppStart.say("patches applied: " + loaded.get());
    }

    /** config_robust_<sdk name>_<version> for the first SDK the patch request names. */
    public static String patchNameForFirstSdk() {
        Map<String, String> sdks = FrankiePatchManager.getSdkVersionMap();
        Map.Entry<String, String> sdk = sdks.entrySet().iterator().next();
        return "config_robust_" + sdk.getKey() + "_" + sdk.getValue();
    }

    /**
     * A patch file as the patch server serves it: a zip of classes.dex and sign.RSA (the dex's MD5,
     * or another's when the signature is to be wrong), both the sign entry and the whole file
     * encrypted with the patch cipher.
     */
    public static byte[] patchFile(byte[] dex, boolean rightSignature) throws Exception {
        byte[] sign = md5(rightSignature ? dex : "another dex".getBytes(StandardCharsets.UTF_8))
                .getBytes(StandardCharsets.UTF_8);
        new XorCipher().decrypt(sign, sign.length);
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(dex);
            out.closeEntry();
            out.putNextEntry(new ZipEntry("sign.RSA"));
            out.write(sign);
            out.closeEntry();
        }
        byte[] file = zip.toByteArray();
        new XorCipher().decrypt(file, file.length);
        return file;
    }

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }

    private static final class Listener implements FrankieListener {
        @Override
        public void onPatchDownloadResult(int status, Patch patch) {
            AppStart.say("download " + patch.getName() + ": " + (status == 0 ? "start" : status == 1 ? "done" : "failed"));
        }

        @Override
        public void onPatchResult(boolean success, Patch patch) {
            AppStart.say("patch " + patch.getName() + " applied: " + success);
        }

        @Override
        public void onPatchInfoResponse(String patchInfo) {
            AppStart.say("patch list: " + patchInfo);
        }

        @Override
        public void exceptionLog(String message) {
            AppStart.say("patch log: " + message.split("\n", 2)[0]);
        }

        @Override
        public void onPatchSoInstall(boolean success, Patch patch, SoPatchInfo soPatchInfo, String message) {
        }

        @Override
        public void onPatchSoAutoLoadAfterInstall(boolean success, String patchName, List<String> soNames, String message) {
        }

        @Override
        public void onPatchSoLoad(String soName) {
        }
    }
}

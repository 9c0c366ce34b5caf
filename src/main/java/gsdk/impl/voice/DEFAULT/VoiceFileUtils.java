/*
 * Keeps the on-disk layout for voice clips and the file chores around it: recorded and downloaded
 * clips live under <externalDir>/audio/record/ and /audio/download/ as <voiceId>.wav, with ids
 * coming from generateVoiceId. Copying and stream saving both clear the destination, create its
 * parent folder through ensureDirectory, then hand the stream to writeStream, which copies the
 * bytes and closes both streams. Other helpers delete files or folders, read a file as Base64 or
 * hash it with MD5. Failures come back as false, "" or null rather than as exceptions, and each
 * method first consults the patch proxy.
 */
package gsdk.impl.voice.DEFAULT;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * 语音消息文件工具类
 */
public class VoiceFileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "ad";

    /**
     * Static-only class; the private constructor throws so that even reflective instantiation
     * fails.
     */
    private VoiceFileUtils() {
        throw new IllegalArgumentException("you can't instantiate me");
    }

    /**
     * 获取录音目录
     */
    public static String getRecordDir(String externalDir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{externalDir}, null, changeQuickRedirect, true,
                "03e5dd864d866867c32954840bcab6e1");
        if (result != null) {
            return (String) result.result;
        }
        // Plain string join with no separator check: externalDir "/data/app" gives
        // "/data/app/audio/record/", and a trailing slash in externalDir would give a double
        // slash.
        return externalDir + "/audio/record/";
    }

    /**
     * 获取下载目录
     */
    public static String getDownloadDir(String externalDir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{externalDir}, null, changeQuickRedirect, true,
                "2dbd0681a524fd98b4c7fae4a1d8df2d");
        if (result != null) {
            return (String) result.result;
        }
        return externalDir + "/audio/download/";
    }

    /**
     * 获取录音文件
     */
    public static File getRecordFile(String externalDir, String voiceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{externalDir, voiceId}, null, changeQuickRedirect, true,
                "af7ff61068b914b0de658da5b8cf36d8");
        if (result != null) {
            return (File) result.result;
        }
        // Builds the same directory as getRecordDir inline, so the two paths have to be changed
        // together; voiceId "voice_x" gives .../audio/record/voice_x.wav.
        return new File(externalDir + "/audio/record/" + voiceId + ".wav");
    }

    /**
     * 获取下载文件
     */
    public static File getDownloadFile(String externalDir, String voiceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{externalDir, voiceId}, null, changeQuickRedirect, true,
                "9d1570221763a9fd550658dbabf8405a");
        if (result != null) {
            return (File) result.result;
        }
        return new File(externalDir + "/audio/download/" + voiceId + ".wav");
    }

    /**
     * 生成语音ID
     */
    public static String generateVoiceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                "2eb3e8f3701e02c243b97608f38a6d9f");
        if (result != null) {
            return (String) result.result;
        }
        // A random UUID string is 36 characters long, so ids are 42 characters long.
        return "voice_" + UUID.randomUUID().toString();
    }

    /**
     * 获取WAV文件名
     */
    public static String getWavFileName(String voiceId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{voiceId}, null, changeQuickRedirect, true,
                "f6f32949d01f756c9d0e67a1ca494980");
        if (result != null) {
            return (String) result.result;
        }
        return voiceId + ".wav";
    }

    /**
     * 确保目录存在
     */
    public static boolean ensureDirectory(File dir) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true,
                "6176ccf164cbaebff36cd01d3b983b3c");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Null, as returned by getParentFile for a bare name, counts as failure. An existing plain
        // file at the path also gives false rather than being replaced.
        if (dir == null) {
            return false;
        }
        if (dir.exists()) {
            return dir.isDirectory();
        }
        return dir.mkdirs();
    }

    /**
     * 移动文件（复制后删除源文件）
     */
    public static boolean copyFile(File src, File dest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src, dest}, null, changeQuickRedirect, true,
                "cc01d50eb415801550e360d3bd10b073");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Despite its name this method moves the file: the source is deleted once the copy
        // succeeds.
        return copyFileInternal(src, dest, true);
    }

    /**
     * 内部复制文件实现，move 为 true 时复制成功后删除源文件
     */
    private static boolean copyFileInternal(File src, File dest, boolean move) {
        // The boolean flag is boxed as a Byte of 1 or 0 for the proxy argument array.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{src, dest, new Byte(move ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, "0c4f9809e5122d34c2e4c0feea8f1c2a");
        if (patchResult != null) {
            return (Boolean) patchResult.result;
        }
        if (src == null || dest == null) {
            return false;
        }
        // Copying a file onto itself is refused, since the destination delete below would
        // otherwise remove the source before it is read.
        if (src.equals(dest)) {
            return false;
        }

        if (!src.exists() || !src.isFile()) {
            return false;
        }

        // Any existing destination is removed first. If it is a folder that still has contents,
        // the delete fails and the copy stops.
        if (dest.exists() && !dest.delete()) {
            return false;
        }

        if (!ensureDirectory(dest.getParentFile())) {
            return false;
        }
        try {
            // Ownership of fis passes to writeStream, which closes it whether the write succeeds
            // or fails.
            FileInputStream fis = new FileInputStream(src);
            boolean result = writeStream(dest, fis);
            // When the copy worked but the source cannot be deleted, false is returned even though
            // dest already holds a full copy.
            if (result && move && !deleteFile(src)) {
                return false;
            }
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 删除文件夹
     */
    public static boolean deleteRecursively(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true,
                "f7bb4e17d92536aa0916e65257b5a84f");
        if (result != null) {
            return (Boolean) result.result;
        }
        // A missing path counts as already deleted, but a plain file returns false and is left
        // untouched; only folders are removed here.
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (!file.isDirectory()) {
            return false;
        }

        File[] files = file.listFiles();
        // Children are deleted depth first, so the folder is empty by the final delete. Entries
        // that are neither file nor folder are skipped, which makes that last delete fail. The
        // first failure stops the walk and leaves the remaining entries in place.
        if (files != null && files.length != 0) {
            for (File tmp : files) {
                if (tmp.isFile()) {
                    if (!tmp.delete()) {
                        return false;
                    }
                } else if (tmp.isDirectory()) {
                    if (!deleteRecursively(tmp)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true,
                "f42b37e336886ddec5f8cb2c1786d3d3");
        if (result != null) {
            return (Boolean) result.result;
        }
        // True for a missing file, false for null or a folder, otherwise the result of delete().
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    /**
     * 将流写入到文件
     */
    public static boolean writeStreamToFile(InputStream srcStream, File dest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{srcStream, dest}, null, changeQuickRedirect, true,
                "1e108c30cbfe0a9f37b1e36cd4d6a60a");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Same clear-then-create-parent steps as copyFileInternal. srcStream is closed by
        // writeStream once that is reached, but not on the two early returns here.
        if (dest.exists() && !dest.delete()) {
            return false;
        }
        if (!ensureDirectory(dest.getParentFile())) {
            return false;
        }
        return writeStream(dest, srcStream);
    }

    /**
     * 写入数据流到本地
     */
    private static boolean writeStream(File file, InputStream srcStream) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file, srcStream}, null, changeQuickRedirect, true,
                "8a2ccd11636cc6eac9297b18d1908523");
        if (result != null) {
            return (Boolean) result.result;
        }
        BufferedOutputStream bufferedOutputStream = null;
        try {
            // Creates or truncates the file. A failure here is an IOException handled below, and
            // the finally block still closes srcStream.
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));

            byte[] buffer = new byte[8192];

            int len;
            while ((len = srcStream.read(buffer, 0, buffer.length)) != -1) {
                bufferedOutputStream.write(buffer, 0, len);
            }

            // Closing inside the try flushes the buffer, so a write error during the flush is
            // caught and reported as false instead of being swallowed by closeQuietly.
            bufferedOutputStream.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(srcStream);
            closeQuietly(bufferedOutputStream);
        }

        // Reached only after an IOException; a partly written file may remain on disk.
        return false;
    }

    /**
     * 将文件读成base64编码
     */
    public static String readFileAsBase64(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true,
                "d960402a078a430dac94f83ada15cf7c");
        if (result != null) {
            return (String) result.result;
        }
        InputStream is = null;
        // The whole file is loaded into memory before encoding.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            is = new FileInputStream(file);
            byte[] b = new byte[1024];
            int n;
            while ((n = is.read(b, 0, b.length)) != -1) {
                out.write(b, 0, n);
            }
            // Base64.DEFAULT inserts line breaks, so long output is split into lines. A missing
            // file or a read error returns "" instead.
            String str = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
            return str;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            closeQuietly(is);
            closeQuietly(out);
        }
    }

    /**
     * 获取文件md5
     */
    public static String getFileMd5(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true,
                "cd63dae25e6c3690b5ff4f2e92cd72b7");
        if (result != null) {
            return (String) result.result;
        }
        InputStream in = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            in = new FileInputStream(filePath);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            while ((len = in.read(buffer)) != -1) {
                if (len > 0) {
                    md5.update(buffer, 0, len);
                }
            }
            // An MD5 digest is 16 bytes, so the result is 32 lowercase hex characters.
            return bytesToHex(md5.digest());
        } catch (Throwable e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 字节数组转十六进制字符串
     */
    private static String bytesToHex(byte[] bytes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bytes}, null, changeQuickRedirect, true,
                "ed5d20d54107c2b4849face2608b8a3f");
        if (result != null) {
            return (String) result.result;
        }
        if (bytes == null) {
            return null;
        }
        StringBuilder md5Hex = new StringBuilder();
        for (byte b : bytes) {
            // Adding 0x100 forces three hex digits, so substring(1) keeps two and preserves any
            // leading zero. Byte 0x0A gives 266, then "10a", then "0a"; byte -1 gives 511, then
            // "1ff", then "ff".
            md5Hex.append(Integer.toString((b & 0xFF) + 0x100, 16).substring(1));
        }
        return md5Hex.toString().toLowerCase();
    }

    /**
     * 关闭Closeable
     */
    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true,
                "524f87db3da88c6f4216b671d051d763") != null) {
            return;
        }
        // Null is ignored, and close errors are only printed, so callers can pass a stream that
        // was never opened.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}

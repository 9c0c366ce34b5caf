/*
 * Stores notification icon bitmaps as files under the app's files directory and reads them back,
 * keyed by the icon URL string. Both loadBitmap and saveBitmap map the URL to a file through
 * resolveIconFile, which appends an extension via buildFileName and refuses any path that lands
 * outside the icon directory. Saving writes PNG and creates directories on demand, while loading
 * decodes whatever file is there. Failures are printed and turned into a null result or a silent
 * return, never thrown to the caller.
 */
package com.bytedance.notification.supporter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.WorkerThread;

import com.bytedance.notification.interfaze.ImageCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileCache implements ImageCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String iconDirName = "proxy_icon_files";
    /**
     * Fixed at construction as filesDir/proxy_icon_files. The directory itself is only created on
     * the first save.
     */
    private final File iconDir;

    public ImageFileCache(Context context) {
        iconDir = new File(context.getFilesDir(), iconDirName);
    }

    @Override
    @WorkerThread
    public Bitmap loadBitmap(String notificationIconUrl) {
        // A non-null result from the patch proxy is returned in place of the body below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{notificationIconUrl}, this, changeQuickRedirect, false, "d21073390fec25dc22912940d5a95bc5");
        if (proxy != null) return (Bitmap) proxy.result;
        buildFileName(notificationIconUrl);
        File file = resolveIconFile(notificationIconUrl);
        // A URL that resolves outside iconDir gives null here, so it reads as a cache miss, just
        // like an absent file.
        if (file == null || !file.exists()) return null;
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        try {
            // decodeStream returns null for a file that is not a decodable image, which callers
            // also see as a miss.
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @WorkerThread
    public void saveBitmap(String notificationIconUrl, Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{notificationIconUrl, bitmap}, this, changeQuickRedirect, false, "2ec03d482af1dbcb751d0fc83900b6e4") != null) return;
        if (iconDir == null) return;
        if (bitmap == null) return;
        // Only one directory level is created here. If creation fails, the bitmap is dropped without
        // any error.
        if (!iconDir.exists() && !iconDir.mkdir()) return;
        FileOutputStream outputStream = null;
        try {
            File file = resolveIconFile(notificationIconUrl);
            if (file == null) return;
            File parent = file.getParentFile();
            // A URL containing '/' such as "a/b" maps to iconDir/a/b.jpg, so the extra parent
            // levels below iconDir need mkdirs.
            if (parent != null && !parent.exists() && !parent.mkdirs()) return;
            outputStream = new FileOutputStream(file);
            // Quality 100 has no effect for lossless PNG. The whole bitmap is written as given.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns iconDir/<url>.jpg only if its canonical path lies strictly inside iconDir. For
     * example, "../x" canonicalizes to filesDir/x.jpg, which lacks the "proxy_icon_files" +
     * separator prefix, so the result is null. Appending the separator stops a sibling directory
     * such as "proxy_icon_files2" from matching.
     */
    private File resolveIconFile(String notificationIconUrl) {
        File file = new File(iconDir, buildFileName(notificationIconUrl));
        try {
            String dirPath = iconDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (!filePath.startsWith(dirPath + File.separator)) return null;
        } catch (IOException e) {
            e.printStackTrace();
            // If the canonical path can't be computed, the URL is treated as unusable.
            return null;
        }
        return file;
    }

    private String buildFileName(String notificationIconUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{notificationIconUrl}, this, changeQuickRedirect, false, "0ea28b96170de3ff3a5447e9f7721637");
        if (proxy != null) return (String) proxy.result;
        // The raw URL becomes the file name with no escaping, so any '/' in it turns into nested
        // directories under iconDir.
        return notificationIconUrl + ".jpg";
    }
}

/*
 * Downloads a patch file to a local path, trying a list of URLs in order until one succeeds. On
 * the first attempt the URL argument is a URL-encoded JSON array, which is parsed into urls. Each
 * failure advances urlIndex and recurses with the next entry. The final result is reported to
 * RobustMonitor, and the last error is thrown once every URL has failed. urlIndex and urls persist
 * on the instance, so urlIndex must be 0 when a new download begins. Subclasses supply the
 * OkHttpClient.
 */
package com.bytedance.frankie.patch;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLDecoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

import com.bytedance.frankie.utils.CommonUtils;
import com.bytedance.robust.monitor.RobustMonitor;

public abstract class PatchDownloader {
    private int urlIndex = 0;
    private String savePath;
    private JSONArray urls;

    /**
     * Only the first call (urlIndex 0) parses patchUrl. On recursive calls patchUrl is just the
     * next URL and is checked only for emptiness, because the request always reads
     * urls.getString(urlIndex).
     */
    public void downloadPatch(final String patchName, final int versionCode, String patchUrl, String savePath)
            throws Exception {
        if (TextUtils.isEmpty(patchUrl)) {
            return;
        }
        this.savePath = savePath;
        if (urlIndex == 0) {
            urls = new JSONArray(URLDecoder.decode(patchUrl, "UTF-8"));
            if (urls == null || urls.length() == 0) {
                return;
            }
        }
        Request request = new Request.Builder()
                .url(urls.getString(urlIndex))
                .build();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        boolean responseFailed = false;
        try {
            OkHttpClient client = getHttpClient();
            Response response = client.newCall(request).execute();
            // A non-2xx response closes its body and sets responseFailed, so the catch below
            // rethrows instead of advancing urlIndex a second time.
            if (!response.isSuccessful()) {
                response.body().close();
                responseFailed = true;
                urlIndex++;
                // With 3 urls, a failure at index 2 makes urlIndex 3; since 3 is not less than 3,
                // the failure is reported and an exception is thrown.
                if (urls.length() > urlIndex) {
                    downloadPatch(patchName, versionCode, urls.getString(urlIndex), savePath);
                } else {
                    RobustMonitor.reportPatchDownload(false, patchName, versionCode, response.message());
                    //说明连到最后一个url 也不成功
                    throw new Exception("network error");
                }
                // Returns after the fallback attempt so this frame does not read the failed
                // response body.
                return;
            }
            inputStream = response.body().byteStream();
            File file = new File(savePath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // Any existing file at savePath is overwritten.
            fileOutputStream = new FileOutputStream(file);
            int len = 0;
            byte[] buffer = new byte[4096];
            while ((len = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }
            fileOutputStream.flush();
            RobustMonitor.reportPatchDownload(true, patchName, versionCode, null);
        } catch (Exception e) {
            // Here the exception came from a fallback call or from the final "network error"
            // throw, which have already been handled and reported, so it propagates unchanged.
            if (responseFailed) {
                throw e;
            }
            // 进入这段逻辑说明
            // urlIndex次数 + 1
            // 取出下标对应的urlIndex的url，下载失败
            urlIndex++;
            if (urls.length() > urlIndex) {
                downloadPatch(patchName, versionCode, urls.getString(urlIndex), savePath);
            } else {
                // The stack trace of the last error is sent as the failure reason.
                RobustMonitor.reportPatchDownload(false, patchName, versionCode, Log.getStackTraceString(e));
                //说明连到最后一个url 也不成功
                throw e;
            }
        } finally {
            // Runs on every path, including after a recursive attempt, so each frame closes only
            // its own streams.
            CommonUtils.closeQuietly(fileOutputStream);
            CommonUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Called once per attempt, including each fallback URL.
     */
    protected abstract OkHttpClient getHttpClient();

    /**
     * 第一次进行patch下载为0
     */
    public void setUrlIndex(int urlIndex) {
        this.urlIndex = urlIndex;
    }
}

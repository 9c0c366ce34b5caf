/*
 * Fetches the server's patch list on its own thread and turns it into PatchInfo objects for a
 * FetchCallback. run posts a JSON body to the URL from HandlerRegistry through the config's
 * executePatchRequest and parses data.patch. The raw array text goes to onResponse;
 * handleRemoteData then builds the list, calls onFetched and records the fetch as finished. Any
 * failure path ends with one onFetchFailed call.
 */
package com.bytedance.frankie;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bytedance.frankie.patch.model.PatchInfo;
import com.bytedance.frankie.patch.util.PatchUtils;
import com.bytedance.frankie.utils.CommonUtils;
import com.bytedance.frankie.utils.NetworkUtils2;
import com.bytedance.robust.monitor.RobustMonitor;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemotePatchFetcher extends Thread {
    private static final String JSON_CONTENT_TYPE = "application/json; charset=utf-8";
    /**
     * The loop runs while remainRetry-- > 0: 2 and 1 pass and 0 stops, so there are at most two
     * attempts.
     */
    private static final int MAX_RETRY_COUNT = 2;
    private static final int MAX_RESPONSE_SIZE = 0x2000000; // 32MB
    private FetchCallback callback;

    /**
     * onResponse and onFetched each fire at most once per run, and only on success; onFetchFailed
     * fires at most once, and only on failure.
     */
    interface FetchCallback {
        void onResponse(String response);
        void onFetched(List<PatchInfo> patchInfos);
        void onFetchFailed();
    }

    RemotePatchFetcher(FetchCallback callback) {
        super("RemoteMossFetcher");
        this.callback = callback;
    }

    @Override
    public void run() {
        Log.d("Frankie", "RemotePatchFetcher run");
        RobustMonitor.reportFetchStart();
        // Counts down once per attempt; only a caught Throwable lets the loop go round again.
        int remainRetry = MAX_RETRY_COUNT;
        // only exceptions lead to another attempt
        while (remainRetry-- > 0) {
            try {
                if (NetworkUtils2.isNetworkAvailable(Frankie.getInstance().getApplication())) {
                    JSONObject postParams = new JSONObject();
                    // Sends an empty "patch" array together with the debug flag.
                    postParams.put("patch", new JSONArray());
                    postParams.put("debug", isDebuggable() ? 1 : 0);    //debug mode switch

                    String requestUrl = HandlerRegistry.getRequestUrl();

                    String response = Frankie.getInstance().getFrankieConfig().executePatchRequest(
                            MAX_RESPONSE_SIZE,
                            requestUrl,
                            postParams.toString().getBytes(),
                            JSON_CONTENT_TYPE
                    );
                    Log.d("Frankie", "server response " + response);
                    if (CommonUtils.isEmptyString(response)) { // avoid null pointer exception
                        RobustMonitor.reportError("RemotePatchFetcher.run", "response empty");
                        break;
                    }
                    JSONObject responseData = new JSONObject(response);
                    // getJSONObject throws when "data" is missing, which triggers a retry;
                    // optJSONArray returns null when "patch" is missing, and handleRemoteData then
                    // reports the failure itself.
                    JSONArray newRobustArray = responseData.getJSONObject("data").optJSONArray("patch");
                    if (callback != null && newRobustArray != null) {
                        callback.onResponse(newRobustArray.toString());
                    }
                    handleRemoteData(newRobustArray);
                    // Returning here skips the onFetchFailed call after the loop, so success and
                    // failure are never both reported.
                    return;
                }
                break;
            } catch (Throwable e) {
                RobustMonitor.reportException("RemotePatchFetcher.run", e);
                Log.e("Frankie", "RemotePatchFetcher run failed: ", e);
            }
        }
        if (callback != null) {
            callback.onFetchFailed();
        }
    }

    private void handleRemoteData(JSONArray jsonArray) {
        // Reports the failure and returns without calling onFetched or recording the fetch.
        if (Frankie.getInstance().getApplication() == null || jsonArray == null) {
            if (callback != null) {
                callback.onFetchFailed();
            }
            return;
        }
        List<PatchInfo> patchInfos = new ArrayList<>();
        String downloadUrl;
        String md5;
        JSONArray urlArray;
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry is parsed in its own try block, so a bad entry is logged and skipped
                // while the rest are still kept.
                try {
                    JSONObject dataObj = jsonArray.getJSONObject(i);
                    if (dataObj != null) {
                        boolean isOffline = dataObj.optBoolean("offline");
                        if (!isOffline) {
                            downloadUrl = dataObj.optString("url");
                            md5 = dataObj.optString("md5");
                            int versionCode = dataObj.optInt("versioncode");
                            JSONArray backUpUrls = dataObj.optJSONArray("backup_urls");
                            // Puts the primary URL first, then the backups. For "u1" with
                            // backup_urls ["u2"] this gives ["u1","u2"], which is URL-encoded into
                            // one parameter.
                            urlArray = new JSONArray();
                            urlArray.put(downloadUrl);
                            if (backUpUrls != null && backUpUrls.length() > 0) {
                                for (int j = 0; j < backUpUrls.length(); j++) {
                                    urlArray.put(backUpUrls.get(j));
                                }
                            }
                            String urlParam = URLEncoder.encode(urlArray.toString(), "UTF-8");
                            boolean isSupportSubProcess = dataObj.optBoolean("support_sub_process");
                            boolean isAsyncLoad = dataObj.optBoolean("async_load");
                            String patchName = dataObj.optString("patch_name");
                            // Entries whose patch_name fails validation are left out of the list
                            // rather than failing the whole fetch.
                            if (checkFetchInfo(patchName)) {
                                patchInfos.add(new PatchInfo(extractPatchName(patchName), urlParam, md5, patchName, isSupportSubProcess, isAsyncLoad, versionCode));
                                RobustMonitor.reportPatchInfo(patchName, versionCode);
                            } else {
                                Log.e("Frankie", "handleRemoteData checkFetchInfo not pass, patchName:" + patchName);
                            }
                        } else {
                            Log.d("Frankie", "handleRemoteData find offline patch");
                        }
                    }
                } catch (Throwable t) {
                    Log.e("Frankie", "handleRemoteData failed.", t);
                    RobustMonitor.reportException("RemotePatchFetcher.handleRemoteData", t);
                }
            }
        }
        Log.d("Frankie", "handleRemoteData notifyToPatch");
        if (callback != null) {
            callback.onFetched(patchInfos);
        }
        // Only reached after onFetched, so failed fetches are never recorded as finished.
        PatchFetchRecorder.getInstance(Frankie.getInstance().getApplication()).onFetchFinished();
    }

    /**
     * validate the fetchInfo.
     */
    private boolean checkFetchInfo(String patchName) {
        try {
            Pair<String, String> nameVersion = PatchUtils.parseSdkNameAndVersion(patchName);
            if (nameVersion == null) {
                return false;
            }
            String sdkName = nameVersion.first;
            String sdkVersion = nameVersion.second;
            return !TextUtils.isEmpty(sdkName) && !TextUtils.isEmpty(sdkVersion);
        } catch (Throwable t) {
            Log.e("Frankie", "checkFetchInfo failed.", t);
            return false;
        }
    }

    private boolean isDebuggable() {
        try {
            // Tests the FLAG_DEBUGGABLE bit; any exception, including from a null application,
            // counts as not debuggable.
            return (Frankie.getInstance().getApplication().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the text after the last underscore, so "a_b_3" becomes "3". An empty name, or one
     * with no underscore, returns "".
     */
    private String extractPatchName(String patchName) {
        if (TextUtils.isEmpty(patchName)) {
            return "";
        }
    	if(patchName.lastIndexOf('_') == -1){
    		return "";
    	}
        return patchName.substring(patchName.lastIndexOf('_') + 1);
    }
}

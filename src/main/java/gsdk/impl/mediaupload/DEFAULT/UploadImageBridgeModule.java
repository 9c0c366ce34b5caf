/*
 * Exposes image upload to the SDK bridge under the name "UploadImageModule". onBridgeCalled
 * accepts only "uploadImage". It checks for a current activity and an IMediaUploadService, then
 * builds upload parameters from the caller's path and the SDK config's role and server ids. The
 * service's success or failure goes back to the bridge callback as a map. Every other method fails
 * with code -10001.
 */
package gsdk.impl.mediaupload.DEFAULT;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService;
import com.bytedance.ttgame.module.mediaupload.api.UploadImageResult;
import com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback;
import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.bytedance.ttgame.sdk.module.bridge.IResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UploadImageBridgeModule extends ICommonBridgeInterface {

    @Override
    public void onBridgeCalled(String method, HashMap data, IResultCallback callback) {

        // A null method name throws here, since switching on a null String raises
        // NullPointerException.
        switch (method) {
            case "uploadImage":

                    // Without a current activity the call fails at once with -9999 and "activity
                    // is null", and no upload starts.
                    if (getCurrentActivity() != null) {

                        IMediaUploadService mediaUploadService = ModuleManager.INSTANCE.getService(IMediaUploadService.class);
                        if (mediaUploadService != null) {
                            Map<String, String> extraMap = new HashMap<String, String>();
                            // Uploads from this bridge always send need_review as "false".
                            extraMap.put("need_review", "false");
                            // The caller's data must hold a non-null "path" entry, because
                            // toString on a missing one throws before any callback runs.
                            extraMap.put("file_path", data.get("path").toString());
                            extraMap.put("role_id",
                                    ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getRoleId());
                            extraMap.put("server_id",
                                    ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getServerId());

                            mediaUploadService.uploadGameImage(getCurrentActivity(), extraMap, new UploadImgCallback() {
                                @Override
                                public void onUploadSuccess(@NotNull UploadImageResult uploadImageResult, @Nullable String s) {
                                    HashMap<String, Object> resultMap = new HashMap<>();
                                    resultMap.put("code", uploadImageResult.getCode());
                                    resultMap.put("path", uploadImageResult.getImagePath());
                                    resultMap.put("url", uploadImageResult.getImageUrl());
                                    resultMap.put("uri", uploadImageResult.getStoreUri());
                                    resultMap.put("message", uploadImageResult.getMessage());
                                    callback.onSuccess(resultMap);
                                }

                                @Override
                                public void onUploading(long l, @Nullable String s) {
                                }

                                @Override
                                public void onUploadFailed(@NotNull GSDKError gsdkError, @Nullable String s) {
                                    // Failure reports only the GSDKError code and message.
                                    HashMap<String, Object> errorMap = new HashMap<>();
                                    errorMap.put("code", gsdkError.getCode());
                                    errorMap.put("message", gsdkError.getMessage());
                                    callback.onFailed(errorMap);
                                }
                            });
                        } else {
                            // Reached when the module registry returns no upload service. The
                            // caller gets -9999 with a message saying so.
                            HashMap<String, Object> errorMap = new HashMap<>();
                            errorMap.put("code", -9999);
                            errorMap.put("message", "mediaUploadService is null");
                            callback.onFailed(errorMap);
                        }
                    } else {
                        HashMap<String, Object> errorMap = new HashMap<>();
                        errorMap.put("code", -9999);
                        errorMap.put("message", "activity is null");
                        callback.onFailed(errorMap);
                    }
                break;
            default:
                HashMap<String, Object> errorMap = new HashMap<>();
                errorMap.put("code", -10001);
                errorMap.put("message", "method not exist");
                callback.onFailed(errorMap);
        }


    }

    @Override
    public String getName() {
        return "UploadImageModule";
    }

    @Override
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Returning false reports that this module handles no activity results.
        return false;
    }

}

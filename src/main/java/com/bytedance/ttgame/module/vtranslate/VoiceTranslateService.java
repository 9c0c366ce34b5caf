/*
 * Sends voice translation requests to the GSDK server through a Retrofit client and hands the
 * outcome to an IVoiceTranslateListener. translate asks the server about an existing voice id,
 * while translateLocalVoice checks a local file, reads it as Base64, fills defaults for missing
 * language and region, and posts everything with translateV2. Both enqueue the request and return
 * at once; anonymous callbacks later map the TranslateResponse to onSuccess or onFail. Public
 * methods are bracketed by onApiEnter and onApiExit on the shared moduleApiMonitor, and each
 * method and callback first lets a Robust patch take over.
 */
package com.bytedance.ttgame.module.vtranslate;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.net.IRetrofitService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.loccom.api.ILocationCommonService;
import com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener;
import com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService;
import com.bytedance.ttgame.module.vtranslate.api.VoiceTranslateApi;
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants;
import com.bytedance.ttgame.sdk.module.location.model.Location;
import com.bytedance.ttnet.http.RequestContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gsdk.impl.voice.DEFAULT.VoiceFileUtils;
import gsdk.impl.voice.DEFAULT.VoiceErrorFactory;
import gsdk.impl.voice.DEFAULT.TranslateResponse;
import gsdk.impl.voice.DEFAULT.VoiceLogger;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class VoiceTranslateService implements IVoiceTranslateService {
    private static final String TAG = "gsdk_voice_service";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and final so the wrapping proxy reports to this same monitor instance; each path
     * through a public method that passes the patch check reports one enter and one exit here.
     */
    public final ModuleApiMonitor moduleApiMonitor=new ModuleApiMonitor();
    @Override
    public void translate(String voiceId, IVoiceTranslateListener listener) {
        // A non-null PatchProxy result means a hot patch handled the call; returning before
        // onApiEnter keeps enter and exit reports paired.
        if (PatchProxy.proxy(new Object[]{voiceId, listener}, this, changeQuickRedirect, false,
                "98d06ca5d95c56b82cd80d3b0fe96832") != null) {
            return;
        }

        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translate", new String[]{"java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
        
        
        VoiceLogger.INSTANCE.info(TAG, "VoiceTranslateService -> translate, voiceId is " + voiceId);
        // Passes an empty language, which the three-argument overload replaces with the SDK's
        // current language; that overload reports its own enter and exit, so one call here yields
        // two nested pairs.
        translate(voiceId, "", listener);
        

        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translate", new String[]{"java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
    }

    @Override
    public void translate(String voiceId, String language, IVoiceTranslateListener listener) {
        if (PatchProxy.proxy(new Object[]{voiceId, language, listener}, this, changeQuickRedirect, false,
                "ebf257e32fe3dc1444d258484ce47703") != null) {
            return;
        }

        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translate", new String[]{"java.lang.String",  "java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
        
        
        // A null listener ends the call with no request sent; the exit is reported first so enter
        // and exit stay balanced.
        if (listener == null) {

            moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translate", new String[]{"java.lang.String",  "java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
            
            return;
        }

        // A new Retrofit instance for the GSDK server URL is built on each call rather than
        // cached.
        VoiceTranslateApi api = ModuleManager.INSTANCE
                .getService(IRetrofitService.class)
                .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
                .create(VoiceTranslateApi.class);

        // TextUtils.isEmpty treats both null and "" as empty, so either falls back to the current
        // SDK language.
        if (TextUtils.isEmpty(language)) {
            language = ModuleManager.INSTANCE
                    .getService(ICoreInternalService.class)
                    .getCurrentLanguage();
        }

        // Connect, read and write timeouts are each set to 60 * 1000, that is 60000, for this
        // request only.
        RequestContext context = new RequestContext();
        context.timeout_connect = 60 * 1000;
        context.timeout_read = 60 * 1000;
        context.timeout_write = 60 * 1000;

        // enqueue sends the request asynchronously, so this method reports its exit and returns
        // before either callback runs; the callbacks capture the listener for later use.
        api.translate(voiceId, language, context).enqueue(new Callback<TranslateResponse>() {
            // Separate patch redirect for the anonymous callback class, so a patch can replace its
            // methods independently of the outer class.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Call<TranslateResponse> call, SsResponse<TranslateResponse> response) {
                if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false,
                        "68a1e8d3380ee0ed11c6528580cbab99") != null) {
                    return;
                }
                if (response == null) {
                    return;
                }

                TranslateResponse value = response.body();
                // A response with no body is reported as error code 6 with message "no value".
                if (value == null) {
                    listener.onFail(VoiceErrorFactory.createError(6, "no value"));
                    return;
                }

                // Success needs both code 0 and the exact, case-sensitive message "success"; for
                // example code 0 with message "ok" goes to onFail with value.getErrorCode() and
                // "ok".
                if (value.code == 0 &&
                        "success".equals(value.message)) {
                    listener.onSuccess(value.data);
                } else {
                    listener.onFail(VoiceErrorFactory.createError(
                            value.getErrorCode(), value.message));
                }
            }

            @Override
            public void onFailure(Call<TranslateResponse> call, Throwable t) {
                if (PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false,
                        "6afa85553c2166f433e8bae1dc960d29") != null) {
                    return;
                }
                // Every transport failure maps to -113001 with the request URL as detail; the
                // Throwable itself is not passed on.
                listener.onFail(VoiceErrorFactory.createErrorWithDetail(
                        -113001, "network error", call.request().getUrl()));
            }
        });


        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translate", new String[]{"java.lang.String",  "java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
    }

    @Override
    public void translateLocalVoice(String voiceFilePath, String voiceLanguage, String voiceRegion, String textLanguage,
                                    IVoiceTranslateListener listener) {
        if (PatchProxy.proxy(new Object[]{voiceFilePath, voiceLanguage, voiceRegion, textLanguage, listener}, this,
                changeQuickRedirect, false, "a22aee2fe9ae9df3d1874a06738fdd03") != null) {
            return;
        }

        moduleApiMonitor.onApiEnter("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translateLocalVoice", new String[]{"java.lang.String",  "java.lang.String",  "java.lang.String",  "java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
        
        
        VoiceLogger.INSTANCE.info(TAG, "VoiceTranslateService -> translateLocalVoice, " +
                "voiceFilePath is " + voiceFilePath + ", " +
                "voiceLanguage is " + voiceLanguage + ", " +
                "voiceRegion is " + voiceRegion + ", " +
                "textLanguage is " + textLanguage);
        // As in translate, a null listener returns after the exit report without touching the file
        // or the network.
        if (listener == null) {

            moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translateLocalVoice", new String[]{"java.lang.String",  "java.lang.String",  "java.lang.String",  "java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
            
            return;
        } else {
            // An empty path and a missing file both fail with code -110208, told apart only by the
            // message; each failure reports the exit before returning.
            if (TextUtils.isEmpty(voiceFilePath)) {
                listener.onFail(new GSDKError(-110208, "VoiceFilePath is empty"));

                moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translateLocalVoice", new String[]{"java.lang.String",  "java.lang.String",  "java.lang.String",  "java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
                
                return;
            }

            // isLocalVoiceFileExist rejects directories as well as absent paths.
            if (!isLocalVoiceFileExist(voiceFilePath)) {
                listener.onFail(new GSDKError(-110208, "LocalVoiceFile is not exist"));

                moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translateLocalVoice", new String[]{"java.lang.String",  "java.lang.String",  "java.lang.String",  "java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
                
                return;
            }

            VoiceTranslateApi api = ModuleManager.INSTANCE
                    .getService(IRetrofitService.class)
                    .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
                    .create(VoiceTranslateApi.class);

            // The whole file is read and Base64-encoded into memory, then sent in the request body
            // as voice_data.
            String voiceData = VoiceFileUtils.readFileAsBase64(new File(voiceFilePath));
            // voice_id is whatever VoiceFileUtils.getFileMd5 returns for the file's path as File
            // normalizes it.
            String voiceId = VoiceFileUtils.getFileMd5(new File(voiceFilePath).getPath());

            // Missing voice and text languages both default to the SDK's current language, so with
            // both empty the source and target codes are the same.
            if (TextUtils.isEmpty(voiceLanguage)) {
                voiceLanguage = ModuleManager.INSTANCE
                        .getService(ICoreInternalService.class)
                        .getCurrentLanguage();
            }

            // A missing region is filled by getCountry, which tries the location service before
            // the default locale.
            if (TextUtils.isEmpty(voiceRegion)) {
                voiceRegion = getCountry(ModuleManager.INSTANCE.getAppContext());
            }

            if (TextUtils.isEmpty(textLanguage)) {
                textLanguage = ModuleManager.INSTANCE
                        .getService(ICoreInternalService.class)
                        .getCurrentLanguage();
            }

            RequestContext context = new RequestContext();
            context.timeout_connect = 60 * 1000;
            context.timeout_read = 60 * 1000;
            context.timeout_write = 60 * 1000;

            // The map carries the seven translateV2 fields: voice id, language and region codes,
            // target language, audio, app id and access token.
            HashMap<String, Object> params = new HashMap<>();
            params.put("voice_id", voiceId);
            params.put("language_code", voiceLanguage);
            params.put("region_code", voiceRegion);
            params.put("target_language", textLanguage);
            params.put("voice_data", voiceData);
            // Integer.parseInt needs the configured appId to be a decimal integer string;
            // otherwise NumberFormatException leaves this method after onApiEnter and before any
            // listener call.
            params.put("aid", Integer.parseInt(ModuleManager.INSTANCE
                    .getService(ICoreInternalService.class)
                    .getSdkConfig()
                    .appId));
            params.put("access_token", ModuleManager.INSTANCE
                    .getService(IGameSdkConfigService.class)
                    .getAccessToken());

            // Same asynchronous handling and result mapping as translate: a missing body gives
            // error 6, code 0 with message "success" gives onSuccess, anything else gives onFail
            // with the server's error code.
            api.translateV2(params, context).enqueue(new Callback<TranslateResponse>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Call<TranslateResponse> call, SsResponse<TranslateResponse> response) {
                    if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false,
                            "2b31e4c2186e4eb580ae7b5981d38390") != null) {
                        return;
                    }
                    if (response == null) {
                        return;
                    }

                    TranslateResponse value = response.body();
                    if (value == null) {
                        listener.onFail(VoiceErrorFactory.createError(6, "no value"));
                        return;
                    }

                    if (value.code == 0 &&
                            "success".equals(value.message)) {
                        listener.onSuccess(value.data);
                    } else {
                        listener.onFail(VoiceErrorFactory.createError(
                                value.getErrorCode(), value.message));
                    }
                }

                @Override
                public void onFailure(Call<TranslateResponse> call, Throwable t) {
                    if (PatchProxy.proxy(new Object[]{call, t}, this, changeQuickRedirect, false,
                            "b84644afc6daaa2c0dfac455d3edf80a") != null) {
                        return;
                    }
                    listener.onFail(VoiceErrorFactory.createErrorWithDetail(
                            -113001, "network error", call.request().getUrl()));
                }
            });

        }

        // Reached only on the path that enqueued the request; each earlier return reports its own
        // exit.
        moduleApiMonitor.onApiExit("voice:impl:DEFAULT", "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateService", "com.bytedance.ttgame.module.vtranslate.VoiceTranslateService", "translateLocalVoice", new String[]{"java.lang.String",  "java.lang.String",  "java.lang.String",  "java.lang.String",  "com.bytedance.ttgame.module.vtranslate.api.IVoiceTranslateListener"}, "void");
    }

    /**
     * 判断本地音频文件是否存在
     * @param path 文件路径
     * @return 是否存在
     */
    private boolean isLocalVoiceFileExist(String path) {
        // A patch may supply the boolean; otherwise the result is true only for an existing
        // regular file.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false,
                "62f5f24c7fc0559c6da8e8b55dbfb524");
        if (result != null) {
            return (Boolean) result.result;
        }
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 获取Country
     *
     * @param context Context
     * @return country
     */
    private String getCountry(Context context) {
        // A patch may return the country string instead of computing it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "e63ca9c547ddcfca8366825de4434c6d");
        if (result != null) {
            return (String) result.result;
        }
        Location location = null;
        // The location service may not be registered, in which case location stays null and the
        // locale fallback below is used.
        ILocationCommonService service = ModuleManager.INSTANCE.getService(ILocationCommonService.class);

        if (service != null) {
            location = service.getLocationInfo(context);
        }

        if (location == null) {
            VoiceLogger.INSTANCE.info(TAG, "VoiceTranslateService -> getCountry, LocationCommon.getLocationInfoFromSp(context) == null");
            // Fallback when there is no service or no location info: the country of the JVM
            // default locale.
            return Locale.getDefault().getCountry();
        }

        // Otherwise the country code comes from the location info, even if it differs from the
        // default locale.
        return location.getCountryCode();
    }
}

package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import com.bytedance.ttgame.channel.contact.GetRecommendContact;
import com.bytedance.ttgame.channel.utils.PermissionUserActionHelper;
import com.bytedance.ttgame.core.init.ConfigParserCommon;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.util.SpUtil;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IGameSdkConfigService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.compliance.api.privacy.IPrivacyService;
import com.bytedance.ttgame.module.compliance.api.protocol.IProtocolService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.PeerNetworkUserInfoResult;
import com.bytedance.ttgame.rocketapi.contact.ContactUserResponse;
import com.bytedance.ttgame.sdk.module.account.pojo.ProtocolAddressData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Implements IRocketCnApi by handing each call to the account, protocol, privacy or helper code.
 * Every public method first offers the call to PatchProxy, then wraps the work in moduleApiMonitor
 * enter/exit records.
 */
public class BaseCnChannel implements IRocketCnApi {
    /**
     * A single static slot shared by all instances and passed to every PatchProxy.proxy call in
     * this class. The anonymous callback in protocolAddress declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private IAccountService accountService;
    private IProtocolService ProtocolService;
    protected ConfigParserCommon.Config config;
    protected IGLogService iGLogService;
    /**
     * One monitor per instance, final, used for every enter/exit record this class makes.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    @Override
    public void setGMPatchVersion(Context context, String gmPatchVersion) {
        // A non-null result from PatchProxy means a patch has taken the call. The method then
        // returns at once, and neither the monitor calls nor the body run.
        if (PatchProxy.proxy(new Object[]{context, gmPatchVersion}, this, changeQuickRedirect, false, "2d0ed4ad132fa5d843c940e2cfa9f16b") != null) {
            return;
        }
        // These strings name the interface, implementing class, method, parameter types and return
        // type. The exit call below must carry the same values, and both must change together with
        // the signature.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setGMPatchVersion", new String[]{"android.content.Context", "java.lang.String"}, "void");
        SpUtil.setSharedPreferences("gm_patch_version", gmPatchVersion, context);
        // The reported value is the one read back from IGameSdkConfigService, not the
        // gmPatchVersion argument directly. It is read after the preference write above.
        com.bytedance.framwork.core.monitor.b.a().a("gm_patch_version", ModuleManager.INSTANCE.getService(IGameSdkConfigService.class).getGMPatchVersion());
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setGMPatchVersion", new String[]{"android.content.Context", "java.lang.String"}, "void");
    }

    @Override
    public void openProtocolPanel(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "c20971f869d87c141df02066ea698037") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openProtocolPanel", new String[]{"android.app.Activity"}, "void");
        // ProtocolService is used without a null check, unlike the privacy service lookups in this
        // class.
        ProtocolService.openProtocolPanel(activity);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openProtocolPanel", new String[]{"android.app.Activity"}, "void");
    }

    @Override
    public void privacyProtection(Activity activity, String url, ICallback<Boolean> agreeResultCallback) {
        if (PatchProxy.proxy(new Object[]{activity, url, agreeResultCallback}, this, changeQuickRedirect, false, "6a0ac01ede779756474ad1065f78614b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "privacyProtection", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // If no privacy service is registered, agreeResultCallback is never invoked and the caller
        // gets no answer.
        IPrivacyService service = ModuleManager.INSTANCE.getService(IPrivacyService.class);
        if (service != null) {
            service.privacyProtection(activity, url, agreeResultCallback);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "privacyProtection", new String[]{"android.app.Activity", "java.lang.String", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void privacyProtection(Activity activity, ICallback<Boolean> agreeResultCallback) {
        if (PatchProxy.proxy(new Object[]{activity, agreeResultCallback}, this, changeQuickRedirect, false, "c5535f7a758816d61127cf985ea57bfb") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "privacyProtection", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // Passes an empty url to the three-argument overload, so one call records two nested
        // enter/exit pairs with different parameter lists.
        privacyProtection(activity, "", agreeResultCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "privacyProtection", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public boolean isAgreedPrivacyProtection() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7523b9a5372d1a57d7f420e44cd7fc23");
        if (result != null) {
            // A patched result for this method must carry a non-null Boolean. A null result.result
            // would throw on unboxing.
            return (Boolean) result.result;
        }
        // Starts as true, so when no privacy service is registered the caller is told that
        // agreement was given.
        boolean isAgreePrivacy = true;
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isAgreedPrivacyProtection", new String[0], "boolean");
        IPrivacyService service = ModuleManager.INSTANCE.getService(IPrivacyService.class);
        if (service != null) {
            isAgreePrivacy = service.isAgreedPrivacyProtection();
            // Exit is recorded on both return paths so that every recorded enter has a matching
            // exit.
            moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isAgreedPrivacyProtection", new String[0], "boolean");
            return isAgreePrivacy;
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isAgreedPrivacyProtection", new String[0], "boolean");
        return isAgreePrivacy;
    }

    /**
     * Returns false when no privacy service is registered. Both outcomes are logged at error
     * level.
     */
    private boolean isPrivacyProtectionProcess(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "7ee78069a3b70fd63d9a426b3f34ffce");
        if (result != null) {
            return (Boolean) result.result;
        }
        if (ModuleManager.INSTANCE.getService(IPrivacyService.class) != null) {
            Timber.e("PrivacyService.class != null", new Object[0]);
            return ModuleManager.INSTANCE.getService(IPrivacyService.class).isPrivacyProtectionProcess(context);
        }
        Timber.e("PrivacyService.class == null", new Object[0]);
        return false;
    }

    @Override
    public void checkIsNeedChannelUpgrade(Activity activity, ICallback<Boolean> netStateCallback) {
        if (PatchProxy.proxy(new Object[]{activity, netStateCallback}, this, changeQuickRedirect, false, "2ce20fba0e7502057cc5705a30ed663f") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkIsNeedChannelUpgrade", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // Delegates to the account service with no null check, so accountService must be set
        // before this is called.
        this.accountService.checkIsNeedChannelUpgrade(activity, netStateCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkIsNeedChannelUpgrade", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void registerChannelGeneralCallback(final ICallback<JSONObject> netStateCallback) {
        if (PatchProxy.proxy(new Object[]{netStateCallback}, this, changeQuickRedirect, false, "fcbc2ea43e0f0e1d14e552902fb45119") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "registerChannelGeneralCallback", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        this.accountService.registerChannelGeneralCallback(netStateCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "registerChannelGeneralCallback", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void channelGeneralAction(JSONObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, "0e08bbb9ab3e1ef061f39ae88de090df") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "channelGeneralAction", new String[]{"org.json.JSONObject"}, "void");
        this.accountService.channelGeneralAction(params);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "channelGeneralAction", new String[]{"org.json.JSONObject"}, "void");
    }

    @Override
    public String getAwemeSecPlatformUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ee15f4a9dfcb036a44cc5988db39a1d8");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAwemeSecPlatformUid", new String[0], "java.lang.String");
        // Returns whatever the account service returns, unchanged.
        String awemeSecPlatformUid = this.accountService.getAwemeSecPlatformUid();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAwemeSecPlatformUid", new String[0], "java.lang.String");
        return awemeSecPlatformUid;
    }

    @Override
    public void onLaunchEvent(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "5ecd397eb2035c07fe75dc4ac39dcf26") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onLaunchEvent", new String[]{"android.app.Activity"}, "void");
        EventUtil.onLaunchEvent(activity);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "onLaunchEvent", new String[]{"android.app.Activity"}, "void");
    }

    @Override
    public void setGameInfo(Context context, JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{context, jsonObject}, this, changeQuickRedirect, false, "b666e0c75b11e8ca621eccd0b7bc3e68") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setGameInfo", new String[]{"android.content.Context", "org.json.JSONObject"}, "void");
        // Game info is handed to PermissionUserActionHelper as given. No copy or validation
        // happens here.
        PermissionUserActionHelper.setGameInfo(context, jsonObject);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setGameInfo", new String[]{"android.content.Context", "org.json.JSONObject"}, "void");
    }

    @Override
    public void recommendContactUserInfo(Activity activity, IAccountCallback<ContactUserResponse> iCallback) {
        if (PatchProxy.proxy(new Object[]{activity, iCallback}, this, changeQuickRedirect, false, "1a0d3e1e312e95ae6c5135c0434c68b5") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "recommendContactUserInfo", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        // A new GetRecommendContact is created per call, so no state is shared between requests.
        new GetRecommendContact().recommendContact(activity, iCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "recommendContactUserInfo", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    /**
     * Keeps appId and channel_op write-once in the "tt_game" cache. Each is stored only while
     * absent, so a later config value never replaces one already cached. device_id is the
     * exception: it is rewritten whenever the cached value differs from the argument.
     */
    private void trySaveInfoForThanos(String deviceId) {
        if (PatchProxy.proxy(new Object[]{deviceId}, this, changeQuickRedirect, false, "8155be248e341bf629610fd467b67505") != null) {
            return;
        }
        ICacheService cacheService = ModuleManager.INSTANCE.getService(ICacheService.class);
        // ICacheService is dereferenced without a null check, so it must be registered. config and
        // its sdkConfig must also be set by the time a key is missing, since they are read only
        // then.
        if (cacheService.getString("tt_game", "appId", null) == null) {
            cacheService.putString("tt_game", "appId", this.config.sdkConfig.appId);
            if (this.iGLogService != null) {
                this.iGLogService.i("gsdk_init", "save appId to cache thanosrepoName");
            }
        }
        if (cacheService.getString("tt_game", "channel_op", null) == null) {
            cacheService.putString("tt_game", "channel_op", this.config.sdkConfig.getChannelOp());
            if (this.iGLogService != null) {
                this.iGLogService.i("gsdk_init", "save channel to cache thanosrepoName");
            }
        }
        if (cacheService.getString("tt_game", "device_id", null) == null) {
            cacheService.putString("tt_game", "device_id", deviceId);
            if (this.iGLogService != null) {
                this.iGLogService.i("gsdk_init", "save device_id to cache thanosrepoName");
            }
        } else if (!TextUtils.equals(cacheService.getString("tt_game", "device_id", null), deviceId)) {
            cacheService.putString("tt_game", "device_id", deviceId);
            if (this.iGLogService != null) {
                this.iGLogService.i("gsdk_init", "change device_id to cache thanosrepoName");
            }
        }
    }

    @Override
    public void autoLoginWithPoorNetwork(final Activity activity, final IAccountCallback<PeerNetworkUserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "0a8bd4d86b64a3d79ef5195bad29238c") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "autoLoginWithPoorNetwork", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
        this.accountService.autoLoginWithPoorNetwork(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "autoLoginWithPoorNetwork", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "void");
    }

    @Override
    public void protocolAddress(Activity activity, final ICallback<ProtocolAddressData> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "71eccc93ea99385e6a43bc867b4001f1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "protocolAddress", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        final ProtocolAddressData protocolAddressData = new ProtocolAddressData();
        // Adapts the compliance module's ProtocolAddressData into the sdk type of the same name.
        // Only privacyPolicy and userAgreementUrl are copied, into the one instance created above,
        // in either branch.
        this.ProtocolService.protocolAddress(activity, new ICallback<com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "49eea02a2d8b7391b5e21feb7a528e40") != null) {
                    return;
                }
                protocolAddressData.privacyPolicy = data.privacyPolicy;
                protocolAddressData.userAgreementUrl = data.userAgreementUrl;
                callback.onSuccess(protocolAddressData);
            }

            // A failure still reports the addresses carried by the result as a success.
            @Override
            public void onFailed(com.bytedance.ttgame.module.compliance.api.protocol.pojo.ProtocolAddressData data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, "5ca31cfa65fd65133849667bcfeecadd") != null) {
                    return;
                }
                protocolAddressData.privacyPolicy = data.privacyPolicy;
                protocolAddressData.userAgreementUrl = data.userAgreementUrl;
                callback.onSuccess(protocolAddressData);
            }
        });
        // Exit is recorded when the service call returns. That need not mean the callback has run
        // yet.
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "protocolAddress", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }
}

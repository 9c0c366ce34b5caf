package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.ttgame.channel.openauth.DouYinOpenAuthManager;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.main.internal.log.IGLogService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.rocketapi.DouYinAuthOptionalScope;
import com.bytedance.ttgame.rocketapi.DouyinAuthResult;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback;
import com.bytedance.ttgame.rocketapi.account.IndependentAccountResult;
import com.bytedance.ttgame.rocketapi.account.ReleaseResult;
import com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import gsdk.impl.main.DEFAULT.ComponentInfoManager;
import gsdk.impl.main.DEFAULT.PermissionStateManager;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Each IRocketCnApi method follows the same order: it asks PatchProxy first, then wraps one
 * delegate call between onApiEnter and onApiExit. There is no finally block, so if the delegate
 * throws, onApiExit is never reached for that call.
 */
public class BaseCnChannel implements IRocketCnApi {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One monitor per instance. It receives every enter and exit event from this class.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    private IAccountService accountService;
    private Context mContext;
    /**
     * This may be null; handleIntent logs only when it is set.
     */
    protected IGLogService iGLogService;
    /**
     * Stays null until setDeepLinkUrlCallback is called, so intents that arrive before then are
     * not forwarded.
     */
    private DeepLinkUrlCallback mDeepLinkUrlCallback;
    /**
     * Created on demand in getComponentVersion rather than in a constructor.
     */
    private ComponentInfoManager mComponentInfoManager;

    @Override
    public int openAccountManagementPanel(Activity activity, IAccountCallback<IndependentAccountResult> iAccountCallback) {
        // A non-null PatchProxyResult replaces the whole body, and the monitor calls are skipped
        // as well. result.result must hold an Integer, because a null there throws on unboxing.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, iAccountCallback}, this, changeQuickRedirect, false, "e0435ba4009b9209269b5ff9a9bf8481");
        if (result != null) {
            return (Integer) result.result;
        }
        // The enter and exit calls take identical module, interface, class, method, parameter-type
        // and return-type strings. If the signature changes, update both calls together.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openAccountManagementPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        // The returned code comes straight from the account service, and this class adds no
        // mapping of its own.
        int openAccountManagementPanel = accountService.openAccountManagementPanel(activity, iAccountCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openAccountManagementPanel", new String[]{"android.app.Activity", "com.bytedance.ttgame.rocketapi.account.IAccountCallback"}, "int");
        return openAccountManagementPanel;
    }

    //检查当前账号是否绑定手机
    @Override
    public boolean isCurrentAccountBindPhone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ba8dee9358ad174e709766eb39c4a53d");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindPhone", new String[]{}, "boolean");
        boolean currentAccountBindPhone = accountService.isCurrentAccountBindPhone();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindPhone", new String[]{}, "boolean");
        return currentAccountBindPhone;
    }

    @Override
    public boolean isCurrentAccountBindTT() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "72dee27fcb5ac318515c51d79da9115e");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindTT", new String[]{}, "boolean");
        boolean currentAccountBindTT = accountService.isCurrentAccountBindTT();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindTT", new String[]{}, "boolean");
        return currentAccountBindTT;
    }

    @Override
    public boolean isCurrentAccountBindDY() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7a282262b75fb06f43d981e73b5cdf99");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindDY", new String[]{}, "boolean");
        boolean currentAccountBindDY = accountService.isCurrentAccountBindDY();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "isCurrentAccountBindDY", new String[]{}, "boolean");
        return currentAccountBindDY;
    }

    @Override
    public boolean checkHasBindHuoShan() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e5250e3276086afd0439809581c68b3f");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindHuoShan", new String[]{}, "boolean");
        boolean checkHasBindHuoShan = accountService.checkHasBindHuoShan();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindHuoShan", new String[]{}, "boolean");
        return checkHasBindHuoShan;
    }

    @Override
    public boolean checkHasBindXiGua() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "05b110afa217938d87efb980d97d8201");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindXiGua", new String[]{}, "boolean");
        boolean checkHasBindXiGua = accountService.checkHasBindXiGua();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindXiGua", new String[]{}, "boolean");
        return checkHasBindXiGua;
    }

    @Override
    public boolean checkHasBindTapTap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2f6e908d090a249830aa58e8cbe8cc6c");
        if (result != null) {
            return (Boolean) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindTapTap", new String[]{}, "boolean");
        boolean checkHasBindTapTap = accountService.checkHasBindTapTap();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "checkHasBindTapTap", new String[]{}, "boolean");
        return checkHasBindTapTap;
    }

    @Override
    public void releaseGuest(ICallback<ReleaseResult> iCallback) {
        // In void methods only whether the proxy result is non-null matters; its value is ignored.
        if (PatchProxy.proxy(new Object[]{iCallback}, this, changeQuickRedirect, false, "c86c377ba0c22fab91d6d793072bc025") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "releaseGuest", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        accountService.releaseGuest(iCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "releaseGuest", new String[]{"com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void scanQRCodeLogin(@NotNull Context context, @NotNull String pwd, IQRCodeLoginCallback iQRCodeLoginCallback) {
        if (PatchProxy.proxy(new Object[]{context, pwd, iQRCodeLoginCallback}, this, changeQuickRedirect, false, "a9b9ac8f0608bc3ce67b60bdee3d58fd") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "scanQRCodeLogin", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback"}, "void");
        // pwd and context are marked @NotNull only as annotations; nothing here enforces them
        // before delegating.
        accountService.scanQRCodeLogin(context, pwd, iQRCodeLoginCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "scanQRCodeLogin", new String[]{"android.content.Context", "java.lang.String", "com.bytedance.ttgame.rocketapi.account.IQRCodeLoginCallback"}, "void");
    }

    @Override
    public void openDouyinAuthRequest(@NonNull Activity activity, @NonNull ICallback<DouyinAuthResult> iCallback) {
        if (PatchProxy.proxy(new Object[]{activity, iCallback}, this, changeQuickRedirect, false, "81b80f19e10dba9398300cd8b8d4c891") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openDouyinAuthRequest", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
        // Authorization is handled by DouYinOpenAuthManager; iCallback is handed over without
        // checks here.
        DouYinOpenAuthManager.openDouYinAuthRequest(activity, iCallback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openDouyinAuthRequest", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback"}, "void");
    }

    @Override
    public void openDouyinAuthRequest(@NonNull Activity activity, @NonNull ICallback<DouyinAuthResult> iCallback, List<String> options, List<DouYinAuthOptionalScope> optionalScopes) {
        if (PatchProxy.proxy(new Object[]{activity, iCallback, options, optionalScopes}, this, changeQuickRedirect, false, "9ea5661218b8a24a98c3649ae49fdc25") != null) {
            return;
        }
        // Both List parameters are recorded as plain "java.util.List", because generic types are
        // erased. The parameter count is what tells this overload apart from the two-argument one
        // in the monitor.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openDouyinAuthRequest", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback", "java.util.List", "java.util.List"}, "void");
        DouYinOpenAuthManager.openDouYinAuthRequest(activity, iCallback, options, optionalScopes);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "openDouyinAuthRequest", new String[]{"android.app.Activity", "com.bytedance.ttgame.framework.module.callback.ICallback", "java.util.List", "java.util.List"}, "void");
    }

    @Override
    public int getDouyinAuthStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5d72c1857f4489134586fff71ab1d9f7");
        if (result != null) {
            return (Integer) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getDouyinAuthStatus", new String[]{}, "int");
        // The status integer is passed back as DouYinOpenAuthManager reports it.
        int douyinAuthStatus = DouYinOpenAuthManager.getDouyinAuthStatus();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getDouyinAuthStatus", new String[]{}, "int");
        return douyinAuthStatus;
    }

    @Override
    public void setDeepLinkUrlCallback(DeepLinkUrlCallback deepLinkUrlCallback) {
        if (PatchProxy.proxy(new Object[]{deepLinkUrlCallback}, this, changeQuickRedirect, false, "3c2d4122678fcf6502f73053715b88b6") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setDeepLinkUrlCallback", new String[]{"com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback"}, "void");
        // A later call replaces the earlier callback. Passing null stops handleIntent from
        // forwarding links.
        mDeepLinkUrlCallback = deepLinkUrlCallback;
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "setDeepLinkUrlCallback", new String[]{"com.bytedance.ttgame.rocketapi.callback.DeepLinkUrlCallback"}, "void");
    }

    @Override
    public void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, "47218aad48ef60c40441c3108844feec") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "handleIntent", new String[]{"android.content.Intent"}, "void");
        // intent must be non-null; getAction and getData are called on it with no check.
        String action = intent.getAction();
        Uri data = intent.getData();
        // Logging is skipped when no log service is set. The link is logged before filtering, so a
        // null Uri appears as "appLinkData=null".
        if (iGLogService != null) {
            iGLogService.v("gsdk_handleIntent", "appLinkData=" + data);
        }

        // Calling equals on the constant tolerates a null action. Only VIEW intents that carry a
        // Uri are forwarded, and any other intent is dropped silently.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            if (mDeepLinkUrlCallback != null) {
                // The callback receives the full Uri text, with scheme, host, path and query
                // intact.
                mDeepLinkUrlCallback.onResult(data.toString());
            }
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "handleIntent", new String[]{"android.content.Intent"}, "void");
    }

    @Override
    public Authorization.Request getAllDouyinAuthScope() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "17950d386ea9b3d5b23354b0c9f99234");
        if (result != null) {
            return (Authorization.Request) result.result;
        }
        // Nested classes are named in binary form, with '$' between the outer and inner class, as
        // in Authorization$Request.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAllDouyinAuthScope", new String[]{}, "com.bytedance.sdk.open.aweme.authorize.model.Authorization$Request");
        Authorization.Request allDouyinAuthScope = DouYinOpenAuthManager.getAllDouyinAuthScope();
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAllDouyinAuthScope", new String[]{}, "com.bytedance.sdk.open.aweme.authorize.model.Authorization$Request");
        return allDouyinAuthScope;
    }

    @Override
    public String getComponentVersion(String compopnentName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{compopnentName}, this, changeQuickRedirect, false, "c9d3f829dbe285e883b1244e5fcd031d");
        if (result != null) {
            return (String) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getComponentVersion", new String[]{"java.lang.String"}, "java.lang.String");
        // The manager is created on the first call and reused afterwards. It keeps whatever
        // mContext held at that moment, even if mContext changes later.
        if (mComponentInfoManager == null) {
            mComponentInfoManager = new ComponentInfoManager(mContext);
        }
        // The component name is passed through unchanged. Any handling of null or unknown names is
        // left to ComponentInfoManager.
        String componentVersion = mComponentInfoManager.getComponentVersion(compopnentName);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getComponentVersion", new String[]{"java.lang.String"}, "java.lang.String");
        return componentVersion;
    }

    @Override
    public Map<Integer, Boolean> getAllPermissionsStates(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "b20b2b93515a78d8aa02479e049b65a2");
        if (result != null) {
            // This is an unchecked cast of a raw Map. Keys and values are only checked when the
            // caller reads them as Integer and Boolean.
            return (Map) result.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAllPermissionsStates", new String[]{"android.content.Context"}, "java.util.Map");
        // context goes to PermissionStateManager unchecked, and the map it returns is handed back
        // as is.
        Map<Integer, Boolean> permissionsStates = PermissionStateManager.getAllPermissionsStates(context);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "getAllPermissionsStates", new String[]{"android.content.Context"}, "java.util.Map");
        return permissionsStates;
    }

    @Override
    public void changePermissionState(Context context, Integer permissionId, boolean open) {
        // The boolean is passed to the proxy boxed as a Byte, 1 for true and 0 for false, while
        // the monitor descriptor still names it "boolean".
        if (PatchProxy.proxy(new Object[]{context, permissionId, new Byte(open ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d326197ffba688fd2c787e0ee105fcd1") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "changePermissionState", new String[]{"android.content.Context", "java.lang.Integer", "boolean"}, "void");
        // permissionId is a boxed Integer and is passed on unchanged, so a null id reaches
        // PermissionStateManager.
        PermissionStateManager.changePermissionState(context, permissionId, open);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.rocketapi.IRocketCnApi", "com.bytedance.ttgame.channel.BaseCnChannel", "changePermissionState", new String[]{"android.content.Context", "java.lang.Integer", "boolean"}, "void");
    }
}

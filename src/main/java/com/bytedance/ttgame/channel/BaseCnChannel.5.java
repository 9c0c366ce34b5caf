package com.bytedance.ttgame.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.bytedance.router.j;
import com.bytedance.ttgame.channel.utils.RouterUtil;
import com.bytedance.ttgame.core.init.InitWraper;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.pay.api.IPayService;
import com.bytedance.ttgame.rocketapi.IRocketCnApi;
import com.bytedance.ttgame.rocketapi.account.CpUploadInfo;
import com.bytedance.ttgame.rocketapi.account.ExchangeTokenResponse;
import com.bytedance.ttgame.rocketapi.account.IAccountCallback;
import com.bytedance.ttgame.rocketapi.account.IAccountService;
import com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener;
import com.bytedance.ttgame.rocketapi.account.UserInfoResult;
import com.bytedance.ttgame.rocketapi.pay.IPayCallback;
import com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams;
import com.bytedance.ttgame.rocketapi.pay.RocketGoods;
import com.bytedance.ttgame.rocketapi.pay.RocketPayInfo;
import com.bytedance.ttgame.rocketapi.pay.RocketPayResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import timber.log.Timber;

/**
 * Facade for the channel API. Every public method first offers the call to the hotfix patch. If no
 * patch handles it, the call is wrapped in monitor enter/exit events around a delegate to the
 * account or pay service. Some methods skip a missing service and some do not, as noted below.
 */
public class BaseCnChannel implements IRocketCnApi {
    // Robust hotfix hook: when a patch handles a call, the method returns early.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * enterGame, setLoginCode, the login methods and sendcode call this without a null check, so
     * it must be set before any of them run. The lifecycle methods tolerate null.
     */
    private IAccountService accountService;
    /**
     * Every use checks for null, so a channel without payment still handles lifecycle calls.
     */
    private IPayService payService;

    /**
     * Shared by every method for enter/exit events; final, so the instance never changes.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();
    /**
     * Protected and not final, so a subclass may replace it. clearInitWraper therefore checks it
     * for null.
     */
    protected InitWraper initWraper = new InitWraper();


    @Override
    public void enterGame(Activity activity, CpUploadInfo cpUploadInfo) {
        // A patched call returns before onApiEnter, so the monitor records neither enter nor exit
        // for it.
        if (PatchProxy.proxy(new Object[]{activity, cpUploadInfo}, this, changeQuickRedirect, false, "8aa389365058bc14e66606b5339b7fb9") != null) {
            return;
        }
        // The strings name the module, interface, class, method, parameter types and return type.
        // They must be kept in step with this method's signature.
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","enterGame",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.CpUploadInfo"},"void");
        accountService.enterGame(activity, cpUploadInfo);
        // There is no try/finally, so an exception from the delegate skips onApiExit and leaves
        // the enter event unmatched.
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","enterGame",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.CpUploadInfo"},"void");
    }

    @Override
    public void setLoginCode(String code, IAccountCallback<ExchangeTokenResponse> callback) {
        if (PatchProxy.proxy(new Object[]{code, callback}, this, changeQuickRedirect, false, "9e8a68a5a1e37c7ae9987ecb31a33ec8") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setLoginCode",new String[]{"java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        accountService.setLoginCode(code, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","setLoginCode",new String[]{"java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }

    @Override
    public void pay(Activity activity, RocketPayInfo rocketPayInfo, IPayCallback<RocketPayResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, rocketPayInfo, callback}, this, changeQuickRedirect, false, "996434c01809e91fea8f8ad8485e3125") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","pay",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.pay.RocketPayInfo","com.bytedance.ttgame.rocketapi.pay.IPayCallback"},"void");
        // Without a pay service, the call only logs a warning and returns. The callback is never
        // invoked, so the caller gets no result.
        if (null != payService) {
            payService.pay(activity, rocketPayInfo, callback);
        } else {
            Timber.tag("gsdk").w("payService is null");
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","pay",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.pay.RocketPayInfo","com.bytedance.ttgame.rocketapi.pay.IPayCallback"},"void");
    }

    @Override
    public void queryGoods(Context context, QueryGoodsParams queryGoodsParams, IPayCallback<RocketGoods> callback) {
        if (PatchProxy.proxy(new Object[]{context, queryGoodsParams, callback}, this, changeQuickRedirect, false, "0dd28b02ee4afd1989f0465f7df7d4fe") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","queryGoods",new String[]{"android.content.Context","com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams","com.bytedance.ttgame.rocketapi.pay.IPayCallback"},"void");
        // Like pay, a missing pay service means the callback never fires.
        if (null != payService) {
            payService.queryGoods(context, queryGoodsParams, callback);
        } else {
            Timber.tag("gsdk").w("payService is null");
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","queryGoods",new String[]{"android.content.Context","com.bytedance.ttgame.rocketapi.pay.QueryGoodsParams","com.bytedance.ttgame.rocketapi.pay.IPayCallback"},"void");
    }


    @Override
    public <T extends IModuleApi> T getComponent(Class<T> clazz) {
        // When a patch handles the call, its result is cast to T without a check. A wrong type
        // surfaces as a ClassCastException at the caller.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, "ead426b89ba21ca1e34979abb2f21561");
        if (proxy != null) {
            return (T) proxy.result;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getComponent",new String[]{"java.lang.Class"},"com.bytedance.ttgame.framework.module.spi.IModuleApi");
        // The public service is cast to T unchecked, in the same way as the patch result above.
        IModuleApi publicService = ModuleManager.INSTANCE.getPublicService(clazz);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","getComponent",new String[]{"java.lang.Class"},"com.bytedance.ttgame.framework.module.spi.IModuleApi");
        return (T) publicService;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if (PatchProxy.proxy(new Object[]{activity, intent}, this, changeQuickRedirect, false, "3a9a9ed72d7478ae494cf14d633ff381") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onNewIntent",new String[]{"android.app.Activity","android.content.Intent"},"void");
        // The account service sees the intent first, even when the intent is then routed below. A
        // missing account service skips that step but does not stop routing.
        if (accountService != null) {
            accountService.onNewIntent(activity, intent);
        }

        // Routing runs only when the intent carries a URI and the activity has a canonical name;
        // getCanonicalName() returns null for anonymous and local classes, and calling equals on
        // that null would throw.
        if (intent.getData() != null && activity.getClass().getCanonicalName() != null) {
            String scheme = intent.getData().getScheme();
            // The URI is routed only if this activity is the configured main activity and its
            // scheme passes RouterUtil.isRouteMatch. A null mainActivityName just fails the equals
            // check.
            if (activity.getClass().getCanonicalName().equals(
                    ModuleManager.INSTANCE.getService(IMainInternalService.class).getSdkConfig().mainActivityName) && RouterUtil.isRouteMatch(scheme)) {
                // The whole URI string is handed on, not only the scheme.
                j.a(activity, intent.getData().toString())
                        .a();
            }
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onNewIntent",new String[]{"android.app.Activity","android.content.Intent"},"void");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The patch hook takes Object arguments, so the int codes are boxed first.
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "4e0677bf91333ddde40a6af3b92683fd") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onActivityResult",new String[]{"int","int","android.content.Intent"},"void");
        // Only the account service sees results here. The pay service gets activity results only
        // through onActivityResultForCurrent.
        if (accountService != null) {
            accountService.onActivityResult(requestCode, resultCode, data);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onActivityResult",new String[]{"int","int","android.content.Intent"},"void");
    }

    @Override
    public void onActivityResultForCurrent(Activity activity, int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "5ab14f90f72722bef51e4d12b01e8893") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onActivityResultForCurrent",new String[]{"android.app.Activity","int","int","android.content.Intent"},"void");
        // The account service runs before the pay service, and each is skipped on its own when
        // absent.
        if (accountService != null) {
            accountService.onActivityResultForCurrent(activity, requestCode, resultCode, data);
        }
        if (null != payService) {
            payService.onActivityResult(activity, requestCode, resultCode, data);
        } else {
            // This warning uses the "gsdk_pay" tag, not the "gsdk" tag used by pay and queryGoods.
            Timber.tag("gsdk_pay").w("payService is null");
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onActivityResultForCurrent",new String[]{"android.app.Activity","int","int","android.content.Intent"},"void");
    }

    @Override
    public void onRestart(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "65c2efc5e90686ab505f492f3f126300") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onRestart",new String[]{"android.app.Activity"},"void");
        if (accountService != null) {
            accountService.onRestart(activity);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onRestart",new String[]{"android.app.Activity"},"void");
    }

    /**
     * Clears both the channel and the did flags so that init state reads as not done. Does nothing
     * if initWraper has been set to null.
     */
    protected void clearInitWraper() {
        if (initWraper != null) {
            initWraper.isChannelInitSuccess = false;
            initWraper.isDidInitSuccess = false;
        }
    }

    @Override
    public void onAccountStatusChangedListener(final Activity activity, IAccountStatusChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{activity, listener}, this, changeQuickRedirect, false, "375afe4098a3619197d9c952b29272b9") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onAccountStatusChangedListener",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener"},"void");
        if (accountService != null) {
            accountService.onAccountStatusChangedListener(activity,listener);
        }
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","onAccountStatusChangedListener",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountStatusChangeListener"},"void");
    }

    @Override
    public void loginToutiao(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "1c7c4da3aa3e9f354f269ef350c2670b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginToutiao",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        accountService.loginToutiao(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginToutiao",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }

    @Override
    public void loginDouyin(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "0584a483395f7fdcd0b6c95aed208286") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginDouyin",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        accountService.loginDouyin(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginDouyin",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }

    @Override
    public void loginVistor(Activity activity, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, "5801a6bb14eead752933272403a4697c") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginVistor",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        accountService.loginVistor(activity, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginVistor",new String[]{"android.app.Activity","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }

    @Override
    public void sendcode(Activity activity, String phone) {
        if (PatchProxy.proxy(new Object[]{activity, phone}, this, changeQuickRedirect, false, "0dc1b41690c2fe6fb2506c1b2c80860c") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","sendcode",new String[]{"android.app.Activity","java.lang.String"},"void");
        accountService.sendcode(activity, phone);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","sendcode",new String[]{"android.app.Activity","java.lang.String"},"void");
    }

    @Override
    public void loginPhoneWithCode(Activity activity, String phone, String code, IAccountCallback<UserInfoResult> callback) {
        if (PatchProxy.proxy(new Object[]{activity, phone, code, callback}, this, changeQuickRedirect, false, "fcba373e42a254d773fa21f515e9cb1b") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginPhoneWithCode",new String[]{"android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        accountService.loginPhoneWithCode(activity, phone, code, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginPhoneWithCode",new String[]{"android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }

    @Override
    public void loginWithAuthCode(Activity activity, int authChannel, String oauthCode, IAccountCallback<UserInfoResult> callback) {
        // authChannel is boxed for the patch hook in the same way as the codes in
        // onActivityResult.
        if (PatchProxy.proxy(new Object[]{activity, new Integer(authChannel), oauthCode, callback}, this, changeQuickRedirect, false, "d40ea17e94c06d5b4e2c83fe9d937203") != null) {
            return;
        }
        moduleApiMonitor.onApiEnter("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginWithAuthCode",new String[]{"android.app.Activity","int","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
        accountService.loginWithAuthCode(activity, authChannel, oauthCode, callback);
        moduleApiMonitor.onApiExit("main:impl:DEFAULT","com.bytedance.ttgame.rocketapi.IRocketCnApi","com.bytedance.ttgame.channel.BaseCnChannel","loginWithAuthCode",new String[]{"android.app.Activity","int","java.lang.String","com.bytedance.ttgame.rocketapi.account.IAccountCallback"},"void");
    }
}

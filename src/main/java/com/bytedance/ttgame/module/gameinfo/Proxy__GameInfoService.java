/*
 * Wraps a GameInfoService created in the constructor and forwards every IGameInfoService method to
 * it. Each method packs its arguments into an Object array, boxing int and double values. It hands
 * that array, a method-specific id string and the static changeQuickRedirect to PatchProxy.proxy.
 * A non-null PatchProxyResult ends the call there, and the wrapped service is not reached.
 * Otherwise the forwarded call sits between onProxyApiEnter and onProxyApiExit on the wrapped
 * service's moduleApiMonitor. Both hooks receive the same label, the interface and implementation
 * class names, the method name, its parameter type names and its return type name.
 */
package com.bytedance.ttgame.module.gameinfo;

import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService;
import com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * A method added to IGameInfoService needs a wrapper here following the same four steps: redirect
 * check, enter hook, delegate call, exit hook.
 */
public class Proxy__GameInfoService
        implements IGameInfoService {
    /**
     * Created once per wrapper and never replaced; its moduleApiMonitor field supplies the hooks
     * every method calls.
     */
    private GameInfoService proxy;
    /**
     * Public, static and without an initializer, so it is null until assigned and one value serves
     * all instances. Each method copies it into a local before the PatchProxy call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each new wrapper builds its own GameInfoService, so two wrappers never share one service
     * instance.
     */
    public Proxy__GameInfoService() {
        this.proxy = new GameInfoService();
    }

    /**
     * Returns the wrapped service itself, so calls made through the returned reference skip the
     * PatchProxy check and the monitor hooks.
     */
    public IGameInfoService getProxy() {
        return this.proxy;
    }

    /**
     * The descriptor arrays spell the nested callback interface with $, its binary class name,
     * list parameters in declaration order, and end with the return type name void.
     */
    @Override
    public void getRoleList(com.bytedance.ttgame.module.gameinfo.api.IGameInfoService.GetGameInfoCallback getGameInfoCallback) {
        Object[] params = {getGameInfoCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // For void methods only whether the result is null matters; its carried value is ignored
        // and the method returns at once.
        if (PatchProxy.proxy(params, this, redirect, false, "5152f89f7e6c3576fe7171cdfce94dc5") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "getRoleList", new String[]{"com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback"}, "void");
        this.proxy.getRoleList(getGameInfoCallback);
        // If the delegate throws, the exception propagates and this exit hook does not run, as
        // there is no try/finally.
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "getRoleList", new String[]{"com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback"}, "void");
    }

    /**
     * Same flow as the one-argument overload; d is boxed with Double.valueOf for the params array
     * and listed as double in the descriptors.
     */
    @Override
    public void getRoleList(com.bytedance.ttgame.module.gameinfo.api.IGameInfoService.GetGameInfoCallback getGameInfoCallback, double d) {
        Object[] params = {getGameInfoCallback, Double.valueOf(d)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(params, this, redirect, false, "91ceb8022c345b840045ae1fc78208fd") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "getRoleList", new String[]{"com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback", "double"}, "void");
        this.proxy.getRoleList(getGameInfoCallback, d);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "getRoleList", new String[]{"com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback", "double"}, "void");
    }

    /**
     * str is passed through unchanged in both the params array and the delegate call; nothing here
     * checks it for null or empty.
     */
    @Override
    public void getServerAndRoleList(String str, com.bytedance.ttgame.module.gameinfo.api.IGameInfoService.GetGameInfoCallback getGameInfoCallback) {
        Object[] params = {str, getGameInfoCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(params, this, redirect, false, "7200288770caa2f58cf90cdcc6eda6b4") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "getServerAndRoleList", new String[]{"java.lang.String", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback"}, "void");
        this.proxy.getServerAndRoleList(str, getGameInfoCallback);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "getServerAndRoleList", new String[]{"java.lang.String", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback"}, "void");
    }

    /**
     * This overload passes its own id string, different from the two-argument overload's, while
     * the hooks name the same method getServerAndRoleList.
     */
    @Override
    public void getServerAndRoleList(String str, com.bytedance.ttgame.module.gameinfo.api.IGameInfoService.GetGameInfoCallback getGameInfoCallback, double d) {
        Object[] params = {str, getGameInfoCallback, Double.valueOf(d)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(params, this, redirect, false, "2ba169189370d9eeebe1358b87fb3880") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "getServerAndRoleList", new String[]{"java.lang.String", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback", "double"}, "void");
        this.proxy.getServerAndRoleList(str, getGameInfoCallback, d);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "getServerAndRoleList", new String[]{"java.lang.String", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback", "double"}, "void");
    }

    /**
     * Forwards to getServerList with the same argument order; the redirect check and hooks work as
     * in getRoleList.
     */
    @Override
    public void getServerList(String str, com.bytedance.ttgame.module.gameinfo.api.IGameInfoService.GetGameInfoCallback getGameInfoCallback) {
        Object[] params = {str, getGameInfoCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(params, this, redirect, false, "5bc1377757c87d7ec00cb982410bb033") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "getServerList", new String[]{"java.lang.String", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback"}, "void");
        this.proxy.getServerList(str, getGameInfoCallback);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "getServerList", new String[]{"java.lang.String", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback"}, "void");
    }

    @Override
    public void getServerList(String str, com.bytedance.ttgame.module.gameinfo.api.IGameInfoService.GetGameInfoCallback getGameInfoCallback, double d) {
        Object[] params = {str, getGameInfoCallback, Double.valueOf(d)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(params, this, redirect, false, "3301433146dc95ba31fe671a1e639afb") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "getServerList", new String[]{"java.lang.String", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback", "double"}, "void");
        this.proxy.getServerList(str, getGameInfoCallback, d);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "getServerList", new String[]{"java.lang.String", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService$GetGameInfoCallback", "double"}, "void");
    }

    /**
     * The only method whose redirect result supplies a return value. result.result is cast to
     * String, so a null there returns null and a value of another type throws ClassCastException.
     */
    @Override
    public String pingMethod(String str, int i, int i2) {
        Object[] params = {str, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The result is kept in a local, unlike in the void methods, because its payload is needed
        // below.
        PatchProxyResult result = PatchProxy.proxy(params, this, redirect, false, "00c51dfad1412c11cd99bdac6e1984ca");
        if (result != null) {
            return (String) result.result;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "pingMethod", new String[]{"java.lang.String", "int", "int"}, "java.lang.String");
        // The delegate's return value is held until the exit hook has run, then returned
        // unchanged.
        String pingMethod = this.proxy.pingMethod(str, i, i2);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "pingMethod", new String[]{"java.lang.String", "int", "int"}, "java.lang.String");
        return pingMethod;
    }

    /**
     * list is a raw List, so no element type is checked at compile time and the descriptor names
     * it plainly as java.util.List.
     */
    @Override
    public void pingServerList(List list, IPingServerCallback iPingServerCallback) {
        Object[] params = {list, iPingServerCallback};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(params, this, redirect, false, "efca8fb309d4680c286d5ba36eac59a1") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "pingServerList", new String[]{"java.util.List", "com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback"}, "void");
        this.proxy.pingServerList(list, iPingServerCallback);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "pingServerList", new String[]{"java.util.List", "com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback"}, "void");
    }

    /**
     * Adds the double argument as the other overloads do: boxed in params, passed as a primitive
     * to the delegate.
     */
    @Override
    public void pingServerList(List list, IPingServerCallback iPingServerCallback, double d) {
        Object[] params = {list, iPingServerCallback, Double.valueOf(d)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(params, this, redirect, false, "099ace19d26626c2c5e6c723c2a01b73") != null) {
            return;
        }
        this.proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "pingServerList", new String[]{"java.util.List", "com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback", "double"}, "void");
        this.proxy.pingServerList(list, iPingServerCallback, d);
        this.proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gameinfo.api.IGameInfoService", "com.bytedance.ttgame.module.gameinfo.GameInfoService", "pingServerList", new String[]{"java.util.List", "com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback", "double"}, "void");
    }
}

/*
 * Wraps a CloudService instance behind the ICloudService interface and routes every call through
 * two layers before the real work. Each method first asks the Robust PatchProxy whether a
 * replacement result exists, passing its arguments and the static changeQuickRedirect, and returns
 * that result at once if it is non-null. Otherwise it builds descriptor strings naming the
 * implementation, interface, method, parameter types and return type. It then reports entry to the
 * wrapped service's moduleApiMonitor, calls the same method on the wrapped service, reports exit,
 * and returns the wrapped service's result. The wrapped service is created in the constructor and
 * used by every call on this proxy.
 */
package com.bytedance.ttgame.module.cloud;

import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback;
import com.bytedance.ttgame.module.cloud.api.RequestState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Proxy__CloudService implements ICloudService {
  /**
   * Shared by every instance and every method of this class; each method hands it to
   * PatchProxy.proxy together with its own constant string and argument array.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * Set once in the constructor and never reassigned here; every method delegates to it and also
   * uses its moduleApiMonitor for the entry and exit reports.
   */
  private CloudService proxy;
  
  /**
   * Creates the delegate eagerly, so each proxy wraps its own CloudService instance from
   * construction onward.
   */
  public Proxy__CloudService() {
    proxy = new CloudService();
  }
  
  /**
   * Hands out the delegate itself, so calls made on it skip both the patch check and the monitor
   * reports that this class adds.
   */
  public ICloudService getProxy() {
    return proxy;
  }
  
  @Override
  public Object fetchValue(String key) {
    // The argument array lists the method's parameters in order, and the constant string is
    // different for each method in this class.
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, "83effee0f0766598c59931842edf1c11");
    // A non-null result means a patch handled the call: its value is cast to the return type, and
    // neither the monitor nor the delegate is touched.
    if (patchResult != null) {
      return (Object) patchResult.result;
    }
    // The same six descriptors are passed unchanged to both the onProxyApiEnter and onProxyApiExit
    // calls below.
    final String API_IMPL_TYPE__ = "main:impl:DEFAULT";
    final String API_INTERFACE__ = "com.bytedance.ttgame.module.cloud.api.ICloudService";
    final String API_IMPL_CLAZZ__ = "com.bytedance.ttgame.module.cloud.CloudService";
    final String API_METHOD__ = "fetchValue";
    final String[] API_PARAMETERS__ = new String[]{"java.lang.String"};
    final String API_RETURN_TYPE__ = "";
    // Entry is reported before delegating, and exit only after the delegate returns normally;
    // there is no finally block, so an exception from the delegate propagates with no exit report.
    proxy.moduleApiMonitor.onProxyApiEnter(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    // The result is held in a local so that the exit report runs after the delegate call but
    // before the value is returned.
    Object value = proxy.fetchValue(key);
    proxy.moduleApiMonitor.onProxyApiExit(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    return value;
  }
  
  @Override
  public boolean getHasByteHistoryAccount() {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "0b8455cabd44a40028d5d5f5ddf013a4");
    if (patchResult != null) {
      // The patched value is unboxed from Boolean here, so it must be a Boolean. A value of
      // another type throws ClassCastException, and a null value inside a non-null result throws
      // NullPointerException.
      return (Boolean) patchResult.result;
    }
    final String API_IMPL_TYPE__ = "main:impl:DEFAULT";
    final String API_INTERFACE__ = "com.bytedance.ttgame.module.cloud.api.ICloudService";
    final String API_IMPL_CLAZZ__ = "com.bytedance.ttgame.module.cloud.CloudService";
    final String API_METHOD__ = "getHasByteHistoryAccount";
    final String[] API_PARAMETERS__ = new String[]{};
    final String API_RETURN_TYPE__ = "boolean";
    proxy.moduleApiMonitor.onProxyApiEnter(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    boolean hasByteHistoryAccount = proxy.getHasByteHistoryAccount();
    proxy.moduleApiMonitor.onProxyApiExit(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    return hasByteHistoryAccount;
  }
  
  @Override
  public RequestState getRequestState(String key) {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, "0b3fb744d4bc983bc9aa3015e1f53458");
    if (patchResult != null) {
      return (RequestState) patchResult.result;
    }
    final String API_IMPL_TYPE__ = "main:impl:DEFAULT";
    final String API_INTERFACE__ = "com.bytedance.ttgame.module.cloud.api.ICloudService";
    final String API_IMPL_CLAZZ__ = "com.bytedance.ttgame.module.cloud.CloudService";
    final String API_METHOD__ = "getRequestState";
    final String[] API_PARAMETERS__ = new String[]{"java.lang.String"};
    final String API_RETURN_TYPE__ = "com.bytedance.ttgame.module.cloud.api.RequestState";
    proxy.moduleApiMonitor.onProxyApiEnter(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    RequestState requestState = proxy.getRequestState(key);
    proxy.moduleApiMonitor.onProxyApiExit(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    return requestState;
  }
  
  @Override
  public void init() {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "606d850a8f9be5fd20f245aef39a4306");
    // For void methods a non-null patch result only signals that the call was handled; its value
    // is ignored and the delegate is not called.
    if (patchResult != null) {
      return;
    }
    final String API_IMPL_TYPE__ = "main:impl:DEFAULT";
    final String API_INTERFACE__ = "com.bytedance.ttgame.module.cloud.api.ICloudService";
    final String API_IMPL_CLAZZ__ = "com.bytedance.ttgame.module.cloud.CloudService";
    final String API_METHOD__ = "init";
    final String[] API_PARAMETERS__ = new String[]{};
    final String API_RETURN_TYPE__ = "void";
    proxy.moduleApiMonitor.onProxyApiEnter(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    proxy.init();
    proxy.moduleApiMonitor.onProxyApiExit(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
  }
  
  @Override
  public boolean isHideLoginWay(int loginWay) {
    // The int is boxed into an Integer so that it fits the Object argument array.
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(loginWay)}, this, changeQuickRedirect, false, "3dab532cca778b956923372cc504fadd");
    if (patchResult != null) {
      return (Boolean) patchResult.result;
    }
    final String API_IMPL_TYPE__ = "main:impl:DEFAULT";
    final String API_INTERFACE__ = "com.bytedance.ttgame.module.cloud.api.ICloudService";
    final String API_IMPL_CLAZZ__ = "com.bytedance.ttgame.module.cloud.CloudService";
    final String API_METHOD__ = "isHideLoginWay";
    final String[] API_PARAMETERS__ = new String[]{"int"};
    final String API_RETURN_TYPE__ = "boolean";
    proxy.moduleApiMonitor.onProxyApiEnter(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    boolean hideLoginWay = proxy.isHideLoginWay(loginWay);
    proxy.moduleApiMonitor.onProxyApiExit(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    return hideLoginWay;
  }
  
  @Override
  public boolean isRequestSuccess() {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "1e79e02043ccc45ffac4b3cb22866299");
    if (patchResult != null) {
      return (Boolean) patchResult.result;
    }
    final String API_IMPL_TYPE__ = "main:impl:DEFAULT";
    final String API_INTERFACE__ = "com.bytedance.ttgame.module.cloud.api.ICloudService";
    final String API_IMPL_CLAZZ__ = "com.bytedance.ttgame.module.cloud.CloudService";
    final String API_METHOD__ = "isRequestSuccess";
    final String[] API_PARAMETERS__ = new String[]{};
    final String API_RETURN_TYPE__ = "boolean";
    proxy.moduleApiMonitor.onProxyApiEnter(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    boolean requestSuccess = proxy.isRequestSuccess();
    proxy.moduleApiMonitor.onProxyApiExit(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    return requestSuccess;
  }
  
  @Override
  public void loadCloudInfo(ICloudServiceCallback callback) {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, "550e8bb3007a94098b2adae5853533e5");
    if (patchResult != null) {
      return;
    }
    final String API_IMPL_TYPE__ = "main:impl:DEFAULT";
    final String API_INTERFACE__ = "com.bytedance.ttgame.module.cloud.api.ICloudService";
    final String API_IMPL_CLAZZ__ = "com.bytedance.ttgame.module.cloud.CloudService";
    final String API_METHOD__ = "loadCloudInfo";
    // This overload and the String one below both report the method name loadCloudInfo; only the
    // parameter-type array tells them apart, with ICloudServiceCallback here and java.lang.String
    // there.
    final String[] API_PARAMETERS__ = new String[]{"com.bytedance.ttgame.module.cloud.api.ICloudServiceCallback"};
    final String API_RETURN_TYPE__ = "void";
    proxy.moduleApiMonitor.onProxyApiEnter(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    proxy.loadCloudInfo(callback);
    proxy.moduleApiMonitor.onProxyApiExit(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
  }
  
  @Override
  public void loadCloudInfo(String list) {
    // Passes its own constant string, distinct from the one used by the callback overload above.
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "21efc4c632d36d1440c83468c19ae591");
    if (patchResult != null) {
      return;
    }
    final String API_IMPL_TYPE__ = "main:impl:DEFAULT";
    final String API_INTERFACE__ = "com.bytedance.ttgame.module.cloud.api.ICloudService";
    final String API_IMPL_CLAZZ__ = "com.bytedance.ttgame.module.cloud.CloudService";
    final String API_METHOD__ = "loadCloudInfo";
    final String[] API_PARAMETERS__ = new String[]{"java.lang.String"};
    final String API_RETURN_TYPE__ = "void";
    proxy.moduleApiMonitor.onProxyApiEnter(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    proxy.loadCloudInfo(list);
    proxy.moduleApiMonitor.onProxyApiExit(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
  }
  
  @Override
  public String privatePolicyUrl() {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "e1b950a355df560aafe93ed828de8c0d");
    if (patchResult != null) {
      return (String) patchResult.result;
    }
    final String API_IMPL_TYPE__ = "main:impl:DEFAULT";
    final String API_INTERFACE__ = "com.bytedance.ttgame.module.cloud.api.ICloudService";
    final String API_IMPL_CLAZZ__ = "com.bytedance.ttgame.module.cloud.CloudService";
    final String API_METHOD__ = "privatePolicyUrl";
    final String[] API_PARAMETERS__ = new String[]{};
    final String API_RETURN_TYPE__ = "java.lang.String";
    proxy.moduleApiMonitor.onProxyApiEnter(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    String url = proxy.privatePolicyUrl();
    proxy.moduleApiMonitor.onProxyApiExit(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    return url;
  }
  
  @Override
  public void setHasByteHistoryAccount(boolean hasByteHistoryAccount) {
    // The boolean argument goes into the patch array as a Byte rather than a Boolean, for example
    // true becomes Byte 1 and false becomes Byte 0.
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Byte((byte)(hasByteHistoryAccount ? 1 : 0))}, this, changeQuickRedirect, false, "f134c6ae3298f1e98872b3de2a7c0062");
    if (patchResult != null) {
      return;
    }
    final String API_IMPL_TYPE__ = "main:impl:DEFAULT";
    final String API_INTERFACE__ = "com.bytedance.ttgame.module.cloud.api.ICloudService";
    final String API_IMPL_CLAZZ__ = "com.bytedance.ttgame.module.cloud.CloudService";
    final String API_METHOD__ = "setHasByteHistoryAccount";
    final String[] API_PARAMETERS__ = new String[]{"boolean"};
    final String API_RETURN_TYPE__ = "void";
    proxy.moduleApiMonitor.onProxyApiEnter(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    proxy.setHasByteHistoryAccount(hasByteHistoryAccount);
    proxy.moduleApiMonitor.onProxyApiExit(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
  }
  
  @Override
  public String userProtocolUrl() {
    // Follows the same path as privatePolicyUrl: a patched String is returned as is, otherwise the
    // delegate's URL is returned after the exit report.
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "5a4d6f81447045ae6661615cfe314923");
    if (patchResult != null) {
      return (String) patchResult.result;
    }
    final String API_IMPL_TYPE__ = "main:impl:DEFAULT";
    final String API_INTERFACE__ = "com.bytedance.ttgame.module.cloud.api.ICloudService";
    final String API_IMPL_CLAZZ__ = "com.bytedance.ttgame.module.cloud.CloudService";
    final String API_METHOD__ = "userProtocolUrl";
    final String[] API_PARAMETERS__ = new String[]{};
    final String API_RETURN_TYPE__ = "java.lang.String";
    proxy.moduleApiMonitor.onProxyApiEnter(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    String url = proxy.userProtocolUrl();
    proxy.moduleApiMonitor.onProxyApiExit(API_IMPL_TYPE__, API_INTERFACE__, API_IMPL_CLAZZ__, API_METHOD__, API_PARAMETERS__, API_RETURN_TYPE__);
    return url;
  }
}

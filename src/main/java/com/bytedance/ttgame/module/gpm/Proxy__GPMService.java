/*
 * Wraps a single GPMService and exposes it through IGPMService, routing every interface call
 * through the same three steps. Each method first asks Robust's PatchProxy whether a patch handles
 * the call. It passes its arguments, this instance, the shared static changeQuickRedirect, false
 * and a per-method id string, and a non-null result ends the call there. Otherwise it reports
 * entry to the wrapped service's moduleApiMonitor, delegates with the same arguments, reports
 * exit, and returns the delegate's value. Enter and exit reports carry identical descriptors:
 * module tag, interface name, implementation class name, method name, parameter type names and
 * return type name.
 */
package com.bytedance.ttgame.module.gpm;

import com.bytedance.ttgame.module.gpm.api.IGPMService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Method signatures match IGPMService exactly, so any caller holding the interface can use this
 * wrapper in place of GPMService.
 */
public class Proxy__GPMService implements IGPMService {

  /**
   * Static, so one value is shared by every instance and every method here; each PatchProxy.proxy
   * call receives it as its third argument, and nothing in this class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Created eagerly, one per wrapper; every delegated call and every enter/exit report goes to
   * this same object, reading its moduleApiMonitor field directly.
   */
  private GPMService proxy = new GPMService();

  /**
   * Hands out the wrapped service itself, so calls made on the returned object skip both the patch
   * check and the enter/exit monitoring done by the methods below.
   */
  public IGPMService getProxy() {
    return proxy;
  }

  @Override
  public String getCPUModel() {

    // The argument array is empty because the method takes no parameters; the final string
    // identifies this method to the patch lookup and differs for every method, including each
    // overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,"7761d430fe39fd43b3991a0db4c09b24");

    // A patch answered the call, so its result is cast to String and returned, and the monitor is
    // never told about the call.
    if (result != null) { return (String) result.result; }

    // These descriptor strings must match those passed to onProxyApiExit below so the two reports
    // describe the same call; the empty String array records zero parameters.
    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getCPUModel", new String[]{}, "java.lang.String");

    // Held in a local so the exit report can run before returning; if this call throws, the
    // exception propagates and onProxyApiExit is not reached, since there is no try/finally.
    String getCPUModel = proxy.getCPUModel();

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getCPUModel", new String[]{}, "java.lang.String");

    return getCPUModel;
  }

  @Override
  public String getGPUModel() {

    // Same flow as getCPUModel, with its own method id and descriptors naming getGPUModel.
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,"673cee32a188765587f862c11542e9a5");

    if (result != null) { return (String) result.result; }

    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getGPUModel", new String[]{}, "java.lang.String");

    String getGPUModel = proxy.getGPUModel();

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getGPUModel", new String[]{}, "java.lang.String");

    return getGPUModel;
  }

  @Override
  public int getRAMSize() {

    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,"d81001f3b857328ec1586aeb68f24747");

    // The patched value is cast to Integer and then unboxed to int, so a null result.result would
    // throw NullPointerException here.
    if (result != null) { return (Integer) result.result; }

    // The return type is recorded as the primitive name int, not java.lang.Integer.
    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getRAMSize", new String[]{}, "int");

    int getRAMSize = proxy.getRAMSize();

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "getRAMSize", new String[]{}, "int");

    return getRAMSize;
  }

  @Override
  public void logMemoryUsage() {

    // Void methods only test the lookup result for null and return early; any value a patch
    // supplies is discarded.
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,"63a25dd2c487be56efe562dbfaec9ea7") != null) { return; }

    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logMemoryUsage", new String[]{}, "void");

    proxy.logMemoryUsage();

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logMemoryUsage", new String[]{}, "void");

  }

  @Override
  public void logSceneEnd(java.lang.String sceneName, java.lang.String stage) {

    // Arguments go to the patch lookup in declaration order, packed into an Object array.
    if (PatchProxy.proxy(new Object[] { sceneName, stage },this,changeQuickRedirect,false,"73d2082cbfda7d54381d39ab832f2450") != null) { return; }

    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneEnd", new String[]{"java.lang.String","java.lang.String"}, "void");

    proxy.logSceneEnd(sceneName, stage);

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneEnd", new String[]{"java.lang.String","java.lang.String"}, "void");

  }

  @Override
  public void logSceneEnd(java.lang.String sceneName, java.lang.String stage, boolean isSuccess) {

    // The boolean reaches the patch lookup as a Byte: isSuccess=true becomes Byte 1 and false
    // becomes Byte 0. The monitor descriptors still record the parameter as boolean.
    if (PatchProxy.proxy(new Object[] { sceneName, stage, new Byte(isSuccess?(byte) 1:(byte) 0) },this,changeQuickRedirect,false,"a78890c5757ebd2a62413a644c8745d0") != null) { return; }

    // The three-entry parameter type array is what tells this overload apart from the two-argument
    // logSceneEnd in the monitor reports, since both share the method name.
    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneEnd", new String[]{"java.lang.String","java.lang.String","boolean"}, "void");

    proxy.logSceneEnd(sceneName, stage, isSuccess);

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneEnd", new String[]{"java.lang.String","java.lang.String","boolean"}, "void");

  }

  @Override
  public void logSceneInfo(java.lang.String sceneName, java.lang.String key, java.lang.String info, int dataPolicy) {

    // dataPolicy is boxed into an Integer because the patch lookup takes an Object array, while
    // the delegate below still receives the primitive int.
    if (PatchProxy.proxy(new Object[] { sceneName, key, info, new Integer(dataPolicy) },this,changeQuickRedirect,false,"ea7976d32a3cd16d5b08c3d6ba5df430") != null) { return; }

    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneInfo", new String[]{"java.lang.String","java.lang.String","java.lang.String","int"}, "void");

    proxy.logSceneInfo(sceneName, key, info, dataPolicy);

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneInfo", new String[]{"java.lang.String","java.lang.String","java.lang.String","int"}, "void");

  }

  @Override
  public void logSceneInfo(java.lang.String sceneName, java.lang.String key, java.lang.String value, java.lang.String tag) {

    // This overload takes a String tag where the other takes an int dataPolicy, so its descriptor
    // ends in java.lang.String and it has its own method id.
    if (PatchProxy.proxy(new Object[] { sceneName, key, value, tag },this,changeQuickRedirect,false,"0f04c26d7aeb22819d26a4f076b20a18") != null) { return; }

    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneInfo", new String[]{"java.lang.String","java.lang.String","java.lang.String","java.lang.String"}, "void");

    proxy.logSceneInfo(sceneName, key, value, tag);

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneInfo", new String[]{"java.lang.String","java.lang.String","java.lang.String","java.lang.String"}, "void");

  }

  @Override
  public void logSceneStart(java.lang.String sceneName, java.lang.String serviceName, java.util.Map extra) {

    // The raw Map goes to the patch lookup and to the delegate as the same reference; this wrapper
    // neither copies nor inspects it.
    if (PatchProxy.proxy(new Object[] { sceneName, serviceName, extra },this,changeQuickRedirect,false,"cb09c57666800b08d55ea4d3b7a9bd51") != null) { return; }

    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneStart", new String[]{"java.lang.String","java.lang.String","java.util.Map"}, "void");

    proxy.logSceneStart(sceneName, serviceName, extra);

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "logSceneStart", new String[]{"java.lang.String","java.lang.String","java.util.Map"}, "void");

  }

  @Override
  public void monitorCost(java.lang.String name, java.lang.String extraInfo, long costMs, java.util.Map attributes) {

    // costMs is boxed into a Long for the patch lookup and forwarded unchanged as a primitive long
    // to the delegate.
    if (PatchProxy.proxy(new Object[] { name, extraInfo, new Long(costMs), attributes },this,changeQuickRedirect,false,"14277397ce22b7f0105f8205f9e6fb32") != null) { return; }

    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCost", new String[]{"java.lang.String","java.lang.String","long","java.util.Map"}, "void");

    proxy.monitorCost(name, extraInfo, costMs, attributes);

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCost", new String[]{"java.lang.String","java.lang.String","long","java.util.Map"}, "void");

  }

  @Override
  public void monitorCostEnd(java.lang.String name, java.lang.String extraInfo, java.lang.String key, java.util.Map attributes) {

    // Same four-argument shape as monitorCostStart below; only the method name and id differ, so
    // the name in the descriptors is what keeps their reports apart.
    if (PatchProxy.proxy(new Object[] { name, extraInfo, key, attributes },this,changeQuickRedirect,false,"df446fdd63851f45228a6872c4e9abfb") != null) { return; }

    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostEnd", new String[]{"java.lang.String","java.lang.String","java.lang.String","java.util.Map"}, "void");

    proxy.monitorCostEnd(name, extraInfo, key, attributes);

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostEnd", new String[]{"java.lang.String","java.lang.String","java.lang.String","java.util.Map"}, "void");

  }

  @Override
  public void monitorCostStage(java.lang.String name, java.lang.String extraInfo, java.lang.String key) {

    // monitorCostStage is the only cost method here without an attributes map, so its descriptor
    // lists three String parameters.
    if (PatchProxy.proxy(new Object[] { name, extraInfo, key },this,changeQuickRedirect,false,"f414614f4bcca37ce732f8b942b47275") != null) { return; }

    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostStage", new String[]{"java.lang.String","java.lang.String","java.lang.String"}, "void");

    proxy.monitorCostStage(name, extraInfo, key);

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostStage", new String[]{"java.lang.String","java.lang.String","java.lang.String"}, "void");

  }

  @Override
  public void monitorCostStart(java.lang.String name, java.lang.String extraInfo, java.lang.String key, java.util.Map attributes) {

    if (PatchProxy.proxy(new Object[] { name, extraInfo, key, attributes },this,changeQuickRedirect,false,"c67e10b3b08c5e48bc920d7201d0b852") != null) { return; }

    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostStart", new String[]{"java.lang.String","java.lang.String","java.lang.String","java.util.Map"}, "void");

    proxy.monitorCostStart(name, extraInfo, key, attributes);

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorCostStart", new String[]{"java.lang.String","java.lang.String","java.lang.String","java.util.Map"}, "void");

  }

  @Override
  public void monitorRateFailed(java.lang.String name, java.lang.String extraInfo, java.util.Map attributes) {

    // monitorRateFailed, monitorRateSuccess and monitorReport share the parameter list name,
    // extraInfo, attributes and are told apart only by method name and id.
    if (PatchProxy.proxy(new Object[] { name, extraInfo, attributes },this,changeQuickRedirect,false,"74a84c850c915b891739b34aa950a9b7") != null) { return; }

    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorRateFailed", new String[]{"java.lang.String","java.lang.String","java.util.Map"}, "void");

    proxy.monitorRateFailed(name, extraInfo, attributes);

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorRateFailed", new String[]{"java.lang.String","java.lang.String","java.util.Map"}, "void");

  }

  @Override
  public void monitorRateSuccess(java.lang.String name, java.lang.String extraInfo, java.util.Map attributes) {

    // A patch that handles this call suppresses both the delegate call and the enter/exit reports,
    // just as for the failure counterpart above.
    if (PatchProxy.proxy(new Object[] { name, extraInfo, attributes },this,changeQuickRedirect,false,"337c6db44d6621836dc191c83549470d") != null) { return; }

    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorRateSuccess", new String[]{"java.lang.String","java.lang.String","java.util.Map"}, "void");

    proxy.monitorRateSuccess(name, extraInfo, attributes);

    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorRateSuccess", new String[]{"java.lang.String","java.lang.String","java.util.Map"}, "void");

  }

  @Override
  public void monitorReport(java.lang.String name, java.lang.String extraInfo, java.util.Map attributes) {

    // Last wrapped method; its arguments are forwarded unchanged and nothing is returned, so the
    // delegate's side effects are its only outcome.
    if (PatchProxy.proxy(new Object[] { name, extraInfo, attributes },this,changeQuickRedirect,false,"582c4d8636daba42ec1cb705e78efd5a") != null) { return; }

    proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorReport", new String[]{"java.lang.String","java.lang.String","java.util.Map"}, "void");

    proxy.monitorReport(name, extraInfo, attributes);

    // Runs only after the delegate returns normally, closing the pair opened by the enter report.
    proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.gpm.api.IGPMService", "com.bytedance.ttgame.module.gpm.GPMService", "monitorReport", new String[]{"java.lang.String","java.lang.String","java.util.Map"}, "void");

  }
}

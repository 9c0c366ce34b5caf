/*
 * Wraps one MediaUploadService behind the IMediaUploadService interface and sends each of its
 * eight operations down the same three-stage path. Every method first packs its arguments into an
 * Object array and offers them to PatchProxy.proxy, together with the shared static
 * changeQuickRedirect and a fixed per-method key string; a non-null result ends the call there.
 * Otherwise the wrapped service's moduleApiMonitor is told the API was entered, the service method
 * runs with the unchanged arguments, and the monitor is told it exited. All eight methods return
 * void, so results reach callers only through the callbacks.
 */
package com.bytedance.ttgame.module.mediaupload;

import android.app.Activity;

import com.bytedance.ttgame.module.mediaupload.api.AccessImgCallback;
import com.bytedance.ttgame.module.mediaupload.api.DownloadImagesCallback;
import com.bytedance.ttgame.module.mediaupload.api.DownloadImgCallback;
import com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService;
import com.bytedance.ttgame.module.mediaupload.api.ReviewImgCallback;
import com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class Proxy__MediaUploadService implements IMediaUploadService {
   /**
    * changeQuickRedirect is public and static, so a single value, assigned from outside this
    * class, is seen by every instance and every method here. proxy is the only instance field and
    * is assigned once, in the constructor.
    */
   public static ChangeQuickRedirect changeQuickRedirect;   private MediaUploadService proxy;
  /**
   * Each proxy builds its own fresh MediaUploadService rather than receiving one, so the field is
   * non-null from construction onward.
   */
  public Proxy__MediaUploadService() {
    proxy = new MediaUploadService();
  }

  /**
   * Returns the wrapped service typed as the interface. Calls made directly on it skip both the
   * PatchProxy check and the enter/exit monitor notifications that this class adds.
   */
  public IMediaUploadService getProxy() {
    return this.proxy;
  }

  @Override
  public void accessLocalImage(Activity activity,
      int actionId,
      boolean isMultiSelected,
      Map paramsMap,
      AccessImgCallback accessImgCallback) {
    // Primitives cannot go into an Object array directly, so actionId is boxed as an Integer and
    // isMultiSelected is stored as a Byte, 1 for true and 0 for false. For example, actionId=3
    // with isMultiSelected=true yields {activity, 3, (byte)1, paramsMap, callback}, in parameter
    // order.
    java.lang.Object[] argumentArray = new java.lang.Object[5];
    argumentArray[0]=activity;
    argumentArray[1]=new Integer(actionId);
    argumentArray[2]=new Byte(isMultiSelected ? (byte) 1 : (byte) 0);
    argumentArray[3]=paramsMap;
    argumentArray[4]=accessImgCallback;
    // Any non-null result short-circuits the method: neither the monitor nor the wrapped service
    // is reached, so nothing in this method invokes the callback. A null result falls through to
    // the normal path.
    if (PatchProxy.proxy(argumentArray,this,changeQuickRedirect,false,"adca34e797cc0d4fd9182f01b3185f3a") != null) {
      return;
    }
    // The monitor is read from the wrapped service on every call. It receives a module tag, the
    // interface and implementation class names, the method name, the parameter type names and the
    // return type, all as literal strings that must be edited by hand if the signature changes.
    proxy.moduleApiMonitor.onProxyApiEnter("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","accessLocalImage",new java.lang.String[] {"android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.AccessImgCallback"},"void");
    // Arguments are forwarded exactly as received, nulls included; nothing is checked or converted
    // here.
    proxy.accessLocalImage(activity,actionId,isMultiSelected,paramsMap,accessImgCallback);
    // Uses the same literals as the enter call. There is no try/finally, so if the wrapped call
    // throws, the exception propagates to the caller and this notification does not run.
    proxy.moduleApiMonitor.onProxyApiExit("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","accessLocalImage",new java.lang.String[] {"android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.AccessImgCallback"},"void");
  }

  @Override
  public void fastRequestReview(Activity activity,
      Map paramsMap,
      ReviewImgCallback reviewImgCallback) {
    // All three parameters are references, so none needs boxing; the array order is activity,
    // paramsMap, callback.
    java.lang.Object[] argumentArray = new java.lang.Object[3];
    argumentArray[0]=activity;
    argumentArray[1]=paramsMap;
    argumentArray[2]=reviewImgCallback;
    // Same rule as the other methods: a non-null result returns before the monitor or the review
    // call runs.
    if (PatchProxy.proxy(argumentArray,this,changeQuickRedirect,false,"bf8c051b7decb221b807b516efb9cf66") != null) {
      return;
    }
    proxy.moduleApiMonitor.onProxyApiEnter("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","fastRequestReview",new java.lang.String[] {"android.app.Activity","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.ReviewImgCallback"},"void");
    proxy.fastRequestReview(activity,paramsMap,reviewImgCallback);
    proxy.moduleApiMonitor.onProxyApiExit("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","fastRequestReview",new java.lang.String[] {"android.app.Activity","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.ReviewImgCallback"},"void");
  }

  @Override
  public void fetchGameCompressImage(Activity activity,
      String view_id,
      String savePath,
      Integer quality,
      Integer target_height,
      DownloadImgCallback fetchGameImageCallback) {
    // quality and target_height are already Integer objects, so they are stored as they are, null
    // included. This differs from the primitive int in accessLocalImage, which has to be boxed.
    java.lang.Object[] argumentArray = new java.lang.Object[6];
    argumentArray[0]=activity;
    argumentArray[1]=view_id;
    argumentArray[2]=savePath;
    argumentArray[3]=quality;
    argumentArray[4]=target_height;
    argumentArray[5]=fetchGameImageCallback;
    // The key string here is distinct from the other methods' keys, which keeps each method's
    // PatchProxy check separate.
    if (PatchProxy.proxy(argumentArray,this,changeQuickRedirect,false,"dab5d179194d2e6d176ad137da6c2270") != null) {
      return;
    }
    // The type list names java.lang.Integer rather than int, matching the declared boxed
    // parameters.
    proxy.moduleApiMonitor.onProxyApiEnter("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","fetchGameCompressImage",new java.lang.String[] {"android.app.Activity","java.lang.String","java.lang.String","java.lang.Integer","java.lang.Integer","com.bytedance.ttgame.module.mediaupload.api.DownloadImgCallback"},"void");
    proxy.fetchGameCompressImage(activity,view_id,savePath,quality,target_height,fetchGameImageCallback);
    proxy.moduleApiMonitor.onProxyApiExit("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","fetchGameCompressImage",new java.lang.String[] {"android.app.Activity","java.lang.String","java.lang.String","java.lang.Integer","java.lang.Integer","com.bytedance.ttgame.module.mediaupload.api.DownloadImgCallback"},"void");
  }

  @Override
  public void fetchGameCompressImages(Activity activity,
      String[] views_id,
      String savePath,
      Integer quality,
      Integer target_height,
      DownloadImagesCallback downloadImagesCallback) {
    // views_id is stored as one array element and is not expanded, so an empty or null array
    // reaches PatchProxy and the service unchanged.
    java.lang.Object[] argumentArray = new java.lang.Object[6];
    argumentArray[0]=activity;
    argumentArray[1]=views_id;
    argumentArray[2]=savePath;
    argumentArray[3]=quality;
    argumentArray[4]=target_height;
    argumentArray[5]=downloadImagesCallback;
    // A non-null result skips the batch fetch entirely, including its monitor notifications.
    if (PatchProxy.proxy(argumentArray,this,changeQuickRedirect,false,"2d5889244aaf15823e7e3f76a7b4a038") != null) {
      return;
    }
    // The array parameter is spelled java.lang.String[] in the type names passed to the monitor.
    proxy.moduleApiMonitor.onProxyApiEnter("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","fetchGameCompressImages",new java.lang.String[] {"android.app.Activity","java.lang.String[]","java.lang.String","java.lang.Integer","java.lang.Integer","com.bytedance.ttgame.module.mediaupload.api.DownloadImagesCallback"},"void");
    proxy.fetchGameCompressImages(activity,views_id,savePath,quality,target_height,downloadImagesCallback);
    proxy.moduleApiMonitor.onProxyApiExit("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","fetchGameCompressImages",new java.lang.String[] {"android.app.Activity","java.lang.String[]","java.lang.String","java.lang.Integer","java.lang.Integer","com.bytedance.ttgame.module.mediaupload.api.DownloadImagesCallback"},"void");
  }

  @Override
  public void fetchGameImage(Activity activity, String view_id, String savePath, DownloadImgCallback fetchGameImageCallback) {
    // A four-argument variant without quality or target height; the array holds activity, view_id,
    // savePath and callback.
    java.lang.Object[] argumentArray = new java.lang.Object[4];
    argumentArray[0]=activity;
    argumentArray[1]=view_id;
    argumentArray[2]=savePath;
    argumentArray[3]=fetchGameImageCallback;
    // Returns early on a non-null result, exactly as the compressed variant does.
    if (PatchProxy.proxy(argumentArray,this,changeQuickRedirect,false,"76e20dbf0e3355ea13693dfec93f511b") != null) {
      return;
    }
    proxy.moduleApiMonitor.onProxyApiEnter("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","fetchGameImage",new java.lang.String[] {"android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.module.mediaupload.api.DownloadImgCallback"},"void");
    proxy.fetchGameImage(activity,view_id,savePath,fetchGameImageCallback);
    proxy.moduleApiMonitor.onProxyApiExit("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","fetchGameImage",new java.lang.String[] {"android.app.Activity","java.lang.String","java.lang.String","com.bytedance.ttgame.module.mediaupload.api.DownloadImgCallback"},"void");
  }

  @Override
  public void fetchGameImages(Activity activity,
      String[] views_id,
      String savePath,
      DownloadImagesCallback downloadImagesCallback) {
    // Packs the same arguments as fetchGameCompressImages, minus the two Integer settings.
    java.lang.Object[] argumentArray = new java.lang.Object[4];
    argumentArray[0]=activity;
    argumentArray[1]=views_id;
    argumentArray[2]=savePath;
    argumentArray[3]=downloadImagesCallback;
    // A non-null result means the wrapped fetchGameImages is never called.
    if (PatchProxy.proxy(argumentArray,this,changeQuickRedirect,false,"cfefb26084555669887245f5db9bd848") != null) {
      return;
    }
    proxy.moduleApiMonitor.onProxyApiEnter("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","fetchGameImages",new java.lang.String[] {"android.app.Activity","java.lang.String[]","java.lang.String","com.bytedance.ttgame.module.mediaupload.api.DownloadImagesCallback"},"void");
    proxy.fetchGameImages(activity,views_id,savePath,downloadImagesCallback);
    proxy.moduleApiMonitor.onProxyApiExit("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","fetchGameImages",new java.lang.String[] {"android.app.Activity","java.lang.String[]","java.lang.String","com.bytedance.ttgame.module.mediaupload.api.DownloadImagesCallback"},"void");
  }

  @Override
  public void oneKeyUploadGameImage(Activity activity,
      int actionId,
      boolean isMultiSelected,
      Map paramsMap,
      UploadImgCallback uploadImgCallback) {
    // Packing matches accessLocalImage: actionId is boxed as an Integer and isMultiSelected
    // becomes Byte 1 or 0.
    java.lang.Object[] argumentArray = new java.lang.Object[5];
    argumentArray[0]=activity;
    argumentArray[1]=new Integer(actionId);
    argumentArray[2]=new Byte(isMultiSelected ? (byte) 1 : (byte) 0);
    argumentArray[3]=paramsMap;
    argumentArray[4]=uploadImgCallback;
    // Short-circuits the one-key upload on a non-null result.
    if (PatchProxy.proxy(argumentArray,this,changeQuickRedirect,false,"e77909f10b44dc80f54cfb74c1c979e5") != null) {
      return;
    }
    proxy.moduleApiMonitor.onProxyApiEnter("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","oneKeyUploadGameImage",new java.lang.String[] {"android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"},"void");
    // The call between the enter and exit notifications runs on the caller's thread; the monitor
    // calls bracket only this synchronous call, not any later callback.
    proxy.oneKeyUploadGameImage(activity,actionId,isMultiSelected,paramsMap,uploadImgCallback);
    proxy.moduleApiMonitor.onProxyApiExit("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","oneKeyUploadGameImage",new java.lang.String[] {"android.app.Activity","int","boolean","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"},"void");
  }

  @Override
  public void uploadGameImage(Activity activity, Map paramsMap, UploadImgCallback uploadImgCallback) {
    // The three reference arguments are stored in parameter order.
    java.lang.Object[] argumentArray = new java.lang.Object[3];
    argumentArray[0]=activity;
    argumentArray[1]=paramsMap;
    argumentArray[2]=uploadImgCallback;
    // A non-null result stops the upload before the monitor or the service is touched.
    if (PatchProxy.proxy(argumentArray,this,changeQuickRedirect,false,"08627f4ef0b37c49c1657e502788d94f") != null) {
      return;
    }
    proxy.moduleApiMonitor.onProxyApiEnter("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","uploadGameImage",new java.lang.String[] {"android.app.Activity","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"},"void");
    // Forwards to the wrapped upload with the caller's map and callback unchanged.
    proxy.uploadGameImage(activity,paramsMap,uploadImgCallback);
    proxy.moduleApiMonitor.onProxyApiExit("mediaupload:impl:DEFAULT","com.bytedance.ttgame.module.mediaupload.api.IMediaUploadService","com.bytedance.ttgame.module.mediaupload.MediaUploadService","uploadGameImage",new java.lang.String[] {"android.app.Activity","java.util.Map","com.bytedance.ttgame.module.mediaupload.api.UploadImgCallback"},"void");
  }
}

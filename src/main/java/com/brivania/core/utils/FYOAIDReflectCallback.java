/*
 * Turns a reflected identifier into the outcome given to FYOAIDControllerInterface. A usable value
 * is stored in FYOAIDUtil, persisted with FYStorageUtils and reported as complete. An empty one is
 * handed back to FYOAIDUtil together with the listener, and reflection errors become error
 * callbacks.
 */
package com.brivania.core.utils;

import com.brivania.core.api.FYOAIDControllerInterface;
import com.brivania.core.api.FYOAIDReflectInterface;

class FYOAIDReflectCallback implements FYOAIDReflectInterface {
  final FYOAIDUtil util;
  
  final FYOAIDControllerInterface listener;
  
  final FYStorageUtils storageUtils;
  
  FYOAIDReflectCallback(FYOAIDUtil util, FYOAIDControllerInterface listener, FYStorageUtils storageUtils) {
    this.util = util;
    this.listener = listener;
    this.storageUtils = storageUtils;
  }
  
  public void onOAIDReflect(String oaid) {
    // 全零的 oaid 视为获取失败
    if (!"00000000-0000-0000-0000-000000000000".equals(oaid)) {
      FYOAIDUtil.access$002(oaid);
      // Empty input is neither persisted nor reported here; FYOAIDUtil.access$100 receives the
      // util and listener instead.
      if (FYStringUtils.isEmpty(oaid)) {
        FYOAIDUtil.access$100(this.util, this.listener);
      } else {
        this.storageUtils.setString("FYCORE_OAID_STORAGE_KEY", FYStringUtils.clearNull(FYOAIDUtil.access$000()));
        this.listener.onOAIDGetComplete(FYOAIDUtil.access$000());
      } 
    } else {
      // The shared value is reset to empty, so the rejected identifier is not kept.
      FYOAIDUtil.access$002("");
      this.listener.onOAIDGetError("设备获取oaid失败");
    } 
  }
  
  public void onOAIDReflectError(String message) {
    // The reflection message is appended after the fixed error text.
    this.listener.onOAIDGetError("设备获取oaid失败," + message);
  }
}

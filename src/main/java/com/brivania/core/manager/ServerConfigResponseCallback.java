/*
 * Handles the server-config HTTP reply. It drops failed, empty or unparsable responses. For a
 * status of 0 it passes three values to the manager: the server's "timestamp", the clientTime
 * captured when the request was made, and the local time at arrival. It then passes the "devices"
 * array, which may be null, to two further manager calls in turn.
 */
package com.brivania.core.manager;

import com.brivania.core.utils.FYJSONUtils;
import com.brivania.core.utils.FYStringUtils;
import com.brivania.core.utils.FYTimeUtils;
import com.brivania.core.volley.FYVolley;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class ServerConfigResponseCallback implements FYVolley.FYVolleyResponse {
  final FYServerConfigManager manager;
  /**
   * Captured when the callback is built, before the round trip, unlike serverTime1, which is read
   * when the reply arrives.
   */
  final String clientTime;
  
  ServerConfigResponseCallback(FYServerConfigManager fyServerConfigManager, String clientTime) {
    this.manager = fyServerConfigManager;
    this.clientTime = clientTime;
  }
  
  @Override
  public void onResponse(boolean success, String result, Map header) {
    if (!success) return;
    if (FYStringUtils.isEmpty(result)) return;
    JSONObject json = FYJSONUtils.jsonToJSONObject(result);
    if (json == null) return;
    // optInt yields 0 when "status" is missing or not numeric, so such a reply also takes the
    // success branch.
    int status = json.optInt("status");
    if ("0".equals(String.valueOf(status))) {
      JSONObject data = json.optJSONObject("data");
      if (data == null) return;
      String serverTime1 = FYTimeUtils.getTimestamp();
      // A missing or non-numeric "timestamp" becomes the string "0".
      String serverTime2 = String.valueOf(data.optInt("timestamp"));
      FYServerConfigManager.access$000(manager, serverTime2, clientTime, serverTime1);
      JSONArray deviceArray = data.optJSONArray("devices");
      FYServerConfigManager.access$100(manager, deviceArray);
      FYServerConfigManager.access$200(manager, deviceArray);
    }
    return;
  }
}

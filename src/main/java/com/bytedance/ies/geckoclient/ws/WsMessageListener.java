/*
 * Callback contract for a websocket channel. onEvent receives an event with a JSON payload, and
 * onMessage receives a raw WsChannelMsg, each with a GeckoClient.
 */
package com.bytedance.ies.geckoclient.ws;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.ies.geckoclient.GeckoClient;

import org.json.JSONObject;

public interface WsMessageListener {

  void onEvent(GeckoClient client, com.bytedance.common.wschannel.event.b wsChannelEvent, JSONObject data);

  void onMessage(GeckoClient client, WsChannelMsg msg);
}

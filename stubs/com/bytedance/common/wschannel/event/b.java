/*
 * Stand-in for the push SDK's WebSocket channel event (com.bytedance.common.wschannel.event.b,
 * obfuscated name): a connection state change of a channel. Only the type is named here.
 */
package com.bytedance.common.wschannel.event;

public class b {
}

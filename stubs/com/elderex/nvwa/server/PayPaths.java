/*
 * Stand-in for the pay server's paid-order notice (the SDK's gsdk/payment/notice/<channel>, the
 * URL a channel's pay adapter names for it), behind SdkServer:
 *
 *   POST /gsdk/payment/notice/xiaomi  form order_id, access_token: the notice of a paid order is
 *                                     taken (need_re_notify false) for a signed-in token; an
 *                                     unknown token answers -1, a missing order id -2
 *
 * noticed() lists the order ids of the notices taken so far. A test may set reNotify: the server
 * has not yet heard of the payment from the channel and asks for the notice again
 * (need_re_notify true). Nothing in the program sets it.
 */
package com.elderex.nvwa.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class PayPaths {
    private static final List<String> noticed = Collections.synchronizedList(new ArrayList<>());
    public static volatile boolean reNotify;

    private PayPaths() {
    }

    /** The order ids whose notices were taken, in order. */
    public static List<String> noticed() {
        synchronized (noticed) {
            return new ArrayList<>(noticed);
        }
    }

    static JsonObject notice(Map<String, String> form, Map<String, String[]> sessions) {
        JsonObject answer = new JsonObject();
        String orderId = form.getOrDefault("order_id", "");
        if (!sessions.containsKey(form.getOrDefault("access_token", ""))) {
            answer.addProperty("code", -1);
            answer.addProperty("message", "not signed in");
        } else if (orderId.isEmpty()) {
            answer.addProperty("code", -2);
            answer.addProperty("message", "no order_id");
        } else {
            noticed.add(orderId);
            JsonObject data = new JsonObject();
            data.addProperty("need_re_notify", reNotify);
            answer.addProperty("code", 0);
            answer.addProperty("message", "success");
            answer.add("data", data);
        }
        System.out.println("[server] payment notice " + orderId + " -> " + answer.get("code"));
        return answer;
    }
}

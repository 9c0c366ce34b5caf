/*
 * Stand-in for the SDK's account servers, the paths beside SdkServer's (SdkServer's cases call
 * these, giving them its sessions and the set of verified users):
 *
 *   GET  /h5/personal_protection/verify(_v2)  the real-name H5 page (cert host; CertificateService's
 *        URL with the user's token): a form for name and id number whose script asks the app's
 *        JS bridge for the face check (faceIdentify), posts the result (fetch) and closes (close);
 *        it carries a new ticket for the token's user
 *   POST /h5/personal_protection/submit  form ticket, name, code (the page's fetch): verifies the
 *        ticket's user ({status_code, message, data{age, anti_addiction_tips}}); status_code 1001
 *        for an unknown ticket, 1003 for an empty name or a wrong id number
 *   POST /passport/auth/login_with_ticket  form verify_ticket, scene (LoginRequestUtil: a QR code's
 *        ticket of a login waiting on another device): "success"; without a ticket, or for another
 *        scene, data.error_code 1002 / 1003 with a description
 *   POST /gsdk/contact/recommend  form access_token, mobiles (hashed phone numbers of the player's
 *        contacts): the players among them; no player here has a phone number on record, so the
 *        list is empty; code 1001 for an unknown token
 */
package com.elderex.nvwa.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

final class AccountPaths {
    /** The real-name page's tickets: ticket -> access token of the user it was given to. */
    private static final Map<String, String> TICKETS = new ConcurrentHashMap<>();

    private AccountPaths() {
    }

    /** The real-name page for the user of the query's token; without a known token, a page that says so. */
    static void verifyPage(HttpExchange exchange, Map<String, String[]> sessions) throws IOException {
        String token = SdkServer.query(exchange).get("token");
        String html;
        if (token == null || !sessions.containsKey(token)) {
            html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>实名认证</title></head>"
                    + "<body><p>登录已失效，请重新登录</p></body></html>";
        } else {
            String ticket = UUID.randomUUID().toString().replace("-", "");
            TICKETS.put(ticket, token);
            html = VERIFY_PAGE.replace("%TICKET%", ticket);
        }
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println("[server] real-name page " + exchange.getRequestURI().getPath());
    }

    /** The page's verify: the ticket's user is verified when the name and the id number hold. */
    static JsonObject certSubmit(Map<String, String> form, Map<String, String[]> sessions, Set<String> verified,
                                 Predicate<String> validIdNumber) {
        String token = TICKETS.get(form.getOrDefault("ticket", ""));
        String[] session = token == null ? null : sessions.get(token);
        JsonObject answer = new JsonObject();
        if (session == null) {
            answer.addProperty("status_code", 1001);
            answer.addProperty("message", "ticket invalid");
            return answer;
        }
        String name = form.getOrDefault("name", "").trim();
        String number = form.getOrDefault("code", "").trim().toUpperCase();
        if (name.isEmpty() || !validIdNumber.test(number)) {
            answer.addProperty("status_code", 1003);
            answer.addProperty("message", name.isEmpty() ? "real name empty" : "identity number invalid");
            return answer;
        }
        verified.add(session[0]);
        int age = java.time.Period.between(java.time.LocalDate.parse(number.substring(6, 14),
                java.time.format.DateTimeFormatter.BASIC_ISO_DATE), java.time.LocalDate.now()).getYears();
        JsonObject data = new JsonObject();
        data.addProperty("age", age);
        data.addProperty("anti_addiction_tips", age < 18 ? "未成年人游戏时间受限" : "");
        answer.addProperty("status_code", 0);
        answer.addProperty("message", "success");
        answer.add("data", data);
        System.out.println("[server] real-name page verified " + session[0]);
        return answer;
    }

    /** The login waiting on another device, completed by the ticket from its QR code. */
    static JsonObject loginWithTicket(Map<String, String> form) {
        JsonObject answer = new JsonObject();
        JsonObject data = new JsonObject();
        String ticket = form.getOrDefault("verify_ticket", "");
        if (ticket.isEmpty() || !"remote_device_login".equals(form.get("scene"))) {
            answer.addProperty("message", "error");
            data.addProperty("error_code", ticket.isEmpty() ? 1002 : 1003);
            data.addProperty("description", ticket.isEmpty() ? "verify_ticket empty" : "scene not supported");
        } else {
            answer.addProperty("message", "success");
            System.out.println("[server] remote device login by ticket " + ticket);
        }
        answer.add("data", data);
        return answer;
    }

    /** Players among the signed-in player's contacts (by hashed phone number). */
    static JsonObject contactRecommend(Map<String, String> form, Map<String, String[]> sessions) {
        JsonObject answer = new JsonObject();
        if (!sessions.containsKey(form.getOrDefault("access_token", ""))) {
            answer.addProperty("code", 1001);
            answer.addProperty("message", "access token invalid");
            return answer;
        }
        String mobiles = form.getOrDefault("mobiles", "");
        JsonObject data = new JsonObject();
        data.addProperty("contact_count", mobiles.isEmpty() ? 0 : mobiles.split(",").length);
        data.add("recommend_list", new com.google.gson.JsonArray());
        answer.addProperty("code", 0);
        answer.addProperty("message", "success");
        answer.add("data", data);
        return answer;
    }


    /** The real-name page; its script talks to the app through JS2NativeBridge and JSBridge. */
    private static final String VERIFY_PAGE = """
            <!DOCTYPE html>
            <html>
            <head><meta charset="utf-8"><meta name="viewport" content="width=device-width"><title>实名认证</title></head>
            <body>
            <p>根据国家规定，游戏用户需进行实名认证</p>
            <input id="name" placeholder="姓名">
            <input id="code" placeholder="身份证号">
            <button onclick="verify()">提交</button>
            <p id="tip"></p>
            <script>
            var ticket = "%TICKET%";
            var callbacks = {}, next = 0;
            function call(func, params, done) {
              var id = "cb_" + (next++);
              callbacks[id] = done;
              JS2NativeBridge._invokeMethod(JSON.stringify({func: func, params: params, __callback_id: id}));
            }
            window.JSBridge = {
              _handleMessageFromApp: function (message) {
                var done = callbacks[message.__callback_id];
                delete callbacks[message.__callback_id];
                if (done) done(message.__params);
              }
            };
            function tip(text) { document.getElementById("tip").innerText = text; }
            function verify() {
              var name = document.getElementById("name").value, code = document.getElementById("code").value;
              call("faceIdentify", {code: code, name: name, ticket: ticket, youth_cert_scene: 0}, function (face) {
                if (face.code != 1) { tip(face.msg); return; }
                call("fetch", {url: "/h5/personal_protection/submit", method: "POST",
                               data: {ticket: ticket, name: name, code: code}}, function (answer) {
                  if (answer.data.error_code !== undefined) { tip(answer.data.error_message); return; }
                  call("close", {}, function () {});
                });
              });
            }
            </script>
            </body>
            </html>
            """;
}

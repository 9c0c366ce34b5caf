/*
 * Stand-in for the SDK's web pages on its server (part of SdkServer): the page that calls each of
 * the web view's JS bridge methods (WebViewBridge) through JS2NativeBridge._invokeMethod. Its calls
 * also stand as JSON in <script id="calls">, so a host without a JavaScript engine can play them.
 */
package com.elderex.nvwa.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class WebPaths {
    private WebPaths() {
    }

    /** The bridge's methods, each with the parameters the page sends. */
    static final String CALLS = "[\n"
            + "  {\"func\": \"refresh\", \"params\": {}},\n"
            + "  {\"func\": \"forward\", \"params\": {}},\n"
            + "  {\"func\": \"back\", \"params\": {}},\n"
            + "  {\"func\": \"view.setNavBarInvisible\", \"params\": {}},\n"
            + "  {\"func\": \"view.setNavBarVisible\", \"params\": {}},\n"
            + "  {\"func\": \"view.enableTitleBar\", \"params\": {\"enable\": false}},\n"
            + "  {\"func\": \"view.enableNavBar\", \"params\": {\"enable\": false}},\n"
            + "  {\"func\": \"view.setOrientation\", \"params\": {\"orientation\": \"portrait\"}},\n"
            + "  {\"func\": \"view.showEditor\", \"params\": {\"url\": \"/gsdk/web/editor\"}},\n"
            + "  {\"func\": \"openUrlScheme\", \"params\": {\"url\": \"nvwa-game://web/back\"}},\n"
            + "  {\"func\": \"view.openByOutBrowser\", \"params\": {\"url\": \"https://www.example.com/\"}},\n"
            + "  {\"func\": \"open\", \"params\": {\"url\": \"/gsdk/web/bridge.html?from=open\", \"title\": \"second page\"}},\n"
            + "  {\"func\": \"close\", \"params\": {}}\n"
            + "]";

    /** GET /gsdk/web/bridge.html: the page (relative URLs in its calls are made absolute). */
    static void bridgePage(HttpExchange exchange) throws IOException {
        String base = "http://" + exchange.getLocalAddress().getAddress().getHostAddress() + ":"
                + exchange.getLocalAddress().getPort();
        String calls = CALLS.replace("\"url\": \"/", "\"url\": \"" + base + "/");
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>JS bridge</title></head>\n<body>\n"
                + "<h3>JS bridge</h3>\n<div id=\"buttons\"></div>\n<pre id=\"answers\"></pre>\n"
                + "<script id=\"calls\" type=\"application/json\">" + calls + "</script>\n"
                + "<script>\n"
                + "window.JSBridge = {_handleMessageFromApp: function (m) {\n"
                + "  document.getElementById('answers').textContent += JSON.stringify(m) + '\\n';\n"
                + "}};\n"
                + "JSON.parse(document.getElementById('calls').textContent).forEach(function (call, i) {\n"
                + "  var b = document.createElement('button');\n"
                + "  b.textContent = call.func;\n"
                + "  b.onclick = function () {\n"
                + "    JS2NativeBridge._invokeMethod(JSON.stringify({func: call.func, params: call.params, __callback_id: 'cb' + i}));\n"
                + "  };\n"
                + "  document.getElementById('buttons').appendChild(b);\n"
                + "});\n"
                + "</script>\n</body></html>\n";
        byte[] bytes = page.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

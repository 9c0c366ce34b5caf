package com.elderex.nvwa;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.bytedance.ttgame.framework.gbridge.GBridgeManager;

/**
 * The game's side of the bridge in tests: calls the entry and collects what the SDK sends back
 * through UnityPlayer.UnitySendMessage (which the Unity stand-in prints as "[unity] GBridge.M json").
 */
public class GameSide {
    public static final String TUNNEL = "unity";

    private final ByteArrayOutputStream captured = new ByteArrayOutputStream();

    public GameSide() {
        final PrintStream original = System.out;
        System.setOut(new PrintStream(captured, true) {
            @Override
            public void println(String line) {
                super.println(line);
                original.println(line);
            }
        });
    }

    public JSONObject call(String callName, String params) throws Exception {
        return new JSONObject(GBridgeManager.call(TUNNEL, callName, params));
    }

    /** Waits until the SDK sends back a message whose JSON names the given call or event. */
    public JSONObject await(String callOrEvent, long seconds) throws Exception {
        long deadline = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < deadline) {
            for (JSONObject message : messages()) {
                if (callOrEvent.equals(message.optString("callName")) || callOrEvent.equals(message.optString("event"))) {
                    return message.getJSONObject("data");
                }
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        throw new AssertionError("no answer for " + callOrEvent);
    }

    /** Waits until the SDK has sent the given call or event count times; their data in order. */
    public List<JSONObject> awaitAll(String callOrEvent, int count, long seconds) throws Exception {
        long deadline = System.currentTimeMillis() + seconds * 1000;
        List<JSONObject> found = new ArrayList<>();
        while (System.currentTimeMillis() < deadline) {
            found.clear();
            for (JSONObject message : messages()) {
                if (callOrEvent.equals(message.optString("callName")) || callOrEvent.equals(message.optString("event"))) {
                    found.add(message.getJSONObject("data"));
                }
            }
            if (found.size() >= count) {
                return found;
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        throw new AssertionError(found.size() + " of " + count + " answers for " + callOrEvent);
    }

    private List<JSONObject> messages() throws Exception {
        List<JSONObject> list = new ArrayList<>();
        for (String line : captured.toString(StandardCharsets.UTF_8.name()).split("\n")) {
            if (line.startsWith("[unity] GBridge.")) {
                list.add(new JSONObject(line.substring(line.indexOf(' ', 8) + 1)));
            }
        }
        return list;
    }
}

/*
 * Detects emulators and exchanges JSON packets with the game server. Detection starts on the io
 * executor from onInit. Its result is kept in the volatile isEmulator and emulatorType fields,
 * written to the gsdk_cache_repo cache and pushed to callbacks queued in waiting, whose monitor
 * guards the queue, the checking flag and the result writes. Setters fill the device, session and
 * role fields under this object's monitor, and buildPacket turns them, together with the last
 * packet received, into the JSON that every outgoing packet and report carries. Each public API
 * method is bracketed by moduleApiMonitor enter and exit calls.
 */
package com.bytedance.ttgame.module.secure.impl;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.core.scheduler.SchedulerService;
import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.EmulatorResult;
import com.bytedance.ttgame.main.internal.IMainInternalService;
import com.bytedance.ttgame.main.internal.cache.ICacheService;
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor;
import com.bytedance.ttgame.module.cloud.api.ICloudService;
import com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback;
import com.bytedance.ttgame.module.secure.api.ISecureService;
import com.bytedance.ttgame.module.secure.api.PopCheckCodeCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import gsdk.impl.main.DEFAULT.EmulatorDetector;
import gsdk.impl.main.DEFAULT.GamePacketErrorFactory;
import timber.log.Timber;

/**
 * The secure module: the emulator check (run once in the background from onInit, its answer kept
 * in gsdk_cache_repo for the other processes), the game packet channel between the game's server
 * and this device (readPacketText / writePacketText of the bridge), and the device, session and
 * role facts those packets carry.
 */
public class SecureService implements ISecureService {
    private static final String TAG = "gsdk_secure";
    /**
     * These four strings identify the caller in each onApiEnter and onApiExit call, so every
     * record names the same module, API and implementation.
     */
    private static final String MODULE = "main:impl:DEFAULT";
    private static final String API = "com.bytedance.ttgame.module.secure.api.ISecureService";
    private static final String IMPL = "com.bytedance.ttgame.module.secure.impl.SecureService";
    private static final String CACHE_REPO = "gsdk_cache_repo";
    /**
     * Type name of the callback parameter, reported as the argument signature of isEmulator and
     * isEmulatorBackUp.
     */
    private static final String CALLBACK = "com.bytedance.ttgame.module.secure.api.ISecureEmulatorCallback";

    /**
     * How long a caller may wait for the background emulator check before it goes on without it.
     */
    private static final long EMULATOR_JUDGMENT_WAIT_TIME = 2000L;

    /**
     * Each public API method reports entry and exit here with its name, parameter types and return
     * type, but no argument values.
     */
    public final ModuleApiMonitor moduleApiMonitor = new ModuleApiMonitor();

    /**
     * Set by onInit and cleared by onRelease; receivePacket treats null as the channel being
     * closed.
     */
    private Context context;

    /**
     * -1 not known yet, 0 a phone, 1 an emulator.
     */
    private volatile int isEmulator = -1;
    /**
     * Empty until a check succeeds, then set from the detector's brand, with null mapped to empty.
     */
    private volatile String emulatorType = "";
    /**
     * True while a background check is scheduled or running; it is guarded by waiting's monitor
     * and stops startBackgroundCheck from scheduling a second one.
     */
    private boolean checking;
    /**
     * Callbacks that asked through isEmulatorBackUp before a result existed; detect drains and
     * answers all of them on success or failure. Its monitor also guards checking and the result
     * writes.
     */
    private final List<ISecureEmulatorCallback> waiting = new ArrayList<>();

    private String deviceId = "";
    private String installId = "";
    private String session = "";
    private int priority;
    private int userType;
    private String roleId = "";
    private String serverId = "";
    /**
     * The last JSON object received from the server, embedded as server_packet in every packet
     * built afterwards; null until one arrives.
     */
    private JSONObject serverPacket;

    /**
     * Must run before uploads can succeed, because receivePacket refuses while context is null; it
     * also starts the background emulator check.
     */
    public void onInit(Context context, SdkConfig sdkConfig) {
        this.context = context;
        Timber.tag(TAG).i("secure init, appId: %s", sdkConfig == null ? "" : sdkConfig.appId);
        startBackgroundCheck();
    }

    public void onRelease() {
        // Queued callbacks are dropped without an answer.
        synchronized (waiting) {
            waiting.clear();
        }
        // After this, uploads return code -3 until onInit runs again.
        context = null;
    }

    @Override
    public boolean canShowVisitor() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "canShowVisitor", new String[0], "boolean");
        // On an emulator the visitor login shows only where the cloud config lets emulators pass.
        boolean show = isEmulator != 1
                || Boolean.TRUE.equals(ModuleManager.INSTANCE.getService(ICloudService.class).fetchValue("pass_emulator"));
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "canShowVisitor", new String[0], "boolean");
        return show;
    }

    @Override
    public long emulatorJudgmentWaitTime() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "emulatorJudgmentWaitTime", new String[0], "long");
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "emulatorJudgmentWaitTime", new String[0], "long");
        return EMULATOR_JUDGMENT_WAIT_TIME;
    }

    @Override
    public String getEmulatorType() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getEmulatorType", new String[0], "java.lang.String");
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "getEmulatorType", new String[0], "java.lang.String");
        return emulatorType;
    }

    @Override
    public int getIsEmulatorResult() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getIsEmulatorResult", new String[0], "int");
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "getIsEmulatorResult", new String[0], "int");
        // Returns -1 until a check succeeds; a failed check leaves it at -1.
        return isEmulator;
    }

    /**
     * Checks again now, on the io threads, and answers with the new result.
     */
    @Override
    public void isEmulator(final ISecureEmulatorCallback callback) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "isEmulator", new String[]{CALLBACK}, "void");
        // Ignores the checking flag, so this check can run alongside the background one, and
        // whichever finishes last decides the stored result.
        SchedulerService.getInstance().getExecutor(SchedulerService.TYPE_IO).execute(() -> detect(callback));
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "isEmulator", new String[]{CALLBACK}, "void");
    }

    /**
     * Answers with the background check's result: at once when it is known, else when it ends.
     */
    @Override
    public void isEmulatorBackUp(ISecureEmulatorCallback callback) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "isEmulatorBackUp", new String[]{CALLBACK}, "void");
        boolean known;
        // The known test and the enqueue share a lock with detect's result write, so a callback
        // cannot be queued after detect has drained the list and then be left unanswered.
        synchronized (waiting) {
            known = isEmulator != -1;
            if (!known && callback != null) {
                waiting.add(callback);
            }
        }
        if (known) {
            if (callback != null) {
                // When the result is already in, the callback is answered on the caller's thread.
                callback.OnSuccess(isEmulator == 1, emulatorType);
            }
        } else {
            // Starts a new check if an earlier one failed and none is running, and does nothing if
            // one is running; a null callback still triggers this.
            startBackgroundCheck();
        }
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "isEmulatorBackUp", new String[]{CALLBACK}, "void");
    }

    @Override
    public void popCheckCode(Activity ctx, String aid, String inviteCode, int accountProvideType, PopCheckCodeCallback callback) {
        String[] params = {"android.app.Activity", "java.lang.String", "java.lang.String", "int", "com.bytedance.ttgame.module.secure.api.PopCheckCodeCallback"};
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "popCheckCode", params, "void");
        // No check-code verifier is packaged with this SDK, so no code can be checked.
        Timber.tag(TAG).w("popCheckCode aid: %s, accountProvideType: %d: no check-code verifier", aid, accountProvideType);
        if (callback != null) {
            // Every call ends in onFailed with code -1 on the caller's thread; with a null
            // callback only the log line remains.
            callback.onFailed(new GSDKError(-1, "check code is not supported"));
        }
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "popCheckCode", params, "void");
    }

    /**
     * Sends the secure facts of this device as the event gsdk_secure_report, with the scene that
     * asked for it (for example "pay").
     */
    @Override
    public void reportNow(String scene) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "reportNow", new String[]{"java.lang.String"}, "void");
        // Built fresh on each call, so it reflects the fields at this moment, including the last
        // server packet.
        JSONObject event = buildPacket();
        try {
            // A null scene removes the key instead of adding it, because JSONObject.put with a
            // null value removes the name.
            event.put("scene", scene);
        } catch (JSONException e) {
            Timber.tag(TAG).w(e);
        }
        // Logged through IMainInternalService under the event name gsdk_secure_report.
        ModuleManager.INSTANCE.getService(IMainInternalService.class).sendLog("gsdk_secure_report", event);
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "reportNow", new String[]{"java.lang.String"}, "void");
    }

    /**
     * The device id and install id, once the device is registered.
     */
    @Override
    public void setParams(String deviceId, String installId) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "setParams", new String[]{"java.lang.String", "java.lang.String"}, "void");
        // The write happens under this object's monitor, which buildPacket also holds, so a packet
        // never pairs a new device id with an old install id.
        synchronized (this) {
            this.deviceId = deviceId;
            this.installId = installId;
        }
        Timber.tag(TAG).i("setParams did: %s, iid: %s", deviceId, installId);
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "setParams", new String[]{"java.lang.String", "java.lang.String"}, "void");
    }

    @Override
    public void setPriority(int priority) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "setPriority", new String[]{"int"}, "void");
        synchronized (this) {
            this.priority = priority;
        }
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "setPriority", new String[]{"int"}, "void");
    }

    @Override
    public void setSession(String session) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "setSession", new String[]{"java.lang.String"}, "void");
        synchronized (this) {
            this.session = session;
        }
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "setSession", new String[]{"java.lang.String"}, "void");
    }

    /**
     * The player's role, as the game's bridge call setUserInfo(userType, roleId, serverId) gives it.
     */
    @Override
    public void setUserInfo(int userType, String roleId, String serverId) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "setUserInfo", new String[]{"int", "java.lang.String", "java.lang.String"}, "void");
        // The three role fields change together under the monitor, so buildPacket sees either all
        // of one update or none of it.
        synchronized (this) {
            this.userType = userType;
            this.roleId = roleId;
            this.serverId = serverId;
        }
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "setUserInfo", new String[]{"int", "java.lang.String", "java.lang.String"}, "void");
    }

    /**
     * The packet this device sends to the game's server: a JSON object of its secure facts, in
     * UTF-8.
     */
    @Override
    public byte[] getGPPacketData() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getGPPacketData", new String[0], "byte[]");
        // Serialized from buildPacket on every call; getGPPacketText produces the same bytes.
        byte[] packet = buildPacket().toString().getBytes(StandardCharsets.UTF_8);
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "getGPPacketData", new String[0], "byte[]");
        return packet;
    }

    /**
     * The same packet as getGPPacketData, for the text channel (the bridge sends it as Base64).
     */
    @Override
    public byte[] getGPPacketText() {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "getGPPacketText", new String[0], "byte[]");
        byte[] packet = buildPacket().toString().getBytes(StandardCharsets.UTF_8);
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "getGPPacketText", new String[0], "byte[]");
        return packet;
    }

    @Override
    public GSDKError uploadPacketData(byte[] gp) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "uploadPacketData", new String[]{"byte[]"}, "com.bytedance.ttgame.base.GSDKError");
        // Both upload entry points share receivePacket, so data and text uploads are parsed the
        // same way.
        GSDKError error = receivePacket(gp);
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "uploadPacketData", new String[]{"byte[]"}, "com.bytedance.ttgame.base.GSDKError");
        return error;
    }

    @Override
    public GSDKError uploadPacketText(byte[] txt) {
        moduleApiMonitor.onApiEnter(MODULE, API, IMPL, "uploadPacketText", new String[]{"byte[]"}, "com.bytedance.ttgame.base.GSDKError");
        GSDKError error = receivePacket(txt);
        moduleApiMonitor.onApiExit(MODULE, API, IMPL, "uploadPacketText", new String[]{"byte[]"}, "com.bytedance.ttgame.base.GSDKError");
        return error;
    }

    /**
     * A packet from the game's server: it must be a JSON object, and the channel must be open (the
     * module's init has run).
     */
    private GSDKError receivePacket(byte[] packet) {
        // An upload before onInit or after onRelease returns code -3 without parsing anything.
        if (context == null) {
            return GamePacketErrorFactory.createPacketError(-3, "");
        }
        try {
            // A null array throws NullPointerException from the String constructor, and text that
            // is not a JSON object throws JSONException; both give code -1 with the exception's
            // message and leave serverPacket as it was.
            JSONObject received = new JSONObject(new String(packet, StandardCharsets.UTF_8));
            synchronized (this) {
                // Replaces any earlier packet, so only the latest one is kept.
                serverPacket = received;
            }
            Timber.tag(TAG).i("packet from the game server: %d bytes", packet.length);
            // Code 0 reports success.
            return GamePacketErrorFactory.createPacketError(0, "");
        } catch (JSONException | NullPointerException e) {
            return GamePacketErrorFactory.createPacketError(-1, e.getMessage());
        }
    }

    /**
     * It is synchronized on this, like the setters, so the device, session and role fields are
     * read as one consistent set; the volatile isEmulator and emulatorType are read at their
     * current values.
     */
    private synchronized JSONObject buildPacket() {
        JSONObject packet = new JSONObject();
        try {
            packet.put("did", deviceId);
            packet.put("iid", installId);
            packet.put("session", session);
            packet.put("user_type", userType);
            packet.put("role_id", roleId);
            packet.put("server_id", serverId);
            packet.put("priority", priority);
            packet.put("is_emulator", isEmulator);
            packet.put("emulator_type", emulatorType);
            // JSONObject.NULL keeps the key present as JSON null, whereas putting plain null would
            // drop the key.
            packet.put("server_packet", serverPacket == null ? JSONObject.NULL : serverPacket);
        } catch (JSONException e) {
            Timber.tag(TAG).w(e);
        }
        return packet;
    }

    private void startBackgroundCheck() {
        synchronized (waiting) {
            // Skips when a check is already scheduled or a result exists, so repeated calls from
            // onInit and isEmulatorBackUp never stack background checks.
            if (checking || isEmulator != -1) {
                return;
            }
            checking = true;
        }
        // Scheduled outside the lock; detect(null) answers only the waiting list.
        SchedulerService.getInstance().getExecutor(SchedulerService.TYPE_IO).execute(() -> detect(null));
    }

    /**
     * Runs the check, keeps its answer here and in gsdk_cache_repo (is_emulator "0"/"1",
     * emulator_type), then answers the given callback and every waiting one.
     */
    private void detect(final ISecureEmulatorCallback callback) {
        EmulatorDetector.getInstance().detect(new ICallback<EmulatorResult>() {
            @Override
            public void onSuccess(EmulatorResult result) {
                List<ISecureEmulatorCallback> answer;
                synchronized (waiting) {
                    // The result and the flag change while the list is drained under the same
                    // lock, so a concurrent isEmulatorBackUp either sees the result or is already
                    // in the drained copy.
                    isEmulator = result.isEmulator ? 1 : 0;
                    emulatorType = result.emulatorBrand == null ? "" : result.emulatorBrand;
                    checking = false;
                    // The list is copied and cleared under the lock, then answered outside it, so
                    // callbacks run without holding waiting.
                    answer = new ArrayList<>(waiting);
                    waiting.clear();
                }
                Timber.tag(TAG).i("emulator check: %d, type: %s", isEmulator, emulatorType);
                ICacheService cache = ModuleManager.INSTANCE.getService(ICacheService.class);
                // Stored as text, so an emulator result writes is_emulator "1" and a phone writes
                // "0".
                cache.putString(CACHE_REPO, "is_emulator", String.valueOf(isEmulator));
                cache.putString(CACHE_REPO, "emulator_type", emulatorType);
                if (callback != null) {
                    // The direct caller of isEmulator is answered after the queued callbacks.
                    answer.add(callback);
                }
                for (ISecureEmulatorCallback each : answer) {
                    each.OnSuccess(isEmulator == 1, emulatorType);
                }
            }

            @Override
            public void onFailed(EmulatorResult result) {
                List<ISecureEmulatorCallback> answer;
                synchronized (waiting) {
                    // Clearing checking lets a later isEmulatorBackUp try again, since isEmulator
                    // stays -1, nothing is cached, and the detector's result argument is not used.
                    checking = false;
                    answer = new ArrayList<>(waiting);
                    waiting.clear();
                }
                if (callback != null) {
                    answer.add(callback);
                }
                for (ISecureEmulatorCallback each : answer) {
                    // Each callback gets its own GSDKError with code -1.
                    each.OnFailed(new GSDKError(-1, "emulator check failed"));
                }
            }
        });
    }
}

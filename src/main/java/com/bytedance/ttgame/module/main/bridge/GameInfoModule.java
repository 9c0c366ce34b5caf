/*
 * Exposes game-info queries to the bridge under the call names in each @GBridgeMethod: the zone
 * list, the role list, the combined server and role list, and server pings. Each call looks up
 * IGameInfoService through ServiceManager and forwards the request to it. List queries answer once
 * through the caller's GBridgeContext, with a JSONObject that holds code and message plus either
 * the converted payload or the error details. Pings answer differently: they register the
 * requestPingResult event on this module's tunnel and push one event per server update. Each query
 * has a variant that passes a timeout straight through to the service and otherwise behaves the
 * same.
 */
package com.bytedance.ttgame.module.main.bridge;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.framework.gbridge.GBridgeContext;
import com.bytedance.ttgame.framework.gbridge.GBridgeManager;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeMethod;
import com.bytedance.ttgame.framework.gbridge.annotation.GBridgeParam;
import com.bytedance.ttgame.framework.gbridge.module.BaseModule;
import com.bytedance.ttgame.framework.gbridge.plugin.SdkLog;
import com.bytedance.ttgame.framework.gbridge.spi.ServiceManager;
import com.bytedance.ttgame.framework.gbridge.utils.JsonMapper;
import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService;
import com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback;
import com.bytedance.ttgame.module.gameinfo.api.RoleList;
import com.bytedance.ttgame.module.gameinfo.api.ServerInfo;
import com.bytedance.ttgame.module.gameinfo.api.ServerList;
import com.bytedance.ttgame.module.gameinfo.api.ServerRoleList;
import com.bytedance.ttgame.module.main.bridge.model.GMGameInfoModelsKt;
import com.bytedance.ttgame.module.main.bridge.model.GMServerAndRoleModel;
import com.bytedance.ttgame.module.main.bridge.model.GMServerModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public class GameInfoModule implements BaseModule {

    /**
     * Event name used both to register and to send ping updates; the two calls must use the same
     * string, or the updates go to an event that was never registered.
     */
    private static final String PING_RESULT = "requestPingResult";
    /**
     * Tunnel name set only by the constructor; it addresses ping events and is what
     * getBridgeTunnel reports to the bridge.
     */
    private String mTunnel;

    public GameInfoModule(String tunnel) {
        this.mTunnel = tunnel;
    }

    /**
     * Answers exactly once, from whichever of onSuccess or onFail the service calls; the bridge
     * method itself returns nothing, so the JSONObject passed to context.callBackResult is the
     * only result the caller sees.
     */
    @GBridgeMethod(callName = "requestZoneList")
    public void fetchServerList(@GBridgeParam("gameVersion") String gameVersion,
            @GBridgeParam GBridgeContext context) {
        SdkLog.i("SdkInteraction", "fetchServerList");
        ServiceManager.get()
                .getService(IGameInfoService.class)
                .getServerList(gameVersion, new IGameInfoService.GetGameInfoCallback<ServerList>() {
                    @Override
                    public void onSuccess(@Nullable ServerList data) {
                        JSONObject result = new JSONObject();
                        // Code 0 marks success; failures carry the service's error code or the
                        // fallback set in onFail.
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "message", "fetch servers list success");
                        // With null data the reply still has code 0 but no zoneList key, so the
                        // caller must treat a missing key as an empty result rather than an error.
                        if (data != null) {
                            BaseModule.add(result, "zoneList", JsonMapper.toJson(GMGameInfoModelsKt.transformServerZone(data.getZoneList())));
                        }
                        context.callBackResult(result);
                    }

                    @Override
                    public void onFail(@Nullable GSDKError error) {
                        JSONObject result = new JSONObject();
                        // A null error still produces a reply, using code -139999 and a fixed
                        // message, so the caller is never left waiting.
                        int code = (error != null) ? error.getCode() : -139999;
                        String message = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", code);
                        BaseModule.add(result, "message", message);
                        // The extra error fields are only added when an error object exists; with
                        // a null error the reply holds just code and message.
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        context.callBackResult(result);
                    }
                });
    }

    /**
     * Same reply shapes as requestZoneList; the only difference is that timeout is handed to
     * getServerList unchanged, with no check or unit conversion here.
     */
    @GBridgeMethod(callName = "requestZoneListWithTimeout")
    public void fetchServerListWithTimeout(@GBridgeParam("gameVersion") String gameVersion, @GBridgeParam("timeout") double timeout,
            @GBridgeParam GBridgeContext context) {
        SdkLog.i("SdkInteraction", "requestZoneListWithTimeout");
        // The success and failure handling below repeats fetchServerList, so any change to the
        // reply format has to be made in both places.
        ServiceManager.get()
                .getService(IGameInfoService.class)
                .getServerList(gameVersion, new IGameInfoService.GetGameInfoCallback<ServerList>() {
                    @Override
                    public void onSuccess(@Nullable ServerList data) {
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "message", "fetch servers list success");
                        if (data != null) {
                            BaseModule.add(result, "zoneList", JsonMapper.toJson(GMGameInfoModelsKt.transformServerZone(data.getZoneList())));
                        }
                        context.callBackResult(result);
                    }

                    @Override
                    public void onFail(@Nullable GSDKError error) {
                        JSONObject result = new JSONObject();
                        int code = (error != null) ? error.getCode() : -139999;
                        String message = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", code);
                        BaseModule.add(result, "message", message);
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        context.callBackResult(result);
                    }
                }, timeout);
    }

    /**
     * Takes no game version; the role list comes from the service alone and the reply is sent once
     * through context.
     */
    @GBridgeMethod(callName = "requestRoleList")
    public void fetchRoleList(@GBridgeParam GBridgeContext context) {
        SdkLog.i("SdkInteraction", "fetchRoleList");
        ServiceManager.get()
                .getService(IGameInfoService.class)
                .getRoleList(new IGameInfoService.GetGameInfoCallback<RoleList>() {
                    @Override
                    public void onSuccess(@Nullable RoleList data) {
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "message", "fetch roles list success");
                        if (data != null) {
                            // Logged before the null check, so an absent list shows up in the
                            // verbose log as "roleList:null".
                            SdkLog.v("SdkInteraction", "roleList:" + data.getRoleList());
                            // The roleList key is added only when both data and its list are
                            // non-null; otherwise the success reply carries only code and message.
                            if (data.getRoleList() != null) {
                                BaseModule.add(result, "roleList", JsonMapper.toJson(GMGameInfoModelsKt.transformRole(data.getRoleList())));
                            }
                        }
                        context.callBackResult(result);
                    }

                    @Override
                    public void onFail(@Nullable GSDKError error) {
                        JSONObject result = new JSONObject();
                        int code = (error != null) ? error.getCode() : -139999;
                        String message = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", code);
                        BaseModule.add(result, "message", message);
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        context.callBackResult(result);
                    }
                });
    }

    /**
     * Timed form of requestRoleList; timeout goes unchanged as the trailing argument of
     * getRoleList.
     */
    @GBridgeMethod(callName = "requestRoleListWithTimeout")
    public void fetchRoleListWithTimeout(@GBridgeParam("timeout") double timeout, @GBridgeParam GBridgeContext context) {
        SdkLog.i("SdkInteraction", "requestRoleListWithTimeout");
        ServiceManager.get()
                .getService(IGameInfoService.class)
                .getRoleList(new IGameInfoService.GetGameInfoCallback<RoleList>() {
                    @Override
                    public void onSuccess(@Nullable RoleList data) {
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", 0);
                        BaseModule.add(result, "message", "fetch roles list success");
                        if (data != null) {
                            SdkLog.v("SdkInteraction", "roleList:" + data.getRoleList());
                            if (data.getRoleList() != null) {
                                BaseModule.add(result, "roleList", JsonMapper.toJson(GMGameInfoModelsKt.transformRole(data.getRoleList())));
                            }
                        }
                        context.callBackResult(result);
                    }

                    @Override
                    public void onFail(@Nullable GSDKError error) {
                        JSONObject result = new JSONObject();
                        int code = (error != null) ? error.getCode() : -139999;
                        String message = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", code);
                        BaseModule.add(result, "message", message);
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        context.callBackResult(result);
                    }
                }, timeout);
    }

    /**
     * Fetches servers and roles in one service call and returns them together as a single
     * serverAndRole entry built from GMServerAndRoleModel.
     */
    @GBridgeMethod(callName = "requestServerAndRole")
    public void fetchServerAndRoleList(@GBridgeParam("gameVersion") String gameVersion, @GBridgeParam GBridgeContext context) {
        SdkLog.i("SdkInteraction", "fetchServerAndRoleList");
        ServiceManager.get()
                .getService(IGameInfoService.class)
                .getServerAndRoleList(gameVersion,new IGameInfoService.GetGameInfoCallback<ServerRoleList>() {
                    @Override
                    public void onSuccess(@Nullable ServerRoleList result) {
                        JSONObject jsonObject = new JSONObject();
                        BaseModule.add(jsonObject, "code", 0);
                        BaseModule.add(jsonObject, "message", "fetch server and roles list success");
                        if (result != null) {
                            // Either half may be null on its own; substituting an empty list means
                            // the model always has both lists. For example, servers present and
                            // roles null gives a full server list plus an empty role list.
                            final List servers = result.getServerList()!= null ?
                                    GMGameInfoModelsKt.transformServerZone(result.getServerList()) : Collections.emptyList();
                            final List roles = result.getRoleList() != null ?
                                    GMGameInfoModelsKt.transformRole(result.getRoleList()) : Collections.emptyList();
                            // If result is null, this key is left out altogether, unlike the case
                            // where only one half is missing.
                            BaseModule.add(jsonObject, "serverAndRole", JsonMapper.toJson(new GMServerAndRoleModel(servers, roles)));
                        }
                        context.callBackResult(jsonObject);
                    }

                    @Override
                    public void onFail(@Nullable GSDKError error) {
                        JSONObject result = new JSONObject();
                        int code = (error != null) ? error.getCode() : -139999;
                        String message = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", code);
                        BaseModule.add(result, "message", message);
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        context.callBackResult(result);
                    }
                });
    }

    /**
     * Timed form of requestServerAndRole; the per-half empty-list fallback and the error handling
     * are the same as in the untimed method.
     */
    @GBridgeMethod(callName = "requestServerAndRoleWithTimeout")
    public void fetchServerAndRoleListWithTimeout(@GBridgeParam("gameVersion") String gameVersion
            , @GBridgeParam("timeout") double timeout, @GBridgeParam GBridgeContext context) {
        SdkLog.i("SdkInteraction", "fetchServerAndRoleListWithTimeout");
        ServiceManager.get()
                .getService(IGameInfoService.class)
                .getServerAndRoleList(gameVersion, new IGameInfoService.GetGameInfoCallback<ServerRoleList>() {
                    @Override
                    public void onSuccess(@Nullable ServerRoleList result) {
                        JSONObject jsonObject = new JSONObject();
                        BaseModule.add(jsonObject, "code", 0);
                        BaseModule.add(jsonObject, "message", "fetch server and roles list success");
                        if (result != null) {
                            final List servers = result.getServerList()!= null ?
                                    GMGameInfoModelsKt.transformServerZone(result.getServerList()) : Collections.emptyList();
                            final List roles = result.getRoleList() != null ?
                                    GMGameInfoModelsKt.transformRole(result.getRoleList()) : Collections.emptyList();
                            BaseModule.add(jsonObject, "serverAndRole", JsonMapper.toJson(new GMServerAndRoleModel(servers, roles)));
                        }
                        context.callBackResult(jsonObject);
                    }

                    @Override
                    public void onFail(@Nullable GSDKError error) {
                        JSONObject result = new JSONObject();
                        int code = (error != null) ? error.getCode() : -139999;
                        String message = (error != null) ? error.getMessage() : "GameInfoError = null";
                        BaseModule.add(result, "code", code);
                        BaseModule.add(result, "message", message);
                        if (error != null) {
                            BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                            BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                            BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        }
                        context.callBackResult(result);
                    }
                }, timeout);
    }

    /**
     * Takes no GBridgeContext, so nothing is sent back on the call itself. Results arrive later as
     * requestPingResult events on the tunnel, one for each onUpdatePing from the service.
     */
    @GBridgeMethod(callName = "requestPing")
    public void pingServerList(@GBridgeParam("servers") String serversJson) {
        SdkLog.i("SdkInteraction", "pingServerList");
        // A null argument, a JSON null or an empty array all become an empty list, which is still
        // passed to the service.
        final List<ServerInfo> servers = parse(serversJson);
        IGameInfoService service = ServiceManager.get().getService(IGameInfoService.class);
        // Registered before the ping starts, so the event already exists on the tunnel by the time
        // the first update tries to send it.
        GBridgeManager.registerEvent(mTunnel, PING_RESULT);
        // The callback can fire many times for one request, which is why it pushes events instead
        // of using a one-shot reply.
        service.pingServerList(servers, new IPingServerCallback() {
                    @Override
                    public void onUpdatePing(@NotNull ServerInfo serverInfo, @NotNull GSDKError error, boolean finished) {
                        JSONObject result = new JSONObject();
                        // Every update carries an error object; its code and message are copied as
                        // they are, even for an update that reports a result rather than a
                        // failure.
                        BaseModule.add(result, "code", error.getCode());
                        BaseModule.add(result, "message", error.getMessage());
                        BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                        BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                        BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        // The pinged server is converted back to the bridge model, so the caller
                        // can tell which entry of its request this update refers to.
                        BaseModule.add(result, "server", JsonMapper.toJson(GMGameInfoModelsKt.transform(serverInfo)));
                        GBridgeManager.sendEvent(mTunnel, PING_RESULT, result);
                    }
                });
    }

    /**
     * Same as requestPing, except that timeout is passed to pingServerList as its last argument;
     * updates still arrive as requestPingResult events on the same tunnel.
     */
    @GBridgeMethod(callName = "requestPingWithTimeout")
    public void pingServerListWithTimeout(@GBridgeParam("servers") String serversJson, @GBridgeParam("timeout") double timeout) {
        SdkLog.i("SdkInteraction", "pingServerListWithTimeout");
        final List<ServerInfo> servers = parse(serversJson);
        IGameInfoService service = ServiceManager.get().getService(IGameInfoService.class);
        // Both ping variants register the same event name on the same tunnel, so the caller cannot
        // tell from the event alone which request an update belongs to.
        GBridgeManager.registerEvent(mTunnel, PING_RESULT);
        service.pingServerList(servers, new IPingServerCallback() {
                    @Override
                    public void onUpdatePing(@NotNull ServerInfo serverInfo, @NotNull GSDKError error, boolean finished) {
                        JSONObject result = new JSONObject();
                        BaseModule.add(result, "code", error.getCode());
                        BaseModule.add(result, "message", error.getMessage());
                        BaseModule.add(result, "extraErrorCode", error.getExtraErrorCode());
                        BaseModule.add(result, "extraErrorMessage", error.getExtraErrorMessage());
                        BaseModule.add(result, "additionalInfo", error.getAdditionalInfo());
                        BaseModule.add(result, "server", JsonMapper.toJson(GMGameInfoModelsKt.transform(serverInfo)));
                        GBridgeManager.sendEvent(mTunnel, PING_RESULT, result);
                    }
                },timeout);
    }

    /**
     * Turns the bridge's JSON array of server models into service ServerInfo objects, in the same
     * order. Malformed JSON makes Gson throw, and that exception leaves the calling bridge method
     * before any event is registered.
     */
    private List<ServerInfo> parse(String json) {
        if (json == null) return Collections.emptyList();
        // The anonymous TypeToken subclass keeps the generic element type at runtime; without it
        // Gson would not know to build GMServerModel entries.
        Type type = new TypeToken<List<GMServerModel>>() {
        }.getType();
        List<GMServerModel> models = GSON.fromJson(json, type);
        // Gson returns null for a JSON null literal; that case and an empty array both end up as
        // the immutable empty list.
        if (models != null && !models.isEmpty()) {
            // Sized to the model count, since each model maps to exactly one ServerInfo.
            final List<ServerInfo> servers = new ArrayList<>(models.size());
            for (GMServerModel model
                    : models) {
                servers.add(GMGameInfoModelsKt.transform(model));
            }
            return servers;
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Lets the bridge route calls and events for this module by the tunnel name given at
     * construction.
     */
    @Override
    public String getBridgeTunnel() {
        return mTunnel;
    }
}

package com.bytedance.ttgame.module.gameinfo

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import com.bytedance.ttgame.base.GSDKError
import com.bytedance.ttgame.core.scheduler.SchedulerService
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IGameSdkConfigService
import com.bytedance.ttgame.main.internal.net.IRetrofitService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.gameinfo.api.IGameInfoService
import com.bytedance.ttgame.module.gameinfo.api.IPingServerCallback
import com.bytedance.ttgame.module.gameinfo.api.RoleList
import com.bytedance.ttgame.module.gameinfo.api.ServerInfo
import com.bytedance.ttgame.module.gameinfo.api.ServerList
import com.bytedance.ttgame.module.gameinfo.api.ServerRoleList
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import timber.log.Timber
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The game's info from the SDK server (zone list, the user's roles, or both) and the ping of game
 * servers. Each request answers its callback once: with the data, with the server's error, with a
 * network error, or, when a timeout (seconds) is given and passes first, with a timeout error (the
 * request is then cancelled). A ping opens a TCP connection to each server at once and reports
 * each as it ends.
 */
class GameInfoService : IGameInfoService {

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    /** Requests under way and pings not yet ended, so that onRelease can stop them. */
    private val calls: MutableSet<Call<*>> = Collections.newSetFromMap(ConcurrentHashMap())
    private val pings: MutableSet<Future<*>> = Collections.newSetFromMap(ConcurrentHashMap())

    private fun api(): GameInfoApi = ModuleManager.getService(IRetrofitService::class.java)!!
        .createNewRetrofit(ChannelConstants.GSDK_SERVER_URL)
        .create(GameInfoApi::class.java)

    private fun accessToken(): String? =
        ModuleManager.getService(IGameSdkConfigService::class.java)?.accessToken

    override fun getServerList(gameVersion: String?, callback: IGameInfoService.GetGameInfoCallback<ServerList>?) {
        getServerList(gameVersion, callback, 0.0)
    }

    override fun getServerList(gameVersion: String?, callback: IGameInfoService.GetGameInfoCallback<ServerList>?, timeout: Double) {
        Timber.tag(TAG).d("getServerList gameVersion=%s timeout=%s", gameVersion, timeout)
        request("zone_list", api().getServerList(gameVersion), callback, timeout)
    }

    override fun getRoleList(callback: IGameInfoService.GetGameInfoCallback<RoleList>?) {
        getRoleList(callback, 0.0)
    }

    override fun getRoleList(callback: IGameInfoService.GetGameInfoCallback<RoleList>?, timeout: Double) {
        Timber.tag(TAG).d("getRoleList timeout=%s", timeout)
        request("role_list", api().getRoleList(accessToken()), callback, timeout)
    }

    override fun getServerAndRoleList(gameVersion: String?, callback: IGameInfoService.GetGameInfoCallback<ServerRoleList>?) {
        getServerAndRoleList(gameVersion, callback, 0.0)
    }

    override fun getServerAndRoleList(
        gameVersion: String?, callback: IGameInfoService.GetGameInfoCallback<ServerRoleList>?, timeout: Double
    ) {
        Timber.tag(TAG).d("getServerAndRoleList gameVersion=%s timeout=%s", gameVersion, timeout)
        request("server_and_role_list", api().getServerAndRoleList(gameVersion, accessToken()), callback, timeout)
    }

    private fun <T> request(
        name: String, call: Call<GameInfoResponse<T>>, callback: IGameInfoService.GetGameInfoCallback<T>?, timeout: Double
    ) {
        // Whichever comes first, the answer or the timeout, is the one the callback hears.
        val answered = AtomicBoolean(false)
        calls.add(call)
        val timer = if (timeout > 0) {
            SchedulerService.getInstance().getScheduledExecutor().schedule({
                if (answered.compareAndSet(false, true)) {
                    calls.remove(call)
                    call.cancel()
                    Timber.tag(TAG).w("%s timed out after %s s", name, timeout)
                    callback?.onFail(GSDKError(ERROR_TIMEOUT, "request timeout", 0, "$name timed out after $timeout s"))
                }
            }, (timeout * 1000).toLong(), TimeUnit.MILLISECONDS)
        } else {
            null
        }
        call.enqueue(object : Callback<GameInfoResponse<T>> {
            override fun onResponse(c: Call<GameInfoResponse<T>>?, response: SsResponse<GameInfoResponse<T>>?) {
                if (!answered.compareAndSet(false, true)) return
                timer?.cancel(false)
                calls.remove(call)
                val body = response?.body()
                when {
                    body == null -> {
                        Timber.tag(TAG).w("%s: no answer body", name)
                        callback?.onFail(GSDKError(ERROR_SERVER, "server error", 0, "no answer body"))
                    }
                    body.code != 0 -> {
                        Timber.tag(TAG).w("%s: server error %d %s", name, body.code, body.message)
                        callback?.onFail(GSDKError(ERROR_SERVER, "server error", body.code, body.message ?: ""))
                    }
                    else -> callback?.onSuccess(body.data)
                }
            }

            override fun onFailure(c: Call<GameInfoResponse<T>>?, t: Throwable?) {
                if (!answered.compareAndSet(false, true)) return
                timer?.cancel(false)
                calls.remove(call)
                Timber.tag(TAG).w(t, "%s: network error", name)
                callback?.onFail(GSDKError(ERROR_NETWORK, "network error", 0, t?.toString() ?: ""))
            }
        })
    }

    override fun pingMethod(host: String?, port: Int, timeoutMillis: Int): String? {
        val cost = ping(host, port, timeoutMillis)
        return if (cost >= 0) cost.toString() else null
    }

    override fun pingServerList(servers: List<ServerInfo>?, callback: IPingServerCallback?) {
        pingServerList(servers, callback, 0.0)
    }

    /**
     * Each server is pinged on its own IO thread, so the whole list takes about as long as its
     * slowest server, at most the timeout (seconds; DEFAULT_PING_TIMEOUT_MS without one).
     */
    override fun pingServerList(servers: List<ServerInfo>?, callback: IPingServerCallback?, timeout: Double) {
        val list = servers ?: emptyList()
        Timber.tag(TAG).d("pingServerList %d servers, timeout=%s", list.size, timeout)
        val timeoutMillis = if (timeout > 0) (timeout * 1000).toInt() else DEFAULT_PING_TIMEOUT_MS
        var left = list.size
        val lock = Any()
        pings.removeAll { it.isDone }
        for (server in list) {
            pings.add(SchedulerService.getInstance().getExecutor(SchedulerService.TYPE_IO).submit(Runnable {
                val cost = ping(server.host, server.port, timeoutMillis)
                // Cancelled by onRelease while connecting: nothing more is reported.
                if (Thread.interrupted()) return@Runnable
                server.ping = cost
                val error = if (cost >= 0) {
                    GSDKError(0, "success")
                } else {
                    GSDKError(ERROR_PING, "server unreachable", 0, "${server.host}:${server.port}")
                }
                // One at a time, so that the call marked finished is really the last one.
                synchronized(lock) {
                    left--
                    callback?.onUpdatePing(server, error, left == 0)
                }
            }))
        }
    }

    /**
     * The time of one TCP connect to the server in milliseconds, or -1 when it fails. host may
     * also be a URL, whose host and port (or its scheme's port) are used; without a port, 80.
     */
    private fun ping(host: String?, port: Int, timeoutMillis: Int): Long {
        if (host.isNullOrEmpty()) return -1
        return try {
            var name: String = host
            var to = port
            if (host.contains("://")) {
                val uri = URI(host)
                name = uri.host
                if (to <= 0) to = if (uri.port > 0) uri.port else if (uri.scheme == "https") 443 else 80
            }
            if (to <= 0) to = 80
            // Resolved first, so that the time is the connect's alone.
            val address = InetSocketAddress(name, to)
            Socket().use { socket ->
                val start = System.nanoTime()
                socket.connect(address, timeoutMillis)
                TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
            }
        } catch (e: Exception) {
            // Unresolvable, refused, timed out, or not an address at all.
            Timber.tag(TAG).d("ping %s:%d failed: %s", host, port, e.toString())
            -1
        }
    }

    /**
     * Called by the module's Task at release: cancels the requests and pings still under way (a
     * cancelled request answers its callback with a network error; a cancelled ping reports no
     * more).
     */
    fun onRelease() {
        Timber.tag(TAG).d("release: %d requests, %d pings under way", calls.size, pings.size)
        calls.forEach { it.cancel() }
        calls.clear()
        pings.forEach { it.cancel(true) }
        pings.clear()
    }

    companion object {
        private const val TAG = "gsdk_gameinfo"
        private const val DEFAULT_PING_TIMEOUT_MS = 5000

        const val ERROR_NETWORK = -130001
        const val ERROR_SERVER = -130002
        const val ERROR_TIMEOUT = -130003
        const val ERROR_PING = -130004
    }
}

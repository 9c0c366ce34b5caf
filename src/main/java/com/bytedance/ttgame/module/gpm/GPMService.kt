package com.bytedance.ttgame.module.gpm

import android.app.ActivityManager
import android.content.Context
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.os.Build
import android.os.Debug
import com.bytedance.ttgame.core.SdkConfig
import com.bytedance.ttgame.library.module_manager.ModuleManager
import com.bytedance.ttgame.main.internal.IMainInternalService
import com.bytedance.ttgame.main.internal.sdkmonitor.ISdkMonitorLogService
import com.bytedance.ttgame.module.apimonitor.ModuleApiMonitor
import com.bytedance.ttgame.module.gpm.api.IGPMService
import org.json.JSONObject
import timber.log.Timber
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * The game performance monitor. Its callers name a scene or metric (`name`, e.g. "sn_sdk_init"),
 * the module reporting it (`extraInfo`, e.g. "m_init") and attributes:
 * - monitor*: costs (given, or timed from monitorCostStart through optional stages to
 *   monitorCostEnd), success / failure rates and plain reports, sent as events of the SDK monitor
 *   (ISdkMonitorLogService.monitorEvent: category = module and attributes, metric = the numbers);
 * - logScene*: a scene (an activity, a flow) from its start to its end with the infos logged on
 *   the way, sent at its end as the log event "gpm_scene" (IMainInternalService.sendLog);
 * - the device's CPU, GPU and RAM, and the process's memory use.
 */
class GPMService : IGPMService {

    @JvmField
    val moduleApiMonitor = ModuleApiMonitor()

    @Volatile
    private var context: Context? = null

    @Volatile
    private var appId: String? = null

    private class Cost(val start: Long, val attributes: JSONObject, val stages: JSONObject)

    private class Scene(val module: String?, val start: Long, val extra: JSONObject) {
        val infos = JSONObject()
    }

    /** Costs under way, by name and module. */
    private val costs = ConcurrentHashMap<String, Cost>()

    /** Scenes under way, by name. */
    private val scenes = ConcurrentHashMap<String, Scene>()

    private var cpuModel: String? = null
    private var gpuModel: String? = null

    /**
     * Called by the module's Task, first of the SDK's modules, so that the init itself can be
     * timed.
     */
    fun init(sdkConfig: SdkConfig?, context: Context?) {
        this.context = context?.applicationContext ?: context
        this.appId = sdkConfig?.appId
        Timber.tag(TAG).i("gpm init, appId: %s", appId)
    }

    // ---- device ----

    /**
     * The SoC as the kernel names it ("Hardware" in /proc/cpuinfo), else the CPU's model name,
     * else Build.HARDWARE.
     */
    @Synchronized
    override fun getCPUModel(): String {
        cpuModel?.let { return it }
        var hardware: String? = null
        var modelName: String? = null
        try {
            File("/proc/cpuinfo").forEachLine { line ->
                val parts = line.split(":", limit = 2)
                if (parts.size == 2) {
                    val key = parts[0].trim()
                    val value = parts[1].trim()
                    if (key == "Hardware" && hardware == null) hardware = value
                    if (key == "model name" && modelName == null) modelName = value
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).w("read /proc/cpuinfo failed: %s", e.toString())
        }
        val model = hardware?.takeIf { it.isNotEmpty() } ?: modelName?.takeIf { it.isNotEmpty() } ?: Build.HARDWARE ?: ""
        cpuModel = model
        return model
    }

    /**
     * The GL renderer, asked of a 1x1 off-screen OpenGL ES 2 context; empty where the device gives
     * no GL.
     */
    @Synchronized
    override fun getGPUModel(): String {
        gpuModel?.let { return it }
        val model = try {
            glRenderer()
        } catch (t: Throwable) {
            Timber.tag(TAG).w("query GL renderer failed: %s", t.toString())
            ""
        }
        gpuModel = model
        return model
    }

    private fun glRenderer(): String {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (display == null || display == EGL14.EGL_NO_DISPLAY) return ""
        val version = IntArray(2)
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) return ""
        try {
            val configs = arrayOfNulls<EGLConfig>(1)
            val count = IntArray(1)
            val attributes = intArrayOf(
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                EGL14.EGL_NONE
            )
            if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) return ""
            val glContext = EGL14.eglCreateContext(
                display, configs[0], EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
            )
            val surface = EGL14.eglCreatePbufferSurface(
                display, configs[0], intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0
            )
            val prevDisplay = EGL14.eglGetCurrentDisplay()
            val prevContext = EGL14.eglGetCurrentContext()
            val prevDraw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW)
            val prevRead = EGL14.eglGetCurrentSurface(EGL14.EGL_READ)
            try {
                if (!EGL14.eglMakeCurrent(display, surface, surface, glContext)) return ""
                return GLES20.glGetString(GLES20.GL_RENDERER) ?: ""
            } finally {
                if (prevContext != null && prevContext != EGL14.EGL_NO_CONTEXT) {
                    EGL14.eglMakeCurrent(prevDisplay, prevDraw, prevRead, prevContext)
                } else {
                    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                }
                EGL14.eglDestroySurface(display, surface)
                EGL14.eglDestroyContext(display, glContext)
            }
        } finally {
            EGL14.eglTerminate(display)
        }
    }

    /**
     * The device's total memory in MB (0 before init).
     */
    override fun getRAMSize(): Int {
        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return 0
        val info = ActivityManager.MemoryInfo()
        am.getMemoryInfo(info)
        return (info.totalMem / (1024 * 1024)).toInt()
    }

    /**
     * Reports the process's memory use now (total PSS, Java heap in use, native heap in use, in
     * KB), with the scenes under way.
     */
    override fun logMemoryUsage() {
        val memory = Debug.MemoryInfo()
        Debug.getMemoryInfo(memory)
        val runtime = Runtime.getRuntime()
        val metric = JSONObject()
        metric.put("total_pss_kb", memory.totalPss)
        metric.put("java_heap_kb", (runtime.totalMemory() - runtime.freeMemory()) / 1024)
        metric.put("native_heap_kb", Debug.getNativeHeapAllocatedSize() / 1024)
        val category = JSONObject()
        category.put("scenes", scenes.keys.joinToString(","))
        monitorEvent("gpm_memory", category, metric)
    }

    // ---- scenes ----

    override fun logSceneStart(sceneName: String?, serviceName: String?, extra: Map<*, *>?) {
        if (sceneName == null) return
        scenes[sceneName] = Scene(serviceName, System.nanoTime(), toJson(extra))
    }

    /**
     * Keeps key = info with the scene until its end. (No data policies are defined in this SDK;
     * the info is kept whatever the policy.)
     */
    override fun logSceneInfo(sceneName: String?, key: String?, info: String?, dataPolicy: Int) {
        putSceneInfo(sceneName, key, info)
    }

    /**
     * Called as (scene, module, key, value): keeps key = value with the scene until its end.
     */
    override fun logSceneInfo(sceneName: String?, module: String?, key: String?, value: String?) {
        putSceneInfo(sceneName, key, value)
    }

    private fun putSceneInfo(sceneName: String?, key: String?, value: String?) {
        if (sceneName == null || key == null) return
        val scene = scenes[sceneName]
        if (scene == null) {
            Timber.tag(TAG).w("info %s for scene %s, which has not started", key, sceneName)
            return
        }
        synchronized(scene) {
            scene.infos.put(key, value)
        }
    }

    override fun logSceneEnd(sceneName: String?, stage: String?) {
        logSceneEnd(sceneName, stage, true)
    }

    /**
     * Ends the scene and sends it: its module, the stage it ended at, success, its duration and
     * the start's extra and infos.
     */
    override fun logSceneEnd(sceneName: String?, stage: String?, isSuccess: Boolean) {
        if (sceneName == null) return
        val scene = scenes.remove(sceneName)
        if (scene == null) {
            Timber.tag(TAG).w("end of scene %s, which has not started", sceneName)
            return
        }
        val params = JSONObject()
        params.put("scene", sceneName)
        params.put("module", scene.module)
        params.put("stage", stage)
        params.put("success", if (isSuccess) 1 else 0)
        params.put("duration", elapsedMs(scene.start))
        params.put("extra", scene.extra)
        synchronized(scene) {
            params.put("infos", scene.infos)
        }
        appId?.let { params.put("app_id", it) }
        Timber.tag(TAG).d("scene %s", params)
        ModuleManager.getService(IMainInternalService::class.java)?.sendLog(SCENE_EVENT, params)
    }

    // ---- monitor ----

    override fun monitorCost(name: String?, extraInfo: String?, costMs: Long, attributes: Map<*, *>?) {
        val metric = JSONObject()
        metric.put("cost", costMs)
        monitorEvent(name, category(extraInfo, toJson(attributes)), metric)
    }

    /**
     * Starts timing name in the module; key, when not empty, names the first stage.
     */
    override fun monitorCostStart(name: String?, extraInfo: String?, key: String?, attributes: Map<*, *>?) {
        val cost = Cost(System.nanoTime(), toJson(attributes), JSONObject())
        if (!key.isNullOrEmpty()) cost.stages.put(key, 0)
        costs[costKey(name, extraInfo)] = cost
    }

    /**
     * Marks stage key of the timing under way: its time since the start.
     */
    override fun monitorCostStage(name: String?, extraInfo: String?, key: String?) {
        val cost = costs[costKey(name, extraInfo)] ?: return
        if (key.isNullOrEmpty()) return
        synchronized(cost) {
            cost.stages.put(key, elapsedMs(cost.start))
        }
    }

    /**
     * Ends the timing and sends its cost, with its stages and the attributes of start and end.
     */
    override fun monitorCostEnd(name: String?, extraInfo: String?, key: String?, attributes: Map<*, *>?) {
        val cost = costs.remove(costKey(name, extraInfo))
        if (cost == null) {
            Timber.tag(TAG).w("cost end of %s/%s, which has not started", name, extraInfo)
            return
        }
        val total = elapsedMs(cost.start)
        val metric = JSONObject()
        synchronized(cost) {
            if (!key.isNullOrEmpty()) cost.stages.put(key, total)
            val keys = cost.stages.keys()
            while (keys.hasNext()) {
                val stage = keys.next()
                metric.put("stage_$stage", cost.stages.get(stage))
            }
        }
        metric.put("cost", total)
        val end = toJson(attributes)
        val endKeys = end.keys()
        while (endKeys.hasNext()) {
            val k = endKeys.next()
            cost.attributes.put(k, end.get(k))
        }
        monitorEvent(name, category(extraInfo, cost.attributes), metric)
    }

    override fun monitorRateSuccess(name: String?, extraInfo: String?, attributes: Map<*, *>?) {
        val metric = JSONObject()
        metric.put("success", 1)
        monitorEvent(name, category(extraInfo, toJson(attributes)), metric)
    }

    override fun monitorRateFailed(name: String?, extraInfo: String?, attributes: Map<*, *>?) {
        val metric = JSONObject()
        metric.put("success", 0)
        monitorEvent(name, category(extraInfo, toJson(attributes)), metric)
    }

    override fun monitorReport(name: String?, extraInfo: String?, attributes: Map<*, *>?) {
        monitorEvent(name, category(extraInfo, toJson(attributes)), JSONObject())
    }

    private fun monitorEvent(name: String?, category: JSONObject, metric: JSONObject) {
        val extra = JSONObject()
        appId?.let { extra.put("app_id", it) }
        Timber.tag(TAG).d("%s category=%s metric=%s", name, category, metric)
        ModuleManager.getService(ISdkMonitorLogService::class.java)?.monitorEvent(name, category, metric, extra)
    }

    private fun category(module: String?, attributes: JSONObject): JSONObject {
        attributes.put("module", module)
        return attributes
    }

    private fun costKey(name: String?, module: String?) = "$name|$module"

    private fun elapsedMs(start: Long) = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)

    private fun toJson(map: Map<*, *>?): JSONObject {
        val json = JSONObject()
        map?.forEach { (k, v) -> if (k != null) json.put(k.toString(), JSONObject.wrap(v)) }
        return json
    }

    private companion object {
        const val TAG = "gsdk_gpm"
        const val SCENE_EVENT = "gpm_scene"
    }
}

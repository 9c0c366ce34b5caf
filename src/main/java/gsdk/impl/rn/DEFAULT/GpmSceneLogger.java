/*
 * Forwards scene, memory and key/value events from the RN activity to the IGPMService found
 * through ModuleManager, always under the scene "sn_rn_activity" and module "m_rn". Each method
 * first lets PatchProxy handle the call and returns early when it gives a result. The service is
 * looked up on every call, and nothing is sent when it is absent. Three static fields hold the
 * memory-logging state: logMemoryUsage runs init once if needed, then forwards only when the
 * config enables it and more than 2000 ms have passed since the last forward.
 */
package gsdk.impl.rn.DEFAULT;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.module.gpm.api.IGPMService;
import com.bytedance.ttgame.rn.api.ActivityConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class GpmSceneLogger {
    
    /**
     * Read only by logMemoryUsage, so the config is fetched on the first memory log unless init
     * ran earlier.
     */
    private static boolean initialized = false;
    /**
     * Stays false unless init finds a Boolean true under "memCollectEnable".
     */
    private static boolean memCollectEnabled = false;
    /**
     * Time in milliseconds of the last forwarded memory log; the starting 0 lets the first call
     * pass the interval check.
     */
    private static long lastMemoryLogTime = 0;

    /**
     * A patch result wins; otherwise the service comes from ModuleManager, and callers check the
     * result for null.
     */
    private static IGPMService getGpmService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "5f5dc9927aabdabb8964747725fada6d");
        if (result != null) {
            return (IGPMService) result.result;
        }
        return ModuleManager.INSTANCE.getService(IGPMService.class);
    }

    public static void init() {
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, "e2bf43dbb9b25b4232058f5f02200fb6") != null) {
         return;
        }
        // A missing key or a value that is not a Boolean, such as the string "true", leaves
        // memCollectEnabled as it was.
        Object memEnable = ActivityConfigManager.getConfigValue("memCollectEnable");
        if (memEnable != null) {
            if (memEnable instanceof Boolean) {
                memCollectEnabled = (Boolean) memEnable;
            }
        }
        // Set even when the key is missing, so logMemoryUsage never calls init again.
        initialized = true;
    }

    public static void logSceneInfo(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key,value}, null, patchRedirect, true, "225591dc812dd6265fd0e8a77a2a216f") != null) {
          return;
        }
        IGPMService gpmService = getGpmService();
        if (gpmService != null) {
            gpmService.logSceneInfo("sn_rn_activity", "m_rn", key, value);
        }
    }

    public static void logSceneStart(Map<String, Object> extra) {
        if (PatchProxy.proxy(new Object[]{extra}, null, patchRedirect,true, "fe02c9e5b84cd3f8b889bfe53aaad5ac") != null) {
          return;
        }
        IGPMService gpmService = getGpmService();
        if (gpmService != null) {
            // Start and end use the same scene and module names, so logSceneEnd closes what this
            // opens.
            gpmService.logSceneStart("sn_rn_activity", "m_rn", extra);
        }
    }

    public static void logSceneEnd(){
        if (PatchProxy.proxy(new Object[]{}, null, patchRedirect,true, "ea85c876f7ac7d681b1277942390a89a") != null) {
          return;
        }
        IGPMService gpmService = getGpmService();
        if (gpmService != null) {
            gpmService.logSceneEnd("sn_rn_activity", "m_rn");
        }
    }

    public static void logMemoryUsage() {
        if (PatchProxy.proxy(new Object[]{}, null, patchRedirect,true, "b740fd0fb5526b6cb104fcd3418dda78") != null) {
         return;
        }
        if (!initialized) {
            init();
        }
        if (!memCollectEnabled) {
            return;
        }
        //  每两秒钟记录一次
        if (System.currentTimeMillis() - lastMemoryLogTime > 2000) {
            // The timestamp moves before the service lookup, so a call with no service still
            // starts a new 2000 ms window.
            lastMemoryLogTime = System.currentTimeMillis();

            IGPMService gpmService = getGpmService();
            if (gpmService != null) {
                gpmService.logMemoryUsage();
            }
        }
    }


    public static ChangeQuickRedirect patchRedirect;

}

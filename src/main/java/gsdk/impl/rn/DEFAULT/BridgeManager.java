/*
 * Keeps one shared registry of bridge objects keyed by the name each reports. register ignores
 * null bridges and bridges with an empty name. A later bridge with the same name replaces the
 * earlier one. getBridges returns the live map itself, so changes made through it are seen by
 * every later caller.
 */
package gsdk.impl.rn.DEFAULT;

import android.text.TextUtils;

import com.bytedance.ttgame.sdk.module.bridge.ICommonBridgeInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class BridgeManager {
    private static BridgeManager instance;

    public static BridgeManager getInstance() {
        // When PatchProxy reports a redirect through changeRedirect, its result is returned in
        // place of the lazily created instance.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeRedirect, true, "48469ce5eb5ec1b81b64b887cc958e78");
        if (result != null) {
            return (BridgeManager) result.result;
        }
        if (instance == null) {
            instance = new BridgeManager();
        }
        return instance;
    }

    public static ChangeQuickRedirect changeRedirect;
    private HashMap<String, ICommonBridgeInterface> bridges = new HashMap<>();

    public void register(ICommonBridgeInterface bridge) {
        if (PatchProxy.proxy(new Object[]{bridge}, this, changeRedirect, false, "9953d5fff6b50c1c8c9b59d88f5c3406") != null) {
            return;
        }
        // For example, if two bridges both named "chat" are registered, only the second object
        // stays under "chat".
        if (bridge != null && !TextUtils.isEmpty(bridge.getName())) {
            bridges.put(bridge.getName(), bridge);
        }
    }

    private BridgeManager() {
    }

    public HashMap<String, ICommonBridgeInterface> getBridges() {
        return bridges;
    }
}

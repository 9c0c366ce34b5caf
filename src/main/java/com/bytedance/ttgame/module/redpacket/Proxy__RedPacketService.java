/*
 * Wraps a RedPacketService so each IRedPacketService call first goes through PatchProxy, and
 * otherwise runs on the wrapped service between enter and exit reports to that service's
 * moduleApiMonitor.
 */
package com.bytedance.ttgame.module.redpacket;

import com.bytedance.ttgame.module.redpacket.api.IRedPacketService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Proxy__RedPacketService implements IRedPacketService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created with the wrapper, so each wrapper owns its own service and, through it, the monitor
     * it reports to.
     */
    private RedPacketService proxy = new RedPacketService();

    public IRedPacketService getProxy() {
        return proxy;
    }

    @Override
    public  void relateRedPacket() {
        // Being void, a non-null result just ends the call, with neither the service nor the
        // monitor reached.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f9d1f47b17bda7cee8d6df5e2642a3d7") != null) {
            return;
        }
        proxy.moduleApiMonitor.onProxyApiEnter("main:impl:DEFAULT", "com.bytedance.ttgame.module.redpacket.api.IRedPacketService", "com.bytedance.ttgame.module.redpacket.RedPacketService", "relateRedPacket", new String[]{}, "void");
        proxy.relateRedPacket();
        proxy.moduleApiMonitor.onProxyApiExit("main:impl:DEFAULT", "com.bytedance.ttgame.module.redpacket.api.IRedPacketService", "com.bytedance.ttgame.module.redpacket.RedPacketService", "relateRedPacket", new String[]{}, "void");
    }
}

/*
 * Listens for network status changes from NetworkStatusHelper and hands each new status to
 * AccountServiceCompanion.onNetworkChanged.
 */
package anet.channel.detect;

import anet.channel.status.NetworkStatusHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NetworkChangeListener implements  NetworkStatusHelper.INetworkStatusChangeListener{
	public static ChangeQuickRedirect changeQuickRedirect;

	NetworkChangeListener() {
	}

	@Override
    public void onNetworkStatusChanged(NetworkStatusHelper.NetworkStatus networkStatus) {

		// A non-null PatchProxy result means the call was handled there, so the forwarding below
		// is skipped.
		if(PatchProxy.proxy(new Object[]{networkStatus}, this, changeQuickRedirect, false, "45f3c0cf07605b0651c2046de8625eb2" ) != null ){
			return;
		}

        AccountServiceCompanion.onNetworkChanged(networkStatus);
    }
}

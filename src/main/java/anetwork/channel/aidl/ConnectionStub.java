/*
 * Serves remote network objects from a NetworkService. A protocol value of 1 selects
 * service.primaryNetwork, and every other value selects service.secondaryNetwork.
 */
package anetwork.channel.aidl;

import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ConnectionStub extends HandlerRegistry.BaseHandler {
	public static ChangeQuickRedirect changeQuickRedirect;
	final NetworkService service;

	ConnectionStub(NetworkService service) {
		super();
		this.service = service;
	}

	@Override
	public RemoteNetwork getRemoteNetwork(int protocol) throws RemoteException {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{protocol}, this, changeQuickRedirect, false, "0a901c50407d04ff124da2d81ed6ca05" );
		if (result != null ){
			return (RemoteNetwork) result.result;
		}

		// Example: 0, 2 and -1 all return secondaryNetwork. Both fields are read at call time, so
		// a field that is null is returned as null.
		return (protocol == 1) ? service.primaryNetwork : service.secondaryNetwork;
	}
}

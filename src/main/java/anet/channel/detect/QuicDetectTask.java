/*
 * Runs one connection probe. It makes sure SpdyAgent certificates are set up once, then opens a
 * TnetSpdySession to AccountServiceCompanion.host over the first strategy in its list. The outcome
 * is left to a DetectEventCb, which reports it and closes the session.
 */
package anet.channel.detect;

import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.entity.SessionRequest;
import anet.channel.session.TnetSpdySession;
import anet.channel.strategy.IConnStrategy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.android.spdy.SpdyAgent;

public final class QuicDetectTask implements Runnable {
	public static ChangeQuickRedirect changeQuickRedirect;


	final List strategies;

	QuicDetectTask(List strategies) {
		this.strategies = strategies;
	}

	@Override
	public void run() {
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "126122c9f9ba7993c8c4242b37e3a630") != null) {
			return;
		}


		// compareAndSet lets only the first run across all tasks call InitializeCerts, even when
		// several tasks run at once.
		if (AccountServiceCompanion.certsInitialized.compareAndSet(false, true)) {
				SpdyAgent.InitializeCerts();
		}
		// Precondition: the list is non-empty. Only its first element is probed, and an empty list
		// throws IndexOutOfBoundsException.
		IConnStrategy connStrategy = (IConnStrategy) strategies.get(0);

		// The shared counter gives each probe a distinct sequence name, for example QuicDetect0
		// and then QuicDetect1.
		SessionRequest request = new SessionRequest(
			"https://" + AccountServiceCompanion.host,
			"QuicDetect" + AccountServiceCompanion.detectCounter.getAndIncrement(),
			connStrategy
		);

		TnetSpdySession spdySession = new TnetSpdySession(GlobalAppRuntimeInfo.getContext(), request);
		spdySession.registerEventcb(257, new DetectEventCb(this, connStrategy));
		spdySession.statistic.isCommitted = true;
		spdySession.connect();
	}
}

/*
 * Turns the outcome of one detection session into a connection event for the strategy it tested,
 * reports that event to StrategyCenter under AccountServiceCompanion.host, and then closes the
 * session. QuicDetectTask creates this callback and registers it on the session it connects.
 */
package anet.channel.detect;

import anet.channel.Session;
import anet.channel.entity.EventCb;
import anet.channel.entity.EventInfo;
import anet.channel.strategy.ConnEvent;
import anet.channel.strategy.IConnStrategy;
import anet.channel.strategy.StrategyCenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetectEventCb implements EventCb {
	public static ChangeQuickRedirect changeQuickRedirect;

	final QuicDetectTask task;
	final IConnStrategy strategy;

	DetectEventCb(QuicDetectTask quicDetectTask, IConnStrategy strategy) {

		task = quicDetectTask;
		this.strategy = strategy;
	}

	@Override
	public void onEvent(Session session, int event, EventInfo eventInfo) {
		if(PatchProxy.proxy(new Object[]{session, event, eventInfo}, this, changeQuickRedirect, false, "d2894faa85643767519d3f48c10e9f5e" ) != null ){
			return;
		}


		// Only event code 1 sets isSuccess. Any other code delivered here leaves the field as
		// ConnEvent initializes it.
		ConnEvent connEvent = new ConnEvent();
		// event 1 reports a successful connect
		if (event == 1) {
			connEvent.isSuccess = true;
		}
		StrategyCenter.getInstance().notifyConnEvent(AccountServiceCompanion.host, strategy, connEvent);
		session.close(false);
	}
}

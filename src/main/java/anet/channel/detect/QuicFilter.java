/*
 * Strategy filter that accepts a connection strategy only when its protocol name is exactly "quic"
 * or "quicplain". When PatchProxy returns a result, that result replaces this answer.
 */
package anet.channel.detect;

import anet.channel.strategy.IConnStrategy;
import anet.channel.strategy.IStrategyFilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class QuicFilter implements IStrategyFilter {
	public static ChangeQuickRedirect changeQuickRedirect;

	QuicFilter() {
	}

    @Override
    public boolean accept(IConnStrategy strategy) {
    	PatchProxyResult result = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, "4f92f8ce189e66e38cc813690c07e822" );
    	if(result != null ){
			return (boolean) result.result;
		}

        String proto = strategy.getProtocol().protocol;
        // The match is case-sensitive. A null protocol string is rejected, because equals is
        // called on the literals.
        return "quic".equals(proto) || "quicplain".equals(proto);
    }
}

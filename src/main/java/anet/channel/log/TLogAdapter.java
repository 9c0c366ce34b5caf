/*
 * Adapts the ALog logging interface to TLog: each d, i, w and e call is passed unchanged to the
 * matching AdapterForTLog method, and isValid asks AdapterForTLog directly. Level filtering reads
 * TLog's current level on every isPrintLog call rather than storing one. Every method except
 * setLogLevel first offers the call to PatchProxy, and returns early (or returns that result) when
 * it is non-null.
 */
package anet.channel.log;

import anet.channel.util.ALog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.taobao.tlog.adapter.AdapterForTLog;

public class TLogAdapter implements ALog.ILog {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
     public void setLogLevel(int logLevel) {
     }


     @Override
	public void d(String moduleName, String message) {
		if(PatchProxy.proxy(new Object[]{moduleName, message}, this, changeQuickRedirect, false, "abdad190406a2a6a1183816e8625fcce" ) != null ){
			return;
		}
		AdapterForTLog.logd(moduleName, message);
	}

	@Override
	public void i(String moduleName, String message) {
		if(PatchProxy.proxy(new Object[]{moduleName, message}, this, changeQuickRedirect, false, "aaac2fbe754f6e0713868d6f46a474ad" ) != null ){
			return;
		}

		AdapterForTLog.logi(moduleName, message);
	}

	@Override
	public void w(String moduleName, String message) {
		if(PatchProxy.proxy(new Object[]{moduleName, message}, this, changeQuickRedirect, false, "2af8938a77fbec5089a9a7908bf5c0b7" ) != null ){
			return;
		}
		AdapterForTLog.logw(moduleName, message);
	}

	@Override
	public void w(String moduleName, String message, Throwable arg2) {
		if(PatchProxy.proxy(new Object[]{moduleName, message, arg2}, this, changeQuickRedirect, false, "c0c4d3e67a294c4c01c2293a03a860d1" ) != null ){
			return;
		}
		AdapterForTLog.logw(moduleName, message, arg2);
	}

	@Override
	public void e(String moduleName, String message) {
		if(PatchProxy.proxy(new Object[]{moduleName, message}, this, changeQuickRedirect, false, "607f2f8e4dbdc805e305303b8bdb0756" ) != null ){
			return;
		}
		AdapterForTLog.loge(moduleName, message);
	}

	@Override
	public void e(String moduleName, String message, Throwable arg2) {

		if(PatchProxy.proxy(new Object[]{moduleName, message, arg2}, this, changeQuickRedirect, false, "b2b19c95c87fbaf680f109e61ad9a262" ) != null ){
			return;
		}

		AdapterForTLog.loge(moduleName, message, arg2);
	}


	@Override
	public boolean isPrintLog(int priority) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, "9beec5b38c33d1e1fe65938127bd2de8" );
		if( result != null ){
			return (boolean) result.result;
		}

		// Only the first letter of the TLog level string counts, and that string must be
		// non-empty, because charAt(0) throws otherwise. Example: a level starting with 'W' maps
		// to 3, so priorities 3 and 4 print and 2 does not. An unrecognised letter maps to 5,
		// which every priority from 0 to 4 fails.
		return priority >= levelOf(AdapterForTLog.getLogLevel().charAt(0));
	}

	// Maps the TLog level letter to the numeric priority used by isPrintLog.
	private int levelOf(char typeofPrintLog) {
		int level;
		switch (typeofPrintLog) {
			case 'V':
				level = 0;
				break;
			case 'D':
				level = 1;
				break;
			case 'I':
				level = 2;
				break;
			case 'W':
				level = 3;
				break;
			case 'E':
				level = 4;
				break;
			default:
				level = 5;
		}
		return level;
	}

	@Override
	public boolean isValid() {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "b3f070acbb33c6b4d07bc9b99fd34df5" );
		if( result != null ){
			return (boolean) result.result;
		}

		return AdapterForTLog.isValid();
	}

}

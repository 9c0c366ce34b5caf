/*
 * Room type converter between SyncStatus and its int code; null values and codes that
 * SyncStatus.fromValue cannot map fall back to SyncStatus.InValid.
 */
package com.bytedance.sync.persistence.converter;

import androidx.room.TypeConverter;

import com.bytedance.sync.protocal.SyncStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StatusConverter {
	public static ChangeQuickRedirect patchRedirect;

	@TypeConverter
	public static SyncStatus fromValue(int value) {
		// A non-null PatchProxy result is returned in place of the normal conversion.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, patchRedirect, true,
				"c83eb07308fcf6da0dc34cfc6a636e77");
		if (proxyResult != null) {
			return (SyncStatus) proxyResult.result;
		}
		SyncStatus status = SyncStatus.fromValue(value);
		if (status == null) {
			return SyncStatus.InValid;
		}
		return status;
	}

	@TypeConverter
	public static int toValue(SyncStatus status) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{status}, null, patchRedirect, true,
				"8f3591b621dfe0066d6e80cccc2a3af0");
		if (proxyResult != null) {
			return (Integer) proxyResult.result;
		}
		// Null is written as InValid's code, so a missing status reads back as InValid rather than
		// null.
		if (status == null) {
			return SyncStatus.InValid.getValue();
		}
		return status.getValue();
	}
}

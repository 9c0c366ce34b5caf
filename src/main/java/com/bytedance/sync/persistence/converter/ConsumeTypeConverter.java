/*
 * Room type converter between ConsumeType and its int code; null enums and codes that
 * ConsumeType.fromValue cannot map both fall back to ConsumeType.Increment.
 */
package com.bytedance.sync.persistence.converter;

import androidx.room.TypeConverter;

import com.bytedance.sync.protocal.ConsumeType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ConsumeTypeConverter {
	public static ChangeQuickRedirect patchRedirect;

	@TypeConverter
	public static ConsumeType fromValue(int value) {
		// When PatchProxy returns a non-null result, the method returns that and skips its own
		// mapping.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, patchRedirect, true, "833a9211592c81411a81ea6e97b323d3");
		if (proxyResult != null) {
			return (ConsumeType) proxyResult.result;
		}
		ConsumeType consumeType = ConsumeType.fromValue(value);
		if (consumeType == null) {
			return ConsumeType.Increment;
		}
		return consumeType;
	}

	@TypeConverter
	public static int toValue(ConsumeType consumeType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{consumeType}, null, patchRedirect, true, "3e71bb8cb6469ef6afdcf81df5a6f4a2");
		if (proxyResult != null) {
			return (Integer) proxyResult.result;
		}
		// Null is stored as Increment's code, so it reads back as Increment, not null.
		if (consumeType == null) {
			return ConsumeType.Increment.getValue();
		}
		return consumeType.getValue();
	}
}

/*
 * Room type converter between DataType and its int code through DataType.fromCode and getCode;
 * null values and unmapped codes fall back to DataType.ORIGIN.
 */
package com.bytedance.sync.persistence.converter;

import androidx.room.TypeConverter;

import com.bytedance.sync.model.DataType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DataTypeConverter {
	public static ChangeQuickRedirect patchRedirect;

	@TypeConverter
	public static DataType fromValue(int value) {
		// A non-null PatchProxy result short-circuits the conversion and is returned instead.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, patchRedirect, true, "76e33f7ec228fc09407b6ffdd23f3ba8");
		if (proxyResult != null) {
			return (DataType) proxyResult.result;
		}

		DataType dataType = DataType.fromCode(value);
		if (dataType == null) {
			return DataType.ORIGIN;
		}
		return dataType;
	}

	@TypeConverter
	public static int toValue(DataType dataType) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dataType}, null, patchRedirect, true, "c9eaa082ba89e3b5745e9bba9c72032a");
		if (proxyResult != null) {
			return (Integer) proxyResult.result;
		}

		// Null is written as ORIGIN's code, so after a round trip it reads back as ORIGIN.
		if (dataType == null) {
			return DataType.ORIGIN.getCode();
		}
		return dataType.getCode();
	}
}

/*
 * Room type converter between BucketType and its int code, with BucketType.Device as the fallback
 * both ways, so unknown codes and null values read back as Device.
 */
package com.bytedance.sync.persistence.converter;

import androidx.room.TypeConverter;

import com.bytedance.sync.protocal.BucketType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BucketConverter {
	public static ChangeQuickRedirect patchRedirect;

	@TypeConverter
	public static BucketType fromValue(int value) {
		// A non-null PatchProxy result replaces the method body, and its result is returned as it
		// is.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, null, patchRedirect, true,
				"3b4c8f63ede2089138fdf984d5140562");
		if (proxyResult != null) {
			return (BucketType) proxyResult.result;
		}
		// A code that BucketType.fromValue cannot map yields null here and becomes Device.
		BucketType bucket = BucketType.fromValue(value);
		if (bucket == null) {
			bucket = BucketType.Device;
		}
		return bucket;
	}

	@TypeConverter
	public static int toValue(BucketType bucket) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bucket}, null, patchRedirect, true,
				"1fe9a5ccec4bdef7b2ace22334afc57e");
		if (proxyResult != null) {
			return (Integer) proxyResult.result;
		}
		if (bucket == null) {
			return BucketType.Device.getValue();
		}
		return bucket.getValue();
	}
}

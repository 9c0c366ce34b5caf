/*
 * Helpers for patch data. They convert a string map to and from a one-object JSON array, and join
 * and split the patch-list text that PatchInfo.toString produces and its string constructor reads.
 * They also hash a file, check a downloaded patch archive's classes.dex against the value held in
 * its sign.RSA entry, and split a config_robust_ patch name into SDK name and version. The methods
 * that parse JSON, archives or names catch failures, log them and return a default value instead
 * of throwing.
 */
package com.bytedance.frankie.patch.util;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.bytedance.frankie.decrypt.XorCipher;
import com.bytedance.frankie.patch.model.PatchInfo;
import com.bytedance.frankie.utils.HashUtils;
import com.bytedance.robust.monitor.RobustMonitor;
import com.meituan.robust.Patch;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatchUtils {

	/**
	 * All entries go into one JSONObject inside a one-element array, so {a=1} gives [{"a":"1"}]; a
	 * null map gives "[]". A failing put skips only that entry.
	 */
	public static String mapToString(Map<String, String> map) {
		JSONArray jArray = new JSONArray();

		if (map != null) {
			Iterator<Map.Entry<String, String>> iterator = map.entrySet()
					.iterator();
			JSONObject jObject = new JSONObject();
			while (iterator.hasNext()) {
				Map.Entry<String, String> entry = iterator.next();
				try {
					jObject.put(entry.getKey(), entry.getValue());
				} catch (JSONException e) {
					Log.e("Frankie", "map2String Error:" + Log.getStackTraceString(e));
				}
			}

			jArray.put(jObject);
		}

		return jArray.toString();
	}

	/**
	 * Merges every object in the array into one map, so a key repeated across objects keeps its
	 * last value. On malformed input, the entries read before the error are kept.
	 */
	public static Map<String, String> stringToMap(String str) {
		Map<String, String> map = new HashMap<String, String>();

		if (!TextUtils.isEmpty(str)) {
			try {
				JSONArray array = new JSONArray(str);
				for (int i = 0; i < array.length(); i++) {
					JSONObject jObject = array.getJSONObject(i);
					JSONArray names = jObject.names();
					if (names != null) {
						for (int j = 0; j < names.length(); j++) {
							String name = names.getString(j);
							String value = jObject.getString(name);
							map.put(name, value);
						}
					}
				}

			} catch (JSONException e) {
				Log.e("Frankie", "string2Map Error:" + Log.getStackTraceString(e));
			}
		}

		return map;
	}

	/**
	 * Checks only for '{' or '[' anywhere in the text, not whether the text parses.
	 */
	public static boolean isNotJsonString(String str) {
		if (TextUtils.isEmpty(str)) {
			return true;
		}

		return (!str.contains("{") && !str.contains("["));
	}

	public static String joinPatches(List<PatchInfo> list, String separator) {
		if (list == null || list.isEmpty() || TextUtils.isEmpty(separator)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0, length = list.size(); i < length; i++) {
			PatchInfo patchInfo = list.get(i);
			if (patchInfo != null) {
				// If index 0 is null, the first non-null entry still gets a leading separator;
				// parsePatchList ignores the empty token this creates.
				if (i != 0) {
					sb.append(separator);
				}
				sb.append(patchInfo.toString());
			}
		}
		return sb.toString();
	}

	public static List<PatchInfo> parsePatchList(String infos, String separator) {
		List<PatchInfo> patchInfos = new ArrayList<PatchInfo>();
		if (TextUtils.isEmpty(infos)) {
			return patchInfos;
		}
		// split takes a regular expression; ";" is literal there, but a separator such as "|"
		// would match every position.
		String[] splitInfo = infos.split(separator);
		if (splitInfo != null) {
			for (String str : splitInfo) {
				if (!TextUtils.isEmpty(str)) {
					patchInfos.add(new PatchInfo(str));
				}
			}
		}
		return patchInfos;
	}

	public static String getFileMd5(String filePath) {
		if (TextUtils.isEmpty(filePath)) {
			return null;
		}

		File file = new File(filePath);
		if (file.exists() && file.isFile()) {
			String md5 = HashUtils.md5(file);
			if (!TextUtils.isEmpty(md5)) {
				// Lowercased to match PatchInfo.getMd5. A missing path, a directory or an empty
				// hash gives null.
				return md5.toLowerCase();
			}
		}

		return null;
	}

	/**
	 * 校验补丁包中classes.dex的MD5与sign.RSA中解密出的值是否一致
	 *
	 * @return true: 校验通过或补丁包只有so；false: 校验失败
	 */
	public static boolean verifyPatchDexMd5(Patch patch) {
		if (patch == null || TextUtils.isEmpty(patch.getTempPath())) {
			return false;
		}
		ZipInputStream zipInputStream = null;
		try {
			zipInputStream = new ZipInputStream(new FileInputStream(new File(patch.getTempPath())));
			ZipEntry zipEntry = null;
			byte[] buffer = new byte[4 * 1024];

			String classDexHexStr = "";
			String signHexStr = "";
			boolean hasDex = false;
			boolean hasSoInfo = false;

			// Each entry is visited once. While positioned on an entry, ZipInputStream.read
			// returns only that entry's bytes, so the digest loop stops at the end of classes.dex.
			while ((zipEntry = zipInputStream.getNextEntry()) != null) {
				if ("classes.dex".equals(zipEntry.getName())) {
					MessageDigest messageDigest = MessageDigest.getInstance("MD5");
					if (null == messageDigest) {
						return false;
					}

					int len = 0;
					while ((len = zipInputStream.read(buffer)) != -1) {
						messageDigest.update(buffer, 0, len);
					}

					classDexHexStr = HashUtils.toHex(messageDigest.digest());
					hasDex = true;
				}

				if ("sign.RSA".equals(zipEntry.getName())) {
					// sign.RSA is taken from a single read of at most 4096 bytes, decrypted in
					// place with XorCipher and treated as UTF-8 hex text.
					int len = zipInputStream.read(buffer);
					new XorCipher().decrypt(buffer, len);
					signHexStr = new String(buffer, 0, len, "utf-8");
				}

				if ("so-info.txt".equals(zipEntry.getName())) {
					hasSoInfo = true;
				}
			}
			zipInputStream.close();

			//补丁包内只有so（有so-info.txt且无classes.dex）时，不需要进行校验
			if (hasSoInfo && !hasDex) {
				patch.setOnlySo(true);
				Log.d("Frankie", "verifyPatchDexMd5, only has so patch");
				return true;
			}

			boolean ret = false;
			// An archive missing either entry leaves its string empty and fails here. Otherwise
			// the two hex strings must match exactly, including letter case.
			if (classDexHexStr.length() < 1 || signHexStr.length() < 1) {
				Log.d("Frankie", "verify failed, length is not legal");
				RobustMonitor.reportError("Utils.verifyPatchDexMd5", "verify failed, length is not legal");
			} else {
				ret = classDexHexStr.equals(signHexStr);
			}
			return ret;
		} catch (Throwable e) {
			Log.e("Frankie", "verifyDex Error:" + Log.getStackTraceString(e));
			RobustMonitor.reportException("Utils.verifyPatchDexMd5", e);
		}
		finally {
			try{
				if (zipInputStream != null) {
					zipInputStream.close();
				}
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 获取补丁包的sdkName和sdkVersionCode
	 */
	public static Pair<String, String> parseSdkNameAndVersion(String patchName) {
		try {
			if (patchName != null && patchName.startsWith("config_robust_")) {
				String patchPrefix = "config_robust_";
				// replaceAll removes every occurrence of the prefix, not only the leading one.
				// Example: config_robust_live_sdk_12 becomes live_sdk_12, which splits at the last
				// '_' into ("live_sdk", "12"). A remainder with no '_' returns null, and a
				// trailing '_' gives an empty version.
				String name = patchName.replaceAll(patchPrefix, "");
				int lastIndex = name.lastIndexOf("_");
				if (lastIndex == -1) {
					return null;
				}
				String sdkName = name.substring(0, lastIndex);
				String sdkVersionCode = name.substring(lastIndex + 1);
				return new Pair<>(sdkName, sdkVersionCode);
			}
		} catch (Throwable t) {
			Log.e("Frankie", "getSdkNameAndVersionFromPatchName failed", t);
		}
		return null;
	}
}

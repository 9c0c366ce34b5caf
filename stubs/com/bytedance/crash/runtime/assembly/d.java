/*
 * Stand-in for the crash SDK's report assembly (com.bytedance.crash.runtime.assembly, obfuscated
 * "d"): gives a report its kind, the app's common parameters, tags, registered SDKs and the data
 * attached for that kind.
 */
package com.bytedance.crash.runtime.assembly;

import com.bytedance.crash.AttachUserData;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.ICommonParams;
import com.bytedance.crash.Npth;
import com.bytedance.crash.entity.b;

import org.json.JSONObject;

import java.util.Map;

public final class d {
    private static final d INSTANCE = new d();

    private d() {
    }

    public static d a() {
        return INSTANCE;
    }

    public b a(CrashType type, b crash) {
        crash.put("crash_type", type.name());
        ICommonParams params = Npth.getCommonParams();
        if (params != null) {
            crash.put("header", new JSONObject(params.getCommonParams()));
        }
        crash.put("tags", new JSONObject(Npth.getTags()));
        crash.put("sdks", new JSONObject(Npth.getSdks()));
        for (Object[] attached : Npth.getAttachUserData()) {
            CrashType kind = (CrashType) attached[1];
            if (kind == CrashType.ALL || kind == type) {
                Map<String, String> data = ((AttachUserData) attached[0]).getUserData(type);
                if (data != null) {
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        crash.c(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        return crash;
    }
}

package com.brivania.core.utils;

import android.content.Context;

import com.brivania.core.api.FYOAIDControllerInterface;

/**
 * The device's OAID: the saved one when there is one, else the one FYOAIDHelper reads (kept once
 * read). The access$ methods are how FYOAIDReflectCallback reaches the value and the empty path.
 */
public class FYOAIDUtil {
    private static String oaid = "";

    public void getOAID(Context context, FYOAIDControllerInterface listener) {
        FYStorageUtils storageUtils = new FYStorageUtils(context);
        String saved = storageUtils.getString("FYCORE_OAID_STORAGE_KEY");
        if (!FYStringUtils.isEmpty(saved)) {
            oaid = saved;
            listener.onOAIDGetComplete(saved);
            return;
        }
        FYOAIDReflectCallback callback = new FYOAIDReflectCallback(this, listener, storageUtils);
        callback.onOAIDReflect(FYOAIDHelper.getInstance().getOAID(context, callback));
    }

    private void onEmptyOAID(FYOAIDControllerInterface listener) {
        listener.onOAIDGetError("设备获取oaid为空");
    }

    static String access$000() {
        return oaid;
    }

    static String access$002(String value) {
        oaid = value;
        return value;
    }

    static void access$100(FYOAIDUtil util, FYOAIDControllerInterface listener) {
        util.onEmptyOAID(listener);
    }
}

package gsdk.impl.main.DEFAULT;

import android.content.Context;

import com.bytedance.ttgame.core.coredata.SdkCoreData;

/**
 * What init needs before the network starts: the SDK's core data knows the application.
 */
public final class PreInitHelper {
    private PreInitHelper() {
    }

    public static void init(Context context) {
        if (SdkCoreData.appContext == null) {
            SdkCoreData.appContext = context.getApplicationContext();
        }
    }
}

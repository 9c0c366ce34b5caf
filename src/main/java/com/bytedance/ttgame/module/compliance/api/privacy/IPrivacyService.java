package com.bytedance.ttgame.module.compliance.api.privacy;

import android.app.Activity;
import android.content.Context;

import com.bytedance.ttgame.framework.module.callback.ICallback;
import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * The privacy agreement: whether it must be asked, asking it, and whether the user agreed.
 */
public interface IPrivacyService extends IModuleApi {
    boolean isNeedPrivateVerify();

    void privacyProtection(Activity activity, String url, ICallback<Boolean> agreeResultCallback);

    boolean isAgreedPrivacyProtection();

    boolean isPrivacyProtectionProcess(Context context);

    void setOpenPrivacyPanel(boolean open);
}

/*
 * Receives custom deep-link parameters as JSON, takes out the ug_code value and hands it to a
 * UgCodeCallback. The caller sets the callback and useRejectCallback beforehand, and the flag
 * chooses between onUgCodeRejected and onUgCodeAccepted. processed records that a parameter object
 * has arrived, even a null one.
 */
package gsdk.impl.rn.DEFAULT;

import com.bytedance.ttgame.module.deeplink.api.callback.ProcessCustomParameter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkParamProcessor implements ProcessCustomParameter {
    public static ChangeQuickRedirect changeRedirect;

    private UgCodeCallback callback;

    public boolean useRejectCallback = false;
    public boolean processed = false;

    public void setCallback(UgCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void processCustomParameter(JSONObject jsonObject) {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeRedirect, false, "5d905602bd023680eb22f06c3d73af6e") != null) {
            return;
        }

        processed = true;

        // Stays empty when the object is null or has no ug_code key, since get throws
        // JSONException, which is caught here; the empty string is still passed to the callback.
        String ugCode = "";

        if (jsonObject != null) {
            try {
                ugCode = (String) jsonObject.get("ug_code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (useRejectCallback) {
            if (callback != null) {
                callback.onUgCodeRejected(ugCode);
            }
        } else {
            if (callback != null) {
                callback.onUgCodeAccepted(ugCode);
            }
        }
    }

}

/*
 * Receives upgrade-check outcomes; unless overridden, onFailure forwards to onRetry with a try
 * count of 0, so one method can see both.
 */
package gsdk.impl.upgrade.DEFAULT;

import com.bytedance.ttgame.module.upgrade.model.UpgradeCheckResponse;

public interface UpgradeCallback {

    void onUpgradeAvailable(UpgradeCheckResponse.Data data);

    void onUpToDate();

    void onRetry(int code, String message, int tryCount);

    default void onFailure(int code, String message) {
        onRetry(code, message, 0);
    }
}

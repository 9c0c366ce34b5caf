/*
 * Set through IUpgradeService.setUpgradeCallBack. onUpgradeFailed also carries the
 * no-upgrade-needed case, so a failure is not always an error.
 */
package com.bytedance.ttgame.module.upgrade.api;

import com.bytedance.ttgame.base.GSDKError;
import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult;

/**
 * 升级检查的结果：需要升级，或失败（-380002 无需升级，-380003 请求出错）。
 */
public interface IUpgradeCallBack {
    void onUpgradeSuccess(UpgradeCheckResult result);

    void onUpgradeFailed(GSDKError error);
}

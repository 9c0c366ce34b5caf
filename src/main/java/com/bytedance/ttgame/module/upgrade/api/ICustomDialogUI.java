package com.bytedance.ttgame.module.upgrade.api;

import com.bytedance.ttgame.module.upgrade.api.model.UpgradeCheckResult;

/**
 * 游戏自己的升级界面。
 */
public interface ICustomDialogUI {
    /**
     * 需要升级时代替默认弹窗；游戏随后调用 startForceUpgrade 或 cancelUpgrade。
     */
    void customDialog(UpgradeCheckResult result);

    /**
     * 安装包下载进度；status 1 开始，2 下载中，3 完成，4 失败，5 空间不足。
     */
    void downloadUpdate(long curBytes, long totalBytes, int status);
}

/*
 * Obtained as an IModuleApi. A game sets the callback and, optionally, a custom dialog, then calls
 * tryForceUpgrade. With a custom dialog, the game ends the flow itself by calling
 * startForceUpgrade or cancelUpgrade.
 */
package com.bytedance.ttgame.module.upgrade.api;

import android.app.Activity;

import com.bytedance.ttgame.framework.module.spi.IModuleApi;

/**
 * 强制升级：检查是否需要升级（gsdk/forceupdate/valid），展示默认或自定义的升级弹窗，
 * 确认后跳转 TapTap、浏览器或下载安装包。
 */
public interface IUpgradeService extends IModuleApi {
    void setUpgradeCallBack(IUpgradeCallBack callback);

    /**
     * 设置后不再展示默认弹窗：检查结果交给 customDialog，下载进度交给 downloadUpdate。
     */
    void setCustomDialog(ICustomDialogUI dialog);

    void tryForceUpgrade(Activity activity);

    /**
     * 自定义弹窗上确认升级。
     */
    void startForceUpgrade(Activity activity);

    /**
     * 自定义弹窗上取消升级。
     */
    void cancelUpgrade();
}

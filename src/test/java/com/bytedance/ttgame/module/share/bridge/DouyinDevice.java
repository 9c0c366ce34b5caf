package com.bytedance.ttgame.module.share.bridge;

import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The device side of the share tests: puts the Douyin app on the device. */
final class DouyinDevice {
    private DouyinDevice() {
    }

    static void install() {
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(douyin);
    }
}
